/*
 * Names a way of opening that was just enrolled for a lock user. initData only reads the extras.
 * save sends the trimmed name through updateLockUser, together with the lock's device or child id,
 * the lock user id, ACTION_TYPE as a string and the style id. The member fields are left null. The
 * server message is always toasted, and only success returns RESULT_OK and closes the screen.
 */
package com.bravavik.common.ui.activity;

import android.text.TextUtils;

import androidx.viewbinding.ViewBinding;

import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.databinding.ActivityAddNameBinding;
import com.bravavik.common.widget.CommonNavBar;
import com.norbenia.projectframe.Cfg;

/**
 * Names the way of opening a lock user just enrolled (a password, fingerprint or card: extras
 * "ACTION_TYPE" 1, 2, 3, "STYLE_TYPE_ID" its id, "user_id" the lock user, "intent_bean" the lock).
 */
public class AddNameActivity extends BaseActivity {

    private static final String TAG = AddNameActivity.class.getSimpleName();
    private ActivityAddNameBinding binding;
    private CameraDevice2 camera;
    private int actionType;
    private String userId;
    private String styleTypeId;

    @Override
    protected ViewBinding setContentByViewBinding() {
        binding = ActivityAddNameBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void initView() {
        binding.CommonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back, getString(R.string.global_save), getString(R.string.global_name));
        binding.CommonNavBar.setOnNavBarClick(button -> {
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            } else if (button == CommonNavBar.NavBarButton.RIGHT_TEXT) {
                save();
            }
        });
    }

    @Override
    protected void initData() {
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        // An absent ACTION_TYPE defaults to 1.
        actionType = getIntent().getIntExtra("ACTION_TYPE", 1);
        userId = getIntent().getStringExtra("user_id");
        styleTypeId = getIntent().getStringExtra("STYLE_TYPE_ID");
    }

    private void save() {
        // A missing text is treated as an empty name rather than failing.
        String name = binding.etName.getText() == null ? "" : binding.etName.getText().toString().trim();
        // An empty name or a missing lock ends the save silently, with no request and no toast.
        if (TextUtils.isEmpty(name) || camera == null) {
            return;
        }
        showLoading();
        // The kind is sent as text, for example ACTION_TYPE 2 becomes "2", next to the style id
        // and the new name.
        ApiClient.getInstance().updateLockUser(TAG, camera.getDeviceOrChildId(), userId, null, null, null, null,
                String.valueOf(actionType), styleTypeId, name, entity -> ApiClient.getInstance().notifyResult(entity, type -> {
                    hideLoading();
                    toast(type.getMessage());
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }));
    }
}
