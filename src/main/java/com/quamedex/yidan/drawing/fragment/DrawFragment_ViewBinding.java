/*
 * Binds flFeed and gives qib1 a click listener that forwards to DrawFragment.onClick. The qib1
 * view is kept in a field so that unbind can remove that listener.
 */
package com.quamedex.yidan.drawing.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mqmh.xin.sjiawe.R;

public class DrawFragment_ViewBinding implements Unbinder {
    private View qib1View;

    public DrawFragment_ViewBinding(final DrawFragment target, View source) {
        target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);

        View qib1 = Utils.findRequiredView(source, R.id.qib1, "method 'onClick'");
        this.qib1View = qib1;
        // DebouncingOnClickListener drops taps that arrive right after one it has just handled, so
        // a quick double tap calls onClick once.
        qib1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        qib1View.setOnClickListener(null);
        qib1View = null;
    }
}
