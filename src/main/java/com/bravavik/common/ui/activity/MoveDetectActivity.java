/*
 * Lets the user choose one of four notification levels (0 to 3) for a camera, each shown as a row
 * whose right icon marks the active choice. The starting level comes from the intent extra
 * "PRI_PUSH", and the camera from "intent_bean". Tapping a row sends the level through
 * updateDevicePriority; only a successful reply stores it and moves the mark. Leaving through the
 * nav-bar back button or the system back key returns the last confirmed level as "MOVE_SELECTED"
 * with RESULT_OK.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.view.View;

import com.norbenia.projectframe.Cfg;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

public class MoveDetectActivity extends BaseActivity {

    private final String TAG = MoveDetectActivity.class.getSimpleName();

    private CameraDevice2 camera;
    private CommonNavBar navBar;
    /**
     * Last confirmed level; it starts from the intent (default 0), changes only after a successful
     * update, and is returned to the caller.
     */
    private int priPush;

    @Override
    protected int setContentById() {
        return R.layout.activity_move_detect;
    }

    @Override
    protected void setContentViewBefore() {
        super.setContentViewBefore();
        camera = (CameraDevice2) (getIntent().getSerializableExtra("intent_bean"));
        priPush = getIntent().getIntExtra("PRI_PUSH",0);
    }

    @Override
    protected void initData() {
        // Levels 0 to 3 map to the no-notify, move, stay and long-stay rows in that order; any
        // other value leaves every row unmarked.
        if (0 == priPush) {
            ((EntryView) viewUtils.getView(R.id.tv_no_notify)).setRightIconShow(true);
        } else if (1 == priPush) {
            ((EntryView) viewUtils.getView(R.id.tv_move_notify)).setRightIconShow(true);
        } else if (2 == priPush) {
            ((EntryView) viewUtils.getView(R.id.tv_stay_notify)).setRightIconShow(true);
        } else if (3 == priPush) {
            ((EntryView) viewUtils.getView(R.id.tv_long_time_stay_notify)).setRightIconShow(true);
        }
        // Doorbell types replace the descriptive text of the three notifying rows; the no-notify
        // row keeps its text.
        if (DeviceType.isDoorbell(camera.getDeviceType())) {
            ((EntryView) viewUtils.getView(R.id.tv_move_notify)).setSingleInputText(getString(R.string.device_move_notify_doorbell_tip));
            ((EntryView) viewUtils.getView(R.id.tv_stay_notify)).setSingleInputText(getString(R.string.device_stay_notify_doorbell_tip));
            ((EntryView) viewUtils.getView(R.id.tv_long_time_stay_notify)).setSingleInputText(getString(R.string.device_long_time_stay_notify_doorbell_tip));
        }
    }

    @Override
    protected void initView() {
        navBar = viewUtils.getView(R.id.CommonNavBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back,null,getString(R.string.global_msg_notify));
        navBar.setOnNavBarClick(button -> {
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                // Returns the confirmed level rather than the last row tapped, since a failed
                // update never changes priPush.
                Intent intent = new Intent();
                intent.putExtra("MOVE_SELECTED", priPush);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        viewUtils.setOnClickListener(R.id.tv_no_notify, this);
        viewUtils.setOnClickListener(R.id.tv_move_notify, this);
        viewUtils.setOnClickListener(R.id.tv_stay_notify, this);
        viewUtils.setOnClickListener(R.id.tv_long_time_stay_notify, this);

        ((EntryView) viewUtils.getView(R.id.tv_no_notify)).setRightIconShow(false);
        ((EntryView) viewUtils.getView(R.id.tv_move_notify)).setRightIconShow(false);
        ((EntryView) viewUtils.getView(R.id.tv_stay_notify)).setRightIconShow(false);
        ((EntryView) viewUtils.getView(R.id.tv_long_time_stay_notify)).setRightIconShow(false);
    }

    @Override
    public void onBackPressed() {
        // The system back key returns the same result as the nav-bar back button.
        Intent intent = new Intent();
        intent.putExtra("MOVE_SELECTED", priPush);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    private void setPriPush(View v, int priPush) {
        showLoading();
        // The loading state is hidden as soon as any reply arrives, before handleResult classifies
        // it.
        ApiClient.getInstance().updateDevicePriority(TAG, camera.getCameraId(), priPush, camera.getDeviceType(), entity -> {
            hideLoading();
            ApiClient.getInstance().handleResult(entity, type -> {
                if (type == Cfg.OperationResultType.SUCCESS) {
                    // The parameter shadows the field, so the field is written through this; all
                    // rows are then cleared so only the tapped view is marked.
                    this.priPush = priPush;
                    ((EntryView) viewUtils.getView(R.id.tv_no_notify)).setRightIconShow(false);
                    ((EntryView) viewUtils.getView(R.id.tv_move_notify)).setRightIconShow(false);
                    ((EntryView) viewUtils.getView(R.id.tv_stay_notify)).setRightIconShow(false);
                    ((EntryView) viewUtils.getView(R.id.tv_long_time_stay_notify)).setRightIconShow(false);
                    ((EntryView) v).setRightIconShow(true);
                } else {
                    toast(type.getMessage());
                }
            });
        });
    }

    @Override
    public void onClick(View v) {
        // Each row id maps to a fixed level, matching the order used in initData.
        int id = v.getId();
        if (id == R.id.tv_no_notify) {
            setPriPush(v, 0);
        } else if (id == R.id.tv_move_notify) {
            setPriPush(v, 1);
        } else if (id == R.id.tv_stay_notify) {
            setPriPush(v, 2);
        } else if (id == R.id.tv_long_time_stay_notify) {
            setPriPush(v, 3);
        }
    }
}
