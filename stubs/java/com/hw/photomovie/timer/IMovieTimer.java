package com.hw.photomovie.timer;

/** Stand-in for PhotoMovie's IMovieTimer (not served): only its listener of a movie's playing. */
public interface IMovieTimer {

    interface MovieListener {
        void onMovieUpdate(int elapsedTime);

        void onMovieStarted();

        void onMoviePaused();

        void onMovieResumed();

        void onMovieEnded();
    }
}
