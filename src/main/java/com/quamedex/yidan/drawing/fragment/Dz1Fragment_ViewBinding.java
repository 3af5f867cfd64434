/*
 * Assigns Dz1Fragment's four @BindView fields by finding each id in the root view. The fragment
 * sets its own click listeners in initViews, not here.
 */
package com.quamedex.yidan.drawing.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import mqmh.xin.sjiawe.R;

public class Dz1Fragment_ViewBinding implements Unbinder {
    public Dz1Fragment_ViewBinding(Dz1Fragment target, View source) {
        target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.qibAdd = Utils.findRequiredViewAsType(source, R.id.qib_add, "field 'qibAdd'", QMUIAlphaImageButton.class);
        target.qib1 = Utils.findRequiredViewAsType(source, R.id.qib1, "field 'qib1'", ImageView.class);
    }

    /**
     * No listeners are attached in this class, so nothing needs detaching.
     */
    @Override
    public void unbind() {
    }
}
