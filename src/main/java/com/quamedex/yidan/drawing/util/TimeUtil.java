/*
 * Formats the current local time as a 24-hour, minute-precision string.
 */
package com.quamedex.yidan.drawing.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /** 当前时间，如 2024-05-01 08:30 */
    public static String getCurrentTime() {
        // SimpleDateFormat is not thread-safe, so a fresh one per call lets any thread use this.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }
}
