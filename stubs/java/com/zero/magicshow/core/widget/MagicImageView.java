package com.zero.magicshow.core.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import lib.magic.show.core.filter.type.FilterType;

/**
 * Stand-in for MagicShow's MagicImageView (not served; the original renders with OpenGL): a surface
 * showing a picture through a colour filter or the image adjustments, worked out on the pixels with
 * colour matrices and, for sharpening, a 3x3 kernel.
 */
public class MagicImageView extends SurfaceView implements SurfaceHolder.Callback {

    private Bitmap source, preview, result;
    private FilterType filterType = FilterType.NONE;
    private float brightness, contrast = 1f, exposure, hue, saturation = 1f, sharpen;
    private boolean surfaceReady;

    public MagicImageView(Context context) {
        this(context, null);
    }

    public MagicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setImageBitmap(Bitmap bitmap) {
        source = bitmap;
        preview = null;
        changed();
    }

    /** IMAGE_ADJUST starts every adjustment at its neutral value. */
    public void setFilter(FilterType type) {
        filterType = type;
        if (type == FilterType.IMAGE_ADJUST) {
            brightness = exposure = hue = sharpen = 0f;
            contrast = saturation = 1f;
        }
        changed();
    }

    public FilterType getFilterType() {
        return filterType;
    }

    /**
     * Ranges: brightness -0.5..0.5, contrast 0..4, exposure -2..2 (stops), hue 0..360 (degrees),
     * saturation 0..2, sharpen -4..4 (negative softens).
     */
    public void adjustFilter(float range, FilterType type) {
        switch (type) {
            case BRIGHTNESS: brightness = range; break;
            case CONTRAST: contrast = range; break;
            case EXPOSURE: exposure = range; break;
            case HUE: hue = range; break;
            case SATURATION: saturation = range; break;
            case SHARPEN: sharpen = range; break;
            default: return;
        }
        changed();
    }

    /** Works the filter out on the full picture, for getBitmap. */
    public void runFilter() {
        result = source == null ? null : render(source);
    }

    public Bitmap getBitmap() {
        if (result == null) runFilter();
        return result;
    }

    private void changed() {
        result = null;
        drawSurface();
    }

    private void drawSurface() {
        if (!surfaceReady || source == null || getWidth() == 0 || getHeight() == 0) return;
        if (preview == null) {
            preview = source.getWidth() > getWidth()
                    ? Bitmap.createScaledBitmap(source, getWidth(), getHeight(), true) : source;
        }
        Canvas canvas = getHolder().lockCanvas();
        if (canvas == null) return;
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        canvas.drawBitmap(render(preview), null, new Rect(0, 0, getWidth(), getHeight()), null);
        getHolder().unlockCanvasAndPost(canvas);
    }

