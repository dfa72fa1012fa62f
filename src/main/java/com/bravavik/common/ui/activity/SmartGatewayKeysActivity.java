/*
 * Shows the remote-control keys configured for a device and opens an editor for the key that is
 * tapped. The device arrives as a CameraDevice2 in the intent_bean extra. On the first onResume
 * the paged list is built against gatewayKeysUrl, and every later resume reloads it. Each
 * successful response's "data" list is copied into keys, and pressing back returns that list as
 * the activity result when the device has a child id.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import request.ListRequestParam;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.SmartGatewayKeysAdapter;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EmptyLayout;
import com.bravavik.common.widget.universallist.view.UniversalRecycleView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 遥控器联动 按键
 */
public class SmartGatewayKeysActivity extends BaseActivity implements SmartGatewayKeysAdapter.SmartGatewayKeysListener {
    private static final String TAG = SmartGatewayKeysActivity.class.getSimpleName();
    /**
     * Request code used when the key editor is opened.
     */
    private final int UPDATE_KEY = 1;

    private UniversalRecycleView mRecyclerView;
    private SmartGatewayKeysAdapter adapter;
    private CameraDevice2 camera;

    /**
     * Holds only the items of the most recent successful response, because it is cleared before
     * each copy.
     */
    private final List<Map<String, Object>> keys = new ArrayList<>();

    @Override
    protected int setContentById() {
        return R.layout.activity_add_condition;
    }

    @Override
    protected void initView() {
        // The list request and the back handling both read camera, so without this extra they
        // would fail.
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        initCommonNavBar();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(Map<String, Object> map) {
        Intent intent = new Intent();
        intent.setClass(this, KeyMissionEditActivity.class);
        intent.putExtra("intent_bean", camera);
        // The key map is passed as a Serializable extra, so the map's runtime type must be
        // serializable.
        intent.putExtra("SENSOR", (Serializable) map);
        startActivityForResult(intent, UPDATE_KEY);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //返回后刷新
        if (mRecyclerView != null && adapter != null) {
            mRecyclerView.loadRefresh();
        } else {
            initRv();
        }
    }

    private void initRv() {
        mRecyclerView = (UniversalRecycleView) viewUtils.getView(R.id.condition_list);
        adapter = new SmartGatewayKeysAdapter(this);
        adapter.setListener(this);
        //请求的信息
        ListRequestParam param = new ListRequestParam();
        param.setEmptyType(EmptyLayout.EmptyType.NO_LIST_DATA);
        param.setRequestUrl(ApiClient.getInstance().gatewayKeysUrl);
        // Keys are looked up by the child device id when there is one, otherwise by the camera id.
        // The other two parameters are empty.
        param.setParams(ApiClient.getInstance().buildGatewayParams(""
                , TextUtils.isEmpty(camera.getChildDeviceId()) ? camera.getCameraId() : camera.getChildDeviceId()
                , ""));
        param.setListKey("data");
        param.setTag(TAG);
        param.setPageKey("page");
        param.setClearOnPause(false);//是否需要在OnPause的时候清空
        param.setResultCallback(entity -> ApiClient.getInstance().notifyResult(entity, result -> {
            hideLoading();
            if (result == Cfg.OperationResultType.SUCCESS) {
                keys.clear();
                keys.addAll(ResultUtils.getListFromResult(entity.getResultMap(), "data"));
            }
        }));
        // Cleared in the result callback.
        showLoading();//默认加载数据
        mRecyclerView.loadData(param, adapter);
    }

    /**
     * 导航栏
     */
    private void initCommonNavBar() {
        CommonNavBar navBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, "", getString(R.string.gateway_key_set));
        navBar.setOnNavBarClick(button -> {
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                //退回刷新
                if (!TextUtils.isEmpty(camera.getChildDeviceId())) {
                    //点击返回更新数据,传递状态
                    Intent intent = new Intent();
                    intent.putExtra("data", (Serializable) keys);
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        });
    }
}
