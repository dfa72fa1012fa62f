// Stand-in for the Tencent COS Android SDK (com.qcloud.cos:cos-android, not served): uploads go
// to a local folder (see TransferManager).
// The service keeps each bucket as a folder under the app's files folder, cos/<region>/<bucket>.
package com.tencent.cos.xml;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.bucket.HeadBucketRequest;
import com.tencent.cos.xml.model.bucket.HeadBucketResult;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

import java.io.File;

public class CosXmlService {
    private final File root;
    private final Handler main = new Handler(Looper.getMainLooper());

    public CosXmlService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentials) {
        root = new File(new File(context.getFilesDir(), "cos"), String.valueOf(config.region));
    }

    public File bucketFolder(String bucket) {
        return new File(root, String.valueOf(bucket));
    }

    public void headBucketAsync(HeadBucketRequest request, CosXmlResultListener listener) {
        File folder = bucketFolder(request.getBucket());
        main.post(() -> {
            if (folder.isDirectory() || folder.mkdirs()) {
                HeadBucketResult result = new HeadBucketResult();
                result.httpCode = 200;
                result.httpMessage = "OK";
                listener.onSuccess(request, result);
            } else {
                listener.onFail(request, new CosXmlClientException(-1, "cannot create " + folder), null);
            }
        });
    }
}
