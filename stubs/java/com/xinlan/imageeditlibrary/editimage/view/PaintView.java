package com.xinlan.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the image-edit library's PaintView (not served): finger strokes in the chosen colour
 * and width, or an eraser that clears them, drawn into a transparent bitmap the size of the view;
 * undo takes back the last stroke.
 */
public class PaintView extends View {

    private static class Stroke {
        final Path path = new Path();
        final Paint paint;

        Stroke(Paint paint) {
            this.paint = paint;
        }
    }

    private final List<Stroke> strokes = new ArrayList<>();
    private Bitmap paintBit;
    private Canvas paintCanvas;
    private Stroke current;
    private float lastX, lastY;
    private int color = Color.RED;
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

    /** Takes back the last stroke. */
    public void undo() {
        if (strokes.isEmpty()) {
            return;
        }
        strokes.remove(strokes.size() - 1);
        paintBit.eraseColor(Color.TRANSPARENT);
        for (Stroke stroke : strokes) {
            paintCanvas.drawPath(stroke.path, stroke.paint);
        }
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
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getWidth() <= 0 || getHeight() <= 0) {
                    return false;
                }
                if (paintBit == null) {
                    paintBit = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                    paintCanvas = new Canvas(paintBit);
                }
                current = new Stroke(newPaint());
                current.path.moveTo(x, y);
                current.path.lineTo(x, y);
                strokes.add(current);
                paintCanvas.drawPoint(x, y, current.paint);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current == null) {
                    return false;
                }
                current.path.lineTo(x, y);
                paintCanvas.drawLine(lastX, lastY, x, y, current.paint);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                current = null;
                break;
            default:
                return true;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    private Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        if (eraser) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            paint.setStrokeWidth(eraserWidth);
        } else {
            paint.setColor(color);
            paint.setStrokeWidth(paintWidth);
        }
        return paint;
    }
}
