/*
 * Connects each of the nine @BindView fields of Dz3Fragment to its view inside the given root,
 * looked up by id. findRequiredViewAsType fails with the quoted field name when a view is missing
 * or has another type. No listeners are set here, so unbind has nothing to release.
 */
package com.quamedex.yidan.drawing.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import mqmh.xin.sjiawe.R;

public class Dz3Fragment_ViewBinding implements Unbinder {
    /**
     * Writes the target's fields directly, which works only because those fields are
     * package-visible rather than private. The layout must already be inflated into view.
     */
    public Dz3Fragment_ViewBinding(Dz3Fragment dz3Fragment, View view) {
        dz3Fragment.flFeed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        dz3Fragment.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
        dz3Fragment.img = Utils.findRequiredViewAsType(view, R.id.img, "field 'img'", QMUIRadiusImageView2.class);
        dz3Fragment.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        dz3Fragment.img1 = Utils.findRequiredViewAsType(view, R.id.img1, "field 'img1'", QMUIRadiusImageView2.class);
        dz3Fragment.title1 = Utils.findRequiredViewAsType(view, R.id.title1, "field 'title1'", TextView.class);
        dz3Fragment.img2 = Utils.findRequiredViewAsType(view, R.id.img2, "field 'img2'", QMUIRadiusImageView2.class);
        dz3Fragment.title2 = Utils.findRequiredViewAsType(view, R.id.title2, "field 'title2'", TextView.class);
        dz3Fragment.back = Utils.findRequiredViewAsType(view, R.id.back, "field 'back'", ImageView.class);
    }

    @Override
    public void unbind() {
        // This binding keeps no views or listeners of its own.
    }
}
