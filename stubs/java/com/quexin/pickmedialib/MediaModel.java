package com.quexin.pickmedialib;

import android.os.Parcel;

/**
 * Stand-in for the quexin media picker's item (com.quexin.pickmedialib.MediaModel): the same
 * picked picture as the doris picker's, under this library's name, or a video from MediaUtils
 * with a line describing it.
 */
public class MediaModel extends com.doris.media.picker.model.MediaModel {

    private final String description;

    public MediaModel(com.doris.media.picker.model.MediaModel model) {
        this(model.getPath(), model.getName(), model.getSize(), model.getWidth(), model.getHeight(), null);
    }

    public MediaModel(String path, String name, String size, int width, int height, String description) {
        super(path, name, size, width, height);
        this.description = description;
    }

    protected MediaModel(Parcel in) {
        super(in);
        description = in.readString();
    }

    public String getDescription() {
        return description;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(description);
    }

    public static final Creator<MediaModel> CREATOR = new Creator<MediaModel>() {
        @Override
        public MediaModel createFromParcel(Parcel in) {
            return new MediaModel(in);
        }

        @Override
        public MediaModel[] newArray(int size) {
            return new MediaModel[size];
        }
    };
}
