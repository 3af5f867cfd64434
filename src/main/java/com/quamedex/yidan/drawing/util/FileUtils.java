package com.quamedex.yidan.drawing.util;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {

    /** A file name from the current time, down to the millisecond. */
    public static String getTimeName() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.CHINA).format(new Date());
    }

    private static int nameCount;

    /** A time name no earlier call gave, so files written within one millisecond don't overwrite each other. */
    public static synchronized String newFileName() {
        return getTimeName() + "_" + ++nameCount;
    }

    /** The file at path, created with its folder where it is not there yet. */
    public static File createFile(String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try {
            file.createNewFile();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }
}
