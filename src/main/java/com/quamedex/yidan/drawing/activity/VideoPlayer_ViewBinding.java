/*
 * Binds VideoPlayer's top bar, video player and banner container by id. The top bar's id here is
 * topbar, not topBar as in TypesActivity. Each lookup fails if the view is missing or mistyped,
 * and unbind does nothing.
 */
package com.quamedex.yidan.drawing.activity;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.video.playerplug.NiceVideoPlayer;

import mqmh.xin.sjiawe.R;

public class VideoPlayer_ViewBinding implements Unbinder {
  public VideoPlayer_ViewBinding(VideoPlayer target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", NiceVideoPlayer.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
  }
}
