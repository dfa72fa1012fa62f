/*
 * Searches device categories and sends the user to the right add-device flow for the picked type.
 * The list loads through a paged request whose listener flattens each category's "type" entries
 * into the adapter, and submitting a query swaps the request parameters and reloads. Picking an
 * item reads its device type and guide picture, then chooses between gateway pairing, code
 * scanning, scene selection and a guide page. Gateway pairing relies on the gateway summary that
 * onResume fetches each time the page comes to the front.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;

import request.ListRequestParam;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.SearchAdapter;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.DeviceTypeManager;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.dialog.IosChoicesDialog;
import com.bravavik.common.widget.EmptyLayout;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity implements SearchView.OnQueryTextListener, SearchAdapter.SearchListener {
    /**
     * Also used as the request tag for the list and gateway calls.
     */
    private static final String TAG = SearchActivity.class.getSimpleName();
    private SearchView mSearchView;
    private UniversalRVWithPullToRefresh   mRecyclerView;
    private ListRequestParam               requestParam;
    private SearchAdapter                  adapter;
    /**
     * Gateway summary from the last successful getGatewayList call; toGateway reads its "cnt" and
     * "gateways" entries.
     */
    private Map<String, Object>            mGatewayDatas;
    /**
     * Built on first need and reused; dismissed in onStop if still showing.
     */
    private IosChoicesDialog addGatewayDialog;
    private String mUrl;
    private DeviceType mItemDeviceType;

    @Override
    protected int setContentById() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {
        initRv();
    }

    @Override
    protected void initView() {
        viewUtils.setOnClickListener(R.id.iv_back, this);
        mSearchView = (SearchView) viewUtils.getView(R.id.search_view);
        EditText searchText = mSearchView.findViewById(androidx.appcompat.R.id.search_src_text);
        searchText.setSingleLine(true);
        // Typed queries are kept to one line of at most 50 characters.
        searchText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        mSearchView.setIconified(true);
        mSearchView.setOnQueryTextListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onItemClick(Map<String, Object> mapParam) {
        mItemDeviceType = DeviceType.getDeviceType(ResultUtils.getStringFromResult(mapParam, "device_type"));
        //1.网关子设备跳转网关配网 2.网关、9P、G3系列直接扫码添加 3.9系列跳转场景选择页面 4.其他设备跳转引导网页
        mUrl = ResultUtils.getStringFromResult(mapParam, "guide_pic");
        // mUrl is used only by the guide-page branch.
        selAction(mItemDeviceType, mUrl);
    }

    @Override
    public boolean onQueryTextChange(String s) {
        LogAppUtils.logD(TAG, "onQueryTextChange newText: " + s);
        // Returning false leaves SearchView's default handling; typing alone does not reload the
        // list.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        LogAppUtils.logD(TAG, "onQueryTextSubmit query: " + s);
        // The submitted text replaces the request parameters, and the list reloads with them. The
        // request keeps the url, page key and listener set in initRv.
        requestParam.setParams(ApiClient.getInstance().buildCateParams(s));
        mRecyclerView.changeData(requestParam);
        return false;
    }

    private void initRv() {
        mRecyclerView = (UniversalRVWithPullToRefresh) viewUtils.getView(R.id.recycler_view);
        mRecyclerView.setISFirstDeal(false);
        requestParam = new ListRequestParam();
        requestParam.setUrl(ApiClient.getInstance().replaceHost(ApiClient.getInstance().deviceCatesAltUrl));
        // The first load uses an empty query, so categories show before any search.
        requestParam.setParams(ApiClient.getInstance().buildCateParams(""));
        requestParam.setEmptyType(EmptyLayout.EmptyType.NO_SCENE_DATA);
        requestParam.setDataKey("data");
        //设置标签
        requestParam.setTag(TAG);
        requestParam.setNeedCache(false);
        requestParam.setPageKey("page");
        adapter = new SearchAdapter(this);
        adapter.setOnItemClick(this);
        requestParam.setResultListener(entity -> {
            // Loading is hidden before the result is checked, so it ends on success and failure
            // alike.
            hideLoading();
            ApiClient.getInstance().handleResult(entity, type -> {
                if (type == Cfg.OperationResultType.SUCCESS) {
                    List<Map<String,Object>> subList = new ArrayList<>();
                    List<Map<String, Object>> mapList = ResultUtils.getListFromResult(entity.getResultMap(), "data");
                    // Each category carries its own "type" list, and these are joined in order:
                    // categories holding [a, b] and [c] fill the adapter with [a, b, c].
                    for (Map<String, Object> item : mapList) {
                        List<Map<String, Object>> listFromResult = ResultUtils.getListFromResult(item, "type");
                        subList.addAll(listFromResult);
                    }
                    adapter.replaceAll(subList);
                } else {
                    toast(type.getMessage());
                }
            });

        });
        mRecyclerView.loadData(requestParam, adapter, new LinearLayoutManager(this), false);
    }

    private void selAction(DeviceType deviceType, String mUrl) {
        // Checks run in order, so a type that matches the gateway-child rule goes to gateway
        // pairing even if a later check would also match.
        if (DeviceType.isGatewayChildDevice(deviceType)) {
            toGateway(deviceType.getDeviceTAG());
        } else if (DeviceType.isGateway(deviceType)||DeviceType.isI9PSeries(deviceType)||DeviceType.isG3Series(deviceType)){
            // 扫码添加设备
            Intent intent = new Intent(this, DeviceScanCodeActivity.class);
            intent.putExtra("device_type_str",deviceType.getDeviceTAG());
            startActivity(intent);
        }else if (DeviceType.isI9Series(deviceType)){
            Intent intent = new Intent(this, SelectSceneActivity.class);
            intent.putExtra("IS_BIND",true);
            // The scene selection screen gets the type through DeviceTypeManager rather than the
            // intent.
            DeviceTypeManager.getInstance().setDeviceType(deviceType);
            startActivity(intent);
        }else {
            Intent intent = new Intent(this, BrowserActivity.class);
            intent.putExtra("intent_string", mUrl);
            startActivity(intent);
        }
    }

    private void toGateway(String deviceType) {
        // mGatewayDatas is filled only by getGatewayList, which runs on each resume; while it
        // has not loaded, the count is read from absent data.
        int gateCnt = ResultUtils.getIntFromResult(mGatewayDatas, "cnt");
        // With no gateway yet, a dialog offers to add one first; its confirm opens code scanning
        // for the type tag held by DeviceTypeManager.
        if (0 == gateCnt) {
            if (null == addGatewayDialog) {
                addGatewayDialog = new IosChoicesDialog(this,
                                null,
                                getString(R.string.hint_add_gateway_first),
                                getString(R.string.global_cancel),
                                null,
                                getString(R.string.smart_go_add),
                                (choice) -> {
                                    if (choice == IosChoicesDialog.ChoiceButton.RIGHT){
                                        Intent intent = new Intent(this, DeviceScanCodeActivity.class);
                                        intent.putExtra("device_type_str",DeviceTypeManager.getInstance().getDeviceTypeTag());
                                        startActivity(intent);
                                    }
                                });
                        addGatewayDialog.setCancelable(true);
            }
            addGatewayDialog.show();
        } else if (1 == gateCnt) {
            // With exactly one gateway, its help page opens directly, built from the network help
            // url, the device type and the gateway id as pid.
            List<Map<String, Object>> listFromResult = ResultUtils.getListFromResult(mGatewayDatas, "gateways");
            Map<String, Object> gateWayMap = listFromResult.get(0);
            String gatewayDeviceId = ResultUtils.getStringFromResult(gateWayMap, "device_id");
            Intent intent = new Intent(this, BrowserActivity.class);
            intent.putExtra("intent_device_Id", gatewayDeviceId);
            intent.putExtra("intent_string", ApiClient.getInstance().replaceHost(ApiClient.getInstance().networkHelpHtmlUrl)
                            + deviceType
                            + "&pid=" + gatewayDeviceId);
            startActivity(intent);
        } else {
            // With several gateways, the type is stored in DeviceTypeManager and the user picks
            // one on the gateway list screen.
            DeviceTypeManager.getInstance().setDeviceType(DeviceType.getDeviceType(deviceType));
            viewUtils.intent(this, GatewayListActivity.class);
        }
    }


    public void getGatewayList() {
        ApiClient.getInstance().getDeviceHistoryList(TAG, entity -> {
            ApiClient.getInstance().handleResult(entity, type -> {
                if (type == Cfg.OperationResultType.SUCCESS) {
                    mGatewayDatas = ResultUtils.getMapFromResult(entity.getResultMap(), "data");
                } else {
                    toast(type.getMessage());
                }
            });
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetched on each resume, so the gateway count is current after returning from adding
        // one.
        getGatewayList();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != addGatewayDialog && addGatewayDialog.isShowing()) {
            addGatewayDialog.dismiss();
        }
    }
}
