package com.doris.media.picker.result;

import com.doris.media.picker.model.MediaModel;

import java.util.ArrayList;

/**
 * Stand-in for the doris media picker's result (com.doris.media.picker.result.MediaPickerResult):
 * the pictures picked (none when the pick was cancelled) and the request's code.
 */
public class MediaPickerResult {

    private final int requestCode;
    private final ArrayList<MediaModel> data;

    public MediaPickerResult(int requestCode, ArrayList<MediaModel> data) {
        this.requestCode = requestCode;
        this.data = data;
    }

    public boolean isPicker() {
        return !data.isEmpty();
    }

    public int getRequestCode() {
        return requestCode;
    }

    public ArrayList<MediaModel> getData() {
        return data;
    }

    public String getFirstPath() {
        return data.isEmpty() ? "" : data.get(0).getPath();
    }
}
