/*
 * Bridges one RxFFmpeg run to a Listener. The finish, progress and error callbacks go through
 * post(), which forwards them to the UI thread only while the weakly held activity exists and is
 * neither finishing nor destroyed, and otherwise disposes the run. setListener has to be called
 * before the run emits, because every callback dereferences listener without a null check.
 */
package com.quamedex.yidan.drawing.util;

import android.app.Activity;

import java.lang.ref.WeakReference;

import io.microshow.rxffmpeg.RxFFmpegSubscriber;

/**
 * Hands an ffmpeg run's progress and end to the listener on the activity's main thread. A run
 * whose activity has closed is stopped and reported as cancelled.
 */
public class FfmpegSubscriber extends RxFFmpegSubscriber {

    /**
     * Weak, so a long run does not keep a closed activity in memory.
     */
    private final WeakReference<Activity> activity;
    private Listener listener;

    public FfmpegSubscriber(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onFinish() {
        // The fixed text is what the listener receives as the success message.
        post(() -> listener.onSuccess("完成"));
    }

    @Override
    public void onProgress(int progress, long progressTime) {
        post(() -> listener.onProgress(progress));
    }

    @Override
    public void onCancel() {
        // Called directly, not through post(), so cancel() runs on the thread RxFFmpeg reports
        // from and also after the activity is gone.
        listener.cancel();
    }

    @Override
    public void onError(String message) {
        // The one message fills both the error-code and the error-text arguments.
        post(() -> listener.onError(message, message));
    }

    private void post(Runnable callback) {
        Activity host = activity.get();
        if (host == null || host.isFinishing() || host.isDestroyed()) {
            // The pending callback is dropped along with the run.
            dispose();
        } else {
            host.runOnUiThread(callback);
        }
    }

    public interface Listener {
        void onSuccess(String msg);

        void onError(String errorCode, String errorMsg);

        void onProgress(int progress);

        void cancel();
    }
}
