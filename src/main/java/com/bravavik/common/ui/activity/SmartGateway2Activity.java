/*
 * Shows one gateway device, received as a Serializable extra under "intent_bean": its online
 * state, shortcuts for calling, voice messages, key scenes and child devices, and a paged log list
 * grouped by day. setContentViewAfter reads the device. initView picks the nav bar buttons and
 * shows or hides the function areas from the online flag "1". initData wires the click handlers
 * and the list. Each onResume starts an auto refresh, which the refresh listener turns into a
 * first-page log request. When the device is online, onResume also asks for the key-scene and
 * child-device counts. loadLogData turns each page into header and entry rows, or shows an empty
 * state when the first page has no entries.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import request.ListRequestParam;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.adapter.recyclerview.MultiItemTypeSupport;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.bean.NetResultType;
import com.norbenia.projectframe.utils.DateUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.DeviceLogAdapter;
import com.bravavik.common.adapter.RecyclerEmptyAdapter;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ctrl.PushMessageHelper;
import com.bravavik.common.ctrl.SessionController;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.common.utils.NetworkUtils;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class SmartGateway2Activity extends BaseActivity {

    private static final String TAG = SmartGateway2Activity.class.getSimpleName();
    /**
     * Device shown on this screen. initView and most handlers dereference it, so the extra must be
     * present.
     */
    private CameraDevice2 camera;
    private CommonNavBar navBar;
    private RefreshLayout refreshLayout;
    private RecyclerView mRecyclerView;
    private DeviceLogAdapter adapter;
    private ImageView ivGatewayImage;
    private ListRequestParam requestParam;
    private LinearLayout llFunctionArea1,llFunctionArea2;
    private RelativeLayout tvKeySet;
    private TextView tvSpeak;
    private TextView tvMessage;
    private RelativeLayout tvDeviceManage;
    /**
     * One-based log page. Refresh sets it to 1 and load more raises it. The response callback in
     * loadLogData reads it again to decide between finishing a refresh or a load more, and between
     * starting a new list or appending.
     */
    private int page = 1;
    /**
     * Both getDevices and getSubName overwrite this list. Only its size is used, for the count
     * labels, so it holds whichever response arrived last.
     */
    private List<Map<String, String>> deviceNames;

    @Override
    protected int setContentById() {
        return R.layout.activity_smart_gateway2;
    }

    @Override
    protected void setContentViewAfter() {
        super.setContentViewAfter();
        changeStatusBarColor(R.color.windows_bg);
        // The same "intent_bean" key is used when this device is handed on to the settings,
        // sensor, key and device-list screens.
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
    }

    @Override
    protected void initView() {
        navBar = viewUtils.getView(R.id.CommonNavBar);
        // There are three nav bar layouts. A shared device gets a delete icon in place of
        // settings. In a shared home, or for a OneKey device, only settings is offered. Otherwise
        // an add button (RIGHT_SECOND) also appears, which opens the sensor selection screen.
        if (camera.getIsShare()) {
            navBar.setDefaultIcon(R.drawable.select_btn_nav_back, R.drawable.big_list_icon_delete_n, null == camera ? "" : camera.getCameraName());
        }else if (SessionController.getInstance().isShareHome() || camera.getDeviceType() == DeviceType.OneKey) {
            navBar.setDefaultIcon(R.drawable.select_btn_nav_back, R.drawable.selector_setting_opera_black, null == camera ? "" : camera.getCameraName());
        } else {
            navBar.setDefaultIcon(R.drawable.select_btn_nav_back, R.drawable.selector_setting_opera_black, R.drawable.select_add, null == camera ? "" : camera.getCameraName());
        }
        navBar.setOnNavBarClick(button -> {
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            } else if (button == CommonNavBar.NavBarButton.RIGHT_SECOND) { // 添加子设备
                Intent intent = new Intent(SmartGateway2Activity.this, SelectSensorActivity.class);
                intent.putExtra("intent_bean", camera);
                startActivity(intent);
            } else if (button == CommonNavBar.NavBarButton.RIGHT_FIRST) {
                // The fast-click guard stops a double tap from opening two confirm dialogs or two
                // settings screens.
                if (ClickUtils2.isFastClick()) {
                    return;
                }
                if (camera.getIsShare()) {
                    // 删网关的分享
                    DialogHelper.getInstance().showTwoButtonDialog(SmartGateway2Activity.this,null,getResources().getString(R.string.device_unbind_title),getResources().getString(R.string.global_cancel),getResources().getString(R.string.global_confirm2), dialogButton -> {
                        if (dialogButton == DialogHelper.DialogButton.RIGHT){
                            deleteShare();
                        }
                    });

                } else {
                    Intent intent = new Intent(this, DeviceSettingsActivity.class);
                    intent.putExtra("intent_bean", camera);
                    startActivityForResult(intent, 100);
                }
            }
        });

        refreshLayout = viewUtils.getView(R.id.root_view);
        ivGatewayImage = viewUtils.getView(R.id.iv_device_image);
        llFunctionArea1 = viewUtils.getView(R.id.ll_function_area1);
        llFunctionArea2 = viewUtils.getView(R.id.ll_function_area2);
        tvSpeak = viewUtils.getView(R.id.tv_speak);
        tvMessage = viewUtils.getView(R.id.tv_message);
        tvKeySet = viewUtils.getView(R.id.tv_key_set_lay);
        tvDeviceManage = viewUtils.getView(R.id.tv_device_manage_lay);
        mRecyclerView = viewUtils.getView(R.id.recycle_view);
        // Only the string "1" counts as online. Null or any other value is treated as offline, and
        // "1".equals stays null-safe. The image, the offline text and both function areas are
        // switched from that one check.
        String online = camera.getOnline();
        viewUtils.setInVisible(R.id.iv_device_image, !"1".equals(online));
        viewUtils.setInVisible(R.id.offline_tv, "1".equals(online));
        viewUtils.setVisible(R.id.ll_function_area1, "1".equals(online));
        viewUtils.setVisible(R.id.ll_function_area2, "1".equals(online));

        // more_tv opens the full log screen rather than loading more rows here.
        viewUtils.setOnClickListener(R.id.more_tv, this);
    }

    @Override
    protected void initData() {
        tvSpeak.setOnClickListener(this);
        tvMessage.setOnClickListener(this);
        tvKeySet.setOnClickListener(this);
        tvDeviceManage.setOnClickListener(this);
        // initRv also calls initLog, so the refresh and load-more listeners are registered
        // together with the list adapter.
        initRv();
    }

    /**
     * 获取网关设备数量
     */
    public void getDevices(String deviceId) {
        // Requests the gateway's child devices and writes their count, followed by the unit
        // string, into tv_device_manage_num. The entries themselves are not shown. A failure shows
        // the server message.
        ApiClient.getInstance().getGatewayInfo(TAG, deviceId, entity -> {
            ApiClient.getInstance().notifyResult(entity, result -> {
                hideLoading();
                if (result == Cfg.OperationResultType.SUCCESS) {
                    deviceNames = ResultUtils.getListFromResult(entity.getResultMap(), "data");
                    viewUtils.setText(R.id.tv_device_manage_num, deviceNames.size() + getString(R.string.global_unit_ge));
                } else {
                    toast(result.getMessage());
                }
            });
        });

    }

    /**
     * 获取场景开关数量
     */
    public void getSubName(String deviceId) {
        // Requests the key missions of the device and shows their count in tv_key_set_num, making
        // that label visible only after a successful reply.
        ApiClient.getInstance().getDeviceKeyMissions(TAG, deviceId, entity -> {
            ApiClient.getInstance().notifyResult(entity, result -> {
                hideLoading();
                if (result == Cfg.OperationResultType.SUCCESS) { // 操作成功
                    deviceNames = ResultUtils.getListFromResult(entity.getResultMap(), "data");
                    viewUtils.setText(R.id.tv_key_set_num, deviceNames.size() + "个");
                    viewUtils.setVisible(R.id.tv_key_set_num, true);

                } else { // 操作失败
                    toast(result.getMessage());
                }
            });
        });
    }

    private void initLog() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts a request for the first page and then stops the
                // indicator at once, without waiting for the response.
                page = 1;
                loadLogData();
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refresh) {
                // The page number is raised before the request is started, so this request asks for
                // the next page; loadLogData compares page to 1 later, inside the asynchronous
                // callback.
                page++;
                loadLogData();
            }
        });
    }

    private void initRv() {
        initLog();
        // The row type comes from "mIsHead": loadLogData stores "1" for day header rows and "2"
        // for log entries.
        adapter = new DeviceLogAdapter(this, new MultiItemTypeSupport<Map<String, Object>>() {
            @Override
            public int getItemViewType(int position, Map<String, Object> data) {
                return ResultUtils.getIntFromResult(data, "mIsHead");
            }

            @Override
            public int getLayoutId(int viewType) {
                // Type 1 uses the header layout. Every other value falls through to the content
                // layout.
                return 1 == viewType ? R.layout.device_log_header_view : R.layout.device_log_content_view;
            }

            @Override
            public int getViewTypeCount() {
                return 2;
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_speak) {
            // Speaking and voice messages need both a network connection and an online device.
            // Each check shows its own toast before returning false.
            if (!checkNetworkConnect() || !checkDeviceOnline()) {
                return;
            }
            // A OneKey device opens the intercom screen. Every other type goes to the call screen.
            if (camera.getDeviceType() == DeviceType.OneKey){
                toIntercomActivity();
            }else
                toCallActivity();

        } else if (v.getId() == R.id.tv_message) {
            if (!checkNetworkConnect() || !checkDeviceOnline()) {
                return;
            }
            Intent intent = new Intent(this, VoiceMessageActivity.class);
            // This screen receives the device under "intent_string", not the "intent_bean" key
            // used by the others.
            intent.putExtra("intent_string", camera);
            startActivity(intent);
        } else if (v.getId() == R.id.tv_key_set_lay) {
            // The key-scene and device-management screens open without the network or online
            // checks.
            Intent intent = new Intent(this, SmartGatewayKeysActivity.class);
            intent.putExtra("intent_bean", camera);
            startActivity(intent);
        } else if (v.getId() == R.id.tv_device_manage_lay) {
            Intent intent = new Intent(this, SmartGatewayListActivity.class);
            intent.putExtra("intent_bean", camera);
            startActivity(intent);
        } else if (v.getId() == R.id.more_tv) {
            Intent intent = new Intent(this, DeviceLogsActivity.class);
            intent.putExtra("intent_bean", camera);
            startActivity(intent);
        }
    }

    /**
     * 删除分享设备
     */
    public void deleteShare() {
        showLoading();
        // On success, RESULT_OK and finish let the opener know the share was removed. On failure
        // the screen stays open and shows the server message.
        ApiClient.getInstance().deleteDeviceShare(TAG, camera.getCameraId(), "", entity -> {
            ApiClient.getInstance().notifyResult(entity, result -> {
                hideLoading();
                if (result == Cfg.OperationResultType.SUCCESS) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.getInstance().showOneToast(result.getMessage());
                }
            });
        });
    }

    @Override
    public void onDateReceiver(NetEntity netEntity) {
        super.onDateReceiver(netEntity);
        // When a network-connected event arrives, an auto refresh reloads the first log page.
        if (netEntity.getNetResultType() == NetResultType.NET_CONNECT_SUCCESS) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * 请求日志
     */
    protected void loadLogData() {
        // Requests one page of gateway logs for the current page number. The callback stops the
        // matching indicator and then builds the rows.
        ApiClient.getInstance().getGatewayLogs(TAG, camera.getCameraId(), page, entity -> {
            ApiClient.getInstance().notifyResult(entity, result -> {
                // page is read when the response arrives, not when the request was sent. Refresh
                // and load more both change it beforehand.
                if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                if (result == Cfg.OperationResultType.SUCCESS) {
                    List<Map<String, Object>> dates = ResultUtils.getListFromResult(entity.getResultMap(), "data");
                    // A null or empty first page replaces the list adapter with a single
                    // NO_LIST_DATA2 empty item. It also clears the log adapter, so old rows are
                    // gone when it returns, and disables load more. An empty later page reaches
                    // the else branch and adds nothing.
                    if (page == 1 && (null == dates || dates.isEmpty())) {
                        BaseUniversalAdapter<Map<String, Object>> noneAdapter = new RecyclerEmptyAdapter(this);
                        Map<String, Object> map = new Hashtable<>();
                        map.put("Type", EmptyLayout.EmptyType.NO_LIST_DATA2);
                        List<Map<String, Object>> list = new ArrayList<>();
                        list.add(map);
                        noneAdapter.replaceAll(list);
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                        mRecyclerView.setAdapter(noneAdapter);
                        adapter.clear();
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        // This restores the log adapter after the empty state was shown by an
                        // earlier refresh.
                        if (mRecyclerView.getAdapter() != adapter) {
                            mRecyclerView.setAdapter(adapter);
                        }
                        refreshLayout.setEnableLoadMore(true);
                        List<Map<String, Object>> addDates = new ArrayList<>();
                        // Example: a first page with entries e1 and e2 on day A and e3 on day B
                        // becomes header A, e1, e2, header B, e3. If the next page starts with an
                        // entry from day B, it adds no header, because the last row already in the
                        // adapter is e3.
                        for (int i = 0; i < dates.size(); i++) {
                            Map<String, Object> showMap = dates.get(i);
                            showMap.put("mIsHead", "2");
                            // The first entry of page 1 clears the old rows and always gets a
                            // header, so a refresh rebuilds the list from scratch.
                            if (1 == page && i == 0) {
                                adapter.clear();
                                Map<String, Object> timeMap = new HashMap<>();
                                timeMap.put("create_time", dates.get(i).get("create_time"));
                                timeMap.put("mIsHead", "1");
                                addDates.add(timeMap);
                            } else if (i == 0) {
                                // The first entry of a later page is compared with the last row
                                // already in the adapter. That row is always an entry, because
                                // every header is added just before its entry. A header is added
                                // only when the yyyy-MM-dd day differs.
                                Map<String, Object> addMap = adapter.getAllData().get(adapter.getAllData().size() - 1);
                                if (!DateUtils.formatTime(ResultUtils.getStringFromResult(showMap, "create_time"), "yyyy-MM-dd").equals(DateUtils.formatTime(ResultUtils.getStringFromResult(addMap, "create_time"), "yyyy-MM-dd"))) {
                                    Map<String, Object> timeMap = new HashMap<>();
                                    timeMap.put("create_time", showMap.get("create_time"));
                                    timeMap.put("mIsHead", "1");
                                    addDates.add(timeMap);
                                }
                            } else {
                                // Later entries in the same page are compared with the previous
                                // entry of this page.
                                if (!DateUtils.formatTime(ResultUtils.getStringFromResult(showMap, "create_time"), "yyyy-MM-dd").equals(DateUtils.formatTime(ResultUtils.getStringFromResult(dates.get(i - 1), "create_time"), "yyyy-MM-dd"))) {
                                    Map<String, Object> timeMap = new HashMap<>();
                                    timeMap.put("create_time", dates.get(i).get("create_time"));
                                    timeMap.put("mIsHead", "1");
                                    addDates.add(timeMap);
                                }
                            }
                            addDates.add(showMap);
                        }
                        // Header and entry rows are appended in one call, after the whole page has
                        // been grouped.
                        adapter.addAll(addDates);
                    }
                } else {
                    // On failure the existing rows are kept and only the server message is shown.
                    toast(result.getMessage());
                }
            });
        });
    }

    /**
     * 跳转到呼叫界面
     */
    private void toCallActivity() {
        // The call screen gets the "CALL" action with the device id, name and device-type tag.
        PushMessageHelper.getInstance().launchCallScreen(this, "CALL",
                camera.getCameraId(), camera.getCameraName(), camera.getDeviceType().getDeviceTAG(), "");
    }

    /**
     * 跳转到对讲界面
     */
    private void toIntercomActivity() {
        // The device is sent together with the "DOORBELL" string under "intent_string".
        Intent intent = new Intent(this, IntercomActivity.class);
        intent.putExtra("intent_bean", camera);
        intent.putExtra("intent_string", "DOORBELL");
        startActivity(intent);
    }

    /**
     * 网络是否连接
     */
    private boolean checkNetworkConnect() {
        // Callers only return on false, because the toast explaining why is shown here.
        if (NetworkUtils.isNetworkConnected(this)) { // 网路连接中
            return true;
        } else {
            ToastUtils.getInstance().showOneToast(getString(R.string.net_hint_break_check_net_setting));
            return false;
        }
    }

    /**
     * 设备是否在线
     */
    private boolean checkDeviceOnline() {
        // Uses the same rule as initView: online means exactly "1". A null device also counts as
        // offline and triggers the offline toast.
        if (camera != null && !TextUtils.isEmpty(camera.getOnline()) && camera.getOnline().equals("1")) { // 网关是否在线
            return true;
        } else {
            ToastUtils.getInstance().showOneToast(getString(R.string.device_hint_offline));
            return false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The auto refresh fires the refresh listener, which resets page to 1 and reloads the logs
        // each time the screen returns.
        refreshLayout.autoRefresh();
        if (null != camera){
            // Clears any child device id and type left on the shared device object before it is
            // handed to other screens again.
            camera.setChildDeviceId("");
            camera.setChildDeviceType(null);
        }
        // The counts are requested only for an online device. For an offline one,
        // checkDeviceOnline shows the offline toast on every resume.
        if (checkDeviceOnline()) {
            getSubName(camera.getCameraId());
            getDevices(camera.getCameraId());
        }
    }
}
