package com.hw.photomovie.moviefilter;

/** Stand-in for PhotoMovie's GrayMovieFilter (not served): a grey picture. */
public class GrayMovieFilter implements IMovieFilter {

    @Override
    public String ffmpegFilter() {
        return "hue=s=0";
    }
}
