/*
 * Three network quality levels, from good to very poor, each with a fixed Chinese display message.
 */
package com.galsania.avlib.bean;

public enum NetDetectionLevel {
    NET_DETECTION_GOOD("网络好"),
    NET_DETECTION_POOR("网络较差"),

    NET_DETECTION_VERY_POOR("网络差");

    private String message;

    NetDetectionLevel(String msg) {
        this.message = msg;
    }

    public String getMessage() {
        return message;
    }
}
