/** Stand-in for Umeng analytics (not served): records nothing; every call is a no-op. */
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onPause(Context context) {
    }

    public static void onResume(Context context) {
    }

    public enum PageMode {
        AUTO,
        MANUAL
    }
}
