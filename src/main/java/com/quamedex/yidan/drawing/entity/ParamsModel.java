/*
 * Holds image layout parameters (ratio text, vertical and horizontal padding, a padding
 * percentage, a background string, a mask colour and four selection ints) and moves them between
 * Android components as a Parcelable. writeToParcel writes the ten values in a fixed order, and
 * the Parcel constructor reads them back in the same order. Adding, removing or reordering a field
 * must change both places together, or every later value lands in the wrong field. Defaults apply
 * only to the no-argument constructor, because the Parcel constructor overwrites every field.
 */
package com.quamedex.yidan.drawing.entity;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParamsModel implements Parcelable {
    /**
     * Android's Parcelable mechanism requires a public static field named CREATOR, and it uses
     * this instance to rebuild objects and arrays from a Parcel.
     */
    public static final CREATOR CREATOR = new CREATOR();
    private String ratio = "1:1";//比例
    private int paddingV;//上下
    private int paddingH;//左右
    private int paddingPercentage = 100;
    private String bg;//背景
    /**
     * Default is white; the four fields below default to -1, nothing chosen.
     */
    private int maskColor = Color.WHITE;
    private int frame = -1;
    private int framePosition = -1;
    private int mask = -1;
    private int maskPosition = -1;

    public ParamsModel() {
    }

    public ParamsModel(Parcel source) {
        /**
         * 获取Parcelable数据
         */
        ratio = source.readString();
        // readString returns null when null was written, so a null ratio falls back to "1:1" here.
        // bg gets no such fallback and can come back null. setRatio can still store null after
        // unparcelling.
        if (ratio == null) {
            ratio = "1:1";
        }
        paddingV = source.readInt();
        paddingH = source.readInt();
        paddingPercentage = source.readInt();
        bg = source.readString();
        maskColor = source.readInt();
        frame = source.readInt();
        framePosition = source.readInt();
        mask = source.readInt();
        maskPosition = source.readInt();
    }

    public final String getRatio() {
        return ratio;
    }

    public final void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public final int getPaddingV() {
        return paddingV;
    }

    public final void setPaddingV(int paddingV) {
        this.paddingV = paddingV;
    }

    public final int getPaddingH() {
        return paddingH;
    }

    public final void setPaddingH(int paddingH) {
        this.paddingH = paddingH;
    }

    public final int getPaddingPercentage() {
        return paddingPercentage;
    }

    public final void setPaddingPercentage(int paddingPercentage) {
        this.paddingPercentage = paddingPercentage;
    }

    public final String getBg() {
        return bg;
    }

    public final void setBg(String bg) {
        this.bg = bg;
    }

    public final int getMaskColor() {
        return maskColor;
    }

    public final void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
    }

    public final int getFrame() {
        return frame;
    }

    public final void setFrame(int frame) {
        this.frame = frame;
    }

    public final int getFramePosition() {
        return framePosition;
    }

    public final void setFramePosition(int framePosition) {
        this.framePosition = framePosition;
    }

    public final int getMask() {
        return mask;
    }

    public final void setMask(int mask) {
        this.mask = mask;
    }

    public final int getMaskPosition() {
        return maskPosition;
    }

    public final void setMaskPosition(int maskPosition) {
        this.maskPosition = maskPosition;
    }

    @Override
    public int describeContents() {
        // Zero signals that the parcelled contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        /**
         * 序列化数据
         */
        dest.writeString(ratio);
        dest.writeInt(paddingV);
        dest.writeInt(paddingH);
        dest.writeInt(paddingPercentage);
        dest.writeString(bg);
        dest.writeInt(maskColor);
        dest.writeInt(frame);
        dest.writeInt(framePosition);
        dest.writeInt(mask);
        dest.writeInt(maskPosition);
    }

    public static final class CREATOR implements Creator<ParamsModel>{

        private CREATOR() {
        }

        /**
         * 反序列化类对象的数组
         */
        @Override
        public ParamsModel[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for callers that
            // unparcel typed arrays.
            return new ParamsModel[size];
        }

        /**
         * 反序列化类对象
         */
        @Override
        public ParamsModel createFromParcel(Parcel parcel) {
            return new ParamsModel(parcel);
        }
    }


}
