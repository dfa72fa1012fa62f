/*
 * Forwards IoT device calls to the IotManagerAPI held by ComponentProvider. getInstance stores
 * that API in a static field and must be called first. Until then the field is null, and every
 * method returns without doing anything, with no error and no callback. Results come back only
 * through the callbacks passed in.
 */
package com.galsania.avlib.ctrl;

import androidx.lifecycle.LifecycleOwner;

import locator.ServiceLocator;

import com.galsania.avlib.bean.DeviceBindStatusBean;
import com.galsania.avlib.network.IotManagerAPI;

import api.ApiProvider;

import app.view.ResultCallback;

import app.view.ResponseCallback;

import java.util.Map;

public class IotFacade {

    private static final IotFacade instance = new IotFacade();

    /**
     * Static and refreshed on each getInstance call; ComponentProvider.getIotApi never returns
     * null, so after the first call the null checks below always pass.
     */
    private static IotManagerAPI iotApi;

    public static IotFacade getInstance() {
        iotApi = ((ComponentProvider) ServiceLocator.get(ApiProvider.class)).getIotApi();
        return instance;
    }

    /**
     * The owner argument is not passed on; null goes in its place.
     */
    public void bindIot(LifecycleOwner owner, String token, ResultCallback<DeviceBindStatusBean> callback) {
        if (iotApi != null)
            iotApi.getUserInfo(null, token, callback);
    }

    public void observeStatus(LifecycleOwner owner,String deviceId, ResponseCallback<Integer> callback) {
        if (iotApi != null)
            iotApi.queryCount(owner,deviceId,callback);
    }

    public void queryProperty(LifecycleOwner owner, String sn, String attributes, ResultCallback<Map<String, Object>> callback) {
        if (iotApi != null)
            iotApi.queryAttributes(owner, sn, attributes, callback);
    }

    /**
     * The info log is inside the null check, so a call made before getInstance leaves no log
     * entry.
     */
    public void initIot(String token) {
        if (iotApi != null) {
            iotApi.setBaseUrl(token);
            AvLogger.info("initIot: " + token);
        }
    }

    public void setOnline(String lifecycleOwner,boolean onlySubscriber) {
        if (iotApi != null)
            iotApi.setKeepWake(lifecycleOwner, onlySubscriber);
    }

    public void queryAttributes(LifecycleOwner lifecycleOwner, String sn, String attributes, ResultCallback<Map<String, Object>> callback) {
        if (iotApi != null)
            iotApi.queryParams(lifecycleOwner, sn, attributes, callback);
    }

    public void unbindIot(String sn) {
        if (iotApi != null)
            iotApi.setToken(sn);
    }
}
