// Stand-in for the Tencent COS Android SDK (com.qcloud.cos:cos-android, not served): uploads go
// to a local folder (see TransferManager).
package com.tencent.qcloud.core.auth;

public interface QCloudCredentialProvider {
}
