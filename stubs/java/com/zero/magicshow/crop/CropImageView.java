package com.zero.magicshow.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Stand-in for MagicShow's CropImageView (not served): shows the picture stretched over the view
 * with a crop window, free or at a fixed aspect ratio, that a drag moves (inside) or resizes (by a
 * corner); getCroppedImage copies the window's pixels.
 */
public class CropImageView extends ImageView {

    private static final int NONE = 0, MOVE = 5;

    private Bitmap bitmap;
    private final RectF crop = new RectF(); // in bitmap pixels
    private boolean fixed;
    private int ratioX = 1, ratioY = 1, mode = NONE;
    private float lastX, lastY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        resetCrop();
    }

    /** Turning it on sets the window to the current ratio; turning it off keeps the window. */
    public void setFixedAspectRatio(boolean fixed) {
        this.fixed = fixed;
        if (fixed) resetCrop();
    }

    public void setAspectRatio(int x, int y) {
        ratioX = x;
        ratioY = y;
        if (fixed) resetCrop();
    }

    public Bitmap getCroppedImage() {
        if (bitmap == null) return null;
        int l = Math.max(0, Math.round(crop.left)), t = Math.max(0, Math.round(crop.top));
        int w = Math.max(1, Math.min(bitmap.getWidth() - l, Math.round(crop.width())));
        int h = Math.max(1, Math.min(bitmap.getHeight() - t, Math.round(crop.height())));
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, l, t, w, h);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    /** The largest window (of the fixed ratio, if on) in the middle 80% of the picture. */
    private void resetCrop() {
        if (bitmap == null) return;
        float bw = bitmap.getWidth(), bh = bitmap.getHeight(), w = bw * .8f, h = bh * .8f;
        if (fixed) {
            float r = (float) ratioX / ratioY;
            if (w / h > r) w = h * r; else h = w / r;
        }
        crop.set((bw - w) / 2, (bh - h) / 2, (bw + w) / 2, (bh + h) / 2);
        invalidate();
    }

    private float sx() {
        return getWidth() / (float) bitmap.getWidth();
    }

    private float sy() {
        return getHeight() / (float) bitmap.getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        float l = crop.left * sx(), t = crop.top * sy(), r = crop.right * sx(), b = crop.bottom * sy();
        float d = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(0, 0, getWidth(), t, paint);
        canvas.drawRect(0, b, getWidth(), getHeight(), paint);
        canvas.drawRect(0, t, l, b, paint);
        canvas.drawRect(r, t, getWidth(), b, paint);
        paint.setColor(Color.WHITE);
        for (float[] c : new float[][]{{l, t}, {r, t}, {l, b}, {r, b}}) canvas.drawCircle(c[0], c[1], 6 * d, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * d);
        canvas.drawRect(l, t, r, b, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return false;
        float x = event.getX() / sx(), y = event.getY() / sy();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = pick(event.getX(), event.getY());
                lastX = x;
                lastY = y;
                return mode != NONE;
            case MotionEvent.ACTION_MOVE:
                if (mode == NONE) return false;
                drag(x, y);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                mode = NONE;
                return true;
        }
    }

    /** Corner 1..4 (left-top, right-top, left-bottom, right-bottom) near the touch, MOVE inside, else NONE. */
    private int pick(float vx, float vy) {
        float slop = 24 * getResources().getDisplayMetrics().density;
        float[] xs = {crop.left * sx(), crop.right * sx()}, ys = {crop.top * sy(), crop.bottom * sy()};
        for (int i = 0; i < 4; i++) {
            if (Math.abs(vx - xs[i % 2]) < slop && Math.abs(vy - ys[i / 2]) < slop) return i + 1;
        }
        return vx > xs[0] && vx < xs[1] && vy > ys[0] && vy < ys[1] ? MOVE : NONE;
    }

    private void drag(float x, float y) {
        float bw = bitmap.getWidth(), bh = bitmap.getHeight();
        if (mode == MOVE) {
            float dx = Math.max(-crop.left, Math.min(bw - crop.right, x - lastX));
            float dy = Math.max(-crop.top, Math.min(bh - crop.bottom, y - lastY));
            crop.offset(dx, dy);
            return;
        }
        boolean left = mode == 1 || mode == 3, top = mode == 1 || mode == 2;
        float ax = left ? crop.right : crop.left, ay = top ? crop.bottom : crop.top; // the corner that stays
        float maxW = left ? ax : bw - ax, maxH = top ? ay : bh - ay, min = Math.min(bw, bh) / 10f;
        float w = Math.min(maxW, Math.max(min, Math.abs(x - ax))), h = Math.min(maxH, Math.max(min, Math.abs(y - ay)));
        if (fixed) {
            float r = (float) ratioX / ratioY;
            h = w / r;
            if (h > maxH) {
                h = maxH;
                w = h * r;
            }
        }
        crop.set(left ? ax - w : ax, top ? ay - h : ay, left ? ax : ax + w, top ? ay : ay + h);
    }
}
