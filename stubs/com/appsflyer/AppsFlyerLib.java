// Stand-in for the AppsFlyer SDK, which is not served here: it keeps and logs what it is given.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

public final class AppsFlyerLib {
  private static final String TAG = "AppsFlyer";
  private static final AppsFlyerLib instance = new AppsFlyerLib();
  private String devKey;
  private boolean debugLog;

  public static AppsFlyerLib getInstance() {
    return instance;
  }

  public AppsFlyerLib init(String devKey, Object conversionListener, Context context) {
    Log.i(TAG, "init " + devKey);
    this.devKey = devKey;
    return this;
  }

  /**
   * Only logs here, while AppsFlyer's start begins reporting the app's sessions.
   */
  public void start(Context context) {
    Log.i(TAG, "start " + devKey);
  }

  public void setDebugLog(boolean debugLog) {
    Log.i(TAG, "setDebugLog " + debugLog);
    this.debugLog = debugLog;
  }
}
