/*
 * Assigns TuseFragment's feed container and its two entry images from the inflated view; each
 * lookup throws if the id is missing or the view has another type.
 */
package com.quamedex.yidan.drawing.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mqmh.xin.sjiawe.R;

public class TuseFragment_ViewBinding implements Unbinder {

    public TuseFragment_ViewBinding(TuseFragment target, View view) {
        target.flFeed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        target.qib1 = Utils.findRequiredViewAsType(view, R.id.qib1, "field 'qib1'", ImageView.class);
        target.qib2 = Utils.findRequiredViewAsType(view, R.id.qib2, "field 'qib2'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
