package com.zero.magicshow.stickers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for MagicShow's StickerView (not served): holds the stickers placed over a picture.
 * A touch picks the topmost sticker under the finger; one finger moves it, two scale and turn it.
 * Locked, it takes no touches and shows no frame.
 */
public class StickerView extends View {

    public interface OnCheckStickerListener {
        void onCheckSticker(Sticker sticker);
    }

    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Sticker currentSticker;
    private boolean locked;
    private OnCheckStickerListener onCheckStickerListener;
    private float lastX, lastY, lastDistance, lastAngle;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2);
        framePaint.setColor(Color.WHITE);
    }

    /** Adds the sticker in the middle of the view, shrunk to half its width at most, and picks it. */
    public void addSticker(Sticker sticker) {
        float scale = Math.min(1f, getWidth() / 2f / sticker.getWidth());
        sticker.getMatrix().setScale(scale, scale);
        sticker.getMatrix().postTranslate((getWidth() - sticker.getWidth() * scale) / 2, (getHeight() - sticker.getHeight() * scale) / 2);
        stickers.add(sticker);
        currentSticker = sticker;
        invalidate();
    }

    public boolean isEmpty() {
        return stickers.isEmpty();
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    public void setOnCheckStickerListener(OnCheckStickerListener listener) {
        onCheckStickerListener = listener;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    /**
     * Each sticker, in drawing order, with its matrix in fractions of the view's size, so that
     * post-scaling it by a picture's width and height places the sticker on that picture.
     */
    public Map<Sticker, Matrix> getStickerMatrix() {
        Map<Sticker, Matrix> result = new LinkedHashMap<>();
        for (Sticker sticker : stickers) {
            Matrix matrix = new Matrix(sticker.getMatrix());
            matrix.postScale(1f / getWidth(), 1f / getHeight());
            result.put(sticker, matrix);
        }
        return result;
    }

    /** The stickers alone on a transparent bitmap the size of the view, laid on pixel by pixel. */
    public Bitmap getStickerBitmap() {
        int w = getWidth(), h = getHeight();
        int[] out = new int[w * h];
        for (Sticker sticker : stickers) {
            Bitmap src = sticker.toBitmap();
            int sw = src.getWidth(), sh = src.getHeight();
            int[] in = new int[sw * sh];
            src.getPixels(in, 0, sw, 0, 0, sw, sh);
            RectF bounds = new RectF(0, 0, sw, sh);
            sticker.getMatrix().mapRect(bounds);
            Matrix inverse = new Matrix();
            sticker.getMatrix().invert(inverse);
            float[] p = new float[2];
            for (int y = Math.max(0, (int) bounds.top); y < Math.min(h, (int) Math.ceil(bounds.bottom)); y++) {
                for (int x = Math.max(0, (int) bounds.left); x < Math.min(w, (int) Math.ceil(bounds.right)); x++) {
                    p[0] = x + 0.5f;
                    p[1] = y + 0.5f;
                    inverse.mapPoints(p);
                    int sx = (int) Math.floor(p[0]), sy = (int) Math.floor(p[1]);
                    if (sx >= 0 && sy >= 0 && sx < sw && sy < sh) {
                        out[y * w + x] = over(in[sy * sw + sx], out[y * w + x]);
                    }
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(out, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** The colour of top laid over bottom by its alpha. */
    private static int over(int top, int bottom) {
        int ta = top >>> 24, ba = (bottom >>> 24) * (255 - ta) / 255, a = ta + ba;
        if (a == 0) {
            return 0;
        }
        int c = a << 24;
        for (int shift = 0; shift < 24; shift += 8) {
            c |= (((top >> shift) & 0xFF) * ta + ((bottom >> shift) & 0xFF) * ba) / a << shift;
        }
        return c;
    }

    private void drawStickers(Canvas canvas) {
        for (Sticker sticker : stickers) {
            canvas.save();
            canvas.concat(sticker.getMatrix());
            sticker.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawStickers(canvas);
        if (currentSticker != null && !locked) {
            float w = currentSticker.getWidth(), h = currentSticker.getHeight();
            float[] corners = {0, 0, w, 0, w, 0, w, h, w, h, 0, h, 0, h, 0, 0};
            currentSticker.getMatrix().mapPoints(corners);
            canvas.drawLines(corners, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentSticker = findSticker(event.getX(), event.getY());
                if (currentSticker != null && onCheckStickerListener != null) {
                    onCheckStickerListener.onCheckSticker(currentSticker);
                }
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return currentSticker != null;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    lastDistance = distance(event);
                    lastAngle = angle(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentSticker == null) {
                    break;
                }
                Matrix matrix = currentSticker.getMatrix();
                if (event.getPointerCount() >= 2) {
                    float distance = distance(event), angle = angle(event);
                    float midX = (event.getX(0) + event.getX(1)) / 2, midY = (event.getY(0) + event.getY(1)) / 2;
                    if (lastDistance > 0) {
                        matrix.postScale(distance / lastDistance, distance / lastDistance, midX, midY);
                    }
                    matrix.postRotate(angle - lastAngle, midX, midY);
                    lastDistance = distance;
                    lastAngle = angle;
                } else {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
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

    private Sticker findSticker(float x, float y) {
        Matrix inverse = new Matrix();
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker sticker = stickers.get(i);
            float[] point = {x, y};
            sticker.getMatrix().invert(inverse);
            inverse.mapPoints(point);
            if (point[0] >= 0 && point[1] >= 0 && point[0] <= sticker.getWidth() && point[1] <= sticker.getHeight()) {
                return sticker;
            }
        }
        return null;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
