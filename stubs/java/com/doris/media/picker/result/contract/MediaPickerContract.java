/*
 * Sends a MediaPickerParameter to MediaPickerActivity as extras and builds a MediaPickerResult
 * from its reply, with the request code kept here between the two calls and an empty list on
 * cancel.
 */
package com.doris.media.picker.result.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.doris.media.picker.model.MediaModel;
import com.doris.media.picker.model.MediaPickerParameter;
import com.doris.media.picker.result.MediaPickerResult;
import com.doris.media.picker.ui.MediaPickerActivity;

import java.util.ArrayList;

/**
 * Stand-in for the doris media picker's contract
 * (com.doris.media.picker.result.contract.MediaPickerContract): opens the picker screen and
 * returns what was picked there, with the request's code.
 */
public class MediaPickerContract extends ActivityResultContract<MediaPickerParameter, MediaPickerResult> {

    private int requestCode;

    @Override
    public Intent createIntent(Context context, MediaPickerParameter input) {
        requestCode = input.getRequestCode();
        return new Intent(context, MediaPickerActivity.class)
                .putExtra(MediaPickerActivity.MIN, input.getMin())
                .putExtra(MediaPickerActivity.MAX, input.getMax())
                .putExtra(MediaPickerActivity.PAGE_COLOR, input.getPageColor())
                .putExtra(MediaPickerActivity.STATUS_THEME_DARK, input.isStatusThemeDark())
                .putParcelableArrayListExtra(MediaPickerActivity.PICKED, input.getPickerData());
    }

    @Override
    public MediaPickerResult parseResult(int resultCode, Intent intent) {
        ArrayList<MediaModel> data = resultCode == Activity.RESULT_OK && intent != null
                ? intent.getParcelableArrayListExtra(MediaPickerActivity.PICKED) : null;
        return new MediaPickerResult(requestCode, data == null ? new ArrayList<>() : data);
    }
}
