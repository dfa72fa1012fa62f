/*
 * Lets the user pick one other device whose state is synced with a camera's sub-device, or turn
 * syncing off, and saves the choice to the server. initView reads the camera bean and sub id from
 * the intent. initData then loads the candidate list into a pull-to-refresh list and fetches the
 * current sync flag, and both requests read mCamera, so they depend on initView having run.
 * mIsSync, selDeviceId and selSubId hold the pending choice; list taps and the "not sync" row
 * change them, and Save sends an add or a delete that closes the screen on success.
 */
package com.bravavik.common.ui.activity;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import request.ListRequestParam;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.DeviceStatusAdapter;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EmptyLayout;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

import java.util.Map;

//状态同步
public class DeviceStatusActivity extends BaseActivity implements DeviceStatusAdapter.OnDeviceStatusClickListener {

    private final static String TAG = DeviceStatusActivity.class.getSimpleName();

    private CommonNavBar navBar;
    private ListRequestParam requestParam;
    private DeviceStatusAdapter adapter;
    private UniversalRVWithPullToRefresh mRecyclerView;

    /**
     * Sent with the camera or child device id in every request, identifying which sub-device of
     * the main device is being configured.
     */
    private String subId; // 主设备的子id
    private String subName; // 主设备外部名称
    private String selDeviceId; //状态同步列表选中的设备id
    private String selSubId; //状态同步列表选中的设备子id
    /**
     * Every request uses its child device id when present and falls back to the camera id.
     */
    private CameraDevice2 mCamera;
    /**
     * 是否同步
     */
    private boolean mIsSync;

    /**
     * Checking a list item marks the screen as syncing to that device, unchecking it marks it as not
     * syncing. The "do not sync" tick is removed when the adapter reports the item as checked.
     */
    @Override
    public void onItemClick(Map<String, Object> item, int position, boolean isChecked) {
        // The tapped row's ids are kept until Save, and a later tap replaces them.
        selDeviceId = ResultUtils.getStringFromResult(item, "device_id");
        selSubId = ResultUtils.getStringFromResult(item, "sub_id");
        mIsSync = isChecked;
        setRightDrawable(R.id.tv_not_sync, isChecked ? null : ContextCompat.getDrawable(this, R.drawable.list_icon_select));
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_status_sync;
    }

    @Override
    protected void initData() {
        // Both requests show and hide the loading state on their own.
        getStateSyncList();
        getStateSync();
    }

    @Override
    protected void initView() {
        mCamera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        subId = getIntent().getStringExtra("sub_id");
        subName = getIntent().getStringExtra("sub_name");

        navBar = viewUtils.getView(R.id.CommonNavBar);

        viewUtils.setOnClickListener(R.id.tv_not_sync, this);

        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, getString(R.string.global_save), getString(R.string.device_state_synchronize));

        navBar.setOnNavBarClick(type -> {
            if (type == CommonNavBar.NavBarButton.LEFT_FIRST) {
                // Back reports RESULT_OK without saving anything.
                setResult(RESULT_OK);
                this.finish();
            } else if (type == CommonNavBar.NavBarButton.RIGHT_TEXT) {
                // Save with mIsSync true but no row tapped does nothing, because selDeviceId is
                // still empty; this is the case when the server already reported syncing.
                if (mIsSync) {
                    if (!TextUtils.isEmpty(selDeviceId)) {
                        addStatusSync(selDeviceId,selSubId);
                    }
                } else {
                    deleteStatusSync();
                }
            }
        });
    }

    private void getStateSyncList() {
        mRecyclerView = viewUtils.getView(R.id.recycler_view);
        this.requestParam = new ListRequestParam();

        this.requestParam.setUrl(ApiClient.getInstance().replaceHost(ApiClient.getInstance().statusSyncListUrl));
        // 摄像机优先获取子设备
        String deviceId = mCamera.getChildDeviceId() == null ? mCamera.getCameraId() : mCamera.getChildDeviceId();
        this.requestParam.setParams(ApiClient.getInstance().buildSubParams(deviceId, subId));
        this.requestParam.setEmptyType(EmptyLayout.EmptyType.NO_RECORD);
        this.requestParam.setDataKey("data");
        this.requestParam.setTag(TAG);
        // The candidate list is loaded as one page.
        this.requestParam.setLoadMoreEnabled(false);
        this.adapter = new DeviceStatusAdapter(this, this);

        adapter.setListener(this);
        // The callback only hides loading and reports failures; the rows themselves are filled in
        // by loadData.
        requestParam.setResultCallback(result -> {
            hideLoading();
            ApiClient.getInstance().handleResult(result, type -> {
                if (type != Cfg.OperationResultType.SUCCESS) {
                    toast(type.getMessage());
                }
            });
        });


        showLoading();
        mRecyclerView.loadData(requestParam, adapter);
    }

    /**
     * The parameter subId is the selected device's id and shadows the field, so this.subId below
     * is the main device's sub id.
     */
    private void addStatusSync(String subId, String syncSubId) {

        showLoading();

        ApiClient.getInstance().syncDevices(TAG, TextUtils.isEmpty(mCamera.getChildDeviceId())?
                        mCamera.getCameraId():mCamera.getChildDeviceId(), this.subId, subId, syncSubId,
                result -> ApiClient.getInstance().handleResult(result, type -> {
                    hideLoading();
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        finish();
                    } else {
                        toast(type.getMessage());
                    }
                }));
    }

    private void deleteStatusSync() {
        showLoading();
        ApiClient.getInstance().deleteStatusSync(TAG,TextUtils.isEmpty(mCamera.getChildDeviceId())?
                        mCamera.getCameraId():mCamera.getChildDeviceId(), this.subId,
                result -> ApiClient.getInstance().handleResult(result, type -> {
                    hideLoading();
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        finish();
                    } else {
                        toast(type.getMessage());
                    }
                }));
    }

    private void getStateSync() {
        showLoading();
        ApiClient.getInstance().getSubDevices(TAG,TextUtils.isEmpty(mCamera.getChildDeviceId())?
                        mCamera.getCameraId():mCamera.getChildDeviceId(), this.subId,
                result -> ApiClient.getInstance().handleResult(result, type -> {
                    hideLoading();
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        // Syncing counts as on only when "sync" equals "1"; any other value shows
                        // the "not sync" tick.
                        mIsSync = ResultUtils.getStringFromResult(result.getResultMap(), "sync").equals("1");
                        setRightDrawable(R.id.tv_not_sync, mIsSync ? null : ContextCompat.getDrawable(this, R.drawable.list_icon_select));
                    } else {
                        toast(type.getMessage());
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_not_sync) {
            mIsSync = false;
            setRightDrawable(R.id.tv_not_sync, ContextCompat.getDrawable(this, R.drawable.list_icon_select));
            // Tells the adapter that syncing is off and redraws every row, clearing any checked
            // item.
            adapter.setOutsideSync(false);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * setCompoundDrawables draws only with bounds set, so the drawable's own size is used. Passing
     * null removes the right-hand icon.
     */
    public void setRightDrawable(int id, Drawable drawable) {
        TextView textView = viewUtils.getView(id);
        if (drawable != null) drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }
}
