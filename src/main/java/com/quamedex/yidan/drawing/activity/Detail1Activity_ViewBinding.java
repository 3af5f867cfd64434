/*
 * Assigns the top bar and the ProgressWebView of a Detail1Activity by id and expected type under
 * the root view. The lookup fails if either view is absent. unbind() leaves the fields set.
 */
package com.quamedex.yidan.drawing.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamedex.yidan.drawing.view.ProgressWebView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mqmh.xin.sjiawe.R;

public class Detail1Activity_ViewBinding implements Unbinder {
    public Detail1Activity_ViewBinding(Detail1Activity detail1Activity, View view) {
        detail1Activity.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        detail1Activity.webView = Utils.findRequiredViewAsType(view, R.id.webView, "field 'webView'", ProgressWebView.class);
    }

    @Override
    public void unbind() {
    }
}
