/*
 * Shows the detail screen for the lock passed in the intent: online state, signal icon, battery
 * level and guarded-day count, plus entry points to the temporary password, family member, go-home
 * plan and lock record screens. initData reads mCamera and navBar, which initView assigns, so
 * initView has to run first. For L6PH and I9PH child types the status query is sent at once; for
 * other types getDevices first searches the gateway's device list for a LOCK entry, stores its id
 * in lockDeviceId and then queries status. Both paths end in the getDeviceStatus callback, which
 * restyles the screen, while getCameraInfo fetches the day count separately.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.base.ProjectContext;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.widget.CommonNavBar;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class LockDetailActivity extends BaseActivity {
    private CommonNavBar navBar;
    private CameraDevice2 mCamera;
    /**
     * Request code for LockSettingsActivity; onActivityResult matches it before taking the
     * returned bean.
     */
    private final int DEVICE_INFO = 1;
    private static final String TAG = LockDetailActivity.class.getSimpleName();
    /**
     * Starts as the bean's child device id and is overwritten by getDevices with the gateway's
     * LOCK entry id; it is put into status commands and passed on to the settings, family member
     * and go-home screens.
     */
    private String lockDeviceId;

    @Override
    protected int setContentById() {
        return R.layout.activity_lock_detail;
    }

    @Override
    protected void setContentViewAfter() {
        super.setContentViewAfter();
        // The screen starts in the offline colour until getDeviceStatus learns the real state.
        changeStatusBarColor(R.color.lock_default_bg_color);
    }

    @Override
    protected void initData() {
        //设备id
        lockDeviceId = mCamera.getChildDeviceId();
        //设备名称
        navBar.setTitle(mCamera.getChildDeviceType()==null ? mCamera.getCameraName() : mCamera.getChildDeviceType().getDeviceName());
        // These two types are queried directly with the camera id; any other type needs the
        // gateway list lookup first to find the lock's id.
        if (DeviceType.L6PH==mCamera.getChildDeviceType()||
                DeviceType.I9PH==mCamera.getChildDeviceType()){
            getDeviceStatus(mCamera.getCameraId());
        } else {
            getDevices();
        }
        // Runs alongside the status query, not after it, so the two callbacks can arrive in either
        // order.
        getCameraInfo();
    }

    private void getCameraInfo() {
        final ApiClient apiClient = ApiClient.getInstance();
        // The snapshot is keyed by the child device id when it is non-empty, otherwise by the
        // camera id.
        apiClient.getDeviceSnapshot(TAG, TextUtils.isEmpty(mCamera.getChildDeviceId()) ? mCamera.getCameraId() : mCamera.getChildDeviceId(), netEntity -> {
            apiClient.notifyResult(netEntity, type -> {
                if (type == Cfg.OperationResultType.SUCCESS) {
                    String days = ResultUtils.getStringFromResult(netEntity.getResultMap(), "days");
                    String bind_device = ResultUtils.getStringFromResult(netEntity.getResultMap(), "bind_device");//绑定设备结果 返回0为绑定失败

                    // An empty day count leaves tv_security_sum as the layout set it.
                    if (!StringUtils.isEmpty(days)) {
                        viewUtils.setText(R.id.tv_security_sum, getString(R.string.lock_guard_x_day, days));
                    }
                    // On a failed binding the server's own msg text is shown; any other value
                    // shows nothing.
                    if ("0".equals(bind_device)) {
                    toast(ResultUtils.getStringFromResult(netEntity.getResultMap(),"msg"));
                     }
                } else {
                    toast(type.getMessage());
                }
            });
        });
    }

    /**
     * Maps a 0 to 100 reading to four icons: below 25 uses icon 1, 25 to 50 icon 2, 51 to 75 icon
     * 3 and 76 to 100 icon 4, so "60" gives icon 3; negatives fall into icon 1, and above 100
     * leaves the icon unchanged. The value must be an integer string because it goes through
     * Integer.parseInt, and the label is reset even when the value is empty.
     */
    public void wifiStrength(String val) {
        if (!StringUtils.isEmpty(val)) {
            int wifi = Integer.parseInt(val);
            if (wifi < 25) {
                setTopDrawable(R.id.tv_wifi, ContextCompat.getDrawable(this, R.drawable.lock_icon_wifi1));
            } else if (wifi <= 50) {
                setTopDrawable(R.id.tv_wifi, ContextCompat.getDrawable(this, R.drawable.lock_icon_wifi2));
            } else if (wifi <= 75) {
                setTopDrawable(R.id.tv_wifi, ContextCompat.getDrawable(this, R.drawable.lock_icon_wifi3));
            } else if (wifi <= 100) {
                setTopDrawable(R.id.tv_wifi, ContextCompat.getDrawable(this, R.drawable.lock_icon_wifi4));
            }
        }
        viewUtils.setText(R.id.tv_wifi, getString(R.string.lock_network_signal));
    }

    /**
     * Rounds the battery reading up to the next quarter for both icon and label: 30 shows icon 2
     * and "50%", 80 shows icon 4 and "100%", anything at or below 25 shows "25%", and above 100
     * leaves the view unchanged. The view id comes from com.bravavik.founder.R rather than this
     * module's R.
     */
    public void lockPower(String val) {
        if (!StringUtils.isEmpty(val)) {
            int power = Integer.parseInt(val);
            if (power <= 25) {
                setTopDrawable(com.bravavik.founder.R.id.tv_power, ContextCompat.getDrawable(this, R.drawable.lock_icon_power1));
                viewUtils.setText(com.bravavik.founder.R.id.tv_power, "25%");
            } else if (power <= 50) {
                setTopDrawable(com.bravavik.founder.R.id.tv_power, ContextCompat.getDrawable(this, R.drawable.lock_icon_power2));
                viewUtils.setText(com.bravavik.founder.R.id.tv_power, "50%");
            } else if (power <= 75) {
                setTopDrawable(com.bravavik.founder.R.id.tv_power, ContextCompat.getDrawable(this, R.drawable.lock_icon_power3));
                viewUtils.setText(com.bravavik.founder.R.id.tv_power, "75%");
            } else if (power <= 100) {
                setTopDrawable(com.bravavik.founder.R.id.tv_power, ContextCompat.getDrawable(this, R.drawable.lock_icon_power4));
                viewUtils.setText(com.bravavik.founder.R.id.tv_power, "100%");
            }
        }
    }

    /**
     * device_id addresses the request, while lockDeviceId names the lock inside the command; both
     * command formats ask for lock_elec_value and device_status.
     */
    public void getDeviceStatus(String device_id) {
        String command ;
        if (DeviceType.L6PH==mCamera.getChildDeviceType()||
                DeviceType.I9PH==mCamera.getChildDeviceType()){
            command = CommandBuilder.buildSubDeviceKeys(lockDeviceId, new String[]{"lock_elec_value","device_status"});
        }else {
            command = CommandBuilder.buildDeviceStatusQuery(lockDeviceId, Arrays.asList("lock_elec_value", "device_status"));
        }

        ApiClient.getInstance().setDeviceData(TAG, device_id, command, netEntity -> {
            ApiClient.getInstance().notifyResult(netEntity, type -> {
                // Hidden for every result type, which also clears the spinner that getDevices
                // shows.
                hideLoading();
                if (type == Cfg.OperationResultType.SUCCESS) {
                    String lock_elec_value = ResultUtils.getStringFromResult(netEntity.getResultMap(), "lock_elec_value");
                    String status = ResultUtils.getStringFromResult(netEntity.getResultMap(), "device_status");
                    if (!StringUtils.isEmpty(status)) {
                        // Only "1" counts as online and brings the gradient background and full
                        // signal; any other non-empty value restores the default colour and lowest
                        // signal, and an empty status leaves the screen untouched.
                        if ("1".equals(status)) {//在线
                            changeStatusBarColor(R.color.end_gradient_color_f);
                            viewUtils.setBackgroundRes(R.id.ll_bg, R.drawable.shape_lock_bg_f);
                            setTopDrawable(R.id.tv_online, ContextCompat.getDrawable(this, R.drawable.lock_icon_line));
                            viewUtils.setText(R.id.tv_online, getString(R.string.global_online));
                            wifiStrength("100");
                        } else {
                            setTopDrawable(R.id.tv_online, ContextCompat.getDrawable(this, R.drawable.lock_icon_offline));
                            changeStatusBarColor(R.color.lock_default_bg_color);
                            viewUtils.setBackgroundColor(R.id.ll_bg, ContextCompat.getColor(this, R.color.lock_default_bg_color));
                            viewUtils.setText(R.id.tv_online, getString(R.string.global_offline));
                            wifiStrength("0");
                        }
                    }

                    if (!StringUtils.isEmpty(lock_elec_value)) {
                        // The battery value is cached in shared preferences under
                        // "lock_elec_value" before it is drawn.
                        ProjectContext.sharedPreferUtils.putString2("lock_elec_value",lock_elec_value);
                        lockPower(lock_elec_value);
                    }

                }
            });
        });
    }


    /**
     * Bounds are set to the drawable's minimum size because setCompoundDrawables draws with
     * whatever bounds the drawable already has; a null drawable clears the top icon.
     */
    public void setTopDrawable(int id, Drawable drawable) {
        TextView tv = (TextView) viewUtils.getView(id);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        tv.setCompoundDrawables(null, drawable, null, null);
    }


    @Override
    protected void initView() {
        // The "intent_bean" extra must be present, since it is dereferenced straight away and
        // again in initData.
        mCamera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");

        navBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        // Shared devices get no settings button, so RIGHT_FIRST cannot be pressed for them.
        if (mCamera.getIsShare()) {
            navBar.setWhiteIcon(R.drawable.pic_icon_back_n, "", "");
        } else {
            navBar.setWhiteIcon(R.drawable.pic_icon_back_n, R.drawable.selector_setting_opera_white, "");
        }
        navBar.setTitleColor(R.color.color_white);
        navBar.setBG(R.color.color_202a4e);
        navBar.setOnNavBarClick(button -> {
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            } else if (button == CommonNavBar.NavBarButton.RIGHT_FIRST) {// 点击右上角按钮
                // Guards against a double tap opening the settings screen twice.
                if (ClickUtils2.isFastClick()) {
                    return;
                }
                Intent setIntent = new Intent(this, LockSettingsActivity.class);
                setIntent.putExtra("intent_bean",mCamera);
                setIntent.putExtra("intent_sensor_id",lockDeviceId);
                startActivityForResult(setIntent, DEVICE_INFO);
            }
        });
        // All four entries are handled in onClick.
        viewUtils.setOnClickListener(R.id.tv_temp_password, this);
        viewUtils.setOnClickListener(R.id.tv_family_mem, this);
        viewUtils.setOnClickListener(R.id.tv_go_home, this);
        viewUtils.setOnClickListener(R.id.tv_lock_record, this);
    }

    public void getDevices() {
        // Posted through the nav bar so the spinner is shown on the UI thread; hideLoading runs in
        // the result callback.
        navBar.post(this::showLoading);
        final ApiClient apiClient = ApiClient.getInstance();
        // Asks the gateway, addressed by camera id, for its list of attached devices.
        String command = CommandBuilder.buildActionJson("GET_GATEWAY_DEVICE_LIST");
        apiClient.setDeviceData(TAG, mCamera.getCameraId(), command, netEntity -> {
            apiClient.notifyResult(netEntity, type -> {
                hideLoading();
                if (type == Cfg.OperationResultType.SUCCESS) {
                    List<Map<String, Object>> deviceList = ResultUtils.getListFromResult(netEntity.getResultMap(), "device_list");
                    if (deviceList == null||deviceList.isEmpty()) {
                       toast(getString(R.string.lock_not_find_bind_device));
                        return;
                    }

                    // The first entry typed "LOCK" wins and later entries are ignored; with no
                    // LOCK entry nothing is enabled and no message is shown.
                    for (Map<String, Object> stringObjectMap : deviceList) {
                        String deviceType = ResultUtils.getStringFromResult(stringObjectMap, "device_type");
                        if ("LOCK".equals(deviceType)) {
                            lockDeviceId = ResultUtils.getStringFromResult(stringObjectMap, "device_id");
                            //开启功能
                            viewUtils.setEnabled(R.id.tv_family_mem, true);
                            viewUtils.setEnabled(R.id.tv_go_home, true);

                            //查询下设备当前状态
                            if (!StringUtils.isEmpty(lockDeviceId)) {
                                // Status is queried only when the LOCK entry carried a non-empty
                                // device_id.
                                getDeviceStatus(mCamera.getCameraId());
                            }
                            return;
                        }
                    }

                } else {
                    toast(type.getMessage());
                }
            });
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from settings replaces mCamera; later clicks then pass the returned
        // bean, but the screen is not redrawn here.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == DEVICE_INFO) {
            mCamera = (CameraDevice2) data.getSerializableExtra("intent_bean");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.tv_temp_password == id) {
            //临时密码
            Intent intent = new Intent(this, TemporaryAuthorizationPwdActivity.class);
            // This screen gets the camera id under "intent_bean" plus the child id, unlike the
            // others, which receive the whole bean.
            intent.putExtra("intent_bean", mCamera.getCameraId());
            intent.putExtra("device_id",mCamera.getChildDeviceId());
            startActivity(intent);
        } else if (R.id.tv_family_mem == id) {
            //家庭成员
            Intent intent = new Intent(this, FamilyMemberActivity.class);
            intent.putExtra("intent_bean", mCamera);
            intent.putExtra("intent_sensor_id",lockDeviceId);
            startActivity(intent);
        } else if (R.id.tv_go_home == id) {
            //回家计划
            Intent intent = new Intent(this, GoHomePlanActivity.class);
            intent.putExtra("intent_bean", mCamera);
            intent.putExtra("intent_sensor_id",lockDeviceId);
            startActivity(intent);
        } else if (R.id.tv_lock_record == id) {
            //门锁记录
            Intent intent = new Intent(this, LockRecordActivity.class);
            // The record screen receives only the bean, not lockDeviceId.
            intent.putExtra("intent_bean", mCamera);
            startActivity(intent);
        }
    }
}
