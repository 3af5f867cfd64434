package com.zero.magicshow.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for MagicShow's BlurView (not served): an image view that shows its picture blurred by a
 * level 0..1 (three box-blur passes each way, radius up to 1/25 of the picture's longer side).
 */
public class BlurView extends ImageView {

    private Bitmap source, blurred;

    public BlurView(Context context) {
        this(context, null);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        source = bm;
        blurred = null;
        super.setImageBitmap(bm);
    }

    public void setBlurLevel(float level) {
        if (source == null) return;
        int w = source.getWidth(), h = source.getHeight();
        int radius = level <= 0f ? 0 : Math.max(1, Math.round(Math.min(level, 1f) * Math.max(w, h) / 25f));
        blurred = null;
        if (radius > 0) {
            int[] a = new int[w * h], b = new int[w * h];
            source.getPixels(a, 0, w, 0, 0, w, h);
            for (int i = 0; i < 3; i++) {
                pass(a, b, h, w, w, 1, radius);
                pass(b, a, w, h, 1, w, radius);
            }
            blurred = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            blurred.setPixels(a, 0, w, 0, 0, w, h);
        }
        super.setImageBitmap(blurred != null ? blurred : source);
    }

    /** The picture as shown: blurred, or the original at level 0. */
    public Bitmap getImageBitmap() {
        return blurred != null ? blurred : source;
    }

    /** Box blur along each of `lines` lines of `len` pixels, edge pixels repeated. */
    private static void pass(int[] src, int[] dst, int lines, int len, int lineStep, int step, int r) {
        int div = 2 * r + 1;
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep, sa = 0, sr = 0, sg = 0, sb = 0;
            for (int k = -r; k <= r; k++) {
                int c = src[base + Math.max(0, Math.min(len - 1, k)) * step];
                sa += c >>> 24; sr += (c >> 16) & 255; sg += (c >> 8) & 255; sb += c & 255;
            }
            for (int i = 0; i < len; i++) {
                dst[base + i * step] = (sa / div) << 24 | (sr / div) << 16 | (sg / div) << 8 | sb / div;
                int o = src[base + Math.max(0, i - r) * step], n = src[base + Math.min(len - 1, i + r + 1) * step];
                sa += (n >>> 24) - (o >>> 24);
                sr += ((n >> 16) & 255) - ((o >> 16) & 255);
                sg += ((n >> 8) & 255) - ((o >> 8) & 255);
                sb += (n & 255) - (o & 255);
            }
        }
    }
}
