// Stand-in for the AdMob SDK (com.google.android.gms.ads), which is not served here.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/** What the interstitial, rewarded and app-open ads share: the load and a show played through. */
public abstract class FullScreenAd {
  private static final String TAG = "AdMob";
  private final String adUnitId;
  private FullScreenContentCallback callback;
  private boolean shown;

  protected FullScreenAd(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  protected static <AdT extends FullScreenAd> void load(Context context, AdRequest request, AdT ad,
      AdLoadCallback<AdT> callback) {
    Log.i(TAG, ad + " load");
    request.answer(context, () -> {
      Log.i(TAG, ad + " loaded");
      callback.onAdLoaded(ad);
    }, error -> {
      Log.i(TAG, ad + " failed to load: " + error.getMessage());
      callback.onAdFailedToLoad(error);
    });
  }

  public void setFullScreenContentCallback(FullScreenContentCallback callback) {
    this.callback = callback;
  }

  /** Shows the ad: showed, then the reward (if any), then dismissed. An ad shows only once. */
  protected void play(Runnable reward) {
    Log.i(TAG, this + " show");
    if (shown) {
      callback.onAdFailedToShowFullScreenContent(new AdError("The ad has already been shown."));
      return;
    }
    shown = true;
    callback.onAdShowedFullScreenContent();
    reward.run();
    // Dismissed follows at once here, with no user, while AdMob waits until the user closes the
    // ad.
    callback.onAdDismissedFullScreenContent();
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + " " + adUnitId;
  }
}
