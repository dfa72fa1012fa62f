/*
 * Screen for one gateway-style device, with its child devices. The device bean arrives as the
 * "intent_bean" extra and is stored in setContentViewAfter. initView then binds the views and sets
 * up the nav bar from the bean's share, home-share and type flags. initData picks a layout by
 * device type and starts the paged child list. Tapping a child writes that child's fields into the
 * shared camera bean and opens a screen chosen by template or type. onResume clears those child
 * fields again and refreshes the list. initView and initData dereference camera without a null
 * check, and initData uses views bound in initView, so the bean must be set and initView must run
 * before initData.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import request.ListRequestParam;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.bean.NetResultType;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.GatewayDeviceAdapter;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.PushMessageHelper;
import com.bravavik.common.ctrl.SessionController;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.utils.NetworkUtils;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EmptyLayout;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

import java.io.Serializable;
import java.util.Map;

/**
 * Receives child-list taps through GatewayDeviceAdapter.OnItemClickListener. Clicks on the speak
 * and message views arrive through onClick.
 */
public class SmartGatewayActivity extends BaseActivity implements GatewayDeviceAdapter.OnItemClickListener {
    private static final String TAG = SmartGatewayActivity.class.getSimpleName();
    private UniversalRVWithPullToRefresh mRecyclerView;
    private GatewayDeviceAdapter adapter;
    /**
     * The one device bean shared by every handler. It is replaced by the bean returned from the
     * settings screen, and its child-device fields are set in onItemClick and cleared in onResume.
     */
    private CameraDevice2 camera;
    private CommonNavBar navBar;
    private ListRequestParam requestParam;
    private ImageView ivGatewayImage;
    private TextView tvDeviceStatus;
    private LinearLayout llFunctionArea1, llFunctionArea2;
    private TextView tvSpeak, tvMessage, tvKeySet, tvDeviceManage;

    /**
     * Only the exact string "1" counts as online. A device reporting "2", which initView shows as
     * sleeping, fails here and gets the offline toast, as does a null camera or an empty status.
     */
    private boolean checkDeviceOnline() {
        if (camera == null || TextUtils.isEmpty(camera.getOnline()) || !camera.getOnline().equals("1")) {
            ToastUtils.getInstance().showOneToast(getResources().getString(R.string.device_hint_offline));
            return false;
        }
        return true;
    }

    /**
     * 检测网络是否连接，没有连接时提示
     */
    private boolean checkNetworkConnect() {
        // Returns true at once when connected; otherwise shows the toast and returns false, so
        // callers can chain it with && before the online check.
        if (NetworkUtils.isNetworkConnected(this)) {
            return true;
        }
        //未连接网络
        String showMessage = getResources().getString(R.string.net_hint_break_check_net_setting);
        ToastUtils.getInstance().showOneToast(showMessage);
        return false;
    }

    private void initRv() {
        // Builds the paged request for the gateway's child list. It sends the camera id plus two
        // empty strings as the gateway parameters, pages on the "page" parameter and reads rows
        // from the "data" key. The request is tagged with TAG.
        requestParam = new ListRequestParam();
        requestParam.setEmptyType(EmptyLayout.EmptyType.NO_DEVICE_DATA);
        requestParam.setUrl(ApiClient.getInstance().replaceHost(ApiClient.getInstance().gatewayLogUrl));
        requestParam.setParams(ApiClient.getInstance().buildGatewayParams(camera.getCameraId(), "", ""));
        requestParam.setListKey("data");    // 实体中的列表字段
        requestParam.setTag(TAG);    // 请求网络的tag
        requestParam.setPageKey("page");    // 请求参数中的翻页字段
        adapter = new GatewayDeviceAdapter(this);
        adapter.setListener(this);
        // Runs for each response. Apart from what notifyResult does, its work is to hide the
        // loading indicator that is shown just before loadData.
        requestParam.setResultCallback(response ->
                ApiClient.getInstance().notifyResult(response, resultType -> {
                    hideLoading();
                    if (resultType == Cfg.OperationResultType.SUCCESS) {
                    }
                }));
        showLoading();
        mRecyclerView.loadData(requestParam, adapter, false);
    }

