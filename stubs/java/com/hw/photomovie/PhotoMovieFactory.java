package com.hw.photomovie;

import com.hw.photomovie.model.PhotoSource;

/**
 * Stand-in for PhotoMovie's PhotoMovieFactory (not served): makes a movie of a transition type;
 * each type names the ffmpeg xfade transition the recorder uses for it.
 */
public class PhotoMovieFactory {

    public enum PhotoMovieType {
        THAW("dissolve"), SCALE("zoomin"), SCALE_TRANS("smoothleft"), WINDOW("horzopen"),
        HORIZONTAL_TRANS("slideleft"), VERTICAL_TRANS("slideup"), GRADIENT("fade");

        public final String transition;

        PhotoMovieType(String transition) {
            this.transition = transition;
        }
    }

    public static PhotoMovie<Object> generatePhotoMovie(PhotoSource photoSource, PhotoMovieType type) {
        return new PhotoMovie<>(photoSource, type);
    }
}
