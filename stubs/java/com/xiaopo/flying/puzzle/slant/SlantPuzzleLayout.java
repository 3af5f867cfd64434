package com.xiaopo.flying.puzzle.slant;

import com.xiaopo.flying.puzzle.PuzzleLayout;

/** Stand-in for the puzzle library's slant layout (com.xiaopo.flying.puzzle, not served): tilted dividers. */
public abstract class SlantPuzzleLayout extends PuzzleLayout {
    protected SlantPuzzleLayout(String theme) {
        super(theme, 0.06f);
    }
}
