package com.bravavik.common.utils;

import android.graphics.Color;

/**
 * The color at a point of a linear gradient of colors at positions (0 to 1, ascending).
 */
public class ColorGradient {

    private final int[] colors;
    private final float[] positions;

    public ColorGradient(int[] colors, float[] positions) {
        this.colors = colors;
        this.positions = positions;
    }

    /**
     * The color at fraction (0 to 1) with the alpha (0 to 1; larger values count as 1).
     */
    public int getColorAt(float fraction, float alpha) {
        float f = Math.max(positions[0], Math.min(positions[positions.length - 1], fraction));
        int i = 0;
        while (i < positions.length - 2 && f > positions[i + 1]) {
            i++;
        }
        float span = positions[i + 1] - positions[i];
        float t = span <= 0 ? 0 : (f - positions[i]) / span;
        int from = colors[i];
        int to = colors[i + 1];
        int a = Math.round(255 * Math.max(0, Math.min(1, alpha)));
        return Color.argb(a,
                Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * t),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * t),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t));
    }
}
