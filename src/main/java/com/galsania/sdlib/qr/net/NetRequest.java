package com.galsania.sdlib.qr.net;

/**
 * Callback of the AP set-up requests of NetworkManager.
 */
public class NetRequest {

    public interface ResultCallback<T> {
        void onSuccess(T result);

        void onFailure(int code, String msg);
    }
}
