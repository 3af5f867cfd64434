package io.microshow.rxffmpeg;

import org.reactivestreams.Subscription;

import io.reactivex.rxjava3.core.FlowableSubscriber;

/**
 * Stand-in for RxFFmpeg's RxFFmpegSubscriber (not served): takes a run's progress, end, failure
 * and cancelling as four hooks.
 */
public abstract class RxFFmpegSubscriber implements FlowableSubscriber<RxFFmpegProgress> {

    private Subscription subscription;

    public abstract void onFinish();

    public abstract void onProgress(int progress, long progressTime);

    public abstract void onCancel();

    public abstract void onError(String message);

    /** Stops the run (ffmpeg is ended) and reports it through onCancel. */
    public void dispose() {
        subscription.cancel();
        onCancel();
    }

    @Override
    public void onSubscribe(Subscription s) {
        subscription = s;
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(RxFFmpegProgress progress) {
        onProgress(progress.progress, progress.progressTime);
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    @Override
    public void onError(Throwable t) {
        onError(t.getMessage());
    }
}
