/*
 * Runs the app's start screen. It fetches a remote config and copies its values into the static
 * settings of AdConfig and AdBaseActivity. It then either goes straight to MainActivity, or first
 * initialises analytics and the ad SDK and shows a splash ad. initViews picks one of two config
 * requests, and each retries on network error; both end in goToMain, which waits 500 ms before
 * calling initAdSdk. Reaching MainActivity goes through startMainActivity, which opens it and
 * finishes this screen with no transition animation.
 */
package com.quamedex.yidan.drawing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.quamedex.yidan.drawing.MainActivity;
import com.quamedex.yidan.drawing.ads.AdBaseActivity;
import com.quamedex.yidan.drawing.ads.AdConfig;
import com.quamedex.yidan.drawing.ads.ScreenUtils;
import com.quamedex.yidan.drawing.ads.TtAdInitializer;
import com.quamedex.yidan.drawing.base.BaseActivity;
import com.quamedex.yidan.drawing.entity.AdConfigModel;
import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

import mqmh.xin.sjiawe.R;

import io.reactivex.rxjava3.observers.DefaultObserver;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpNoBodyParam;

public class LauncherActivity extends BaseActivity {

    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    /**
     * Counts config requests made so far. It starts at 1, and a failed request is retried while
     * the count is 2 or less, so three failures in a row give up and continue to goToMain. Both
     * request methods share it, but a single launch uses only one of them.
     */
    private int retryCount = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initViews() {
        // 防止从后台返回时重复启动
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // 初始化广告相关状态
        AdBaseActivity.lastDialogTime = 0;
        AdBaseActivity.lastAdTime = 0;
        AdBaseActivity.showAdOnStart = true;

        // 选择要请求的配置
        if ("1".equals(AdConfig.getSplashCodeId()) || TextUtils.isEmpty(AdConfig.getChannelCodeId())) {
            requestAppConfig();
        } else {
            Log.i("广告TAG", "开始InitAdConfig");
            requestAdConfig();
        }
    }

