/*
 * Looks up Page2Fragment's pager, tab list and banner container in the inflated layout with Butter
 * Knife's required-view helpers, which throw if an id is missing or of the wrong type; unbind does
 * nothing.
 */
package com.quamedex.yidan.drawing.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIViewPager;

import mqmh.xin.sjiawe.R;

public class Page2Fragment_ViewBinding implements Unbinder {
    public Page2Fragment_ViewBinding(Page2Fragment target, View source) {
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", QMUIViewPager.class);
        target.btnList = Utils.findRequiredViewAsType(source, R.id.btnList, "field 'btnList'", RecyclerView.class);
        target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
