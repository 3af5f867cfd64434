package io.microshow.rxffmpeg;

/**
 * Stand-in for RxFFmpeg's RxFFmpegProgress (not served): how far a run is, in percent of the
 * inputs' length, and the output time reached, in microseconds.
 */
public class RxFFmpegProgress {

    public final int progress;
    public final long progressTime;

    public RxFFmpegProgress(int progress, long progressTime) {
        this.progress = progress;
        this.progressTime = progressTime;
    }
}
