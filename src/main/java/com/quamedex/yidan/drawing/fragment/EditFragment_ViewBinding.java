/*
 * Binds EditFragment's feed container and grid, and routes clicks on the five buttons qib1 to qib4
 * and qib_add to its onClick. Each button gets its own DebouncingOnClickListener, the Butter Knife
 * listener that ignores clicks arriving in quick succession. The button views are kept in fields
 * only so that unbind can detach the listeners and drop the references.
 */
package com.quamedex.yidan.drawing.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mqmh.xin.sjiawe.R;

public class EditFragment_ViewBinding implements Unbinder {
    /**
     * Kept only for unbind. The fragment itself has no fields for these buttons.
     */
    private View qib1View;
    private View qib2View;
    private View qib3View;
    private View qib4View;
    private View qibAddView;

    /**
     * editFragment is final because each anonymous listener captures it. All five buttons call the
     * same onClick, which tells them apart by view id.
     */
    public EditFragment_ViewBinding(final EditFragment editFragment, View view) {
        editFragment.flFeed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        editFragment.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
        // The description string appears in the failure message if the layout lacks this id.
        this.qib1View = Utils.findRequiredView(view, R.id.qib1, "method 'onClick'");
        this.qib1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                editFragment.onClick(view);
            }
        });
        this.qib2View = Utils.findRequiredView(view, R.id.qib2, "method 'onClick'");
        this.qib2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                editFragment.onClick(view);
            }
        });
        this.qib3View = Utils.findRequiredView(view, R.id.qib3, "method 'onClick'");
        this.qib3View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                editFragment.onClick(view);
            }
        });
        this.qib4View = Utils.findRequiredView(view, R.id.qib4, "method 'onClick'");
        this.qib4View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                editFragment.onClick(view);
            }
        });
        this.qibAddView = Utils.findRequiredView(view, R.id.qib_add, "method 'onClick'");
        this.qibAddView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                editFragment.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Release the click listeners set in the constructor.
        qib1View.setOnClickListener(null);
        // Nulling the reference stops the binding from holding the view after unbind.
        qib1View = null;
        qib2View.setOnClickListener(null);
        qib2View = null;
        qib3View.setOnClickListener(null);
        qib3View = null;
        qib4View.setOnClickListener(null);
        qib4View = null;
        qibAddView.setOnClickListener(null);
        qibAddView = null;
    }
}
