package com.quamedex.yidan.drawing.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.view.View;

import com.quamedex.yidan.drawing.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * 把图片存为 dir 下的 PNG，返回文件路径；写入失败时返回 null
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String dir) {
        File file = new File(dir, System.currentTimeMillis() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return null;
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
        return file.getAbsolutePath();
    }

    /**
     * 存到应用的图片保存目录
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        return saveBitmap(context, bitmap, App.getContext().getSavePath());
    }

    /**
     * 视图当前的样子
     */
    public static Bitmap viewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 把 top 铺满画在 bottom 上，得到新图
     */
    public static Bitmap mergeBitmap(Bitmap bottom, Bitmap top) {
        Bitmap result = bottom.copy(Bitmap.Config.ARGB_8888, true);
        if (top != null) {
            new Canvas(result).drawBitmap(top, null, new Rect(0, 0, result.getWidth(), result.getHeight()), null);
        }
        return result;
    }

    /**
     * 模糊的背景图：缩小后做三遍横竖方框模糊
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap) {
        int w = Math.max(1, bitmap.getWidth() / 8);
        int h = Math.max(1, bitmap.getHeight() / 8);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, w, h, 1, w);
            boxBlur(pixels, h, w, w, 1);
        }
        small.setPixels(pixels, 0, w, 0, 0, w, h);
        return small;
    }

    /** 沿一个方向（相邻像素间隔 step，各行间隔 lineStep）取半径 3 的平均 */
    private static void boxBlur(int[] pixels, int length, int lines, int step, int lineStep) {
        int r = 3;
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            for (int i = 0; i < length; i++) {
                line[i] = pixels[base + i * step];
            }
            for (int i = 0; i < length; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++, n++) {
                    int c = line[k];
                    a += c >>> 24;
                    red += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                }
                pixels[base + i * step] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | b / n;
            }
        }
    }
}