    public void deleteShare() {
        showLoading();
        // Removes this shared device from the current account. On success the caller gets
        // RESULT_OK and the screen closes; on any other result the message from the result type is
        // shown and the screen stays. It is reached only after the right button of the confirm
        // dialog.
        ApiClient.getInstance().deleteDeviceShare(TAG, camera.getCameraId(), "", mapResult ->
                ApiClient.getInstance().notifyResult(mapResult,
                        resultType -> {
                            hideLoading();
                            if (resultType == Cfg.OperationResultType.SUCCESS) {
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                ToastUtils.getInstance().showOneToast(resultType.getMessage());
                            }
                        }));
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_smart_gateway;
    }

    /**
     * 呼叫进入呼叫界面
     */
    private void toCallActivity() {
        // Passes "CALL" as the call mode and the tag of the camera's device type, so getDeviceType
        // must not return null here. onClick uses this path for every type except OneKey.
        PushMessageHelper.getInstance().launchCallScreen(this, "CALL", camera.getCameraId(),
                camera.getCameraName(), camera.getDeviceType().getDeviceTAG(), "");
    }

    /**
     * 门口机对讲
     */
    private void toIntercomActivity() {
        // Used only for OneKey devices. The device goes under "intent_bean" and the fixed mode
        // string "DOORBELL" under "intent_string".
        Intent intent = new Intent(this, IntercomActivity.class);
        intent.putExtra("intent_bean", camera);
        intent.putExtra("intent_string", "DOORBELL");
        startActivity(intent);
    }

    @Override
    protected void setContentViewAfter() {
        super.setContentViewAfter();
        changeStatusBarColor(R.color.windows_bg);
        // Yields null if the extra is missing. Later methods dereference camera without a check,
        // so the launching screen must supply this extra.
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
    }

