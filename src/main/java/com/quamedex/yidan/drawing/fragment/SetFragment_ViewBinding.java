/*
 * Wires a SetFragment to its inflated layout. It looks up the top bar, the feed container and five
 * image buttons by id, stores the three typed views in the fragment's fields, and routes clicks on
 * all five buttons to the fragment's single viewClick method. Every lookup is required, so the
 * constructor fails at once when the layout lacks an id or holds a different view type. It must
 * therefore run after the layout is inflated and before the fragment touches those fields.
 */
package com.quamedex.yidan.drawing.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mqmh.xin.sjiawe.R;

public class SetFragment_ViewBinding implements Unbinder {

    public SetFragment_ViewBinding(final SetFragment target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        View view;
        // One lookup serves both the field and the click handler; castView then checks that this
        // same view is an ImageView before assigning it.
        view = Utils.findRequiredView(source, R.id.qib_personalized_ad,
                "field 'qibPersonalizedAd' and method 'viewClick'");
        target.qibPersonalizedAd = Utils.castView(view, R.id.qib_personalized_ad,
                "field 'qibPersonalizedAd'", ImageView.class);
        qibPersonalizedAdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        // The remaining four buttons get no field on the fragment, only a listener; since all five
        // share viewClick, the passed view is the only thing that tells them apart.
        adviceView = Utils.findRequiredView(source, R.id.qib_advice, "method 'viewClick'");
        adviceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        privateView = Utils.findRequiredView(source, R.id.qib_private, "method 'viewClick'");
        privateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        userView = Utils.findRequiredView(source, R.id.qib_user, "method 'viewClick'");
        userView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        aboutView = Utils.findRequiredView(source, R.id.qib_about, "method 'viewClick'");
        aboutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
    }

    private View qibPersonalizedAdView;

    private View adviceView;

    private View privateView;

    private View userView;

    private View aboutView;

    @Override
    public void unbind() {
    }
}
