package com.zero.magicshow.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for MagicShow's TwoLineSeekBar (not served): a slider over start..end in steps, whose
 * second line runs from the origin point ("circle") to the thumb.
 */
public class TwoLineSeekBar extends View {

    /** Both get the value and where it sits on the bar (0..1). */
    public interface OnSeekChangeListener {
        void onSeekChanged(float value, float fraction);

        void onSeekStopped(float value, float fraction);
    }

    private float start, end = 100f, circle, step = 1f, value;
    private OnSeekChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TwoLineSeekBar(Context context) {
        this(context, null);
    }

    public TwoLineSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void reset() {
        start = circle = value = 0f;
        end = 100f;
        step = 1f;
        invalidate();
    }

    /** The bar runs from start to end, its second line starts at circle, where the value starts too. */
    public void setSeekLength(int start, int end, int circle, float step) {
        this.start = start;
        this.end = end;
        this.circle = circle;
        this.step = step;
        value = circle;
        invalidate();
    }

    public void setValue(float value) {
        float v = start + Math.round((value - start) / step) * step;
        this.value = Math.max(start, Math.min(end, v));
        invalidate();
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    private float fraction(float v) {
        return end == start ? 0f : (v - start) / (end - start);
    }

    private float pad() {
        return getHeight() / 2f;
    }

    private float xOf(float v) {
        return pad() + fraction(v) * (getWidth() - 2 * pad());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f, r = getHeight() / 4f;
        paint.setStrokeWidth(r / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(pad(), y, getWidth() - pad(), y, paint);
        canvas.drawCircle(xOf(circle), y, r / 2, paint);
        paint.setColor(Color.rgb(255, 87, 34));
        canvas.drawLine(xOf(circle), y, xOf(value), y, paint);
        canvas.drawCircle(xOf(value), y, r, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getWidth() <= 2 * pad()) return false;
        float old = value;
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_CANCEL) {
            setValue(start + (event.getX() - pad()) / (getWidth() - 2 * pad()) * (end - start));
        }
        if (listener != null) {
            if (value != old || action == MotionEvent.ACTION_DOWN) listener.onSeekChanged(value, fraction(value));
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                listener.onSeekStopped(value, fraction(value));
            }
        }
        return true;
    }
}
