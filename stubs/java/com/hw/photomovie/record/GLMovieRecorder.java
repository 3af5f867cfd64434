/*
 * Turns the renderer's movie into one ffmpeg command run through RxFFmpeg instead of drawing
 * frames. Each picture is looped for one slide, scaled and padded into the frame, and chained to
 * the next by xfade. The result passes through the filter and is encoded with libx264. startRecord
 * needs setDataSource first, and configOutput before it to set the frame size and output path.
 */
package com.hw.photomovie.record;

import android.content.Context;

import com.hw.photomovie.PhotoMovie;
import com.hw.photomovie.model.PhotoSource;
import com.hw.photomovie.moviefilter.IMovieFilter;
import com.hw.photomovie.render.GLSurfaceMovieRenderer;

import java.util.Locale;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * Stand-in for PhotoMovie's GLMovieRecorder (not served; the original encodes OpenGL frames):
 * writes the movie as an H.264 mp4 with the machine's ffmpeg (Debian's package): each picture
 * fitted into the frame for 3 s, the next coming in by the movie type's transition, through the
 * renderer's filter, with the music (if set) as AAC. Listeners are called on the main thread.
 */
public class GLMovieRecorder {

    public interface OnRecordListener {
        void onRecordProgress(int recordedDuration, int totalDuration);

        void onRecordFinish(boolean success);
    }

    private static final int SLIDE_MS = 3000, TRANSITION_MS = 800;
    private int width, height, bitRate, frameRate, iFrameInterval;
    private String outputPath, music;
    private GLSurfaceMovieRenderer renderer;
    private Exception audioRecordException;

    public GLMovieRecorder(Context context) {
    }

    public void configOutput(int width, int height, int bitRate, int frameRate, int iFrameInterval, String outputPath) {
        this.width = width > 0 ? width / 2 * 2 : 720;
        this.height = height > 0 ? height / 2 * 2 : 1280;
        this.bitRate = bitRate;
        this.frameRate = frameRate;
        this.iFrameInterval = iFrameInterval;
        this.outputPath = outputPath;
    }

    public void setMusic(String path) {
        music = path;
    }

    public void setDataSource(GLSurfaceMovieRenderer renderer) {
        this.renderer = renderer;
    }

    /** The error of a recording with music that failed, or null. */
    public Exception getAudioRecordException() {
        return audioRecordException;
    }

    public void startRecord(OnRecordListener listener) {
        PhotoMovie<?> movie = renderer.getPhotoMovie();
        PhotoSource source = movie.getPhotoSource();
        int n = source.getSourceSize();
        // Slides overlap by one transition, so three pictures give 3*3000 - 2*800 = 7400 ms, with
        // xfade offsets at 2.200 s and 4.400 s.
        int total = n * SLIDE_MS - Math.max(0, n - 1) * TRANSITION_MS;
        RxFFmpegCommandList cmd = new RxFFmpegCommandList().append("-y");
        StringBuilder graph = new StringBuilder();
        for (int i = 0; i < n; i++) {
            cmd.append("-loop").append("1").append("-t").append(seconds(SLIDE_MS)).append("-i").append(source.get(i).getUri());
            graph.append(String.format(Locale.ROOT, "[%d:v]scale=%d:%d:force_original_aspect_ratio=decrease,"
                    + "pad=%d:%d:(ow-iw)/2:(oh-ih)/2,setsar=1,fps=%d,format=yuv420p[v%d];", i, width, height, width, height, frameRate, i));
        }
        String last = "[v0]";
        for (int i = 1; i < n; i++) {
            graph.append(last).append(String.format(Locale.ROOT, "[v%d]xfade=transition=%s:duration=%s:offset=%s[x%d];",
                    i, movie.getType().transition, seconds(TRANSITION_MS), seconds(i * (SLIDE_MS - TRANSITION_MS)), i));
            last = "[x" + i + "]";
        }
        IMovieFilter filter = renderer.getMovieFilter();
        graph.append(last).append(filter == null ? "null" : filter.ffmpegFilter()).append(",format=yuv420p[v]");
        if (music != null) cmd.append("-i").append(music);
        cmd.append("-filter_complex").append(graph.toString()).append("-map").append("[v]");
        if (music != null) cmd.append("-map").append(n + ":a").append("-c:a").append("aac");
        cmd.append("-c:v").append("libx264").append("-b:v").append(String.valueOf(bitRate))
                .append("-g").append(String.valueOf(frameRate * iFrameInterval)).append("-t").append(seconds(total))
                .append(outputPath);
        audioRecordException = null;
        RxFFmpegInvoke.getInstance().runCommandRxJava(cmd.build()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxFFmpegSubscriber() {
                    @Override
                    public void onFinish() {
                        listener.onRecordFinish(true);
                    }

                    @Override
                    public void onProgress(int progress, long progressTime) {
                        listener.onRecordProgress((int) Math.min(total, progressTime / 1000), total);
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(String message) {
                        if (music != null) audioRecordException = new Exception(message);
                        listener.onRecordFinish(false);
                    }
                });
    }

    private static String seconds(int ms) {
        return String.format(Locale.ROOT, "%.3f", ms / 1000f);
    }
}
