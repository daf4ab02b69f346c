// Stand-in for Play Games (com.google.android.gms.games), which is not served here. Its clients
// work per account; scores and achievements are kept in the app's storage.
package com.google.android.gms.games.leaderboard;

public class LeaderboardScore {
  private final long rank;
  private final long rawScore;

  public LeaderboardScore(long rank, long rawScore) {
    this.rank = rank;
    this.rawScore = rawScore;
  }

  public long getRank() {
    return rank;
  }

  public String getDisplayRank() {
    return String.valueOf(rank);
  }

  public long getRawScore() {
    return rawScore;
  }
}
