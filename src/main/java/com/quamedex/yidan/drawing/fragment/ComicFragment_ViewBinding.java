/*
 * Finds ComicFragment's four @BindView views by id in the root view and assigns them to its
 * fields. A missing id or a view of the wrong type makes findRequiredViewAsType throw.
 */
package com.quamedex.yidan.drawing.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import mqmh.xin.sjiawe.R;

public class ComicFragment_ViewBinding implements Unbinder {
    public ComicFragment_ViewBinding(ComicFragment target, View source) {
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", QMUIRadiusImageView2.class);
        target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
        target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    }

    /**
     * No listeners are set here, so unbind has nothing to detach.
     */
    @Override
    public void unbind() {
    }
}
