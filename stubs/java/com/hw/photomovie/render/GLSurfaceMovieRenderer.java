package com.hw.photomovie.render;

import com.hw.photomovie.PhotoMovie;
import com.hw.photomovie.moviefilter.IMovieFilter;

/**
 * Stand-in for PhotoMovie's GLSurfaceMovieRenderer (not served; the original draws with OpenGL):
 * holds the movie and the filter that a recording renders.
 */
public class GLSurfaceMovieRenderer {

    private PhotoMovie<?> photoMovie;
    private IMovieFilter movieFilter;

    protected GLSurfaceMovieRenderer() {
    }

    /** A renderer for recording, with the other's movie and filter. */
    public GLSurfaceMovieRenderer(GLSurfaceMovieRenderer other) {
        photoMovie = other.photoMovie;
        movieFilter = other.movieFilter;
    }

    public void setPhotoMovie(PhotoMovie<?> photoMovie) {
        this.photoMovie = photoMovie;
    }

    public PhotoMovie<?> getPhotoMovie() {
        return photoMovie;
    }

    public void setMovieFilter(IMovieFilter movieFilter) {
        this.movieFilter = movieFilter;
    }

    public IMovieFilter getMovieFilter() {
        return movieFilter;
    }
}
