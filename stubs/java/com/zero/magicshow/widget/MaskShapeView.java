package com.zero.magicshow.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for MagicShow's MaskShapeView (not served): an image view that shows its picture only
 * where the mask shape, stretched over the picture, is opaque (worked out on the pixels).
 */
public class MaskShapeView extends ImageView {

    private Bitmap source, shape;

    public MaskShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** null shows the whole picture again */
    public void setMaskShape(Bitmap shape) {
        this.shape = shape;
        if (source != null) {
            super.setImageDrawable(new BitmapDrawable(getResources(), shape == null ? source : masked()));
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        source = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
        super.setImageDrawable(shape == null || source == null ? drawable : new BitmapDrawable(getResources(), masked()));
    }

    private Bitmap masked() {
        int w = source.getWidth(), h = source.getHeight();
        int[] pixels = new int[w * h], mask = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        Bitmap.createScaledBitmap(shape, w, h, true).getPixels(mask, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = (pixels[i] >>> 24) * (mask[i] >>> 24) / 255 << 24 | pixels[i] & 0xFFFFFF;
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }
}
