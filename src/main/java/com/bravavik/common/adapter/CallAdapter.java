/*
 * Lists the users a camera is shared with, each row showing a nickname, a phone number, a portrait
 * and a push-notification switch. Depending on the camera's device type, the switch shows and
 * edits either the share's bell_push flag or its call_push flag. Toggling it sends the new value
 * for that share_uid to the server through ApiClient while a loading dialog covers the screen. The
 * same device-type test appears in convert and in the switch listener, so both must stay in step
 * when device types are added.
 */
package com.bravavik.common.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ui.activity.CallSettingActivity;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.utils.ImageLoader;
import com.bravavik.common.utils.StringUtils;

import java.util.Map;

/**
 * @desc : 通知设置list适配器
 */
public class CallAdapter extends BaseUniversalAdapter<Map<String, Object>> {

    /**
     * Request tag for ApiClient; it takes the settings activity's name, not this adapter's.
     */
    private final String TAG = CallSettingActivity.class.getSimpleName();
    private final Activity mContext;
    private final CameraDevice2 mCamera;

    public CallAdapter(Activity context, CameraDevice2 camera) {
        super(context, R.layout.doorbell_notity_item);
        mContext = context;
        mCamera = camera;
    }

    /**
     * 设置来宾的门铃推送
     */
    private void setGuestBellPush(int shareId, int bellPush) {
        DialogHelper.getInstance().showLoadingDialog(mContext);
        // The loading dialog is dismissed once the result arrives; on failure a toast is also
        // shown.
        ApiClient.getInstance().updateDeviceShareBell(TAG, mCamera.getCameraId(), shareId, bellPush, entity -> ApiClient.getInstance().handleResult(entity, type1 -> {
            if (type1 == Cfg.OperationResultType.SUCCESS) {
                DialogHelper.getInstance().dismissDialog();
            } else {
                DialogHelper.getInstance().dismissDialog();
                ToastUtils.getInstance().showOneToast(type1.getMessage());
            }
        }));
    }

    /**
     * 单独设置来宾设备呼叫推送
     */

    private void setGuestCallPush(int shareId, int callPush) {
        // Same flow as setGuestBellPush but against the call push endpoint: the dialog is
        // dismissed on any result, and failures toast the server message.
        DialogHelper.getInstance().showLoadingDialog(mContext);
        ApiClient.getInstance().updateCallPushShare(TAG, mCamera.getCameraId(), shareId, callPush, entity -> ApiClient.getInstance().handleResult(entity, type1 -> {
            if (type1 == Cfg.OperationResultType.SUCCESS) {
                DialogHelper.getInstance().dismissDialog();
            } else {
                DialogHelper.getInstance().dismissDialog();
                ToastUtils.getInstance().showOneToast(type1.getMessage());
            }
        }));
    }

    @Override
    protected void convert(ViewHolder helper, final Map<String, Object> item) {
        helper.setText(R.id.tv_name, ResultUtils.getStringFromResult(item, "nickname"));
        helper.setText(R.id.tv_permission, ResultUtils.getStringFromResult(item, "tel"));
        // Devices XZLQ51, XZLQ41, XZLQ43, XZLQ45 and XZLQ33 read call_push; every other type reads
        // bell_push. A value of 1 means on, and anything else means off.
        int type = DeviceType.XZLQ51 != mCamera.getDeviceType() && DeviceType.XZLQ41 != mCamera.getDeviceType()
                && DeviceType.XZLQ43 != mCamera.getDeviceType() && DeviceType.XZLQ45 != mCamera.getDeviceType()
                && DeviceType.XZLQ33 != mCamera.getDeviceType()
                ? ResultUtils.getIntFromResult(item, "bell_push")
                : ResultUtils.getIntFromResult(item, "call_push");
        // The listener is cleared first so that the setChecked below cannot fire a listener left
        // on this recycled holder, which would otherwise send a push update for the wrong share.
        helper.setOnCheckedChangeListener(R.id.switch_view, null);
        helper.setChecked(R.id.switch_view, (1 == type));
        String PROFILE = ResultUtils.getStringFromResult(item, "profile");
        ImageView iv_icon = helper.getView(R.id.iv_image);
        // An empty profile is passed as null.
        ImageLoader.loadPortrait(iv_icon, StringUtils.isEmpty(PROFILE) ? null : PROFILE);

        // The switch is not reverted if the request fails; only a toast is shown.
        helper.setOnCheckedChangeListener(R.id.switch_view, (buttonView, isChecked) -> {
            if (DeviceType.XZLQ51 != mCamera.getDeviceType() && DeviceType.XZLQ41 != mCamera.getDeviceType()
                    && DeviceType.XZLQ43 != mCamera.getDeviceType() && DeviceType.XZLQ45 != mCamera.getDeviceType()
                    && DeviceType.XZLQ33 != mCamera.getDeviceType()) {
                setGuestBellPush(ResultUtils.getIntFromResult(item, "share_uid"), isChecked ? 1 : 0);
            } else {
                setGuestCallPush(ResultUtils.getIntFromResult(item, "share_uid"), isChecked ? 1 : 0);
            }
        });
    }
}
