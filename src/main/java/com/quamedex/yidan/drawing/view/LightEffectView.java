/*
 * Adds two small calls to an image view so the effect image can be stretched over the whole view
 * and its opacity changed on its own.
 */
package com.quamedex.yidan.drawing.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 光效层：盖在图片上的光效图，铺满图片，不透明度可调
 */
public class LightEffectView extends AppCompatImageView {

    public LightEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 换了光效图后铺满图片显示
     */
    public void reset() {
        // FIT_XY ignores the aspect ratio and fills the content area; ImageUtils.viewToBitmap has
        // a matching branch for this scale type.
        setScaleType(ScaleType.FIT_XY);
    }

    /**
     * 光效的不透明度 0–255
     */
    public void setEffectAlpha(int alpha) {
        // setImageAlpha fades only the drawable, not the background, unlike View.setAlpha.
        setImageAlpha(alpha);
    }
}
