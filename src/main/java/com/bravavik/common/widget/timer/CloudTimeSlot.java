package com.bravavik.common.widget.timer;

/**
 * A recorded clip (ms) and its picture url.
 */
public class CloudTimeSlot {
    public long startTime;
    public long endTime;
    public String url;
}
