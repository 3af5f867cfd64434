package com.quexin.pickmedialib;

import android.os.Parcel;

/**
 * Stand-in for the quexin media picker's item (com.quexin.pickmedialib.MediaModel): the same
 * picked picture as the doris picker's, under this library's name.
 */
public class MediaModel extends com.doris.media.picker.model.MediaModel {

    public MediaModel(com.doris.media.picker.model.MediaModel model) {
        super(model.getPath(), model.getName(), model.getSize(), model.getWidth(), model.getHeight());
    }

    protected MediaModel(Parcel in) {
        super(in);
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
