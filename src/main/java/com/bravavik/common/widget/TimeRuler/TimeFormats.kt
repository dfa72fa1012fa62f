package com.bravavik.common.widget.TimeRuler

import android.annotation.SuppressLint
import java.text.SimpleDateFormat

/**
 * 时:分
 */
@SuppressLint("SimpleDateFormat")
val hourMinuteFormat = SimpleDateFormat("HH:mm")
/**
 * 时:分:秒
 */
@SuppressLint("SimpleDateFormat")
val hourMinuteSecondFormat = SimpleDateFormat("HH:mm:ss")
/**
 * 年-月-日 时:分:秒
 */
@SuppressLint("SimpleDateFormat")
val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
