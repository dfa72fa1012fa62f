/*
 * Shows and saves one family member of a lock. initData reads the lock from "intent_bean" and
 * picks the device id: the "device_id" extra if present, otherwise the lock's own or child id.
 * When "ITEM" is present, it also fills in the lock user id, nickname, push switch and portrait.
 * The nickname is edited in a dialog and only held on screen. save then sends it, with the push
 * switch as "1" or "0", through updateLockUser. The password row opens AddOpenLockStyleActivity
 * for the same lock user, and a successful save returns RESULT_OK.
 */
package com.bravavik.common.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;

import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.databinding.ActivityAddMemberBinding;
import com.bravavik.common.utils.ImageLoader;
import com.bravavik.common.widget.CommonNavBar;
import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.ResultUtils;

import java.util.Map;

/**
 * A lock's family member: a new one ("ACTION_TYPE" 0 administrator, 1 ordinary user) or the one
 * in "ITEM" (its lock user id, nickname, picture and call push). The nickname and push are saved
 * to the server; a way of opening (password) is enrolled on the lock by AddOpenLockStyleActivity.
 */
public class AddMemberActivity extends BaseActivity {

    /**
     * Request tag passed to ApiClient with the update call.
     */
    private static final String TAG = AddMemberActivity.class.getSimpleName();
    protected ActivityAddMemberBinding binding;
    protected CameraDevice2 camera;
    protected String deviceId;
    private int actionType;
    /**
     * Both stay empty for a new member; an empty lock user id keeps the password row hidden below.
     */
    private String lockUserId = "";
    private String nickname = "";

    @Override
    protected ViewBinding setContentByViewBinding() {
        binding = ActivityAddMemberBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void initView() {
        binding.navBar.setWhiteIcon(R.drawable.select_btn_nav_back, getString(R.string.global_save), getString(R.string.global_family_member));
        // Back closes without saving; the right-hand text is the only way to send the edits.
        binding.navBar.setOnNavBarClick(button -> {
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            } else if (button == CommonNavBar.NavBarButton.RIGHT_TEXT) {
                save();
            }
        });
        binding.evNickName.setOnClickListener(this);
        binding.evPassword.setOnClickListener(this);
        // The delete button and the list in this layout are hidden for every member shown here.
        binding.tvDelMember.setVisibility(View.GONE);
        binding.recycleView.setVisibility(View.GONE);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initData() {
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        // With no lock there is nothing to edit, and the return stops the lines below from using a
        // null camera.
        if (camera == null) {
            finish();
            return;
        }
        // Without a "device_id" extra, the lock's getDeviceOrChildId is the id every request uses.
        deviceId = getIntent().hasExtra("device_id") ? getIntent().getStringExtra("device_id") : camera.getDeviceOrChildId();
        actionType = getIntent().getIntExtra("ACTION_TYPE", 0);
        // An absent ACTION_TYPE defaults to 0, the administrator label; any non-zero value shows
        // the ordinary user label.
        binding.tvStyleName.setText(getString(actionType == 0 ? R.string.family_admin_user : R.string.family_normal_user));
        Map<String, Object> item = (Map<String, Object>) getIntent().getSerializableExtra("ITEM");
        if (item != null) {
            lockUserId = ResultUtils.getStringFromResult(item, "lock_inside_user_id");
            nickname = ResultUtils.getStringFromResult(item, "nickname");
            // The push switch is on only when open_push is exactly "1"; any other value, or none,
            // leaves it off.
            binding.evMsgNotify.setSwitchChecked("1".equals(ResultUtils.getStringFromResult(item, "open_push")));
            ImageLoader.loadPortrait(binding.ivPhoto, ResultUtils.getStringFromResult(item, "profile"));
        }
        binding.evUserId.setRightMoreText(lockUserId);
        binding.evNickName.setRightMoreText(nickname);
        // A member with no lock user id yet cannot have a way of opening enrolled, so the row
        // stays hidden.
        binding.evPassword.setVisibility(TextUtils.isEmpty(lockUserId) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ev_nick_name) {
            EditText input = new EditText(this);
            input.setText(nickname);
            input.setHint(R.string.hint_input_nickname);
            new AlertDialog.Builder(this).setView(input)
                    .setNegativeButton(R.string.global_cancel, null)
                    .setPositiveButton(R.string.global_confirm, (dialog, which) -> {
                        // The nickname is trimmed and only shown here; cancel keeps the old value,
                        // and nothing reaches the server until save.
                        nickname = input.getText().toString().trim();
                        binding.evNickName.setRightMoreText(nickname);
                    }).show();
        } else if (v.getId() == R.id.ev_password) {
            Intent intent = new Intent(this, AddOpenLockStyleActivity.class);
            intent.putExtra("intent_bean", camera);
            // ACTION_TYPE 1, with this member's lock user id, is what the enrolling screen
            // receives for this member.
            intent.putExtra("ACTION_TYPE", 1);
            intent.putExtra("LOCK_USER_ID", lockUserId);
            startActivity(intent);
        }
    }

    private void save() {
        // An empty nickname, including one that was only spaces before trimming, stops the save
        // with a hint toast.
        if (TextUtils.isEmpty(nickname)) {
            toast(getString(R.string.hint_input_nickname));
            return;
        }
        showLoading();
        // The null arguments are fields this screen does not change. The result message is toasted
        // either way, and only success returns RESULT_OK and closes.
        ApiClient.getInstance().updateLockUser(TAG, deviceId, lockUserId, nickname, null, null,
                binding.evMsgNotify.getSwitchChecked() ? "1" : "0", null, null, null,
                entity -> ApiClient.getInstance().notifyResult(entity, type -> {
                    hideLoading();
                    toast(type.getMessage());
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }));
    }
}
