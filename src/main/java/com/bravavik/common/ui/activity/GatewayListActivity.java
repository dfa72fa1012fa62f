/*
 * Lists the user's gateways in a two-column pull-to-refresh grid and opens a help web page for the
 * gateway that is tapped. initRv describes the request: the gateway-list URL with its host
 * replaced, device params, rows under data → gateways, and no caching. It hands that request and
 * the adapter to the list view, and the callback hides the loading indicator. The list refreshes
 * on each resume and when a result with task id "accessInvite" arrives. The nav bar's right button
 * opens the code scanner for the current device type.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import request.ListRequestParam;

import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.GatewayListAdapter;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ctrl.DeviceTypeManager;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EmptyLayout;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

import java.util.Map;

/**
 * 网关选择列表
 */

public class GatewayListActivity extends BaseActivity implements GatewayListAdapter.OnItemClickListener {

    public static final String TAG = GatewayListActivity.class.getSimpleName();
    private UniversalRVWithPullToRefresh mUniversalListView;
    private CommonNavBar navBar;

    @Override
    protected int setContentById() {
        return R.layout.activity_station_list;
    }

    @Override
    protected void initData() {
        initRv();
    }

    @Override
    protected void initView() {
        navBar = viewUtils.getView(R.id.navBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, R.drawable.nav_icon_b_scan_n, getString(R.string.socket_switch_select_gateway));
        navBar.setOnNavBarClick(type -> {
            if (type == CommonNavBar.NavBarButton.LEFT_FIRST) {
                // RESULT_OK is set only on the nav back button, before finish.
                setResult(RESULT_OK);
                finish();
            } else if (type == CommonNavBar.NavBarButton.RIGHT_FIRST) {
                Intent intent = new Intent(this, DeviceScanCodeActivity.class);
                // The scanner is told the current device type tag from DeviceTypeManager.
                intent.putExtra("device_type_str", DeviceTypeManager.getInstance().getDeviceTypeTag());
                startActivity(intent);
            }
        });
        mUniversalListView = viewUtils.getView(R.id.recycleView);
    }

    private void initRv() {
        ListRequestParam param = new ListRequestParam();
        param.setEmptyType(EmptyLayout.EmptyType.FAMILY_ENPTY);
        param.setUrl(ApiClient.getInstance().replaceHost(ApiClient.getInstance().getGatewayListUrl));
        param.setParams(ApiClient.getInstance().buildDeviceParams(""));
        // The adapter receives the list found under the "data" object's "gateways" key.
        param.setDataKeys("data", "gateways");
        param.setTag(TAG);
        // Caching is off, so each load and refresh asks the server again.
        param.setCacheable(false);
        // Pairs with showLoading below; any reply ends the spinner.
        param.setCallback(entity -> hideLoading());
        showLoading();
        GatewayListAdapter adapter = new GatewayListAdapter(this);
        adapter.setListener(this);
        mUniversalListView.loadData(param, adapter, new GridLayoutManager(this, 2));
    }

    @Override
    public void onDateReceiver(NetEntity result) {
        super.onDateReceiver(result);
        // Other task ids are left to the base class; an invite result reloads the list with the
        // spinner shown.
        if ("accessInvite".equals(result.getTaskId())) {
            showLoading();
            mUniversalListView.setRefresh();
        }
    }

    @Override
    public void onItemClick(Map<String, Object> map) {
        Intent intent = new Intent(this, BrowserActivity.class);
        intent.putExtra("intent_device_Id", ResultUtils.getStringFromResult(map, "device_id"));

        // The F5P tag becomes "F5Pro" in the URL, and every other type uses its own tag.
        String dType = DeviceType.F5P.getDeviceTAG().equals(DeviceTypeManager.getInstance().getDeviceType().getDeviceTAG()) ? "F5Pro" : DeviceTypeManager.getInstance().getDeviceType().getDeviceTAG();
        // URL = help page URL + type + "&pid=" + device id, e.g. F5P with id "a1" ends in
        // "F5Pro&pid=a1".
        intent.putExtra("intent_string", ApiClient.getInstance().replaceHost(ApiClient.getInstance().networkHelpHtmlUrl) + dType + "&pid=" + map.get("device_id"));
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen comes back, so gateways added through the scanner appear.
        mUniversalListView.setRefresh();
    }

    @Override
    public void onClick(View v) {

    }
}
