// Stand-in for Play Games (com.google.android.gms.games), which is not served here. Its clients
// work per account; scores and achievements are kept in the app's storage.
package com.google.android.gms.games;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class AchievementsClient {
  private final Context context;
  private final GoogleSignInAccount account;

  AchievementsClient(Context context, GoogleSignInAccount account) {
    this.context = context;
    this.account = account;
  }

  public void unlock(String id) {
    Log.i("PlayGames", "unlock " + id + " for " + account.getDisplayName());
    Games.storage(context).edit().putBoolean("achievement/" + id + "/" + account.getDisplayName(), true).apply();
  }
}
