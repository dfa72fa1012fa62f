/*
 * Mutable holder for a name, an x/y position and a selected flag, with no validation; the
 * coordinates start at 0 and the name at null.
 */
package com.bravavik.common.widget;

public class SelectableItem {
    private String name;
    private float x;
    private float y;
    private boolean selected;

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
