/*
 * Deprecated generic result wrapper holding an int code, a message and a payload of type T. code
 * starts at 0, and message and data start at null until set.
 */
package com.galsania.avlib.bean;

@Deprecated
public class LegacyResult<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
