// Stand-in for Play Games (com.google.android.gms.games), which is not served here. Its clients
// work per account; scores and achievements are kept in the app's storage.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

/** Scores are kept per leaderboard and player, the best one only; a rank is among those kept. */
public class LeaderboardsClient {
  private static final String TAG = "PlayGames";
  private final Context context;
  private final GoogleSignInAccount account;

  LeaderboardsClient(Context context, GoogleSignInAccount account) {
    this.context = context;
    this.account = account;
  }

  public Task<Intent> getAllLeaderboardsIntent() {
    return screen(new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS"));
  }

  public Task<Intent> getLeaderboardIntent(String leaderboardId) {
    return screen(new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES")
        .putExtra("com.google.android.gms.games.LEADERBOARD_ID", leaderboardId));
  }

  /** The screens are Play Games' own (not here), and they need the network. */
  private Task<Intent> screen(Intent intent) {
    Log.i(TAG, "leaderboard screen " + intent);
    NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
        .getActiveNetworkInfo();
    if (network == null || !network.isConnected()) {
      return Tasks.forException(new ApiException(new Status(CommonStatusCodes.NETWORK_ERROR)));
    }
    return Tasks.forResult(intent.setPackage("com.google.android.play.games"));
  }

  public void submitScore(String leaderboardId, long score) {
    Log.i(TAG, "submitScore " + leaderboardId + " " + score + " for " + account.getDisplayName());
    String key = scoreKeyPrefix(leaderboardId) + account.getDisplayName();
    SharedPreferences scores = Games.storage(context);
    if (!scores.contains(key) || scores.getLong(key, 0) < score) {
      scores.edit().putLong(key, score).apply();
    }
  }

  /** Where a leaderboard's scores are kept, a key per player. */
  private static String scoreKeyPrefix(String leaderboardId) {
    return "score/" + leaderboardId + "/";
  }

  /** The player's kept score and its rank among the kept ones; no score gives no data. */
  public Task<AnnotatedData<LeaderboardScore>> loadCurrentPlayerLeaderboardScore(String leaderboardId,
      int span, int leaderboardCollection) {
    // span and leaderboardCollection are ignored here, whereas the SDK picks the time span and the
    // public or friends board by them. The rank is 1 plus the number of kept scores above the
    // player's, so ties share a rank: with 80, 80 and 50 kept, both 80s rank 1 and the 50 ranks 3.
    Log.i(TAG, "loadCurrentPlayerLeaderboardScore " + leaderboardId + " for " + account.getDisplayName());
    SharedPreferences scores = Games.storage(context);
    String key = scoreKeyPrefix(leaderboardId) + account.getDisplayName();
    if (!scores.contains(key)) {
      return Tasks.forResult(new AnnotatedData<>(null));
    }
    long mine = scores.getLong(key, 0);
    long rank = 1;
    for (Map.Entry<String, ?> other : scores.getAll().entrySet()) {
      if (other.getKey().startsWith(scoreKeyPrefix(leaderboardId)) && (Long) other.getValue() > mine) {
        rank++;
      }
    }
    return Tasks.forResult(new AnnotatedData<>(new LeaderboardScore(rank, mine)));
  }
}
