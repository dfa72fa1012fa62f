/*
 * Creates a new Paint with anti-aliasing and dithering turned on.
 */
package com.bravavik.common.widget.patternlocker;

import android.graphics.Paint;

public class PaintUtils {

    public static Paint createPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        return paint;
    }
}
