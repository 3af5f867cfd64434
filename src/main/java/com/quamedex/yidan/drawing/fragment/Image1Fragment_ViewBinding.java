/*
 * Binds Image1Fragment's two lists, the search box and its button, the five shortcut TextViews and
 * the tool button. Only tool-button clicks are routed here, to onClick through a debouncing
 * listener. The shortcut and search buttons get their listeners from Image1Fragment's initViews
 * instead. The tool view is looked up once and used twice: castView types it for the qibTool
 * field, and the untyped reference is kept so unbind can clear its listener.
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

import mqmh.xin.sjiawe.R;

public class Image1Fragment_ViewBinding implements Unbinder {
    /**
     * The only view this binding holds, because it is the only one given a listener here.
     */
    private View qibToolView;

    public Image1Fragment_ViewBinding(final Image1Fragment image1Fragment, View view) {
        image1Fragment.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
        image1Fragment.funList = Utils.findRequiredViewAsType(view, R.id.funList, "field 'funList'", RecyclerView.class);
        // One lookup serves both the field and the click binding, so the failure message names
        // both.
        View toolView = Utils.findRequiredView(view, R.id.qib_tool, "field 'qibTool' and method 'onClick'");
        // castView fails with the quoted field name if the view is not a QMUIAlphaImageButton.
        image1Fragment.qibTool = Utils.castView(toolView, R.id.qib_tool, "field 'qibTool'", QMUIAlphaImageButton.class);
        this.qibToolView = toolView;
        this.qibToolView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                image1Fragment.onClick(view);
            }
        });
        image1Fragment.search = Utils.findRequiredViewAsType(view, R.id.search, "field 'search'", EditText.class);
        image1Fragment.qibSearch = Utils.findRequiredViewAsType(view, R.id.qib_search, "field 'qibSearch'", QMUIAlphaImageButton.class);
        image1Fragment.qib1 = Utils.findRequiredViewAsType(view, R.id.qib1, "field 'qib1'", TextView.class);
        image1Fragment.qib2 = Utils.findRequiredViewAsType(view, R.id.qib2, "field 'qib2'", TextView.class);
        image1Fragment.qib3 = Utils.findRequiredViewAsType(view, R.id.qib3, "field 'qib3'", TextView.class);
        image1Fragment.qib4 = Utils.findRequiredViewAsType(view, R.id.qib4, "field 'qib4'", TextView.class);
        image1Fragment.qib5 = Utils.findRequiredViewAsType(view, R.id.qib5, "field 'qib5'", TextView.class);
    }

    @Override
    public void unbind() {
        // Release the click listener set in the constructor.
        qibToolView.setOnClickListener(null);
        // Dropping the reference stops the binding from holding the view after unbind.
        qibToolView = null;
    }
}
