package com.quexin.pickmedialib;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.format.Formatter;

import java.io.File;
import java.util.ArrayList;

/**
 * Stand-in for the quexin picker's media helper (not served): the device's audio (from MediaStore,
 * or from the Music folder when MediaStore has none) and the media scan of a new file.
 */
public class MediaUtils {

    public interface LoadListener {
        void onLoaded(ArrayList<MediaModel> list);
    }

    /** Loads on a thread of its own and answers on the main thread. */
    public static void loadAudio(Context context, LoadListener listener) {
        Context app = context.getApplicationContext();
        new Thread(() -> {
            ArrayList<MediaModel> list = new ArrayList<>();
            String[] columns = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.SIZE};
            try (Cursor c = app.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns,
                    null, null, MediaStore.Audio.Media.DATE_MODIFIED + " DESC")) {
                while (c != null && c.moveToNext()) {
                    list.add(audio(c.getString(0), c.getString(1), Formatter.formatFileSize(app, c.getLong(2))));
                }
            }
            File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).listFiles();
            if (list.isEmpty() && files != null) {
                for (File f : files) {
                    if (f.getName().toLowerCase().matches(".*\\.(mp3|m4a|aac|wav|ogg|flac)")) {
                        list.add(audio(f.getPath(), f.getName(), Formatter.formatFileSize(app, f.length())));
                    }
                }
            }
            new Handler(Looper.getMainLooper()).post(() -> listener.onLoaded(list));
        }).start();
    }

    private static MediaModel audio(String path, String name, String size) {
        return new MediaModel(new com.doris.media.picker.model.MediaModel(path, name, size, 0, 0));
    }

    public static void refreshSystemMedia(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
