package com.xiaopo.flying.puzzle;

import android.graphics.Bitmap;

/**
 * Stand-in for the puzzle library's piece (com.xiaopo.flying.puzzle, not served): the picture in
 * one area, with its turn and mirrors.
 */
public class PuzzlePiece {
    final Bitmap bitmap;
    float rotation;
    boolean flipX;
    boolean flipY;

    PuzzlePiece(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
