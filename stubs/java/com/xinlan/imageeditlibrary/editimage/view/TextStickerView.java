package com.xinlan.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Stand-in for the image-edit library's TextStickerView (not served): one text, in the chosen
 * typeface and colour, centred at (layoutX, layoutY); one finger moves it, two fingers scale and
 * turn it. drawText draws it onto any canvas, as the merge does.
 */
public class TextStickerView extends View {

    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private EditText editText;
    private int layoutX, layoutY;
    private float scale = 1f, rotateAngle;
    private boolean placed;
    private float lastX, lastY, lastDistance, lastAngle;

    public TextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 28, getResources().getDisplayMetrics()));
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2);
        framePaint.setColor(Color.WHITE);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        invalidate();
    }

    /** The input field whose text this view shows; clearTextContent empties it too. */
    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public int getLayoutX() {
        return layoutX;
    }

    public int getLayoutY() {
        return layoutY;
    }

    public float getScale() {
        return scale;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    /** Back to the middle of the view, unscaled and unturned. */
    public void resetView() {
        layoutX = getWidth() / 2;
        layoutY = getHeight() / 2;
        scale = 1f;
        rotateAngle = 0;
        invalidate();
    }

    public void clearTextContent() {
        if (editText != null) {
            editText.setText(null);
        }
        setText(null);
    }

    /** Draws the text centred at (x, y), scaled and turned (degrees) about that point. */
    public void drawText(Canvas canvas, int x, int y, float scale, float rotate) {
        String[] lines = text.split("\n");
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        float top = y - lineHeight * lines.length / 2 - metrics.ascent;
        canvas.save();
        canvas.scale(scale, scale, x, y);
        canvas.rotate(rotate, x, y);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], x - textPaint.measureText(lines[i]) / 2, top + i * lineHeight, textPaint);
        }
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!placed) {
            resetView();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (text.isEmpty()) {
            return;
        }
        drawText(canvas, layoutX, layoutY, scale, rotateAngle);
        float width = 0;
        for (String line : text.split("\n")) {
            width = Math.max(width, textPaint.measureText(line));
        }
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float height = (metrics.descent - metrics.ascent) * text.split("\n").length;
        RectF frame = new RectF(layoutX - width / 2 - 8, layoutY - height / 2 - 8, layoutX + width / 2 + 8, layoutY + height / 2 + 8);
        canvas.save();
        canvas.scale(scale, scale, layoutX, layoutY);
        canvas.rotate(rotateAngle, layoutX, layoutY);
        canvas.drawRect(frame, framePaint);
        canvas.restore();
    }

    /**
     * Unlike the library's TextStickerView, which scales and turns the text by dragging a handle
     * at a corner of its frame and has a delete handle there, this stub draws no handles and
     * scales and turns only with two fingers.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    lastDistance = distance(event);
                    lastAngle = angle(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                placed = true;
                if (event.getPointerCount() >= 2) {
                    float distance = distance(event), angle = angle(event);
                    if (lastDistance > 0) {
                        scale *= distance / lastDistance;
                    }
                    rotateAngle += angle - lastAngle;
                    lastDistance = distance;
                    lastAngle = angle;
                } else {
                    int dx = (int) (event.getX() - lastX), dy = (int) (event.getY() - lastY);
                    layoutX += dx;
                    layoutY += dy;
                    lastX += dx;
                    lastY += dy;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int left = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(left);
                lastY = event.getY(left);
                break;
            default:
                break;
        }
        return true;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
