/*
 * Shows a camera's TF card storage and recording schedule, and lets the user format the card.
 * initData reads the card info and camera from the intent and builds the three pickers. It then
 * either loads a web page (no card info, or status "0") or shows the native panel, which for
 * certain device types reads the record mode, start and end from the device. Each picker choice
 * sends one key through setTfStatus, which commits the pending "new" values when the device
 * accepts and rolls them back otherwise. Formatting uses getPactVersion: below 3 it polls
 * GET_FORMAT_TF every second, otherwise progress arrives as DEVICE_REPORT push messages through
 * onMessage.
 */
package com.bravavik.common.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.JsonUtils;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.dialog.IosScrollDialog;
import com.bravavik.common.dialog.TimePickerManager;
import com.bravavik.common.service.NotifyService;
import com.bravavik.common.service.SharedWorkerThread;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.CustomWebView;
import com.bravavik.common.widget.EntryView;
import com.galsania.avlib.bean.TfCardInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Registered as a notify listener in initData and removed in onDestroy, so push messages reach
 * onMessage only while the page exists.
 */
public class NewTFInfoActivity extends BaseActivity implements NotifyService.MessageListener {
    private static final String TAG = NewTFInfoActivity.class.getSimpleName();

    private CameraDevice2 camera;
    /**
     * The same three keys are used both to read the values in getTfStatus and to write them in
     * setTfStatus.
     */
    private final String TF_RECORD_MODE = "tf_record_mode";
    private final String TF_RECORD_START = "tf_record_start";
    private final String TF_RECORD_END = "tf_record_end";
    protected CommonNavBar navBar;
    private TfCardInfo tfInfo;

    private EntryView evTfRecordType;
    private EntryView evTfRecordStartTime;
    private EntryView evTfRecordEndTime;
    private EntryView evTfStorage;

    private List<String> recordTypeList;
    private IosScrollDialog recordTypeDialog;
    /**
     * recordType is the value last confirmed by the device, kept in 1..3 so that recordType - 1
     * indexes recordTypeList; newRecordType holds a value sent but not yet acknowledged.
     */
    private int recordType;
    private int newRecordType;

    private TimePickerManager startTimeDialog;
    /**
     * Times are four-character "HHmm" strings, for example "0830" for 08:30, matching what the
     * pickers build and what updateRecordTypeUi splits.
     */
    private String recordStartTime;
    private String newRecordStartTime;

    private TimePickerManager endTimeDialog;
    private String recordEndTime;
    private String newRecordEndTime;

    @Override
    protected int setContentById() {
        return R.layout.activity_new_tfinfo;
    }

    @Override
    protected void initData() {
        BaseContext.instance.addNotifyListener(NewTFInfoActivity.this);
        tfInfo = (TfCardInfo) getIntent().getSerializableExtra("intent_bean");
        camera = (CameraDevice2) getIntent().getSerializableExtra("CAMERA");
        // The dialogs must exist before setShowView, because showTfInfo can start getTfStatus,
        // whose result calls updateRecordTypeUi and positions these dialogs.
        initDialog();

        // A null card info or a status of "0" shows the web page instead of the storage and
        // recording rows.
        setShowView(tfInfo != null && !"0".equals(tfInfo.getTfStatus()));
    }

    @Override
    protected void initView() {
        navBar = viewUtils.getView(R.id.navBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, "", getString(R.string.global_card_video));
        navBar.setOnNavBarClick(new CommonNavBar.OnNavBarClickListener() {
            @Override
            public void onNavBarClick(CommonNavBar.NavBarButton button) {
                if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                    closePage();
                }
            }
        });

