package com.xiaopo.flying.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the puzzle library's view (com.xiaopo.flying.puzzle, not served): draws the pictures
 * centre-cropped into the layout's areas, with gaps of the line size in the background colour and
 * rounded corners; a tap selects the piece that rotate, flip and replace act on. A software canvas (an
 * export through draw(Canvas)) gets the same puzzle composed on pixel arrays.
 */
public class PuzzleView extends View {
    private static final int EMPTY_COLOR = 0xFFCCCCCC, HANDLE_COLOR = 0xFF4E58F5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final List<PuzzlePiece> pieces = new ArrayList<>();
    private PuzzleLayout puzzleLayout;
    private PuzzlePiece handlingPiece;
    private boolean needDrawLine, needDrawOuterLine, touchEnable = true;
    private int lineSize = 4;
    private float pieceRadian;

    public PuzzleView(Context context) {
        this(context, null);
    }

    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPuzzleLayout(PuzzleLayout puzzleLayout) {
        this.puzzleLayout = puzzleLayout;
        pieces.clear();
        handlingPiece = null;
        invalidate();
    }

    /** Fills the areas in order, one picture each. */
    public void addPieces(List<Bitmap> bitmaps) {
        for (Bitmap bitmap : bitmaps) {
            if (pieces.size() < puzzleLayout.getAreaCount()) {
                pieces.add(new PuzzlePiece(bitmap));
            }
        }
        invalidate();
    }

    /**
     * The path argument is ignored here, while the puzzle library keeps it with the new piece.
     */
    public void replace(Bitmap bitmap, String path) {
        if (handlingPiece != null) {
            int i = pieces.indexOf(handlingPiece);
            pieces.set(i, handlingPiece = new PuzzlePiece(bitmap));
            invalidate();
        }
    }

    public PuzzlePiece getHandlingPiece() {
        return handlingPiece;
    }

    public void clearHandling() {
        handlingPiece = null;
        invalidate();
    }

    public void rotate(float degrees) {
        if (handlingPiece != null) {
            handlingPiece.rotation += degrees;
            invalidate();
        }
    }

    public void flipHorizontally() {
        if (handlingPiece != null) {
            handlingPiece.flipX = !handlingPiece.flipX;
            invalidate();
        }
    }

    public void flipVertically() {
        if (handlingPiece != null) {
            handlingPiece.flipY = !handlingPiece.flipY;
            invalidate();
        }
    }

    public void setNeedDrawLine(boolean needDrawLine) {
        this.needDrawLine = needDrawLine;
        invalidate();
    }

    public void setNeedDrawOuterLine(boolean needDrawOuterLine) {
        this.needDrawOuterLine = needDrawOuterLine;
        invalidate();
    }

    public int getLineSize() {
        return lineSize;
    }

    public void setLineSize(int lineSize) {
        this.lineSize = lineSize;
        invalidate();
    }

    public float getPieceRadian() {
        return pieceRadian;
    }

