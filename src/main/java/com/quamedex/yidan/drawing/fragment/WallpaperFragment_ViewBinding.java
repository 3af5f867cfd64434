/*
 * Fills WallpaperFragment's nine view fields from the inflated view, checking each view's type as
 * it is found.
 */
package com.quamedex.yidan.drawing.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamedex.yidan.drawing.view.RecyclerCoverFlow;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import mqmh.xin.sjiawe.R;

public class WallpaperFragment_ViewBinding implements Unbinder {

    /**
     * Every lookup is required: a missing id, or a view of another type, throws at once and names
     * the field, so all nine ids must exist in the layout with the types given here.
     */
    public WallpaperFragment_ViewBinding(WallpaperFragment target, View view) {
        target.flFeed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        target.checkList = Utils.findRequiredViewAsType(view, R.id.checkList, "field 'checkList'", RecyclerView.class);
        target.search = Utils.findRequiredViewAsType(view, R.id.search, "field 'search'", EditText.class);
        target.qibSearch = Utils.findRequiredViewAsType(view, R.id.qib_search, "field 'qibSearch'", QMUIAlphaImageButton.class);
        target.rcf = Utils.findRequiredViewAsType(view, R.id.rcf, "field 'rcf'", RecyclerCoverFlow.class);
        target.qibMore = Utils.findRequiredViewAsType(view, R.id.qib_more, "field 'qibMore'", QMUIAlphaImageButton.class);
        target.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
        target.qib2 = Utils.findRequiredViewAsType(view, R.id.qib2, "field 'qib2'", QMUIAlphaImageButton.class);
        target.qib3 = Utils.findRequiredViewAsType(view, R.id.qib3, "field 'qib3'", QMUIAlphaImageButton.class);
    }

    @Override
    public void unbind() {
    }
}
