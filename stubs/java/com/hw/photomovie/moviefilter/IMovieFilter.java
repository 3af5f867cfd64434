package com.hw.photomovie.moviefilter;

/**
 * Stand-in for PhotoMovie's movie filter (not served; the original is an OpenGL shader): the
 * ffmpeg video filter that does the same work on a recording.
 */
public interface IMovieFilter {

    String ffmpegFilter();
}
