package com.quamedex.yidan.drawing.util;

import java.io.File;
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

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }
}
