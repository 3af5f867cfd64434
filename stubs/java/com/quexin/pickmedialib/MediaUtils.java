package com.quexin.pickmedialib;

import android.content.Context;
import android.media.MediaScannerConnection;

/** Stand-in for the quexin picker library's MediaUtils (not served): tells the gallery about a new file. */
public class MediaUtils {

    public static void refreshSystemMedia(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