    @Override
    protected void initData() {
        // OneKey devices hide the child list and show function area 1. The four action views are
        // routed to onClick, which dispatches by view id. Other types show only the list.
        if (camera.getDeviceType() == DeviceType.OneKey) {
            ivGatewayImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.pro_soc_sce_onekey)); // 设备图片
            mRecyclerView.setVisibility(View.GONE);
            llFunctionArea1.setVisibility(View.VISIBLE);
            llFunctionArea2.setVisibility(View.GONE);
            tvSpeak.setOnClickListener(this);
            tvMessage.setOnClickListener(this);
            tvKeySet.setOnClickListener(this); // TODO: 一键灵设置
            tvDeviceManage.setOnClickListener(this); // TODO: 设备管理
        } else {
            ivGatewayImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.pro_gateway_gw05)); // 设备图片
            mRecyclerView.setVisibility(View.VISIBLE);
            llFunctionArea1.setVisibility(View.GONE);
            llFunctionArea2.setVisibility(View.GONE);
        }
        // Called in both branches, so the child-list request is sent even when the list is hidden
        // for OneKey devices.
        initRv();
    }

    @Override
    protected void initView() {
        navBar = viewUtils.getView(R.id.CommonNavBar);
        // Three nav bar layouts. A shared device gets back and delete. A device in a shared home,
        // or a OneKey device, gets back and settings. All others also get an add button, which
        // arrives as RIGHT_SECOND below.
        if (camera.getIsShare()) { // 共享设备只显示删除不需要网关设置按钮
            navBar.setDefaultIcon(R.drawable.select_btn_nav_back, R.drawable.big_list_icon_delete_n, camera != null ? camera.getCameraName() : "");
        } else {
            if (SessionController.getInstance().isShareHome() || camera.getDeviceType() == DeviceType.OneKey) {
                // 共享家庭和一键灵没有子设备添加按钮
                navBar.setDefaultIcon(R.drawable.select_btn_nav_back, R.drawable.selector_setting_opera_black, camera != null ? camera.getCameraName() : "");
            } else {
                navBar.setDefaultIcon(R.drawable.select_btn_nav_back, R.drawable.selector_setting_opera_black, R.drawable.select_add, camera != null ? camera.getCameraName() : "");
            }
        }
        // LEFT_FIRST closes the screen. RIGHT_SECOND opens sensor pairing for this gateway.
        // RIGHT_FIRST is the delete or settings icon, chosen by the same share flag used when the
        // icons were set.
        navBar.setOnNavBarClick(navBarButton -> {
            if (navBarButton == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            } else if (navBarButton == CommonNavBar.NavBarButton.RIGHT_SECOND) {
                //跳转到可以配对的传感器列表
                Intent intent = new Intent(this, SelectSensorActivity.class);
                intent.putExtra("intent_bean", camera);
                startActivity(intent);
            } else if (navBarButton == CommonNavBar.NavBarButton.RIGHT_FIRST) {
                // Ignores a repeated tap on the right icon so that two dialogs or two settings
                // screens are not stacked.
                if (ClickUtils2.isFastClick()) {
                    return;
                }
                if (camera.getIsShare()) { // 共享设备只显示删除
                    DialogHelper.getInstance().showTwoButtonDialog(this, null,
                            getResources().getString(R.string.device_unbind_title),
                            getResources().getString(R.string.global_cancel),
                            getResources().getString(R.string.global_confirm),
                            dialogBtn -> {
                                if (dialogBtn == DialogHelper.DialogButton.RIGHT) {
                                    deleteShare();
                                }
                            });
                } else {
                    // 跳转到设置界面
                    Intent intent = new Intent(this, DeviceSettingsActivity.class);
                    intent.putExtra("intent_bean", camera);
                    // Request code 100 is the only code onActivityResult handles; it takes back
                    // the updated device bean.
                    startActivityForResult(intent, 100);
                }
            }
        });
        // These views are bound after the nav bar but before initData uses them. Moving this
        // binding after initData would leave those fields null.
        ivGatewayImage = viewUtils.getView(R.id.iv_device_image); // 设备图片
        tvDeviceStatus = viewUtils.getView(R.id.tv_gateway_status); // 设备状态
        llFunctionArea1 = viewUtils.getView(R.id.ll_function_area1); // 功能区1
        llFunctionArea2 = viewUtils.getView(R.id.ll_function_area2); // 功能区2
        tvSpeak = viewUtils.getView(R.id.tv_speak); // 呼叫
        tvMessage = viewUtils.getView(R.id.tv_message); // 语音留言
        tvKeySet = viewUtils.getView(R.id.tv_key_set); // 一键灵设置
        tvDeviceManage = viewUtils.getView(R.id.tv_device_manage); // 设备管理
        mRecyclerView = viewUtils.getView(R.id.recycle_view); // 列表
        // Picks text and dot by status: "1" is online, "2" is sleep, and anything else, including
        // null, is offline. Calling equals on the literal avoids a null dereference.
        String online = camera.getOnline();
        if ("1".equals(online)) {
            tvDeviceStatus.setText(getString(R.string.global_online));
            tvDeviceStatus.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.shape_online_dot), null, null, null);
        } else if ("2".equals(online)) {
            tvDeviceStatus.setText(getString(R.string.global_sleep));
            tvDeviceStatus.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.shape_sleep_dot), null, null, null);
        } else {
            tvDeviceStatus.setText(getString(R.string.global_offline));
            tvDeviceStatus.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.shape_offline_dot), null, null, null);
        }
        // This value is in pixels, not dp, so the gap between dot and text changes with screen
        // density.
        tvDeviceStatus.setCompoundDrawablePadding(6);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful return from settings, code 100, replaces the bean. The title falls
        // back to an empty string when no bean comes back.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                camera = (CameraDevice2) intent.getSerializableExtra("intent_bean");
                navBar.setTitle(camera == null ? "" : camera.getCameraName());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Both actions need a network connection and an online status of "1". Speak opens the
        // intercom for OneKey devices and the call screen for others. Message passes the device
        // under the "intent_string" key.
        if (v.getId() == R.id.tv_speak) {
            if (checkNetworkConnect() && checkDeviceOnline()) {
                if (camera.getDeviceType() == DeviceType.OneKey) {
                    toIntercomActivity();
                } else {
                    toCallActivity();
                }
            }
        } else if (v.getId() == R.id.tv_message) {
            if (checkNetworkConnect() && checkDeviceOnline()) {
                Intent intent = new Intent(this, VoiceMessageActivity.class);
                intent.putExtra("intent_string", camera);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onDateReceiver(NetEntity netEntity) {
        super.onDateReceiver(netEntity);
        // Reloads the child list when the network comes back, so rows missed while offline appear.
        if (netEntity.getNetResultType() == NetResultType.NET_CONNECT_SUCCESS) {
            mRecyclerView.setRefresh();
        }
    }

    @Override
    public void onItemClick(Map<String, Object> bean) {
        // Copies the tapped row's id, type and template into the gateway bean and sets the gateway
        // id to the camera's own id. Child screens therefore receive one bean carrying both
        // gateway and child identity.
        DeviceType childDeviceType = DeviceType.getDeviceType(ResultUtils.getStringFromResult(bean, "device_type"));
        childDeviceType.setDeviceName(ResultUtils.getStringFromResult(bean, "device_name")); // 单独设置子设备名称
        camera.setChildDeviceId(ResultUtils.getStringFromResult(bean, "device_id"));
        camera.setChildDeviceType(childDeviceType);
        camera.setTemplate(ResultUtils.getStringFromResult(bean, "template"));
        camera.setGatewayId(camera.getCameraId()); // 子设备的网关id设置给camera的网关id
        Intent intent = new Intent();
        // A non-empty template wins over every type check: the browser screen opens with the
        // template and the method returns.
        if (!StringUtils.isEmpty(camera.getTemplate())) {
            intent.setClass(this, BrowserActivity.class);
            intent.putExtra("intent_string", camera.getTemplate());
            intent.putExtra("intent_bean", camera);
            intent.putExtra("intent_device_Id", camera.getChildDeviceId());
            startActivity(intent);
            return;
        }
        // The checks run in order and the first match wins. For example, a row whose device_type
        // equals GC1's tag and has no template skips the switch check and opens the socket screen.
        // A type that is neither listed nor matched by a helper falls through to the sensor
        // screen.
        if (DeviceType.isSwitchDevice(DeviceType.getDeviceType(ResultUtils.getStringFromResult(bean, "device_type")))) {
            intent.setClass(this, SmartSwitchActivity.class);
            intent.putExtra("intent_bean", camera);
            // The cast throws ClassCastException if the adapter's map implementation is not
            // Serializable.
            intent.putExtra("DEVICE_ITEM", (Serializable) bean);
            startActivity(intent);
        } else if (DeviceType.GC1.getDeviceTAG().equals(bean.get("device_type"))) {
            intent.setClass(this, SmartSocketActivity.class);
            intent.putExtra("intent_bean", camera);
            intent.putExtra("DEVICE_ITEM", (Serializable) bean);
            startActivity(intent);
        } else if (DeviceType.isI9PSeries(DeviceType.getDeviceType(ResultUtils.getStringFromResult(bean, "device_type")))) {
            intent.setClass(this, LockDetailActivity.class);
            intent.putExtra("intent_bean", camera);
            intent.putExtra("DEVICE_ITEM", (Serializable) bean);
            startActivity(intent);
        } else if (DeviceType.GCM.getDeviceTAG().equals(bean.get("device_type"))) {
            intent.setClass(this, DoorCurtainActivity.class);
            intent.putExtra("intent_bean", camera);
            intent.putExtra("DEVICE_ITEM", (Serializable) bean);
            startActivity(intent);
        } else if (DeviceType.GRM.getDeviceTAG().equals(bean.get("device_type"))) {
            intent.setClass(this, RollerShutterActivity.class);
            intent.putExtra("intent_bean", camera);
            intent.putExtra("DEVICE_ITEM", (Serializable) bean);
            startActivity(intent);
        }else if (DeviceType.GSK6.getDeviceTAG().equals(bean.get("device_type"))) {
            intent.setClass(this, SmartMultiSwitchActivity.class);
            intent.putExtra("intent_bean", camera);
            intent.putExtra("DEVICE_ITEM", (Serializable) bean);
            startActivity(intent);
        } else if (DeviceType.hasTwoConnectWay(DeviceType.getDeviceType(ResultUtils.getStringFromResult(bean, "device_type")))) { // 蓝牙直连和网关连接
            ResultUtils.mapToBean(bean, CameraDevice2.class);
            intent = new Intent(this, DeviceInfoActivity.class);
            intent.putExtra("intent_bean", ResultUtils.mapToBean(bean, CameraDevice2.class));
            startActivity(intent);
        } else if (DeviceType.GCAC.getDeviceTAG().equals(bean.get("device_type"))) {
            intent.setClass(this, CenterACActivity.class);
            intent.putExtra("intent_bean", camera);
            intent.putExtra("DEVICE_ITEM", (Serializable) bean);
            startActivity(intent);
        } else {
            intent.setClass(this, SensorActivity.class);
            intent.putExtra("intent_bean", camera);
            intent.putExtra("DEVICE_ITEM", (Serializable) bean);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        // Refreshes the child list on every return to the screen. The child id and type written by
        // onItemClick are then cleared, so the shared bean again describes only the gateway.
        super.onResume();
        mRecyclerView.setRefresh();
        if (camera != null) {
            camera.setChildDeviceId("");
            camera.setChildDeviceType(null); // 清空子设备类型
        }
    }
}
