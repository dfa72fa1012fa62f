/*
 * The single callback that ad handlers use to report an event name with a string payload.
 */
package com.zj.zjsdk.js;

public interface AdEventListener {

    void eventCallBack(String event,String params);
}
