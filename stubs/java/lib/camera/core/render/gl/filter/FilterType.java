package lib.camera.core.render.gl.filter;

/**
 * Stand-in for the camera library's filter type (not served): the live filters, NONE first, each
 * a colour matrix (rows r, g, b: three weights and an offset) worked out on the pixels.
 */
public enum FilterType {
    NONE(null),
    GRAY(new float[]{.299f, .587f, .114f, 0, .299f, .587f, .114f, 0, .299f, .587f, .114f, 0}),
    SEPIA(new float[]{.393f, .769f, .189f, 0, .349f, .686f, .168f, 0, .272f, .534f, .131f, 0}),
    WARM(new float[]{1.1f, 0, 0, 10, 0, 1, 0, 5, 0, 0, .85f, 0}),
    COOL(new float[]{.85f, 0, 0, 0, 0, 1, 0, 5, 0, 0, 1.1f, 10}),
    VIVID(new float[]{1.3935f, -.3575f, -.036f, 0, -.1065f, 1.1425f, -.036f, 0, -.1065f, -.3575f, 1.464f, 0}),
    FADE(new float[]{.8f, 0, 0, 40, 0, .8f, 0, 40, 0, 0, .8f, 40}),
    INVERT(new float[]{-1, 0, 0, 255, 0, -1, 0, 255, 0, 0, -1, 255});

    private final float[] m;

    FilterType(float[] m) {
        this.m = m;
    }

    /** Filters ARGB pixels in place; alpha stays. */
    public void apply(int[] pixels) {
        if (m == null) return;
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i], r = (c >> 16) & 255, g = (c >> 8) & 255, b = c & 255;
            pixels[i] = (c & 0xff000000) | channel(0, r, g, b) << 16 | channel(4, r, g, b) << 8 | channel(8, r, g, b);
        }
    }

    private int channel(int row, int r, int g, int b) {
        return Math.max(0, Math.min(255, Math.round(m[row] * r + m[row + 1] * g + m[row + 2] * b + m[row + 3])));
    }
}
