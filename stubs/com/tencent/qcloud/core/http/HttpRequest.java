// Stand-in for the Tencent COS Android SDK (com.qcloud.cos:cos-android, not served): uploads go
// to a local folder (see TransferManager).
package com.tencent.qcloud.core.http;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class HttpRequest<T> {
    public final URL url;
    public final String method;
    public final Map<String, String> headers;

    HttpRequest(Builder<T> b) {
        url = b.url;
        method = b.method;
        headers = b.headers;
    }

    public static class Builder<T> {
        private URL url;
        private String method = "GET";
        private final Map<String, String> headers = new HashMap<>();

        public Builder<T> url(URL url) {
            this.url = url;
            return this;
        }

        public Builder<T> addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public Builder<T> method(String method) {
            this.method = method;
            return this;
        }

        public HttpRequest<T> build() {
            return new HttpRequest<>(this);
        }
    }
}
