/*
 * Drives AppActivity's ad calls the way the game does. It checks, through the lines logged by the
 * ad stubs and the game's JNI hooks, which banner size and unit id each kind gets, how a failed
 * banner is retried, and what each full-screen ad tells the game. Every test starts from AppTest's
 * launch with reset statics. A test that needs no ad ready relaunches offline, so the AdRequest
 * stub answers every load with a network error.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class AdsTest extends AppTest {
  @Test
  public void bannerKindsTakeTheirSizeAndUnitAtTheBottomCentre() throws Exception {
    // Kind 0 gives the full-width, auto-height size with the plain banner unit, and the banner is
    // expected as the last child of the content view, anchored at the bottom centre.
    call("showBannerAds", 0);
    idle();
    assertLogged("AdView setAdSize FULLxAUTO", "AdView setAdUnitId YOUR_ADMOB_BANNER_UNIT_ID", "AdView loadAd",
        "AdView loaded");
    ViewGroup content = activity.findViewById(android.R.id.content);
    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getChildAt(content.getChildCount() - 1).getLayoutParams();
    assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof AdView);
    assertEquals(Gravity.CENTER | Gravity.BOTTOM, params.gravity);

    // The log is not cleared between kinds, so only the ordered search ties the plain unit id to
    // the 320x50 size and not to kind 0's earlier lines.
    call("showBannerAds", 1);
    idle();
    assertLogged("AdView setAdSize 320x100", "AdView setAdUnitId YOUR_ADMOB_LARGE_BANNER_UNIT_ID");
    call("showBannerAds", 2);
    idle();
    assertLogged("AdView setAdSize 320x50", "AdView setAdUnitId YOUR_ADMOB_BANNER_UNIT_ID");

    // Pausing and resuming the activity is expected to pass through to the banner.
    controller.pause();
    controller.resume();
    assertLogged("AdView pause", "AdView resume");
  }

  @Test
  public void onATabletTheLargeBannerIsSmartWithTheTabletUnit() throws Exception {
    // The sw600dp qualifier makes the device a tablet, and launch() must run again to take it.
    // There kind 1 turns into the smart size with the tablet unit.
    RuntimeEnvironment.setQualifiers("sw600dp");
    launch();
    call("showBannerAds", 1);
    idle();
    assertLogged("AdView setAdSize FULLxAUTO", "AdView setAdUnitId YOUR_ADMOB_TABLET_BANNER_UNIT_ID");
  }

  @Test
  public void aFailedBannerIsAskedAgainAfterAMinuteTenTimesAtMost() throws Exception {
    // Offline, the first failed banner sets the retry count to 1.
    goOffline();
    call("showBannerAds", 0);
    idle();
    assertEquals(1, field("mRetryBannerAdCount"));

    // From 9, one more failure makes 10, and that failure still schedules a request a minute
    // later: none is sent by 59 s and one by 62 s. That request fails too, yet leaves the count at
    // 10.
    setField("mRetryBannerAdCount", 9);
    call("showBannerAds", 0);
    idle();
    assertEquals(10, field("mRetryBannerAdCount"));
    ShadowLog.clear();
    Thread.sleep(59000);
    idle();
    assertFalse(log().contains("AdView loadAd"));
    Thread.sleep(3000);
    idle();
    assertLogged("AdView loadAd", "AdView failed to load");
    assertEquals(10, field("mRetryBannerAdCount"));
  }

  @Test
  public void interstitialShowsAndClosesThenLoadsTheNext() throws Exception {
    // The ad is loaded before the log is cleared, so only the show's lines remain. The
    // FullScreenAd stub runs showed and dismissed in one go, so the game hears show, then close,
    // and the next interstitial is requested.
    call("requestInterstitial");
    idle();
    ShadowLog.clear();
    assertTrue((boolean) call("showInterstitial"));
    idle();
    assertLogged("Game: adMobShowInterstitialAdJNI", "Game: adMobCloseInterstitialAdJNI",
        "AdMob: InterstitialAd YOUR_ADMOB_INTERSTITIAL_UNIT_ID load");
  }

  @Test
  public void interstitialNotLoadedIsNotShownAndIsRequested() throws Exception {
    // The online @Before launch may already hold an interstitial, hence the offline relaunch. The
    // test expects false, then a close for the game, a new request and a not-shown report, in that
    // order.
    goOffline();
    launch();
    assertFalse((boolean) call("showInterstitial"));
    idle();
    assertLogged("Game: adMobCloseInterstitialAdJNI", "AdMob: InterstitialAd YOUR_ADMOB_INTERSTITIAL_UNIT_ID load",
        "Game: adMobNotShowInterstitialAdJNI");
  }

  @Test
  public void rewardedIsReadyOnceLoadedAndCompletesThenLoadsTheNext() throws Exception {
    call("requestRewardedAd");
    idle();
    assertTrue((boolean) call("isReadyRewardedVideo"));
    // The shown ad is kept so that it can be put back once its show is over.
    Object shownAd = field("mRewardedAd");
    ShadowLog.clear();
    assertTrue((boolean) call("showRewardedAd"));
    idle();
    assertLogged("Game: adMobShowRewardAdJNI", "Game: rewerdAdNativeCloseAdsComplited", "Game: adMobCloseRewardAdJNI");
    assertLogged("AdMob: RewardedAd YOUR_ADMOB_REWARDED_UNIT_ID load");

    setField("mRewardedAd", shownAd); // an ad shows once: showing it again fails
    ShadowLog.clear();
    // The call still returns true because an ad was there. The failed second show reaches the game
    // as adMobNotShowRewardAdJNI.
    assertTrue((boolean) call("showRewardedAd"));
    idle();
    assertLogged("AdMob: RewardedAd YOUR_ADMOB_REWARDED_UNIT_ID show", "Game: adMobNotShowRewardAdJNI");
  }

  @Test
  public void rewardedNotLoadedIsNotReadyNorShownAndIsRequested() throws Exception {
    goOffline();
    launch();
    assertFalse((boolean) call("isReadyRewardedVideo"));
    assertFalse((boolean) call("showRewardedAd"));
    idle();
    assertLogged("AdMob: RewardedAd YOUR_ADMOB_REWARDED_UNIT_ID load", "Game: adMobNotShowRewardAdJNI");
  }

  @Test
  public void appOpenAdShowsOnceLoadedButNotDuringASignIn() throws Exception {
    // The app-open ad requested during launch is expected to be ready with no idle here.
    assertTrue((boolean) call("isReadyAppOpenAd"));

    // While a sign-in is in progress, showing is expected to do nothing and to keep the ad ready.
    call("startSignInIntent");
    call("showAppOpenAd");
    idle();
    assertFalse(log().contains("AppOpenAd YOUR_ADMOB_APP_OPEN_UNIT_ID show"));
    assertTrue((boolean) call("isReadyAppOpenAd"));

    setField("mIsSignInProcess", false); // as the sign-in's 15 s timer does
    ShadowLog.clear();
    call("showAppOpenAd");
    idle();
    assertLogged("AdMob: AppOpenAd YOUR_ADMOB_APP_OPEN_UNIT_ID show", "Game: adMobCloseAppOpenShowAdJNI",
        "AdMob: AppOpenAd YOUR_ADMOB_APP_OPEN_UNIT_ID load");
  }

  @Test
  public void appOpenAdNotLoadedIsRequestedInstead() throws Exception {
    // Offline, the launch's app-open request fails, so a show only requests another and never
    // reports a close.
    goOffline();
    launch();
    assertFalse((boolean) call("isReadyAppOpenAd"));
    ShadowLog.clear();
    call("showAppOpenAd");
    idle();
    assertLogged("AdMob: AppOpenAd YOUR_ADMOB_APP_OPEN_UNIT_ID load");
    assertFalse(log().contains("Game: adMobCloseAppOpen"));
  }

  @Test
  public void adInspectorOpensAndCloses() throws Exception {
    // The MobileAds stub opens and closes the inspector on the next main-looper turn, so one idle
    // sees both lines.
    call("showAdInspector");
    idle();
    assertLogged("AdMob: openAdInspector", "AdMob: ad inspector closed");
  }
}
