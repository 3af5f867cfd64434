package com.hw.photomovie.moviefilter;

/** Stand-in for PhotoMovie's CameoMovieFilter (not served): an embossed grey relief. */
public class CameoMovieFilter implements IMovieFilter {

    @Override
    public String ffmpegFilter() {
        return "hue=s=0,convolution=0m='-2 -1 0 -1 1 1 0 1 2'";
    }
}
