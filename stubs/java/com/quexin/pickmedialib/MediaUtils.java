package com.quexin.pickmedialib;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.format.DateUtils;
import android.text.format.Formatter;

import com.doris.media.picker.ui.MediaPickerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the quexin picker library's MediaUtils (not served): the device's audio (from
 * MediaStore, or from the Music folder when MediaStore has none) and videos (from MediaStore, or from
 * the Movies and DCIM folders), and the media scan or removal of a file.
 */
public class MediaUtils {

    private static final String VIDEOS = ".*\\.(mp4|3gp|mkv|webm|mov|avi)";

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

    /** The videos, newest first; the description is the length (when known) and the file size. */
    public static void loadVideo(Context context, LoadListener listener) {
        ArrayList<MediaModel> list = new ArrayList<>();
        String[] columns = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT, MediaStore.Video.Media.DURATION};
        try (Cursor c = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC")) {
            while (c != null && c.moveToNext()) {
                list.add(video(context, c.getString(0), c.getString(1), c.getLong(2), c.getInt(3), c.getInt(4), c.getLong(5)));
            }
        }
        if (list.isEmpty()) {
            List<File> files = new ArrayList<>();
            MediaPickerActivity.collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), VIDEOS, files);
            MediaPickerActivity.collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), VIDEOS, files);
            Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File f : files) {
                list.add(video(context, f.getPath(), f.getName(), f.length(), 0, 0, 0));
            }
        }
        listener.onLoaded(list);
    }

    private static MediaModel video(Context context, String path, String name, long size, int width, int height, long durationMs) {
        String sizeText = Formatter.formatFileSize(context, size);
        String length = durationMs > 0 ? DateUtils.formatElapsedTime(durationMs / 1000) + "  " : "";
        return new MediaModel(path, name, sizeText, width, height, length + sizeText);
    }

    public static void refreshSystemMedia(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    public static void deleteFromAlbum(Context context, String path) {
        delete(context, MediaStore.Files.getContentUri("external"), path);
    }

    public static void deleteVideoFromAlbum(Context context, String path) {
        delete(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, path);
    }

    public static void deleteImageFromAlbum(Context context, String path) {
        delete(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, path);
    }

    /** A path that the media store doesn't hold (not yet scanned, say) removes nothing. */
    private static void delete(Context context, Uri table, String path) {
        try {
            context.getContentResolver().delete(table, MediaStore.MediaColumns.DATA + "=?", new String[]{path});
        } catch (SecurityException e) {
            // Robolectric's media provider refuses a delete that matches no row; the platform's removes none
        }
    }
}
