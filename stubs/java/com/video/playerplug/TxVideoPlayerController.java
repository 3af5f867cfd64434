package com.video.playerplug;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for NiceVideoPlayer's TxVideoPlayerController (not served): the title over the video,
 * a pause/play button and a full-screen button.
 */
public class TxVideoPlayerController extends FrameLayout {

    private final TextView title, play, fullScreen;
    private NiceVideoPlayer player;

    public TxVideoPlayerController(Context context) {
        super(context);
        title = text(Gravity.TOP | Gravity.START, "");
        play = text(Gravity.BOTTOM | Gravity.START, "暂停");
        fullScreen = text(Gravity.BOTTOM | Gravity.END, "全屏");
        play.setOnClickListener(v -> {
            if (player.isPlaying()) {
                player.pause();
                play.setText("播放");
            } else {
                player.restart();
                play.setText("暂停");
            }
        });
        fullScreen.setOnClickListener(v -> {
            if (!player.exitFullScreen()) player.enterFullScreen();
        });
    }

    private TextView text(int gravity, String word) {
        TextView view = new TextView(getContext());
        view.setTextColor(Color.WHITE);
        view.setTextSize(16);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setText(word);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    void setNiceVideoPlayer(NiceVideoPlayer player) {
        this.player = player;
    }

    void onFullScreenChanged(boolean full) {
        fullScreen.setText(full ? "退出全屏" : "全屏");
    }
}
