/*
 * Supplies the palette of ten ARGB color ints, in the order the list gives them.
 */
package com.quamedex.yidan.drawing.util;

import android.graphics.Color;

import java.util.Arrays;
import java.util.List;

public class ColorUtils {

    /**
     * 画笔和文字可选的颜色
     */
    public static List<Integer> getColors() {
        // Arrays.asList returns a fixed-size list, so callers can replace entries but not add or
        // remove them; each call builds a new list.
        return Arrays.asList(Color.BLACK, Color.WHITE, Color.RED, Color.rgb(255, 152, 0), Color.YELLOW,
                Color.GREEN, Color.CYAN, Color.BLUE, Color.rgb(156, 39, 176), Color.rgb(233, 30, 99));
    }
}
