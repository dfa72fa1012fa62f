/*
 * Holds an ad error code and message; the two-argument constructor runs the message through
 * ErrorMessageHelper.convert, so getErrorMsg returns the converted text rather than the raw one.
 */
package com.zj.zjsdk.ad;

import com.zj.zjsdk.utils.ErrorMessageHelper;

public class ZjAdError {
    private int errorCode;
    private String errorMsg;
    public ZjAdError() {}
    public ZjAdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.errorMsg = (new ErrorMessageHelper()).convert(this.errorMsg);
    }

    public int getErrorCode() {
        return errorCode;
    }
    public String getErrorMsg() { return errorMsg; }
}
