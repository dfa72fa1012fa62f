// Stand-in for a missing part of the ZJ ad SDK (com.zj.zjsdk; its server and ad networks are
// not to be had): loads no ad.
package com.zj.zjsdk.utils;

/** Turns an ad network's error message into the one reported: an empty one becomes "unknown". */
public class ErrorMessageHelper {
    public String convert(String message) {
        return message == null || message.isEmpty() ? "unknown error" : message;
    }
}
