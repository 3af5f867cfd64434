/*
 * Holds one picked picture and carries it between screens as a Parcelable, writing and reading its
 * five values in the same order: path, name, size text, width, height.
 */
package com.doris.media.picker.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the doris media picker's item (com.doris.media.picker.model.MediaModel): one
 * picture on the device, with its file size as text and its size in pixels.
 */
public class MediaModel implements Parcelable {

    private final String path;
    private final String name;
    private final String size;
    private final int width;
    private final int height;

    public MediaModel(String path, String name, String size, int width, int height) {
        this.path = path;
        this.name = name;
        this.size = size;
        this.width = width;
        this.height = height;
    }

    protected MediaModel(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readInt(), in.readInt());
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeString(size);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public int describeContents() {
        return 0;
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
