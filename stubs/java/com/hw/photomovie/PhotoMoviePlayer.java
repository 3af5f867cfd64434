package com.hw.photomovie;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hw.photomovie.render.GLSurfaceMovieRenderer;
import com.hw.photomovie.timer.IMovieTimer;

/**
 * Stand-in for PhotoMovie's PhotoMoviePlayer (not served; the original plays the movie with OpenGL
 * and its music): keeps the movie and the play state and reports them through its listeners; it
 * shows no frames and plays no music.
 */
public class PhotoMoviePlayer {

    public interface OnPreparedListener {
        void onPreparing(PhotoMoviePlayer player, float progress);

        void onPrepared(PhotoMoviePlayer player, int prepared, int total);

        void onError(PhotoMoviePlayer player);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private GLSurfaceMovieRenderer renderer;
    private IMovieTimer.MovieListener movieListener;
    private OnPreparedListener onPreparedListener;
    private PhotoMovie<?> photoMovie;
    private boolean prepared, playing;

    public PhotoMoviePlayer(Context context) {
    }

    public void setMovieRenderer(GLSurfaceMovieRenderer renderer) {
        this.renderer = renderer;
    }

    public void setMovieListener(IMovieTimer.MovieListener movieListener) {
        this.movieListener = movieListener;
    }

    public void setLoop(boolean loop) {
    }

    public void setOnPreparedListener(OnPreparedListener onPreparedListener) {
        this.onPreparedListener = onPreparedListener;
    }

    public void setDataSource(PhotoMovie<?> photoMovie) {
        this.photoMovie = photoMovie;
        prepared = false;
        if (renderer != null) renderer.setPhotoMovie(photoMovie);
    }

    public void setMusic(String path) {
    }

    /** Reports on the main thread: onPrepared when the movie has pictures, else onError. */
    public void prepare() {
        handler.post(() -> {
            int total = photoMovie == null ? 0 : photoMovie.getPhotoSource().getSourceSize();
            if (onPreparedListener == null) return;
            if (total == 0) {
                onPreparedListener.onError(this);
                return;
            }
            prepared = true;
            onPreparedListener.onPreparing(this, 1f);
            onPreparedListener.onPrepared(this, total, total);
        });
    }

    public void start() {
        if (!prepared || playing) return;
        playing = true;
        if (movieListener != null) movieListener.onMovieStarted();
    }

    public void pause() {
        if (!playing) return;
        playing = false;
        if (movieListener != null) movieListener.onMoviePaused();
    }

    public void stop() {
        boolean wasPlaying = playing;
        prepared = playing = false;
        if (wasPlaying && movieListener != null) movieListener.onMovieEnded();
    }

    /** Stops the movie and lets go of its renderer, movie and listeners. */
    public void release() {
        stop();
        renderer = null;
        movieListener = null;
        onPreparedListener = null;
        photoMovie = null;
    }

    public boolean isPlaying() {
        return playing;
    }
}
