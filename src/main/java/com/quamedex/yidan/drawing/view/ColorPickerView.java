/*
 * A horizontal gradient bar with a circular thumb. Touches set position between 0 and 1, and
 * getColor interpolates between the two neighboring color stops at that position. The gradient
 * shader is built lazily in onDraw and dropped whenever the colors or the size change, so it spans
 * the current width. Listener calls follow the touch: a start on down, a color on every event, and
 * a stop on up or cancel.
 */
package com.quamedex.yidan.drawing.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 横向渐变取色条：拖动选取渐变上的颜色，默认是色相渐变，setColors 换成给定的几种颜色
 */
public class ColorPickerView extends View {

    public interface OnColorPickerChangeListener {
        void onColorChanged(ColorPickerView picker, int color);

        void onStartTrackingTouch(ColorPickerView picker);

        void onStopTrackingTouch(ColorPickerView picker);
    }

    /**
     * The default stops run once around the hue circle and end back at red, so both ends of the
     * bar show the same color.
     */
    private int[] colors = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
    /** 选中位置，0 到 1 */
    private float position = 0.5f;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnColorPickerChangeListener listener;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setStrokeWidth(4);
        thumbPaint.setColor(Color.DKGRAY);
    }

    public void setOnColorPickerChangeListener(OnColorPickerChangeListener listener) {
        this.listener = listener;
    }

    public void setColors(int... colors) {
        this.colors = colors;
        barPaint.setShader(null);
        invalidate();
    }

    public int getColor() {
        // Maps position onto the segments between stops; e.g. 7 stops at position 0.5 give scaled
        // 3.0, index 3 and t 0, which is exactly colors[3].
        float scaled = position * (colors.length - 1);
        // The clamp makes position 1 use the last segment with t = 1 instead of indexing past the
        // array; it needs at least two colors.
        int index = Math.min((int) scaled, colors.length - 2);
        float t = scaled - index;
        int from = colors[index];
        int to = colors[index + 1];
        // Each channel, alpha included, is interpolated linearly and rounded.
        return Color.argb(mix(Color.alpha(from), Color.alpha(to), t), mix(Color.red(from), Color.red(to), t),
                mix(Color.green(from), Color.green(to), t), mix(Color.blue(from), Color.blue(to), t));
    }

    private static int mix(int from, int to, float t) {
        return Math.round(from + (to - from) * t);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        if (barPaint.getShader() == null) {
            // The gradient runs from radius to width − radius, the span the thumb center covers,
            // with stops spaced evenly as getColor assumes.
            barPaint.setShader(new LinearGradient(radius, 0, getWidth() - radius, 0, colors, null, Shader.TileMode.CLAMP));
        }
        // The bar is half the view's height, centered vertically, with rounded ends.
        canvas.drawRoundRect(0, getHeight() / 4f, getWidth(), getHeight() * 3 / 4f, radius, radius, barPaint);
        // The thumb radius is 2 px short of half the height, so the 4 px stroke reaches the edge
        // but stays inside the view.
        canvas.drawCircle(radius + position * (getWidth() - 2 * radius), radius, radius - 2, thumbPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A shader built for the old width would not fit, so it is dropped and onDraw builds a new
        // one.
        barPaint.setShader(null);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && listener != null) {
            listener.onStartTrackingTouch(this);
        }
        // Position follows x over the full width, clamped to 0–1; e.g. x 150 on a 600-wide view
        // gives 0.25. Math.max keeps a zero width from dividing by zero.
        position = Math.max(0f, Math.min(1f, event.getX() / Math.max(1, getWidth())));
        invalidate();
        if (listener != null) {
            listener.onColorChanged(this, getColor());
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                listener.onStopTrackingTouch(this);
            }
        }
        // Returning true claims the gesture, so move and up events keep arriving.
        return true;
    }
}
