/*
 * A play URL with a list of time ranges. TimeRange is a non-static inner class whose boxed Long
 * bounds may be null.
 */
package com.galsania.avlib.bean;

import java.io.Serializable;
import java.util.List;

public class PlayInfo implements Serializable {
    public String play_url;//播放的url地址
    public List<TimeRange> times;//播放时间段
    public class TimeRange implements Serializable {
        public Long startTime;
        public Long endTime;
    }
}
