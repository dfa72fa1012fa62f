/*
 * Holds the ruler's time window and tick spacing in milliseconds. By default the window runs from
 * today's midnight to the next midnight, with one-minute ticks and five-minute key ticks.
 */
package com.bravavik.common.widget.TimeRuler

import java.util.Calendar

/**
 * 时间轴控制对象,作为双方交互的时间对象
 */
data class TimeModel(
    /**
     * 时间轴上代表[startTimeValue]的时间值,默认为0时0分0秒0毫秒
     */
    var startTimeValue:Long = Calendar.getInstance().apply {
        this[Calendar.HOUR_OF_DAY] = 0
        this[Calendar.MINUTE] = 0
        this[Calendar.SECOND] = 0
        this[Calendar.MILLISECOND] = 0
    }.timeInMillis,
    /**
     * 时间轴上代表[endTimeValue]的时间值,默认为24时0分0秒0毫秒
     */
    var endTimeValue:Long = Calendar.getInstance().apply {
        // Calendar is lenient by default, so hour 24 rolls over to 00:00 of the next day.
        this[Calendar.HOUR_OF_DAY] = 24
        this[Calendar.MINUTE] = 0
        this[Calendar.SECOND] = 0
        this[Calendar.MILLISECOND] = 0
    }.timeInMillis,
    /**
     * 时间轴相邻齿之间的时间值，默认为1分钟
     */
    var unitTimeValue:Long = 60000L,
    /**
     * 时间轴上关键齿(长齿)所代表的时间值，默认为5分钟
     */
    var keyUnitTimeValue:Long = 5*unitTimeValue,
)
