// Stand-in for Play Games (com.google.android.gms.games), which is not served here. Its clients
// work per account; scores and achievements are kept in the app's storage.
package com.google.android.gms.games;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class Games {
  public static AchievementsClient getAchievementsClient(Context context, GoogleSignInAccount account) {
    return new AchievementsClient(context, account);
  }

  public static LeaderboardsClient getLeaderboardsClient(Context context, GoogleSignInAccount account) {
    return new LeaderboardsClient(context, account);
  }

  public static PlayersClient getPlayersClient(Context context, GoogleSignInAccount account) {
    return new PlayersClient(account);
  }

  /**
   * Context and account are ignored here, whereas the SDK's client is bound to both.
   */
  public static GamesClient getGamesClient(Context context, GoogleSignInAccount account) {
    return new GamesClient();
  }

  static SharedPreferences storage(Context context) {
    return context.getSharedPreferences("play_games", Context.MODE_PRIVATE);
  }
}
