/*
 * Uploads local files or content URIs to a Tencent COS bucket through one lazily created shared
 * instance. init asks ApiClient for the default config. When parsing succeeds and the data map
 * holds both qcloud_bucket and qcloud_region, createService builds a CosXmlService that gets
 * session credentials from a GET to the app's credential endpoint. Until that service exists,
 * uploadUri and uploadFile return without calling their callback; afterwards they report SUCCESS
 * carrying the object's access URL, or FAIL. getSignature separately builds an MD5 hex signature
 * over request parameters.
 */
package com.bravavik.common.ctrl;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.LanguageUtil;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.utils.AppConstants;
import com.bravavik.common.utils.RandomUtils;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.bucket.HeadBucketRequest;
import com.tencent.cos.xml.model.bucket.HeadBucketResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.qcloud.core.auth.SessionCredentialProvider;
import com.tencent.qcloud.core.http.HttpRequest;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public class CosUploader {
    private static final String TAG = "n0";
    /**
     * Declared volatile so the double-checked locking in getInstance never hands out a half-built
     * instance to another thread.
     */
    private static volatile CosUploader instance;

    /**
     * Null until createService runs; isReady and both upload methods test it before doing
     * anything.
     */
    private CosXmlService cosXmlService;
    /**
     * Filled by onInitResult from the config response and read by createService when it builds the
     * service config.
     */
    private String region;
    /**
     * Also filled by onInitResult; every upload targets this bucket, and checkBucket probes it.
     */
    private String bucket;

    private CosUploader() {

    }

    // MD5 hex digest of the signed request parameters; empty if MD5 is unavailable
    public static String getSignature() {
        // The parameters are gathered into a map and handed to SignHelper, which turns them into
        // the string that gets hashed.
        Map<String, Object> params = new HashMap<>();
        params.put("appid", AppConstants.RELEASE_APP_ID);
        params.put("lang", LanguageUtil.getInstance().getLangStr());
        params.put("nonce", RandomUtils.randomString(16));
        params.put("source", "Android");
        // The timestamp is in whole seconds, so a clock of 1700000000123 ms gives 1700000000.
        params.put("timestamp", System.currentTimeMillis() / 1000L);
        // The token is included only for a logged-in session, so the same call yields different
        // sign content before and after login.
        if (SessionController.getInstance().isLoggedIn()) {
            params.put("token", SessionController.getInstance().getToken());
        }
        String signContent = SignHelper.INSTANCE.buildSignContent(params);
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        // each char is truncated to a single byte before hashing
        char[] chars = signContent.toCharArray();
        byte[] bytes = new byte[chars.length];
        for (int i = 0; i < chars.length; i++) {
            // Only the low 8 bits of each char survive, so a char such as 0x4E2D becomes the byte
            // 0x2D.
            bytes[i] = (byte) chars[i];
        }
        byte[] digest = messageDigest.digest(bytes);
        StringBuffer hexBuffer = new StringBuffer();
        for (int i = 0; i < digest.length; i++) {
            // Masking turns the signed byte into 0..255, so byte -1 becomes 255 and is written as
            // "ff".
            int value = digest[i] & 0xff;
            // A value under 16 has a single hex digit, so it is padded: 10 becomes "0a". Each of
            // MD5's 16 bytes then gives two chars, 32 in total.
            if (value < 16) {
                hexBuffer.append("0");
            }
            hexBuffer.append(Integer.toHexString(value));
        }
        return hexBuffer.toString();
    }

    private static void logProgress(long complete, long target) {
        // Multiplying by 1.0f forces float division, so 512 of 2048 logs 25.0 instead of 0. A
        // target of 0 gives Infinity or NaN.
        float percent = complete * 1.0f / target * 100;
        LogAppUtils.logD(TAG, "progress: " + percent);
    }

    private static void logTaskState(TransferState state) {
        LogAppUtils.logD(TAG, "Task state: " + state.name());
    }

    /**
     * Sends an asynchronous HEAD request for the configured bucket and only logs the outcome. On
     * failure, a client exception is reported in preference to a service exception.
     */
    private void checkBucket(CosXmlService cosXmlService) {
        cosXmlService.headBucketAsync(new HeadBucketRequest(bucket), new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                HeadBucketResult headBucketResult = (HeadBucketResult) cosXmlResult;
                LogAppUtils.logI(TAG, "ucreateBucket onSuccess ");
            }

            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                if (clientException != null) {
                    LogAppUtils.logI(TAG, "ucreateBucket fail clientException : " + clientException.errorCode);
                } else if (serviceException != null) {
                    LogAppUtils.logI(TAG, "ucreateBucket fail serviceException : " + serviceException.getErrorCode());
                } else {
                    LogAppUtils.logI(TAG, "ucreateBucket fail ");
                }
            }
        });
    }

    /**
     * Attaches listeners that only log progress, the final result and state changes; no caller
     * callback is involved.
     */
    private void bindUploadListeners(COSXMLUploadTask cosxmlUploadTask) {
        cosxmlUploadTask.setCosXmlProgressListener((complete, target) -> logProgress(complete, target));

        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                LogAppUtils.logD(TAG, "Success: " + cOSXMLUploadTaskResult.printResult());
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception,
                               CosXmlServiceException serviceException) {
                // When there is no client exception, the service exception's message is logged
                // instead.
                LogAppUtils.logD(TAG, "Failed: " + (exception == null ? serviceException.getMessage() : exception.toString()));
            }
        });

        cosxmlUploadTask.setTransferStateListener(state -> logTaskState(state));
    }

    /**
     * Runs after ApiClient has parsed the config response. Only on SUCCESS are bucket and region
     * read from its "data" map.
     */
    private void onInitResult(NetEntity netEntity, Context context, Cfg.OperationResultType operationResultType) {
        if (operationResultType == Cfg.OperationResultType.SUCCESS) {
            LogAppUtils.logD(TAG, "init qcloud success.");
            Map dataMap = ResultUtils.getMapFromResult(netEntity.getResultMap(), "data");
            bucket = ResultUtils.getStringFromResult(dataMap, "qcloud_bucket");
            region = ResultUtils.getStringFromResult(dataMap, "qcloud_region");
            // Both values must be non-empty before a service is built. Otherwise cosXmlService
            // keeps its previous value, which is null if no service was ever created, so uploads
            // keep returning early.
            if (!TextUtils.isEmpty(bucket) && !TextUtils.isEmpty(region)) {
                createService(context);
            } else {
                LogAppUtils.logE(TAG, "init qcloud bucket or region is null.");
            }
        } else {
            LogAppUtils.logE(TAG, "init qcloud fail");
        }
    }

    private void onConfigLoaded(Context context, NetEntity netEntity) {
        // The same netEntity is passed on to onInitResult together with the parse outcome, so the
        // bucket and region are read from the response that was just parsed.
        ApiClient.getInstance().parseResult(netEntity, new Cfg.OperationResult() {
            @Override
            public void onResult(Cfg.OperationResultType resultType) {
                onInitResult(netEntity, context, resultType);
            }
        });
    }

    // 获取实例的方法
    public static CosUploader getInstance() {
        // The first check skips locking once the instance exists; the second one inside the lock
        // stops two threads from each creating one.
        if (instance == null) {
            synchronized (CosUploader.class) {
                if (instance == null) {
                    instance = new CosUploader();
                }
            }
        }
        return instance;
    }

    // 初始化方法
    public void init(Context context) {
        // Loading is asynchronous, so isReady stays false until the response arrives and
        // createService has run.
        ApiClient.getInstance().getDefaultConfig(BaseContext.class.getSimpleName(),
                netEntity -> onConfigLoaded(context, netEntity));
    }

    public void createService(Context context) {
        // Uses the region field, so it depends on onInitResult having stored a value first.
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .isHttps(true) // 使用 HTTPS 请求
                .setDebuggable(true)
                .builder();

        URL credentialUrl = null;
        try {
            // Builds an absolute URL from the credential path. If the URL is malformed, the stack
            // trace is printed and the code carries on with a null URL.
            credentialUrl = new URL(ApiClient.getInstance().buildUrl(ApiClient.getInstance().cosCredentialPath));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        LogAppUtils.logI(TAG, "APP_ID: " + AppConstants.RELEASE_APP_ID);

        // The provider requests temporary COS credentials from that URL with a GET that carries
        // the appid header.
        SessionCredentialProvider credentialProvider = new SessionCredentialProvider(new HttpRequest.Builder()
                .url(credentialUrl)
                .addHeader("appid", AppConstants.RELEASE_APP_ID)
                .method("GET")
                .build());

        // Once this field is set, isReady returns true and the upload methods proceed.
        cosXmlService = new CosXmlService(context, serviceConfig, credentialProvider);
    }

    public boolean isReady() {
        return cosXmlService != null;
    }

    public void uploadUri(String cosPath, Uri uri, Cfg.OperationResult callback) {
        if (cosXmlService == null) {
            return;
        }

        // Each upload creates its own TransferManager with default transfer settings; nothing is
        // cached between calls.
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);

        // A null upload id starts a new upload rather than resuming an earlier multipart one.
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucket, cosPath, uri, null);
        // If no task is returned, no listener is attached and the callback is never invoked.
        if (cosxmlUploadTask != null) {
            cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
                @Override
                public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                    COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                    LogAppUtils.logD(TAG, "upload success: " + cOSXMLUploadTaskResult.accessUrl);
                    // The access URL travels to the caller as the message of the SUCCESS result.
                    callback.onResult(Cfg.OperationResultType.SUCCESS.setMessage(cOSXMLUploadTaskResult.accessUrl));
                }

                @Override
                public void onFail(CosXmlRequest request, CosXmlClientException exception,
                                   CosXmlServiceException serviceException) {
                    // The client exception is preferred for the log; when it is null, the service
                    // exception's message is used.
                    LogAppUtils.logD(TAG, "upload failed: " + (exception == null ? serviceException.getMessage() : exception.toString()));
                    callback.onResult(Cfg.OperationResultType.FAIL);
                }
            });
        }
    }

    public void uploadFile(String cosPath, String filePath, Cfg.OperationResult callback) {
        // Unlike uploadUri, this path logs an error when the service is missing, but it still
        // returns without invoking the callback.
        if (cosXmlService == null) {
            LogAppUtils.logE(TAG, "cos xml service is null.");
            return;
        }

        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);

        // Same flow as uploadUri, except the source is a local file path.
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucket, cosPath, filePath, null);
        if (cosxmlUploadTask != null) {
            LogAppUtils.logI(TAG, "头像 upload uploading: cosxmlUploadTask\n" +
                    "AppConstants.RELEASE_APP_ID: " + AppConstants.RELEASE_APP_ID);
            cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
                @Override
                public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                    COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                    LogAppUtils.logI(TAG, "头像 upload success: " + "\n" +
                            "CosXmlResult.httpCode: " + cOSXMLUploadTaskResult.httpCode + "\n" +
                            "CosXmlResult.httpMessage: " + cOSXMLUploadTaskResult.httpMessage + "\n" +
                            "CosXmlResult.headers: " + result.headers + "\n" +
                            "CosXmlResult.accessUrl: " + cOSXMLUploadTaskResult.accessUrl);
                    // On success the caller receives the object's access URL as the result
                    // message, as in uploadUri.
                    callback.onResult(Cfg.OperationResultType.SUCCESS.setMessage(cOSXMLUploadTaskResult.accessUrl));
                }

                @Override
                public void onFail(CosXmlRequest request, CosXmlClientException exception,
                                   CosXmlServiceException serviceException) {
                    // Each exception is shown independently, and "null" is written for whichever
                    // one is absent.
                    LogAppUtils.logI(TAG, "头像 upload failed:\n" +
                            "CosXmlServiceException: " + (serviceException != null ? serviceException.getMessage() : "null") + "\n" +
                            "CosXmlClientException: " + (exception != null ? exception.errorCode : "null"));
                    callback.onResult(Cfg.OperationResultType.FAIL);
                }
            });
        }
    }
}
