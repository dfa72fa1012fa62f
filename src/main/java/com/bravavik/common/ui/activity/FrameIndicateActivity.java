/*
 * Shows a camera's picture-orientation, video-encoding and indicator-light settings and lets the
 * user change them. The camera comes from the launching intent, and two device-data reads fill the
 * rows: one for the orientation, and one for the light switch together with the encoding. Each
 * read picks its keys by whether the camera uses the new protocol. Orientation and encoding are
 * edited in UsePermissionActivity, which returns a boolean that onActivityResult maps back onto
 * the row text. The light switch is written straight to the device. mPermissionIndex and
 * videoEncoding264 hold the current choices and are sent to the picker as its starting value.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

/**
 * 画面【镜像】-【指示灯】状态保持
 */
public class FrameIndicateActivity extends BaseActivity implements EntryView.SwitchCheckListener {

    private final String TAG = FrameIndicateActivity.class.getSimpleName();
    /**
     * Request codes that let onActivityResult tell which picker answered; both pickers are the
     * same activity.
     */
    private static final int TO_SCREEN_FLIP = 1;
    private static final int TO_VIDEO_ENCODE = 2;
    /**
     * True means the device reported "0" (face front) and false means "3" (face down); the default
     * false shows face-down until a reply arrives.
     */
    private boolean mPermissionIndex;//画面翻转权限
    /**
     * Starts as H.264 and changes only when the device returns a non-empty "video_encoding".
     */
    private boolean videoEncoding264 = true;
    private CameraDevice2 camera;

    @Override
    protected int setContentById() {
        return R.layout.activity_frame_indicate;
    }

    @Override
    protected void setContentViewBefore() {
        super.setContentViewBefore();
        // The intent must carry a CameraDevice2 under "intent_string"; every later method uses
        // camera without a null check.
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_string");
    }

    @Override
    protected void initData() {
        getFlip();
        getLightStatus();
    }

    @Override
    protected void initView() {
        CommonNavBar navBar = viewUtils.getView(R.id.navBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, 0, getString(R.string.setting_device_func_screen_direct));
        navBar.setOnNavBarClick(type -> {
            if (type == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }
        });
        // The encoding row appears only for device types that DeviceType.hasDecode accepts.
        viewUtils.setVisible(R.id.ev_device_setting_video_encode, DeviceType.hasDecode(camera.getDeviceType()));
        // Both rows go to onClick, which opens the matching picker.
        viewUtils.setOnClickListener(R.id.ev_device_setting_video_encode, this);
        viewUtils.setOnClickListener(R.id.ev_frame_turn, this);
        ((EntryView) viewUtils.getView(R.id.ev_indicate)).setSwitchCheckListener(this);
        setIndicatorLightUi();
    }

