/*
 * Draws every layout from PuzzleUtils.getAllPuzzleLayouts() as a miniature in an item_jigsaw_model
 * row. Each row sets up a SquarePuzzleView to draw the layout's inner and outer lines with touch
 * turned off. The rounded QMUIFrameLayout around it is tinted colorPrimary when the row is
 * selected and default_bg otherwise.
 */
package com.quamedex.yidan.drawing.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.xiaopo.flying.puzzle.PuzzleLayout;
import com.xiaopo.flying.puzzle.PuzzleUtils;
import com.xiaopo.flying.puzzle.PuzzleView;
import com.xiaopo.flying.puzzle.SquarePuzzleView;

import mqmh.xin.sjiawe.R;

public final class PuzzleLayoutAdapter
        extends SelectableAdapter<PuzzleLayout, BaseViewHolder> {

    public PuzzleLayoutAdapter() {
        super(R.layout.item_jigsaw_model, PuzzleUtils.getAllPuzzleLayouts());
        // Starts at -1, so every cell uses default_bg unless getItemPosition(item) returns -1.
        selectedPosition = -1;
    }

    @Override
    protected void convert(BaseViewHolder helper, PuzzleLayout item) {
        QMUIFrameLayout qfl_item = helper.getView(R.id.qfl_item);
        // The 5 dp corner radius is converted to pixels for the current screen density on each
        // bind.
        qfl_item.setRadius(QMUIDisplayHelper.dp2px(getContext(), 5));
        // The view fetched at item_puzzle is cast to SquarePuzzleView, so any other view type
        // there would throw ClassCastException.
        PuzzleView puzzleView = (SquarePuzzleView) helper.getView(R.id.item_puzzle);
        puzzleView.setNeedDrawLine(true);
        puzzleView.setNeedDrawOuterLine(true);
        // With touch disabled, the preview only displays the layout and does not react to gestures
        // inside the list row.
        puzzleView.setTouchEnable(false);
        puzzleView.setPuzzleLayout(item);
        int colorId;
        if (getItemPosition(item) == selectedPosition) {
            colorId = R.color.colorPrimary;
        }
        else {
            colorId = R.color.default_bg;
        }

        // ContextCompat.getColor turns the chosen colour resource id into a colour int before it
        // is applied.
        qfl_item.setBackgroundColor(ContextCompat.getColor(getContext(), colorId));
    }
}
