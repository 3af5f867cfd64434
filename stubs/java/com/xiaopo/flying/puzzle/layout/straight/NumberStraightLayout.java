package com.xiaopo.flying.puzzle.layout.straight;

import com.xiaopo.flying.puzzle.PuzzleLayout;

/** Stand-in for the puzzle library's numbered straight layouts (not served): theme `theme` for `count` pictures. */
public class NumberStraightLayout extends PuzzleLayout {
    private final int theme;

    public NumberStraightLayout(int count, int theme) {
        super(THEMES[count][theme], 0f);
        this.theme = theme;
    }

    public int getTheme() {
        return theme;
    }
}
