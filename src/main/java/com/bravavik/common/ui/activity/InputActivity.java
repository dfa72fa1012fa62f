/*
 * Collects an emergency phone number for a lock and saves it on the server before returning it to
 * the caller. Save rejects empty input with a toast; otherwise setLockInfo sends the text under
 * the key "emergency_tel". On success the screen finishes with RESULT_OK and the number in the
 * "MOBILE" extra; on failure it stays open and shows the server message.
 */
package com.bravavik.common.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.widget.CommonNavBar;

public class InputActivity extends BaseActivity {
    private static final String TAG = InputActivity.class.getSimpleName();
    private CommonNavBar navBar;
    private CameraDevice2 mCamera;

    @Override
    protected int setContentById() {
        return R.layout.activity_input;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mCamera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");

        navBar = viewUtils.getView(R.id.CommonNavBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, getString(R.string.global_save), getString(R.string.lock_emergency_contact_phone));

        navBar.setOnNavBarClick(navBarButton -> {
            if (navBarButton == CommonNavBar.NavBarButton.LEFT_FIRST) {
                // Backing out also reports success, but with no data.
                setResult(RESULT_OK);
                finish();
            } else if (navBarButton == CommonNavBar.NavBarButton.RIGHT_TEXT) {
                String s = viewUtils.getText(R.id.et_input).toString();
                // Only emptiness is checked; the text is sent as typed, with no trimming or format
                // check.
                if (StringUtils.isEmpty(s)) {
                    toast(R.string.lock_hint_enter_emergency_phone);
                    return;
                }

                setLockInfo("emergency_tel",s);
            }



        });

        viewUtils.setHint(R.id.et_input, getString(R.string.lock_hint_enter_emergency_phone));

    }

    @Override
    public void onClick(View view) {

    }

    private void setLockInfo(String key, String value) {
        showLoading();
        // The value is written to the child device id when the camera has one, and otherwise to
        // the camera id. For example, an empty child id sends the request to getCameraId().
        ApiClient.getInstance().setDeviceKeyValue(InputActivity.TAG, TextUtils.isEmpty(mCamera.getChildDeviceId())?mCamera.getCameraId():mCamera.getChildDeviceId(), key, value, entity -> ApiClient.getInstance().notifyResult(entity, type -> {
            hideLoading();
            if (type == Cfg.OperationResultType.SUCCESS) {
                Intent intent = new Intent();
                intent.putExtra("MOBILE", value);
                // The caller reads the saved number back from the "MOBILE" extra.
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                toast(type.getMessage());
            }

        }));
    }
}
