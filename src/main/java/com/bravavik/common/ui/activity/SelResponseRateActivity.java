/*
 * Lets the user pick a low, middle or high motion sensitivity for a camera and sends it to the
 * device. The current level arrives as "SENSITIVITYSTATUS" (1, 2 or 3 for low, middle or high) and
 * is marked when the screen opens. Tapping an entry moves the mark at once and then sends the
 * matching value as "move_sensitive". The screen closes only when the device update succeeds;
 * otherwise a toast shows the error.
 */
package com.bravavik.common.ui.activity;

import android.view.View;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

public class SelResponseRateActivity extends BaseActivity {
    private final String TAG = SelResponseRateActivity.class.getSimpleName();
    private CommonNavBar navBar;
    private CameraDevice2 camera;
    private int sensitivityStatus;


    @Override
    protected int setContentById() {
        return R.layout.activity_sel_response_rate;
    }

    @Override
    protected void initView() {
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        // Defaults to 0, which matches no branch in initData, so no entry starts marked.
        sensitivityStatus=getIntent().getIntExtra("SENSITIVITYSTATUS", 0);
        navBar = viewUtils.getView(R.id.CommonNavBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, null, getString(R.string.sensor_sensitivity));
        navBar.setOnNavBarClick(button -> {
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }
        });
        viewUtils.setOnClickListener(R.id.ev_low_rate,this);
        viewUtils.setOnClickListener(R.id.ev_middle_rate,this);
        viewUtils.setOnClickListener(R.id.ev_high_rate,this);
    }

    @Override
    protected void initData() {
        if (sensitivityStatus==1) {
            setStatus(R.id.ev_middle_rate, R.id.ev_high_rate, R.id.ev_low_rate, R.drawable.equipment_icon_select);
        } else if (sensitivityStatus==2) {
            setStatus(R.id.ev_low_rate, R.id.ev_high_rate, R.id.ev_middle_rate, R.drawable.equipment_icon_select);
        } else if (sensitivityStatus==3) {
            setStatus(R.id.ev_low_rate, R.id.ev_middle_rate, R.id.ev_high_rate, R.drawable.equipment_icon_select);
        }
    }
    /**
     * The first two ids lose their right-hand icon and the third gets iconid. The order of the
     * arguments therefore decides which entry shows as chosen.
     */
    private void setStatus(int id1, int id2, int id3, int iconid) {
        EntryView entryView1 = viewUtils.getView(id1);
        entryView1.setRightIconShow(false);
        EntryView entryView2 = viewUtils.getView(id2);
        entryView2.setRightIconShow(false);
        EntryView entryView3 = viewUtils.getView(id3);
        entryView3.setIvRightIcon(iconid);
    }

    @Override
    public void onClick(View v) {
        // Each entry sends its level as a string: low "1", middle "2", high "3". These are the
        // same numbers initData reads back.
        if (R.id.ev_low_rate == v.getId()) {
            setStatus(R.id.ev_middle_rate, R.id.ev_high_rate, R.id.ev_low_rate, R.drawable.equipment_icon_select);
            setSensitivity("1");
        }  else if (R.id.ev_middle_rate == v.getId()) {
            setStatus(R.id.ev_low_rate, R.id.ev_high_rate, R.id.ev_middle_rate, R.drawable.equipment_icon_select);
            setSensitivity("2");
        } else if (R.id.ev_high_rate == v.getId()) {
            setStatus(R.id.ev_low_rate, R.id.ev_middle_rate, R.id.ev_high_rate, R.drawable.equipment_icon_select);
            setSensitivity("3");
        }
    }

    private void setSensitivity(String linkValue) {
        showLoading();
        String cmd;
        // Devices flagged by isNewPactVersion get the value inside a map built from the key list.
        // Others get a single key-value field. The value stays a string in both cases, e.g. "2"
        // for middle.
        if (camera.isNewPactVersion()) {
            cmd = CommandBuilder.buildMap(new String[]{"move_sensitive"},linkValue);
        } else {
            cmd = CommandBuilder.buildSimpleField("move_sensitive", linkValue);
        }
        // The mark has already moved before this request. A failure shows a toast and keeps the
        // screen open with the new mark.
        ApiClient.getInstance().updateDeviceData(TAG,camera.getCameraId(), cmd,entity -> {
            hideLoading();
            ApiClient.getInstance().notifyResult(entity,type0 -> {
                if (type0 == Cfg.OperationResultType.SUCCESS) {
                    finish();
                } else {
                    ToastUtils.getInstance().showOneToast(type0.getMessage());
                }
            });
        });
    }

}
