/*
 * List row for a multi-type adapter: getItemType reports itemType, which separates header rows
 * (TYPE_HEADER) from content rows (TYPE_CONTENT), and content rows carry an operation type, user
 * and time.
 */
package com.bravavik.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class OperationRecord implements MultiItemEntity {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_CONTENT = 1;
    /**
     * Defaults to TYPE_CONTENT, so records built with the three-argument constructor are content
     * rows.
     */
    private int itemType = 1;
    public OperationRecord(int operaType, int userId, long time) {
        this.operaType = operaType;
        this.userId = userId;
        this.time = time;
    }

    private int operaType;
    private int userId;
    private String userName;
    private long time;

    /**
     * Builds a row of the given type; the key is kept in time, so getTime returns it.
     */
    public OperationRecord(int itemType, long key) {
        this.itemType = itemType;
        this.time = key;
    }

    public int getOperaType() {
        return operaType;
    }

    public long getTime() {
        return time;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setOperaType(int operaType) {
        this.operaType = operaType;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
