/*
 * Lists the users a camera is shared with and lets the owner change each user's permission or stop
 * sharing. initData loads the user list without paging and shows the count, capped at 4, in an arc
 * and an "n/4" label. Tapping a user opens a bottom dialog whose choice either deletes the share
 * or sets a new permission. Both actions call the server and then refresh the list, or close the
 * screen once the last user is removed. clickShareUserId carries the tapped user from the adapter
 * callback to the dialog callback.
 */
package com.bravavik.common.ui.activity;

import android.view.View;

import request.ListRequestParam;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.ShareUserAdapter;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.dialog.IosFunctionBottomDialog;
import com.bravavik.common.widget.ArcProgressView;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EmptyLayout;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShareDetailActivity extends BaseActivity {
    private static final String TAG = ShareDetailActivity.class.getSimpleName();
    private CameraDevice2 mCamera;
    private UniversalRVWithPullToRefresh mUniversalListView;
    private int shareUserCount = 0;
    private boolean isFirst = true;

    @Override
    protected int setContentById() {
        return R.layout.activity_share_detail;
    }

    @Override
    protected void setContentViewAfter() {
        super.setContentViewAfter();
        // initData, the adapter and both server calls read this camera's id or device type.
        mCamera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
    }

    @Override
    protected void initView() {
        CommonNavBar navBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, 0, getString(R.string.setting_device_global_device_share));
        navBar.setBG(R.color.color_ffffff);
        navBar.setOnNavBarClick(tag -> {
            if (tag == CommonNavBar.NavBarButton.LEFT_FIRST) finish();
        });
        apvShareNumber = (ArcProgressView) viewUtils.getView(R.id.apv_share_number);
        // Builds the dialog and its items once; showPermissionDialog relies on both existing.
        initSharePermissionDialog();
        mUniversalListView = (UniversalRVWithPullToRefresh) viewUtils.getView(R.id.rv_share_user_list);
    }

    @Override
    protected void initData() {
        ListRequestParam param = new ListRequestParam();
        param.setTag(TAG);
        param.setEmptyType(EmptyLayout.EmptyType.NO_RECORD);
        param.setUrl(ApiClient.getInstance().replaceHost(ApiClient.getInstance().deviceShareUsersUrl));
        param.setParams(ApiClient.getInstance().buildCameraParams(mCamera.getCameraId(), null));
        param.setListKey("data");
        // The whole list arrives in one response, with no paging.
        param.setLoadMore(false);
        // Runs on each load or refresh, reading the count straight from the response without
        // checking the result type. Example: 6 users set the arc to 4 and the label to "4/4",
        // while 2 users give "2/4".
        param.setOnNetReturnListener(entity -> {
            List<Map<String, Object>> list = ResultUtils.getListFromResult(entity.getResultMap(), "data");
            shareUserCount = list.size();
            if (shareUserCount > 4) shareUserCount = 4;
            apvShareNumber.setProgress(shareUserCount);
            viewUtils.setText(R.id.tv_share_number, shareUserCount + "/" + 4);
        });
        ShareUserAdapter adapter = new ShareUserAdapter(this, mCamera.getDeviceType());
        // A tap stores the user id for the dialog callback and opens the dialog with the user's
        // current permission; delete goes straight to the server.
        adapter.setOnFamilyItemChangeListener(new ShareUserAdapter.ShareUserListener() {
            @Override
            public void onUserClick(String userId, int permission) {
                clickShareUserId = userId;
                showPermissionDialog(permission);
            }

            @Override
            public void onUserDelete(String userId) {
                deleteShareUser(userId);
            }
        });
        mUniversalListView.loadData(param, adapter);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The first start is skipped because initData already loads the list; later returns
        // refresh it.
        if (isFirst) isFirst = false;
        else mUniversalListView.setRefresh();
    }

    private IosFunctionBottomDialog sharePermissionDialog;
    /** 用户点击的item 分享用户id */
    private String clickShareUserId;

    private void showPermissionDialog(int permission) {
        // An open dialog is closed first so it can be reopened with the new selection marks.
        if (sharePermissionDialog.isShowing()) {
            sharePermissionDialog.dismiss();
        }
        for (IosFunctionBottomDialog.IosFunctionItem item : sharePermissionList) {
            // Marks only the item whose value matches the user's permission; for example,
            // permission 1 selects the manage-device item and clears the others.
            item.setSelected(permission == (int) item.getValue());
        }
        sharePermissionDialog.setItems(sharePermissionList);
        sharePermissionDialog.show();
    }

    /** 权限 */
    private List<IosFunctionBottomDialog.IosFunctionItem> sharePermissionList;

    /** 初始化权限弹窗 */
    private void initSharePermissionDialog() {
        // Item values are -1 to stop sharing, 0 for view only and 1 for manage device; the dialog
        // callback sends these as permission codes.
        sharePermissionList = new ArrayList<>();
        sharePermissionList.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.family_cancel_share), -1, false, R.color.app_main_color, -1));
        sharePermissionList.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.family_only_see), 0, false, R.color.app_main_color, -1));
        sharePermissionList.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.family_manage_device), 1, false, R.color.app_main_color, -1));
        sharePermissionDialog = new IosFunctionBottomDialog(this, null, sharePermissionList, new IosFunctionBottomDialog.IosFunctionListener() {
            @Override
            public void onItemClick(int position) {
                int permission = (int) sharePermissionList.get(position).getValue();
                // The value -1 means delete the share rather than set a permission level.
                if (permission == -1) {
                    deleteShareUser(clickShareUserId);
                } else {
                    editPermission(clickShareUserId, permission);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void deleteShareUser(String sharedId) {
        showLoading();
        ApiClient.getInstance().deleteShareUser(TAG, mCamera.getCameraId(), sharedId, netEntity -> ApiClient.getInstance().notifyResult(netEntity, type -> {
            hideLoading();
            toast(type.getMessage());
            if (type == Cfg.OperationResultType.SUCCESS) {
                // shareUserCount still holds the count from before the deletion, so 1 means the
                // last user was removed and the screen closes instead of showing an empty list.
                if (shareUserCount == 1) {
                    finish();
                } else {
                    mUniversalListView.setRefresh();
                }
            }
        }));
    }

    private void editPermission(String sharedId, int permission) {
        showLoading();
        // Integer.parseInt throws NumberFormatException unless sharedId is a decimal integer
        // string.
        ApiClient.getInstance().setSharePermission(TAG, mCamera.getCameraId(), Integer.parseInt(sharedId), permission, netEntity -> ApiClient.getInstance().notifyResult(netEntity, type -> {
            hideLoading();
            toast(type.getMessage());
            if (type == Cfg.OperationResultType.SUCCESS) {
                mUniversalListView.setRefresh();
            }
        }));
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The null check covers a stop before initView has created the dialog; an open dialog is
        // closed once the screen is no longer visible.
        if (sharePermissionDialog != null && sharePermissionDialog.isShowing()) {
            sharePermissionDialog.dismiss();
        }
    }

    private ArcProgressView apvShareNumber;
}
