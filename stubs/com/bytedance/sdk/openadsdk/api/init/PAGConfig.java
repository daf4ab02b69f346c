// Stand-in for the Pangle SDK, which is not served here: it keeps and logs what it is given.
package com.bytedance.sdk.openadsdk.api.init;

/**
 * In this stub the config only keeps the builder's values and shows them through toString.
 */
public final class PAGConfig {
  private final Builder builder;

  private PAGConfig(Builder builder) {
    this.builder = builder;
  }

  @Override
  public String toString() {
    return "appId=" + builder.appId + ", appIcon=" + builder.appIcon + ", debugLog=" + builder.debugLog
        + ", supportMultiProcess=" + builder.supportMultiProcess;
  }

  public static class Builder {
    private String appId;
    private int appIcon;
    private boolean debugLog;
    private boolean supportMultiProcess;

    public Builder appId(String appId) {
      this.appId = appId;
      return this;
    }

    public Builder appIcon(int appIcon) {
      this.appIcon = appIcon;
      return this;
    }

    public Builder debugLog(boolean debugLog) {
      this.debugLog = debugLog;
      return this;
    }

    public Builder supportMultiProcess(boolean supportMultiProcess) {
      this.supportMultiProcess = supportMultiProcess;
      return this;
    }

    public PAGConfig build() {
      return new PAGConfig(this);
    }
  }
}
