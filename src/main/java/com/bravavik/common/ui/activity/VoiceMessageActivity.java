/*
 * Lists the voice, text or video messages stored for one device and opens an editor for new or
 * existing messages. The device arrives as a serialized CameraDevice2 and decides the title, the
 * list endpoint, the empty-state view and which message kinds can be added. The list view loads
 * pages itself from the request built in initRequestParam, and each response is also turned into
 * PushMessage objects. A wake-up requested for the device in initData is removed in onDestroy.
 * Returning to the screen reloads the list.
 */
package com.bravavik.common.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import request.ListRequestParam;

import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.MsgAdapter;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.bean.PushMessage;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.dialog.IosFunctionBottomDialog;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EmptyLayout;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VoiceMessageActivity extends BaseActivity implements MsgAdapter.ItemClickListener {
    private final String TAG = VoiceMessageActivity.class.getSimpleName();
    private UniversalRVWithPullToRefresh listView;
    /**
     * Read from the "intent_string" extra in initView, and passed back to AddVoiceMessageActivity
     * under that same key.
     */
    private CameraDevice2 camera;
    private Activity activity;
    private String cameraId;
    private DeviceType deviceType;
    /**
     * Holds the value of the last item chosen in the type dialog: 0 for text, 1 for voice, 2 for
     * video.
     */
    private int msgType = 0;
    private IosFunctionBottomDialog msgTypeDialog;
    private List<IosFunctionBottomDialog.IosFunctionItem> msgTypeList;

    private List<PushMessage> msgList;

    @Override
    protected void initData() {
        initRequestParam();

        lockWakeUp(deviceType, cameraId);
    }

    @Override
    protected void initView() {
        activity = this;
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_string");
        cameraId = camera.getCameraId();
        deviceType = camera.getDeviceType();
        CommonNavBar commonNavBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        // Door locks get the door-lock title, replaced by the doorbell title when the device also
        // counts as a doorbell; every other device gets the voice-message title.
        if (DeviceType.isDoorLock(deviceType)) {
            commonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back, R.drawable.home_title_right_btn, getString(R.string.message_door_lock_msg));
            if (DeviceType.isDoorbell(deviceType)) {
                commonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back, R.drawable.home_title_right_btn, getString(R.string.message_doorbell_msg));
            }
        } else {
            commonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back, R.drawable.home_title_right_btn, getString(R.string.message_voice_msg));
        }
        commonNavBar.setOnNavBarClick((buttons) -> {
            if (buttons == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finishActivity();
            } else if (buttons == CommonNavBar.NavBarButton.RIGHT_FIRST) {
                // The dialog is built by initMsgTypeDialog at the end of initView, before any tap
                // can reach this handler.
                if(!msgTypeDialog.isShowing()) {
                    msgTypeDialog.show();
                }
            }
        });


        listView = (UniversalRVWithPullToRefresh) viewUtils.getView(R.id.recycle_list);
        initMsgTypeDialog();
    }

    private void finishActivity() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        finishActivity();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected int setContentById() {
        return R.layout.activity_voice_message;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeWakeUp();
    }

    private void initMsgTypeDialog() {
        msgTypeList = new ArrayList<>();
        // Text messages are offered only when the device is not I9MAX, Q2W, XZLQ1Pro or XZLQ33;
        // voice is always offered; video only for the I10M series.
        if (!DeviceType.isI9MAX(camera.getDeviceType()) && DeviceType.Q2W != camera.getDeviceType()
                && DeviceType.XZLQ1Pro != camera.getDeviceType() && DeviceType.XZLQ33 != camera.getDeviceType()) {
            msgTypeList.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.message_text_msg), 0, false));
        }

        msgTypeList.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.message_voice_msg), 1, false));
        if (DeviceType.isI10MSeries(camera.getDeviceType())){
            msgTypeList.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.message_video_msg), 2, false));
        }
        msgTypeDialog = new IosFunctionBottomDialog(this, null, msgTypeList, new IosFunctionBottomDialog.IosFunctionListener() {
            @Override
            public void onItemClick(int position) {
                // Reads the value from the item rather than using the position, since the position
                // shifts when the text item is left out.
                msgType = (Integer) msgTypeList.get(position).getValue();

                Intent intent = new Intent(activity, AddVoiceMessageActivity.class);
                intent.putExtra("intent_string", camera);
                intent.putExtra("intent_int", msgType);
                startActivity(intent);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void initRequestParam() {
        ListRequestParam requestParam = new ListRequestParam();
        if (DeviceType.isCameraDevice(deviceType)) {
            requestParam.setEmptyType(EmptyLayout.EmptyType.NO_VOICE_DATA);
        } else {
            requestParam.setEmptyType(EmptyLayout.EmptyType.LOCK_NO_VOICE_DATA);
        }

        // Camera devices use the timed-voice list with type 0 and no page key; other devices use
        // the leave-message list, paged by "page".
        requestParam.setUrl(DeviceType.isCameraDevice(deviceType) ? ApiClient.getInstance().timerVoiceListUrl : ApiClient.getInstance().leaveMsgListUrl);
        requestParam.setParams(DeviceType.isCameraDevice(deviceType) ? ApiClient.getInstance().buildTypeParams(cameraId, 0) : ApiClient.getInstance().buildDeviceParams(cameraId));
        requestParam.setListKey("data");
        requestParam.setTag(TAG);
        if (!DeviceType.isCameraDevice(deviceType)) {
            requestParam.setPageKey("page");
        }
        requestParam.setResultListener(resultEntity -> {
            Map<String, Object> map = resultEntity.getResultMap();
            List<Map<String, Object>> mapList = ResultUtils.getListFromResult(map, "data");
            // The list is rebuilt from scratch for each result, so msgList reflects only the
            // latest response.
            msgList = new ArrayList<>();
            for (Map<String, Object> objectMap : mapList) {
                msgList.add(toMessage(objectMap));
            }
        });

        MsgAdapter adapter = new MsgAdapter(this, cameraId, deviceType);
        adapter.setListener(this);

        // The request and adapter are handed to the list view, which performs the load and reports
        // each result to the listener above.
        listView.setISFirstDeal(false);
        listView.loadData(requestParam, adapter);
    }

    private PushMessage toMessage(Map<String, Object> item) {
        PushMessage pushMessage = ResultUtils.mapToBean(item, PushMessage.class);
        // Only non-camera devices carry a fixed_date that needs reformatting.
        if (!DeviceType.isCameraDevice(deviceType)) {
            String date = ResultUtils.getStringFromResult(item, "fixed_date");
            if (!date.isEmpty()) {
                // Inserts dashes at offsets 4 and then 7 (the second counted after the first
                // insert), so "12345678" becomes "1234-56-78"; a value shorter than six characters
                // makes insert throw.
                StringBuilder builder = new StringBuilder(date);
                builder.insert(4, "-");
                builder.insert(7, "-");
                pushMessage.setLockTargetDate(builder.toString());
            }
        }
        return pushMessage;
    }

    @Override
    public void onItemClickView(Map<String, Object> map, int position) {
        if (map == null) {
            return;
        }
        // The message is built from the clicked item's own data, so it matches on every page.
        PushMessage msg = toMessage(map);
        Intent intent = new Intent(this, AddVoiceMessageActivity.class);
        intent.putExtra("intent_string", camera);
        // The editor's mode comes from the stored message's type, not from msgType, and the
        // message itself is passed so that the editor opens on existing data.
        int iMsgType = msg.getCameraMsgType();
        intent.putExtra("intent_int", iMsgType);
        intent.putExtra("VOICE_ITEM_DATA", msg);
        startActivity(intent);
    }

    private boolean isFirst = true;

    @Override
    protected void onStart() {
        super.onStart();
        // The first start is skipped because initData has just issued the load; later starts, such
        // as coming back from AddVoiceMessageActivity, refresh the list.
        if (isFirst) {
            isFirst = false;
        } else {
            listView.setRefresh();
        }
    }
}
