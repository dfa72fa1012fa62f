// Stand-in for a missing part of the ZJ ad SDK (com.zj.zjsdk; its server and ad networks are
// not to be had): loads no ad.
// Without the ZJ ad server a request gets no answer: the callback hears (null, tag).
package com.zj.zjsdk.core.network;

import org.json.JSONObject;

import java.util.Map;

public class AdRequestTask extends HttpGetTask {
    public interface AdRequestCallback {
        void onResult(JSONObject result, String tag);
    }

    public AdRequestTask(AdRequestCallback callback, String url) {
        super((result, tag) -> {
            if (callback != null) callback.onResult(result, tag);
        }, url);
    }

    @Override
    protected String httpGet(Map<String, String>... params) {
        return "";
    }

    public void execute() {
        executeOnExecutor(THREAD_POOL_EXECUTOR, new Map[]{new java.util.HashMap<String, String>()});
    }
}
