package com.zero.magicshow.stickers;

import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

/** Stand-in for MagicShow's StickerUtils (not served): adds text and picture stickers to a StickerView. */
public final class StickerUtils {
    private StickerUtils() {
    }

    public static void addTextSticker(StickerView view, String text, int color, Typeface typeface, int alpha) {
        TextSticker sticker = new TextSticker(view.getContext(), text);
        sticker.setTextColor(color);
        sticker.setTypeface(typeface);
        sticker.setStickerAlpha(alpha);
        sticker.updateTextLayout();
        view.addSticker(sticker);
    }

    public static void addDrawableSticker(StickerView view, int drawableRes) {
        view.addSticker(new DrawableSticker(ContextCompat.getDrawable(view.getContext(), drawableRes)));
    }
}
