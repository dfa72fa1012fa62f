package com.galsania.sdlib.qr.net;

/**
 * The QR bitmap callback as the account screen names it; the same as NetCallbacks.ResultCallback.
 */
public class QrHttpClient {

    public interface ResultCallback<T> extends NetCallbacks.ResultCallback<T> {
    }
}
