/*
 * Shows and changes three switches for one device: the prevent_wreck switch, its sound switch and
 * the break_push message switch. On start getDeviceStatus asks the device for both prevent_wreck
 * fields and, once that reply has been handled, getCameraInfo fetches break_push from the lock
 * detail. Changes to the two prevent_wreck fields go through updateDeviceData, and break_push goes
 * through setDeviceKeyValue. The ll_burglar_proof section is measured once after layout, hidden,
 * and then opened or closed with a height animation whenever the prevent_wreck switch is on or
 * off.
 */
package com.bravavik.common.ui.activity;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

public class BurglarProofNotifyActivity extends BaseActivity implements EntryView.SwitchCheckListener {

    private static final String TAG = BurglarProofNotifyActivity.class.getSimpleName();
    private CameraDevice2 camera;
    private EntryView evBurglarProof;
    /**
     * Full height of the ll_burglar_proof section, measured in initLinearLayout and used as the
     * open height of its animation.
     */
    private int mBurglarProofLayoutHeight;

    /**
     * Animates the view's layout height between the two values over 300 ms, for example from 0 to
     * 240 px when opening. The view is made visible first so the growth can be seen, and it stays
     * visible after closing at height 0.
     */
    private void createValueAnimator(View view, int offsetHeight, int targetHeight) {
        view.setVisibility(View.VISIBLE);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(offsetHeight, targetHeight);
        valueAnimator.addUpdateListener(animation -> {
            float animatorValue = (float) animation.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = (int) animatorValue;
            view.setLayoutParams(layoutParams);
        });
        valueAnimator.setDuration(300);
        valueAnimator.start();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected int setContentById() {
        return R.layout.activity_burglar_proof_notify;
    }

    @Override
    protected void setContentViewAfter() {
        super.setContentViewAfter();
        // The camera is read from the intent here because every request below uses its id.
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
    }

    @Override
    protected void initData() {
        getDeviceStatus();
    }

    private void getCameraInfo() {
        showLoading();
        ApiClient.getInstance().getLockDetail(TAG, camera.getCameraId(), response -> ApiClient.getInstance().notifyResult(response, type -> {
            hideLoading();
            if (type == Cfg.OperationResultType.SUCCESS) {
                // break_push equal to 1 means on; any other value shows the switch off.
                int pushAlarm = ResultUtils.getIntFromResult(response.getResultMap(), "break_push");
                EntryView deviceMsg = (EntryView) viewUtils.getView(R.id.ev_burglar_proof_msg);
                deviceMsg.setSwitchChecked(1 == pushAlarm);
            } else {
                toast(type.getMessage());
            }
        }));
    }

    private void getDeviceStatus() {
        showLoading();
        String command;
        // The command format depends on isNewPactVersion; both forms ask for the same two fields.
        if (camera.isNewPactVersion()) {
            command = CommandBuilder.buildSubDeviceKeys("", new String[]{"prevent_wreck_switch", "prevent_wreck_sound_switch"});
        } else {
            command = CommandBuilder.buildGetSimpleFields("prevent_wreck_switch", "prevent_wreck_sound_switch");
        }
        ApiClient.getInstance().setDeviceData(TAG, camera.getCameraId(), command, response -> {
            ApiClient.getInstance().notifyResult(response, type -> {
                hideLoading();
                if (type == Cfg.OperationResultType.SUCCESS) {
                    int burglarProof = ResultUtils.getIntFromResult(response.getResultMap(), "prevent_wreck_switch");
                    evBurglarProof.setSwitchChecked(1 == burglarProof);
                    // The section under the prevent_wreck switch is opened only when the device
                    // reports the switch on; otherwise it stays hidden from initLinearLayout.
                    if (1 == burglarProof) {
                        open2CloseAnimator(true, (ViewGroup) viewUtils.getView(R.id.ll_burglar_proof), mBurglarProofLayoutHeight);
                    }
                    int alarmVoice = ResultUtils.getIntFromResult(response.getResultMap(), "prevent_wreck_sound_switch");
                    EntryView evAlarmVoice = (EntryView) viewUtils.getView(R.id.ev_burglar_proof_voice);
                    evAlarmVoice.setSwitchChecked(1 == alarmVoice);
                } else {
                    toast(type.getMessage());
                }
            });
            // Runs once the status reply has been handled, whatever its result, so the two
            // requests go out one after the other.
            getCameraInfo();
        });
    }

    private void initLinearLayout() {
        LinearLayout burglarProofLayout = (LinearLayout) viewUtils.getView(R.id.ll_burglar_proof);
        // Posting waits until the layout has been measured, so getHeight returns the real height
        // before the section is hidden.
        burglarProofLayout.post(() -> {
            mBurglarProofLayoutHeight = burglarProofLayout.getHeight();
            burglarProofLayout.setVisibility(View.GONE);
        });
    }

    @Override
    protected void initView() {
        CommonNavBar navBar = (CommonNavBar) viewUtils.getView(R.id.navBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, 0, getString(R.string.doorbell_burglar_proof));
        navBar.setOnNavBarClick(type -> {
            if (type == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }
        });
        evBurglarProof = (EntryView) viewUtils.getView(R.id.ev_burglar_proof);
        evBurglarProof.setSwitchCheckListener(this);
        EntryView evAlarmVoice = (EntryView) viewUtils.getView(R.id.ev_burglar_proof_voice);
        evAlarmVoice.setSwitchCheckListener(this);
        EntryView deviceMsg = (EntryView) viewUtils.getView(R.id.ev_burglar_proof_msg);
        deviceMsg.setSwitchCheckListener(this);
        initLinearLayout();
    }

    @Override
    public void onCheckedChanged(View v, boolean isChecked) {
        // Each switch maps to its own key, and the checked state is sent as 1 or 0.
        if (v.getId() == R.id.ev_burglar_proof) {
            setDeviceStatus(v, "prevent_wreck_switch", isChecked ? 1 : 0);
        }
        if (v.getId() == R.id.ev_burglar_proof_voice) {
            setDeviceStatus(v, "prevent_wreck_sound_switch", isChecked ? 1 : 0);
        } else if (v.getId() == R.id.ev_burglar_proof_msg) {
            setLockInfo((EntryView) v, "break_push", isChecked ? 1 : 0);
        }
    }

    private void open2CloseAnimator(boolean open, ViewGroup viewGroup, int height) {
        if (open) {
            createValueAnimator(viewGroup, 0, height);
        } else {
            createValueAnimator(viewGroup, height, 0);
        }
    }

    /**
     * Writes one prevent_wreck field in the format the device's version expects. The switch is set
     * to the requested state only once the server reports success.
     */
    private void setDeviceStatus(View view, String keyValue, int status) {
        String command;
        if (camera.isNewPactVersion()) {
            command = CommandBuilder.buildMap(new String[]{keyValue}, status);
        } else {
            command = CommandBuilder.buildSimpleField(keyValue, status);
        }
        showLoading();
        ApiClient.getInstance().updateDeviceData(TAG, camera.getCameraId(), command, response -> {
            ApiClient.getInstance().notifyResult(response, type -> {
                hideLoading();
                if (type == Cfg.OperationResultType.SUCCESS) {
                    EntryView entryView = (EntryView) view;
                    entryView.setSwitchChecked(1 == status);
                    if ("prevent_wreck_switch".equals(keyValue)) {
                        // Turning the prevent_wreck switch off also sends break_push as 0, so the
                        // message switch is turned off with it.
                        if (status == 0) {
                            EntryView deviceMsg = (EntryView) viewUtils.getView(R.id.ev_burglar_proof_msg);
                            setLockInfo(deviceMsg, "break_push", 0);
                        }
                        open2CloseAnimator(1 == status, (ViewGroup) viewUtils.getView(R.id.ll_burglar_proof), mBurglarProofLayoutHeight);
                    }
                } else {
                    toast(type.getMessage());
                }
            });
        });
    }

    /**
     * Writes a single key through setDeviceKeyValue and sets the switch to match only on success;
     * a failure shows the server's message as a toast.
     */
    private void setLockInfo(EntryView entryView, String key, int status) {
        showLoading();
        ApiClient.getInstance().setDeviceKeyValue(TAG, camera.getCameraId(), key, status, response -> {
            ApiClient.getInstance().notifyResult(response, type -> {
                hideLoading();
                if (type == Cfg.OperationResultType.SUCCESS) {
                    entryView.setSwitchChecked(1 == status);
                } else {
                    toast(type.getMessage());
                }
            });
        });
    }
}
