package com.xiaopo.flying.puzzle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the puzzle library's layout (com.xiaopo.flying.puzzle, not served): the areas of a
 * puzzle as quads in the unit square, cut in rows ('r') or columns ('c') of the given piece counts,
 * with the dividing lines tilted for a slant layout.
 */
public abstract class PuzzleLayout {

    /** Themes by picture count: 'r' or 'c', then the pieces in each row or column. */
    protected static final String[][] THEMES = {{},
            {"r1"},
            {"r11", "c11"},
            {"r111", "c111", "r12", "r21", "c12", "c21"},
            {"r22", "r13", "r31", "c13", "c31", "r1111", "c1111", "r121", "c121"},
            {"r23", "r32", "c23", "c32", "r122", "r212", "c122", "c212", "r221", "c221"},
            {"r222", "c222", "r33", "c33", "r123", "c123", "r321", "c321"},
            {"r232", "c232", "r313", "c313", "r133", "c133", "r223", "c223", "r34", "c34"},
            {"r2222", "c2222", "r323", "c323", "r44", "c44", "r134", "c134"},
            {"r333", "r234", "c234", "r144", "c144", "r2223", "c2223", "r414", "c414"}};

    private final List<float[]> areas = new ArrayList<>();

    protected PuzzleLayout(String theme, float tilt) {
        int rows = theme.length() - 1;
        for (int i = 0; i < rows; i++) {
            int k = theme.charAt(i + 1) - '0';
            for (int m = 0; m < k; m++) {
                float[] q = new float[8];
                corner(q, 0, rows, i, k, m, i, tilt);
                corner(q, 2, rows, i, k, m + 1, i, tilt);
                corner(q, 4, rows, i, k, m + 1, i + 1, tilt);
                corner(q, 6, rows, i, k, m, i + 1, tilt);
                if (theme.charAt(0) == 'c') {
                    for (int j = 0; j < 8; j += 2) {
                        float x = q[j];
                        q[j] = q[j + 1];
                        q[j + 1] = x;
                    }
                }
                areas.add(q);
            }
        }
    }

    /** Where divider h (y = p + q x) meets divider m of row i (x = a + b y). */
    private static void corner(float[] out, int at, int rows, int i, int k, int m, int h, float tilt) {
        float p = h == rows ? 1 : (float) h / rows, q = 0, a = m == k ? 1 : (float) m / k, b = 0;
        if (h > 0 && h < rows) {
            float s = h % 2 == 0 ? tilt : -tilt;
            p += s;
            q = -2 * s;
        }
        if (m > 0 && m < k) {
            float s = (i + m) % 2 == 0 ? tilt : -tilt;
            a += s * (2 * i + 1);
            b = -2 * s * rows;
        }
        float x = (a + b * p) / (1 - b * q);
        out[at] = x;
        out[at + 1] = p + q * x;
    }

    public int getAreaCount() {
        return areas.size();
    }

    float[] getArea(int i) {
        return areas.get(i);
    }
}
