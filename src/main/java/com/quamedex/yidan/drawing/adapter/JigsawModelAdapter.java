/*
 * Lists every puzzle layout from PuzzleUtils as a preview tile drawn by a puzzle view that shows
 * inner and outer lines and ignores touches. The selected tile gets a highlighted background.
 */
package com.quamedex.yidan.drawing.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.g.f_2;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.xiaopo.flying.puzzle.PuzzleLayout;
import com.xiaopo.flying.puzzle.PuzzleUtils;
import com.xiaopo.flying.puzzle.PuzzleView;
import com.xiaopo.flying.puzzle.SquarePuzzleView;

import mqmh.xin.sjiawe.R;

public final class JigsawModelAdapter extends BaseCheckPositionAdapter<PuzzleLayout, BaseViewHolder> {

    public JigsawModelAdapter() {
        super(R.layout.item_jigsaw_model, PuzzleUtils.getAllPuzzleLayouts());
        // -1 matches no position, so every tile starts with the default background.
        selectedPosition = -1;
    }

    @Override
    protected void convert(BaseViewHolder holder, PuzzleLayout item) {
        QMUIFrameLayout frameLayout = holder.getView(R.id.qfl_item);
        frameLayout.setRadius(f_2.a(getContext(), 5));
        PuzzleView puzzleView = (SquarePuzzleView) holder.getView(R.id.item_puzzle);
        puzzleView.setNeedDrawLine(true);
        puzzleView.setNeedDrawOuterLine(true);
        puzzleView.setTouchEnable(false);
        puzzleView.setPuzzleLayout(item);
        // The selected tile gets colorPrimary and all others get default_bg. The color is set on
        // every bind, so a recycled tile loses an earlier highlight.
        int colorResId = (getItemPosition(item) == selectedPosition) ? R.color.colorPrimary : R.color.default_bg;
        frameLayout.setBackgroundColor(ContextCompat.getColor(getContext(), colorResId));
    }
}
