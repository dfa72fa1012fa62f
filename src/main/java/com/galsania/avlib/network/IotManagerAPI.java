/*
 * Implements DeviceApi with two kinds of work sharing one IotConfig. Most HTTP methods wrap the
 * caller's callback in a RequestCallback, let checkParams reject a missing token or base URL,
 * build IotService from HttpClient with the stored base URL, pass the token as the first argument
 * and subscribe through RequestHelper.subscribe2 bound to the owner. Monitor methods create a
 * BindWaiter, KeepAliveTimer, WakeUpHelper, FirmwareUpdateTracker or NetworkQualityDetector and
 * stop or end it on the owner's ON_DESTROY. setBaseUrl and setToken must run before the HTTP
 * methods, or those fail through checkParams.
 */
package com.galsania.avlib.network;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.gson.JsonObject;
import com.galsania.avlib.bean.DeviceBindStatusBean;
import com.galsania.avlib.bean.DeviceInfo;
import com.galsania.avlib.bean.FirmwareVersionBean;
import com.galsania.avlib.bean.NetworkDetection;
import com.galsania.avlib.bean.PlayInfo;
import com.galsania.avlib.bean.UpdateStatus;
import com.galsania.avlib.ctrl.AvLogger;
import com.galsania.avlib.network.utils.RequestError;
import com.galsania.avlib.utils.CommandJson;
import com.galsania.sdlib.espble.JsonMapUtils;

import api.AvlibSdk;
import api.DeviceApi;

import app.view.ResultCallback;
import app.view.StreamCallback;

import device.monitor.BindWaiter;
import device.monitor.FirmwareUpdateTracker;
import device.monitor.KeepAliveTimer;
import device.monitor.NetworkQualityDetector;
import device.monitor.WakeUpHelper;

