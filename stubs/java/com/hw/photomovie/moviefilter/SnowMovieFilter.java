package com.hw.photomovie.moviefilter;

/** Stand-in for PhotoMovie's SnowMovieFilter (not served): falling grain, like snow. */
public class SnowMovieFilter implements IMovieFilter {

    @Override
    public String ffmpegFilter() {
        return "noise=alls=40:allf=t+u";
    }
}
