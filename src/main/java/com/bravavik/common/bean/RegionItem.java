/*
 * Builds entries for a multi-type list. Each RegionItem reports its level through getItemType,
 * which the MultiItemEntity adapter uses to choose a layout. An entry may hold an area id, a
 * county name, a first-letter header and child items.
 */
package com.bravavik.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.norbenia.projectframe.interf.SetValue;

import java.util.List;

public class RegionItem implements MultiItemEntity {
    @SetValue("countyname")
    private String countyName;
    @SetValue("areaid")
    private int areaId;
    public int getAreaId() {
        return areaId;
    }

    public String getCountyName() {
        return countyName;
    }

    /**
     * Child regions for nested levels; null until setChildren is called.
     */
    private List<RegionItem> children;

    public List<RegionItem> getChildren() {
        return children;
    }

    public RegionItem() {
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public void setChildren(List<RegionItem> children) {
        this.children = children;
    }

    /**
     * Level values are 1, 2 and 4; any constructor that takes no itemType leaves the item at level
     * 2.
     */
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_LEVEL_2 = 2;
    public static final int TYPE_LEVEL_3 = 4;
    private int itemType = TYPE_LEVEL_2;

    @Override
    public int getItemType() {
        return itemType;
    }
    private String firstChar;

    public String getFirstChar() {
        return firstChar;
    }

    public void setFirstChar(String firstChar) {
        this.firstChar = firstChar;
    }

    public RegionItem(int itemType) {
        this.itemType = itemType;
    }

    public RegionItem(int itemType, String firstChar) {
        this.itemType = itemType;
        this.firstChar = firstChar;
    }

    /**
     * Builds a filled entry in one step; the parameter named countryName is stored as countyName.
     */
    public RegionItem(int itemType, int areaid, String countryName) {
        this.itemType = itemType;
        this.areaId = areaid;
        this.countyName = countryName;

    }

}
