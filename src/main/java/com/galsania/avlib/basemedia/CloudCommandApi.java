/*
 * Builds authorized HTTP requests for cloud device endpoints, runs them off the main thread and
 * turns their results into success or error callbacks. setBaseUrl must run first, because every
 * endpoint URL stays null until it is derived there. createRequest packages the URL, method, body
 * and current authToken, execute hands that package to a RequestTask, and dispatchResult maps the
 * finished TaskResult onto a ResultCallback.
 */
package com.galsania.avlib.basemedia;

import android.os.AsyncTask;

import com.galsania.avlib.bean.NetConnectStatus;
import com.galsania.avlib.bean.TaskResult;
import com.galsania.avlib.ctrl.AvLogger;
import com.galsania.avlib.net.NetClient;
import com.galsania.avlib.utils.MapBeanMapper;
import com.galsania.avlib.utils.RequestTask;

import java.util.HashMap;
import java.util.Map;

@Deprecated
class CloudCommandApi {
    protected String commandUrl;
    protected String baseUrl;
    protected String statusUrl;
    protected String wakeUpUrl;
    protected String checkUpgradeUrl;
    protected String upgradeUrl;
    /**
     * Starts empty, so requests carry a blank Authorization header until a subclass assigns a
     * token.
     */
    protected String authToken = "";
    protected String cloudTsOpenUrl;
    protected String cloudTsCloseUrl;

    protected void execute(TaskResult task, RequestTask.ResultListener... listeners) {
        // The thread-pool executor lets several requests run at once instead of queuing on
        // AsyncTask's serial default.
        new RequestTask(listeners).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, task);
    }

    public void dispatchResult(TaskResult result, ResultCallback<TaskResult> resultCallback) {
        // Success needs a good network outcome and a "code" of exactly "0"; for example, code "12"
        // reports onError(12, message), while a non-numeric or absent code leaves errorCode at -1.
        if (NetConnectStatus.NET_CONNECT_SUCCESS == result.getNetResultType()) {
            if (result.getResultMap() != null && "0".equals(MapBeanMapper.getString(result.getResultMap(), "code"))) {
                resultCallback.onSuccess(result);
            } else {
                int errorCode = -1;
                try {
                    errorCode = Integer.parseInt(MapBeanMapper.getString(result.getResultMap(), "code"));
                } catch (Exception e) {
                }
                resultCallback.onError(errorCode, MapBeanMapper.getString(result.getResultMap(), "message"));
            }
        } else {
            resultCallback.onError(-1, result.getNetResultType().getMessage());
        }
    }

    public interface ResultCallback<T> {
        void onSuccess(T result);

        void onError(int code, String message);
    }

    protected void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        // Plain concatenation, so a base of "host/" gives "host//api/v2/command/send".
        commandUrl = this.baseUrl + "/api/v2/command/send";
        statusUrl = this.baseUrl + "/api/v2/command/get_status_current";
        wakeUpUrl = this.baseUrl + "/api/v2/device/wake_up";
        checkUpgradeUrl = this.baseUrl + "/api/v2/firmware/check_upgrade";
        upgradeUrl = this.baseUrl + "/api/v2/firmware/upgrade";
        cloudTsOpenUrl = this.baseUrl + "/api/v2/cloud_ts/open";
        cloudTsCloseUrl = this.baseUrl + "/api/v2/cloud_ts/close";
    }

    protected TaskResult createRequest(String tag, String url, NetClient.HttpMethod requestMethod, Map<String, Object> content) {
        TaskResult result = new TaskResult();
        result.setTaskId(tag);
        Map<String, Object> headParams = new HashMap<>();
        // The token is read when the request is built, so a later token change only affects
        // requests created afterwards.
        headParams.put("Authorization", authToken);
        AvLogger.info("createHeadMap");
        result.setRequestHead(headParams);
        result.setRequestMethod(requestMethod);
        result.setUrl(url);
        result.setRequestParameter(content);
        return result;
    }

}
