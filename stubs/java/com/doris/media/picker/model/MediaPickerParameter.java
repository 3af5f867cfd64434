package com.doris.media.picker.model;

import java.util.ArrayList;

/**
 * Stand-in for the doris media picker's request (com.doris.media.picker.model.MediaPickerParameter):
 * how many pictures to pick (one by default), the code the result comes back with, the pictures
 * already chosen, and the picker bar's colour.
 */
public class MediaPickerParameter {

    private int min = 1;
    private int max = 1;
    private int requestCode;
    private int pageColor = 0xFF333333;
    private boolean statusThemeDark;
    private ArrayList<MediaModel> pickerData = new ArrayList<>();

    /** Pictures: the only kind this picker lists. */
    public MediaPickerParameter image() {
        return this;
    }

    public MediaPickerParameter min(int min) {
        this.min = min;
        return this;
    }

    public MediaPickerParameter max(int max) {
        this.max = max;
        return this;
    }

    public MediaPickerParameter requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public MediaPickerParameter pageColor(int pageColor) {
        this.pageColor = pageColor;
        return this;
    }

    /** Dark status bar icons, for a light bar colour. */
    public MediaPickerParameter statusThemeDark() {
        statusThemeDark = true;
        return this;
    }

    public MediaPickerParameter pickerData(ArrayList<MediaModel> pickerData) {
        this.pickerData = pickerData;
        return this;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getPageColor() {
        return pageColor;
    }

    public boolean isStatusThemeDark() {
        return statusThemeDark;
    }

    public ArrayList<MediaModel> getPickerData() {
        return pickerData;
    }
}
