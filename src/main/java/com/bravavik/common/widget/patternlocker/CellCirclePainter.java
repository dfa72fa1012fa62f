package com.bravavik.common.widget.patternlocker;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

/**
 * CellBean Painter that draw circle cell background
 */
public class CellCirclePainter implements CellDrawer {
    private final Paint paint;
    @ColorInt
    private int normalColor;
    @ColorInt
    private int fillColor;
    private float lineWidth;

    public CellCirclePainter() {
        paint = PaintUtils.createPaint();
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void drawCell(@NonNull Canvas canvas, @NonNull CellBean cellBean) {
        final int saved = canvas.save();

        // Order matters: the outer circle must be drawn first or the inner fill would be covered.
        paint.setColor(getNormalColor());
        canvas.drawCircle(cellBean.centerX, cellBean.centerY, cellBean.radius, paint);

        paint.setColor(getFillColor());
        // Example: radius 30 and lineWidth 4 give an inner circle of radius 26 and a 4-pixel ring;
        // a lineWidth at or above the radius leaves only the outer color.
        canvas.drawCircle(cellBean.centerX, cellBean.centerY, cellBean.radius - getLineWidth(), paint);

        canvas.restoreToCount(saved);
    }

    /**
     * get fill color
     *
     * @return color
     */
    public int getFillColor() {
        return fillColor;
    }

    /**
     * get line width
     *
     * @return width
     */
    public float getLineWidth() {
        return lineWidth;
    }

    /**
     * get normal color
     *
     * @return color
     */
    public int getNormalColor() {
        return normalColor;
    }

    /**
     * set fill color
     *
     * @param fillColor
     */
    public CellCirclePainter setFillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    /**
     * set line width
     *
     * @param lineWidth
     */
    public CellCirclePainter setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        return this;
    }

    /**
     * set normal color
     *
     * @param normalColor
     */
    public CellCirclePainter setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        return this;
    }
}
