/*
 * Runs the game's Android activity and gives it public static entry points for ads, analytics,
 * remote config, image sharing, in-app review and Play Games sign-in, leaderboards and
 * achievements. onCreate starts every SDK and stores the activity in the static mContext, which
 * nearly every helper then casts and uses, so no helper may be called before onCreate. Helpers
 * move SDK work onto the UI thread with runOnUiThread and report back through the private native
 * methods, which are queued on the GL thread with runOnGLThread. Loaded ads, ready and completion
 * flags, retry counters and Games clients are static fields shared by all these paths. Each
 * full-screen ad must be loaded before it is shown, and its callbacks start the next load after it
 * closes or fails.
 */
package org.cocos2dx.cpp;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.appsflyer.AppsFlyerLib;
import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.five_corp.ad.FiveAd;
import com.five_corp.ad.FiveAdConfig;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdInspectorError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnAdInspectorClosedListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.EventsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ironsource.mediationsdk.IronSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import jp.takashi.tokuda.PopLink.R;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Nearly all state is static so that the static entry points can reach the single running activity
 * through mContext without holding an instance.
 */
public class AppActivity extends Cocos2dxActivity
{
  /**
   * Passed to the attribution SDK as its debug-log switch and to the Five config as its test flag,
   * so a single switch controls both.
   */
  private static final boolean DEVELOPER_MODE = false ;

  /**
   * Upper bound on automatic banner reloads after load failures; the counter is reset to zero
   * whenever a banner loads.
   */
  private final static int AD_RETRY_COUNT = 10;
  /**
   * Delay between banner retries in seconds; with 10 retries this gives 10 × 60 = 600 seconds of
   * retrying after the first failure before the banner gives up.
   */
  private final static int AD_RETRY_WAIT_TIME_SEC = 60;

  //広告ユニットID
  private final static String AD_UNIT_ID              = "YOUR_ADMOB_BANNER_UNIT_ID";
  private final static String AD_TABLET_BANNER        = "YOUR_ADMOB_TABLET_BANNER_UNIT_ID";
  private final static String AD_INTERSTITIAL_UNIT_ID = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
  private final static String AD_APP_OEN_UNIT_ID      = "YOUR_ADMOB_APP_OPEN_UNIT_ID";
  private final static String AD_REWARD_UNIT_ID       = "YOUR_ADMOB_REWARDED_UNIT_ID";
  private final static String AD_LARGE_BANNER         = "YOUR_ADMOB_LARGE_BANNER_UNIT_ID";

    // バナー広告の表示項目
    private static AdView _adView;

  /**
   * Becomes true when a rewarded ad finishes loading, and is cleared at the end of every
   * requestRewardedAd call; isReadyRewardedVideo returns it as is.
   */
  private static boolean                    mIsRewardedVideoReceived    = false;
  /**
   * Set to false when a show starts and to true when the reward listener fires; the dismiss
   * callback takes a snapshot of it to choose which native close callback to run.
   */
  private static boolean                    mIsCompliteAds              = false;
  private static InterstitialAd             mInterstitialAd             = null ;
  /**
   * showInterstitial shows an ad only if this flag is true and mInterstitialAd is non-null, and
   * clears the flag as soon as the show is posted, so one loaded ad cannot be shown twice.
   */
  private static boolean                    mIsReceiveInterstitialAd    = false ;
  private static RewardedAd mRewardedAd = null;

  private static ConnectivityManager mCm;

  private static FirebaseAnalytics mFirebaseAnalytics;

  /**
   * The activity itself, assigned in onCreate; static helpers cast it to Activity for UI-thread
   * posting, SDK calls and resources.
   */
  private static Context mContext = null;

  private static int mRetryRewardInterstitalAdCount = 0;
  private static int mRetryBannerAdCount = 0;
  private static int mRetryInterstitalAdCount = 0;
  private static int mRetryRewardAdCount = 0;
  private static int mRetryAppOpenAdCount = 0;
  private static AppOpenAd mAppOpenAd = null;
  /**
   * True from onAdShowedFullScreenContent until the app-open ad is dismissed; while it is true
   * showAppOpenAd will not start another show, and the dismiss path uses it to tell a shown ad
   * from one that never appeared.
   */
  private static boolean mIsShowingAppOenAd = false;
  /**
   * Kept in a field so it stays referenced while the load is in progress; each requestAppOpenAd
   * that gets past its guard replaces it.
   */
  private static AppOpenAd.AppOpenAdLoadCallback loadCallback;

  /**
   * Built at the end of onCreate with the default games sign-in options; signInSilently and
   * startSignInIntent both depend on it, and onResume runs signInSilently right after onCreate.
   */
  private static GoogleSignInClient mGoogleSignInClient = null;
  private FirebaseRemoteConfig mFirebaseRemoteConfig;

  /**
   * Stays true for the life of the process once the first successful connection has set up the
   * Games popup view, so later reconnects skip that setup.
   */
  private static boolean mIsShowGameServiceWelcomeMessage = false;

  /**
   * Set by startSignInIntent and cleared by a timer 15 seconds later; while it is true,
   * signInSilently returns at once and showAppOpenAd shows nothing.
   */
  private static boolean mIsSignInProcess = false;

  // AdInspector利用のためのテストデバイスID設定
  private static List<String> testDevices = new ArrayList<>();

