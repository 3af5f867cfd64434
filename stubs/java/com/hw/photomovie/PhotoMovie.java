package com.hw.photomovie;

import com.hw.photomovie.model.PhotoSource;

/** Stand-in for PhotoMovie's PhotoMovie (not served): pictures and the transition between them. */
public class PhotoMovie<T> {

    private final PhotoSource photoSource;
    private final PhotoMovieFactory.PhotoMovieType type;

    PhotoMovie(PhotoSource photoSource, PhotoMovieFactory.PhotoMovieType type) {
        this.photoSource = photoSource;
        this.type = type;
    }

    public PhotoSource getPhotoSource() {
        return photoSource;
    }

    public PhotoMovieFactory.PhotoMovieType getType() {
        return type;
    }
}
