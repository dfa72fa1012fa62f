/*
 * Turns successive readings of received kilobytes into kb/s text, keeping the last reading and its
 * time between calls.
 */
package com.bravavik.common.utils;

import android.net.TrafficStats;

/**
 * 网速计算
 */
public class NetSpeedCalculator {
	/**
	 * 上一次总·接收·流量
	 */
	private long lastTotalBytes = 0;
	/**
	 * 上一次计数时间
	 */
	private long lastSampleTime = 0;

	/**
	 * 当前网速
	 */
	public String getSpeedText(int uid) {
		// Any exception, such as division by zero when two calls fall in one millisecond, yields
		// "0kb/s".
		try {
			long rxBytes = getRxKilobytes(uid);
			long nowTime = System.currentTimeMillis();
			// 每秒接收kb字节
			long speed = (rxBytes - lastTotalBytes) * 1000 / (nowTime - lastSampleTime);

			lastSampleTime = nowTime;
			lastTotalBytes = rxBytes;
			return speed + "kb/s";
		} catch (Exception e) {
			return "0kb/s";
		}
	}

	public long getRxKilobytes(int uid) {
		long rxBytes;
		if (TrafficStats.getUidRxBytes(uid) == TrafficStats.UNSUPPORTED) {
			rxBytes = 0;
		} else {
			rxBytes = TrafficStats.getTotalRxBytes() / 1024;// 转为KB
		}
		return rxBytes;
	}

}
