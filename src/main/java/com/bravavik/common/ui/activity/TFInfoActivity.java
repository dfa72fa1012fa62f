/*
 * Shows a device's storage-card usage and estimated recording days, or a web page when no card
 * info is usable, and lets the user format the card. Formatting sends a command whose form depends
 * on the protocol version. Version 3 and up waits for a pushed DEVICE_REPORT delivered to
 * onMessage. Older devices are polled once a second by status() on a shared worker thread. Both
 * paths end in setTfInfo with a blank 100/0/100 card on success. The notify listener is added in
 * initData and removed in onDestroy.
 */
package com.bravavik.common.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.JsonUtils;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.service.NotifyService;
import com.bravavik.common.service.SharedWorkerThread;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.CustomWebView;
import com.galsania.avlib.bean.TfCardInfo;

import java.text.DecimalFormat;
import java.util.Map;

import org.json.JSONException;

public class TFInfoActivity extends BaseActivity implements NotifyService.MessageListener {
    private static final String TAG = TFInfoActivity.class.getSimpleName();
    protected CommonNavBar navBar;

    /**
     * Read from the intent. Its device id targets the format command and the status polls, so
     * format() needs it to be non-null.
     */
    private TfCardInfo tfInfo;
    /**
     * Supplies the name shown in the format confirmation and the protocol version that chooses the
     * command form.
     */
    private CameraDevice2 camera;

    public static String doubleToString(double num) {
        //使用0.00不足位补0，#.##仅保留有效位
        return new DecimalFormat("0.00").format(num);
    }

    // mb转gb
    private String mbTogb(float num) {
        // Divides by 1024 before formatting, so 1536 becomes "1.50".
        String result;
        result = doubleToString(num / 1024f);
        return result;
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_tfinfo;
    }

    @Override
    protected void initView() {

        navBar = viewUtils.getView(R.id.navBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, "",
                getString(R.string.global_card_video));

        navBar.setOnNavBarClick(btnType->{
            if (btnType == CommonNavBar.NavBarButton.LEFT_FIRST) {
                closePage();
            }else if (btnType == CommonNavBar.NavBarButton.RIGHT_FIRST) {
                // Returns early when isFastClick reports a quick repeat, so a double tap does not
                // stack two confirmation dialogs.
                if (ClickUtils2.isFastClick())return;
                DialogHelper.getInstance().showTwoButtonDialog(this, null,
                        getString(R.string.device_tf_hint_sure_format, camera.getCameraName()),
                        getString(R.string.global_cancel), getString(R.string.global_confirm),
                        type -> {
                            if (type == DialogHelper.DialogButton.RIGHT) {
                                format();
                            }
                        });
            }
        });
        // The text button leads through onClick to the same confirmation dialog as the nav bar's
        // right button.
        viewUtils.setOnClickListener(R.id.tv_room_format, this);

    }



    @Override
    protected void initData() {

        // onMessage receives pushes only while this registration lasts; onDestroy removes it.
        BaseContext.instance.addNotifyListener(this);

        tfInfo = (TfCardInfo) getIntent().getSerializableExtra("intent_bean");
        camera = (CameraDevice2) getIntent().getSerializableExtra("CAMERA");
        // The card view is used when tfInfo exists and its status is not "0". A null tfInfo or
        // status "0" shows the web page instead.
        setViewData(tfInfo != null
                && !"0".equals(tfInfo.getTfStatus()));
    }

