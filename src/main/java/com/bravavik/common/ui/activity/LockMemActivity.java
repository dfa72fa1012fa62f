/*
 * Lists the members of the lock passed in the "intent_bean" extra and opens the screens that add
 * or edit them. initView must run before initData, because initData reads the device and list view
 * that initView stores. initData closes the screen when the extra is absent; otherwise it loads
 * the whole member list in one unpaged request into a MemAdapter. Each successful load sets
 * actionType, which the add button uses to open AddMemberActivity either directly or after a
 * dialog picks admin or normal. Every child screen starts with request code 100, and an OK result
 * refreshes the list.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import request.ListRequestParam;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.MemAdapter;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.dialog.IosFunctionBottomDialog;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EmptyLayout;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LockMemActivity extends BaseActivity implements MemAdapter.MemberItemClickListener {

    public final String TAG = LockMemActivity.class.getSimpleName();
    private CommonNavBar navBar;
    private UniversalRVWithPullToRefresh mUniversalListView;
    private CameraDevice2 mCamera;
    private IosFunctionBottomDialog memberTypeDialog;
    /**
     * Member type for the next add: 0 for admin, 1 for normal. It starts at 0, so tapping add
     * before the first load succeeds goes straight to adding an admin.
     */
    private int actionType;

    private void showMemberTypeDialog() {
        // Built only on the first call and reused after that; the listener reads its values from
        // the captured items list.
        if (null == memberTypeDialog) {
            List<IosFunctionBottomDialog.IosFunctionItem> items = new ArrayList<>();
            items.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.family_admin_user)
                    , 0, false));
            items.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.family_normal_user)
                    , 1, false));
            memberTypeDialog = new IosFunctionBottomDialog(this, null, items
                    , new IosFunctionBottomDialog.IosFunctionListener() {
                @Override
                public void onItemClick(int position) {
                    // Each item's value is 0 or 1, so position 0 gives an admin and position 1 a
                    // normal user; the choice also overwrites actionType.
                    actionType = (Integer) items.get(position).getValue();
                    Intent intent = new Intent();
                    intent.putExtra("intent_bean", mCamera);
                    intent.setClass(LockMemActivity.this, AddMemberActivity.class);
                    intent.putExtra("ACTION_TYPE", actionType);
                    startActivityForResult(intent, 100);
                }

                @Override
                public void onCancel() {

                }
            });
        }
        memberTypeDialog.show();
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_family_list;
    }


    @Override
    protected void initData() {
        // Without the device extra there is no id for the request below, so the screen closes.
        if (mCamera == null) {
            finish();
            return;
        }
        ListRequestParam mListRequestParam = new ListRequestParam();
        mListRequestParam.setEmptyType(EmptyLayout.EmptyType.NO_RECORD);
        mListRequestParam.setUrl(ApiClient.getInstance().lockUserListUrl);
        mListRequestParam.setParams(ApiClient.getInstance().buildLockUserParams(mCamera.getCameraId(), ""));
        mListRequestParam.setDataKey("data");
        MemAdapter mAdapter = new MemAdapter(this, mCamera.getCameraId());
        mAdapter.setListener(this);
        mListRequestParam.setTag(TAG);
        // Loads all members in one request, with no further pages.
        mListRequestParam.setPaging(false);
        // Runs after the first load and after each refresh from setRefresh. It hides the spinner
        // shown by the post below or by onDateReceiver.
        mListRequestParam.setResultCallback(libEntity -> {
            hideLoading();
            ApiClient.getInstance().handleResult(libEntity, operationResultType -> {
                // A failed load leaves actionType unchanged.
                if (operationResultType == Cfg.OperationResultType.SUCCESS) {
                    // With no members yet, the first one added is an admin
                    if (mAdapter.getAllData().isEmpty()) {
                        actionType = 0;
                    } else {
                        actionType = 1;
                    }
                }
            });
        });

        // Posted through the nav bar, so the spinner appears on a later pass of the main thread's
        // queue rather than during this call.
        navBar.post(() -> showLoading());
        mUniversalListView.setISFirstDeal(false);
        mUniversalListView.loadData(mListRequestParam, mAdapter);
    }


    @Override
    protected void initView() {
        mCamera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        navBar = viewUtils.getView(R.id.navBar);
        viewUtils.setOnClickListener(R.id.tv_add_member, this);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, getString(R.string.global_log), getString(R.string.global_family_member));
        navBar.setOnNavBarClick(navBarButton -> {
            if (navBarButton == CommonNavBar.NavBarButton.LEFT_FIRST) {
                // Reports OK to the caller whenever the user leaves by the back icon.
                setResult(RESULT_OK);
                finish();
            } else if (navBarButton == CommonNavBar.NavBarButton.RIGHT_TEXT) {
                Intent intent = new Intent(this, LockLogActivity.class);
                intent.putExtra("intent_bean", mCamera);
                startActivity(intent);
            }
        });
        mUniversalListView = viewUtils.getView(R.id.recycleView);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled child screens leave the list as it is; only request 100 with OK refreshes it.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 100) {
            mUniversalListView.setRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        final int viewId = v.getId();
        Intent intent = new Intent();
        intent.putExtra("intent_bean", mCamera);
        if (R.id.tv_add_member == viewId) {
            // With no members, the type dialog is skipped and an admin is added.
            if (actionType == 0) {
                intent.setClass(this, AddMemberActivity.class);
                intent.putExtra("ACTION_TYPE", actionType);
                startActivityForResult(intent, 100);
            } else {
                showMemberTypeDialog();
            }
        }
    }

    @Override
    public void onDateReceiver(NetEntity libEntity) {
        super.onDateReceiver(libEntity);
        // Only this task id triggers a reload; other events go only to the base class.
        if ("accessInvite".equals(libEntity.getTaskId())) {
            showLoading();
            mUniversalListView.setRefresh();
        }
    }

    @Override
    public void onItemClick(Map<String, Object> item) {
        Intent intent = new Intent();
        intent.putExtra("intent_bean", mCamera);
        // The cast needs the adapter's map to be a Serializable type such as HashMap, or it throws
        // ClassCastException.
        intent.putExtra("ITEM", (Serializable) item);
        // I10M series devices edit in AddMemberActivity. Other devices use MemberActivity with the
        // child device id, falling back to the camera id when the child id is empty.
        if (DeviceType.isI10MSeries(mCamera.getDeviceType())) {
            intent.setClass(this, AddMemberActivity.class);
        } else {
            intent.setClass(this, MemberActivity.class);
            intent.putExtra("device_id", TextUtils.isEmpty(mCamera.getChildDeviceId()) ? mCamera.getCameraId() : mCamera.getChildDeviceId());
        }
        // The member's user_category becomes the action type of the opened screen.
        intent.putExtra("ACTION_TYPE", ResultUtils.getIntFromResult(item, "user_category"));
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes an open type dialog when the screen stops, so it is not still showing when the
        // user returns.
        if (memberTypeDialog != null && memberTypeDialog.isShowing()) {
            memberTypeDialog.dismiss();
        }
    }
}
