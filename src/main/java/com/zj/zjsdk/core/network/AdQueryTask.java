/*
 * Request to the ad-query address that can carry one ad id.
 */
package com.zj.zjsdk.core.network;

import java.util.Map;

public class AdQueryTask extends AdRequestTask {

    String adId;

    public AdQueryTask(AdRequestCallback callback) {
        super(callback, ApiUrls.AD_QUERY_URL);
    }

    @Override
    protected String httpGet(Map<String, String>... params) {
        // Puts adId into the caller's first parameter map, only when an id is set and a map was
        // given.
        if (adId != null && params.length > 0) {
            params[0].put("adId", adId);
        }
        return super.httpGet(params);
    }

    public void setAdId(String adId) {
        this.adId = adId;
        this.tag = adId;
    }
}
