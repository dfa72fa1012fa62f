/*
 * Shares the device passed as a serialized CameraDevice2 under "intent_bean" with the account the
 * user types, and closes when that succeeds. Commit trims the input, ignores an empty account,
 * shows the loading state and calls addDeviceShare. The response goes through notifyResult, whose
 * result type decides the toast and whether the page finishes. The other button forwards the same
 * device to FamilyListActivity.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.databinding.ActivityShareDeviceBinding;
import com.bravavik.common.widget.CommonNavBar;
import com.norbenia.projectframe.Cfg;

/**
 * Shares a device ("intent_bean") with the account typed in; "other ways" opens the device's
 * share list (sharing by QR code, the users it is shared with).
 */
public class ShareDeviceActivity extends BaseActivity {

    private static final String TAG = ShareDeviceActivity.class.getSimpleName();
    private ActivityShareDeviceBinding binding;
    private CameraDevice2 camera;

    @Override
    protected ViewBinding setContentByViewBinding() {
        binding = ActivityShareDeviceBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void initView() {
        binding.CommonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back, "", getString(R.string.global_share));
        binding.CommonNavBar.setOnNavBarClick(button -> {
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }
        });
        binding.btShareCommit.setOnClickListener(this);
        binding.btShareOther.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        if (camera == null) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_share_commit) {
            // A null Editable counts as empty, and surrounding spaces are trimmed: "  ab12 " sends
            // "ab12", while "   " returns early without showing loading.
            String account = binding.etShareDeviceUserId.getText() == null ? "" : binding.etShareDeviceUserId.getText().toString().trim();
            if (TextUtils.isEmpty(account)) {
                return;
            }
            showLoading();
            // hideLoading runs only inside the result callback, so the loading state lasts until
            // notifyResult reports; the result message is shown as a toast for success and failure
            // alike.
            ApiClient.getInstance().addDeviceShare(TAG, camera.getCameraId(), account, null, 1,
                    entity -> ApiClient.getInstance().notifyResult(entity, type -> {
                        hideLoading();
                        toast(type.getMessage());
                        // Only success closes the page; after a failure the page stays open, so
                        // the account can be edited and sent again.
                        if (type == Cfg.OperationResultType.SUCCESS) {
                            finish();
                        }
                    }));
        } else if (v.getId() == R.id.bt_share_other) {
            Intent intent = new Intent(this, FamilyListActivity.class);
            intent.putExtra("intent_bean", camera);
            startActivity(intent);
        }
    }
}
