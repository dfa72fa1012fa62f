/*
 * Shows a loading state and sends the camera's 4G ICCID, operator and id to the server through
 * ApiClient. On the result callback it hides the loading state, then either toasts the failure
 * message or opens BrowserActivity on the url the server returned. A successful answer without a
 * url ends quietly with nothing opened.
 */
package com.bravavik.common.utils;

import android.content.Intent;
import android.text.TextUtils;

import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ui.activity.BaseActivity;
import com.bravavik.common.ui.activity.BrowserActivity;
import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.ResultUtils;

import java.util.Map;

/**
 * Opens a 4G device's data plan page: the server is told the SIM card's ICCID and operator and
 * answers with the page's url ("data": {"url"}).
 */
public class H5Navigator {

    public void openWithIccidCheck(String tag, BaseActivity activity, CameraDevice2 camera) {
        activity.showLoading();
        ApiClient.getInstance().setSimOperator(tag, camera.getFourGICCID(), camera.getFourGOperator(), camera.getCameraId(),
                entity -> ApiClient.getInstance().notifyResult(entity, type -> {
                    activity.hideLoading();
                    // Any result other than SUCCESS shows that result's message and stops before
                    // the response body is read.
                    if (type != Cfg.OperationResultType.SUCCESS) {
                        activity.toast(type.getMessage());
                        return;
                    }
                    Map<String, Object> data = ResultUtils.getMapFromResult(entity.getResultMap(), "data");
                    String url = ResultUtils.getStringFromResult(data, "url");
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    Intent intent = new Intent(activity, BrowserActivity.class);
                    // BrowserActivity receives the camera, the page url, type "2" and the camera
                    // id under these extra keys.
                    intent.putExtra("intent_bean", camera);
                    intent.putExtra("intent_string", url);
                    intent.putExtra("intent_type", "2");
                    intent.putExtra("intent_device_Id", camera.getCameraId());
                    activity.startActivity(intent);
                }));
    }
}
