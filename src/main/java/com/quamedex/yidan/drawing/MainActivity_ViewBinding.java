/*
 * View binding for MainActivity that ButterKnife.bind(this) in BaseActivity finds by its class
 * name. The constructor looks up the pager, the tab strip and the banner frame in the inflated
 * layout and writes them into the activity's package-visible fields. It fails if any of those
 * views is missing or has another type.
 */
package com.quamedex.yidan.drawing;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mqmh.xin.sjiawe.R;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity_ViewBinding(MainActivity target, View source) {
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", QMUIViewPager.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.flBanner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'flBanner'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
