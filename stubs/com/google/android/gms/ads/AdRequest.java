// Stand-in for the AdMob SDK (com.google.android.gms.ads), which is not served here.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class AdRequest {
  /**
   * There is no ad server here: a request is answered on the main thread, with an ad when the
   * device has a network connection, else with a network error.
   */
  void answer(Context context, Runnable loaded, Consumer<LoadAdError> failed) {
    new Handler(Looper.getMainLooper()).post(() -> {
      NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
          .getActiveNetworkInfo();
      if (network != null && network.isConnected()) {
        loaded.run();
      } else {
        failed.accept(new LoadAdError("Network error."));
      }
    });
  }

  public static class Builder {
    /**
     * Takes no options here, unlike AdMob's builder, which adds keywords and extras.
     */
    public AdRequest build() {
      return new AdRequest();
    }
  }
}
