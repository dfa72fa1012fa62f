package com.bravavik.common.widget.patternlocker;

/**
 * One point of the pattern lock: its id (0 to 8), center and radius, and whether the pattern
 * passes through it.
 */
public class CellBean {
    public final int id;
    public final float centerX;
    public final float centerY;
    public final float radius;
    public boolean isHit;

    public CellBean(int id, float centerX, float centerY, float radius) {
        this.id = id;
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
    }

    /**
     * Whether the point (x, y) lies on this cell.
     */
    public boolean of(float x, float y) {
        float dx = x - centerX;
        float dy = y - centerY;
        return dx * dx + dy * dy <= radius * radius;
    }
}
