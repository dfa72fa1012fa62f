/*
 * Lists the users of a lock device given by "intent_bean" and routes taps to add or edit screens.
 * initData builds the list request from the device read in initView, and finishes the activity at
 * once when the device is absent. Each successful reply sets actionType: 0 when the list is empty,
 * so adding goes straight to AddMemberActivity, otherwise 1, so a type dialog is shown first.
 * Every add or edit screen is started with request code 100, and an OK result from it reloads the
 * list. The nav bar's right text opens the lock log.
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
import com.bravavik.common.adapter.MemberAdapter;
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

public class FamilyMemberActivity extends BaseActivity implements MemberAdapter.MemberSelectListener{

    public final String TAG = FamilyMemberActivity.class.getSimpleName();
    private UniversalRVWithPullToRefresh mUniversalListView;
    private CameraDevice2 mCamera;
    /**
     * 0 when the last successful reply had no users, otherwise 1; the type dialog also overwrites
     * it with the picked value before launching AddMemberActivity.
     */
    private int actionType;

    private IosFunctionBottomDialog memberTypeDialog;

    @Override
    protected int setContentById() {
        return R.layout.activity_family_list;
    }

    @Override
    protected void initData() {
        if (mCamera == null){
            finish();
            return;
        }
        String sensor_id = getIntent().getStringExtra("intent_sensor_id");
        boolean isSelect = getIntent().getBooleanExtra("IS_SELECT",false);
        int lock_user_id = getIntent().getIntExtra("LOCK_USER_ID",0);
        ListRequestParam param = new ListRequestParam();
        param.setEmptyType(EmptyLayout.EmptyType.NO_RECORD);
        // Newer-protocol devices use lockUsersNewUrl with buildLockUserParams and an empty second
        // argument; older ones use lockUserUrl with the sensor ID from "intent_sensor_id". Both
        // prefer a non-empty child device ID over the camera ID.
        param.setUrl(mCamera.isNewPactVersion() ? ApiClient.getInstance().lockUsersNewUrl : ApiClient.getInstance().lockUserUrl);
        param.setParams(mCamera.isNewPactVersion() ? ApiClient.getInstance().buildLockUserParams(TextUtils.isEmpty(mCamera.getChildDeviceId()) ? mCamera.getCameraId() : mCamera.getChildDeviceId(),"") : ApiClient.getInstance().buildCameraParams(TextUtils.isEmpty(mCamera.getChildDeviceId()) ? mCamera.getCameraId() : mCamera.getChildDeviceId(), sensor_id));
        param.setDataKey("data");
        // "IS_SELECT" and "LOCK_USER_ID" go to the adapter unchanged, defaulting to false and 0.
        MemberAdapter adapter = new MemberAdapter(this, isSelect, lock_user_id, mCamera.getDeviceType());
        adapter.setListener(this);
        param.setTag(TAG);
        param.setRefreshable(false);
        param.setResultListener(entity -> {
            // Loading is hidden for every reply, but actionType changes only on success, so a
            // failed load keeps the previous value (0 at start).
            hideLoading();
            ApiClient.getInstance().notifyResult(entity, type -> {
                if(type == Cfg.OperationResultType.SUCCESS){
                    if (adapter.getAllData().isEmpty()){
                        actionType = 0;
                    }else {
                        actionType = 1;
                    }
                }
            });
        });
        showLoading();
        mUniversalListView.setISFirstDeal(false);
        mUniversalListView.loadData(param, adapter);
    }

    @Override
    protected void initView() {
        mCamera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        CommonNavBar mNavBar = viewUtils.getView(R.id.navBar);
        mNavBar.setWhiteIcon(R.drawable.select_btn_nav_back,  getString(R.string.global_log),getString(R.string.global_family_member));
        mNavBar.setOnNavBarClick(button -> {
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                setResult(RESULT_OK);
                finish();
            } else if (button == CommonNavBar.NavBarButton.RIGHT_TEXT) {
                Intent intent = new Intent(this,LockLogActivity.class);
                intent.putExtra("intent_bean",mCamera);
                startActivity(intent);
            }
        });
        mUniversalListView = viewUtils.getView(R.id.recycleView);
        viewUtils.setOnClickListener(R.id.tv_add_member, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // All three launches use 100, so any OK return from an add or edit screen reloads the
        // list.
        if (requestCode == 100){
            mUniversalListView.setRefresh();
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        Intent intent = new Intent();
        intent.putExtra("intent_bean",mCamera);

        if (R.id.tv_add_member == id) {
            if (actionType == 0){
                intent.setClass(this,AddMemberActivity.class);
                intent.putExtra("ACTION_TYPE",actionType);
                startActivityForResult(intent,100);
            }else {
                showMemberTypeDialog();
            }
        }
    }

    @Override
    public void onDateReceiver(NetEntity libEntity) {
        super.onDateReceiver(libEntity);
        if ("accessInvite".equals(libEntity.getTaskId())) {
            // The loading indicator shown here is hidden by the list's result listener when the
            // reply arrives.
            showLoading();
            mUniversalListView.setRefresh();
        }
    }

    private void showMemberTypeDialog() {
        if (memberTypeDialog == null) {
            List<IosFunctionBottomDialog.IosFunctionItem> items = new ArrayList<>();
            items.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.family_admin_user), 0, false));
            items.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.family_normal_user), 1, false));
            memberTypeDialog = new IosFunctionBottomDialog(FamilyMemberActivity.this,
                    null, items, new IosFunctionBottomDialog.IosFunctionListener() {
                @Override
                public void onItemClick(int position) {
                    // The tapped item's value, 0 for the first entry and 1 for the second, becomes
                    // both actionType and the ACTION_TYPE extra.
                    actionType = (int) items.get(position).getValue();
                    Intent intent = new Intent();
                    intent.putExtra("intent_bean",mCamera);
                    intent.setClass(FamilyMemberActivity.this,AddMemberActivity.class);
                    intent.putExtra("ACTION_TYPE",actionType);
                    startActivityForResult(intent,100);
                }

                @Override
                public void onCancel() {

                }
            });
        }
        memberTypeDialog.show();
    }

    @Override
    public void onItemClick(Map<String,Object> item) {
        Intent intent = new Intent();
        intent.putExtra("intent_bean",mCamera);
        // The row map is cast to Serializable, so it must be a serializable map type or the cast
        // throws ClassCastException.
        intent.putExtra("ITEM",(Serializable)item);
        // I10M-series devices edit the member in AddMemberActivity with ACTION_TYPE taken from the
        // row's "user_category". Other devices open MemberActivity with ACTION_TYPE 0 and the
        // child device ID when non-empty, otherwise the camera ID.
        if (DeviceType.isI10MSeries(mCamera.getDeviceType())){
            intent.setClass(this,AddMemberActivity.class);
            intent.putExtra("ACTION_TYPE", ResultUtils.getIntFromResult(item, "user_category"));
            startActivityForResult(intent,100);
        }else {
            intent.setClass(this,MemberActivity.class);
            intent.putExtra("device_id",TextUtils.isEmpty(mCamera.getChildDeviceId()) ? mCamera.getCameraId() : mCamera.getChildDeviceId());
            intent.putExtra("ACTION_TYPE", 0);
            startActivityForResult(intent,100);
        }
    }

    @Override
    protected void onStop(){
        super.onStop();
        // The bottom dialog is closed when the activity stops; the kept instance is shown again on
        // the next add tap.
        if (memberTypeDialog != null && memberTypeDialog.isShowing()) {
            memberTypeDialog.dismiss();
        }
    }


}
