package com.quamedex.yidan.drawing.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
     * 把 path 的图片缩放到 width × height，按 format 存到 savePath（质量 100）
     */
    public static void resize(String path, float width, float height, Bitmap.CompressFormat format, String savePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            write(bitmap, width, height, format, 100, savePath);
        }
    }

    /**
     * 把 path 的图片宽高都乘以 scale，按 format 和 quality 存到 savePath
     */
    public static void compress(String path, float scale, Bitmap.CompressFormat format, int quality, String savePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            write(bitmap, bitmap.getWidth() * scale, bitmap.getHeight() * scale, format, quality, savePath);
        }
    }

    private static void write(Bitmap bitmap, float width, float height, Bitmap.CompressFormat format, int quality, String savePath) {
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width)), Math.max(1, Math.round(height)), true);
        try (FileOutputStream out = new FileOutputStream(savePath)) {
            scaled.compress(format, quality, out);
        } catch (IOException ignored) {
        }
    }

    /**
     * 视图当前的样子。本身不画东西的容器由子视图拼成，铺满的图片视图（FIT_XY）按像素放上它的图，
     * 带图片透明度；其余视图照它自己的画法
     */
    public static Bitmap viewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        drawView(bitmap, view, 0, 0);
        return bitmap;
    }

    private static void drawView(Bitmap target, View view, int left, int top) {
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        if (view instanceof ViewGroup && view.willNotDraw()) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                drawView(target, child, left + child.getLeft(), top + child.getTop());
            }
            return;
        }
        int alpha = 255;
        Bitmap layer;
        if (view instanceof ImageView && ((ImageView) view).getScaleType() == ImageView.ScaleType.FIT_XY
                && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
            ImageView image = (ImageView) view;
            alpha = image.getImageAlpha();
            layer = Bitmap.createScaledBitmap(((BitmapDrawable) image.getDrawable()).getBitmap(),
                    view.getWidth(), view.getHeight(), true);
        } else {
            layer = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(layer));
        }
        blend(target, layer, left, top, alpha);
    }

    /**
     * 把 top 铺满盖在 bottom 上（按透明度混合），得到新图
     */
    public static Bitmap mergeBitmap(Bitmap bottom, Bitmap top) {
        Bitmap result = bottom.copy(Bitmap.Config.ARGB_8888, true);
        if (top != null) {
            blend(result, Bitmap.createScaledBitmap(top, result.getWidth(), result.getHeight(), true), 0, 0, 255);
        }
        return result;
    }

    /** layer 以不透明度 alpha（0–255）盖到 target 的 (left, top) 处，超出的部分不要 */
    private static void blend(Bitmap target, Bitmap layer, int left, int top, int alpha) {
        int x0 = Math.max(0, left), y0 = Math.max(0, top);
        int w = Math.min(target.getWidth(), left + layer.getWidth()) - x0;
        int h = Math.min(target.getHeight(), top + layer.getHeight()) - y0;
        if (w <= 0 || h <= 0) {
            return;
        }
        int[] dst = new int[w * h], src = new int[w * h];
        target.getPixels(dst, 0, w, x0, y0, w, h);
        layer.getPixels(src, 0, w, x0 - left, y0 - top, w, h);
        for (int i = 0; i < dst.length; i++) {
            int s = src[i], d = dst[i];
            int sa = (s >>> 24) * alpha / 255, da = (d >>> 24) * (255 - sa) / 255, oa = sa + da;
            int c = oa << 24;
            for (int shift = 0; oa > 0 && shift <= 16; shift += 8) {
                c |= ((((s >> shift) & 0xFF) * sa + ((d >> shift) & 0xFF) * da) / oa) << shift;
            }
            dst[i] = c;
        }
        target.setPixels(dst, 0, w, x0, y0, w, h);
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