import app.view.ResponseCallback;
import listener.RequestCallback;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class IotManagerAPI implements DeviceApi {
    /**
     * Keep-alive timers by device id. enableNotify replaces an entry, and cancelRequest or the
     * owner's ON_DESTROY stops and removes it, so this map tracks at most one timer per device.
     */
    private Map<String, KeepAliveTimer> requestMap = new HashMap<>();
    /**
     * Created in the constructor and read by every request; its fields are filled only through
     * setBaseUrl and setToken.
     */
    private IotConfig iotConfig;

    public IotManagerAPI() {
        if (iotConfig == null) {
            iotConfig = new IotConfig();
        }
    }

    @Override
    public void queryDevice(LifecycleOwner owner, String deviceId, ResponseCallback<DeviceBindStatusBean> callback) {
        BindWaiter waiter = new BindWaiter(deviceId);
        waiter.start();
        waiter.setListener(new BindWaiter.BindListener() {
            @Override
            public void onBound(DeviceBindStatusBean data) {
                if (callback != null) {
                    callback.success(data);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (callback != null) {
                    callback.fail(code, error);
                }
            }
        });

        // Ties the waiter's lifetime to the owner by stopping it at ON_DESTROY.
        if (owner != null) {
            owner.getLifecycle().addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
                public void disconnect() {
                    waiter.stop();
                }
            });
        }
    }

    @Override
    public void enableNotify(LifecycleOwner owner, String deviceId, boolean isLowPowerVersion) {
        if (iotConfig != null) {
            if (requestMap.get(deviceId) != null) {
                requestMap.get(deviceId).stop();
                requestMap.remove(deviceId);
            }
            KeepAliveTimer timer = new KeepAliveTimer(deviceId, isLowPowerVersion);
            requestMap.put(deviceId, timer);
        }
        if (owner != null) {
            // Each call adds a new observer. On ON_DESTROY it stops whatever timer is mapped to
            // the id at that moment, which may be a later replacement made by another enableNotify
            // call.
            owner.getLifecycle().addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
                public void disconnect() {
                    AvLogger.info("Lifecycle ON_DESTROY");
                    if (requestMap.get(deviceId) != null) {
                        requestMap.get(deviceId).stop();
                        requestMap.remove(deviceId);
                    }
                }
            });
        }
    }

    @Override
    public void queryDeviceList(LifecycleOwner owner, boolean isOta, String deviceId, ResponseCallback<UpdateStatus> callback) {

        if (iotConfig != null) {
            RequestCallback<UpdateStatus> requestCallback = new RequestCallback<UpdateStatus>() {
                @Override
                public void onFailure(RequestError error) {
                    if (callback != null) {
                        callback.fail(error.getErrorCode(), error.getErrorMsg());
                    }
                }

                @Override
                public void onSuccess(UpdateStatus data) {
                    // Built after callback.success is reached in code order but before it is
                    // called, so the tracker already exists when the caller sees the first status.
                    FirmwareUpdateTracker tracker = new FirmwareUpdateTracker(deviceId, isOta, new FirmwareListener(callback));
                    if (owner != null) {
                        owner.getLifecycle().addObserver(new LifecycleObserver() {
                            @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
                            public void disconnect() {
                                if (tracker != null) {
                                    tracker.end();
                                }
                            }
                        });
                    }

                    if (callback != null) {
                        callback.success(data);
                    }
                }
            };
            // A missing token or base URL is reported through requestCallback, which turns it into
            // callback.fail, and no request is sent.
            if (iotConfig.checkParams(requestCallback)) {
                Observable<ResponseModel<UpdateStatus>> observable =
                        HttpClient.getInstance().baseUrl(iotConfig.baseUrl).create(IotService.class).getUpdateStatus(iotConfig.token, deviceId);
                RequestHelper.subscribe2(owner, observable, requestCallback);
            }
        }

    }

    @Override
    public void queryConfig(LifecycleOwner owner, String deviceId, String type, String ready, String channel, ResultCallback<PlayInfo> callback) {
        if (iotConfig != null) {
            RequestCallback<PlayInfo> requestCallback = new RequestCallback<PlayInfo>() {
                @Override
                public void onFailure(RequestError error) {
                    if (callback != null) {
                        callback.onError(error.getErrorCode(), error.getErrorMsg());
                    }
                }

                @Override
                public void onSuccess(PlayInfo data) {
                    if (callback != null) {
                        callback.onValue(data);
                    }
                }
            };
            if (iotConfig.checkParams(requestCallback)) {
                Observable<ResponseModel<PlayInfo>> observable =
                        HttpClient.getInstance().baseUrl(iotConfig.baseUrl).create(IotService.class).getDeviceConfig(iotConfig.token, deviceId, type, ready, channel);

                RequestHelper.subscribe2(owner, observable, requestCallback);
            }

        }
    }

    @Override
    public void queryRecord(LifecycleOwner owner, String deviceId, String type, ResultCallback<FirmwareVersionBean> callback) {
        if (iotConfig != null) {

            RequestCallback<FirmwareVersionBean> requestCallback = new RequestCallback<FirmwareVersionBean>() {
                @Override
                public void onFailure(RequestError error) {
                    if (callback != null) {
                        callback.onError(error.getErrorCode(), error.getErrorMsg());
                    }
                }

                @Override
                public void onSuccess(FirmwareVersionBean data) {
                    if (callback != null) {
                        callback.onValue(data);
                    }
                }
            };
            if (iotConfig.checkParams(requestCallback)) {

                Map<String, String> map = new HashMap<>();
                map.put("device_id", deviceId);
                // type "en" gives {device_id, language=en}; a null or empty type gives {device_id}
                // only, so the language key is left out rather than sent blank.
                if (!TextUtils.isEmpty(type)) {
                    map.put("language", type);
                }
                Observable<ResponseModel<FirmwareVersionBean>> observable =
                        HttpClient.getInstance().baseUrl(iotConfig.baseUrl).create(IotService.class).getRecordInfo(iotConfig.token, map);
                RequestHelper.subscribe2(owner, observable, requestCallback);

            }
        }
    }

    @Override
    public void queryCount(LifecycleOwner owner, String deviceId, ResponseCallback<Integer> callback) {

        if (iotConfig != null) {
            RequestCallback<JsonObject> requestCallback = new RequestCallback<JsonObject>() {
                @Override
                public void onFailure(RequestError error) {
                    if (callback != null) {
                        callback.fail(error.getErrorCode(), error.getErrorMsg());
                    }
                }

                @Override
                public void onSuccess(JsonObject data) {
                    // Checked after the HTTP reply, not before sending, so the request is still
                    // made while the message client is disconnected.
                    if (!AvlibSdk.getMessageClient().getConnect()) {
                        if (callback != null) {
                            callback.fail(-10, "MQ未连接，未订阅主题");
                        }
                    } else {
                        // The callback is set after start(), and the helper is stopped at the
                        // owner's ON_DESTROY.
                        WakeUpHelper helper = new WakeUpHelper(deviceId);
                        helper.start();
                        helper.setCallback(new WakeUpCallback(callback));

                        if (owner != null) {
                            owner.getLifecycle().addObserver(new LifecycleObserver() {
                                @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
                                public void disconnect() {
                                    AvLogger.info("Lifecycle ON_DESTROY");
                                    if (helper != null) {
                                        helper.stop();
                                    }
                                }
                            });
                        }
                    }
                }
            };
            if (iotConfig.checkParams(requestCallback)) {
                Observable<ResponseModel<JsonObject>> observable =
                        HttpClient.getInstance().baseUrl(iotConfig.baseUrl).create(IotService.class).getDeviceCount(iotConfig.token, deviceId);
                RequestHelper.subscribe2(owner, observable, requestCallback);

            }

        }
    }

    @Override
    public void queryParams(LifecycleOwner owner, String deviceId, String data, ResultCallback<Map<String, Object>> callback) {
        AvLogger.info("setDeviceStatus: " + deviceId + " data: " + data);
        if (iotConfig != null) {

            RequestCallback<JsonObject> requestCallback = new RequestCallback<JsonObject>() {
                @Override
                public void onFailure(RequestError error) {
                    AvLogger.info("error: " + error.getErrorMsg());
                    if (callback != null) {
                        callback.onError(error.getErrorCode(), error.getErrorMsg());
                    }
                }

                @Override
                public void onSuccess(JsonObject data) {
                    // An empty reply string skips both branches, so the caller then gets neither
                    // onValue nor onError.
                    if (!TextUtils.isEmpty(data.toString())) {
                        try {
                            // The reply is serialized back to a string because JsonMapUtils parses
                            // text, not a JsonObject.
                            Map<String, Object> paramData = JsonMapUtils.parseJsonToMap(data.toString());
                            if (callback != null) {
                                callback.onValue(paramData);
                            }

                        } catch (JSONException e) {
                            // A response that JsonMapUtils cannot turn into a map is reported as
                            // PARSE_ERROR instead of being passed on raw.
                            if (callback != null) {
                                callback.onError(RequestError.ErrorType.PARSE_ERROR.getErrorCode(), RequestError.ErrorType.PARSE_ERROR.getErrorMsg());
                            }
                            e.printStackTrace();
                        }
                    }
                }
            };
            if (iotConfig.checkParams(requestCallback)) {
                Observable<ResponseModel<JsonObject>> observable =
                        HttpClient.getInstance().baseUrl(iotConfig.baseUrl).create(IotService.class).setDeviceStatus(iotConfig.token, deviceId, data);
                RequestHelper.subscribe2(owner, observable, requestCallback);
            }

        } else {
            AvLogger.info("iotHttpRequest == null ");
            if (callback != null) {
                callback.onError(RequestError.ErrorType.HOST_NULL_ERROR.getErrorCode(), RequestError.ErrorType.HOST_NULL_ERROR.getErrorMsg());
            }
        }
    }

    @Override
    public void cancelRequest(String deviceId) {
        if (requestMap.get(deviceId) != null) {
            requestMap.get(deviceId).stop();
            requestMap.remove(deviceId);
        }
    }

    @Override
    public void queryStream(LifecycleOwner owner, String deviceId, StreamCallback<NetworkDetection> callback) {
        NetworkQualityDetector detector = new NetworkQualityDetector(deviceId);
        detector.start(callback);

        if (owner != null) {
            owner.getLifecycle().addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
                public void disconnect() {
                    detector.stop();
                }
            });
        }
    }

    @Override
    public void queryAttributes(LifecycleOwner owner, String deviceId, String attributes, ResultCallback<Map<String, Object>> callback) {

        if (iotConfig != null) {
            RequestCallback<JsonObject> requestCallback = new RequestCallback<JsonObject>() {
                @Override
                public void onFailure(RequestError error) {
                    if (callback != null) {
                        callback.onError(error.getErrorCode(), error.getErrorMsg());
                    }
                }

                @Override
                public void onSuccess(JsonObject data) {

                    if (!TextUtils.isEmpty(data.toString())) {
                        try {
                            Map<String, Object> paramData = JsonMapUtils.parseJsonToMap(data.toString());
                            if (callback != null) {
                                callback.onValue(paramData);
                            }

                        } catch (JSONException e) {
                            if (callback != null) {
                                callback.onError(RequestError.ErrorType.PARSE_ERROR.getErrorCode(), RequestError.ErrorType.PARSE_ERROR.getErrorMsg());
                            }
                            e.printStackTrace();
                        }
                    }

                }
            };
            if (iotConfig.checkParams(requestCallback)) {
                Observable<ResponseModel<JsonObject>> observable =
                        HttpClient.getInstance().baseUrl(iotConfig.baseUrl).create(IotService.class).getAttributes(iotConfig.token, deviceId, attributes);

                RequestHelper.subscribe2(owner, observable, requestCallback);
            }

        }
    }

    @Override
    public void queryState(LifecycleOwner owner, String deviceId, ResultCallback<DeviceInfo> callback) {
        if (iotConfig != null) {
            RequestCallback<DeviceInfo> requestCallback = new RequestCallback<DeviceInfo>() {
                @Override
                public void onFailure(RequestError error) {
                    if (callback != null) {
                        callback.onError(error.getErrorCode(), error.getErrorMsg());
                    }
                }

                @Override
                public void onSuccess(DeviceInfo data) {

                    if (callback != null) {
                        callback.onValue(data);
                    }
                }
            };
            if (iotConfig.checkParams(requestCallback)) {

                Observable<ResponseModel<DeviceInfo>> observable =
                        HttpClient.getInstance().baseUrl(iotConfig.baseUrl).create(IotService.class).getDeviceInfo(iotConfig.token, deviceId);
                RequestHelper.subscribe2(owner, observable, requestCallback);
            }
        }
    }

    /**
     * Not part of DeviceApi. user_id is added only when userId is non-empty, so a null or empty id
     * sends an empty map.
     */
    public void getUserInfo(LifecycleOwner owner, String userId, ResultCallback<DeviceBindStatusBean> callback) {

        if (iotConfig != null) {

            RequestCallback<DeviceBindStatusBean> requestCallback = new RequestCallback<DeviceBindStatusBean>() {
                @Override
                public void onFailure(RequestError error) {
                    if (callback != null) {
                        callback.onError(error.getErrorCode(), error.getErrorMsg());
                    }
                }

                @Override
                public void onSuccess(DeviceBindStatusBean data) {
                    if (callback != null) {
                        callback.onValue(data);
                    }
                }
            };
            if (iotConfig.checkParams(requestCallback)) {
                Map<String, String> map = new HashMap<>();
                if (!TextUtils.isEmpty(userId)) {
                    map.put("user_id", userId);
                }
                Observable<ResponseModel<DeviceBindStatusBean>> observable =
                        HttpClient.getInstance().baseUrl(iotConfig.baseUrl).create(IotService.class).getUserInfo(iotConfig.token, map);
                RequestHelper.subscribe2(owner, observable, requestCallback);
            }
        }

    }

    /**
     * Stored as given, with no check; an empty value makes later requests fail in checkParams with
     * HOST_NULL_ERROR. Each request reads the current value, so a change applies to requests made
     * afterwards.
     */
    public void setBaseUrl(String baseUrl) {
        if (iotConfig != null) {
            iotConfig.baseUrl = baseUrl;
            AvLogger.info("wjaIotBaseUrl:" + baseUrl);
            AvLogger.info("initIot: " + baseUrl);
        }
    }

    /**
     * Fire-and-forget: low-power devices get the map CommandJson.buildMap makes from the key
     * keep_wake and 0, and others get the buildKeepWakeup payload, both sent through
     * setDeviceStatus. With no callback, a missing token or base URL or a failed request is not
     * reported to any caller.
     */
    public void setKeepWake(String deviceId, boolean isLowPowerVersion) {
        if (iotConfig != null) {
            String data;
            if (isLowPowerVersion) {
                data = CommandJson.buildMap(new String[]{"keep_wake"}, 0);
            } else {
                data = CommandJson.buildKeepWakeup();
            }

            if (iotConfig.checkParams(null)) {

                Observable<ResponseModel<JsonObject>> observable =
                        HttpClient.getInstance().baseUrl(iotConfig.baseUrl).create(IotService.class).setDeviceStatus(iotConfig.token, deviceId, data);

                // subscribeDirect has no owner here, so there is no lifecycle binding, and its raw
                // ResponseModel reply is not checked for a success code.
                RequestHelper.subscribeDirect(null, observable, null);
            }
        }
    }

    /**
     * Logs only whether the token is empty, not its value. An empty token makes checkParams fail
     * first, with TOKEN_NULL_ERROR, before the base URL is looked at.
     */
    public void setToken(String token) {
        if (iotConfig != null) {
            iotConfig.token = token;
            AvLogger.info("token:" + (TextUtils.isEmpty(token) ? "empty" : "set"));
            AvLogger.info("iotLogin");
        }
    }
}
