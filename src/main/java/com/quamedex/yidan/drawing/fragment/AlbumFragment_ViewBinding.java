/*
 * Binds AlbumFragment's six @BindView fields by finding each id in the given root view and
 * assigning the view to the fragment's field.
 */
package com.quamedex.yidan.drawing.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.youth.banner.Banner;
import com.youth.banner.indicator.DrawableIndicator;

import mqmh.xin.sjiawe.R;

public class AlbumFragment_ViewBinding implements Unbinder {
    public AlbumFragment_ViewBinding(AlbumFragment target, View source) {
        // findRequiredViewAsType throws if the id is missing from source or the view has another
        // type, and the quoted text names the field in that error.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", DrawableIndicator.class);
        target.qibAdd = Utils.findRequiredViewAsType(source, R.id.qib_add, "field 'qibAdd'", QMUIAlphaImageButton.class);
        target.emptyIc = Utils.findRequiredViewAsType(source, R.id.empty_ic, "field 'emptyIc'", ImageView.class);
    }

    /**
     * No listeners are set in this class, so there is nothing to detach.
     */
    @Override
    public void unbind() {
    }
}
