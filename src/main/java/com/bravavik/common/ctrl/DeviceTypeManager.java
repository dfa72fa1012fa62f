/*
 * Holds the app-wide current device type and its tag, and offers small checks: a 16-character ID
 * test, a five-second click throttle, and an online query for a device. The online query chains
 * getDeviceSnapshot, then checkResult on its output, then handleOnlineResult, which reports to the
 * caller's callback.
 */
package com.bravavik.common.ctrl;

import android.text.TextUtils;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.utils.StringUtils;

import app.callbacks.Callback2;

public class DeviceTypeManager {
    private static volatile DeviceTypeManager instance;
    private DeviceType deviceType;
    private long lastClickTime = 0;
    private String deviceTypeTag = "GW";

    private DeviceTypeManager() {
    }

    public static DeviceTypeManager getInstance() {
        if (instance == null) {
            synchronized (DeviceTypeManager.class) {
                if (instance == null) {
                    instance = new DeviceTypeManager();
                }
            }
        }
        return instance;
    }

    /**
     * UUID specification
     */

    public boolean isValidUuid(CharSequence uuid) {
        // Only the length is checked, not which characters are used; null or empty input fails.
        if (TextUtils.isEmpty(uuid) || uuid.length() != 16) {
            return false;
        }
        return true;
    }

    /**
     * Click too frequently within 5 seconds
     */
    public boolean checkInterval() {
        long interval = 5 * 1000L;
        long currentTime = System.currentTimeMillis();
        // Example: the first call passes because lastClickTime starts at 0; a call 3000 ms after a
        // pass returns false without resetting the clock, and one 5000 ms after that pass
        // succeeds.
        if ((currentTime - lastClickTime) < interval) {
            return false;
        }
        lastClickTime = System.currentTimeMillis();
        return true;
    }

    private static void handleOnlineResult(NetEntity output, Callback2 valueCallBack, String deviceUuid, Cfg.OperationResultType resultType) {
        // Success with online equal to 1 calls onSuccess with the ID; success with any other value
        // calls neither callback method; failure calls onFailure with code 0 and the result's
        // message.
        if (resultType == Cfg.OperationResultType.SUCCESS) {
            String flag = ResultUtils.getStringFromResult(output.getResultMap(), "online");
            if (!StringUtils.isEmpty(flag) && "1".equals(flag)) {
                valueCallBack.onSuccess(deviceUuid);
            }
        } else {
            valueCallBack.onFailure(0, resultType.getMessage());
        }
    }

    private static void queryOnlineStatus(Callback2 valueCallBack, String deviceUuid, NetEntity output) {
        ApiClient.getInstance().checkResult(output, resultType -> handleOnlineResult(output, valueCallBack, deviceUuid, resultType));
    }

    public void queryDeviceOnline(String deviceUuid, Callback2<String> valueCallBack) {
        ApiClient.getInstance().getDeviceSnapshot(BaseContext.class.getSimpleName(), deviceUuid, (NetEntity output) -> queryOnlineStatus(valueCallBack, deviceUuid, output));
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public String getDeviceTypeTag() {
        return deviceTypeTag;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceTypeTag(String deviceTypeTag) {
        this.deviceTypeTag = deviceTypeTag;
    }
}
