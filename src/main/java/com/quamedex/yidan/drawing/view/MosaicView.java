/*
 * Reveals a pixelated copy of the source bitmap where the finger passes. The first touch-down
 * builds mosaic, the pixelated image at view size, plus an empty layer; each stroke records its
 * densified points and brush width and stamps discs of mosaic pixels into pixels, which is then
 * copied into mosaicBit for onDraw. Undo clears pixels and replays every remaining stroke.
 * setBitmap has to come before the first touch, and a later call does not rebuild mosaic once
 * mosaicBit exists.
 */
package com.quamedex.yidan.drawing.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 马赛克画笔：盖在图片上、与它同大的透明图层，手指划过处露出图片的马赛克（每格取平均色），可撤销
 */
public class MosaicView extends View {

    /**
     * Parallel lists: strokes.get(i) was drawn with widths.get(i), and entries are added and
     * removed in pairs.
     */
    private final List<List<float[]>> strokes = new ArrayList<>();
    private final List<Float> widths = new ArrayList<>();
    private Bitmap source;
    private Bitmap mosaicBit;
    /**
     * mosaic is the fully pixelated image and pixels the visible layer, both w × h in row order at
     * the view size of the first stroke.
     */
    private int[] mosaic;
    private int[] pixels;
    /**
     * The diameter of each stamp, in pixels.
     */
    private float brushWidth = 30f;

    public MosaicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 要打马赛克的图片，按视图大小铺满 */
    public void setBitmap(Bitmap bitmap) {
        source = bitmap;
    }

    public float getBrushWidth() {
        return brushWidth;
    }

    public void setBrushWidth(float width) {
        brushWidth = width;
    }

    /** 画过的马赛克图层，还没画过时为 null */
    public Bitmap getMosaicBit() {
        return mosaicBit;
    }

    public boolean hasStrokes() {
        return !strokes.isEmpty();
    }

    /** 撤销最后一笔 */
    public void undo() {
        // An empty list also covers the state before the first stroke, while pixels and mosaicBit
        // are still null.
        if (strokes.isEmpty()) {
            return;
        }
        strokes.remove(strokes.size() - 1);
        widths.remove(widths.size() - 1);
        // Stamps overlap, so the layer is rebuilt from the remaining strokes instead of erasing
        // one stroke.
        Arrays.fill(pixels, 0);
        for (int i = 0; i < strokes.size(); i++) {
            for (float[] point : strokes.get(i)) {
                stamp(point, widths.get(i));
            }
        }
        // Uses the current view size, which has to match the size the arrays were built with.
        mosaicBit.setPixels(pixels, 0, getWidth(), 0, 0, getWidth(), getHeight());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mosaicBit != null) {
            canvas.drawBitmap(mosaicBit, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Returning false on down refuses the gesture, so no move events follow and no stroke
            // is begun.
            if (source == null || getWidth() <= 0 || getHeight() <= 0) {
                return false;
            }
            if (mosaicBit == null) {
                makeMosaic();
            }
            strokes.add(new ArrayList<>());
            widths.add(brushWidth);
        } else if (action != MotionEvent.ACTION_MOVE) {
            return true;
        }
        List<float[]> stroke = strokes.get(strokes.size() - 1);
        float[] point = {event.getX(), event.getY()};
        // 两点之间按半个笔宽补点，快速划动也连成一笔
        float[] last = stroke.isEmpty() ? point : stroke.get(stroke.size() - 1);
        // Points are spaced a quarter of the brush width apart, at least 1 px; e.g. brush 30 and a
        // 75 px move give ceil(75 / 7.5) = 10 points.
        int steps = (int) Math.ceil(Math.hypot(point[0] - last[0], point[1] - last[1]) / Math.max(1f, brushWidth / 4));
        // On a stroke's first event last equals point, so steps is 0; the isEmpty condition still
        // runs the loop once with t = 1 to stamp the touch-down point.
        for (int i = 1; i <= steps || stroke.isEmpty(); i++) {
            float t = steps == 0 ? 1 : i / (float) steps;
            float[] p = {last[0] + (point[0] - last[0]) * t, last[1] + (point[1] - last[1]) * t};
            stroke.add(p);
            stamp(p, brushWidth);
        }
        // The whole layer is copied into the bitmap after each event.
        mosaicBit.setPixels(pixels, 0, getWidth(), 0, 0, getWidth(), getHeight());
        invalidate();
        return true;
    }

    /** 图片缩放到视图大小后分格，每格填上格内的平均色 */
    private void makeMosaic() {
        int w = getWidth(), h = getHeight();
        // The cell side is 12 dp, at least 4 px; e.g. density 3 gives 36 px cells.
        int cell = Math.max(4, Math.round(12 * getResources().getDisplayMetrics().density));
        mosaic = new int[w * h];
        // The source is stretched to the view size, ignoring its aspect ratio.
        Bitmap.createScaledBitmap(source, w, h, true).getPixels(mosaic, 0, w, 0, 0, w, h);
        for (int top = 0; top < h; top += cell) {
            for (int left = 0; left < w; left += cell) {
                // n counts only pixels inside the view, so the smaller cells on the right and
                // bottom edges still average correctly.
                long a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int y = top; y < Math.min(h, top + cell); y++) {
                    for (int x = left; x < Math.min(w, left + cell); x++, n++) {
                        int c = mosaic[y * w + x];
                        a += c >>> 24;
                        r += (c >> 16) & 0xFF;
                        g += (c >> 8) & 0xFF;
                        b += c & 0xFF;
                    }
                }
                // Each channel, alpha included, is the cell's average.
                int c = (int) (a / n) << 24 | (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
                for (int y = top; y < Math.min(h, top + cell); y++) {
                    // Overwriting in place is fine because each cell is fully summed before it is
                    // filled, and no later cell reads it.
                    Arrays.fill(mosaic, y * w + left, y * w + Math.min(w, left + cell), c);
                }
            }
        }
        pixels = new int[w * h];
        // Starts fully transparent, so the picture underneath shows until stamped.
        mosaicBit = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    }

    /** 以 point 为圆心、笔宽为直径，把马赛克印到图层上 */
    private void stamp(float[] point, float width) {
        int w = getWidth(), h = getHeight();
        // Only the bounding square, clipped to the view, is scanned; e.g. point (10, 10) with
        // width 30 covers x and y from 0 to 25.
        float r = width / 2;
        for (int y = Math.max(0, (int) (point[1] - r)); y <= Math.min(h - 1, (int) (point[1] + r)); y++) {
            for (int x = Math.max(0, (int) (point[0] - r)); x <= Math.min(w - 1, (int) (point[0] + r)); x++) {
                // Integer pixel coordinates within the radius of the float center take the mosaic
                // value.
                if ((x - point[0]) * (x - point[0]) + (y - point[1]) * (y - point[1]) <= r * r) {
                    pixels[y * w + x] = mosaic[y * w + x];
                }
            }
        }
    }
}