    public void setPieceRadian(float pieceRadian) {
        this.pieceRadian = pieceRadian;
        invalidate();
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    @Override
    public void draw(Canvas canvas) {
        if (canvas.isHardwareAccelerated() || puzzleLayout == null || getWidth() == 0 || getHeight() == 0) {
            super.draw(canvas);
            return;
        }
        int w = getWidth(), h = getHeight();
        int[] out = new int[w * h];
        Arrays.fill(out, getBackground() instanceof ColorDrawable ? ((ColorDrawable) getBackground()).getColor() : 0);
        for (int i = 0; i < puzzleLayout.getAreaCount(); i++) {
            float[] q = shape(i, 0);
            float l = w, t = h, r = 0, b = 0;
            for (int j = 0; j < q.length; j += 2) {
                l = Math.min(l, q[j]);
                r = Math.max(r, q[j]);
                t = Math.min(t, q[j + 1]);
                b = Math.max(b, q[j + 1]);
            }
            int x0 = Math.max(0, (int) l), y0 = Math.max(0, (int) t);
            int bw = Math.min(w, (int) Math.ceil(r)) - x0, bh = Math.min(h, (int) Math.ceil(b)) - y0;
            if (bw <= 0 || bh <= 0) {
                continue;
            }
            float radius = Math.min(pieceRadian, Math.min(bw, bh) / 2f);
            float[] core = shape(i, radius);
            int[] picture = i < pieces.size() ? picture(pieces.get(i), bw, bh) : null;
            for (int y = y0; y < y0 + bh; y++) {
                for (int x = x0; x < x0 + bw; x++) {
                    float px = x + .5f, py = y + .5f;
                    if (contains(q, px, py) && (radius <= 0 || contains(core, px, py) || distance(core, px, py) <= radius)) {
                        out[y * w + x] = picture == null ? EMPTY_COLOR : picture[(y - y0) * bw + x - x0];
                    }
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(out, 0, w, 0, 0, w, h);
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    /** The piece's picture turned and mirrored, scaled to cover w x h and cut to it around the centre. */
    private static int[] picture(PuzzlePiece piece, int w, int h) {
        double a = Math.toRadians(piece.rotation), cos = Math.cos(a), sin = Math.sin(a);
        int bw = piece.bitmap.getWidth(), bh = piece.bitmap.getHeight();
        double scale = Math.max(w / (Math.abs(bw * cos) + Math.abs(bh * sin)), h / (Math.abs(bw * sin) + Math.abs(bh * cos)));
        int sw = Math.max(1, (int) Math.round(bw * scale)), sh = Math.max(1, (int) Math.round(bh * scale));
        int[] src = new int[sw * sh], out = new int[w * h];
        Bitmap.createScaledBitmap(piece.bitmap, sw, sh, true).getPixels(src, 0, sw, 0, 0, sw, sh);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                double dx = (x + .5 - w / 2.0) * (piece.flipX ? -1 : 1), dy = (y + .5 - h / 2.0) * (piece.flipY ? -1 : 1);
                int sx = (int) Math.floor(dx * cos + dy * sin + sw / 2.0), sy = (int) Math.floor(-dx * sin + dy * cos + sh / 2.0);
                out[y * w + x] = src[Math.max(0, Math.min(sh - 1, sy)) * sw + Math.max(0, Math.min(sw - 1, sx))];
            }
        }
        return out;
    }

    /** Distance from a point to the nearest edge of a polygon. */
    private static float distance(float[] q, float x, float y) {
        float d = Float.MAX_VALUE;
        for (int j = 0, n = q.length / 2; j < n; j++) {
            int k = (j + 1) % n;
            float ex = q[2 * k] - q[2 * j], ey = q[2 * k + 1] - q[2 * j + 1];
            float t = Math.max(0, Math.min(1, ((x - q[2 * j]) * ex + (y - q[2 * j + 1]) * ey) / (ex * ex + ey * ey)));
            d = Math.min(d, (float) Math.hypot(x - q[2 * j] - t * ex, y - q[2 * j + 1] - t * ey));
        }
        return d;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (puzzleLayout == null) {
            return;
        }
        paint.setPathEffect(pieceRadian > 0 ? new CornerPathEffect(pieceRadian) : null);
        for (int i = 0; i < puzzleLayout.getAreaCount(); i++) {
            float[] q = shape(i, 0);
            Path path = new Path();
            path.moveTo(q[0], q[1]);
            for (int j = 2; j < q.length; j += 2) {
                path.lineTo(q[j], q[j + 1]);
            }
            path.close();
            PuzzlePiece piece = i < pieces.size() ? pieces.get(i) : null;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(piece == null ? EMPTY_COLOR : 0xFF000000);
            paint.setShader(piece == null ? null : shader(piece, path));
            canvas.drawPath(path, paint);
            if (piece != null && piece == handlingPiece) {
                paint.setShader(null);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
                paint.setColor(HANDLE_COLOR);
                canvas.drawPath(path, paint);
            }
        }
    }

    /** The picture turned and mirrored about its centre, scaled to cover the area's bounds. */
    private Shader shader(PuzzlePiece piece, Path path) {
        Bitmap bitmap = piece.bitmap;
        RectF area = new RectF();
        path.computeBounds(area, true);
        Matrix m = new Matrix();
        m.setTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        m.postRotate(piece.rotation);
        m.postScale(piece.flipX ? -1 : 1, piece.flipY ? -1 : 1);
        RectF r = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        m.mapRect(r);
        float scale = Math.max(area.width() / r.width(), area.height() / r.height());
        m.postScale(scale, scale);
        m.postTranslate(area.centerX(), area.centerY());
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(m);
        return shader;
    }

    /** Area i in pixels, each edge moved inwards: an outer edge by the line size, an inner one by half, each by extra more. */
    private float[] shape(int i, float extra) {
        float[] a = puzzleLayout.getArea(i);
        int n = a.length / 2;
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float[] p = new float[a.length];
        float cx = 0, cy = 0;
        for (int j = 0; j < n; j++) {
            p[2 * j] = getPaddingLeft() + a[2 * j] * w;
            p[2 * j + 1] = getPaddingTop() + a[2 * j + 1] * h;
            cx += p[2 * j] / n;
            cy += p[2 * j + 1] / n;
        }
        float[] lines = new float[4 * n];
        for (int j = 0; j < n; j++) {
            int k = (j + 1) % n;
            boolean outer = same(a[2 * j], a[2 * k]) || same(a[2 * j + 1], a[2 * k + 1]);
            float d = (outer ? (needDrawOuterLine ? lineSize : 0) : (needDrawLine ? lineSize / 2f : 0)) + extra;
            float dx = p[2 * k] - p[2 * j], dy = p[2 * k + 1] - p[2 * j + 1];
            float len = (float) Math.hypot(dx, dy), nx = -dy / len, ny = dx / len;
            if ((cx - p[2 * j]) * nx + (cy - p[2 * j + 1]) * ny < 0) {
                nx = -nx;
                ny = -ny;
            }
            lines[4 * j] = p[2 * j] + nx * d;
            lines[4 * j + 1] = p[2 * j + 1] + ny * d;
            lines[4 * j + 2] = dx;
            lines[4 * j + 3] = dy;
        }
        float[] out = new float[a.length];
        for (int j = 0; j < n; j++) {
            int e = 4 * ((j + n - 1) % n), f = 4 * j;
            float cross = lines[e + 2] * lines[f + 3] - lines[e + 3] * lines[f + 2];
            float s = ((lines[f] - lines[e]) * lines[f + 3] - (lines[f + 1] - lines[e + 1]) * lines[f + 2]) / cross;
            out[2 * j] = lines[e] + s * lines[e + 2];
            out[2 * j + 1] = lines[e + 1] + s * lines[e + 3];
        }
        return out;
    }

    /** Both ends on the same side of the unit square. */
    private static boolean same(float u, float v) {
        return (u < 1e-4f && v < 1e-4f) || (u > 1 - 1e-4f && v > 1 - 1e-4f);
    }

    /**
     * Only a tap that selects a piece is handled here; the puzzle library also lets a piece be
     * dragged and zoomed and the dividing lines be moved.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnable || puzzleLayout == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            handlingPiece = null;
            for (int i = 0; i < pieces.size(); i++) {
                if (contains(shape(i, 0), event.getX(), event.getY())) {
                    handlingPiece = pieces.get(i);
                }
            }
            invalidate();
        }
        return true;
    }

    private static boolean contains(float[] q, float x, float y) {
        int n = q.length / 2, sign = 0;
        for (int j = 0; j < n; j++) {
            int k = (j + 1) % n;
            float c = (q[2 * k] - q[2 * j]) * (y - q[2 * j + 1]) - (q[2 * k + 1] - q[2 * j + 1]) * (x - q[2 * j]);
            int sg = c > 0 ? 1 : c < 0 ? -1 : 0;
            if (sg != 0 && sign != 0 && sg != sign) {
                return false;
            }
            sign = sg != 0 ? sg : sign;
        }
        return true;
    }
}
