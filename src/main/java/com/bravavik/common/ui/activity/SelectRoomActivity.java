/*
 * Lets the user pick a room (group) for the camera passed in the "intent_bean" extra and saves
 * that choice on the server. initView reads the camera and wires the nav bar. initData then builds
 * a list request for the default home's groups and loads it into the recycler view, with the
 * adapter preselected on the camera's current group. The save button sends the adapter's selected
 * group id as "group_id". On success it returns that id to the caller as "selected_room_id".
 * initRv dereferences mCamera, so initView must have set it before initData runs.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import request.ListRequestParam;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.bravavik.common.R;
import com.bravavik.common.adapter.SelectedRoomAdapter;
import com.bravavik.common.adapter.SelectedRoomAdapter.SelectedRoomListener;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.SessionController;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EmptyLayout;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

import java.util.Map;

public class SelectRoomActivity extends BaseActivity implements SelectedRoomListener {

    private final static String TAG = SelectRoomActivity.class.getSimpleName();

    private CommonNavBar navBar;
    private SelectedRoomAdapter adapter;
    private UniversalRVWithPullToRefresh mRecyclerView;
    private ListRequestParam requestParam;
    private CameraDevice2 mCamera;

    @Override
    public void onClick(View view) {

    }

    private void initRv() {
        mRecyclerView = viewUtils.getView(R.id.recycler_view);

        requestParam = new ListRequestParam();
        requestParam.setUrl(ApiClient.getInstance().groupBaseUrl);
        // The only request parameter is home_id, taken from the "default_home_id" preference, so
        // the list shows rooms of the current default home.
        requestParam.setParams(ApiClient.getInstance().buildKeyValueParams("home_id", SessionController.getInstance().getPreferenceString("default_home_id")));
        requestParam.setEmptyType(EmptyLayout.EmptyType.HOME_NO_DEVICE);
        requestParam.setDataKey("data");
        requestParam.setTag(TAG);
        requestParam.setRefreshable(false);//不需要下拉刷新

        String groupId = mCamera.getGroupId();
        // An empty or null group id preselects 0; otherwise the id string is parsed, so "7"
        // preselects group 7.
        adapter = new SelectedRoomAdapter(this, TextUtils.isEmpty(groupId) ? 0 : Integer.parseInt(groupId));
        adapter.setListener(this);
        // Hides the loading indicator started just before loadData. It toasts the message of any
        // non-success outcome; a success result is left to the list view and adapter.
        requestParam.setResultHandler((entity) -> {
            hideLoading();
            ApiClient.getInstance().notifyResult(entity, type -> {
                if (type != Cfg.OperationResultType.SUCCESS) {
                    toast(type.getMessage());
                }
            });
        });

        showLoading();
        mRecyclerView.loadData(requestParam, adapter);
    }

    /**
     * 更换分区
     */
    private void setDeviceInfo(String deviceId, String keys, int values) {
        // Sends values as a string under keys. Loading stays visible until the result arrives. For
        // example, values 5 sends "5", and on success the caller receives "5" as
        // "selected_room_id" before this screen closes; on failure it stays open and shows a
        // toast.
        showLoading();
        ApiClient.getInstance().setDeviceValue(TAG, deviceId, keys, String.valueOf(values), (entity) -> {
            ApiClient.getInstance().notifyResult(entity, type -> {
                hideLoading();
                if (type == Cfg.OperationResultType.SUCCESS) {
                    toast(getString(R.string.global_operate_success));
                    Intent intent = new Intent();
                    intent.putExtra("selected_room_id", String.valueOf(values));
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    toast(type.getMessage());
                }
            });
        });
    }

    @Override
    protected void initData() {
        initRv();
    }

    @Override
    protected void initView() {

        mCamera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        navBar = viewUtils.getView(R.id.CommonNavBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, getString(R.string.global_save),
                getString(R.string.family_current_room));
        navBar.setOnNavBarClick(btn -> {
            if (btn == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            } else if (btn == CommonNavBar.NavBarButton.RIGHT_TEXT) {
                // A camera that has a child device id is updated through that id; otherwise its
                // camera id is used.
                setDeviceInfo(TextUtils.isEmpty(mCamera.getChildDeviceId()) ? mCamera.getCameraId() : mCamera.getChildDeviceId(),
                        "group_id", adapter.getSelGroupId());
            }
        });
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_select_room;
    }

    @Override
    public void onItemClick(View view, Map<String, Object> map, int position) {

    }
}
