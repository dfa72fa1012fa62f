// Stand-in for the Tencent COS Android SDK (com.qcloud.cos:cos-android, not served): uploads go
// to a local folder (see TransferManager).
package com.tencent.cos.xml.model.bucket;

import com.tencent.cos.xml.model.CosXmlResult;

public class HeadBucketResult extends CosXmlResult {
}
