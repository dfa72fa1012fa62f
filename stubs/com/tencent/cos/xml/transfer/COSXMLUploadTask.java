// Stand-in for the Tencent COS Android SDK (com.qcloud.cos:cos-android, not served): uploads go
// to a local folder (see TransferManager).
// The task starts once the caller has set its listeners (on the next main-loop turn), copies on
// its own thread and reports progress, state and the result (on the main thread); accessUrl is
// the file: URL of the stored copy.
package com.tencent.cos.xml.transfer;

import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class COSXMLUploadTask {
    public static class COSXMLUploadTaskResult extends CosXmlResult {
    }

    private static class UploadRequest extends CosXmlRequest {
        UploadRequest(String bucket) {
            super(bucket);
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final CosXmlRequest request;
    private final File target;
    private final Uri uri;
    private final String srcPath;
    private CosXmlProgressListener progressListener;
    private CosXmlResultListener resultListener;
    private TransferStateListener stateListener;

    COSXMLUploadTask(String bucket, File target, Uri uri, String srcPath) {
        this.request = new UploadRequest(bucket);
        this.target = target;
        this.uri = uri;
        this.srcPath = srcPath;
        main.post(() -> {
            state(TransferState.WAITING);
            new Thread(this::copy).start();
        });
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        resultListener = listener;
    }

    public void setTransferStateListener(TransferStateListener listener) {
        stateListener = listener;
    }

    private void copy() {
        try {
            File parent = target.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("cannot create " + parent);
            }
            long total;
            InputStream in;
            if (uri != null) {
                android.content.ContentResolver resolver = currentApplication().getContentResolver();
                in = resolver.openInputStream(uri);
                total = -1;
            } else {
                File src = new File(srcPath);
                in = new FileInputStream(src);
                total = src.length();
            }
            if (in == null) throw new IOException("cannot read " + uri);
            state(TransferState.IN_PROGRESS);
            long done = 0;
            try (InputStream is = in; OutputStream os = new FileOutputStream(target)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = is.read(buf)) > 0) {
                    os.write(buf, 0, n);
                    done += n;
                    long d = done, t = total < 0 ? done : total;
                    if (progressListener != null) main.post(() -> progressListener.onProgress(d, t));
                }
            }
            COSXMLUploadTaskResult result = new COSXMLUploadTaskResult();
            result.httpCode = 200;
            result.httpMessage = "OK";
            result.accessUrl = Uri.fromFile(target).toString();
            state(TransferState.COMPLETED);
            main.post(() -> {
                if (resultListener != null) resultListener.onSuccess(request, result);
            });
        } catch (IOException | RuntimeException e) {
            state(TransferState.FAILED);
            main.post(() -> {
                if (resultListener != null) {
                    resultListener.onFail(request, new CosXmlClientException(-1, e.toString()), null);
                }
            });
        }
    }

    private void state(TransferState state) {
        main.post(() -> {
            if (stateListener != null) stateListener.onStateChanged(state);
        });
    }

    private static Application currentApplication() throws IOException {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IOException(e);
        }
    }
}
