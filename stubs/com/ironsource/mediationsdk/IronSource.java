// Stand-in for the IronSource SDK, which is not served here: it keeps and logs what it is given.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

public final class IronSource {
  private static final String TAG = "IronSource";
  private static final Set<AD_UNIT> adUnits = EnumSet.noneOf(AD_UNIT.class);

  public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL, BANNER }

  public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
    IronSource.adUnits.addAll(Arrays.asList(adUnits));
    Log.i(TAG, "init " + appKey + " " + IronSource.adUnits);
  }

  /**
   * These only log here, whereas the SDK needs these calls to follow the activity's lifecycle.
   */
  public static void onResume(Activity activity) {
    Log.i(TAG, "onResume");
  }

  public static void onPause(Activity activity) {
    Log.i(TAG, "onPause");
  }
}