    @Override
    public void onBackPressed() {
        closePage();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_room_format) {
            if (ClickUtils2.isFastClick())return;
            DialogHelper.getInstance().showTwoButtonDialog(this, null,
                    getString(R.string.device_tf_hint_sure_format, camera.getCameraName()),
                    getString(R.string.global_cancel), getString(R.string.global_confirm),
                    type -> {
                        if (type == DialogHelper.DialogButton.RIGHT) {
                            format();
                        }
                    });
        }
    }

    private void closePage() {
        // Both the nav back button and the system back key return RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Hides a loading indicator that may still be up if the page closes while a format is in
        // progress.
        hideLoading();

        BaseContext.instance.removeNotifyListener(this);
    }

    private void format() {
        showLoading();
        String cmd;
        // Version 3 and up gets a map-style command; older versions get a plain action string.
        if (camera.getPactVersion() >= 3) {
            cmd = CommandBuilder.buildMap(new String[]{"set_format_tf"}, 0);
        } else {
            cmd = CommandBuilder.buildAction("SET_FORMAT_TF");
        }
        ApiClient.getInstance().updateDeviceData(TAG, tfInfo.getDeviceId(), cmd, netEntity -> ApiClient.getInstance().notifyResult(netEntity, resultType -> {
            if (resultType == Cfg.OperationResultType.SUCCESS) {
                // For version 3 and up, success only means the command was accepted. Loading stays
                // visible until a DEVICE_REPORT with format_tf_status arrives.
                if (camera.getPactVersion() >= 3) {

                } else {
                    // Older devices report progress only when asked, so polling starts here.
                    status();
                }
            } else {
                // A rejected command hides loading and shows the server's message.
                hideLoading();
                toast(resultType.getMessage());
            }
        }));
    }

    @Override
    public void onMessage(String msg) {
        LogAppUtils.logD(TAG, "msg: " + msg);
        try {
            Map<String, Object> msgMap = JsonUtils.jsonToMap(msg);
            // Only DEVICE_REPORT messages with a non-empty data map go on; every other message is
            // ignored.
            if ("DEVICE_REPORT".equals(msgMap.get("type"))) {
                Map<String, Object> deviceReportMap = ResultUtils.getMapFromResult(msgMap, "data");
                if (!deviceReportMap.isEmpty()) {
                    // notifyDeviceStatus changes views, so it is posted to the UI thread.
                    runOnUiThread(() -> notifyDeviceStatus(deviceReportMap));
                }
            }
        } catch (JSONException e) {
            // Malformed JSON is printed and dropped, leaving the page unchanged.
            e.printStackTrace();
        }
    }

    private void notifyDeviceStatus(Map<String, Object> deviceReportMap) {
        String format_tf_status = ResultUtils.getStringFromResult(deviceReportMap, "format_tf_status");
        // Reports without format_tf_status, such as ones carrying only other fields, are ignored.
        if (TextUtils.isEmpty(format_tf_status)) {
            return;
        }
        // Push codes are 0 success, 1 in progress, 2 failure. These differ from the poll codes in
        // status(), where 2 means success.
        if (Integer.parseInt(format_tf_status) == 0) {//格式化成功
            hideLoading();
            toast(getString(R.string.device_tf_format_success));
            // Blank card: total 100, used 0, free 100. Through setTfInfo this shows "0.00%" used
            // and "100.00%" remaining. Both day counts come out 0, because 100*1024*8/700/3600/24
            // is about 0.0135, which rounds to 0.
            TfCardInfo tfCardInfo = new TfCardInfo();
            tfCardInfo.setTfTotalSize("100");
            tfCardInfo.setTfUseSize("0");
            tfCardInfo.setTfFreeSize("100");
            tfCardInfo.setDeviceId(tfInfo.getDeviceId());
            setTfInfo(tfCardInfo);
        } else if (1 == Integer.parseInt(format_tf_status)) {//正在格式化

            // Loading is left on while the device keeps formatting.
            toast(getString(R.string.device_tf_formatting));
        } else if (2 == Integer.parseInt(format_tf_status)) {//格式化失败
            hideLoading();
            toast(getString(R.string.device_tf_format_fail));
        }
    }

    private void status() {
        // The poll sends GET_FORMAT_TF through setDeviceData, while the format command itself went
        // through updateDeviceData.
        ApiClient.getInstance().setDeviceData(TAG, tfInfo.getDeviceId(), CommandBuilder.buildAction("GET_FORMAT_TF"), netEntity -> ApiClient.getInstance().notifyResult(netEntity, resultType -> {
            if (resultType == Cfg.OperationResultType.SUCCESS) {
                // Activity.runOnUiThread runs its task at once when already on the main thread, so
                // the nested calls below run in place.
                runOnUiThread(() -> {
                    String format_status = ResultUtils.getStringFromResult(netEntity.getResultMap(), "format_status");
                    // An empty format_status ends the chain without hiding loading or stopping the
                    // worker.
                    if (TextUtils.isEmpty(format_status)) {
                        return;
                    }
                    // Poll codes are 0 not started, 1 in progress, 2 success, 3 failure.
                    if (Integer.parseInt(format_status) == 0) {//否
                        // On "not started" polling stops and the loading indicator is hidden.
                        runOnUiThread(() -> {
                            hideLoading();
                            toast(getString(R.string.device_tf_format_not_start));
                        });

                        SharedWorkerThread.stopShared();
                    } else if (1 == Integer.parseInt(format_status)) {//正在格式化
                        runOnUiThread(() -> toast(getString(R.string.device_tf_formatting)));

                        // Each in-progress answer schedules exactly one more status() call 1000 ms
                        // later. The chain ends only on another code or on a failed request.
                        SharedWorkerThread.ensureStarted();
                        SharedWorkerThread.postDelayedTask(this::status, 1000);

                        return;
                    } else if (3 == Integer.parseInt(format_status)) {//格式化失败
                        runOnUiThread(() -> {
                            hideLoading();
                            toast(getString(R.string.device_tf_format_fail));
                        });
                        SharedWorkerThread.stopShared();
                    } else if (2 == Integer.parseInt(format_status)) {//格式化成功
                        runOnUiThread(() -> {
                            hideLoading();
                            toast(getString(R.string.device_tf_format_success));
                        });
                        SharedWorkerThread.stopShared();
                        // Same blank 100/0/100 card as the push path in notifyDeviceStatus.
                        TfCardInfo tfCardInfo = new TfCardInfo();
                        tfCardInfo.setTfTotalSize("100");
                        tfCardInfo.setTfUseSize("0");
                        tfCardInfo.setTfFreeSize("100");
                        tfCardInfo.setDeviceId(tfInfo.getDeviceId());
                        setTfInfo(tfCardInfo);
                    }

                });
            } else {
                // A failed poll shows the error, hides loading and stops the worker.
                runOnUiThread(() -> {
                    hideLoading();
                    toast(resultType.getMessage());
                });
                SharedWorkerThread.stopShared();

            }
        }));
    }

    public void setViewData(boolean isTf) {
        // Card values are shown when isTf is true. Otherwise the card layouts are hidden in favour
        // of the web view.
        if (isTf) {
            setTfInfo(tfInfo);
        } else {
            viewUtils.setVisible(R.id.cameraTFInfoWV, true);
            viewUtils.setVisible(R.id.tfInfo, false);
            viewUtils.setVisible(R.id.ll_new_tfInfo, false);
            CustomWebView webView = viewUtils.getView(R.id.cameraTFInfoWV);
            webView.setOnWebViewListener(this, null);
            // The card help page URL goes through replaceHost before it is loaded.
            webView.loadUrl(ApiClient.getInstance().replaceHost(ApiClient.getInstance().tfCardHtmlUrl));

        }

    }

    private void setTfInfo(TfCardInfo info) {
        // recordTime stays 0 for a null card and for a zero total.
        int recordTime = 0;
        int availableTime;
        viewUtils.setVisible(R.id.cameraTFInfoWV, false);
        viewUtils.setVisible(R.id.ll_new_tfInfo, true);
        // Without a card every field shows a placeholder. availableTime is 100, so the time bar
        // has max 100 and progress 0.
        if (info == null) {
            viewUtils.setText(R.id.tf_record_size, "--%");
            viewUtils.setText(R.id.tf_size, "--%");
            viewUtils.setMax(R.id.tf_size_bar, 100);
            viewUtils.setProgress(R.id.tf_size_bar, 0);
            viewUtils.setText(R.id.tv_room_used, getString(R.string.device_tf_room_used_not_get));
            viewUtils.setText(R.id.tv_room_remained, getString(R.string.device_tf_room_remained_not_get));
            viewUtils.setMax(R.id.tf_room_bar, 100);
            viewUtils.setProgress(R.id.tf_room_bar, 0);
            availableTime = 100;
        } else {
            String tfUseSize = info.getTfUseSize();
            String tfFreeSize = info.getTfFreeSize();
            String tfTotalSize = info.getTfTotalSize();
            // Empty size strings count as 0, and a total of 0 is treated as unknown throughout.
            float use = TextUtils.isEmpty(tfUseSize) ? 0 : Float.parseFloat(tfUseSize);
            float free = TextUtils.isEmpty(tfFreeSize) ? 0 : Float.parseFloat(tfFreeSize);
            float total = TextUtils.isEmpty(tfTotalSize) ? 0 : Float.parseFloat(tfTotalSize);
            // Sizes are turned into whole days. For example, total 65536 gives
            // 65536*1024*8/700/3600/24 ≈ 8.88, which rounds to 9. With free 32768, recordTime uses
            // 32768 and gives ≈ 4.44, which rounds to 4.
            availableTime = total == 0 ? 100 : Math.round(total * 1024 * 8 / 700 / 3600 / 24);
            recordTime = total == 0 ? 0 : Math.round((total - free) * 1024 * 8 / 700 / 3600 / 24);

            if (total == 0) {
                viewUtils.setText(R.id.tf_record_size, "--%");
                viewUtils.setText(R.id.tf_size, "--%");
            } else {
                // The percentage text uses the used size, for example use 16384 of total 65536
                // gives "25.00%". The bars below use total minus free instead.
                viewUtils.setText(R.id.tf_record_size, new DecimalFormat("0.00").format(use / total * 100) + "%");
                viewUtils.setText(R.id.tf_size, "100%");
            }
            // The int cast truncates fractional sizes. A zero total gets max 100 so the bar never
            // has a zero max.
            viewUtils.setMax(R.id.tf_size_bar, total == 0 ? 100 : ((int) total));
            viewUtils.setProgress(R.id.tf_size_bar, total == 0 ? 0 : ((int) (total - free)));

            if (total == 0) {
                viewUtils.setText(R.id.tv_room_used, getString(R.string.device_tf_room_used_not_get));
                viewUtils.setText(R.id.tv_room_remained, getString(R.string.device_tf_room_remained_not_get));
            } else {
                // Used and remaining percentages come from separate fields, so they add to 100
                // only when use + free equals total.
                viewUtils.setText(R.id.tv_room_used, getString(R.string.device_tf_room_used,new DecimalFormat("0.00").format(use / total * 100) + "%"));
                viewUtils.setText(R.id.tv_room_remained, getString(R.string.device_tf_room_remained, new DecimalFormat("0.00").format(free / total * 100) + "%"));
            }
            viewUtils.setMax(R.id.tf_room_bar, total == 0 ? 100 : ((int) total));
            viewUtils.setProgress(R.id.tf_room_bar, total == 0 ? 0 : ((int) (total - free)));
        }
        viewUtils.setText(R.id.tf_record_time, recordTime + "");
        viewUtils.setText(R.id.tf_time, availableTime + "");

        // The time bar's max is availableTime and its progress is recordTime. For the blank card
        // both are 0.
        viewUtils.setMax(R.id.tf_time_bar, availableTime);
        viewUtils.setProgress(R.id.tf_time_bar, recordTime);

    }
}
