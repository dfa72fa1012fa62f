// Stand-in for the Tencent COS Android SDK (com.qcloud.cos:cos-android, not served): uploads go
// to a local folder (see TransferManager).
// upload copies the source (a file path or a content Uri) into the bucket's folder of
// CosXmlService, at cosPath.
package com.tencent.cos.xml.transfer;

import android.net.Uri;

import com.tencent.cos.xml.CosXmlService;

import java.io.File;

public class TransferManager {
    private final CosXmlService service;

    public TransferManager(CosXmlService service, TransferConfig config) {
        this.service = service;
    }

    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        return new COSXMLUploadTask(bucket, new File(service.bucketFolder(bucket), cosPath), null, srcPath);
    }

    public COSXMLUploadTask upload(String bucket, String cosPath, Uri uri, String uploadId) {
        return new COSXMLUploadTask(bucket, new File(service.bucketFolder(bucket), cosPath), uri, null);
    }
}
