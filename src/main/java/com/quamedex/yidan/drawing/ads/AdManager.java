/*
 * Lazily created singleton that wraps the ad SDK's TTAdNative to load and show bottom banners,
 * native feed banners, interstitials and full-screen video ads. It reports outcomes through
 * EventBus and MobclickAgent analytics events. Callers first call setActivity. The callbacks read
 * the activity field when they fire, so a later setActivity changes which activity they use.
 * Full-screen video keeps at most one preloaded ad in fullScreenAd: showFullScreenOnce shows that
 * cached ad or loads one and shows it, and each close posts AdCloseEvent and then preloads the
 * next ad. An interstitial request that is refused posts AdDialogCloseEvent instead.
 */
package com.quamedex.yidan.drawing.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.quamedex.yidan.drawing.App;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * @Description 广告管理工具
 */

public class AdManager {
    /**
     * Created by the first getInstance call and kept for the rest of the process.
     */
    private static AdManager instance;
    private TTAdNative adNative;
    /**
     * Read by the load and show methods and by their callbacks when they fire, not captured at
     * request time.
     */
    private Activity activity;
    /**
     * Holds one preloaded full-screen video ad, or null when none is ready. It is filled by
     * loadFullScreenVideo(false) and cleared when the ad shown from it closes.
     */
    private TTFullScreenVideoAd fullScreenAd;

