/*
 * Fixed set of nine room kinds, each built with a Chinese display name, the same drawable
 * R.drawable.default_bg and a mark running 1 to 9 in declaration order.
 */
package com.bravavik.common.bean;

import com.bravavik.common.R;

public enum  RoomType {
    BED("卧室", R.drawable.default_bg,1),
    LIVING("客厅", R.drawable.default_bg,2),
    BABY("婴儿房", R.drawable.default_bg,3),
    COOK("厨房", R.drawable.default_bg,4),
    BOOK("书房", R.drawable.default_bg,5),
    BALCONY("阳台", R.drawable.default_bg,6),
    TOILET("洗手间", R.drawable.default_bg,7),
    RESTAURANT("餐厅", R.drawable.default_bg,8),
    BACKYARD("后院", R.drawable.default_bg,9);

    /**
     * mark is passed explicitly, so reordering the constants does not change it, e.g. BED stays 1.
     */
    RoomType(String locationName, int icon,int mark) {
        this.locationName = locationName;
        this.icon = icon;
        this.mark = mark;
    }

    private String locationName;
    private int icon;
    private int mark;


    public int getIcon() {
        return icon;
    }

    public String getLocationName() {
        return locationName;
    }

    public int getMark() {
        return mark;
    }

    /**
     * Setters change the single shared enum constant, so a new value is seen by every user of that
     * constant.
     */
    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }
}
