package com.quamedex.yidan.drawing.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mqmh.xin.sjiawe.R;

public class MoreArticleActivity_ViewBinding implements Unbinder {
    public MoreArticleActivity_ViewBinding(MoreArticleActivity moreActivity, View view) {
        moreActivity.topBar = c_2.c(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        moreActivity.list1 = c_2.c(view, R.id.list1, "field 'list1'", RecyclerView.class);
        moreActivity.bannerView = c_2.c(view, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    }
}
