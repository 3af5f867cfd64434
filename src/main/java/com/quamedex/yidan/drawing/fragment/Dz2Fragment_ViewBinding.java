/*
 * Assigns Dz2Fragment's six @BindView fields by finding each id in the root view the caller
 * passes. findRequiredViewAsType throws if an id is absent or its view has another type, and it
 * names the field from the quoted text.
 */
package com.quamedex.yidan.drawing.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import mqmh.xin.sjiawe.R;

public class Dz2Fragment_ViewBinding implements Unbinder {
    public Dz2Fragment_ViewBinding(Dz2Fragment target, View source) {
        target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        target.btnList = Utils.findRequiredViewAsType(source, R.id.btnList, "field 'btnList'", RecyclerView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
        target.qibSearch = Utils.findRequiredViewAsType(source, R.id.qib_search, "field 'qibSearch'", QMUIAlphaImageButton.class);
        target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rv2'", RecyclerView.class);
    }

    /**
     * No listeners are set here, so unbind has nothing to undo, because the fragment attaches its
     * click handlers in its own initViews.
     */
    @Override
    public void unbind() {
    }
}
