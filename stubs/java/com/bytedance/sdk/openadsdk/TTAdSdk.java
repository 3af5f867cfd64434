/** Stand-in for the Pangle ad SDK (not served): never shows an ad; init fails and every load reports an error. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    static final int NO_AD_CODE = 4000;
    static final String NO_AD_MSG = "ad SDK stand-in: no ads";

    private static final TTAdManager AD_MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config) {
    }

    /** Always reports failure, synchronously. */
    public static void start(Callback callback) {
        if (callback != null) {
            callback.fail(NO_AD_CODE, NO_AD_MSG);
        }
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }

    public static boolean isSdkReady() {
        return false;
    }

    public static void updateAdConfig(TTAdConfig config) {
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }
}
