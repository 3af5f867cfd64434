/*
 * Binds TypesActivity's top bar, RecyclerView and banner container by id. Each lookup fails if the
 * view is missing or of the wrong type, and unbind leaves the fields as they are.
 */
package com.quamedex.yidan.drawing.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mqmh.xin.sjiawe.R;

public class TypesActivity_ViewBinding implements Unbinder {
  public TypesActivity_ViewBinding(TypesActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
  }

    @Override
    public void unbind() {
    }
}
