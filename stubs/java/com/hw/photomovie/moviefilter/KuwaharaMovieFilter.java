package com.hw.photomovie.moviefilter;

/** Stand-in for PhotoMovie's KuwaharaMovieFilter (not served): a painted look (flat patches of colour). */
public class KuwaharaMovieFilter implements IMovieFilter {

    @Override
    public String ffmpegFilter() {
        return "median=radius=4";
    }
}
