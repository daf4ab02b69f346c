// Stand-in for the Five ad SDK, which is not served here: it keeps and logs what it is given.
package com.five_corp.ad;

public class FiveAdConfig {
  public final String appId;
  public boolean isTest;

  public FiveAdConfig(String appId) {
    this.appId = appId;
  }
}
