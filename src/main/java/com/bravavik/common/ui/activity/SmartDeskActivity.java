/*
 * Drives a smart desk screen. It reads the desk's light switch, height and flip mode from the
 * device through ApiClient, shows the online state of the CameraDevice2 passed in, and writes
 * height and flip mode back. Every request uses the shared camera's id. Height goes from the
 * vertical seek bar to the "table_ud" field when a drag ends. The mode buttons send "table_flip"
 * and reselect one of four buttons. The bottom navigation and title bar open device info, a
 * browser page, a notice page or camera settings.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.NavView;
import com.bravavik.common.widget.VerticalSeekBar3;

/**
 * description：智能写字台
 */
public class SmartDeskActivity extends BaseActivity implements CommonNavBar.OnNavBarClickListener,
        NavView.OnNavCheckedListener {

    private final String TAG = SmartDeskActivity.class.getSimpleName();

    private CommonNavBar navBar;
    private NavView navView;
    private VerticalSeekBar3 mVerticalSeekBar;

    /**
     * Device passed in by the caller through the "intent_bean" extra, shared by every request and
     * by every screen opened from here.
     */
    public CameraDevice2 camera;

    @Override
    protected int setContentById() {
        return R.layout.activity_smart_desk;
    }

    @Override
    protected void initData() {

        // Requests the current light, height and flip values. When the device answers with
        // success, its callback overwrites the height text, the seek bar and the selected mode.
        getDeviceStatus();

        // The device counts as online only when its online field is exactly the string "1"; any
        // other value, including null, shows the offline style.
        boolean isOnline = "1".equals(camera.getOnline());
        //在线状态
        viewUtils.setBackgroundRes(R.id.desk_online_lay, isOnline ? R.drawable.shape_desk_top_bg : R.drawable.shape_rectangle_gray_radius10);
        viewUtils.setText(R.id.desk_online_status, isOnline ? R.string.global_online : R.string.global_offline);
        Drawable left = ResourcesCompat.getDrawable(getResources(),
                isOnline ? R.drawable.shape_circle_green : R.drawable.shape_circle_transparent, null);
        // A compound drawable is drawn only once its bounds are set, so the dot is sized to its
        // own minimum width and height before it is attached left of the status text.
        left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
        ((TextView) viewUtils.getView(R.id.desk_online_status)).setCompoundDrawables(left, null, null, null);

        //初始化高度
        viewUtils.setText(R.id.desk_height_txt, getString(R.string.desk_height, "0%"));
        // Starts at 0% until a device reading replaces it; the listener below keeps the label and
        // the bar in step.
        mVerticalSeekBar.setProgress(0);
        mVerticalSeekBar.setOnSeekBarChangeListener(new VerticalSeekBar3.SeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch() {

            }

            @Override
            public void onProgressChanged(int progress) {
                // While dragging, only the label changes; nothing is sent to the device until the
                // drag ends.
                viewUtils.setText(R.id.desk_height_txt, getString(R.string.desk_height, progress + "%"));
            }

            @Override
            public void onStopTrackingTouch() {
                // Sends the final position once per drag as "table_ud"; for example, releasing at
                // 40 sends table_ud=40.
                setDeviceStatus(mVerticalSeekBar, "table_ud", mVerticalSeekBar.getProgress());
            }
        });
    }

    @Override
    protected void initView() {

        navBar = (CommonNavBar) viewUtils.getView(R.id.navBar);

        navBar.setDefaultIcon(R.drawable.select_btn_nav_back, R.drawable.selector_setting_opera_black, getString(R.string.desk_type));
        navBar.setOnNavBarClick(this);

        navView = (NavView) viewUtils.getView(R.id.nav_view);
        navView.setOnCheckedChangeListener(this);

        mVerticalSeekBar = (VerticalSeekBar3) viewUtils.getView(R.id.desk_VerticalSeekBar);

        // All four mode buttons share onClick, which turns the clicked id into a flip index.
        viewUtils.setOnClickListener(R.id.model_flat, this);
        viewUtils.setOnClickListener(R.id.model_write, this);
        viewUtils.setOnClickListener(R.id.model_reed, this);
        viewUtils.setOnClickListener(R.id.model_painting, this);

    }

    @Override
    public void onCheckedChanged(int index, boolean isChecked) {
        // Index 0 opens device info. Index 1 opens the device's template page in the browser,
        // along with its id. Index 2 opens the printer notice page after ApiClient rewrites its
        // host. Any other index does nothing.
        if (index == 0) {
            //设备信息
            Intent intent = new Intent(SmartDeskActivity.this, DeviceInfoActivity.class);
            intent.putExtra("intent_bean", camera);
            startActivity(intent);
        } else if (1 == index) {
            Intent intent = new Intent(this, BrowserActivity.class);
            intent.putExtra("intent_string", camera.getTemplate());
            intent.putExtra("intent_bean", camera);
            intent.putExtra("intent_device_Id", camera.getCameraId());
            startActivity(intent);

        } else if (2 == index) {
            Intent intent = new Intent(this, BrowserActivity.class);
            intent.putExtra("intent_string", ApiClient.getInstance().replaceHost(ApiClient.getInstance().printerNoticeHtmlUrl));
            intent.putExtra("SHOW_TITLE", true);
            startActivity(intent);
        }

    }

    @Override
    public void onClick(View v) {

        //写字模式
        int index;
        int id = v.getId();
        // This mapping matches the one in getDeviceStatus: flat is 0, reed 1, write 2, and any
        // other view (the painting button) 3. So clicking model_write sends table_flip=2.
        if (R.id.model_flat == id) {

            index = 0;

        } else if (R.id.model_reed == id) {

            index = 1;

        } else if (R.id.model_write == id) {

            index = 2;

        } else {
            index = 3;
        }
        // The selection changes at once and does not wait for the device to confirm the update.
        setDeviceStatus(v, "table_flip", index);
        setWriteModelStatus(id);
    }

    @Override
    public void onNavBarClick(CommonNavBar.NavBarButton type) {
        if (type == CommonNavBar.NavBarButton.LEFT_FIRST) {
            finish();
        } else if (type == CommonNavBar.NavBarButton.RIGHT_FIRST) {
            // Drops a repeated tap so the settings screen is not opened twice.
            if (ClickUtils2.isFastDoubleClick()) {
                return;
            }
            Intent intent = new Intent(this, CameraSettingsActivity.class);
            intent.putExtra("intent_bean", camera);
            startActivity(intent);
        }
    }

    @Override
    protected void setContentViewAfter() {
        super.setContentViewAfter();
        // Fills the shared camera field from the "intent_bean" extra, which every request and
        // child screen reads.
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
    }

    /**
     * Clears all four mode buttons and then selects the given id, so exactly one is selected
     * whenever selectId is one of them.
     */
    public void setWriteModelStatus(int selectId) {

        viewUtils.getView(R.id.model_flat).setSelected(false);
        viewUtils.getView(R.id.model_write).setSelected(false);
        viewUtils.getView(R.id.model_reed).setSelected(false);
        viewUtils.getView(R.id.model_painting).setSelected(false);

        viewUtils.getView(selectId).setSelected(true);
    }


    /**
     * 获取设备状态参数（台灯开关、桌面高度、桌面翻转模式）
     */
    private void getDeviceStatus() {

        // Asks for three fields in one read command; the answer's result map is keyed by the same
        // names.
        String command = CommandBuilder.buildGetSimpleFields("table_light_switch", "table_ud", "table_flip");
        ApiClient
                .getInstance()
                .setDeviceData(TAG, camera.getCameraId(),
                        command, entity -> {
                            ApiClient
                                    .getInstance()
                                    .notifyResult(entity, content -> {
                                        if (content == Cfg.OperationResultType.SUCCESS) {

                                            String power = ResultUtils.getStringFromResult(entity.getResultMap(), "table_light_switch");
                                            String height = ResultUtils.getStringFromResult(entity.getResultMap(), "table_ud");
                                            String model = ResultUtils.getStringFromResult(entity.getResultMap(), "table_flip");

                                            // An empty height leaves the 0% default in place.
                                            // Otherwise the value is parsed as a whole percent;
                                            // for example, "55" shows 55% and moves the bar to 55.
                                            if (!StringUtils.isEmpty(height)) {
                                                viewUtils.setText(R.id.desk_height_txt, getString(R.string.desk_height, height + "%"));
                                                mVerticalSeekBar.setProgress(Integer.parseInt(height));
                                            }

                                            if (!StringUtils.isEmpty(model)) {
                                                int index;
                                                // Device value "0" selects flat, "1" reed, "2"
                                                // write, and anything else painting, mirroring
                                                // onClick.
                                                if ("0".equals(model)) {
                                                    index = R.id.model_flat;
                                                } else if ("1".equals(model)) {
                                                    index = R.id.model_reed;
                                                } else if ("2".equals(model)) {
                                                    index = R.id.model_write;
                                                } else {
                                                    index = R.id.model_painting;
                                                }
                                                setWriteModelStatus(index);

                                            }

                                        } else {
                                            // Any non-success result is shown as a toast, and the
                                            // screen keeps its defaults.
                                            toast(content.getMessage());
                                        }
                                    });
                        });

    }

    private void setDeviceStatus(View view, String key, int status) {
        // The loading indicator is hidden as soon as the update callback runs, before the result
        // is checked, so it clears on success and failure alike.
        showLoading();
        String command = CommandBuilder.buildSimpleField(key, status);
        ApiClient
                .getInstance()
                .updateDeviceData(TAG, camera.getCameraId(),
                        command, entity -> {
                            hideLoading();
                            ApiClient
                                    .getInstance()
                                    .notifyResult(entity, content -> {
                                        // Success needs no follow-up here, because the seek bar
                                        // and mode buttons were already updated locally.
                                        if (content == Cfg.OperationResultType.SUCCESS) {

                                        }
                                    });
                        });
    }

}
