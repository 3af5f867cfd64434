/*
 * Assigns ZixunFragment's banner container, header image, two titles and article grid from the
 * inflated view.
 */
package com.quamedex.yidan.drawing.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mqmh.xin.sjiawe.R;

public class ZixunFragment_ViewBinding implements Unbinder {

    /**
     * Each required lookup throws when the id is absent or the view's type differs, so after
     * binding ZixunFragment can use these fields without null checks.
     */
    public ZixunFragment_ViewBinding(ZixunFragment target, View view) {
        target.flFeed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        target.img1 = Utils.findRequiredViewAsType(view, R.id.img1, "field 'img1'", ImageView.class);
        target.title1 = Utils.findRequiredViewAsType(view, R.id.title1, "field 'title1'", TextView.class);
        target.title2 = Utils.findRequiredViewAsType(view, R.id.title2, "field 'title2'", TextView.class);
        target.rv1 = Utils.findRequiredViewAsType(view, R.id.rv1, "field 'rv1'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
