/*
 * Static, process-wide ad settings read by AdManager and the ad base classes. They consist of slot
 * code IDs with getters and setters, three switches and an adStyle number. The setters replace the
 * IDs in place, so every later request reads the new value, while a request already built keeps
 * the ID it read. getChannelCodeId and isHuaweiChannel choose their values from the channel string
 * resource.
 */
package com.quamedex.yidan.drawing.ads;

import android.text.TextUtils;

import com.quamedex.yidan.drawing.App;

import mqmh.xin.sjiawe.R;

/**
 * @Description 穿山甲广告配置
 */

public class AdConfig {

    public static String appKey = "YOUR_UMENG_APP_KEY";

    private static String splashCodeId = "YOUR_SPLASH_CODE_ID";
    private static String channelCodeId = "YOUR_CHANNEL_CODE_ID";
    private static String fullVideoCodeId = "YOUR_FULL_VIDEO_CODE_ID";
    private static String interstitialCodeId = "YOUR_INTERSTITIAL_CODE_ID";
    private static String bannerCodeId = "YOUR_BANNER_CODE_ID";
    private static String nativeCodeId = "YOUR_NATIVE_CODE_ID";
    private static String channelOverride = "";

    //广告开关，true时加载广告
    public static boolean adEnabled = true;
    //添加广告开关，true不显示广告
    public static boolean adSuppressed = false;
    public static boolean nativeEnabled = true;

    /**
     * A value of 0 turns off interstitials in AdBaseActivity and native banners in AdBaseFragment.
     * On the isHuaweiChannel channel, 4 also blocks those and 5 blocks bottom banners.
     */
    public static int adStyle = 1;//0: 无广告

    public static String getSplashCodeId() {
        return splashCodeId;
    }

    public static String getBannerCodeId() {
        return bannerCodeId;
    }

    public static String getInterstitialCodeId() {
        return interstitialCodeId;
    }

    public static String getNativeCodeId() {
        return nativeCodeId;
    }

    public static String getChannelCodeId() {
        // On the isHuaweiChannel channel the override is ignored. Elsewhere channelOverride is
        // used only when TextUtils.isEmpty finds it non-null and non-empty, and channelCodeId is
        // used otherwise.
        if (isHuaweiChannel()) {
            return channelCodeId;
        }
        // 判断 channelOverride 是否为 null 或者 空字符串
        return TextUtils.isEmpty(channelOverride) ? channelCodeId : channelOverride;
    }

    public static String getFullVideoCodeId() {
        return fullVideoCodeId;
    }

    public static boolean isHuaweiChannel() {
        // The channel string resource is read again on every call, and the comparison is exact and
        // case-sensitive.
        return "huawei".equals(App.getContext().getString(R.string.channel));
    }

    public static void setSplashCodeId(String splashCodeId) {
        AdConfig.splashCodeId = splashCodeId;
    }

    public static void setBannerCodeId(String bannerCodeId) {
        AdConfig.bannerCodeId = bannerCodeId;
    }

    public static void setInterstitialCodeId(String interstitialCodeId) {
        AdConfig.interstitialCodeId = interstitialCodeId;
    }

    public static void setNativeCodeId(String nativeCodeId) {
        AdConfig.nativeCodeId = nativeCodeId;
    }

    public static void setChannelCodeId(String channelCodeId) {
        AdConfig.channelCodeId = channelCodeId;
    }

    public static void setFullVideoCodeId(String fullVideoCodeId) {
        AdConfig.fullVideoCodeId = fullVideoCodeId;
    }
}
