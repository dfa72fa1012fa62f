/*
 * Generic response holder with a result code, a payload of type T, a message, a description, an
 * error code and an untyped extra. message and description start as empty strings rather than
 * null. The two Integer codes start null, so unboxing them into an int without a null check
 * throws.
 */
package com.galsania.avlib.bean;

public class ResponseHolder<T>{

    public ResponseHolder() {
    }

    private Integer resultCode;
    private T data;
    private String message="";//提示信息
    private String  description="";
    private Integer errorCode;
    private Object extra;

    public Integer getResultCode() {
        return resultCode;
    }

    public T getData() {
        return data;
    }


    public String getMessage() {
        return message;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public Object getExtra() {
        return extra;
    }

    public String getDescription() {
        return description;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public void setData(T data) {
        this.data = data;
    }


    public void setMessage(String message) {
        this.message = message;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    /**
     * Sets only the message and the error code. resultCode and data stay null and description
     * stays empty, e.g. new ResponseHolder<>("x", 1) gives getResultCode() == null.
     */
    public ResponseHolder(String message, Integer errorCode) {
        this.errorCode = errorCode;
        this.message = message;
    }
}
