package com.bravavik.common.utils;

import android.text.TextUtils;

import com.norbenia.projectframe.utils.ResultUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The parts of the alarm clips that lie inside recorded (cloud) video.
 */
public class PlaybackTimeUtils {

    /**
     * Each alarm clip ("event_start", "event_end", epoch seconds; clips under 12 seconds left out)
     * clipped to each record ("start_time", "end_time") it overlaps, as maps of "start_time",
     * "end_time" and "type" (the alarm's type, "1" when it has none).
     */
    public static List<Map<String, Object>> mergeAlarmTimes(List<? extends Map<String, Object>> records,
                                                            List<? extends Map<String, Object>> alarms) {
        List<Map<String, Object>> merged = new ArrayList<>();
        for (Map<String, Object> alarm : alarms) {
            long start = ResultUtils.getLongFromResult(alarm, "event_start");
            long end = ResultUtils.getLongFromResult(alarm, "event_end");
            if (end - start < 12) {
                continue;
            }
            String type = ResultUtils.getStringFromResult(alarm, "type");
            for (Map<String, Object> record : records) {
                long from = Math.max(start, ResultUtils.getLongFromResult(record, "start_time"));
                long to = Math.min(end, ResultUtils.getLongFromResult(record, "end_time"));
                if (from < to) {
                    Map<String, Object> part = new HashMap<>();
                    part.put("start_time", String.valueOf(from));
                    part.put("end_time", String.valueOf(to));
                    part.put("type", TextUtils.isEmpty(type) ? "1" : type);
                    merged.add(part);
                }
            }
        }
        return merged;
    }
}
