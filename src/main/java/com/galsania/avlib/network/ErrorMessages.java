/*
 * Maps a throwable to a short text by testing its class in turn: timeout, unreachable host or
 * refused connection, HTTP status, JSON parse error.
 */
package com.galsania.avlib.network;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Short text for a failed request, by the kind of failure.
 */
class ErrorMessages {

    static String messageOf(Throwable t) {
        if (t instanceof SocketTimeoutException) {
            return "network timeout";
        }
        if (t instanceof UnknownHostException || t instanceof ConnectException) {
            return "network unavailable";
        }
        if (t instanceof HttpException) {
            // For example, a 404 reply gives "HTTP 404".
            return "HTTP " + ((HttpException) t).code();
        }
        if (t instanceof JsonParseException) {
            return "data parse error";
        }
        // Fallback: the throwable's own message, or the text "null" when it has none.
        return String.valueOf(t.getMessage());
    }
}
