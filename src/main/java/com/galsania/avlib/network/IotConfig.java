/*
 * Holds the base URL and token shared by every IoT request and checks both before a request is
 * built. checkParams tests the token first, then the base URL, reports only the first one missing
 * to the callback as a RequestError, and returns false.
 */
package com.galsania.avlib.network;

import android.text.TextUtils;

import com.galsania.avlib.ctrl.AvLogger;
import com.galsania.avlib.network.utils.RequestError;

import listener.RequestCallback;

class IotConfig {
    String baseUrl;
    String token;

    boolean checkParams(RequestCallback callback) {
        if (TextUtils.isEmpty(token)) {
            // With a null callback, as setKeepWake passes, the result is still false but nothing
            // is logged or reported.
            if (callback != null) {
                AvLogger.info("token null");
                callback.onFailure(new RequestError(RequestError.ErrorType.TOKEN_NULL_ERROR.getErrorCode(), RequestError.ErrorType.TOKEN_NULL_ERROR.getErrorMsg()));
            }
            return false;
        }
        if (TextUtils.isEmpty(baseUrl)) {
            if (callback != null) {
                AvLogger.info("wjaIotBaseUrl null");
                callback.onFailure(new RequestError(RequestError.ErrorType.HOST_NULL_ERROR.getErrorCode(), RequestError.ErrorType.HOST_NULL_ERROR.getErrorMsg()));
            }
            return false;
        }

        return true;
    }
}
