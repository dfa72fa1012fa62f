/*
 * Record of one network check: start and end times, an int delay, an address string and a
 * NetDetectionLevel rating. The fields are independent. delay is not computed from endTime minus
 * startTime here, and quality is not derived from delay, so whoever fills the record keeps them
 * consistent.
 */
package com.galsania.avlib.bean;

public class NetworkDetection {
    private long startTime;
    private long endTime;
    private int delay;
    private String address;
    private NetDetectionLevel quality;

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getDelay() {
        return delay;
    }

    public String getAddress() {
        return address;
    }

    public NetDetectionLevel getQuality() {
        return quality;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setQuality(NetDetectionLevel quality) {
        this.quality = quality;
    }
}
