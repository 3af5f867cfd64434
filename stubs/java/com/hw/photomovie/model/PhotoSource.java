package com.hw.photomovie.model;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for PhotoMovie's PhotoSource (not served): the pictures of a movie, in order. */
public class PhotoSource {

    private final List<PhotoData> photos;

    public PhotoSource(List<PhotoData> photos) {
        this.photos = new ArrayList<>(photos);
    }

    public int getSourceSize() {
        return photos.size();
    }

    public PhotoData get(int index) {
        return photos.get(index);
    }
}
