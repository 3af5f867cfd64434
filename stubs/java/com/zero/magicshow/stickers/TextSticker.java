package com.zero.magicshow.stickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * Stand-in for MagicShow's text sticker (not served): lines of text in a typeface, colour and
 * alpha (0-255). updateTextLayout measures the text again after the typeface changes.
 */
public class TextSticker extends Sticker {
    private static final int PADDING = 8;
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final String[] lines;
    private int textColor = Color.BLACK;
    private int stickerAlpha = 255;
    private int width, height;

    public TextSticker(Context context, String text) {
        lines = text.split("\n");
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 28, context.getResources().getDisplayMetrics()));
        updateTextLayout();
    }

    public Typeface getTypeface() {
        return paint.getTypeface();
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getStickerAlpha() {
        return stickerAlpha;
    }

    public void setStickerAlpha(int alpha) {
        stickerAlpha = alpha;
    }

    public void updateTextLayout() {
        float textWidth = 0;
        for (String line : lines) {
            textWidth = Math.max(textWidth, paint.measureText(line));
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        width = (int) Math.ceil(textWidth) + 2 * PADDING;
        height = (int) Math.ceil((metrics.descent - metrics.ascent) * lines.length) + 2 * PADDING;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setColor(textColor);
        paint.setAlpha(stickerAlpha);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], PADDING, PADDING - metrics.ascent + i * lineHeight, paint);
        }
    }
}
