/*
 * Binds SplashActivity's splash container by id. findRequiredViewAsType requires the view to exist
 * and be a FrameLayout, and unbind does nothing.
 */
package com.quamedex.yidan.drawing.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mqmh.xin.sjiawe.R;

public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
