package com.bravavik.common.widget.patternlocker;

import android.graphics.Canvas;

import androidx.annotation.NonNull;

/**
 * {@link CellBean} drawer
 */
public interface CellDrawer {
    /**
     * Draw a {@link CellBean}
     *
     * @param canvas
     * @param cellBean
     */
    void drawCell(@NonNull Canvas canvas, @NonNull CellBean cellBean);
}
