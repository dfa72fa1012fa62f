package com.bravavik.common.widget.patternlocker;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Linked line drawer
 */
public interface LinkedLineDrawer {
    /**
     * Draw lines link
     *
     * @param canvas
     * @param hitList
     * @param cellBeans
     * @param moveX
     * @param moveY
     * @param isError
     */
    void drawLinkedLines(@NonNull Canvas canvas, @Nullable List<Integer> hitList, @NonNull List<CellBean> cellBeans, float moveX, float moveY, boolean isError);
}
