package com.xiaopo.flying.puzzle;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for the puzzle library's square view (com.xiaopo.flying.puzzle, not served): a PuzzleView as tall as it is wide. */
public class SquarePuzzleView extends PuzzleView {

    public SquarePuzzleView(Context context) {
        super(context);
    }

    public SquarePuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth(), h = getMeasuredHeight();
        int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? w
                : MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? h : Math.min(w, h);
        setMeasuredDimension(size, size);
    }
}
