package com.bravavik.common.widget.timer;

/**
 * The zoom levels of the record ruler: the span of one row.
 */
public enum TimeRulerLevel {
    LEVEL_UNIT_10_MIN(10 * 60 * 1000L),
    LEVEL_UNIT_30_MIN(30 * 60 * 1000L),
    LEVEL_UNIT_1_HOUR(60 * 60 * 1000L),
    LEVEL_UNIT_2_HOUR(2 * 60 * 60 * 1000L),
    LEVEL_UNIT_4_HOUR(4 * 60 * 60 * 1000L);

    private final long interval;

    TimeRulerLevel(long interval) {
        this.interval = interval;
    }

    /**
     * The span of one row in milliseconds.
     */
    public long getInterval() {
        return interval;
    }
}
