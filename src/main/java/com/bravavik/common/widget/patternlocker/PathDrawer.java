package com.bravavik.common.widget.patternlocker;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Drawer that draws path
 */
public interface PathDrawer {
    /**
     * Draw Path
     *
     * @param canvas
     * @param hitList
     * @param cellBeans
     * @param isError
     */
    void drawPath(@NonNull Canvas canvas, @Nullable List<Integer> hitList, @NonNull List<CellBean> cellBeans, boolean isError);
}
