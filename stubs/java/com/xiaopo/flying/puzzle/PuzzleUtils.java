package com.xiaopo.flying.puzzle;

import com.xiaopo.flying.puzzle.layout.slant.NumberSlantLayout;
import com.xiaopo.flying.puzzle.layout.straight.NumberStraightLayout;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the puzzle layouts' catalogue (com.xiaopo.flying.puzzle, not served): type 0 slant, else straight. */
public class PuzzleUtils {

    public static PuzzleLayout getPuzzleLayout(int type, int pieceSize, int theme) {
        return type == 0 ? new NumberSlantLayout(pieceSize, theme) : new NumberStraightLayout(pieceSize, theme);
    }

    /** Straight then slant layouts for 1 to 9 pictures (one picture has no slant). */
    public static List<PuzzleLayout> getAllPuzzleLayouts() {
        List<PuzzleLayout> list = new ArrayList<>();
        for (int n = 1; n < PuzzleLayout.THEMES.length; n++) {
            for (int t = 0; t < PuzzleLayout.THEMES[n].length; t++) {
                list.add(new NumberStraightLayout(n, t));
            }
            for (int t = 0; n > 1 && t < PuzzleLayout.THEMES[n].length; t++) {
                list.add(new NumberSlantLayout(n, t));
            }
        }
        return list;
    }
}
