/*
 * Deprecated list of four network connection outcomes, each paired with a fixed Chinese message
 * returned by getMessage.
 */
package com.galsania.avlib.bean;

@Deprecated
public enum NetConnectStatus {

    NET_CONNECT_SUCCESS("网络连接成功"),
    NET_CONNECT_FAIL("网络连接失败"),
    NET_NOT_CONNECT("网络未连接"),
    NET_PARSE_FAIL("网络数据解析异常");

    private String message;

    NetConnectStatus(String msg) {
        this.message = msg;
    }

    public String getMessage() {
        return message;
    }
}