    /**
     * Overridden so that every finish of this screen, including the early one in initViews and the
     * one after the splash, closes with no transition animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0); // 禁用过渡动画
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content is added, which is why both window
        // settings come ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); // 全屏
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Initialises Umeng with the app key and the channel string resource; it is only reached from
     * initAdSdk when ads are not suppressed.
     */
    private void initUmeng() {
        // 友盟初始化
        UMConfigure.init(this, AdConfig.appKey, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }


    /**
     * Fetches the config stored under a fixed key. On a 200 reply that carries a data map, it
     * copies entries under fixed map keys into AdConfig's ad unit ids.
     */
    private void requestAppConfig() {
        RxHttpNoBodyParam request = RxHttp.get("api/queryConfigByKey");
        request.add("key", "mqmh.xin.sjiawe");

        ((ObservableLife<AdConfigModel>) request.asClass(AdConfigModel.class)
                .to(RxLife.toMain(this)))
                .subscribe(new DefaultObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel response) {
                        if (response.getCode() == 200) {
                            Map<String, String> obj = response.getObj();
                            if (obj != null) {
                                AdConfig.setSplashCodeId(obj.get("appName"));
                                AdConfig.setChannelCodeId(obj.get("huawei"));
                                AdConfig.setFullVideoCodeId(obj.get("vivo"));
                                AdConfig.setInterstitialCodeId(obj.get("xiaomi"));
                                AdConfig.setBannerCodeId(obj.get("oppo"));
                                AdConfig.setNativeCodeId(obj.get("three"));

                                // On this branch suppression is only switched on, not cleared. The
                                // vacation value is a default for adStyle that adMode may
                                // override.
                                if (response.getCloseAd() == 1) AdConfig.adSuppressed = true;
                                AdConfig.adStyle = response.getVacation();

                                // 解析广告模式
                                String adMode = obj.get("adMode");
                                // Only the strings "1" to "5" override the style; any other or
                                // missing adMode keeps the value from getVacation.
                                if ("1".equals(adMode)) AdConfig.adStyle = 1;
                                else if ("2".equals(adMode)) AdConfig.adStyle = 2;
                                else if ("3".equals(adMode)) AdConfig.adStyle = 3;
                                else if ("4".equals(adMode)) AdConfig.adStyle = 4;
                                else if ("5".equals(adMode)) AdConfig.adStyle = 5;

                                // 设置广告延迟
                                String adDelay = obj.get("adDelay");
                                if (!TextUtils.isEmpty(adDelay)) {
                                    try {
                                        // adDelay is in minutes, so "3" gives 3 * 60 * 1000 =
                                        // 180000 ms. A non-numeric value is logged and the
                                        // previous interval is kept.
                                        AdBaseActivity.adIntervalMs = Integer.parseInt(adDelay) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // 控制是否加载开屏广告
                                AdConfig.nativeEnabled = TextUtils.isEmpty(obj.get("zol")) && AdConfig.adStyle != 3 || !AdConfig.isHuaweiChannel();

                            } else {
                                // Without a data map, or on a non-200 code, suppression follows
                                // closeAd alone and the ad ids stay as they were.
                                AdConfig.adSuppressed = response.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adSuppressed = response.getCloseAd() == 1;
                        }
                        // Every reply, whatever its code, moves on to goToMain.
                        goToMain();
                    }

                    @Override
                    public void onError(Throwable error) {
                        // 重试机制
                        if (retryCount > 2) goToMain();
                        else {
                            retryCount++;
                            requestAppConfig();
                        }
                    }

                    @Override
                    public void onComplete() {}
                });
    }

    /**
     * Looks up the config under the stored splash code id. It parses the reply like
     * requestAppConfig but leaves the ad unit ids untouched and adds one more suppression rule.
     */
    private void requestAdConfig() {
        RxHttpNoBodyParam request = RxHttp.get("api/queryConfigByKey");
        request.add("key", AdConfig.getSplashCodeId());

        ((ObservableLife<AdConfigModel>) request.asClass(AdConfigModel.class)
                .to(RxLife.toMain(this)))
                .subscribe(new DefaultObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel response) {
                        Log.i("广告TAG", "http--" + response.toString());

                        if (response.getCode() == 200) {
                            Map<String, String> obj = response.getObj();
                            if (obj != null) {
                                // Ads are suppressed when status is "0" and the entry named by the
                                // channel string resource equals "5.6", ignoring case.
                                if ("0".equals(obj.get("status")) &&
                                        "5.6".equalsIgnoreCase(obj.get(getString(R.string.channel)))) {
                                    AdConfig.adSuppressed = true;
                                }

                                if (response.getCloseAd() == 1) AdConfig.adSuppressed = true;
                                AdConfig.adStyle = response.getVacation();

                                // 解析广告模式
                                String adMode = obj.get("adMode");
                                if ("1".equals(adMode)) AdConfig.adStyle = 1;
                                else if ("2".equals(adMode)) AdConfig.adStyle = 2;
                                else if ("3".equals(adMode)) AdConfig.adStyle = 3;
                                else if ("4".equals(adMode)) AdConfig.adStyle = 4;
                                else if ("5".equals(adMode)) AdConfig.adStyle = 5;

                                // 设置广告延迟
                                String adDelay = obj.get("adDelay");
                                if (!TextUtils.isEmpty(adDelay)) {
                                    try {
                                        AdBaseActivity.adIntervalMs = Integer.parseInt(adDelay) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // 控制是否加载开屏广告
                                AdConfig.nativeEnabled = TextUtils.isEmpty(obj.get("zol")) && AdConfig.adStyle != 3 || !AdConfig.isHuaweiChannel();

                            } else {
                                AdConfig.adSuppressed = response.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adSuppressed = response.getCloseAd() == 1;
                        }
                        goToMain();
                    }

                    @Override
                    public void onError(Throwable error) {
                        // 重试机制
                        if (retryCount > 2) goToMain();
                        else {
                            retryCount++;
                            requestAdConfig();
                        }
                    }

                    @Override
                    public void onComplete() {}
                });
    }

    /**
     * Forces suppression when no channel code id is known, since the splash request uses it as its
     * code id. It then waits 500 ms on a Handler for the current thread before calling initAdSdk.
     */
    private void goToMain() {
        Log.i("广告TAG", "showMain--" + AdConfig.adSuppressed);
        if (TextUtils.isEmpty(AdConfig.getChannelCodeId())) {
            AdConfig.adSuppressed = true;
        }
        new Handler().postDelayed(this::initAdSdk, 500);
    }

    private void initAdSdk() {
        // With ads suppressed, neither Umeng nor the ad SDK is initialised.
        if (AdConfig.adSuppressed) {
            startMainActivity();
            return;
        }

        // 初始化友盟
        initUmeng();

        Log.i("广告TAG", "开始初始化");
        TtAdInitializer.init(new TTAdSdk.Callback() {
            @Override
            public void fail(int code, String msg) {
                Log.i("广告TAG", "初始化失败");
                // A failed SDK start also marks ads as suppressed in AdConfig before moving on.
                AdConfig.adSuppressed = true;
                runOnUiThread(() -> startMainActivity());
            }

            @Override
            public void success() {
                Log.i("广告TAG", "初始化成功");
                // nativeEnabled was worked out from the config reply; when it is false, the splash
                // step is skipped.
                if (AdConfig.nativeEnabled) {
                    loadSplashAd();
                } else {
                    runOnUiThread(() -> startMainActivity());
                }
            }
        });
    }

    /**
     * 加载开屏广告
     */
    private void loadSplashAd() {
        // SDK 未初始化完成时不加载
        if (!TtAdInitializer.isReady()) {
            return;
        }

        // 获取设备屏幕尺寸
        DisplayMetrics metrics = new DisplayMetrics();
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        defaultDisplay.getRealMetrics(metrics);

        // 自定义开屏尺寸或设备尺寸
        int deviceWidth = ScreenUtils.getScreenWidth(this);
        int deviceHeight = ScreenUtils.getScreenHeight(this);
        float adWidth = ScreenUtils.getScreenWidthDp(this);
        float adHeight = ScreenUtils.pxToDp(this, deviceHeight);

        // 创建广告请求参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getChannelCodeId())
                .setExpressViewAcceptedSize(adWidth, adHeight)
                .setImageAcceptedSize(deviceWidth, deviceHeight)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();

        // 创建广告加载回调
        TTAdNative adNative = TtAdInitializer.getAdManager().createAdNative(this);
        TTAdNative.CSJSplashAdListener splashListener = new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd splashAd) {
                if (splashAd == null) {
                    return;
                }

                // 显示广告
                mSplashContainer.setVisibility(View.VISIBLE);
                splashAd.showSplashView(mSplashContainer);

                // 设置广告事件监听
                splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        startMainActivity();
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError error) {
                Log.d("广告TAG", "csjAdError-:" + error.getCode() + "---" + error.getMsg());
                startMainActivity();
            }

            @Override
            public void onSplashLoadSuccess(CSJSplashAd splashAd) {
                // 广告加载成功
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                Log.d("广告TAG", "onSplashLoadFail--" + error.getCode() + "--" + error.getMsg());
                startMainActivity();
            }
        };

        // 请求开屏广告
        adNative.loadSplashAd(adSlot, splashListener, 5000);
    }

    /**
     * 跳转到主页面
     */
    private void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Clearing the container detaches the splash ad view before this screen finishes.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        finish();
    }

}
