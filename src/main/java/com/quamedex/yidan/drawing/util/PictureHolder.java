package com.quamedex.yidan.drawing.util;

import android.graphics.Bitmap;

/** The picture handed between screens (the cut-out screen reads it and leaves its result in it). */
public class PictureHolder {

    public static Bitmap picture;
}
