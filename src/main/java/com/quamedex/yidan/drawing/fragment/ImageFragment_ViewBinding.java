/*
 * Binds ImageFragment's annotated fields to views in the inflated layout and wires the tool
 * button's click to onClick. Each lookup uses Butter Knife's required-view helpers, which throw
 * with the quoted description if an id is missing or the view has the wrong type. unbind detaches
 * only the tool button's listener and drops the stored reference to it.
 */
package com.quamedex.yidan.drawing.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import mqmh.xin.sjiawe.R;

public class ImageFragment_ViewBinding implements Unbinder {
    private View qibToolView;

    public ImageFragment_ViewBinding(ImageFragment target, View source) {
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.funList = Utils.findRequiredViewAsType(source, R.id.funList, "field 'funList'", RecyclerView.class);
        // The tool button is both a field and a click target, so it is found once, then cast and
        // kept in qibToolView for unbind.
        View view = Utils.findRequiredView(source, R.id.qib_tool, "field 'qibTool' and method 'onClick'");
        target.qibTool = Utils.castView(view, R.id.qib_tool, "field 'qibTool'", QMUIAlphaImageButton.class);
        this.qibToolView = view;
        // The debouncing listener drops a click that follows another too quickly, then passes the
        // view to onClick, which checks its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
        target.qibSearch = Utils.findRequiredViewAsType(source, R.id.qib_search, "field 'qibSearch'", QMUIAlphaImageButton.class);
        target.qib1 = Utils.findRequiredViewAsType(source, R.id.qib1, "field 'qib1'", TextView.class);
        target.qib2 = Utils.findRequiredViewAsType(source, R.id.qib2, "field 'qib2'", TextView.class);
        target.qib3 = Utils.findRequiredViewAsType(source, R.id.qib3, "field 'qib3'", TextView.class);
        target.qib4 = Utils.findRequiredViewAsType(source, R.id.qib4, "field 'qib4'", TextView.class);
        target.qib5 = Utils.findRequiredViewAsType(source, R.id.qib5, "field 'qib5'", TextView.class);
        target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", QMUIRadiusImageView2.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    }

    @Override
    public void unbind() {
        // The listener is cleared first so the button no longer calls into the fragment, then the
        // reference is dropped.
        qibToolView.setOnClickListener(null);
        qibToolView = null;
    }
}
