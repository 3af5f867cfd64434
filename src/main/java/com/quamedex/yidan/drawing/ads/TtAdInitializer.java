/*
 * Sets up TTAdSdk and reports through a callback when it is ready, keeping the personalised-ads
 * switch in SharedPreferences. init builds a config from AdConfig's id and the stored switch,
 * calls TTAdSdk.init only the first time, and then starts the SDK unless it is already ready.
 * setPersonalAdsOn saves the switch and sends the new value to the SDK straight away.
 */
package com.quamedex.yidan.drawing.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.quamedex.yidan.drawing.App;

import org.json.JSONArray;
import org.json.JSONObject;

//巨量引擎sdk初始化
public class TtAdInitializer {

    /**
     * Set after the first TTAdSdk.init and read by isReady, so the SDK counts as ready only once
     * init has run here.
     */
    private static boolean initialized = false;

    private static TTAdConfig buildConfig() {
        return new TTAdConfig.Builder()
                .appId(AdConfig.getSplashCodeId())//设置APPID
                .directDownloadNetworkType()
                .data(buildPersonalAdsData(isPersonalAdsOn()))
                .allowShowNotify(true)
                .debug(false)
                .supportMultiProcess(false)
                .build();
    }

    private static void initSdk(TTAdSdk.Callback callback) {
        if (!initialized) {
            TTAdSdk.init(App.getContext(), buildConfig());
            initialized = true;
        }
        startSdk(callback);
    }

    private static void startSdk(final TTAdSdk.Callback callback) {
        // When the SDK is already ready, the callback fires synchronously; otherwise success or
        // failure is passed on from TTAdSdk.start.
        if (isReady()) {
            if (callback != null) {
                callback.success();
            }
        } else {
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    if (callback != null) {
                        callback.success();
                    }
                }

                @Override
                public void fail(int code, String msg) {
                    if (callback != null) {
                        callback.fail(code, msg);
                    }
                }
            });
        }
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    /**
     * Builds a one-entry JSON array, e.g. [{"name":"personal_ads_type","value":"1"}] for true and
     * "0" for false; if the JSON calls throw, it returns the empty string.
     */
    private static String buildPersonalAdsData(boolean isOpen) {
        String jsonData = "";
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", "personal_ads_type");
            jsonObject.put("value", isOpen ? "1" : "0");
            jsonArray.put(jsonObject);
            jsonData = jsonArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonData;
    }

    public static boolean isPersonalAdsOn() {
        SharedPreferences sharedPreferences = App.getContext().getSharedPreferences("ADNotice", Context.MODE_PRIVATE);
        // Defaults to on when nothing has been saved yet.
        return sharedPreferences.getBoolean("isOpen", true);
    }

    public static void init(TTAdSdk.Callback callback) {
        initSdk(callback);
    }

    public static boolean isReady() {
        return initialized && TTAdSdk.isSdkReady();
    }

    public static void setPersonalAdsOn(boolean isOn) {
        App.getContext().getSharedPreferences("ADNotice", Context.MODE_PRIVATE).edit().putBoolean("isOpen", isOn).apply();
        // The update config carries only the data field, so the new personalised-ads value reaches
        // the SDK without another call to init.
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder().data(buildPersonalAdsData(isOn)).build());
    }
}
