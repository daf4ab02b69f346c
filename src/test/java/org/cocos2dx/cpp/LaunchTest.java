/*
 * Checks what one launch sets going and the device facts AppActivity reports to the game. The
 * first test reads the start-up order from the log; the second changes memory info and screen
 * qualifiers, relaunching for the latter.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LaunchTest extends AppTest {
  @Test
  public void launchStartsEverySdkAndTellsTheGameTheConfig() throws Exception {
    // Each assertLogged searches from the start of the log, so order is checked within a call but
    // not between calls.
    idle();
    assertLogged("Cocos2dx: loadLibrary cocos2dcpp", "AppsFlyer: start", "Five: initialize", "AppLovin: initializeSdk",
        "Pangle: init", "IronSource: init", "AdMob: initialize",
        "FirebaseRemoteConfig: setDefaultsAsync {admob_banner_unit_id=}", "FirebaseRemoteConfig: fetch",
        "GoogleSignIn: silentSignIn no account", "IronSource: onResume");
    assertLogged("AdMob: AppOpenAd YOUR_ADMOB_APP_OPEN_UNIT_ID load");
    assertLogged("Game: fetchCoinfgJNI");

    // The interstitial and rewarded ads are expected to have loaded within 5.5 s of launch. The
    // sleep lets any delayed request fall due before idle.
    Thread.sleep(5500);
    idle();
    assertLogged("AdMob: InterstitialAd YOUR_ADMOB_INTERSTITIAL_UNIT_ID loaded");
    assertLogged("AdMob: RewardedAd YOUR_ADMOB_REWARDED_UNIT_ID loaded");

    controller.pause();
    assertLogged("IronSource: onPause");
  }

  @Test
  public void deviceFacts() throws Exception {
    assertEquals(1.0f, (float) call("getVersionNumber"), 0f);
    // On the default phone, width 320 gives 320*50/320 = 50 dp, which is also the floor.
    assertEquals("320x50", call("getAdSize").toString());
    assertFalse((boolean) call("isTablet"));

    ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
    // 3 GiB plus 1000 bytes is expected to read 3072, so the value is whole megabytes rounded
    // down.
    memory.availMem = 3L * 1024 * 1024 * 1024 + 1000;
    shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
    assertEquals(3072, call("getAvailableMemory"));

    // Here 15% of 600 dp is 90 and 960*50/320 is 150, so the height is capped at 90.
    RuntimeEnvironment.setQualifiers("sw600dp-w960dp-h600dp-xhdpi");
    launch();
    assertTrue((boolean) call("isTablet"));
    assertEquals("960x90", call("getAdSize").toString());
  }
}
