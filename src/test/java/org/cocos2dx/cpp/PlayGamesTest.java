/*
 * Checks the Play Games sign-in path. A silent sign-in with no account starts the picker only when
 * asked to. The picker's answer through onActivityResult builds the leaderboard, achievement and
 * player clients, and a cancelled answer clears them. The remaining tests sign in with signIn()
 * and then check leaderboard screens, the rank reported to the game, and that nothing is sent
 * while signed out.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.AccountPicker;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

public class PlayGamesTest extends AppTest {
  @Test
  public void signInThroughTheAccountPickerIsKeptForTheNextSilentSignIn() throws Exception {
    // With false, a silent sign-in that finds no account starts no picker.
    call("signInSilently", false);
    idle();
    assertLogged("GoogleSignIn: silentSignIn no account");
    assertNull(field("mLeaderboardsClient"));
    assertNull(shadowOf(activity).getNextStartedActivityForResult());

    // With true, the account picker is started for result with request code 9001.
    call("signInSilently", true);
    idle();
    ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(9001, picker.requestCode);
    assertEquals(AccountPicker.newChooseAccountIntent(new AccountPicker.AccountChooserOptions.Builder().build()).getAction(),
        picker.intent.getAction());

    signIn("Player One");
    assertNotNull(field("mLeaderboardsClient"));
    assertNotNull(field("mAchievementsClient"));
    assertEquals("Player One", field("mDisplayName"));
    assertLogged("PlayGames: setGravityForPopups 48", "PlayGames: setViewForPopups");
    // Signing in again with the same account must not set the popups again. Split with limit -1
    // keeps the trailing piece, so n occurrences give n + 1 pieces; one occurrence gives 1.
    signIn("Player One");
    assertEquals(1, log().split("setGravityForPopups", -1).length - 1);

    // launch() resets AppActivity's statics, yet the silent sign-in now finds Player One, so the
    // account is kept outside them.
    launch();
    idle();
    assertLogged("GoogleSignIn: silentSignIn Player One");
    assertNotNull(field("mLeaderboardsClient"));
  }

  @Test
  public void aFailedSignInClearsTheClients() throws Exception {
    // Each round signs in first so that there are clients to clear. The first status is sent with
    // no result intent at all; the others carry a Status extra.
    for (int status : new int[] {12501, 4, 10, 8}) {
      signIn("Player One");
      Intent result = status == 12501 ? null : new Intent().putExtra("googleSignInStatus", new Status(status));
      activity.onActivityResult(9001, Activity.RESULT_CANCELED, result);
      assertNull(field("mLeaderboardsClient"));
      assertNull(field("mAchievementsClient"));
      assertNull(field("mPlayersClient"));
    }
  }

  @Test
  public void leaderboardScreensOpenOnceSignedIn() throws Exception {
    // Signed out, asking for a leaderboard opens nothing and tries a silent sign-in instead.
    call("showLeaderboard", "");
    idle();
    assertNull(shadowOf(activity).getNextStartedActivityForResult());
    assertLogged("GoogleSignIn: silentSignIn no account");

    signIn("Player One");
    // An empty id opens the screen of all leaderboards; a named id opens that board. Both use
    // request code 5001.
    call("showLeaderboard", "");
    idle();
    ShadowActivity.IntentForResult all = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(5001, all.requestCode);
    assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", all.intent.getAction());

    ShadowLog.clear();
    call("showLeaderboard", "board");
    idle();
    ShadowActivity.IntentForResult one = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(5001, one.requestCode);
    assertEquals("board", one.intent.getStringExtra("com.google.android.gms.games.LEADERBOARD_ID"));
    // Opening a leaderboard screen also tells the game to stop the app-open ad.
    assertLogged("Game: stopAppOpenAdJNI");
  }

  @Test
  public void aLeaderboardScreenThatFailsShowsTheError() throws Exception {
    signIn("Player One");
    // Offline, the screen cannot open: an alert gives the fixed text and the status, and the game
    // is not told to stop the app-open ad.
    goOffline();
    call("showLeaderboard", "board");
    idle();
    assertNull(shadowOf(activity).getNextStartedActivityForResult());
    String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    assertTrue(message, message.startsWith("The leaderboards could not be opened. (status 7). "));
    assertFalse(log().contains("Game: stopAppOpenAdJNI"));
  }

  @Test
  public void bestScoresGiveTheRankAndAchievementsUnlock() throws Exception {
    signIn("Player One");
    // With no score yet, no rank reaches the game.
    call("gerRank", "board");
    idle();
    assertFalse(log().contains("playGameResultRank"));
    // The later 50 does not lower the best of 100. The expected ranks are Player Two first with
    // 300 and Player One second with 100.
    call("submitScore", "board", 100L);
    call("submitScore", "board", 50L);
    call("submitAchievement", "first_clear");
    signIn("Player Two");
    call("submitScore", "board", 300L);
    call("gerRank", "board");
    idle();
    signIn("Player One");
    call("gerRank", "board");
    idle();
    assertLogged("PlayGames: unlock first_clear for Player One", "Game: playGameResultRank(1, 10, 300)",
        "Game: playGameResultRank(2, 10, 100)");
  }

  @Test
  public void signedOutNothingIsSent() throws Exception {
    call("submitScore", "board", 100L);
    call("submitAchievement", "first_clear");
    call("gerRank", "board");
    idle();
    // No PlayGames: line at all may appear. The log is passed as the failure message.
    assertFalse(log(), log().contains("PlayGames:"));
  }
}
