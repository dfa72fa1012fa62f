package com.bravavik.common.bean;

import com.norbenia.projectframe.bean.NetEntity;

/**
 * A result a service hands to the screens (through the app's broadcast) with a name and a number
 * besides the task id and text of a NetEntity, e.g. a saved recording's file name and length.
 */
public class TaskResult extends NetEntity<Object> {

    private String name;
    private long value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }
}
