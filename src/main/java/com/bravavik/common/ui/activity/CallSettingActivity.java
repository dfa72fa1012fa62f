/*
 * Shows the call settings of one device. An entry row holds the signed-in user's nickname, phone
 * and portrait, and a list of the device's lock users is loaded through CallAdapter. Each onStart
 * fetches the current push setting, from camera info for camera devices or from lock detail
 * otherwise, and shows it as text in that row. Tapping the row opens RemindActivity with that
 * value, and when it returns RESULT_OK the list is refreshed.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import request.ListRequestParam;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.base.ProjectContext;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.CallAdapter;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.utils.ImageLoader;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EmptyLayout;
import com.bravavik.common.widget.EntryView;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

public class CallSettingActivity extends BaseActivity {

    /**
     * Request code for RemindActivity; onActivityResult refreshes the list only for this code
     * together with RESULT_OK.
     */
    private final static int SELECTED_SCENE = 1000;
    private final String TAG = CallSettingActivity.class.getSimpleName();
    
    private EntryView evAdmin;
    private CameraDevice2 camera;
    private UniversalRVWithPullToRefresh universalListView;
    /**
     * Last push value from the server, passed to RemindActivity. Its scale depends on the source:
     * camera call_push uses 1, 2 and other values, while lock bell_push uses 0, 1 and other
     * values.
     */
    private int callPush;

    @Override
    protected int setContentById() {
        return R.layout.activity_doorbell;
    }

    @Override
    protected void setContentViewBefore() {
        super.setContentViewBefore();
        // The device comes from the intent_bean extra, and every request in this screen uses its
        // id.
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
    }

    @Override
    protected void initData() {
        String profile = ProjectContext.sharedPreferUtils.getString("profile");
		if (!StringUtils.isEmpty(profile)) {
            // The portrait is loaded only when a profile value is stored; otherwise the row keeps
            // its default icon.
            ImageLoader.loadPortrait(evAdmin.getIvLeftIcon(), profile);
		}
        initRv();
    }

    @Override
    protected void initView() {
        CommonNavBar navBar = viewUtils.getView(R.id.CommonNavBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, null, getString(R.string.setting_device_func_call_setting));
        navBar.setOnNavBarClick(type -> {
            if (type == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }
        });
        evAdmin = viewUtils.getView(R.id.ev_remind);
        evAdmin.setDoubleLayerTexts(ProjectContext.sharedPreferUtils.getString("nickname"),
                ProjectContext.sharedPreferUtils.getString("tel"));
        evAdmin.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // universalListView stays null until initRv runs, so a result that arrives before then is
        // ignored instead of dereferencing null.
        if (resultCode == RESULT_OK && requestCode == SELECTED_SCENE && universalListView != null) {
            universalListView.setRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ev_remind) {
            Intent intent = new Intent(this, RemindActivity.class);
            intent.putExtra("intent_bean", camera);
            intent.putExtra("call_push", callPush);
            startActivityForResult(intent, SELECTED_SCENE);
        }
    }

    private void initRv() {
        showLoading();
        universalListView = (UniversalRVWithPullToRefresh) viewUtils.getView(R.id.recycle_list);

        ListRequestParam requestParam = new ListRequestParam();
        requestParam.setEmptyType(EmptyLayout.EmptyType.NO_RECORD);
        requestParam.setUrl(ApiClient.getInstance().getFullUrl(ApiClient.getInstance().userListUrl));
        // The list request asks for the lock users of this device's id, and the items are read
        // from the response's data key.
        requestParam.setParams(ApiClient.getInstance().buildLockUserParams(camera.getCameraId(), null));
        requestParam.setDataKey("data");
        requestParam.setTag(TAG);
        // Pull to refresh is off, so the list reloads only through setRefresh after RemindActivity
        // returns.
        requestParam.setRefreshable(false);
        // Hides the loading indicator shown at the start of initRv once the list request answers.
        requestParam.setListener(entity -> hideLoading());

        CallAdapter adapter = new CallAdapter(this, camera);
        universalListView.loadData(requestParam, adapter);
    }

    private void getCameraInfo() {
        showLoading();
        ApiClient.getInstance().getCameraInfo(TAG, camera.getCameraId(), entity -> ApiClient.getInstance().handleResult(entity, type -> {
            hideLoading();
            if (type == Cfg.OperationResultType.SUCCESS) {
                // For cameras a missing call_push defaults to 1, shown as not notify; 2 means
                // message notification, and any other value means phone call.
                callPush = ResultUtils.getIntFromResult(entity.getResultMap(), "call_push", 1);
                if (callPush == 1) evAdmin.setRightMoreText(getString(R.string.device_not_notify));
                else if (callPush == 2) evAdmin.setRightMoreText(getString(R.string.device_doorbell_receive_msg_notify));
                else evAdmin.setRightMoreText(getString(R.string.device_doorbell_receive_phone_call));
            } else {
                toast(type.getMessage());
            }
        }));
    }

    private void getLockInfo() {
        showLoading();
        ApiClient.getInstance().getLockDetail(TAG, camera.getCameraId(), entity -> ApiClient.getInstance().handleResult(entity, type -> {
            hideLoading();
            if (type == Cfg.OperationResultType.SUCCESS) {
                // For locks bell_push defaults to 0, shown as not notify; for example, 1 shows
                // message notification and any other value shows phone call.
                callPush = ResultUtils.getIntFromResult(entity.getResultMap(), "bell_push", 0);
                if (callPush == 0) evAdmin.setRightMoreText(getString(R.string.device_not_notify));
                else if (callPush == 1) evAdmin.setRightMoreText(getString(R.string.device_doorbell_receive_msg_notify));
                else evAdmin.setRightMoreText(getString(R.string.device_doorbell_receive_phone_call));
            } else {
                toast(type.getMessage());
            }
        }));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, so coming back from RemindActivity fetches the value again and
        // updates the row text.
        if (DeviceType.isCameraDevice(camera.getDeviceType())) {
            getCameraInfo();
        } else {
            getLockInfo();
        }
    }

}
