/*
 * Generic envelope of a server reply: a numeric code, a message and a typed data payload, with
 * SUCCESS as 0. ResponseSubscriber forwards data only when code equals SUCCESS; otherwise code and
 * msg become a RequestError.
 */
package com.galsania.avlib.network;

public class ResponseModel<T> {
    private int code;
    private String msg;
    private T data;
    public static final int SUCCESS = 0;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }


    @Override
    public String toString() {
        return "ResponseModel{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
