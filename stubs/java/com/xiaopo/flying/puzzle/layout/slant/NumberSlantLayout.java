package com.xiaopo.flying.puzzle.layout.slant;

import com.xiaopo.flying.puzzle.slant.SlantPuzzleLayout;

/** Stand-in for the puzzle library's numbered slant layouts (not served): theme `theme` for `count` pictures. */
public class NumberSlantLayout extends SlantPuzzleLayout {
    private final int theme;

    public NumberSlantLayout(int count, int theme) {
        super(THEMES[count][theme]);
        this.theme = theme;
    }

    public int getTheme() {
        return theme;
    }
}
