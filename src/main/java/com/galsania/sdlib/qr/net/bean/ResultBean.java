package com.galsania.sdlib.qr.net.bean;

import java.util.Map;

/**
 * A successful reply of the IoT server, as the map of its JSON.
 */
public class ResultBean {
    private final Map<String, Object> resultMap;

    public ResultBean(Map<String, Object> resultMap) {
        this.resultMap = resultMap;
    }

    public Map<String, Object> getResultMap() {
        return resultMap;
    }
}
