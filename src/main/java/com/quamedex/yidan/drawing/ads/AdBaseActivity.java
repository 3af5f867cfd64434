/*
 * Activity base that decides when ads are requested and routes close notices back to the screen
 * that asked for them. It is registered with EventBus from onCreate to onDestroy and receives
 * AdCloseEvent and AdDialogCloseEvent on the main thread. The static fields are shared by every
 * subclass instance and by AdBaseFragment. lastAdTime and adIntervalMs throttle interstitial and
 * banner requests across all screens, and lastAdClass records which class started the exit ad so
 * that only that class gets onAdClosed. The loading itself is passed to the AdManager singleton
 * after it is pointed at this activity.
 */
package com.quamedex.yidan.drawing.ads;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.quamedex.yidan.drawing.base.BaseActivity;

/**
 * @Description 广告的基类
 */

public abstract class AdBaseActivity extends BaseActivity {
    //最近广告的activity子类类名，用于判断关闭广告时来源的activity
    public static String lastAdClass;
    //是否第一次显示全屏视频广告
    public static boolean showAdOnStart = true;
    //展示广告的间隔
    public static long adIntervalMs = 1000 * 60 * 60;
    public static long lastDialogTime;
    //广告时间
    public static long lastAdTime;

    /**
     * Raised when an interstitial request is handed to AdManager, and lowered by adDialogClose
     * when an AdDialogCloseEvent arrives.
     */
    protected boolean adPending = false;

    /**
     * 加载插屏广告
     */
    private void loadInterstitialAd() {

        // An adStyle of 0 means no interstitial is requested and adPending keeps its current
        // value.
        if (AdConfig.adStyle == 0) {
            //不显示广告
            return;
        }

        // On the isHuaweiChannel channel, style 4 blocks the interstitial here, and style 5 blocks
        // the banner in showBanner.
        if (AdConfig.isHuaweiChannel() && AdConfig.adStyle == 4) {
            return;
        }

        adPending = true;
        AdManager.getInstance()
                .setActivity(this)
                .loadInterstitial();
    }

    private void showBanner(ViewGroup adContainer) {

        if (AdConfig.isHuaweiChannel() && AdConfig.adStyle == 5) {
            return;
        }

        AdManager.getInstance()
                .setActivity(this)
                .loadBannerBottom(adContainer);
    }

    protected void onAdClosed(){

    }

    /**
     * 如果当前类是广告来源，广告关闭后回调onAdClosed
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent adCloseEvent) {
        // Every registered screen receives the same AdCloseEvent, so matching the class name picks
        // out the one that called showExitAd. Clearing lastAdClass stops a second event from
        // calling onAdClosed again.
        if (getClass().getName().equals(lastAdClass)) {
            lastAdClass = null;
            onAdClosed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (adPending){
            adPending = false;
        }
    }

    /**
     * 加载原生Banner广告
     */
    protected void showNativeBanner(ViewGroup adContainer) {

        if (AdConfig.adSuppressed) {
            return;
        }

        AdManager.getInstance()
                .setActivity(this)
                .loadNativeBanner(adContainer);
    }

    /**
     * 加载插屏广告
     */
    protected void showAdOnLaunch(ViewGroup adContainer, ViewGroup bannerContainer) {

        if (AdConfig.adSuppressed) {
            return;
        }

        // Throttle shared by all screens. With adIntervalMs at one hour, a call 30 minutes after
        // the last ad does nothing, while a call 61 minutes after it requests ads and restarts the
        // clock. lastAdTime starts at 0, so the first call in a process passes.
        if (System.currentTimeMillis() - lastAdTime >= adIntervalMs) {
            // The clock restarts before the load, so a load that fails still blocks the next
            // attempt for the full interval.
            lastAdTime = System.currentTimeMillis();
            loadInterstitialAd();
            if (AdConfig.adStyle != 0) {
                showBanner(bannerContainer);
            }
            showBanner(adContainer);
        }
    }

    /**
     * 加载插屏广告
     */
    protected void showInterstitialAndBanner(ViewGroup bannerContainer) {

        if (AdConfig.adSuppressed) {
            return;
        }

        if (System.currentTimeMillis() - lastAdTime >= adIntervalMs) {
            lastAdTime = System.currentTimeMillis();
            loadInterstitialAd();
            showBanner(bannerContainer);
        }
    }

    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 展示全屏视频广告，关闭后回调onAdClosed
     */
    protected void showExitAd() {

        // When ads are suppressed the close callback runs at once, so subclasses can keep their
        // exit logic in onAdClosed in both cases.
        if (AdConfig.adSuppressed) {
            onAdClosed();
            return;
        }

        //用于回调
        lastAdClass = this.getClass().getName();

        //在当前活动展示全屏视频广告
        AdManager adManager = AdManager.getInstance();
        // AdManager is a shared singleton, so the current activity is set right before each show.
        adManager.setActivity(this);
        adManager.showFullScreenOnce();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The @Subscribe methods only receive events between this registration and the unregister
        // call in onDestroy.
        super.onCreate(savedInstanceState);
        // 向EventBus注册该Activity
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 向EventBus注销该Activity
        EventBus.getDefault().unregister(this);
    }
}