        evTfStorage = viewUtils.getView(R.id.ev_tf_storage);
        evTfRecordType = viewUtils.getView(R.id.ev_tf_record_type);
        evTfRecordStartTime = viewUtils.getView(R.id.ev_tf_record_start);
        evTfRecordEndTime = viewUtils.getView(R.id.ev_tf_record_end);
        evTfRecordType.setOnClickListener(this);
        evTfRecordStartTime.setOnClickListener(this);
        evTfRecordEndTime.setOnClickListener(this);
        viewUtils.setOnClickListener( R.id.tv_tf_format,this);

    }

    /**
     * Both the navigation bar's back button and the system back key return RESULT_OK to the
     * caller.
     */
    private void closePage() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        closePage();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ev_tf_record_type) {
            recordTypeDialog.dismiss();
            recordTypeDialog.show();
        } else if (id == R.id.ev_tf_record_start) {
            startTimeDialog.dismiss();
            startTimeDialog.show();
        } else if (id == R.id.ev_tf_record_end) {
            endTimeDialog.dismiss();
            endTimeDialog.show();
        } else if (id == R.id.tv_tf_format) {
            // Only the format button is guarded against rapid repeated taps; the picker rows are
            // not.
            if (ClickUtils2.isFastClick()) {
                return;
            }
            // Formatting starts only when the confirm (RIGHT) button is pressed; cancel simply
            // closes the dialog.
            DialogHelper.getInstance().showTwoButtonDialog(this, null,
                    getString(R.string.device_tf_hint_sure_format, camera.getCameraName()),
                    getString(R.string.global_cancel), getString(R.string.global_confirm),
                    button -> {
                        if (button == DialogHelper.DialogButton.RIGHT) {
                            formatTfCard();
                        }
                    });
        }
    }

    private void initDialog() {
        // Labels are added in the same order as values 1, 2, 3 below, so wheel position i maps to
        // mode i + 1, and updateRecordTypeUi relies on this when it uses recordType - 1.
        recordTypeList = new ArrayList<>();
        recordTypeList.add(getString(R.string.tf_record_type_whole));
        recordTypeList.add(getString(R.string.tf_record_type_event));
        recordTypeList.add(getString(R.string.tf_record_type_timed));

        List<Object> recordTypes = new ArrayList<>();
        recordTypes.add(1);
        recordTypes.add(2);
        recordTypes.add(3);

        IosScrollDialog.IosScrollItem recordTypeItem = new IosScrollDialog.IosScrollItem(
                "",
                getString(R.string.global_cancel), getString(R.string.global_confirm2), -1, -1,
                recordTypeList, recordTypes, -1, -1, null, -1);

        recordTypeDialog = new IosScrollDialog(this, recordTypeItem, -1, new IosScrollDialog.IosScrollListener() {
            @Override
            public void selectNegative() {

            }

            @Override
            public void selectPositive() {

            }

            @Override
            public void selectScrollData(int select_1_pos, int select_2_pos, int select_3_pos, int select_4_pos,
                                         Object select_1_value, Object select_2_value, Object select_3_value, Object select_4_value) {
                // A selection is sent to the device at once; the visible label only changes after
                // the device accepts it in setTfStatus.
                newRecordType = (int) select_1_value;
                setTfStatus(new String[]{TF_RECORD_MODE}, newRecordType);
            }
        });
        recordTypeDialog.setWheelLoop(1, false);

        startTimeDialog = new TimePickerManager(this,
                "",
                getString(R.string.global_cancel), getString(R.string.global_confirm2),
                new TimePickerManager.TimePickerCallback() {
                    @Override
                    public void selectTimeData(int select_1_pos, int select_2_pos, int select_3_pos, int select_4_pos,
                                               int select_1_value, int select_2_value, int select_3_value, int select_4_value) {
                        // Single digits are zero-padded, so hour 7 and minute 5 become "07" and
                        // "05", giving "0705".
                        String hour = select_1_value < 10 ? "0" + select_1_value : "" + select_1_value;
                        String minute = select_2_value < 10 ? "0" + select_2_value : "" + select_2_value;
                        newRecordStartTime = hour + "" + minute;
                        setTfStatus(new String[]{TF_RECORD_START}, newRecordStartTime);
                    }

                    @Override
                    public void selectNegative() {

                    }

                    @Override
                    public void selectPositive() {

                    }
                });
        startTimeDialog.setTimeItems(TimePickerManager.TimeType.Hour_Minute,
                new TimePickerManager.TimeScrollItem(":", -1),
                new TimePickerManager.TimeScrollItem("", -1));

        endTimeDialog = new TimePickerManager(this,
                "",
                getString(R.string.global_cancel), getString(R.string.global_confirm2),
                new TimePickerManager.TimePickerCallback() {
                    @Override
                    public void selectTimeData(int select_1_pos, int select_2_pos, int select_3_pos, int select_4_pos,
                                               int select_1_value, int select_2_value, int select_3_value, int select_4_value) {
                        String hour = select_1_value < 10 ? "0" + select_1_value : "" + select_1_value;
                        String minute = select_2_value < 10 ? "0" + select_2_value : "" + select_2_value;
                        newRecordEndTime = hour + "" + minute;
                        setTfStatus(new String[]{TF_RECORD_END}, newRecordEndTime);
                    }

                    @Override
                    public void selectNegative() {

                    }

                    @Override
                    public void selectPositive() {

                    }
                });
        endTimeDialog.setTimeItems(TimePickerManager.TimeType.Hour_Minute,
                new TimePickerManager.TimeScrollItem(":", -1),
                new TimePickerManager.TimeScrollItem("", -1));
    }


    /**
     * Devices below version 3 get a simple field query; newer ones get a sub-device key query with
     * no sub-device.
     */
    private void getTfStatus() {
        String cmd;
        if (camera.getPactVersion() < 3) {
            cmd = CommandBuilder.buildGetSimpleFields(TF_RECORD_MODE, TF_RECORD_START, TF_RECORD_END);
        } else {
            cmd = CommandBuilder.buildSubDeviceKeys(null, new String[]{TF_RECORD_MODE, TF_RECORD_START, TF_RECORD_END});
        }
        // The loading indicator is hidden inside the result callback for both success and failure.
        showLoading();
        ApiClient.getInstance().setDeviceData(TAG, tfInfo.getDeviceId(), cmd, operationResult -> {
            ApiClient.getInstance().notifyResult(operationResult, type -> {
                hideLoading();
                if (type == Cfg.OperationResultType.SUCCESS) {
                    // A missing mode defaults to 1. Any value outside 1..3 closes the page, since
                    // it would index outside recordTypeList.
                    recordType = ResultUtils.getIntFromResult(operationResult.getResultMap(), TF_RECORD_MODE, 1);
                    if (recordType < 1 || recordType > 3) {
                        toast(R.string.global_load_fail);
                        finish();
                        return;
                    }
                    recordStartTime = ResultUtils.getStringFromResult(operationResult.getResultMap(), TF_RECORD_START);
                    recordEndTime = ResultUtils.getStringFromResult(operationResult.getResultMap(), TF_RECORD_END);
                    // The pending values are reset to the loaded ones, so a later single-key
                    // update commits a consistent set of all three.
                    newRecordType = recordType;
                    newRecordStartTime = recordStartTime;
                    newRecordEndTime = recordEndTime;
                    updateRecordTypeUi();
                } else {
                    toast(type.getMessage());
                }
            });
        });
    }

    /**
     * Keys and values are paired by position. Every caller passes one key, so copying all three
     * pending values on success changes only the edited one.
     */
    private void setTfStatus(String[] keys, Object... values) {
        showLoading();
        String cmd = CommandBuilder.buildMap(keys, values);
        ApiClient.getInstance().updateDeviceData(TAG, tfInfo.getDeviceId(), cmd, operationResult -> {
            hideLoading();
            ApiClient.getInstance().notifyResult(operationResult, type -> {
                toast(type.getMessage());
                if (type == Cfg.OperationResultType.SUCCESS) {
                    recordType = newRecordType;
                    recordStartTime = newRecordStartTime;
                    recordEndTime = newRecordEndTime;
                    updateRecordTypeUi();
                } else {
                    // On failure the pending values are rolled back, and the UI keeps showing the
                    // last confirmed settings.
                    newRecordType = recordType;
                    newRecordStartTime = recordStartTime;
                    newRecordEndTime = recordEndTime;
                }
            });
        });
    }

    private void updateRecordTypeUi() {
        // Wheel 1 of the record type dialog is moved to the confirmed mode, so mode 3 selects
        // position 2.
        recordTypeDialog.setWheelPosition(1, recordType - 1);

        // Any start time that is not exactly four characters, including an empty one, is replaced
        // by "0000" before being split.
        if (recordStartTime.length() != 4) {
            recordStartTime = "0000";
        }
        // For example "0830" gives hour "08" and minute "30", which set wheels 1 and 2 to 8 and
        // 30.
        String hour = recordStartTime.substring(0, 2);
        String minute = recordStartTime.substring(2);
        startTimeDialog.setPosition(1, Integer.parseInt(hour));
        startTimeDialog.setPosition(2, Integer.parseInt(minute));

        if (recordEndTime.length() != 4) {
            recordEndTime = "0000";
        }
        String endHour = recordEndTime.substring(0, 2);
        String endMinute = recordEndTime.substring(2);
        endTimeDialog.setPosition(1, Integer.parseInt(endHour));
        endTimeDialog.setPosition(2, Integer.parseInt(endMinute));

        // The start and end rows and the hint appear only for mode 3, the third label in
        // recordTypeList.
        evTfRecordStartTime.setVisibility(recordType == 3 ? View.VISIBLE : View.GONE);
        evTfRecordEndTime.setVisibility(recordType == 3 ? View.VISIBLE : View.GONE);
        viewUtils.setVisible(R.id.tv_tf_record_hint, recordType == 3);

        evTfRecordType.setRightMoreText(recordTypeList.get(recordType - 1));
        evTfRecordStartTime.setRightMoreText(hour + ":" + minute);
        evTfRecordEndTime.setRightMoreText(endHour + ":" + endMinute);
    }

    /**
     * On success the newer protocol hides the loading right away and leaves the rest to
     * checkNewFormatStatus via push messages. The older protocol keeps the loading shown and
     * starts polling.
     */
    private void formatTfCard() {
        showLoading();
        // The old protocol sends a named action, while the new one writes set_format_tf with value
        // 0.
        String cmd = camera.getPactVersion() < 3 ? CommandBuilder.buildAction("SET_FORMAT_TF") : CommandBuilder.buildMap(new String[]{"set_format_tf"}, 0);
        ApiClient.getInstance().updateDeviceData(TAG, tfInfo.getDeviceId(), cmd, operationResult -> {
            ApiClient.getInstance().notifyResult(operationResult, type -> {
                if (type == Cfg.OperationResultType.SUCCESS) {
                    if (camera.getPactVersion() < 3) {
                        checkOldFormatStatus();
                    } else {
                        hideLoading();
                    }
                } else {
                    hideLoading();
                    toast(type.getMessage());
                }
            });
        });
    }

    /**
     * Each response decides whether to poll again. Status 1 schedules another call after 1000 ms
     * on the shared worker thread. Statuses 0, 2 and 3, and any failed request, stop that thread
     * and hide the loading. Any other value does neither.
     */
    private void checkOldFormatStatus() {
        ApiClient.getInstance().setDeviceData(TAG, tfInfo.getDeviceId(), CommandBuilder.buildAction("GET_FORMAT_TF"), operationResult -> {
            ApiClient.getInstance().notifyResult(operationResult, type -> {
                if (type == Cfg.OperationResultType.SUCCESS) {
                    // Parsing and UI updates run on the UI thread, because this method is called
                    // again from the shared worker thread while polling.
                    runOnUiThread(() -> {
                        String status = ResultUtils.getStringFromResult(operationResult.getResultMap(), "format_status");
                        // An empty status stops polling and hides the loading.
                        if (TextUtils.isEmpty(status)) {
                            hideLoading();
                            return;
                        }

                        // The status string is parsed again for each comparison, so a non-numeric
                        // value throws here.
                        if (Integer.parseInt(status) == 0) {
                            runOnUiThread(() -> {
                                hideLoading();
                                toast(getString(R.string.device_tf_format_not_start));
                            });
                            SharedWorkerThread.stopShared();
                        } else if (1 == Integer.parseInt(status)) {
                            runOnUiThread(() -> toast(getString(R.string.device_tf_formatting)));

                            // still formatting: poll again in one second
                            SharedWorkerThread.ensureStarted();
                            SharedWorkerThread.postDelayedTask(() -> checkOldFormatStatus(), 1000);
                        } else if (3 == Integer.parseInt(status)) {
                            runOnUiThread(() -> {
                                hideLoading();
                                toast(getString(R.string.device_tf_format_fail));
                            });
                            SharedWorkerThread.stopShared();
                        } else if (2 == Integer.parseInt(status)) {
                            runOnUiThread(() -> {
                                hideLoading();
                                toast(getString(R.string.device_tf_format_success));
                            });
                            SharedWorkerThread.stopShared();
                            // After a successful format, total 100, used 0 and free 100 make
                            // showTfInfo display 100.00% remaining. For the listed device types,
                            // showTfInfo also reloads the record settings.
                            TfCardInfo info = new TfCardInfo();
                            info.setTfTotalSize("100");
                            info.setTfUseSize("0");
                            info.setTfFreeSize("100");
                            info.setDeviceId(tfInfo.getDeviceId());
                            showTfInfo(info);
                        }
                    });
                } else {
                    runOnUiThread(() -> {
                        hideLoading();
                        toast(type.getMessage());
                    });
                    SharedWorkerThread.stopShared();
                }
            });
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseContext.instance.removeNotifyListener(this);
        // All three dialogs are dismissed when the activity is destroyed, whether or not they are
        // showing.
        recordTypeDialog.dismiss();
        startTimeDialog.dismiss();
        endTimeDialog.dismiss();
    }

    @Override
    public void onMessage(String msg) {
        LogAppUtils.logD(TAG, "msg: " + msg);

        try {
            Map<String, Object> msgMap = JsonUtils.jsonToMap(msg);
            // Only DEVICE_REPORT messages with a non-empty data map are handled; a JSON parse
            // failure is logged and the message is dropped.
            if ("DEVICE_REPORT".equals(msgMap.get("type"))) {
                Map<String, Object> data = ResultUtils.getMapFromResult(msgMap, "data");
                if (!data.isEmpty()) {
                    runOnUiThread(() -> checkNewFormatStatus(data));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The new protocol uses different codes from checkOldFormatStatus: 0 is success, 1 is
     * formatting and 2 is failure. An empty or unknown status leaves the loading state unchanged.
     */
    private void checkNewFormatStatus(Map<String, Object> data) {
        String formatStatus = ResultUtils.getStringFromResult(data,"format_tf_status");
        if (TextUtils.isEmpty(formatStatus)) {
            return;
        }
        if (Integer.parseInt(formatStatus) == 0) {
            hideLoading();
            toast(getString(R.string.device_tf_format_success));

            TfCardInfo info = new TfCardInfo();
            info.setTfTotalSize("100");
            info.setTfUseSize("0");
            info.setTfFreeSize("100");
            info.setDeviceId(tfInfo.getDeviceId());
            showTfInfo(info);
        } else if (1 == Integer.parseInt(formatStatus)) {
            toast(getString(R.string.device_tf_formatting));
        } else if (2 == Integer.parseInt(formatStatus)) {
            hideLoading();
            toast(getString(R.string.device_tf_format_fail));
        }
    }

    /**
     * When isTF is false, the native panel is hidden and the web view loads tfCardHtmlUrl after
     * replaceHost.
     */
    public void setShowView(boolean isTF) {
        if (!isTF) {
            viewUtils.setVisible(R.id.cameraTFInfoWV, true);
            viewUtils.setVisible(R.id.ll_new_tfInfo, false);

            CustomWebView webView = viewUtils.getView(R.id.cameraTFInfoWV);
            webView.setOnWebViewListener(this, null);
            webView.loadUrl(ApiClient.getInstance().replaceHost(ApiClient.getInstance().tfCardHtmlUrl));
        } else {
            showTfInfo(tfInfo);
        }
    }

    /**
     * The parameter shadows the tfInfo field. After a format it is a new object, while the field
     * still supplies the device id for later requests.
     */
    private void showTfInfo(TfCardInfo tfInfo) {
        viewUtils.setVisible(R.id.cameraTFInfoWV, false);
        viewUtils.setVisible(R.id.ll_new_tfInfo, true);

        if (tfInfo == null) {
            evTfStorage.setRightMoreText(getString(R.string.device_tf_room_remained_not_get));
        } else {
            String freeSizeStr = tfInfo.getTfFreeSize();
            String totalSizeStr = tfInfo.getTfTotalSize();

            // Empty size strings count as 0. A total of 0 shows the "not available" text instead
            // of dividing, and free "32" of total "64" shows "50.00%".
            float freeSize = TextUtils.isEmpty(freeSizeStr) ? 0 : Float.parseFloat(freeSizeStr);
            float totalSize = TextUtils.isEmpty(totalSizeStr) ? 0 : Float.parseFloat(totalSizeStr);
            if (totalSize == 0) {
                evTfStorage.setRightMoreText(getString(R.string.device_tf_room_remained_not_get));
            } else {
                evTfStorage.setRightMoreText(
                        getString(
                                R.string.device_tf_room_remained,
                                new DecimalFormat("0.00").format(freeSize / totalSize * 100F) + "%"));
            }
        }

        // Only these device types show the record type row and read the recording settings. For
        // any other type the row keeps the visibility set in the layout.
        if (DeviceType.XZLQ41 == camera.getDeviceType() ||
                DeviceType.XZLQ43 == camera.getDeviceType() ||
                DeviceType.XZLQ45 == camera.getDeviceType() ||
                DeviceType.XZLQ51 == camera.getDeviceType() ||
                DeviceType.XZLQ33 == camera.getDeviceType() ||
                DeviceType.isMinions(camera.getDeviceType()) ||
                DeviceType.isWJAS202(camera.getDeviceType()) ||
                DeviceType.is4gBallDevice(camera.getDeviceType()) ||
                DeviceType.isMinionBallDevice(camera.getDeviceType())) {

            evTfRecordType.setVisibility(View.VISIBLE);
            getTfStatus();
        }
    }
}
