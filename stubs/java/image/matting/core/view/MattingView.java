package image.matting.core.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the matting library's view (not served): paints a mask over the picture with a
 * brush (matting or erase mode, undo and redo of strokes) and cuts the picture out along it: the
 * picture's pixels where the mask is painted, white elsewhere. Mask and cut-out work on pixel arrays.
 */
public class MattingView extends View {

    public interface OnActionListener {
        void onAction();
    }

    private static final int DEFAULT_SIZE = 20;
    private static final int MASK_COLOR = 0x80FF4081;

    private static class Stroke {
        final boolean erase;
        final float radius;
        final List<PointF> points = new ArrayList<>();

        Stroke(boolean erase, float radius) {
            this.erase = erase;
            this.radius = radius;
        }
    }

    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private final List<Stroke> strokes = new ArrayList<>();
    private final List<Stroke> undone = new ArrayList<>();
    private Bitmap image;
    private Bitmap overlay;
    private boolean[] mask;
    private float scale = 1;
    private int width;
    private int height;
    private Stroke current;
    private boolean erase;
    private int paintSize = DEFAULT_SIZE;
    private OnActionListener listener;

    public MattingView(Context context) {
        super(context);
    }

    public MattingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
        strokes.clear();
        undone.clear();
        if (overlay != null) overlay.recycle();
        overlay = null;
        mask = null;
        if (bitmap != null) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            mask = new boolean[width * height];
            overlay = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        fit();
        invalidate();
    }

    public void setOnActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    public void setMattingMode() {
        erase = false;
    }

    public void setEraseMode() {
        erase = true;
    }

    /** Brush diameter in dp. */
    public void setPaintSize(int size) {
        paintSize = size;
    }

    public boolean canUndo() {
        return !strokes.isEmpty();
    }

    public boolean canRedo() {
        return !undone.isEmpty();
    }

    public void undo() {
        if (strokes.isEmpty()) return;
        undone.add(strokes.remove(strokes.size() - 1));
        rebuild();
    }

    public void redo() {
        if (undone.isEmpty()) return;
        Stroke stroke = undone.remove(undone.size() - 1);
        strokes.add(stroke);
        apply(stroke);
        invalidate();
    }

    public boolean isUnchanged() {
        return strokes.isEmpty() && undone.isEmpty();
    }

    public void reset() {
        strokes.clear();
        undone.clear();
        erase = false;
        paintSize = DEFAULT_SIZE;
        rebuild();
    }

    public boolean hasMattingArea() {
        if (mask == null) return false;
        for (boolean painted : mask) if (painted) return true;
        return false;
    }

    /** The picture where the mask is painted, white elsewhere. */
    public Bitmap getMattingImage() {
        int[] pixels = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) if (!mask[i]) pixels[i] = Color.WHITE;
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    public void release() {
        if (overlay != null) overlay.recycle();
        overlay = null;
        image = null;
        mask = null;
        strokes.clear();
        undone.clear();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        matrix.reset();
        scale = 1;
        if (image != null && getWidth() > 0 && getHeight() > 0) {
            scale = Math.min(getWidth() / (float) width, getHeight() / (float) height);
            matrix.setScale(scale, scale);
            matrix.postTranslate((getWidth() - width * scale) / 2, (getHeight() - height * scale) / 2);
        }
        matrix.invert(inverse);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (image == null) return;
        canvas.drawBitmap(image, matrix, null);
        canvas.drawBitmap(overlay, matrix, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (image == null) return false;
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float radius = paintSize * getResources().getDisplayMetrics().density / 2 / scale;
                current = new Stroke(erase, radius);
                current.points.add(new PointF(point[0], point[1]));
                paint(current, point[0], point[1], point[0], point[1]);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current == null) return false;
                PointF last = current.points.get(current.points.size() - 1);
                current.points.add(new PointF(point[0], point[1]));
                paint(current, last.x, last.y, point[0], point[1]);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (current == null) return false;
                strokes.add(current);
                undone.clear();
                current = null;
                if (listener != null) listener.onAction();
                break;
        }
        invalidate();
        return true;
    }

    private void rebuild() {
        if (mask == null) return;
        Arrays.fill(mask, false);
        overlay.eraseColor(Color.TRANSPARENT);
        for (Stroke stroke : strokes) apply(stroke);
        invalidate();
    }

    private void apply(Stroke stroke) {
        PointF last = stroke.points.get(0);
        for (PointF p : stroke.points) {
            paint(stroke, last.x, last.y, p.x, p.y);
            last = p;
        }
    }

    /** Sets (or, erasing, clears) the mask within the brush's radius of the segment. */
    private void paint(Stroke stroke, float x0, float y0, float x1, float y1) {
        float r = stroke.radius;
        int left = Math.max(0, (int) Math.floor(Math.min(x0, x1) - r));
        int top = Math.max(0, (int) Math.floor(Math.min(y0, y1) - r));
        int right = Math.min(width - 1, (int) Math.ceil(Math.max(x0, x1) + r));
        int bottom = Math.min(height - 1, (int) Math.ceil(Math.max(y0, y1) + r));
        if (left > right || top > bottom) return;
        float dx = x1 - x0, dy = y1 - y0, length = dx * dx + dy * dy;
        int w = right - left + 1, h = bottom - top + 1;
        int[] pixels = new int[w * h];
        for (int y = top; y <= bottom; y++) {
            for (int x = left; x <= right; x++) {
                float px = x + 0.5f, py = y + 0.5f;
                float t = length == 0 ? 0 : Math.max(0, Math.min(1, ((px - x0) * dx + (py - y0) * dy) / length));
                float ex = px - (x0 + t * dx), ey = py - (y0 + t * dy);
                int i = y * width + x;
                if (ex * ex + ey * ey <= r * r) mask[i] = !stroke.erase;
                pixels[(y - top) * w + x - left] = mask[i] ? MASK_COLOR : Color.TRANSPARENT;
            }
        }
        overlay.setPixels(pixels, 0, w, left, top, w, h);
    }
}
