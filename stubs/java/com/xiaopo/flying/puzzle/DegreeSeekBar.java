package com.xiaopo.flying.puzzle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the puzzle screens' degree ruler (com.xiaopo.flying.puzzle, not served): a ruler of
 * whole values in a range; dragging it sideways changes the value and reports it.
 */
public class DegreeSeekBar extends View {

    public interface ScrollingListener {
        void onScrollStart();

        void onScroll(int currentDegrees);

        void onScrollEnd();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float step = 10 * getResources().getDisplayMetrics().density;
    private ScrollingListener scrollingListener;
    private int min = 0, max = 100, current, downDegrees;
    private float downX;

    public DegreeSeekBar(Context context) {
        this(context, null);
    }

    public DegreeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setScrollingListener(ScrollingListener scrollingListener) {
        this.scrollingListener = scrollingListener;
    }

    /** A value outside the range stays until the range or a drag brings it back in. */
    public void setDegreeRange(int min, int max) {
        this.min = min;
        this.max = max;
        current = Math.max(min, Math.min(max, current));
        invalidate();
    }

    public void setCurrentDegrees(int degrees) {
        current = degrees;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, bottom = getHeight() - getPaddingBottom();
        float tick = getHeight() / 4f;
        paint.setColor(0xFF888888);
        paint.setStrokeWidth(step / 5);
        for (int v = min; v <= max; v++) {
            float x = cx + (v - current) * step;
            if (x >= 0 && x <= getWidth()) {
                canvas.drawLine(x, bottom - (v % 5 == 0 ? tick : tick / 2), x, bottom, paint);
            }
        }
        paint.setColor(0xFFFF9800);
        canvas.drawLine(cx, bottom - tick * 1.5f, cx, bottom, paint);
        canvas.drawText(String.valueOf(current), cx, bottom - tick * 1.8f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downDegrees = current;
                if (scrollingListener != null) {
                    scrollingListener.onScrollStart();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                int v = Math.max(min, Math.min(max, downDegrees + Math.round((downX - event.getX()) / step)));
                if (v != current) {
                    current = v;
                    invalidate();
                    if (scrollingListener != null) {
                        scrollingListener.onScroll(v);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrollingListener != null) {
                    scrollingListener.onScrollEnd();
                }
                return true;
            default:
                return true;
        }
    }
}
