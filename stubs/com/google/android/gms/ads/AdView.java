// Stand-in for the AdMob SDK (com.google.android.gms.ads), which is not served here.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

/** A banner; it loads by the rule of {@link AdRequest#answer}. */
public class AdView extends FrameLayout {
  private static final String TAG = "AdMob";
  private AdListener adListener;
  private ResponseInfo responseInfo;

  public AdView(Context context) {
    super(context);
  }

  /**
   * Only logs the size here, while AdMob's AdView keeps it for getAdSize.
   */
  public void setAdSize(AdSize adSize) {
    Log.i(TAG, "AdView setAdSize " + adSize);
  }

  public void setAdUnitId(String adUnitId) {
    Log.i(TAG, "AdView setAdUnitId " + adUnitId);
  }

  public void setAdListener(AdListener adListener) {
    this.adListener = adListener;
  }

  public ResponseInfo getResponseInfo() {
    return responseInfo;
  }

  public void loadAd(AdRequest adRequest) {
    Log.i(TAG, "AdView loadAd");
    adRequest.answer(getContext(), () -> {
      Log.i(TAG, "AdView loaded");
      responseInfo = new ResponseInfo(AdView.class.getName());
      if (adListener != null) {
        adListener.onAdLoaded();
      }
    }, error -> {
      Log.i(TAG, "AdView failed to load: " + error.getMessage());
      if (adListener != null) {
        adListener.onAdFailedToLoad(error);
      }
    });
  }

  public void resume() {
    Log.i(TAG, "AdView resume");
  }

  public void pause() {
    Log.i(TAG, "AdView pause");
  }
}
