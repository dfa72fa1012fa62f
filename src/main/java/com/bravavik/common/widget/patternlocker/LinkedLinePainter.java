/*
 * Draws the line joining hit pattern cells as one stroked path, plus a trailing segment to the
 * current touch point. Each entry of the hit list is an index into the cell list, and the painter
 * walks those indexes in order. The setters only store colors and width, which drawLinkedLines
 * reads into the shared paint on every call, so changes show on the next draw.
 */
package com.bravavik.common.widget.patternlocker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class LinkedLinePainter implements LinkedLineDrawer {
    private final static String TAG = "LockerLinkedLineView";
    private final Paint paint;
    @ColorInt
    private int normalColor;
    @ColorInt
    private int errorColor;
    private float lineWidth;

    public LinkedLinePainter() {
        paint = PaintUtils.createPaint();
        paint.setStyle(Paint.Style.STROKE);
    }

    @ColorInt
    private int selectColor(boolean error) {
        return error ? getErrorColor() : getNormalColor();
    }

    @Override
    public void drawLinkedLines(@NonNull Canvas canvas, @Nullable List<Integer> hitList, @NonNull List<CellBean> cellBeans, float moveX, float moveY, boolean isError) {
        // With a null or empty hit list, or no cells, there is nothing to connect and the canvas
        // is left untouched.
        if (hitList == null || hitList.isEmpty() || cellBeans.isEmpty()) {
            return;
        }
        final int saved = canvas.save();

        final Path path = new Path();
        // The first hit cell starts the path, and each later hit adds a straight segment from the
        // previous center, so hits [0, 4, 8] give two segments.
        CellBean bean = cellBeans.get(hitList.get(0));
        path.moveTo(bean.centerX, bean.centerY);

        for (int i = 1; i < hitList.size(); i++) {
            bean = cellBeans.get(hitList.get(i));
            path.lineTo(bean.centerX, bean.centerY);
        }

        // A finger position of exactly (0, 0) counts as no touch, and once nine cells are hit no
        // trailing segment is drawn toward the finger.
        if ((moveX != 0 || moveY != 0) && hitList.size() < 9) {
            path.lineTo(moveX, moveY);
        }

        // The paint is shared, so its color and stroke width are reset before every draw.
        paint.setColor(selectColor(isError));
        paint.setStrokeWidth(getLineWidth());
        canvas.drawPath(path, paint);
        canvas.restoreToCount(saved);
    }

    public int getErrorColor() {
        return errorColor;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public LinkedLinePainter setErrorColor(int errorColor) {
        this.errorColor = errorColor;
        return this;
    }

    public LinkedLinePainter setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        return this;
    }

    public LinkedLinePainter setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        return this;
    }
}
