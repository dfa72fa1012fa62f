/*
 * Section entity for a list adapter that wraps a Food item; the three-argument constructor also
 * stores a header flag and header text.
 */
package com.bravavik.common.bean;

import com.chad.library.adapter.base.entity.JSectionEntity;

public class FoodSection extends JSectionEntity {
    private boolean headerFlag = false;
    private String headerText = "";

    /**
     * Returns false for every instance, whatever headerFlag holds.
     */
    @Override
    public boolean isHeader() {
        return false;
    }

    private Food food;


    public FoodSection(boolean isHeader, String header, Food food) {
        this.headerFlag = isHeader;
        this.food = food;
        this.headerText = header;
    }

    public FoodSection(Food food) {
        this.food = food;
    }

    public class Food {

    }
}
