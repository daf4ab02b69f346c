// Stand-in for the AppLovin SDK, which is not served here: it keeps and logs what it is given.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public final class AppLovinPrivacySettings {
  private static boolean doNotSell;

  public static void setDoNotSell(boolean doNotSell, Context context) {
    Log.i("AppLovin", "setDoNotSell " + doNotSell);
    AppLovinPrivacySettings.doNotSell = doNotSell;
  }
}
