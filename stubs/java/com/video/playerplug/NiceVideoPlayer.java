package com.video.playerplug;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.util.Map;

/**
 * Stand-in for NiceVideoPlayer (not served; the original plays through IjkPlayer or MediaPlayer on
 * a TextureView): the platform's VideoView with the controller over it; full screen moves both into
 * the window's content view.
 */
public class NiceVideoPlayer extends FrameLayout {

    private final FrameLayout container;
    private final VideoView videoView;
    private TxVideoPlayerController controller;
    private String url;
    private Map<String, String> headers;
    private boolean fullScreen;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new FrameLayout(context);
        container.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        container.addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        addView(container, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /** The stand-in always plays with the platform's MediaPlayer. */
    public void setPlayerType(int playerType) {
    }

    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public void setController(TxVideoPlayerController controller) {
        if (this.controller != null) container.removeView(this.controller);
        this.controller = controller;
        controller.setNiceVideoPlayer(this);
        container.addView(controller, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void start() {
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        if (headers == null) videoView.setVideoURI(Uri.parse(url));
        else videoView.setVideoURI(Uri.parse(url), headers);
        videoView.start();
    }

    boolean isPlaying() {
        return videoView.isPlaying();
    }

    void pause() {
        videoView.pause();
    }

    void restart() {
        videoView.start();
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * Going full screen here only moves the views into the content view; it neither turns the
     * activity to landscape nor hides the action bar, as NiceVideoPlayer does.
     */
    void enterFullScreen() {
        if (fullScreen) return;
        removeView(container);
        ((ViewGroup) getRootView().findViewById(android.R.id.content))
                .addView(container, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        fullScreen = true;
        if (controller != null) controller.onFullScreenChanged(true);
    }

    /** Returns false when the player was not full screen. */
    public boolean exitFullScreen() {
        if (!fullScreen) return false;
        ((ViewGroup) container.getParent()).removeView(container);
        addView(container, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        fullScreen = false;
        if (controller != null) controller.onFullScreenChanged(false);
        return true;
    }

    public void release() {
        exitFullScreen();
        videoView.stopPlayback();
    }
}
