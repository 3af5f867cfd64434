/*
 * Provides the sticker image resource ids, four mipmap entries in display order.
 */
package com.quamedex.yidan.drawing.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mqmh.xin.sjiawe.R;

public class DataUtils {

    /**
     * 贴纸图片（drawable 资源 id），可改的列表：适配器换数据时会清空它
     */
    public static List<Integer> getStickerList() {
        // Copied into an ArrayList because the Arrays.asList view alone cannot be cleared or
        // resized; each call returns a fresh list.
        return new ArrayList<>(Arrays.asList(R.mipmap.ic_sticker_01, R.mipmap.ic_sticker_02, R.mipmap.ic_sticker_03, R.mipmap.ic_sticker_04));
    }
}
