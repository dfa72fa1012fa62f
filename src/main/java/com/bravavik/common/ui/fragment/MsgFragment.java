/*
 * Runs the message tab: a pull-to-refresh list of event records, loaded page by page from
 * videoListUrl using "videos" as the list key and "page" as the page key. Each load result updates
 * the network banner and, on success, the home screen's bottom dot from the "unread" count. While
 * the fragment is started it listens to NotifyService, and DEVICE_REPORT pushes with report_type
 * "3" or "4" refresh the list; a two-second cool-down limits how often that happens. Tapping a
 * record marks that device's records read and opens a detail screen chosen by message type and
 * device type. The nav-bar menu offers mark-all-read or message settings.
 */
package com.bravavik.common.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import request.ListRequestParam;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.JsonUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.SystemUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.MessageAdapter;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.dialog.IosFunctionBottomDialog;
import com.bravavik.common.service.NotifyService;
import com.bravavik.common.ui.activity.EventMessageActivity;
import com.bravavik.common.ui.activity.HomeActivity;
import com.bravavik.common.ui.activity.LockRecordActivity;
import com.bravavik.common.ui.activity.LogRecordActivity;
import com.bravavik.common.ui.activity.MsgSettingActivity;
import com.bravavik.common.ui.activity.SensorActivity;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EmptyLayout;
import com.bravavik.common.widget.NetworkErrorView;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 消息
 */
public class MsgFragment extends BaseFragment implements NotifyService.MessageListener, MessageAdapter.MessageItemClickListener {
    private Activity mActivity;
    public static final String TAG = HomeActivity.class.getSimpleName();
    private NetworkErrorView errorView;
    private UniversalRVWithPullToRefresh rvAlarmMsg;
    private CountDownTimer coldDownTimer;
    /**
     * True from a refresh until the timer's onFinish two seconds later; refresh requests made
     * during that window are dropped, not queued.
     */
    private boolean inColdDown = false;
    private boolean isFirst = true;//页面第一次启动

    private IosFunctionBottomDialog msgSettingDialog;

