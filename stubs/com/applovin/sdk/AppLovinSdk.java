// Stand-in for the AppLovin SDK, which is not served here: it keeps and logs what it is given.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class AppLovinSdk {
  private static final String TAG = "AppLovin";
  private static AppLovinSdk instance;
  private String mediationProvider;

  public static synchronized AppLovinSdk getInstance(Context context) {
    if (instance == null) {
      instance = new AppLovinSdk();
    }
    return instance;
  }

  public void setMediationProvider(String mediationProvider) {
    Log.i(TAG, "setMediationProvider " + mediationProvider);
    this.mediationProvider = mediationProvider;
  }

  public static void initializeSdk(Context context, SdkInitializationListener listener) {
    Log.i(TAG, "initializeSdk, mediation provider " + getInstance(context).mediationProvider);
    // Always answers on the next main-looper turn with an empty configuration.
    new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration()));
  }

  public interface SdkInitializationListener {
    void onSdkInitialized(AppLovinSdkConfiguration configuration);
  }
}
