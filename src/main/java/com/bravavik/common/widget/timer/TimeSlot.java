package com.bravavik.common.widget.timer;

import java.util.List;
import java.util.Map;

/**
 * One row of the vertical record ruler: its time span (ms) and the cloud/TF clips and alarm clips
 * in it, with the answer maps they came from.
 */
public class TimeSlot {
    public long itemStartTime;
    public long itemEndTime;
    public List<CloudTimeSlot> cloudList;
    public List<CloudTimeSlot> alarmList;
    public List<Map<String, Object>> alarmOriginalList;
    public List<Map<String, Object>> tfOriginalList;
}
