package com.quexin.pickmedialib;

import com.doris.media.picker.model.MediaPickerParameter;

/**
 * Stand-in for the quexin media picker's request (com.quexin.pickmedialib.PickerMediaParameter):
 * the doris picker's request, where picture() is image().
 */
public class PickerMediaParameter extends MediaPickerParameter {

    public PickerMediaParameter picture() {
        image();
        return this;
    }
}
