/*
 * Plays a single video. The title and url extras set by start configure the top bar and a
 * NiceVideoPlayer with a TxVideoPlayerController, and playback begins as soon as the views are set
 * up. The shared NiceVideoPlayerManager player is released in both onStop and onDestroy, so
 * leaving the screen stops playback. Back first leaves full screen before the activity closes.
 */
package com.quamedex.yidan.drawing.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.quamedex.yidan.drawing.ads.AdBaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.video.playerplug.NiceVideoPlayer;
import com.video.playerplug.NiceVideoPlayerManager;
import com.video.playerplug.TxVideoPlayerController;

import mqmh.xin.sjiawe.R;

public class VideoPlayer extends AdBaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.video_player)
    NiceVideoPlayer videoPlayer;

    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_player;
    }

    @Override
    protected void initViews() {
        initPlayer();
    }

    /**
     * 初始化指定参数播放器
     */
    private void initPlayer() {
        // Both extras come from start; opening this activity another way leaves them null.
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        topBar.setTitle(title);
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);

        videoPlayer.setPlayerType(222);
        videoPlayer.setUp(url, null);
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(title);
        // The controller must be attached before start so that it receives the title and playback
        // controls.
        videoPlayer.setController(controller);
        videoPlayer.start();
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void doOnBackPressed() {
        // While videoPlayer.isFullScreen() is true, back is consumed by exitFullScreen() and the
        // activity stays open.
        if (videoPlayer != null && videoPlayer.isFullScreen()) {
            videoPlayer.exitFullScreen();
            return;
        }
        super.doOnBackPressed();
    }

    @Override
    protected void onDestroy() {
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Released as soon as the screen is hidden, not only when it is destroyed.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    /**
     * Packs the title and url under the keys that initPlayer reads.
     */
    public static void start(Context c, String title, String url) {
        Intent i = new Intent(c, VideoPlayer.class);
        i.putExtra("title", title);
        i.putExtra("url", url);
        c.startActivity(i);
    }
}