  /**
   * Setup order matters: mContext has to be assigned before the SDK setup that casts it, MobileAds
   * must finish initializing before any ad is requested, and the sign-in client must exist before
   * onResume calls signInSilently.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    // Keeps the display on for as long as this window is visible, so the screen does not dim
    // during play.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    mCm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
    // Has to run before the SDK setup below, since the Five, AppLovin and Pangle calls and every
    // static helper read mContext.
    AppActivity.mContext = this;

    //AppsFlyer
    String devKey = "YOUR_APPSFLYER_DEV_KEY";
    AppsFlyerLib.getInstance().init(devKey, null, this);
    AppsFlyerLib.getInstance().start(this);
    AppsFlyerLib.getInstance().setDebugLog(DEVELOPER_MODE);

    //Five
    Activity activity = (Activity)mContext;
    // The test flag follows DEVELOPER_MODE, so test ads are served only when that constant is
    // true.
    FiveAdConfig config = new FiveAdConfig("YOUR_FIVE_APP_ID");
    config.isTest = DEVELOPER_MODE;
    FiveAd.initialize(activity, config);

    //AppLovin
    AppLovinSdk.getInstance(activity).setMediationProvider("admob");
    // Marks the user as opted out of the sale of personal data for this SDK before it initializes.
    AppLovinPrivacySettings.setDoNotSell(true, mContext);
    AppLovinSdk.initializeSdk(activity, new AppLovinSdk.SdkInitializationListener()  {
      @Override
      public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
      {
        showLog("AppLovinSDK:initialized");
      }
    });

    //Pangle
    PAGConfig pagConfig = buildNewConfig(mContext);
    PAGSdk.init(mContext, pagConfig, new PAGSdk.PAGInitCallback() {
      @Override
      public void success() {
        showLog("pangle init success");
      }
      @Override
      public void fail(int code, String msg) {
        showLog("pangle init fail" + code);
      }
    });

    //IronSource
    IronSource.init(activity, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.REWARDED_VIDEO);
    IronSource.init(activity, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.INTERSTITIAL);
    IronSource.init(activity, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.BANNER);

    // The test device list is currently empty, so no device ids are marked as test devices; the
    // configuration is applied before initialize so that it covers every later request.
    RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
            .setTestDeviceIds(testDevices)
            .build();
    MobileAds.setRequestConfiguration(requestConfiguration);

    // The app-open ad is requested as soon as initialization completes, and the interstitial and
    // rewarded loads follow 5000 ms later; all of these need the SDK to be ready.
    MobileAds.initialize(this, new OnInitializationCompleteListener() {
      @Override
      public void onInitializationComplete(InitializationStatus initializationStatus) {
        showLog("=============================================");
        showLog("AdMob初期化完了");
        showLog("各種広告をリクエストする");
        showLog("=============================================");
        Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
        for (String adapterClass : statusMap.keySet()) {
          AdapterStatus status = statusMap.get(adapterClass);
          AppActivity.showLog(String.format(
                  "Adapter name: %s, Description: %s, Latency: %d",
                  adapterClass, status.getDescription(), status.getLatency()));
        }
        // requestAppOpenAd does nothing if an app-open ad is already held, so repeated
        // initialization callbacks cannot stack loads.
        AppActivity.requestAppOpenAd();

        final Activity activity = (Activity) mContext;
        // The TimerTask runs on the Timer's own background thread, so it goes through
        // runOnUiThread before both load calls, which in turn post their work to the UI thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
          @Override
          public void run() {
            activity.runOnUiThread(new Runnable() {
              @Override
              public void run() {
                showLog("requestAd");
                requestInterstitial();
                requestRewardedAd();
              }
            });
          }
        }, 5000);
      }
    });

    // A one-time query for the Play install referrer; every setup outcome falls through to
    // endConnection, so the connection is released on success, failure and unknown codes alike.
    InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this).build();
    referrerClient.startConnection(new InstallReferrerStateListener() {
      @Override
      public void onInstallReferrerSetupFinished(int responseCode) {
        switch (responseCode) {
          case InstallReferrerClient.InstallReferrerResponse.OK:
            // Connection established.
            ReferrerDetails response = null;
            // If getInstallReferrer throws RemoteException, response stays null and the break
            // below still reaches endConnection.
            try {
              response = referrerClient.getInstallReferrer();
            } catch (RemoteException e) {
              e.printStackTrace();
            }
            if (response == null) {
              break;
            }
            String referrerUrl           = response.getInstallReferrer();
            long   referrerClickTime     = response.getReferrerClickTimestampSeconds();
            long   appInstallTime        = response.getInstallBeginTimestampSeconds();
            final boolean instantExperiment = response.getGooglePlayInstantParam();
            break;
          case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
            // API not available on the current Play Store app.
            break;
          case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
            // Connection couldn't be established.
            break;
        }
        // Runs after the switch for every response code, including codes the switch does not list.
        referrerClient.endConnection();
      }
      @Override
      public void onInstallReferrerServiceDisconnected() {
        // The client is also released if the referrer service disconnects before setup finishes.
        referrerClient.endConnection();
      }
    });
    mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
    // Loads the in-app defaults from the XML resource so that getString and getValue return them
    // until fetched values are activated.
    mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
    remoteConfigFetch();

    // DEFAULT_GAMES_SIGN_IN is the sign-in option set for Play Games; the client is used for both
    // silent and interactive sign-in.
    mGoogleSignInClient = GoogleSignIn.getClient(mContext, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
  }

  /**
   * Builds the Pangle init config with a fixed app id and the launcher icon, debug logging turned
   * off and multi-process support turned off.
   */
  private static PAGConfig buildNewConfig(Context context) {
    return new PAGConfig.Builder()
            .appId("YOUR_PANGLE_APP_ID")
            .appIcon(R.mipmap.ic_launcher)
            .debugLog(false)
            .supportMultiProcess(false)
            .build();
  }