    private AdManager() {
        adNative = TtAdInitializer.getAdManager().createAdNative(App.getContext());
    }

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        // Creation is retried while adNative is null, and each load method still returns early if
        // it stays null.
        if (instance.adNative == null) {
            instance.adNative = TtAdInitializer.getAdManager().createAdNative(App.getContext());
        }
        return instance;
    }

    /**
     * Returns this so calls can chain as getInstance().setActivity(a).loadX(). The activity stays
     * referenced until it is replaced.
     */
    public AdManager setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    private void postAdClosedEvent() {
        // Posted on the default bus, which AdBaseActivity and AdBaseFragment receive on the main
        // thread.
        EventBus.getDefault().post(new AdCloseEvent());
    }

    private void postAdDialogCloseEvent() {
        EventBus.getDefault().post(new AdDialogCloseEvent());
    }

    /**
     * 设置广告的不相关原因
     */
    private void setupDislike(TTNativeExpressAd ad, boolean customStyle, ViewGroup adContainer) {
        // The custom DislikeDialog is attached only when the SDK supplies at least one filter
        // word; otherwise no dislike UI is set up. In both branches, picking a reason empties
        // adContainer.
        if (customStyle) {
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(activity, dislikeInfo);
            dislikeDialog.setItemListener(new DislikeDialog.FilterWordListener() {
                @Override
                public void onFilterWordSelected(FilterWord filterWord) {
                    adContainer.removeAllViews();
                }
            });
            ad.setDislikeDialog(dislikeDialog);
        } else {
            // Without a custom style the SDK's own dislike callback is used, bound to the current
            // activity.
            ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {

                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    adContainer.removeAllViews();
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * 展示全屏视频广告
     */
    private void showFullScreenVideo() {

        // A null cache means nothing has been preloaded yet, for example on the very first show,
        // so the ad is loaded and shown in one step.
        if (fullScreenAd == null) {
            //没有缓存的广告，加载后直接展示
            loadFullScreenVideo(true);
        } else {
            //展示全屏广告
            fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    Log.d("广告TAG", "Callback --> FullVideoAd show");
                }

                @Override
                public void onAdVideoBarClick() {
                    Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                }

                @Override
                public void onAdClose() {
                    Log.d("广告TAG", "Callback --> FullVideoAd close");

                    // Clearing the cache before the preload keeps a used ad from being shown
                    // again, and loadFullScreenVideo(false) then refills the cache for the next
                    // show.
                    fullScreenAd = null;
                    postAdClosedEvent();
                    loadFullScreenVideo(false);
                }

                @Override
                public void onVideoComplete() {
                    Log.d("广告TAG", "Callback --> FullVideoAd complete");
                }

                @Override
                public void onSkippedVideo() {
                    Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                }
            });
            fullScreenAd.showFullScreenVideoAd(activity);
        }
    }

    /**
     * 加载全屏视频广告，showWhenLoadSuccess为true时加载后直接展示，否则缓存
     */
    public void loadFullScreenVideo(boolean showWhenLoadSuccess) {
        // The code ID is read when the request is built, so a setFullVideoCodeId call applies to
        // the next load.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getFullVideoCodeId())
                .build();

        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                Log.i("广告TAG", "全屏视频广告，" + code + " : " + message);
                // Only a load meant for immediate display posts AdCloseEvent on failure, so the
                // waiting screen's onAdClosed still runs. A failed background preload stays silent
                // and leaves fullScreenAd as it was.
                if (showWhenLoadSuccess) {
                    postAdClosedEvent();
                }
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // With false, the ad is cached for the next showFullScreenVideo and replaces any
                // ad already held. With true, it is shown now with a listener that posts
                // AdCloseEvent on close and then preloads the next ad.
                if (!showWhenLoadSuccess) {
                    //等下次全屏广告的时候，再展示
                    fullScreenAd = ad;
                } else {
                    //展示全屏广告
                    ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            Log.d("广告TAG", "Callback --> FullVideoAd show");
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                        }

                        @Override
                        public void onAdClose() {
                            Log.d("广告TAG", "Callback --> FullVideoAd close");
                            // An ad shown straight after loading was never cached, so there is no
                            // fullScreenAd to clear before the preload.
                            postAdClosedEvent();
                            loadFullScreenVideo(false);
                        }

                        @Override
                        public void onVideoComplete() {
                            Log.d("广告TAG", "Callback --> FullVideoAd complete");
                        }

                        @Override
                        public void onSkippedVideo() {
                            Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                        }
                    });
                    ad.showFullScreenVideoAd(activity);
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

            }
        });
    }

    /**
     * 展示底部Banner广告
     */
    public void loadBannerBottom(final ViewGroup adContainer) {
        // Each guard returns silently, without posting any EventBus event.
        if (adNative == null) {
            return;
        }

        if (!AdConfig.adEnabled) {
            return;
        }
        if (AdConfig.adSuppressed) {
            return;
        }

        //第一步，设定广告尺寸
        //获取屏幕宽
        float width = ScreenUtils.getScreenWidthDp(activity);
        // The requested height is 15% of the screen width in dp. For example, a screen 360 dp wide
        // asks for a 360 x 54 dp banner.
        float height = (float) (width * 0.15);

        // Up to three ads are requested, but only the first is rendered.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getBannerCodeId())
                .setSupportDeepLink(true)
                //广告数量
                .setAdCount(3)
                .setExpressViewAcceptedSize(width, height)
                .build();

        //第二步，加载广告
        MobclickAgent.onEvent(this.activity, "start_banner_load", "banner广告" + AdConfig.getBannerCodeId());
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Failures are counted as a MobclickAgent event whose label joins the code ID, the
                // error code and the message.
                MobclickAgent.onEvent(activity, "start_banner_error", AdConfig.getBannerCodeId() + "-" + code + message);
                Log.d("广告TAG", "showBannerBottom code==" + code + ", message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty list or a null first entry leaves the container untouched.
                if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                    return;
                }

                MobclickAgent.onEvent(activity, "start_banner_request", AdConfig.getBannerCodeId() + "请求条数：" + ads.size());

                TTNativeExpressAd expressAd = ads.get(0);
                expressAd.setSlideIntervalTime(3 * 1000);

                //设置广告的回调
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        MobclickAgent.onEvent(activity, "start_banner_fail", AdConfig.getBannerCodeId() + "-" + msg + "-" + code);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // 返回view的宽高 单位 dp
                        MobclickAgent.onEvent(activity, "start_banner_success", AdConfig.getBannerCodeId() + "-" + width + ":" + height);
                        // The view is added only after it has rendered and replaces whatever the
                        // container held, so repeated loads do not stack banners.
                        if (adContainer != null) {
                            adContainer.removeAllViews();
                            adContainer.addView(view);
                        }
                    }
                });

                //设置DislikeBackListener
                setupDislike(expressAd, false, adContainer);
                // Nothing is placed in the container until render() completes and onRenderSuccess
                // adds the view.
                expressAd.render();
            }
        });
    }

    public void loadInterstitial() {

        // Every refusal posts AdDialogCloseEvent, which lets the requesting screen lower its
        // adPending flag.
        if (adNative == null) {
            postAdDialogCloseEvent();
            return;
        }
        if (!AdConfig.adEnabled) {
            postAdDialogCloseEvent();
            return;
        }
        if (AdConfig.adSuppressed) {
            postAdDialogCloseEvent();
            return;
        }

        // The interstitial code ID is requested through loadFullScreenVideoAd with a 500 x 500
        // express size and vertical orientation.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getInterstitialCodeId())
                .setExpressViewAcceptedSize(500f, 500f)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();

        MobclickAgent.onEvent(this.activity, "start_dialog_load", "插屏广告" + AdConfig.getInterstitialCodeId());
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                // A load error is logged and counted but posts no EventBus event.
                MobclickAgent.onEvent(activity, "start_dialog_error", AdConfig.getInterstitialCodeId() + "-" + code + message);
                Log.i("广告TAG", "插屏广告，" + code + " : " + message);
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                // The analytics label records the loaded ad's interaction type before the ad is
                // shown.
                MobclickAgent.onEvent(activity, "start_dialog_finish", AdConfig.getInterstitialCodeId() + "-" + ttFullScreenVideoAd.getInteractionType());
                // The loaded ad is shown at once and never stored in fullScreenAd.
                ttFullScreenVideoAd.showFullScreenVideoAd(activity);
            }
        });
    }

    /**
     * 原生信息流广告
     */
    public void loadNativeBanner(ViewGroup adContainer) {

        if (adNative == null) {
            return;
        }
        if (!AdConfig.adEnabled) {
            return;
        }
        if (AdConfig.adSuppressed) {
            return;
        }
        // The callbacks below use adContainer without checks, so a null container is refused
        // before any request is made.
        if (adContainer == null) {
            return;
        }

        // Clearing before the request removes any old ad, so a failed load leaves the container
        // empty.
        adContainer.removeAllViews();

        //第一步，设定广告尺寸
        //获取屏幕宽
        float rawWidth = ScreenUtils.getScreenWidthDp(activity);

        // Only one ad is requested, with the screen width in dp and a height of 0. The rendered
        // size is reported later in onRenderSuccess.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getNativeCodeId())
                //广告数量
                .setAdCount(1)
                //高度设置为0
                .setExpressViewAcceptedSize(rawWidth, 0)
                .build();

        //第二步，加载广告
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", "loadExpressAd code==" + code + ", message = " + message);
                adContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }

                TTNativeExpressAd expressAd = ads.get(0);

                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }


                    /**
                     * 渲染失败
                     */
                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        //返回view的宽高 单位 dp
                        adContainer.removeAllViews();
                        adContainer.addView(view);
                    }
                });

                //设置DislikeBackListener
                setupDislike(expressAd, false, adContainer);
                expressAd.render();
            }
        });
    }

    /**
     * 展示一次全屏视频广告，之后直接发送关闭事件
     */
    public void showFullScreenOnce() {
        // Each early exit still posts AdCloseEvent, so a screen waiting after showExitAd receives
        // onAdClosed in every case.
        if (adNative == null) {
            postAdClosedEvent();
            return;
        }
        if (!AdConfig.adEnabled) {
            postAdClosedEvent();
            return;
        }
        if (AdConfig.adSuppressed) {
            postAdClosedEvent();
            return;
        }

        //只显示一次
        if (!AdBaseActivity.showAdOnStart) {
            // Reached on every call after the first one that passes the guards, because
            // showAdOnStart starts true and nothing shown sets it back. At most one full-screen ad
            // is shown per process.
            postAdClosedEvent();
            return;
        }

        //表示显示过一次广告
        AdBaseActivity.showAdOnStart = false;
        // The flag is cleared before showing, so even a failed load uses up the single chance.
        showFullScreenVideo();
    }
}
