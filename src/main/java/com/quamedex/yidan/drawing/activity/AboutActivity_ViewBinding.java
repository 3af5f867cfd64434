/*
 * Fills AboutActivity's three view fields from an inflated layout; findRequiredViewAsType throws
 * if an id is absent or the view has another type.
 */
package com.quamedex.yidan.drawing.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mqmh.xin.sjiawe.R;

public class AboutActivity_ViewBinding implements Unbinder {

    /**
     * source is the root view searched for each id, and the quoted description names the field in
     * the error message when a lookup fails.
     */
    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
        target.id = Utils.findRequiredViewAsType(source, R.id.id, "field 'id'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
