/*
 * Asks a lock device to start adding a credential (password, fingerprint or door card) for one
 * lock user, then waits for the lock to confirm through a push notification. initView reads the
 * device, lock user id and action type from the intent, registers the notify listener and sets the
 * matching title, picture and tip. initData sends the add command through ApiClient. When an
 * UPDATEUSER message with update_type "1" arrives, a success popup is shown, AddNameActivity is
 * opened with the new type_id, and this screen finishes.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.view.View;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.JsonUtils;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.service.NotifyService;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.utils.PopupUtils;
import com.bravavik.common.widget.CommonNavBar;

import java.util.Map;

import org.json.JSONException;

/** 开锁方式选择添加界面 */
public class AddOpenLockStyleActivity extends BaseActivity {

    private static final String TAG = AddOpenLockStyleActivity.class.getSimpleName();
    private CameraDevice2 camera;
    private CommonNavBar navBar;
    private String lockUserId;
    private int actionType;

    /**
     * Kept in a field so the exact object passed to addNotifyListener can be handed to
     * removeNotifyListener in onDestroy; a method reference evaluated again need not be the same
     * object.
     */
    private final NotifyService.MessageListener notifyListener = this::onNotifyMsg;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseContext.instance.removeNotifyListener(notifyListener);
    }

    @Override
    protected void initView() {
        // setDeviceStatus dereferences camera with no null check, so "intent_bean" must carry a
        // CameraDevice2.
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        lockUserId = getIntent().getStringExtra("LOCK_USER_ID");
        BaseContext.instance.addNotifyListener(notifyListener);
        // 1 is password, 2 fingerprint and 3 door card. The default 0, or any other value, matches
        // none of the branches below, so the title, picture and tip keep their layout defaults.
        actionType = getIntent().getIntExtra("ACTION_TYPE", 0);

        navBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        navBar.setOnNavBarClick((type) -> {
            if (type == CommonNavBar.NavBarButton.LEFT_FIRST) finish();
        });

        if (2 == actionType) {
            navBar.setWhiteIcon(R.drawable.select_btn_nav_back, 0, getString(R.string.lock_add_fingerprint));
            viewUtils.setImageResource(R.id.iv_style, R.drawable.add_icon_fingerprint);
            viewUtils.setText(R.id.tv_style_tips, R.string.lock_add_fingerprint_tip);
        } else if (1 == actionType) {
            navBar.setWhiteIcon(R.drawable.select_btn_nav_back, 0, getString(R.string.lock_add_pwd));
            viewUtils.setImageResource(R.id.iv_style, R.drawable.add_icon_password);
            viewUtils.setText(R.id.tv_style_tips, R.string.lock_add_pwd_tip);
        } else if (3 == actionType) {
            navBar.setWhiteIcon(R.drawable.select_btn_nav_back, 0, getString(R.string.lock_add_door_card));
            viewUtils.setImageResource(R.id.iv_style, R.drawable.add_icon_card);
            viewUtils.setText(R.id.tv_style_tips, R.string.lock_add_door_card_tip);
        }
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_open_lock_style;
    }

    @Override
    protected void initData() {
        viewUtils.setOnClickListener(R.id.iv_style, this);

        setDeviceStatus();
    }

    /**
     * add_type is the action type as text, so fingerprint sends "2". Devices on the new protocol
     * get only the field map; others get the same fields wrapped with the SET_LOCK_USER_INFO_ADD
     * action name. The loading indicator is hidden on every result, and only a failure shows a
     * toast. On success the screen stays open until the confirming notification arrives.
     */
    public void setDeviceStatus() {
        showLoading();
        String cmd;
        if (camera.isNewPactVersion()) {
            cmd = CommandBuilder.buildMap(new String[]{"user_num", "add_type"}, lockUserId, String.valueOf(actionType));
        } else {
            cmd = CommandBuilder.buildActionFields("SET_LOCK_USER_INFO_ADD", new String[]{"user_num", "add_type"}, lockUserId, String.valueOf(actionType));
        }
        ApiClient.getInstance().updateDeviceData(TAG, camera.getCameraId(), cmd,
            (result) -> ApiClient.getInstance().checkResult(result, (type) -> {
                hideLoading();
                if (type != Cfg.OperationResultType.SUCCESS) {
                    ToastUtils.getInstance().showOneToast(type.getMessage());
                }
            }));
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Only messages whose "type" is UPDATEUSER and whose "data" map is non-empty go on to
     * notifyData. Malformed JSON is printed and otherwise ignored.
     */
    private void onNotifyMsg(String msg) {
        LogAppUtils.logD(TAG, "msg: " + msg);
        try {
            Map resultMap = JsonUtils.jsonToMap(msg);
            if ("UPDATEUSER".equals(resultMap.get("type"))) {
                Map data = (Map) resultMap.get("data");
                if (data != null && !data.isEmpty()) {
                    notifyData(data);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * update_type must equal the string "1"; a numeric 1 in the map would not match. The popup
     * label maps action 1 to password and 2 to fingerprint, and anything else to door card.
     */
    private void notifyData(Map<String, Object> data) {
        Object update_type = data.get("update_type");
        if ("1".equals(update_type)) runOnUiThread(() -> {
            String temp;
            if (1 == actionType) {
                temp = getString(R.string.global_password);
            } else if (2 == actionType) {
                temp = getString(R.string.global_fingerprint);
            } else {
                temp = getString(R.string.global_door_card);
            }
            PopupUtils.showIconTip(this, R.drawable.pop_icon_success, getString(R.string.lock_write_user_success, temp));
        });
        // The lock user id is passed on under "user_id", and type_id comes from the notification
        // data. finish() removes this screen, so Back from the naming screen does not return here.
        if ("1".equals(update_type)) {
            Intent intent = new Intent(this, AddNameActivity.class);
            intent.putExtra("intent_bean", camera);
            intent.putExtra("ACTION_TYPE", actionType);
            intent.putExtra("user_id", lockUserId);
            intent.putExtra("STYLE_TYPE_ID", ResultUtils.getStringFromResult(data, "type_id"));
            startActivity(intent);
            finish();
        }
    }
}
