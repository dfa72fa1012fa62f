package com.norbenia.projectframe;

/**
 * Framework-wide settings and the result types that request handlers report.
 */
public class Cfg {

    /**
     * Turns the framework's debug and info logs on; error logs are always written.
     */
    public static boolean IS_DEBUG = false;

    public static void setIsDebug(boolean isDebug) {
        IS_DEBUG = isDebug;
    }

    /**
     * Outcome of an operation. The message is the text of the last result of this type (for
     * example the server's "msg"), so it is only meaningful right after the result is reported.
     */
    public enum OperationResultType {
        SUCCESS,
        FAIL,
        FAIL_HAS_CACHE;

        private String message = "";

        public String getMessage() {
            return message;
        }

        public OperationResultType setMessage(String message) {
            this.message = message == null ? "" : message;
            return this;
        }
    }

    public interface OperationResult {
        void onResult(OperationResultType type);
    }
}
