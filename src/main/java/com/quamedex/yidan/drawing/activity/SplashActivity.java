/*
 * Runs the splash screen. It fetches a remote config, stores the result in static ad settings on
 * AdConfig and AdBaseActivity, then starts analytics and the ad SDK and either shows a splash ad
 * or opens MainActivity. initViews chooses loadAppConfig or loadAdConfig. A failed request is
 * retried through the shared retryCount. Each loader ends in showMainDelayed, which schedules
 * initAdSdk 500 ms later. initAdSdk leads to loadSplashAd or goToMainActivity. Most ad failures,
 * and closing the ad, end in goToMainActivity, which starts MainActivity and finishes this screen.
 */
package com.quamedex.yidan.drawing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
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

public class SplashActivity extends BaseActivity {

    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    /**
     * Counts config request attempts and is shared by both loaders. It starts at 1, and each
     * failure bumps it and retries until the check sees 3. So a request is sent at most three
     * times (counter 1, 2, 3) before moving on.
     */
    private int retryCount = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews() {
        // 已有任务被带到前台时直接结束
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // 重置广告时间
        AdBaseActivity.lastDialogTime = 0;
        AdBaseActivity.lastAdTime = 0;
        // These static fields live on AdBaseActivity and so outlive this screen; they are reset
        // here before any config arrives.
        AdBaseActivity.showAdOnStart = true;
        // Ad unit ids must exist before the per-id settings can be queried. So when the splash
        // code id is the literal "1", or no channel code id is stored, the full id set is fetched
        // first with loadAppConfig. Otherwise only the settings keyed by the current splash code
        // id are fetched.
        if ("1".equals(AdConfig.getSplashCodeId()) || TextUtils.isEmpty(AdConfig.getChannelCodeId())) {
            loadAppConfig();
        } else {
            Log.i("广告TAG", "开始InitAdConfig");
            loadAdConfig();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that every close path, including goToMainActivity, leaves
        // without an exit animation.
        overridePendingTransition(0, 0);
    }

    /**
     * 加载开启广告配置项
     */
    private void loadAdConfig() {

        // Logs an analytics event carrying the splash code id before the request goes out.
        MobclickAgent.onEvent(this, "hou_tai", "Appid" + AdConfig.getSplashCodeId());

        // The query key is the current splash code id. RxLife.toMain delivers results on the main
        // thread and ties the subscription to this activity's lifecycle.
        RxHttpNoBodyParam request = RxHttp.get("api/queryConfigByKey");
        request.add("key", AdConfig.getSplashCodeId());
        ((ObservableLife<AdConfigModel>) request.asClass(AdConfigModel.class).to(RxLife.toMain(this)))
                .subscribe(new DefaultObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel model) {
                        Log.i("广告TAG", "http--" + model.toString());
                        // Detailed settings are read only for a 200 code with a non-null obj map.
                        // Otherwise adSuppressed is simply overwritten with closeAd == 1.
                        if (model.getCode() == 200) {
                            Map<String, String> obj = model.getObj();
                            if (obj != null) {
                                // Inside this branch adSuppressed is only ever set to true, never
                                // cleared. It becomes true when status is "0" and the obj entry
                                // keyed by this build's channel string equals "5.6" ignoring case,
                                // or when closeAd is 1.
                                if ("0".equals(obj.get("status")) && "5.6".equalsIgnoreCase(obj.get(getString(R.string.channel)))) {
                                    AdConfig.adSuppressed = true;
                                }
                                if (model.getCloseAd() == 1) {
                                    AdConfig.adSuppressed = true;
                                }

                                // vacation is the default style. An adMode of "1" to "5" replaces
                                // it, and any other or missing value keeps it. Example: with
                                // vacation 2, adMode "4" gives 4 and adMode "7" gives 2.
                                AdConfig.adStyle = model.getVacation();
                                String adMode = obj.get("adMode");
                                if ("1".equals(adMode)) {
                                    AdConfig.adStyle = 1;
                                } else if ("2".equals(adMode)) {
                                    AdConfig.adStyle = 2;
                                } else if ("3".equals(adMode)) {
                                    AdConfig.adStyle = 3;
                                } else if ("4".equals(adMode)) {
                                    AdConfig.adStyle = 4;
                                } else if ("5".equals(adMode)) {
                                    AdConfig.adStyle = 5;
                                }
                                // adDelay is in minutes and converted to milliseconds, so "3"
                                // becomes 3 * 60 * 1000 = 180000. An empty, missing or non-numeric
                                // value leaves adIntervalMs unchanged.
                                String adDelay = obj.get("adDelay");
                                if (!TextUtils.isEmpty(adDelay)) {
                                    try {
                                        int delay = Integer.parseInt(adDelay);
                                        AdBaseActivity.adIntervalMs = delay * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Native ads are switched off only when AdConfig's channel check
                                // passes and either obj has a non-empty "zol" entry or adStyle is
                                // 3. Every other case switches them back on.
                                if ((!TextUtils.isEmpty(obj.get("zol")) || AdConfig.adStyle == 3) && AdConfig.isHuaweiChannel()) {
                                    AdConfig.nativeEnabled = false;
                                } else {
                                    AdConfig.nativeEnabled = true;
                                }

                            } else {
                                AdConfig.adSuppressed = model.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adSuppressed = model.getCloseAd() == 1;
                        }
                        // Reached from every onNext branch, so the flow continues whatever the
                        // response contained.
                        showMainDelayed();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // After three failed attempts the flow goes on with whatever ad settings
                        // are already stored.
                        if (retryCount > 2) {
                            showMainDelayed();
                        } else {
                            retryCount++;
                            loadAdConfig();
                        }
                    }
                });
    }

    /**
     * Sets up analytics with the app key and this build's channel string, and turns on automatic
     * page collection. It is called only from initAdSdk after the suppression check, so a
     * suppressed run skips it.
     */
    private void initUmeng() {
        UMConfigure.init(this, AdConfig.appKey, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        MobclickAgent.onEvent(this, "start_app");
    }

    /**
     * 开屏中初始化广告SDK
     */
    private void initAdSdk() {
        // 如果广告被禁用，直接跳转主页面
        if (AdConfig.adSuppressed) {
            goToMainActivity();
            return;
        }
        initUmeng();

        Log.i("广告TAG", "开始初始化");
        // Navigation from these callbacks is posted with runOnUiThread, while loadSplashAd is
        // called straight from the success callback.
        TtAdInitializer.init(new TTAdSdk.Callback() {
            @Override
            public void fail(int code, String msg) {
                Log.i("广告TAG", "初始化失败");
                // 如果广告SDK初始化失败，标记广告禁用状态并跳转主页面
                AdConfig.adSuppressed = true;
                runOnUiThread(SplashActivity.this::goToMainActivity);
            }

            @Override
            public void success() {
                Log.i("广告TAG", "初始化成功");
                // 如果原生广告启用，继续加载开屏广告
                if (AdConfig.nativeEnabled) {
                    loadSplashAd();
                } else {
                    // 否则直接跳转主页面
                    runOnUiThread(SplashActivity.this::goToMainActivity);
                }
            }
        });
    }

    /**
     * 加载穿山甲开屏广告
     */
    private void loadSplashAd() {
        // When TtAdInitializer is not ready this returns without navigating, and the splash screen
        // stays open.
        if (!TtAdInitializer.isReady()) {
            return;
        }
        Log.i("广告TAG", "开始加载广告" + AdConfig.getChannelCodeId());
        // 获取屏幕尺寸
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        // 获取屏幕宽度
        int widthPixels = ScreenUtils.getScreenWidth(this);
        // 获取屏幕高度
        int heightPixels = ScreenUtils.getScreenHeight(this);
        // 获取屏幕宽度-dp
        float dpiW = ScreenUtils.getScreenWidthDp(this);
        // 获取屏幕高度-dp
        float dpiH = ScreenUtils.pxToDp(this, heightPixels);

        Log.d("广告TAG", "loadSplashAd--" + dpiW + "--" + dpiH + "--" + widthPixels + "--" + heightPixels);

        // 穿山甲开屏广告位ID
        String adUnitId = AdConfig.getChannelCodeId();
        // 创建广告请求参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adUnitId)
                .setExpressViewAcceptedSize(dpiW, dpiH)
                .setImageAcceptedSize(widthPixels, heightPixels)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        // The express size is in dp and the image size in raw pixels, both taken from ScreenUtils.
        // The load call below passes 5000 as its timeout in milliseconds.
        MobclickAgent.onEvent(this, "start_load_splash", "广告位:" + AdConfig.getChannelCodeId() + "_模块渲染尺寸：" + dpiW + "*" + dpiH + "-Image尺寸" + widthPixels + "*" + heightPixels);
        // 加载穿山甲开屏广告模板渲染
        TtAdInitializer.getAdManager().createAdNative(this)
                .loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
                    @Override
                    public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                        // A loaded ad is not shown here; display waits for onSplashRenderSuccess.
                        MobclickAgent.onEvent(SplashActivity.this, "splash_load_success", "交互类型：" + csjSplashAd.getInteractionType());
                    }

                    @Override
                    public void onSplashLoadFail(CSJAdError csjAdError) {
                        // 加载广告失败
                        MobclickAgent.onEvent(SplashActivity.this, "splash_load_fail", AdConfig.getChannelCodeId() + "-" + csjAdError.getMsg());
                        Log.d("广告TAG", "onSplashLoadFail--" + csjAdError.getCode() + "--" + csjAdError.getMsg());
                        goToMainActivity();
                    }

                    @Override
                    public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                        // 渲染广告成功，展示开屏广告
                        if (csjSplashAd == null) return;
                        // The container is made visible before the SDK view is added to it.
                        mSplashContainer.setVisibility(View.VISIBLE);
                        //把SDK返回的开屏view添加到开屏容器中
                        csjSplashAd.showSplashView(mSplashContainer);
                        // Click and show events are only logged. Only closing the ad moves on to
                        // MainActivity.
                        csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                            @Override
                            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                                // 渲染广告点击
                                MobclickAgent.onEvent(SplashActivity.this, "render_click");
                                Log.d("广告TAG", "onAdClicked");

                            }

                            @Override
                            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                                // 渲染广告曝光
                                MobclickAgent.onEvent(SplashActivity.this, "render_success");
                                Log.d("广告TAG", "onAdShow");

                            }

                            @Override
                            public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                                // 渲染广告关闭
                                MobclickAgent.onEvent(SplashActivity.this, "render_close", "关闭类型:" + i);
                                goToMainActivity();
                            }

                        });
                    }

                    @Override
                    public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                        // 渲染广告失败
                        MobclickAgent.onEvent(SplashActivity.this, "render_fail", csjAdError.getCode() + ":" + csjAdError.getMsg());
                        Log.d("广告TAG", "csjAdError-:" + csjAdError.getCode() + "---" + csjAdError.getMsg());
                        // A render failure goes straight to MainActivity, the same as a load
                        // failure.
                        goToMainActivity();
                    }
                }, 5000);
    }

    /**
     * 加载广告配置
     */
    private void loadAppConfig() {

        // Queries with a fixed key rather than an ad code id. The response supplies all ad unit
        // ids that loadAdConfig and loadSplashAd later read from AdConfig.
        RxHttpNoBodyParam request = RxHttp.get("api/queryConfigByKey");
        request.add("key", "mqmh.xin.sjiawe");
        ((ObservableLife<AdConfigModel>) request.asClass(AdConfigModel.class).to(RxLife.toMain(this)))
                .subscribe(new DefaultObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel model) {
                        if (model.getCode() == 200) {
                            Map<String, String> obj = model.getObj();
                            if (obj != null) {
                                // Each unit id is taken from a fixed entry of obj, so a missing
                                // entry stores null for that id.
                                AdConfig.setSplashCodeId(obj.get("appName"));
                                AdConfig.setChannelCodeId(obj.get("huawei"));
                                AdConfig.setFullVideoCodeId(obj.get("vivo"));
                                AdConfig.setInterstitialCodeId(obj.get("xiaomi"));
                                AdConfig.setBannerCodeId(obj.get("oppo"));
                                AdConfig.setNativeCodeId(obj.get("three"));
                                // Unlike loadAdConfig there is no status or channel check here;
                                // only closeAd can suppress ads within this branch.
                                if (model.getCloseAd() == 1) {
                                    AdConfig.adSuppressed = true;
                                }
                                // adStyle, adDelay and the native-ad switch follow the same rules
                                // as in loadAdConfig.
                                AdConfig.adStyle = model.getVacation();
                                String adMode = obj.get("adMode");
                                if ("1".equals(adMode)) {
                                    AdConfig.adStyle = 1;
                                } else if ("2".equals(adMode)) {
                                    AdConfig.adStyle = 2;
                                } else if ("3".equals(adMode)) {
                                    AdConfig.adStyle = 3;
                                } else if ("4".equals(adMode)) {
                                    AdConfig.adStyle = 4;
                                } else if ("5".equals(adMode)) {
                                    AdConfig.adStyle = 5;
                                }
                                String adDelay = obj.get("adDelay");
                                if (!TextUtils.isEmpty(adDelay)) {
                                    try {
                                        int delay = Integer.parseInt(adDelay);
                                        AdBaseActivity.adIntervalMs = delay * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if ((!TextUtils.isEmpty(obj.get("zol")) || AdConfig.adStyle == 3) && AdConfig.isHuaweiChannel()) {
                                    AdConfig.nativeEnabled = false;
                                } else {
                                    AdConfig.nativeEnabled = true;
                                }

                            } else {
                                AdConfig.adSuppressed = model.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adSuppressed = model.getCloseAd() == 1;
                        }
                        showMainDelayed();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shares retryCount with loadAdConfig and uses the same three-attempt
                        // limit.
                        if (retryCount > 2) {
                            showMainDelayed();
                        } else {
                            retryCount++;
                            loadAppConfig();
                        }
                    }
                });
    }

    /**
     * Does not open MainActivity itself. It forces suppression when no channel code id is stored,
     * then posts initAdSdk 500 ms later on the calling thread's looper. So an empty channel id
     * means initAdSdk goes straight to MainActivity.
     */
    private void showMainDelayed() {
        Log.i("广告TAG", "showMain--" + AdConfig.adSuppressed);
        if (TextUtils.isEmpty(AdConfig.getChannelCodeId())) {
            AdConfig.adSuppressed = true;
        }
        new Handler().postDelayed(this::initAdSdk, 500);
    }

    /**
     * 跳转到主页面
     */
    private void goToMainActivity() {
        Log.d("广告TAG", "goToMainActivity-:");
        startActivity(new Intent(this, MainActivity.class));
        // The bound container is cleared of the SDK view, if present, before the overridden finish
        // closes this screen without an animation.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        finish();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the analytics session calls paired with onResume below.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置全屏,要在setContentView()之前调用
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }
}