    private void initMsgSettingDialog() {
        List<IosFunctionBottomDialog.IosFunctionItem> list = new ArrayList<>();
        list.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.message_read_all), 1, false));
        list.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.global_setting), 2, false));
        msgSettingDialog = new IosFunctionBottomDialog(mActivity, null, list, new IosFunctionBottomDialog.IosFunctionListener() {
            @Override
            public void onItemClick(int position) {
                // The listener receives the item's position, not the ids 1 and 2 given above, so
                // reordering the list changes which action runs.
                if (position == 0) {
                    setReadAll();
                } else if (position == 1) {
                    viewUtils.intent(getActivity(), MsgSettingActivity.class);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }


    /**
     * 视频事件列表
     */
    private void initRv() {
        ListRequestParam listRequestParam = new ListRequestParam();
        listRequestParam.setEmptyType(EmptyLayout.EmptyType.NO_RECORD);
        listRequestParam.setUrl(ApiClient.getInstance().replaceHost(ApiClient.getInstance().videoListUrl));
        // Every filter argument of buildRecordParams is null for this list.
        listRequestParam.setParams(ApiClient.getInstance().buildRecordParams(null, null, null, null));
        listRequestParam.setListKey("videos");
        listRequestParam.setTag(TAG);
        listRequestParam.setPageKey("page");
        listRequestParam.setCallback(entity -> {
            ApiClient.getInstance().notifyResult(entity, result -> {
                // The banner is re-checked on every load result, whether it succeeded or failed.
                isShowNetworkTip(!SystemUtils.isNetSystemUsable(BaseContext.instance));
                if (result == Cfg.OperationResultType.SUCCESS) {
                    Map<String, Object> map = ResultUtils.getMapFromResult(entity.getResultMap(), "data");
                    // For example, "unread": 3 shows the dot and 0 hides it; the default of 0
                    // means a missing count also hides it.
                    if (mActivity instanceof HomeActivity)
                        ((HomeActivity) mActivity).setBottomDotVisible(ResultUtils.getIntFromResult(map, "unread", 0) != 0);
                }
            });
        });
        // Taps on items come back to onItemClick through this listener.
        MessageAdapter adapter = new MessageAdapter(mActivity);
        adapter.setListener(this);
        rvAlarmMsg.loadData(listRequestParam, adapter);
    }

    /**
     * Uses GONE, so the hidden banner takes up no space in the list layout.
     */
    private void isShowNetworkTip(boolean show) {
        if (show) {
            errorView.setVisibility(View.VISIBLE);
        } else {
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * Marks one device's records as read through markVideosRead with -1; the result is
     * ignored, so a failure leaves the entry unread without notice.
     */
    private void readVideo(String deviceId) {
        ApiClient.getInstance().markVideosRead(TAG, deviceId, -1L, entity -> ApiClient.getInstance().notifyResult(entity, result -> {
        }));
    }

    /**
     * 刷新报警消息
     */
    private void refreshAlarmMsg() {
        // Example: two reports 500 ms apart; the first refreshes the list and starts the timer,
        // the second is dropped, and once 2000 ms have passed onFinish clears the flag.
        if (inColdDown)
            return;
        inColdDown = true;
        rvAlarmMsg.setRefresh();
        coldDownTimer.start();
    }

    @Override
    protected int setLayoutById() {
        return R.layout.fragment_msg;
    }

    @Override
    protected void initData() {
        // Only onFinish matters here: the 1000 ms ticks do nothing and the 2000 ms total sets the
        // cool-down length.
        coldDownTimer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                inColdDown = false;
            }
        };
    }

    @Override
    protected void initView() {
        mActivity = getActivity();
        CommonNavBar navBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        navBar.setWhiteIcon(0, R.drawable.nav_icon_more_b_n, getString(R.string.app_page_message));
        navBar.setOnNavBarClick(button -> {
            // The dialog is created after initRv in initView, so a tap before that finishes is
            // ignored.
            if (button == CommonNavBar.NavBarButton.RIGHT_FIRST && msgSettingDialog != null) {
                msgSettingDialog.dismiss();
                msgSettingDialog.show();
            }
        });
        errorView = (NetworkErrorView) viewUtils.getView(R.id.network_error_tip);
        rvAlarmMsg = (UniversalRVWithPullToRefresh) viewUtils.getView(R.id.recycle_view);
        initRv();
        initMsgSettingDialog();
    }

    @Override
    public void onDateReceiver(NetEntity netEntity) {
        super.onDateReceiver(netEntity);
        if ("NetWorkStateSucc".equals(netEntity.getTaskId()) || "NetWorkStateConnected".equals(netEntity.getTaskId())) {
            isShowNetworkTip(false);
        } else if ("NetWorkStateFail".equals(netEntity.getTaskId()) || "NetWorkStateDisconnected".equals(netEntity.getTaskId())) {
            isShowNetworkTip(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from running after the fragment is destroyed.
        coldDownTimer.cancel();
    }

    @Override
    public void onItemClick(Map<String, Object> map, String title) {
        if (ClickUtils2.isFastClick()) {
            return;
        }
        CameraDevice2 cameraDevice2 = new CameraDevice2();
        // The same "device_id" value fills both the camera id and the child device id.
        cameraDevice2.setCameraId(ResultUtils.getStringFromResult(map, "device_id"));
        cameraDevice2.setChildDeviceId(ResultUtils.getStringFromResult(map, "device_id"));
        cameraDevice2.setGatewayId(ResultUtils.getStringFromResult(map, "gateway_id"));
        cameraDevice2.setTypeId(ResultUtils.getStringFromResult(map, "device_type"));
        cameraDevice2.setPactVersion(ResultUtils.getIntFromResult(map, "pact_version"));
        // The read request is sent before navigating and is not waited on.
        readVideo(cameraDevice2.getCameraId());
        Intent intent = null;
        String type = ResultUtils.getStringFromResult(map, "type");
        // "UNLOCK" and "MSG" records go to sensor, log or lock-record screens depending on the
        // device type, and every other type opens the event video screen.
        if ("UNLOCK".equals(type) || "MSG".equals(type)) {
            //门锁或者报警消息
            if (DeviceType.isGatewayChildDevice(cameraDevice2.getDeviceType())) {
                //网关子设备跳部件详情页面
                intent = new Intent(mActivity, SensorActivity.class);
                intent.putExtra("intent_bean", cameraDevice2);
                intent.putExtra("DEVICE_ITEM", (Serializable) map);
            } else if (DeviceType.WP1 == cameraDevice2.getDeviceType() || DeviceType.isRadarSensor(cameraDevice2.getDeviceType())) {
                //挂件和传感器跳日志列表
                intent = new Intent(mActivity, LogRecordActivity.class);
                intent.putExtra("intent_bean", cameraDevice2);
            } else {
                //其余跳锁记录
                intent = new Intent(mActivity, LockRecordActivity.class);
                intent.putExtra("intent_bean", cameraDevice2);
                intent.putExtra("intent_int", ResultUtils.getIntFromResult(map, "status"));
                intent.putExtra("intent_string", ResultUtils.getStringFromResult(map, "type"));
            }
        } else {
            intent = new Intent(mActivity, EventMessageActivity.class);
            intent.putExtra("intent_bean", cameraDevice2);
            intent.putExtra("SEL_DATE", title);
            intent.putExtra("VIDEO_ID", ResultUtils.getLongFromResult(map, "video_id"));
            // currentThreadTimeMillis gives the calling thread's running time, not wall-clock
            // time.
            intent.putExtra("video_name", String.valueOf(SystemClock.currentThreadTimeMillis()));
        }
        startActivity(intent);
    }

    @Override
    public void onMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        try {
            // Malformed JSON is caught below and only printed, so a bad push never changes the
            // list.
            Map<String, Object> jsonMap = JsonUtils.jsonToMap(message);
            String messageType = ResultUtils.getStringFromResult(jsonMap, "type");
            if (!messageType.equals("DEVICE_REPORT")) {
                return;
            }
            Map<String, Object> msg = ResultUtils.getMapFromResult(jsonMap, "data");
            if (msg.isEmpty()) {
                return;
            }
            Map<String, Object> content = ResultUtils.getMapFromResult(msg, "alarm_event");
            if (content.isEmpty()) {
                return;
            }
            String type = ResultUtils.getStringFromResult(content, "report_type");
            // report_type is compared as a string, so only "3" and "4" pass.
            if (!type.equals("3") && !type.equals("4")) {
                return;
            }
            // refreshAlarmMsg changes the list view and starts the timer, so it is posted to the
            // UI thread.
            mActivity.runOnUiThread(() -> refreshAlarmMsg());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // The first onStart does not refresh; each later one, for example after returning from a
        // detail screen, asks for a refresh that is still subject to the cool-down.
        if (isFirst) {
            isFirst = false;
        } else {
            refreshAlarmMsg();
        }
        // The listener is registered only between onStart and onStop, so pushes that arrive while
        // the fragment is stopped are missed, and the next onStart refresh covers them.
        BaseContext.instance.addNotifyListener(this);

    }

    @Override
    public void onStop() {
        super.onStop();
        BaseContext.instance.removeNotifyListener(this);
    }

    public void setReadAll() {
        if (mActivity instanceof HomeActivity)
            ((HomeActivity) mActivity).showLoading();
        // Unlike readVideo, this passes a null device id.
        ApiClient.getInstance().markVideosRead(TAG, null, -1L, entity -> ApiClient.getInstance().notifyResult(entity, result -> {
            // The list is refreshed whatever the result; the loading indicator, the toast and the
            // dot change only when the host is HomeActivity.
            rvAlarmMsg.setRefresh();
            if (mActivity instanceof HomeActivity) {
                ((HomeActivity) mActivity).hideLoading();
                ((HomeActivity) mActivity).toast(result.getMessage());
                // The bottom dot is cleared only on success; a failed request leaves it as it was.
                if (result == Cfg.OperationResultType.SUCCESS) {
                    rvAlarmMsg.setRefresh();
                    ((HomeActivity) mActivity).setBottomDotVisible(false);
                }
            }

        }));
    }
}
