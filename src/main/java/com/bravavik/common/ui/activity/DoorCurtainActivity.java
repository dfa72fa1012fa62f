/*
 * Shows and drives a curtain sub-device: the intent supplies the device bean and an item map, and
 * onResume loads the opening style and current position from the server. The two seek bars mirror
 * each other (right = 100 − left). The left bar's fraction is kept in process and passed with
 * curtainSide to DoorCurtainView.setOffSet. Commands go out through setDeviceStatus. Push messages
 * arrive through the listener added in initData and removed in onDestroy, and they refresh the
 * view only for the matching sub-device id. curtainSide is static, so the last loaded style is
 * shared by all instances and reachable through the static accessors.
 */
package com.bravavik.common.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.JsonUtils;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.service.NotifyService;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.DoorCurtainView;
import com.bravavik.common.widget.NavView;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.Map;

import org.json.JSONException;

/**
 * 智能窗帘
 */
public class DoorCurtainActivity extends BaseActivity
        implements OnSeekChangeListener,
        NavView.OnNavCheckedListener,
        DoorCurtainView.ProgressListener {
    private static final String TAG = DoorCurtainActivity.class.getSimpleName();
    /**
     * Sent as the motor_direction value; setDeviceStatus also compares against UP and DOWN to
     * decide whether to move the UI to fully open or fully closed.
     */
    private final String UP = "up";
    private final String STOP = "stop";
    private final String DOWN = "down";

    private CommonNavBar navBar;
    private DoorCurtainView doorCurtainView;
    private NavView navView;
    /**
     * Fraction from 0 to 1 given to setOffSet, derived as (100 − open percent) / 100, so the
     * starting 1 matches 0% open until the server or a seek bar sets it.
     */
    private float process = 1;
    private IndicatorSeekBar seekBarLeft;
    private IndicatorSeekBar seekBarRight;
    private FirstInDialog firstInDialog;

    /**
     * Static, so it reports the style loaded by whichever instance last ran getDeviceStatus.
     */
    public static int getCurtainSide() {
        return curtainSide;
    }

    public static void setCurtainSide(int curtainSide) {
        DoorCurtainActivity.curtainSide = curtainSide;
    }

    /**
     * Written by getDeviceStatus and the static setter; read by updateSeekBar and by every
     * setOffSet call in this class.
     */
    private static int curtainSide = 0;      // 0 双开 1左开 2右开

    private CameraDevice2 camera;
    private Map<String, Object> item;
    private String lastValue;

    @Override
    protected int setContentById() {
        return R.layout.activity_door_curtain;
    }

    @Override
    protected void initView() {
        //intent数据
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        // Unchecked cast; the map is only read here for the device_name shown as the title.
        item = (Map<String, Object>) getIntent().getSerializableExtra("DEVICE_ITEM");

        //navigationBar
        navBar = viewUtils.getView(R.id.CommonNavBar);
        // Shared devices get an empty second argument instead of the settings drawable used for
        // owned devices.
        if (camera.getIsShare()) {
            navBar.setWhiteIcon(R.drawable.select_btn_nav_back, "", ResultUtils.getStringFromResult(item, "device_name"));
        } else {
            navBar.setWhiteIcon(R.drawable.select_btn_nav_back, R.drawable.selector_setting_opera_black, ResultUtils.getStringFromResult(item, "device_name"));
        }
        navBar.setOnNavBarClick(
                (CommonNavBar.NavBarButton button) -> {
                    if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                        finish();
                    } else if (button == CommonNavBar.NavBarButton.RIGHT_FIRST) {
                        // Drops a rapid second tap so the settings screen is not started twice.
                        if (ClickUtils2.isFastClick()) return;
                        Intent intent = new Intent(this, DeviceSettingsActivity.class);
                        intent.putExtra("intent_bean", camera);
                        // motorReverse travels under this key and comes back under the same key
                        // with request code 100 in onActivityResult.
                        intent.putExtra("USE_PERMISSION_INDEX", motorReverse);
                        startActivityForResult(intent, 100);
                    }
                }
        );

        //DoorCurtainView
        doorCurtainView = viewUtils.getView(R.id.door_curtain);
        doorCurtainView.setListener(this);

        //SeekBar
        seekBarLeft = viewUtils.getView(R.id.thumb_seekBar_1);
        seekBarRight = viewUtils.getView(R.id.thumb_seekBar_2);
        seekBarLeft.setOnSeekChangeListener(this);
        seekBarRight.setOnSeekChangeListener(this);

        //NavView
        navView = (NavView) viewUtils.getView(R.id.device_info_ctrl_bar);
        navView.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns leave motorReverse unchanged.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            //设备设置返回后更新电机正反转
            case 100:
                // Falls back to 0 when the returned intent has no such extra.
                motorReverse = data.getIntExtra("USE_PERMISSION_INDEX", 0);
                break;
        }
    }

    /**
     * Kept in a field so the same listener object that initData adds is the one onDestroy removes.
     */
    private final NotifyService.MessageListener notifyListener = this::onNotifyMsg;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseContext.instance.removeNotifyListener(notifyListener);
    }

    @Override
    protected void initData() {
        BaseContext.instance.addNotifyListener(notifyListener);
    }

    /**
     * Filled from motor_reverse in getDeviceStatus and from the settings result; only forwarded to
     * the settings and timing screens.
     */
    private int motorReverse;//电机正反转

    @Override
    public void onSeeking(SeekParams seekParams) {
        //改变seekBar-主动滑动
        if (seekBarLeft == seekParams.seekBar) {
            // Keeps the two bars complementary: dragging the left bar to 30 sets the right to 70,
            // so process becomes 0.3 and the label reads 70%.
            seekBarRight.setProgress(100 - seekParams.progress);
        } else {
            seekBarLeft.setProgress(100 - seekParams.progress);
        }
        // Always taken from the left bar, whichever bar was dragged, so both bars give the same
        // offset.
        process = seekBarLeft.getProgress() / 100f;

        doorCurtainView.setOffSet(process, curtainSide);
        viewUtils.setText(R.id.tv_progress, getString(R.string.lock_open_degree_x, String.valueOf(100 - seekBarLeft.getProgress())) + "%");
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
        //调用接口方法
        setDeviceStatus(0, "open_pct", String.valueOf(100 - seekBarLeft.getProgress()));
    }

    //NavView点击回调
    @Override
    public void onCheckedChanged(int position, boolean isChecked) {
        // Positions 0 to 2 send up, stop and down commands; 3 opens the timing screen; any other
        // position does nothing.
        if (0 == position) {
            //up
            setDeviceStatus(position, "motor_direction", UP);
        } else if (1 == position) {
            //stop
            setDeviceStatus(position, "motor_direction", STOP);
        } else if (2 == position) {
            //down
            setDeviceStatus(position, "motor_direction", DOWN);
        } else if (3 == position) {
            // timing
            Intent intent = new Intent(this, TimingActivity.class);
            intent.putExtra("intent_bean", camera);
            intent.putExtra("USE_PERMISSION_INDEX", motorReverse);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateSeekBar();
        // Redraws the curtain one second after resume with the current process and curtainSide,
        // separately from the fresh status fetch started below.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doorCurtainView.setOffSet(process, curtainSide);
            }
        }, 1000);

        getDeviceStatus();
    }

    /**
     * On success the clicked nav button's check state is set and, for up or down, the label,
     * drawing and both bars jump to 100% or 0%; stop changes nothing else. On failure the result
     * message is toasted. The loading indicator is hidden first in both cases.
     */
    public void setDeviceStatus(final int position, String key, final String value) {
        showLoading();
        // open_pct is sent as an integer and motor_direction as a string, so value must be
        // numeric when key is open_pct or parseInt throws.
        String json = CommandBuilder.buildMap(new String[]{"subdev_id", key}, camera.getChildDeviceId(), "open_pct".equals(key) ? Integer.parseInt(value) : value);
        ApiClient.getInstance().updateDeviceData(TAG, camera.getCameraId(), json, entity -> ApiClient.getInstance().notifyResult(entity, type -> {
            hideLoading();
            if (type == Cfg.OperationResultType.SUCCESS) {
                // value is never "1" on the paths shown here, so the clicked button is always set
                // unchecked.
                navView.setBtnCheck(position, "1".equals(value));
                String num;
                // Maps the direction to the end position it drives to: up is 100% open, down is
                // 0%, stop has none.
                if (value.equals(UP)) {
                    num = "100";
                } else if (value.equals(DOWN)) {
                    num = "0";
                } else {
                    num = null;
                }
                if (value.equals(UP) || value.equals(DOWN)) {
                    viewUtils.setText(R.id.tv_progress, getString(R.string.lock_open_degree_x, num) + "%");
                    // For up, num 100 gives process 0, left bar 0 and right bar 100; for down, num
                    // 0 gives process 1, left 100 and right 0.
                    process = (100 - Float.parseFloat(num)) / 100f;
                    doorCurtainView.setOffSet(process, curtainSide);
                    seekBarLeft.setProgress(100 - Float.parseFloat(num));
                    seekBarRight.setProgress(Float.parseFloat(num));
                }
            } else {
                ToastUtils.getInstance().showOneToast(type.getMessage());
            }
        }));
    }

    /**
     * Starts two requests at once: a snapshot for the opening style and a sub-device query for
     * motor_reverse and open_pct. Only the second response hides the loading indicator. Their
     * order of arrival is not fixed, so a position reply may draw with the previous curtainSide
     * until the style reply redraws it.
     */
    public void getDeviceStatus() {
        showLoading();
        //获取窗帘开合方式
        ApiClient.getInstance().getDeviceSnapshot(TAG, camera.getCameraId(), entity -> ApiClient.getInstance().notifyResult(entity, type -> {
            if (type == Cfg.OperationResultType.SUCCESS){
                String ortation = ResultUtils.getStringFromResult(entity.getResultMap(), "open_style");
                // An empty open_style leaves curtainSide as it was.
                if (!TextUtils.isEmpty(ortation)) {
                    int i = -1;
                    // Two steps turn the server style into curtainSide: "0" gives i 2, then 0
                    // (both sides); "1" gives i 0, then 1 (left); "2" gives i 1, then 2 (right).
                    // Any other non-empty value leaves i at −1, which falls to 0.
                    switch (ortation) {
                        case "0":
                            i = 2;
                            break;
                        case "1":
                            i = 0;
                            break;
                        case "2":
                            i = 1;
                            break;
                    }
                    switch (i) {
                        case 0:
                            curtainSide = 1;    // 左开
                            break;
                        case 1:
                            curtainSide = 2;    // 右开
                            break;
                        default:
                            curtainSide = 0;    // 双开
                            break;
                    }
                }
                final String openTimes = ResultUtils.getStringFromResult(entity.getResultMap(), "open_times");
                // These view updates are posted to the UI thread, then the drawing and seek-bar
                // visibility follow the newly loaded style.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The one-time hint dialog shows only for GCM devices whose open_times is
                        // "0".
                        if (DeviceType.GCM == camera.getDeviceOrChildType() && openTimes.equals("0")) {
                            showFirstInDialog();
                        }
                        doorCurtainView.setOffSet(process, curtainSide);
                        updateSeekBar();
                    }
                });
            } else {
                ToastUtils.getInstance().showOneToast(type.getMessage());
            }
        }));
        // Asks for these two keys of the sub-device; the reply fills motorReverse and the
        // position.
        String params = CommandBuilder.buildSubDeviceKeys(camera.getChildDeviceId(), new String[]{"motor_reverse", "open_pct"});
        //当前的开合位置
        ApiClient.getInstance().setDeviceData(TAG, camera.getCameraId(), params, entity -> ApiClient.getInstance().notifyResult(entity, type -> {
            hideLoading();
            if (type == Cfg.OperationResultType.SUCCESS){
                String motor = ResultUtils.getStringFromResult(entity.getResultMap(), "motor_reverse");
                if (!StringUtils.isNullOrEmpty(motor)) {
                    motorReverse = Integer.parseInt(motor);
                }
                String open = ResultUtils.getStringFromResult(entity.getResultMap(), "open_pct");
                if (!TextUtils.isEmpty(open)) {
                    viewUtils.setText(R.id.tv_progress, getString(R.string.lock_open_degree_x, open) + "%");
                    // Example: open_pct "40" gives process 0.6, left bar 60, right bar 40, and a
                    // label of 40%.
                    process = (100 - Float.parseFloat(open)) / 100;
                    doorCurtainView.setOffSet(process, curtainSide);
                    seekBarLeft.setProgress(100 - Float.parseFloat(open));
                    seekBarRight.setProgress(Float.parseFloat(open));
                }
            } else {
                ToastUtils.getInstance().showOneToast(type.getMessage());
            }
        }));
    }

    /**
     * Left-open shows only the left bar, right-open only the right, double-open both; any other
     * value leaves visibility as it was.
     */
    private void updateSeekBar() {
        switch (curtainSide) {
            case 1:
                seekBarLeft.setVisibility(View.VISIBLE);
                seekBarRight.setVisibility(View.GONE);
                break;
            case 2:
                seekBarLeft.setVisibility(View.GONE);
                seekBarRight.setVisibility(View.VISIBLE);
                break;
            case 0:
                seekBarLeft.setVisibility(View.VISIBLE);
                seekBarRight.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 处理推送消息
     *
     * @param msg 收到的字符串解析为json后通知到UI层的内容
     */
    private void onNotifyMsg(String msg) {
        LogAppUtils.logD(TAG, "msg: " + msg);
        try {
            Map<String, Object> msgMap = JsonUtils.jsonToMap(msg);
            // Only DEVICE_REPORT messages with a non-empty data map are handled; JSON that fails
            // to parse is printed and dropped.
            if ("DEVICE_REPORT".equals(msgMap.get("type"))) {
                Map<String, Object> wxObj = (Map<String, Object>) msgMap.get("data");
                if (null != wxObj && !wxObj.isEmpty()) {
                    //只有设备的Id一致时才执行刷新
                    if(camera.getDeviceOrChildId().equals(wxObj.get("subdev_id"))){
                        notifyData(wxObj);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies a pushed open_pct to the drawing, label and both bars, e.g. 25 gives offset 0.75,
     * left 75 and right 25.
     */
    private void notifyData(Map<String, Object> wxObj) {
        String pct = ResultUtils.getStringFromResult(wxObj, "open_pct");
        if (!TextUtils.isEmpty(pct)) {
            // Skips a report whose percent equals the last pushed one; lastValue tracks only
            // pushed values, not positions set from the seek bars or commands.
            if (pct.equals(lastValue)) return;
            lastValue = pct;
            doorCurtainView.setOffSet((100 - Float.parseFloat(pct)) / 100, curtainSide);
            viewUtils.setText(R.id.tv_progress, getString(R.string.lock_open_degree_x, pct) + "%");
            seekBarLeft.setProgress(100 - Float.parseFloat(pct));
            seekBarRight.setProgress(Float.parseFloat(pct));
        }
    }

    @Override
    public void onProgress(float progress) {

    }

    /**
     * Dismisses any earlier instance first, so at most one hint dialog is open.
     */
    private void showFirstInDialog() {
        if (firstInDialog != null) {
            firstInDialog.dismiss();
        }
        firstInDialog = new FirstInDialog(this);
        firstInDialog.show();
    }

    /**
     * Inner dialog for the first-open hint; confirming clears the outer field so the next
     * showFirstInDialog builds a fresh one.
     */
    private class FirstInDialog extends Dialog {
        public FirstInDialog(@NonNull Context context) {
            super(context, R.style.BaseDialog);
            setContentView(R.layout.dialog_curtain_first_in);
            setCancelable(true);
            findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    firstInDialog = null;
                }
            });
        }
    }
}
