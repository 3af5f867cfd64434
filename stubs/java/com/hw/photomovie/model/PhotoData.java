package com.hw.photomovie.model;

/** Stand-in for PhotoMovie's PhotoData (not served): one picture of a photo movie, by its path. */
public abstract class PhotoData {

    private final String uri;

    protected PhotoData(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }
}
