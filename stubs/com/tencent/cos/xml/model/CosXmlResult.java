// Stand-in for the Tencent COS Android SDK (com.qcloud.cos:cos-android, not served): uploads go
// to a local folder (see TransferManager).
package com.tencent.cos.xml.model;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class CosXmlResult {
    public int httpCode;
    public String httpMessage;
    public Map<String, List<String>> headers = Collections.emptyMap();
    public String accessUrl;

    public String printResult() {
        return httpCode + "|" + httpMessage + "|" + accessUrl;
    }
}
