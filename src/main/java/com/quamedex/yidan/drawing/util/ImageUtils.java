/*
 * Bitmap helpers for the editor: saving bitmaps as files, rescaling image files, rendering a view
 * tree into one bitmap, layering bitmaps and making a blurred background. viewToBitmap,
 * mergeBitmap and drawStickers all composite through drawBitmap, which maps each destination pixel
 * back through the inverse of a Matrix, takes the nearest source pixel and blends with source-over
 * in plain Java. blurBitmap shrinks the image by 8 and runs boxBlur along rows, then columns. None
 * of the methods recycle the bitmaps they receive or create.
 */
package com.quamedex.yidan.drawing.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quamedex.yidan.drawing.App;
import com.zero.magicshow.stickers.Sticker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

public class ImageUtils {

    /**
     * 把图片存为 dir 下的 PNG，返回文件路径；写入失败时返回 null
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String dir) {
        File file = new File(dir, System.currentTimeMillis() + ".png");
        // Creates dir and any missing parents; the result is ignored, and a folder that cannot be
        // made shows up as the IOException below.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return null;
        }
        // Asks the media scanner to index the new file so gallery apps can list it; the scan runs
        // asynchronously and no callback is passed.
        MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
        return file.getAbsolutePath();
    }

    /**
     * 存到应用的图片保存目录
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        // The Context argument is used only for the media scan; the target folder comes from the
        // App instance.
        return saveBitmap(context, bitmap, App.getContext().getSavePath());
    }

    /**
     * 把 path 的图片缩放到 width × height，按 format 存到 savePath（质量 100）
     */
    public static void resize(String path, float width, float height, Bitmap.CompressFormat format, String savePath) {
        // decodeFile returns null for a missing or undecodable file, and then nothing is written.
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
            // Both sides use the same factor; e.g. a 1000×600 image at scale 0.5 is written at
            // 500×300.
            write(bitmap, bitmap.getWidth() * scale, bitmap.getHeight() * scale, format, quality, savePath);
        }
    }

    private static void write(Bitmap bitmap, float width, float height, Bitmap.CompressFormat format, int quality, String savePath) {
        // createScaledBitmap rejects a zero size, so each side is rounded and kept at least 1;
        // e.g. scale 0.0003 on a 1000-wide image gives 0.3, which rounds to 0 and becomes 1.
        // Filtering is on for smoother scaling.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width)), Math.max(1, Math.round(height)), true);
        try (FileOutputStream out = new FileOutputStream(savePath)) {
            // Errors opening or writing savePath are ignored, so the caller gets no result either
            // way.
            scaled.compress(format, quality, out);
        } catch (IOException ignored) {
        }
    }

    /**
     * 视图当前的样子。本身不画东西的容器由子视图拼成，图片视图按像素放上它的图（带透明度），
     * 只有底色的视图铺上底色；其余视图照它自己的画法
     */
    public static Bitmap viewToBitmap(View view) {
        // Must run after layout: an unmeasured view has width or height 0, which createBitmap
        // rejects.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // The root draws at 0,0; every descendant is placed by offsets summed from here.
        drawView(bitmap, view, 0, 0);
        return bitmap;
    }

    private static void drawView(Bitmap target, View view, int left, int top) {
        // Visibility is checked on each view as the walk descends, so an invisible or gone group
        // skips its whole subtree, and zero-sized views add nothing.
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        // Groups that do no drawing of their own are split into their children, so each child's
        // alpha and image rules apply separately.
        if (view instanceof ViewGroup && view.willNotDraw()) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // getLeft and getTop are relative to the parent, so offsets add up down the tree;
                // scroll offsets and a child's translation, scale or rotation are not applied.
                drawView(target, child, left + child.getLeft(), top + child.getTop());
            }
            return;
        }
        // View alpha 0–1 becomes 0–255; e.g. 0.5 gives Math.round(127.5) = 128.
        int alpha = Math.round(255 * view.getAlpha());
        Bitmap layer;
        // FIT_XY stretches the whole bitmap over the full view; padding is not applied in this
        // branch.
        if (view instanceof ImageView && ((ImageView) view).getScaleType() == ImageView.ScaleType.FIT_XY
                && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
            ImageView image = (ImageView) view;
            // Image alpha multiplies in; e.g. view alpha 128 with image alpha 128 gives 128 × 128
            // / 255 = 64.
            alpha = alpha * image.getImageAlpha() / 255;
            layer = Bitmap.createScaledBitmap(((BitmapDrawable) image.getDrawable()).getBitmap(),
                    view.getWidth(), view.getHeight(), true);
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
            // 其余缩放方式：按图片视图自己的矩阵和内边距放上它的图
            ImageView image = (ImageView) view;
            alpha = alpha * image.getImageAlpha() / 255;
            Drawable drawable = image.getDrawable();
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            Matrix matrix = new Matrix();
            // The drawable's intrinsic size can differ from the bitmap's pixel size, so bitmap
            // pixels are first scaled into drawable units; e.g. a 300 px bitmap reporting
            // intrinsic width 150 gets scale 0.5.
            matrix.setScale(drawable.getIntrinsicWidth() / (float) bitmap.getWidth(), drawable.getIntrinsicHeight() / (float) bitmap.getHeight());
            // The ImageView's image matrix then maps drawable coordinates into the content area,
            // as the view itself does for this scale type.
            matrix.postConcat(image.getImageMatrix());
            // Padding comes last because the image matrix works inside the padded content area.
            matrix.postTranslate(image.getPaddingLeft(), image.getPaddingTop());
            layer = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            // Drawn at full opacity here; the combined alpha is applied once when the layer is
            // placed on the target.
            drawBitmap(layer, bitmap, matrix, 255);
        } else if (view.getClass() == View.class && view.getBackground() instanceof ColorDrawable) {
            // 只有底色的视图
            layer = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            // Only an instance of plain View qualifies, not a subclass; the color is filled in
            // with its own alpha.
            layer.eraseColor(((ColorDrawable) view.getBackground()).getColor());
        } else {
            layer = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            // Any other view draws itself with its own background, content and children, starting
            // at its own origin.
            view.draw(new Canvas(layer));
        }
        Matrix matrix = new Matrix();
        matrix.setTranslate(left, top);
        // The layer lands at the summed offset with the view's combined alpha.
        drawBitmap(target, layer, matrix, alpha);
    }

    /**
     * 把 top 铺满盖在 bottom 上（按透明度混合），得到新图
     */
    public static Bitmap mergeBitmap(Bitmap bottom, Bitmap top) {
        // The copy is a mutable ARGB_8888 bitmap, so bottom itself is left as it was.
        Bitmap result = bottom.copy(Bitmap.Config.ARGB_8888, true);
        // With a null top the result is just the copy of bottom.
        if (top != null) {
            Matrix matrix = new Matrix();
            // Scales top to exactly the size of the result; e.g. a 200×100 top over a 400×400
            // bottom uses scales 2 and 4.
            matrix.setScale(result.getWidth() / (float) top.getWidth(), result.getHeight() / (float) top.getHeight());
            drawBitmap(result, top, matrix, 255);
        }
        return result;
    }

    /**
     * 把贴纸按各自的矩阵（以图片宽高为 1 的比例）画到图上，得到新图
     */
    public static Bitmap drawStickers(Bitmap bitmap, Map<Sticker, Matrix> stickers) {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // Stickers are drawn in the map's iteration order, so later entries cover earlier ones.
        for (Map.Entry<Sticker, Matrix> entry : stickers.entrySet()) {
            Sticker sticker = entry.getKey();
            // Each sticker is first rendered at its own pixel size, at least 1×1 so createBitmap
            // accepts it.
            Bitmap layer = Bitmap.createBitmap(Math.max(1, sticker.getWidth()), Math.max(1, sticker.getHeight()), Bitmap.Config.ARGB_8888);
            sticker.draw(new Canvas(layer));
            // The stored matrix maps into units where the image is 1×1; a copy is post-scaled by
            // the result size to reach pixels without changing the map's matrix. E.g. a translate
            // of 0.5 on an 800-wide image becomes 400 px.
            Matrix matrix = new Matrix(entry.getValue());
            matrix.postScale(result.getWidth(), result.getHeight());
            drawBitmap(result, layer, matrix, 255);
        }
        return result;
    }

    /** 按矩阵把 src 逐像素叠到 dst 上（取最近的像素，按透明度和不透明度 alpha（0–255）混合） */
    private static void drawBitmap(Bitmap dst, Bitmap src, Matrix matrix, int alpha) {
        int w = dst.getWidth(), h = dst.getHeight(), sw = src.getWidth(), sh = src.getHeight();
        // Copies of both whole bitmaps are held as int arrays, w × h plus sw × sh ints per call.
        int[] out = new int[w * h], in = new int[sw * sh];
        dst.getPixels(out, 0, w, 0, 0, w, h);
        src.getPixels(in, 0, sw, 0, 0, sw, sh);
        Matrix inverse = new Matrix();
        // The matrix maps source to destination, so its inverse takes each destination pixel back
        // to a source pixel; a matrix that cannot be inverted, such as a zero scale, draws
        // nothing.
        if (!matrix.invert(inverse)) {
            return;
        }
        float[] m = new float[9];
        inverse.getValues(m);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Sampling at the pixel center (x + 0.5) and flooring picks the nearest source
                // pixel; only the affine values m[0]–m[5] are used, so perspective is not applied.
                int sx = (int) Math.floor(m[0] * (x + 0.5f) + m[1] * (y + 0.5f) + m[2]);
                int sy = (int) Math.floor(m[3] * (x + 0.5f) + m[4] * (y + 0.5f) + m[5]);
                // Destination pixels that map outside src keep their value.
                if (sx >= 0 && sy >= 0 && sx < sw && sy < sh) {
                    // Source-over with straight alpha: ta is the source alpha scaled by the layer
                    // alpha, ba is the part of the destination's alpha still showing. E.g. ta 128
                    // over an opaque pixel gives ba = 255 × 127 / 255 = 127, and the result alpha
                    // is 255.
                    int top = in[sy * sw + sx], ta = (top >>> 24) * alpha / 255, bottom = out[y * w + x], ba = (bottom >>> 24) * (255 - ta) / 255;
                    int c = 0;
                    // Blue, green and red each become the alpha-weighted average of the two
                    // pixels; when both alphas are 0 the loop does not run, avoiding a division by
                    // zero and leaving transparent black.
                    for (int shift = 0; shift < 24 && ta + ba > 0; shift += 8) {
                        c |= (((top >> shift) & 0xFF) * ta + ((bottom >> shift) & 0xFF) * ba) / (ta + ba) << shift;
                    }
                    // ba is at most 255 − ta, so ta + ba never exceeds 255 and fits the alpha
                    // byte.
                    out[y * w + x] = (ta + ba) << 24 | c;
                }
            }
        }
        // All pixels are written back in one call after the loop.
        dst.setPixels(out, 0, w, 0, 0, w, h);
    }

    /**
     * 模糊的背景图：缩小后做三遍横竖方框模糊
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap) {
        // Shrinking by 8 cuts the work 64-fold and widens the blur in the original's terms; e.g.
        // 1080×1920 becomes 135×240, and tiny images stay at least 1×1.
        int w = Math.max(1, bitmap.getWidth() / 8);
        int h = Math.max(1, bitmap.getHeight() / 8);
        // copy gives a mutable ARGB_8888 bitmap so setPixels is allowed; the returned bitmap keeps
        // the reduced size.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        // Three passes of box blur approach a Gaussian blur.
        for (int pass = 0; pass < 3; pass++) {
            // Row pass: each line is w pixels one apart, and lines start w apart.
            boxBlur(pixels, w, h, 1, w);
            // Column pass: each line is h pixels w apart, and lines start one apart.
            boxBlur(pixels, h, w, w, 1);
        }
        small.setPixels(pixels, 0, w, 0, 0, w, h);
        return small;
    }

    /** 沿一个方向（相邻像素间隔 step，各行间隔 lineStep）取半径 3 的平均 */
    private static void boxBlur(int[] pixels, int length, int lines, int step, int lineStep) {
        int r = 3;
        // Each line is copied out first so the averages read unblurred neighbors, not values
        // already written in this pass.
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            for (int i = 0; i < length; i++) {
                line[i] = pixels[base + i * step];
            }
            for (int i = 0; i < length; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window shrinks at the ends and n counts the pixels actually summed; e.g. at
                // i = 0 with radius 3 it covers 4 pixels.
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++, n++) {
                    int c = line[k];
                    a += c >>> 24;
                    red += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                }
                // Integer division truncates each channel's average toward zero.
                pixels[base + i * step] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | b / n;
            }
        }
    }
}
