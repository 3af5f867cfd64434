package com.xinlan.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the image-edit library's PaintView (not served): finger strokes in the chosen colour
 * and width, or an eraser that clears them, stamped as round dots into the pixels of a transparent
 * bitmap the size of the view; undo takes back the last stroke.
 */
public class PaintView extends View {

    private static class Stroke {
        final List<float[]> points = new ArrayList<>();
        final int color;
        final float width;

        Stroke(int color, float width) {
            this.color = color;
            this.width = width;
        }
    }

    private final List<Stroke> strokes = new ArrayList<>();
    private Bitmap paintBit;
    private int[] pixels;
    private Stroke current;
    // black, the first colour of the rows that callers show selected before any tap
    private int color = Color.BLACK;
    private float paintWidth = 10f;
    private float eraserWidth = 20f;
    private boolean eraser;

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getPaintWidth() {
        return paintWidth;
    }

    public void setPaintWidth(float width) {
        paintWidth = width;
    }

    public float getEraserWidth() {
        return eraserWidth;
    }

    public void setEraserWidth(float width) {
        eraserWidth = width;
    }

    public boolean isEraser() {
        return eraser;
    }

    public void setEraser(boolean eraser) {
        this.eraser = eraser;
    }

    /** The strokes, in view coordinates; null until the first stroke. */
    public Bitmap getPaintBit() {
        return paintBit;
    }

    public boolean hasStrokes() {
        return !strokes.isEmpty();
    }

    /** Clears all strokes. */
    public void reset() {
        strokes.clear();
        paintBit = null;
        invalidate();
    }

    /** Takes back the last stroke. */
    public void undo() {
        if (strokes.isEmpty()) {
            return;
        }
        strokes.remove(strokes.size() - 1);
        Arrays.fill(pixels, Color.TRANSPARENT);
        for (Stroke stroke : strokes) {
            float[] last = stroke.points.get(0);
            for (float[] point : stroke.points) {
                stamp(stroke, last, point);
                last = point;
            }
        }
        paintBit.setPixels(pixels, 0, getWidth(), 0, 0, getWidth(), getHeight());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (paintBit != null) {
            canvas.drawBitmap(paintBit, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float[] point = {event.getX(), event.getY()};
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getWidth() <= 0 || getHeight() <= 0) {
                    return false;
                }
                if (paintBit == null) {
                    paintBit = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                    pixels = new int[getWidth() * getHeight()];
                }
                current = eraser ? new Stroke(Color.TRANSPARENT, eraserWidth) : new Stroke(color, paintWidth);
                strokes.add(current);
                addPoint(point);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current == null) {
                    return false;
                }
                addPoint(point);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                current = null;
                break;
            default:
                return true;
        }
        invalidate();
        return true;
    }

    private void addPoint(float[] point) {
        List<float[]> points = current.points;
        float[] last = points.isEmpty() ? point : points.get(points.size() - 1);
        points.add(point);
        int[] r = stamp(current, last, point);
        if (r[2] > r[0] && r[3] > r[1]) {
            paintBit.setPixels(pixels, r[1] * getWidth() + r[0], getWidth(), r[0], r[1], r[2] - r[0], r[3] - r[1]);
        }
    }

    /** Stamps dots of the stroke's colour and width from a to b; returns the changed rectangle. */
    private int[] stamp(Stroke stroke, float[] a, float[] b) {
        int w = getWidth(), h = getHeight();
        float r = Math.max(0.5f, stroke.width / 2);
        int steps = Math.max(1, (int) Math.ceil(Math.hypot(b[0] - a[0], b[1] - a[1]) / Math.max(1f, r / 2)));
        for (int i = 0; i <= steps; i++) {
            float cx = a[0] + (b[0] - a[0]) * i / steps, cy = a[1] + (b[1] - a[1]) * i / steps;
            for (int y = Math.max(0, (int) (cy - r)); y <= Math.min(h - 1, (int) (cy + r)); y++) {
                for (int x = Math.max(0, (int) (cx - r)); x <= Math.min(w - 1, (int) (cx + r)); x++) {
                    if ((x - cx) * (x - cx) + (y - cy) * (y - cy) <= r * r) {
                        pixels[y * w + x] = stroke.color;
                    }
                }
            }
        }
        return new int[]{Math.max(0, (int) (Math.min(a[0], b[0]) - r)), Math.max(0, (int) (Math.min(a[1], b[1]) - r)),
                Math.min(w, (int) (Math.max(a[0], b[0]) + r) + 1), Math.min(h, (int) (Math.max(a[1], b[1]) + r) + 1)};
    }
}
