/*
 * Describes rows of a grouped list. Header rows built with TYPE_HEADER carry a first-letter label,
 * and item rows carry a group id, name and image bound by @SetValue keys.
 */
package com.bravavik.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.norbenia.projectframe.interf.SetValue;

public class SortItem implements MultiItemEntity {
    public static final int TYPE_HEADER = 0;//该类型下只有一个布局头部为分组标题
    public static final int TYPE_ITEM = 1;//该布局为bar的item
    /**
     * Defaults to TYPE_ITEM, so the no-arg constructor and data filled through setters yield item
     * rows.
     */
    private int itemType = TYPE_ITEM;
    @SetValue("id")
    private String id;//分组id
    @SetValue("ebn")
    private String ebn;//分组前景图
    @SetValue("bn")

    private String bn;//分组名称

    private String firstChart;

    public SortItem() {
    }

    public String getBn() {
        return bn;
    }

    public String getEbn() {
        return ebn;
    }

    public String getFirstChart() {
        return firstChart;
    }

    public String getId() {
        return id;
    }

    public void setBn(String bn) {
        this.bn = bn;
    }

    public void setEbn(String ebn) {
        this.ebn = ebn;
    }

    public void setFirstChart(String firstChart) {
        this.firstChart = firstChart;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public SortItem(int itemType, String firstChart) {
        this.itemType = itemType;
        this.firstChart = firstChart;
    }

    public SortItem(int itemType) {
        this.itemType = itemType;
    }
}
