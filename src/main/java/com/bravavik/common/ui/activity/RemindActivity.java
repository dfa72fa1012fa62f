/*
 * Lets the user pick a reminder option for a device and save it, with the value handled
 * differently for camera and non-camera devices. setContentViewBefore reads the device and its
 * current setting from the intent, then initView builds the nav bar and the list. The adapter
 * reports picks through setSelectedRemind into index, and the Save button sends index to the
 * server, closing the screen on success. Camera devices store the setting one higher than the list
 * value, so it is shifted down when shown and up when saved.
 */
package com.bravavik.common.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenia.projectframe.Cfg;
import com.bravavik.common.R;
import com.bravavik.common.adapter.RemindAdapter;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.utils.AppConstants;
import com.bravavik.common.widget.CommonNavBar;

import java.util.List;

/**
 * 提醒
 *
 */
public class RemindActivity extends BaseActivity implements RemindAdapter.OnSelectedRemindListener {


    private static final String TAG = RemindActivity.class.getSimpleName();
    private RecyclerView recycler_view;
    private final int[] remindDates = AppConstants.REMIND_OPTION_IDS;
    /**
     * Last value reported by the adapter; it stays 0 until the user picks something, so saving
     * without a pick sends 0, or 1 for a camera.
     */
    private int index;
    private CameraDevice2 camera;
    /**
     * Current setting from the "call_push" extra, 0 when the extra is absent.
     */
    private int callPush;

    private void initAdapter() {
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        // For cameras, a callPush of 2 preselects list value 1; other devices use callPush as it
        // is.
        if (DeviceType.isCameraDevice(camera.getDeviceType())) {
            recycler_view.setAdapter(new RemindAdapter(this, remindDates, callPush - 1));
        } else {
            recycler_view.setAdapter(new RemindAdapter(this, remindDates, callPush));
        }
    }

    private void initNavBar() {
        CommonNavBar navBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, getString(R.string.global_save), getString(R.string.message_remind_setting));
        navBar.setOnNavBarClick(v -> {
            if (v == CommonNavBar.NavBarButton.LEFT_FIRST) {//返回
                finish();
            } else if (v == CommonNavBar.NavBarButton.RIGHT_TEXT) {
                if (DeviceType.isCameraDevice(camera.getDeviceType())) {
                    // Undoes the shift made in initAdapter: list value 1 is saved as 2.
                    setCameraCall(index + 1);
                } else {
                    setLockCall(index);
                }
            }
        });
    }

    private void setCameraCall(int index) {
        showLoading();
        // The loading indicator stays until the server answers; the screen closes only on SUCCESS,
        // otherwise the message is shown and the user can save again.
        ApiClient.getInstance().updateEmergencyCall(TAG, camera.getCameraId(), null, index, entity -> ApiClient.getInstance().notifyResult(entity, ot -> {
            hideLoading();
            toast(ot.getMessage());
            if (ot == Cfg.OperationResultType.SUCCESS) {
                finish();
            }
        }));
    }

    private void setLockCall(int index) {
        showLoading();
        // Non-camera devices save the value under the device's "bell_push" key.
        ApiClient.getInstance().setDeviceKeyValue(TAG, camera.getCameraId(), "bell_push", index, entity -> ApiClient.getInstance().notifyResult(entity, ot -> {
            hideLoading();
            toast(ot.getMessage());
            if (ot == Cfg.OperationResultType.SUCCESS) {
                finish();
            }
        }));

    }

    @Override
    protected void initData() {
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_remind;
    }


    @Override
    protected void initView() {
        initNavBar();
        recycler_view = (RecyclerView) viewUtils.getView(R.id.recycler_view);
        initAdapter();
    }

    @Override
    protected void setContentViewBefore() {
        super.setContentViewBefore();
        // Read before the content view is set because initAdapter and the nav bar handlers both
        // need camera and callPush.
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        callPush = getIntent().getIntExtra("call_push",0);
    }

    @Override
    public void onClick(View view) {

    }


    @Override
    public void setSelectedRemind(List<Integer> integers) {
        // Only the last entry is kept, so with several selections the final one wins; an empty
        // list leaves the previous index untouched.
        if (integers.size() > 0) {
            for (int i = 0; i < integers.size(); i++) {
                index = integers.get(i);
            }
        }
    }
}
