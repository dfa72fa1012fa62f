package com.galsania.sdlib.qr.net;

/**
 * Callback of the QR set-up requests (cipher, QR bitmap).
 */
public class NetCallbacks {

    public interface ResultCallback<T> {
        void onSuccess(T result);

        void onFail(int code, String msg);
    }
}
