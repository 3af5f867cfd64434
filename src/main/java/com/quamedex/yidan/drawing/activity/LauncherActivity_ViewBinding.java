/*
 * Assigns the launcher's splash container from the layout to the activity's field, so ad views can
 * be shown in it.
 */
package com.quamedex.yidan.drawing.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mqmh.xin.sjiawe.R;

public class LauncherActivity_ViewBinding implements Unbinder {
    public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
        target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, 
            "field 'mSplashContainer'", FrameLayout.class);
    }

    /**
     * Does nothing; the container reference stays on the activity.
     */
    @Override
    public void unbind() {
    }

}
