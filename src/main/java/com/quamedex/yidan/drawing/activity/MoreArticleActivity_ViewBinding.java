/*
 * Assigns the three annotated view fields of MoreArticleActivity from the given root view;
 * findRequiredViewAsType fails with the field name in its message if a view is missing or of the
 * wrong type.
 */
package com.quamedex.yidan.drawing.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mqmh.xin.sjiawe.R;

public class MoreArticleActivity_ViewBinding implements Unbinder {
    public MoreArticleActivity_ViewBinding(MoreArticleActivity moreActivity, View view) {
        moreActivity.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        moreActivity.list1 = Utils.findRequiredViewAsType(view, R.id.list1, "field 'list1'", RecyclerView.class);
        moreActivity.bannerView = Utils.findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    }

    /**
     * unbind does nothing, so the fields keep their views after it is called.
     */
    @Override
    public void unbind() {
    }
}
