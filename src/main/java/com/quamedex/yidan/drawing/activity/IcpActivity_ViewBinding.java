/*
 * Binds the ICP screen's top bar and progress web view from the inflated layout into the
 * activity's fields, in the form ButterKnife's Unbinder expects.
 */
package com.quamedex.yidan.drawing.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamedex.yidan.drawing.view.ProgressWebView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mqmh.xin.sjiawe.R;

public class IcpActivity_ViewBinding implements Unbinder {
    public IcpActivity_ViewBinding(IcpActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", 
            QMUITopBarLayout.class);

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", 
            ProgressWebView.class);
    }

    /**
     * Nothing is released here, so the activity keeps its view references after unbind.
     */
    @Override
    public void unbind() {
    }

}
