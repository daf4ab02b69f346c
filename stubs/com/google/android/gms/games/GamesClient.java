// Stand-in for Play Games (com.google.android.gms.games), which is not served here. Its clients
// work per account; scores and achievements are kept in the app's storage.
package com.google.android.gms.games;

import android.util.Log;
import android.view.View;

public class GamesClient {
  private static final String TAG = "PlayGames";

  /**
   * These only log here, whereas the SDK uses them to place its popups.
   */
  public void setGravityForPopups(int gravity) {
    Log.i(TAG, "setGravityForPopups " + gravity);
  }

  public void setViewForPopups(View view) {
    Log.i(TAG, "setViewForPopups " + view);
  }
}
