// Stand-in for the Tencent COS Android SDK (com.qcloud.cos:cos-android, not served): uploads go
// to a local folder (see TransferManager).
package com.tencent.cos.xml.model;

public abstract class CosXmlRequest {
    private final String bucket;

    protected CosXmlRequest(String bucket) {
        this.bucket = bucket;
    }

    public String getBucket() {
        return bucket;
    }
}
