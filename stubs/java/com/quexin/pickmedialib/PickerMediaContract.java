package com.quexin.pickmedialib;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.doris.media.picker.result.contract.MediaPickerContract;

/**
 * Stand-in for the quexin media picker's contract (com.quexin.pickmedialib.PickerMediaContract):
 * the doris picker stand-in does the picking.
 */
public class PickerMediaContract extends ActivityResultContract<PickerMediaParameter, PickerMediaResult> {

    private final MediaPickerContract picker = new MediaPickerContract();

    @Override
    public Intent createIntent(Context context, PickerMediaParameter input) {
        return picker.createIntent(context, input);
    }

    @Override
    public PickerMediaResult parseResult(int resultCode, Intent intent) {
        return new PickerMediaResult(picker.parseResult(resultCode, intent));
    }
}
