package com.bravavik.common.widget.patternlocker;

import android.graphics.Canvas;

import androidx.annotation.NonNull;

/**
 * Hit cell drawer
 */
public interface HitCellDrawer {
    /**
     * Draw hit cell
     *
     * @param canvas
     * @param cellBean
     * @param isError
     */
    void drawHitCell(@NonNull Canvas canvas, @NonNull CellBean cellBean, boolean isError);
}