    /**
     * This stub works every filter out on the CPU, pixel by pixel, in the calling thread. The
     * library's MagicImageView instead is a GLSurfaceView that runs its filters as OpenGL shaders.
     */
    private Bitmap render(Bitmap src) {
        float[] m = colorMatrix();
        boolean sharp = filterType == FilterType.IMAGE_ADJUST && sharpen != 0f;
        if (m == null && !sharp) return src;
        int w = src.getWidth(), h = src.getHeight();
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        if (m != null) {
            for (int i = 0; i < px.length; i++) {
                int c = px[i], a = c >>> 24, r = (c >> 16) & 255, g = (c >> 8) & 255, b = c & 255;
                px[i] = clamp(m[15] * r + m[16] * g + m[17] * b + m[18] * a + m[19]) << 24
                        | clamp(m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4]) << 16
                        | clamp(m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9]) << 8
                        | clamp(m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14]);
            }
        }
        if (sharp) px = sharpen(px, w, h, sharpen > 0 ? sharpen / 4f : sharpen / 16f);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    /** Each pixel plus k times its difference from its four neighbours; k < 0 averages them in. */
    private static int[] sharpen(int[] px, int w, int h, float k) {
        int[] out = new int[px.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = px[y * w + x];
                int n = px[Math.max(y - 1, 0) * w + x], s = px[Math.min(y + 1, h - 1) * w + x];
                int e = px[y * w + Math.min(x + 1, w - 1)], o = px[y * w + Math.max(x - 1, 0)];
                int v = c & 0xff000000;
                for (int shift = 0; shift <= 16; shift += 8) {
                    int sum = ((n >> shift) & 255) + ((s >> shift) & 255) + ((e >> shift) & 255) + ((o >> shift) & 255);
                    v |= clamp(((c >> shift) & 255) * (1 + 4 * k) - k * sum) << shift;
                }
                out[y * w + x] = v;
            }
        }
        return out;
    }

    private float[] colorMatrix() {
        switch (filterType) {
            case NONE: return null;
            case GRAY: return rgb(.299f, .587f, .114f, .299f, .587f, .114f, .299f, .587f, .114f, 0, 0, 0);
            case SEPIA: return rgb(.393f, .769f, .189f, .349f, .686f, .168f, .272f, .534f, .131f, 0, 0, 0);
            case WARM: return rgb(1.1f, 0, 0, 0, 1f, 0, 0, 0, .85f, 10, 5, 0);
            case COOL: return rgb(.85f, 0, 0, 0, 1f, 0, 0, 0, 1.15f, 0, 0, 15);
            case ROMANCE: return rgb(1.1f, 0, 0, 0, .9f, 0, 0, 0, 1.05f, 20, 10, 20);
            case FRESH: return rgb(.9f, 0, 0, 0, 1.1f, 0, 0, 0, 1f, 10, 15, 10);
            case SUNSET: return rgb(1.2f, 0, 0, 0, .95f, 0, 0, 0, .7f, 20, 5, 0);
            case FADE: return rgb(.75f, 0, 0, 0, .75f, 0, 0, 0, .75f, 40, 40, 40);
            case INVERT: return rgb(-1, 0, 0, 0, -1, 0, 0, 0, -1, 255, 255, 255);
            case VIVID: {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(1.6f);
                return cm.getArray();
            }
            default: return adjustMatrix();
        }
    }

    private float[] adjustMatrix() {
        ColorMatrix cm = new ColorMatrix();
        float e = (float) Math.pow(2, exposure), b = brightness * 255f, t = 127.5f * (1f - contrast);
        cm.setScale(e, e, e, 1f);
        cm.postConcat(new ColorMatrix(rgb(1, 0, 0, 0, 1, 0, 0, 0, 1, b, b, b)));
        cm.postConcat(new ColorMatrix(rgb(contrast, 0, 0, 0, contrast, 0, 0, 0, contrast, t, t, t)));
        ColorMatrix s = new ColorMatrix();
        s.setSaturation(saturation);
        cm.postConcat(s);
        // Rotation about the grey axis that keeps luminance.
        float cos = (float) Math.cos(Math.toRadians(hue)), sin = (float) Math.sin(Math.toRadians(hue));
        cm.postConcat(new ColorMatrix(rgb(
                .213f + cos * .787f - sin * .213f, .715f - cos * .715f - sin * .715f, .072f - cos * .072f + sin * .928f,
                .213f - cos * .213f + sin * .143f, .715f + cos * .285f + sin * .140f, .072f - cos * .072f - sin * .283f,
                .213f - cos * .213f - sin * .787f, .715f - cos * .715f + sin * .715f, .072f + cos * .928f + sin * .072f,
                0, 0, 0)));
        return cm.getArray();
    }

    /** A 4x5 colour matrix from a 3x3 RGB part and RGB offsets, alpha kept. */
    private static float[] rgb(float rr, float rg, float rb, float gr, float gg, float gb,
                               float br, float bg, float bb, float ro, float go, float bo) {
        return new float[]{rr, rg, rb, 0, ro, gr, gg, gb, 0, go, br, bg, bb, 0, bo, 0, 0, 0, 1, 0};
    }

    private static int clamp(float v) {
        return v <= 0f ? 0 : v >= 255f ? 255 : (int) (v + .5f);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        preview = null;
        drawSurface();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }
}