    /**
     * 设置指示灯布局
     */
    private void setIndicatorLightUi() {
        // Minions and the two ball types skip every check here, so the light row keeps its layout
        // visibility; any other type reaches setVisible only if it is not excluded and is QT2, Q
        // series or A5 series.
        if (!DeviceType.isMinions(camera.getDeviceType())
                && !DeviceType.is4gBallDevice(camera.getDeviceType())
                && !DeviceType.isMinionBallDevice(camera.getDeviceType())) {
            if (DeviceType.isNotShowIndicateLight(camera.getDeviceType())) {
                return;
            }
            if (!DeviceType.isQT2(camera.getDeviceType())
                    && !DeviceType.isQSeries(camera.getDeviceType())
                    && !DeviceType.isA5Series(camera.getDeviceType())) {
                return;
            }
            viewUtils.setVisible(R.id.ev_indicate, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the stored choice and the row text unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == TO_SCREEN_FLIP) {
            // The picker answers under the same key it was given; a missing extra counts as true.
            mPermissionIndex = data.getBooleanExtra("USE_PERMISSION_INDEX", true);
            ((EntryView) viewUtils.getView(R.id.ev_frame_turn)).setRightMoreText(getString(mPermissionIndex ? R.string.device_face_front : R.string.device_face_down));
        } else if (requestCode == TO_VIDEO_ENCODE) {
            videoEncoding264 = data.getBooleanExtra("USE_PERMISSION_INDEX", true);
            ((EntryView) viewUtils.getView(R.id.ev_device_setting_video_encode)).setRightMoreText(getString(videoEncoding264 ? R.string.video_h264 : R.string.video_h265));
        }
    }

    /**
     * 获取画面翻转
     */
    private void getFlip() {
        String cmdJson;
        // New-protocol cameras get a key list for an empty sub-device id, and older ones get a
        // plain field request.
        if (camera.isNewPactVersion()) {
            cmdJson = CommandBuilder.buildSubDeviceKeys("", new String[]{"video_direction"});
        } else {
            cmdJson = CommandBuilder.buildGetSimpleFields("video_direction");
        }
        // setDeviceData is used to read here; notifyResult turns the reply into a result type.
        ApiClient.getInstance().setDeviceData(TAG, camera.getCameraId(), cmdJson, entity -> {
            ApiClient.getInstance().notifyResult(entity, type -> {
                if (type == Cfg.OperationResultType.SUCCESS) {
                    String flip = ResultUtils.getStringFromResult(entity.getResultMap(), "video_direction");//0, 正装, 3，倒装
                    // Any other value leaves the flag as it was, e.g. "1" on first load keeps
                    // false, so the row shows face-down.
                    if ("0".equals(flip)) {
                        mPermissionIndex = true;
                    } else if ("3".equals(flip)) {
                        mPermissionIndex = false;
                    }
                    ((EntryView) viewUtils.getView(R.id.ev_frame_turn)).setRightMoreText(getString(mPermissionIndex ? R.string.device_face_front : R.string.device_face_down));
                }
            });
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Intent intent;
        // Both branches start the same activity and differ only in USE_FUNCTION_INDEX, the
        // starting value and the request code.
        if (id == R.id.ev_frame_turn) {
            intent = new Intent(this, UsePermissionActivity.class);
            intent.putExtra("USE_FUNCTION_INDEX", 1);
            intent.putExtra("USE_PERMISSION_INDEX", mPermissionIndex);
            intent.putExtra("intent_string", camera);
            startActivityForResult(intent, TO_SCREEN_FLIP);
        } else if (id == R.id.ev_device_setting_video_encode) {
            intent = new Intent(this, UsePermissionActivity.class);
            intent.putExtra("USE_FUNCTION_INDEX", 4);
            intent.putExtra("USE_PERMISSION_INDEX", videoEncoding264);
            intent.putExtra("intent_string", camera);
            startActivityForResult(intent, TO_VIDEO_ENCODE);
        }
    }

    /**
     * 获取指示灯状态
     */
    private void getLightStatus() {
        String cmdJson;
        if (camera.isNewPactVersion()) {
            // Both protocols ask for the light switch and the encoding in one request; the light
            // key is "indicator_switch" on new ones and "light_switch" on old ones.
            cmdJson = CommandBuilder.buildSubDeviceKeys("", new String[]{"indicator_switch", "video_encoding"});
        } else {
            cmdJson = CommandBuilder.buildGetSimpleFields("light_switch", "video_encoding");
        }
        // The loading indicator is hidden in the callback whatever the result type.
        showLoading();
        ApiClient.getInstance().setDeviceData(TAG, camera.getCameraId(), cmdJson, entity -> {
            ApiClient.getInstance().notifyResult(entity, type -> {
                hideLoading();
                if (type == Cfg.OperationResultType.SUCCESS) {
                    // The key must match the one requested above; only "1" checks the switch, and
                    // any other value unchecks it.
                    String value = ResultUtils.getStringFromResult(entity.getResultMap(), camera.isNewPactVersion() ? "indicator_switch" : "light_switch");
                    ((EntryView) viewUtils.getView(R.id.ev_indicate)).setSwitchChecked(value.equals("1"));
                    String encode = ResultUtils.getStringFromResult(entity.getResultMap(), "video_encoding");
                    // The encoding row is kept when the device returns nothing; "0" means H.264
                    // and any other non-empty value, e.g. "1", means H.265.
                    if (!TextUtils.isEmpty(encode)) {
                        videoEncoding264 = encode.equals("0");
                        ((EntryView) viewUtils.getView(R.id.ev_device_setting_video_encode)).setRightMoreText(getString(encode.equals("0") ? R.string.video_h264 : R.string.video_h265));
                    }
                } else {
                    toast(type.getMessage());
                }
            });
        });
    }

    @Override
    public void onCheckedChanged(View view, boolean isChecked) {
        String cmdJson = "";
        int id = view.getId();
        if (id == R.id.ev_indicate) {
            ((EntryView) viewUtils.getView(R.id.ev_indicate)).setSwitchChecked(isChecked);
            if (camera.isNewPactVersion()) {
                // Sends 1 for on and 0 for off under the key that matches the protocol.
                cmdJson = CommandBuilder.buildMap(new String[]{"indicator_switch"}, isChecked ? 1 : 0);
            } else {
                cmdJson = CommandBuilder.buildSimpleField("light_switch", isChecked ? 1 : 0);
            }

            showLoading();
            ApiClient.getInstance().updateDeviceData(TAG, camera.getCameraId(), cmdJson, entity -> {
                ApiClient.getInstance().notifyResult(entity, type -> {
                    hideLoading();
                    // A toast is shown for success and for failure alike.
                    ToastUtils.getInstance().showOneToast(type.getMessage());
                    // Only FAIL puts the switch back to !isChecked; any other non-success type
                    // keeps the new state.
                    if (type == Cfg.OperationResultType.FAIL) {
                        ((EntryView) viewUtils.getView(R.id.ev_indicate)).setSwitchChecked(!isChecked);
                    }
                });
            });
        }
    }
}