  /**
   * Binding the listener to this activity through addOnCompleteListener(Activity, ...) means the
   * Tasks API drops it when the activity stops, so no completion is delivered after that point.
   */
  private void remoteConfigFetch()
  {
    // A fetch interval of 0 asks for fresh values on every launch. The native side is notified on
    // the GL thread once the fetched values are activated or the fetch fails, so it reads either
    // fetched values or the defaults.
    mFirebaseRemoteConfig.fetch(0).onSuccessTask(unused -> mFirebaseRemoteConfig.activate()).addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
      @Override
      public void onComplete(@NonNull Task<Boolean> task) {
        if (task.isSuccessful()) {
          showLog("Fetch and activate succeeded");
        }
        else
        {
          showLog("fetch failed.");
        }

        ((Cocos2dxActivity)Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
          @Override
          public void run()
          {
            // Runs on both success and failure, so the native side always gets one notice per
            // fetch and then reads whatever values are active.
            fetchCoinfgJNI();
          }
        });
      }
    });
  }
  /**
   * Parses the package versionName as a float; "1.5" gives 1.5f, while a three-part name such as
   * "1.2.3" makes parseFloat throw NumberFormatException. A missing package falls back to "0.0",
   * which gives 0.0f.
   */
  public static float getVersionNumber()
  {
    PackageManager packageManager = mContext.getPackageManager();
    String versionName;
    try {
      versionName = packageManager.getPackageInfo(mContext.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      // 通常例外は発生しません。パッケージ名を指定しているためです。
      e.printStackTrace();
      versionName="0.0";
    }
    return Float.parseFloat(versionName);
  }

  /**
   * bannerKind chooses the size: 0 gives a smart banner, 1 gives a smart banner on tablets and a
   * large banner on phones, and 2 gives an anchored adaptive banner sized by getAdSize. Any other
   * value leaves the size unset.
   */
  public static void showBannerAds( final int bannerKind ){
    final Activity pactivity = (Activity) mContext;
    showLog("showBannerAds >>>");
    // All view creation and layout happens on the UI thread; the method itself returns as soon as
    // the work is posted.
    pactivity.runOnUiThread(new Runnable()
    {
      public void run()
      {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER | Gravity.BOTTOM;
        // 広告リクエスト
        AdRequest adRequest = new AdRequest.Builder().build();

        // Instantiate an AdView view
        _adView = new AdView(pactivity);

        // 子ビューにフォーカスを渡さない設定
        _adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        boolean largeBanner =false;

        // Example: on a phone with bannerKind 1, isTablet() is false, so the else-if branch picks
        // LARGE_BANNER and sets largeBanner, which then selects the unit id below.
        if( bannerKind == 0 || (isTablet()==true && bannerKind == 1) )
        {
          showLog("スマートバナー");
          // 枠のサイズをそろえてみる
          _adView.setAdSize(AdSize.SMART_BANNER);
        }
        else if(bannerKind == 1)
        {
          showLog("ラージバナー");
          _adView.setAdSize(AdSize.LARGE_BANNER);
          largeBanner = true;
        }
        else if(bannerKind == 2)
        {
          showLog("アダプティブバナー");
          // Sizes the banner to the full screen width in dp for the current orientation.
          AdSize adaptiveSize = getAdSize();
          _adView.setAdSize(adaptiveSize);
        }

        // ---------------------------
        // RemoteConfigから広告IDを取得する
        // ---------------------------
        String adUnitID = FirebaseRemoteConfig.getInstance().getString("admob_banner_unit_id");
        // ---------------------------
        // RemoteConfigから広告IDを取得した場合
        // ---------------------------
        if( adUnitID.length() > 0 )
        {
          showLog("RemoteConfigから取得したバナーユニットID：" + adUnitID );
          // The remote-config unit id is used only for the large banner; when the id is non-empty,
          // smart and adaptive banners still use the built-in tablet or phone unit ids.
          if( largeBanner )
          {
            showLog("リモートコンフィグから取得したバナーを表示");
            _adView.setAdUnitId(adUnitID);
          }
          else
          {
            showLog("従来どおりのバナーを表示");
            if( isTablet() ){
              _adView.setAdUnitId(AD_TABLET_BANNER);
            }else{
              _adView.setAdUnitId(AD_UNIT_ID);
            }
          }
        }
        else
        {
          // When remote config returns an empty string, the large banner uses the built-in
          // AD_LARGE_BANNER unit id.
          if( largeBanner )
          {
            showLog("ラージバナーを表示");
            _adView.setAdUnitId(AD_LARGE_BANNER);
          }
          else
          {
            showLog("従来どおりのバナーを表示");
            if( isTablet() ){
              showLog("タブレットバナー");
              _adView.setAdUnitId(AD_TABLET_BANNER);
            }else{
              showLog("バナー");
              _adView.setAdUnitId(AD_UNIT_ID);
            }
          }
        }
        showLog("本番バナーをリクエスト");

        // 本番広告 リクエスト
        _adView.loadAd(adRequest);

        // 背景透過設定
        _adView.setBackgroundColor(Color.TRANSPARENT);

        // 指定のアクティビティのContents Viewにadviewを追加
        pactivity.addContentView(_adView, layoutParams);

        // The listener is set after loadAd, but the load finishes asynchronously, so the listener
        // is already in place when the result arrives. Each call makes a new AdView and replaces
        // _adView, which the listener, onResume and onPause then use.
        setAdBannerListener();
      }
    });
    showLog("showBannerAds <<<");
  }

  /**
   * Turns the display width into density-independent pixels; for example, 1080 px at density 2.625
   * gives 411.43, cast down to 411 dp.
   */
  public static AdSize getAdSize()
  {
    final Activity pactivity = (Activity) mContext;
    // Determine the screen width (less decorations) to use for the _adView width.
    Display display = pactivity.getWindowManager().getDefaultDisplay();
    DisplayMetrics outMetrics = new DisplayMetrics();
    display.getMetrics(outMetrics);

    float density  = outMetrics.density;
    float adWidthPixels = outMetrics.widthPixels;
    int adWidth = (int) (adWidthPixels / density);

    // Get Current Orientation Anchored Adaptive Banner Ad Size
    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(pactivity, adWidth);
  }

  /**
   * Called from the UI-thread runnable in showBannerAds, where runOnUiThread runs the listener
   * setup straight away rather than queueing it.
   */
  public static void setAdBannerListener(){
    final Activity activity = (Activity) mContext;
    // Set the AdListener.
    activity.runOnUiThread(new Runnable() {
      public void run() {
        _adView.setAdListener(new AdListener() {
          @Override
          public void onAdLoaded()
          {
            showLog("バナー広告を受信");
            showLog("Banner adapter class name:" + _adView.getResponseInfo().getMediationAdapterClassName());
            // A successful load resets the count, so later failures get a full set of 10 retries
            // again.
            mRetryBannerAdCount = 0;
          }

          @Override
          public void onAdFailedToLoad(LoadAdError adError) {
            showLog("バナー広告の受信に失敗:[" + adError.getMessage() + "]");
            // ----------------------------
            // リトライ
            // ----------------------------
            if( mRetryBannerAdCount >= AD_RETRY_COUNT )
            {
              showLog("バナー広告のリトライ回数が制限に達したため、何もしない");
              return;
            }

            // Example: the tenth failure raises the count to 10 and schedules one last retry; the
            // eleventh failure sees 10 >= AD_RETRY_COUNT and stops.
            mRetryBannerAdCount += 1;

            showLog(String.valueOf(AD_RETRY_WAIT_TIME_SEC) + "秒後にバナー広告をリトライする [" + String.valueOf(mRetryBannerAdCount) + "/" + String.valueOf(AD_RETRY_COUNT) +  "]" );
            // Each retry makes its own Timer; the delay is 60 × 1000 = 60000 ms, and the reload is
            // sent back to the UI thread before it touches _adView.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
              @Override
              public void run() {
                activity.runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                    showLog("エラーのため、バナー広告を再リクエスト");
                    AdRequest adRequest = new AdRequest.Builder().build();
                    _adView.loadAd(adRequest);
                  }
                });
              }
            }, AD_RETRY_WAIT_TIME_SEC * 1000);
          }

          @Override
          public void onAdOpened() {
          }

          @Override
          public void onAdClosed() {
            showLog("banner:onAdClosed");
          }
        });
      }
    });
  }

  /**
   * Loads one interstitial and, after a dismiss or a failed show, chains the next load from its
   * full-screen callbacks. A failed load only clears mInterstitialAd and does not retry here.
   */
  public static void requestInterstitial()
  {
    showLog("インタースティシャル広告：リクエスト");
    final Activity activity = (Activity) mContext;
    activity.runOnUiThread(new Runnable() {
      public void run() {
        // 広告リクエスト
        AdRequest adRequest = new AdRequest.Builder().build();

        // 広告ユニットID
        InterstitialAd.load(mContext, AD_INTERSTITIAL_UNIT_ID, adRequest,
            new InterstitialAdLoadCallback() {
              @Override
              public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // Both the ad reference and the ready flag are set here, and showInterstitial
                // needs both before it shows.
                mInterstitialAd = interstitialAd;
                showLog("インタースティシャル広告：読み込み完了");
                mIsReceiveInterstitialAd = true ;
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback()
                {
                  @Override
                  public void onAdDismissedFullScreenContent() {
                    showLog("インタースティシャル広告：却下された");
                    ((Cocos2dxActivity)Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
                      @Override
                      public void run()
                      {
                        adMobCloseInterstitialAdJNI();
                      }
                    });
                    // Called from the UI-thread callback, so the next load starts straight away
                    // and a fresh ad is ready for the next show.
                    requestInterstitial();
                  }

                  @Override
                  public void onAdFailedToShowFullScreenContent(AdError adError) {
                    showLog("インタースティシャル広告：表示に失敗した");
                    ((Cocos2dxActivity)Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
                      @Override
                      public void run()
                      {
                        adMobCloseInterstitialAdJNI();
                      }
                    });
                    requestInterstitial();
                  }

                  @Override
                  public void onAdShowedFullScreenContent() {
                    // The reference is dropped as soon as the ad appears, so showInterstitial
                    // cannot show the same ad again while it is open.
                    mInterstitialAd = null ;
                    showLog("インタースティシャル広告：表示された");
                    ((Cocos2dxActivity)Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
                      @Override
                      public void run()
                      {
                        adMobShowInterstitialAdJNI();
                      }
                    });
                  }
                });
              }
              @Override
              public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                showLog("インタースティシャル広告：読み込み失敗");
                mInterstitialAd = null ;
              }
            });
      }
    });
  }

  /**
   * インタースティシャル広告を表示する
   * -------------------------------
   * <p/>
   * 広告の準備ができていたらインタースティシャル広告の表示を行い
   * ture を、キャッシュがないなどの場合に直ちにインタースティシャル
   * を表示せずにreturnする場合はfalseを返却する。
   *
   * @return インタースティシャル広告を表示した場合にtrue、
   * しなかった場合にfalseを返却する。
   */
  public static boolean showInterstitial()
  {
    showLog("showInterstitial >>>");

    final Activity activity = (Activity) mContext;
    // The result only means a show was posted to the UI thread; the actual display happens later
    // and is reported through the full-screen callbacks.
    boolean resultFlag = true ;

    // インタースティシャル広告を受信している場合のみ、表示
    if (mInterstitialAd != null && mIsReceiveInterstitialAd)
    {
      // Shows on the Cocos2dx activity; mInterstitialAd is read when the runnable runs, not when
      // it is posted.
      activity.runOnUiThread(new Runnable()
      {
        @Override
        public void run()
        {
          Cocos2dxActivity cocosActivity = (Cocos2dxActivity)Cocos2dxActivity.getContext();
          mInterstitialAd.show(cocosActivity);
          showLog("インタースティシャル広告：表示");
        }

      });
      // Cleared on the calling thread right after posting, so a second call before the runnable
      // runs takes the not-ready branch.
      mIsReceiveInterstitialAd = false ;
    }
    else
    {
      // When no ad is ready, the native side is told the ad was not shown and that it closed, and
      // a new load is started.
      resultFlag = false ;
      ((Cocos2dxActivity)Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
          @Override
          public void run()
          {
            showLog("インタースティシャル広告を受信していないため、表示できない");
            adMobNotShowInterstitialAdJNI();
          }
        }
      );
      // This close notice runs directly on the calling thread, whereas the not-shown notice above
      // is queued on the GL thread, so when the caller is already on the GL thread the close
      // notice arrives first.
      adMobCloseInterstitialAdJNI();
      requestInterstitial();
    }

    showLog("showInterstitial <<<");
    return resultFlag ;

  }

  /**
   * Logs a Firebase Analytics event named by action with no parameters.
   */
  public static void onSendScreenName( final String action )
  {
    showLog("sendEvent = [" + action + "]");
    mFirebaseAnalytics.logEvent( action , null );
  }

  public static void openURL( final String url ){
    showLog("openURL >>>");
    Uri uri = Uri.parse(url) ;
    Intent i = new Intent(Intent.ACTION_VIEW, uri);
    // Fires an ACTION_VIEW intent for the parsed URI; if no app can handle it, startActivity
    // throws ActivityNotFoundException to the caller.
    mContext.startActivity(i);
    showLog("openURL <<<");
  }

  @Override
  public void onStart(){
    super.onStart();
  }

  /**
   * ActivityのResume時コールバック
   */
  @Override
  protected void onResume() {
    // The banner is resumed only if showBannerAds has created one; the silent sign-in runs without
    // the interactive fallback, and it does nothing during the 15-second window that starts with
    // an interactive sign-in.
    super.onResume();
    if( _adView != null){
      _adView.resume();
    }
    signInSilently(false);

    IronSource.onResume(this);
  }

  /**
   * ActivityのPause時コールバック
   */
  @Override
  protected void onPause() {
    // Pauses the banner and IronSource so they match the resume calls in onResume.
    super.onPause();
    if( _adView != null){
      _adView.pause();
    }

    IronSource.onPause(this);
  }
  /**
   * ActivityのDestroy時コールバック
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  /**
   * Called just before a leaderboard screen is launched, so the native side can stop its app-open
   * ad handling.
   */
  private static native void stopAppOpenAdJNI();


  /**
   * Copies the image at imgPath into the app's external files dir as screenshot.png, which
   * overwrites any earlier copy, and opens a share chooser with message and a FileProvider URI for
   * that copy.
   */
  public static void openTweetDialog(final String message, final String imgPath)
  {
    final Activity activity = (Activity) mContext;
    activity.runOnUiThread(new Runnable() {
      public void run() {
        // The permission request is asynchronous and the code does not wait for it, so the copy
        // and share below go ahead whether or not the request is granted.
        if (ContextCompat.checkSelfPermission(AppActivity.mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
          // パーミッションが許可されていないので許可ダイアログを表示する。
          //（2つ以上の引数を渡しているのは権限を複数渡しできるようにしているため。）
          ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }

        // If reading the source fails, the method returns without sharing and without telling the
        // caller.
        byte[] bytes;
        try {
          bytes = readFileToByte(imgPath);
        } catch (Exception e) {
          e.printStackTrace();
          return;
        }

        File dirImage = activity.getApplicationContext().getExternalFilesDir(null);
        File dstImg = new File(activity.getApplicationContext().getExternalFilesDir(null), "screenshot.png");

        if (!dirImage.exists()) {
          dirImage.mkdir();
        }

        FileOutputStream outputStream = null;
        try {
          // A write failure also returns silently, before any URI is built or intent sent.
          outputStream = new FileOutputStream(dstImg);
          outputStream.write(bytes);
          outputStream.close();

        } catch (Exception e) {
          return;
        }

        // The authority is the package name plus ".provider", which has to match a provider
        // declared in the manifest or getUriForFile throws.
        Uri imageUri = FileProvider.getUriForFile(
            activity,
            activity.getApplicationContext().getPackageName() + ".provider",
            dstImg);

        // Uri方式でシェアをする
        activity.grantUriPermission("android", imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // intentを作成
        Intent intent = new Intent(Intent.ACTION_SEND);

        // The intent itself carries the read grant, so the app the user picks in the chooser can
        // open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_SUBJECT, "");
        intent.putExtra(Intent.EXTRA_TEXT, message);
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        intent.setType("image/jpeg");

        // The chooser shows every app that accepts ACTION_SEND with this MIME type, under the
        // title string.
        activity.startActivity(Intent.createChooser(intent, "共有"));
      }
    });
  }

  /**
   * Copies the whole file into memory one byte per read; an empty file gives an empty array.
   * Exceptions from opening or reading the file reach the caller.
   */
  private static byte[] readFileToByte(String path) throws Exception
  {
    FileInputStream fis = new FileInputStream(path);

    ByteArrayOutputStream bos = null;

    // バイト配列に書き出し
    byte[] buffer = new byte[1];
    bos = new ByteArrayOutputStream();

    // read returns -1 at end of file, which ends the loop; with a one-byte buffer, each successful
    // read returns 1.
    while (fis.read(buffer) > 0)
    {
      bos.write(buffer);
    }

    bos.close();
    fis.close();

    // バイト配列を返す
    return bos.toByteArray();
  }

  // Storage Permissions variables
  private static final int REQUEST_EXTERNAL_STORAGE = 1;
  /**
   * Both storage permissions are requested together with request code 1 when the write permission
   * is missing.
   */
  private static String[] PERMISSIONS_STORAGE = {
      Manifest.permission.READ_EXTERNAL_STORAGE,
      Manifest.permission.WRITE_EXTERNAL_STORAGE
  };

  ///
  /// リワード広告の対応
  ///
  public static void requestRewardedAd()
  {
    final Activity activity = (Activity) mContext;
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // Runs on the UI thread; the load result comes back later through the callback below.
        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(activity, AD_REWARD_UNIT_ID, adRequest,
            new RewardedAdLoadCallback() {
              @Override
              public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                showLog(loadAdError.getMessage());
                mRewardedAd = null;
              }

              @Override
              public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                // Storing the ad and raising the ready flag together makes isReadyRewardedVideo
                // true and lets showRewardedAd show it.
                mRewardedAd = rewardedAd;
                showLog("Ad was loaded.");
                mIsRewardedVideoReceived = true ;
                mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback()
                {
                  @Override
                  public void onAdShowedFullScreenContent() {
                    showLog("リワード動画：表示した");
                    ((Cocos2dxActivity)Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
                      @Override
                      public void run()
                      {
                        adMobShowRewardAdJNI();
                      }
                    });
                  }

                  @Override
                  public void onAdFailedToShowFullScreenContent(AdError adError) {
                    showLog("リワード動画：表示出来なかった");
                    ((Cocos2dxActivity)Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
                      @Override
                      public void run()
                      {
                        adMobNotShowRewardAdJNI();
                      }
                    });
                    // After a failed show the native side hears "not shown" and a fresh ad is
                    // requested; the failed ad stays in mRewardedAd until the new load replaces
                    // it.
                    requestRewardedAd();
                  }

                  @Override
                  public void onAdDismissedFullScreenContent() {
                    showLog("リワード動画：表示が却下された");
                    // The reference is cleared only on dismiss, not when the ad appears, so
                    // mRewardedAd stays non-null while the ad is on screen.
                    mRewardedAd = null;
                    // Read now: the reload below clears the flag before the GL thread runs this.
                    final boolean isCompliteAds = mIsCompliteAds;
                    ((Cocos2dxActivity)Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
                      @Override
                      public void run()
                      {
                        if( isCompliteAds == true )
                        {
                          rewerdAdNativeCloseAdsComplited();
                        }
                        else
                        {
                          rewerdAdNativeCloseAdsNotComplited();
                        }

                        adMobCloseRewardAdJNI();
                      }
                    });
                    // Starts the next load right away; on the UI thread this runs synchronously
                    // and clears mIsCompliteAds and mIsRewardedVideoReceived before the queued GL
                    // runnable runs.
                    requestRewardedAd();
                  }
                });
              }
            });
      }
    });
    // Both flags are cleared when the load is posted, not when it finishes, so the ready flag
    // stays false until the new ad's onAdLoaded sets it.
    mIsCompliteAds              = false;
    mIsRewardedVideoReceived = false ;
  }

  /**
   * Returns false only when no ad is held at call time, after telling the native side and starting
   * a reload; otherwise it returns true once the show is posted.
   */
  public static boolean showRewardedAd()
  {
    final Activity activity = (Activity) mContext;
    if (mRewardedAd == null) {
      ((Cocos2dxActivity)Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
          @Override
          public void run()
          {
            adMobNotShowRewardAdJNI();
          }
        }
      );
      showLog("mRewardedAd == null のため、リワード動画広告を表示できなかった");

      // The reload goes through runOnUiThread so that requestRewardedAd's own UI posting starts
      // from the UI thread.
      activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          showLog("エラーのため、リワード動画広告を再リクエスト");
          requestRewardedAd();
        }
      });
      return false;
    }

    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // Checked again inside the runnable, because the reference can change between posting and
        // running; if it has become null, the native side gets "not shown" and a reload starts.
        if (mRewardedAd != null) {
          mIsCompliteAds = false;
          Cocos2dxActivity activityContext = (Cocos2dxActivity)Cocos2dxActivity.getContext();
          mRewardedAd.show(activityContext, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
              showLog("リワード視聴完了");
              // Read by the dismiss callback to choose between the completed and not-completed
              // native close callbacks.
              mIsCompliteAds = true;
            }
          });
        } else {
          ((Cocos2dxActivity)Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run()
            {
              adMobNotShowRewardAdJNI();
            }
          });
          requestRewardedAd();
        }
      }
    });
    // True here means only that a show was posted; the outcome comes through the show, fail and
    // dismiss callbacks.
    return true;
  }

  /**
   * The result is the load flag: true from a successful load until the next requestRewardedAd,
   * which includes the reload that starts when an ad is dismissed.
   */
  public static boolean isReadyRewardedVideo(){
    showLog("isReadyRewardedVideo");

    if( onCheckNetworkState() == false )
    {
      return false ;
    }

    if( mIsRewardedVideoReceived )
    {
      showLog("isReadyRewardedVideo O.K.!");
    }
    else
    {
      showLog("isReadyRewardedVideo failed");
    }

    return mIsRewardedVideoReceived ;
  }

  public static boolean onCheckNetworkState()
  {
    return true ;
  }

  /**
   * Returns the active string for key: the fetched value once activated, otherwise the XML
   * default.
   */
  public static String getRemoteConfigString(String key)
  {
    return FirebaseRemoteConfig.getInstance().getString(key);
  }

  public static int getRemoteConfigNumber(String key)
  {
    // The long value is narrowed to int, so anything outside the int range keeps only its low 32
    // bits.
    return (int)FirebaseRemoteConfig.getInstance().getValue(key).asLong();
  }
  ///
  ///　デバッグ用のログ部分
  ///
  public static void showLog(String logMsg)
  {
  }

  /**
   * Devices with a smallest screen width of 600 dp or more count as tablets; a phone reporting 411
   * dp does not.
   */
  public static boolean isTablet() {
    return mContext.getResources().getConfiguration().smallestScreenWidthDp >= 600;
  }

  //空きメモリを取得
  public static int getAvailableMemory() {
    // Reads system-wide available memory from ActivityManager and logs it.
    ActivityManager manager = (ActivityManager) mContext.getSystemService(ACTIVITY_SERVICE);
    ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
    manager.getMemoryInfo( info );

    Log.i("MemoryInfo","================================================");
    Log.i("MemoryInfo","==============      MEMORY INFO      ===========");
    Log.i("MemoryInfo","================================================");

    // Converts bytes to whole megabytes, dropping any remainder; for example, 3,221,225,472 bytes
    // gives 3072.
    int availableSize	= (int)(info.availMem / 1024L / 1024L);
    Log.i("MemoryInfo", String.format("空きメモリ:%d M Byte", availableSize ) );
    Log.i("MemoryInfo","================================================");
    return availableSize;
  }

  ///
  /// アプリ起動時広告
  ///
  public static void requestAppOpenAd()
  {
    showLog("requestAppOpenAd >>>");

    // Only one app-open ad is held at a time; while one is loaded, further requests do nothing.
    if (mAppOpenAd != null)
    {
      return;
    }

    final Activity activity = (Activity) mContext;
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // A successful load stores the ad; a failed load leaves mAppOpenAd null, so the next
        // showAppOpenAd will request again.
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
          @Override
          public void onAdLoaded(AppOpenAd ad) {
            mAppOpenAd = ad;
          }
          @Override
          public void onAdFailedToLoad(LoadAdError loadAdError) {
          }
        };
        AdRequest request = new AdRequest.Builder().build();
        // The ad is requested in portrait orientation.
        AppOpenAd.load(mContext, AD_APP_OEN_UNIT_ID, request,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
      }
    });
    showLog("requestAppOpenAd <<<");
  }

  /**
   * Native notices sent when an app-open ad is dismissed: one for when it was shown, one for when
   * it was not.
   */
  private static native void adMobCloseAppOpenShowAdJNI();
  private static native void adMobCloseAppOpenNotShowAdJNI();

  /**
   * Does nothing during the sign-in window; otherwise it shows the held app-open ad on the UI
   * thread, or starts a load when no ad is held or one is already on screen.
   */
  public static void showAppOpenAd()
  {
    showLog("java::showAppOpenAd >>>");
    Cocos2dxActivity cocosActivity = (Cocos2dxActivity)Cocos2dxActivity.getContext();
    if (mIsSignInProcess)
    {
      showLog("サインイン中のため、アプリ起動時広告は表示しない");
      return;
    }
    cocosActivity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // Example: right after launch, before the load finishes, mAppOpenAd is null, so this
        // branch requests an ad and nothing is shown.
        if (mIsShowingAppOenAd || mAppOpenAd == null) {
          showLog("Can not show ad.");
          requestAppOpenAd();
        } else {
          showLog("Will show ad.");

          // The callbacks are attached just before show, so each show gets a fresh set of
          // callbacks tied to the current ad.
          FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {

            @Override
            public void onAdDismissedFullScreenContent() {
              // Set the ad reference to null so you don't show the ad a second time.
              showLog("アプリ起動時広告：閉じた");
              ((Cocos2dxActivity)Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
                  @Override
                  public void run()
                  {
                    // mIsShowingAppOenAd is true only if onAdShowedFullScreenContent fired, so the
                    // native side learns whether the ad actually appeared.
                    if( mIsShowingAppOenAd )
                    {
                      adMobCloseAppOpenShowAdJNI();
                    }
                    else
                    {
                      adMobCloseAppOpenNotShowAdJNI();
                    }
                    // Clearing the reference before requestAppOpenAd lets the load guard pass; the
                    // request is posted from the GL thread back to the UI thread.
                    mAppOpenAd = null;
                    mIsShowingAppOenAd = false;
                    requestAppOpenAd();
                  }
                }
              );
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
              // Set the ad reference to null so you don't show the ad a second time.
              showLog("アプリ起動時広告：表示エラー");
              // A failed show is reset and reloaded on the UI thread without any native notice.
              mAppOpenAd = null;
              mIsShowingAppOenAd = false;
              requestAppOpenAd();
            }

            @Override
            public void onAdShowedFullScreenContent() {
              showLog("アプリ起動時広告：表示した");
              // Set when the ad appears; it blocks another show and is read by the dismiss
              // callback.
              mIsShowingAppOenAd = true;
            }
          };

          mAppOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
          mAppOpenAd.show(cocosActivity);
        }
      }
    });
    showLog("java::showAppOpenAd <<<");
  }

  /**
   * True from a successful load until the held ad is dismissed or fails to show.
   */
  public static boolean isReadyAppOpenAd()
  {
    return ( mAppOpenAd != null );
  }

  private static native float getBannerPositonYJNI();

  ///
  /// InApp レビュー
  ///
  public static void showInAppReview()
  {
    // Asks Play for a review flow and launches it only if the request task succeeds; a failed
    // request is only logged.
    showLog("showInAppReview >>>");
    final Cocos2dxActivity cocosActivity = (Cocos2dxActivity)Cocos2dxActivity.getContext();
    cocosActivity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        final ReviewManager manager = ReviewManagerFactory.create(cocosActivity);
        showLog("showInAppReview:debug1");
        final Task<ReviewInfo> request = manager.requestReviewFlow();
        // The completion listener runs later on the main thread, after the closing log line of
        // this method has already run.
        request.addOnCompleteListener(task -> {
          showLog("addOnCompleteListener");
          if (task.isSuccessful()) {
                  // 必要に応じて ReviewInfo の結果を取得します。
            final ReviewInfo reviewInfo = task.getResult();
            showLog("task.isSuccessful()");
            manager.launchReviewFlow(cocosActivity, reviewInfo);
          } else {
            showLog("レビューを表示できない");
          }
        });
        showLog("showInAppReview:debug2");
      }
    });
    showLog("showInAppReview <<<");
  }

  /**
   * Are we currently signed in?
   */
  private static boolean isSignedIn()
  {
    // Signed in means a leaderboards client exists and a last signed-in account is recorded;
    // onDisconnected clears the client and so makes this false even when an account remains.
    Cocos2dxActivity cocosActivity = (Cocos2dxActivity)Cocos2dxActivity.getContext();
    if( mLeaderboardsClient == null )
    {
      return false ;
    }
    return (GoogleSignIn.getLastSignedInAccount(cocosActivity) != null);
  }

  /**
   * Starts the interactive Google sign-in activity; its result comes back to onActivityResult
   * under RC_SIGN_IN.
   */
  private static void startSignInIntent()
  {
    showLog("startSignInIntent >>>");
      // Raised before the sign-in activity opens, so onResume's silent sign-in and the app-open ad
      // are held back while the user signs in.
      mIsSignInProcess = true;
      final Activity activity = (Activity) mContext;
      Timer timer = new Timer();
      // The flag is cleared 15000 ms later whatever the sign-in result, and the clearing is posted
      // to the UI thread.
      timer.schedule(new TimerTask() {
        @Override
        public void run() {
          activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              showLog("15秒経ったのでサインイン中のフラグを戻す");
              mIsSignInProcess = false;
            }
          });
        }
      }, 15000);

      // The availability check may show a Play services error dialog, but the sign-in intent is
      // launched whatever the check returns.
      if( isGoogleApiAvailable() )
      {
        showLog("isGoogleApiAvailable OK");
      }
      else
      {
        showLog("isGoogleApiAvailable 使えない");
      }
      activity.startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
    showLog("startSignInIntent <<<");
  }

  /**
   * Returns true only for SUCCESS. For missing, outdated or disabled Play services it shows the
   * platform error dialog with REQUEST_CODE_AVAILABILITY; any other code returns false with no
   * dialog.
   */
  private static boolean
  isGoogleApiAvailable()
  {
    showLog("isGoogleApiAvailable >>>");
    boolean ok = false ;
    final Activity activity = (Activity) mContext;
    GoogleApiAvailability api = GoogleApiAvailability.getInstance();
    int resultCode = api.isGooglePlayServicesAvailable(activity);
    switch( resultCode )
    {
      case ConnectionResult.SUCCESS:
        showLog("ConnectionResult.SUCCESSGoogleApiClient");
        ok = true ;
        break;
      case ConnectionResult.SERVICE_MISSING:
      case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
      case ConnectionResult.SERVICE_DISABLED:
      {
        // The dialog's result would come back under request code 1001; a null cancel listener
        // means closing the dialog runs no extra code.
        api.getErrorDialog(activity, resultCode, REQUEST_CODE_AVAILABILITY, null).show();
        break;
      }
    }

    showLog("isGoogleApiAvailable <<<");
    return ok ;
  }

  /** Request code for launching the Intent to resolve Google Play services errors. */
  private static final int REQUEST_CODE_AVAILABILITY = 1001;
  /**
   * Request code for the interactive sign-in activity; it is the only code onActivityResult
   * handles.
   */
  private static final int RC_SIGN_IN = 9001;
  /**
   * Used when launching the leaderboard screens; onActivityResult does not handle this code, so
   * their results are ignored.
   */
  private static final int RC_UNUSED = 5001;
  private static final int RC_LEADERBOARD_UI = 9004;

  /**
   * For RC_SIGN_IN, a successful result connects the Games clients; any ApiException is logged and
   * ends with onDisconnected, so isSignedIn reports false afterwards.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent intent)
  {
    showLog("onActivityResult >>>");
    super.onActivityResult(requestCode, resultCode, intent);
    if (requestCode == RC_SIGN_IN) {
      Task<GoogleSignInAccount> task =
          GoogleSignIn.getSignedInAccountFromIntent(intent);

      try {
        // getResult with ApiException.class throws the sign-in failure as ApiException, so success
        // and failure are split by try and catch.
        GoogleSignInAccount account = task.getResult(ApiException.class);
        onConnected(account);
      } catch (ApiException apiException) {
        String message = apiException.getMessage();
        // When the exception has no message, a generic string resource is logged in place of the
        // status code.
        if (message == null || message.isEmpty()) {
          showLog(getString(R.string.signin_other_error));
        }
        else
        {
          // Status codes 4 and 10 get fixed explanatory text in place of the exception message
          // before the code and text are logged.
          int statusCode = apiException.getStatusCode();
          // 4: サインインが必要
          if(statusCode == CommonStatusCodes.SIGN_IN_REQUIRED)
          {
            if( resultCode == RESULT_OK )
            {
              showLog("resultCode == RESULT_OK ");
            }
            else
            {
              showLog("resultCode != RESULT_OK :code ==["+ String.valueOf(resultCode) +"]");
            }
            message = "クライアントはサービスに接続しようとしましたが、ユーザーはサインインしていません。クライアントはAPIを使用せずに続行することを選択できます。または、Status.hasResolution() trueが返された場合、クライアントは Status.startResolutionForResult(Activity, int)ユーザーにサインインを求めるように呼び出すことができます。サインインアクティビティが戻った後、Activity.RESULT_OK さらに試行が成功するはずです。";
          }
          // 10: アプリケーションの構成エラー
          else if( statusCode == CommonStatusCodes.DEVELOPER_ERROR )
          {
            message = "アプリケーションが正しく構成されていません。 このエラーは回復不可能であり、致命的なものとして扱われます。 開発者は、この後のログを調べて、より実用的な情報を判断する必要があります。";
          }
          showLog(String.valueOf(statusCode) + "[" + message + "]");
        }
        // Failed sign-in drops all Games clients, so later leaderboard, score and achievement
        // calls find the user signed out.
        onDisconnected();
        if( apiException.getStatusCode() == 12501 )
        {
          return;
        }
        if( apiException.getStatusCode() == CommonStatusCodes.SIGN_IN_REQUIRED )
        {
          return;
        }
      }
    }
    showLog("onActivityResult <<<");
  }

  /**
   * Builds the achievements, leaderboards and players clients for the account, then fetches the
   * player's name and sets up the Games popup view once per process.
   */
  private static void onConnected(GoogleSignInAccount googleSignInAccount)
  {
    showLog("onConnected(): connected to Google APIs");
    final Activity activity = (Activity) mContext;
    mAchievementsClient = Games.getAchievementsClient(activity, googleSignInAccount);
    mLeaderboardsClient = Games.getLeaderboardsClient(activity, googleSignInAccount);
    mPlayersClient = Games.getPlayersClient(activity, googleSignInAccount);

    // Show welcome popup
    mPlayersClient.getCurrentPlayer()
        .addOnCompleteListener(
            new OnCompleteListener<Player>() {
              @Override
              public void onComplete(@NonNull Task<Player> task) {
                // If the player lookup fails, the name becomes "???" and the setup below goes
                // ahead anyway.
                mDisplayName = task.isSuccessful() ? task.getResult().getDisplayName() : "???";
                showLog("Hello, " + mDisplayName);

                if (mIsShowGameServiceWelcomeMessage == false)
                {
                  mIsShowGameServiceWelcomeMessage = true;
                  // Popups appear at the top of the activity's content view; this runs only on the
                  // first completed lookup, guarded by the static flag.
                  GamesClient gc = Games.getGamesClient(activity, googleSignInAccount);
                  gc.setGravityForPopups(Gravity.TOP);
                  gc.setViewForPopups(activity.findViewById(android.R.id.content));
                }
              }
            });
  }

  /**
   * Clearing mLeaderboardsClient is what makes isSignedIn return false.
   */
  private static void onDisconnected()
  {
    mAchievementsClient = null;
    mLeaderboardsClient = null;
    mPlayersClient = null;
  }

  /**
   * Try to sign in without displaying dialogs to the user.
   *
   * <p>If the user has already signed in previously, it will not show dialog.
   */
  private static void signInSilently(final boolean startSignInIntentIfFailed)
  {
    showLog("signInSilently >>>");

    final Activity activity = (Activity)mContext;
    // Returns without trying while an interactive sign-in is in progress, so a resume during the
    // sign-in flow does not start a competing silent attempt.
    if( mIsSignInProcess )
    {
      return;
    }
    // The listener is bound to the activity, so the Tasks API removes it if the activity stops
    // first.
    mGoogleSignInClient.silentSignIn().addOnCompleteListener(activity,
      new OnCompleteListener<GoogleSignInAccount>() {
        @Override
        public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
          if (task.isSuccessful())
          {
            showLog("signInSilently(): success");
            onConnected(task.getResult());
          } else {
            showLog("signInSilently(): failure");
            onDisconnected();
            // Only callers that pass true fall back to the interactive sign-in activity; onResume
            // and showLeaderboard pass false.
            if( startSignInIntentIfFailed )
            {
              startSignInIntent();
            }
          }
        }
      });
    showLog("signInSilently <<<");
  }

  /**
   * Shows a modal alert built from a format string resource filled with details, the status code
   * and the exception.
   */
  private static void handleException(Exception e, String details)
  {
    // Stays 0 unless the exception is an ApiException, which supplies its own status code.
    int status = 0;

    if (e instanceof ApiException) {
      ApiException apiException = (ApiException) e;
      status = apiException.getStatusCode();
    }
    final Activity activity = (Activity)mContext;

    String message = activity.getResources()
            .getString(R.string.status_exception_error, details, status, e);

    new AlertDialog.Builder(activity)
            .setMessage(message)
            .setNeutralButton(android.R.string.ok, null)
            .show();
  }

  /**
   * An empty leaderboardId opens the list of all leaderboards, and any other value opens that
   * single board; if the user is not signed in, a silent sign-in is tried and nothing is shown.
   */
  private static void showLeaderboard(final String leaderboardId)
  {
    showLog("showLeaderboard >>>");
    final Activity activity = (Activity) mContext;
    Cocos2dxActivity cocosActivity = (Cocos2dxActivity)Cocos2dxActivity.getContext();
    // The client is rebuilt from the last signed-in account when it is missing, so isSignedIn then
    // depends only on whether such an account exists.
    if (mLeaderboardsClient == null) {
      mLeaderboardsClient = Games.getLeaderboardsClient(cocosActivity, GoogleSignIn.getLastSignedInAccount(cocosActivity));
    }

    if (isSignedIn() == true && mLeaderboardsClient != null)
    {
      if (leaderboardId.length() == 0) {
        mLeaderboardsClient.getAllLeaderboardsIntent().addOnSuccessListener(new OnSuccessListener<Intent>() {
          @Override
          public void onSuccess(Intent intent) {
            // The native side is told to stop app-open ads before the leaderboard activity opens.
            stopAppOpenAdJNI();
            activity.startActivityForResult(intent, RC_UNUSED);
          }
        }).addOnFailureListener(new OnFailureListener() {
          @Override
          public void onFailure(@NonNull Exception e) {
            handleException(e, activity.getResources().
                getString(R.string.leaderboards_exception));

          }
        });
      } else {
        mLeaderboardsClient.getLeaderboardIntent(leaderboardId).addOnSuccessListener(
          new OnSuccessListener<Intent>() {
            @Override
            public void onSuccess(Intent intent) {
              stopAppOpenAdJNI();
              activity.startActivityForResult(intent, RC_UNUSED);
            }
          }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
              handleException(e, activity.getResources().
                      getString(R.string.leaderboards_exception));

            }
          });
      }
    }
    else
    {
      signInSilently(false);
    }
    showLog("showLeaderboard <<<");
  }

  /**
   * Submits without waiting for a result and only when signed in; the submission's outcome is not
   * checked.
   */
  public static void submitScore(final String leaderboardId, long score) {
    if (isSignedIn() == true )
    {
      Cocos2dxActivity cocosActivity = (Cocos2dxActivity)Cocos2dxActivity.getContext();
      if (mLeaderboardsClient == null) {
        mLeaderboardsClient = Games.getLeaderboardsClient(cocosActivity, GoogleSignIn.getLastSignedInAccount(cocosActivity));
      }

      if( mLeaderboardsClient != null )
      {
        showLog("submitScore:[" + leaderboardId +"] = " + String.valueOf(score));
        mLeaderboardsClient.submitScore(leaderboardId, score);
      }
    }
  }

  /**
   * Unlocks the achievement without waiting for a result and only when signed in.
   */
  public static void submitAchievement(String achievementId)
  {
    showLog("submitAchievement:"+achievementId);

    if (isSignedIn() == true )
    {
      Cocos2dxActivity cocosActivity = (Cocos2dxActivity) Cocos2dxActivity.getContext();
      if( mAchievementsClient == null ) {
        mAchievementsClient = Games.getAchievementsClient(cocosActivity, GoogleSignIn.getLastSignedInAccount(cocosActivity));
      }

      if( mAchievementsClient != null )
      {
        mAchievementsClient.unlock(achievementId);
      }
    }
  }

  /**
   * Receives the player's rank, a fixed value of 10 and the raw score, in that order.
   */
  private static native void playGameResultRank(long longRank, long ALIN_ALL_RANK_NUM, long longScore);

  /**
   * Loads the signed-in player's all-time public score for the board and forwards the rank and raw
   * score to the native side; when the player is not signed in it does nothing.
   */
  public static void gerRank(final String leaderboardId)
  {
    if (isSignedIn() == true)
    {
      showLog("gerRank:[" + leaderboardId +"] >>>");
      final Activity activity = (Activity) mContext;
      // 2: 全期間, 0: 公開ランキング
      mLeaderboardsClient.loadCurrentPlayerLeaderboardScore(leaderboardId, 2, 0).addOnCompleteListener(task -> {
        showLog("gerRank::addOnCompleteListener");
        // A player with no score on the leaderboard gets no score data.
        if (task.isSuccessful() && task.getResult().get() != null)
        {
          showLog("gerRank::task.isSuccessful()");
          // get() returns the loaded score, which was already checked for null above, so a player
          // with no entry never reaches this line.
          final LeaderboardScore score = task.getResult().get();
          showLog("rank = " + score.getDisplayRank());
          activity.runOnUiThread(new Runnable()
          {
            public void run()
            {
              // The native call runs from a runnable posted to the UI thread, not to the GL
              // thread.
              playGameResultRank(score.getRank(), 10, score.getRawScore());

            }
          });
        }
        else
        {
          showLog("スコアの取得に失敗");
        }
      });
      showLog("gerRank:[" + leaderboardId +"] <<<");
    }
  }

  /**
   * The rewarded-ad dismiss callback calls one of these two, depending on whether the reward
   * listener fired during that show.
   */
  private static native void rewerdAdNativeCloseAdsComplited();
  private static native void rewerdAdNativeCloseAdsNotComplited();
  private static native void adMobNotShowInterstitialAdJNI();
  private static native void adMobCloseInterstitialAdJNI();
  private static native void adMobShowInterstitialAdJNI();
  private static native void adMobNotShowRewardAdJNI();
  private static native void adMobCloseRewardAdJNI();
  private static native void adMobShowRewardAdJNI();
  /**
   * Called on the GL thread after every remote config fetch attempt, whether it succeeded or
   * failed.
   */
  private static native void fetchCoinfgJNI();

  /**
   * Set by onConnected, cleared by onDisconnected, and rebuilt lazily by the leaderboard, score
   * and achievement helpers.
   */
  private static AchievementsClient mAchievementsClient;
  private static LeaderboardsClient mLeaderboardsClient;
  private static EventsClient mEventsClient;
  private static PlayersClient mPlayersClient;
  private static String mDisplayName = "";

  /**
   * Opens the ad inspector on the UI thread; the close listener ignores any error it is given.
   */
  public static void showAdInspector()
  {
    showLog("java::showAdInspector >>>");
    final Activity activity = (Activity)mContext;
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        MobileAds.openAdInspector(mContext, new OnAdInspectorClosedListener() {
          @Override
          public void onAdInspectorClosed(@Nullable AdInspectorError error) {

            // Error will be non-null if ad inspector closed due to an error.
          }
        });
      }
    });
    showLog("java::showAdInspector <<<");
  }
}
