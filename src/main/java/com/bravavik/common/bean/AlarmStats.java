/*
 * Plain data holder extending BaseBean: five fields, each tagged by @SetValue with a short key
 * (cnt, date, end, start, storage), read and written only through getters and setters that do no
 * checks or conversion.
 */
package com.bravavik.common.bean;

import com.norbenia.projectframe.interf.SetValue;

public class AlarmStats extends BaseBean {

    @SetValue("cnt")
    private int alarmCount;
    @SetValue("date")
    private String data;
    @SetValue("end")
    private long end;
    @SetValue("start")
    private long start;
    @SetValue("storage")
    private int storage;

    public int getAlarmCount() {
        return alarmCount;
    }

    public String getData() {
        return data;
    }

    public long getEnd() {
        return end;
    }

    public long getStart() {
        return start;
    }

    public int getStorage() {
        return storage;
    }

    public void setAlarmCount(int alarmCount) {
        this.alarmCount = alarmCount;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public void setStorage(int storage) {
        this.storage = storage;
    }
}
