// Stand-in for the Five ad SDK, which is not served here: it keeps and logs what it is given.
package com.five_corp.ad;

import android.content.Context;
import android.util.Log;

public final class FiveAd {
  private static FiveAdConfig config;

  /**
   * Only logs and keeps the config.
   */
  public static void initialize(Context context, FiveAdConfig config) {
    Log.i("Five", "initialize " + config.appId + ", isTest=" + config.isTest);
    FiveAd.config = config;
  }
}
