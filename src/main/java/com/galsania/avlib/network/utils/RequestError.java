/*
 * Carries a numeric code and a text for a failed IoT request. Values come either from an ErrorType
 * pair or from any code and text, as HttpHelper builds for transport failures with a message from
 * ErrorMessages.
 */
package com.galsania.avlib.network.utils;

/**
 * Failure of an IoT request: the server's code and message, or one of the local ErrorType codes.
 */
public class RequestError {

    /**
     * Local failures use the negative codes -1001 to -1006, one for each kind.
     */
    public enum ErrorType {
        PARSE_ERROR(-1001, "data parse error"),
        HOST_NULL_ERROR(-1002, "server address is empty"),
        HTTP_OTHER_ERROR(-1003, "network request failed"),
        DATA_ERROR(-1004, "no data"),
        TOKEN_NULL_ERROR(-1005, "token is empty"),
        NETWORK_TIMEOUT(-1006, "network timeout");

        private final int errorCode;
        private final String errorMsg;

        ErrorType(int errorCode, String errorMsg) {
            this.errorCode = errorCode;
            this.errorMsg = errorMsg;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public String getErrorMsg() {
            return errorMsg;
        }
    }

    /**
     * Both fields are fixed once built, and nothing checks that the code matches the message.
     */
    private final int errorCode;
    private final String errorMsg;

    public RequestError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
