// Stand-in for the AdMob SDK (com.google.android.gms.ads), which is not served here.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public final class MobileAds {
  private static final String TAG = "AdMob";

  /**
   * Only logs here, while AdMob applies the configuration to later requests.
   */
  public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
    Log.i(TAG, "setRequestConfiguration " + requestConfiguration);
  }

  public static void initialize(Context context, OnInitializationCompleteListener listener) {
    Log.i(TAG, "initialize");
    long start = SystemClock.uptimeMillis();
    // Reports one adapter, always Ready, on the next main-looper turn, without contacting any ad
    // network.
    new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus(
        Collections.singletonMap(MobileAds.class.getName(),
            new AdapterStatus("Ready", (int) (SystemClock.uptimeMillis() - start))))));
  }

  /** The inspector's screen is not here: it opens and closes with no error. */
  public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) {
    Log.i(TAG, "openAdInspector");
    new Handler(Looper.getMainLooper()).post(() -> {
      Log.i(TAG, "ad inspector closed");
      listener.onAdInspectorClosed(null);
    });
  }
}
