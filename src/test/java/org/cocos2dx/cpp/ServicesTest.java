/*
 * Checks AppActivity's smaller services through intents, permission requests and log lines:
 * analytics, remote config, opening a link, sharing a screenshot and the in-app review. Each call
 * follows straight on the launch, and idle() waits for answers posted to the main looper.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class ServicesTest extends AppTest {
  @Test
  public void screenNameIsSentAsAnAnalyticsEvent() throws Exception {
    // The screen name becomes the event name, logged with null parameters.
    call("onSendScreenName", "stage_clear");
    assertLogged("FirebaseAnalytics: logEvent stage_clear null");
  }

  @Test
  public void remoteConfigGivesTheDefaultsAfterTheFailedFetch() throws Exception {
    // The defaults are set before the fetch, and the game hears of the config once the fetch has
    // finished.
    idle();
    assertLogged("FirebaseRemoteConfig: setDefaultsAsync {admob_banner_unit_id=}", "FirebaseRemoteConfig: fetch",
        "Game: fetchCoinfgJNI");
    // A key with a default and an unknown key both read as an empty string, and an unknown number
    // reads 0.
    assertEquals("", call("getRemoteConfigString", "admob_banner_unit_id"));
    assertEquals("", call("getRemoteConfigString", "missing_key"));
    assertEquals(0, call("getRemoteConfigNumber", "missing_key"));
  }

  @Test
  public void openURLViewsTheLink() throws Exception {
    call("openURL", "https://example.com/page");
    // The link is started as a plain view intent with the parsed Uri.
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    assertEquals(Uri.parse("https://example.com/page"), intent.getData());
  }

  @Test
  public void screenshotIsCopiedAndSharedWithTheMessage() throws Exception {
    File shot = File.createTempFile("shot", ".png");
    byte[] png = {(byte) 0x89, 'P', 'N', 'G', 0, 1, 2, (byte) 0xff};
    Files.write(shot.toPath(), png);
    call("openTweetDialog", "My score", shot.getPath());
    idle();

    // Read and write access to external storage are requested together, in this order.
    assertArrayEquals(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
        shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    // The screenshot is copied byte for byte to screenshot.png in the app's external files folder.
    // A chooser wraps a send intent with the message as text and a content Uri to that copy.
    File copy = new File(activity.getExternalFilesDir(null), "screenshot.png");
    assertArrayEquals(png, Files.readAllBytes(copy.toPath()));
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("My score", send.getStringExtra(Intent.EXTRA_TEXT));
    Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
    assertEquals("content", stream.getScheme());
    assertEquals("jp.takashi.tokuda.PopLink.provider", stream.getAuthority());
    assertTrue(stream.getPath(), stream.getPath().endsWith("/screenshot.png"));
  }

  @Test
  public void aMissingScreenshotSharesNothing() throws Exception {
    // With write access already granted, a path to no file starts no activity.
    shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    call("openTweetDialog", "My score", "/no/such/shot.png");
    idle();
    assertNull(shadowOf(activity).getNextStartedActivity());
  }

  @Test
  public void inAppReviewRunsTheFlow() throws Exception {
    call("showInAppReview");
    idle();
    // Play's own review service takes the request; this device has no Play Store to show it.
    assertLogged("ReviewService : requestInAppReview (jp.takashi.tokuda.PopLink)");
  }
}
