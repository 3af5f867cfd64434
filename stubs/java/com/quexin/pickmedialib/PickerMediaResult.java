package com.quexin.pickmedialib;

import com.doris.media.picker.result.MediaPickerResult;

import java.util.ArrayList;

/**
 * Stand-in for the quexin media picker's result: the doris picker's result under this library's
 * names (isPicked, getResultData).
 */
public class PickerMediaResult {

    private final MediaPickerResult result;
    private final ArrayList<MediaModel> resultData = new ArrayList<>();

    public PickerMediaResult(MediaPickerResult result) {
        this.result = result;
        for (com.doris.media.picker.model.MediaModel model : result.getData()) {
            resultData.add(new MediaModel(model));
        }
    }

    public boolean isPicked() {
        return result.isPicker();
    }

    public int getRequestCode() {
        return result.getRequestCode();
    }

    public ArrayList<MediaModel> getResultData() {
        return resultData;
    }
}
