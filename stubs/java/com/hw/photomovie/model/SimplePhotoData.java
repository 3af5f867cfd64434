package com.hw.photomovie.model;

import android.content.Context;

/** Stand-in for PhotoMovie's SimplePhotoData (not served): a picture from a local file. */
public class SimplePhotoData extends PhotoData {

    public SimplePhotoData(Context context, String uri, int state) {
        super(uri);
    }
}
