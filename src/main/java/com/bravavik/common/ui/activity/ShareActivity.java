/*
 * Shows the devices the user shares in a pull-to-refresh list, loaded page by page from the device
 * share list endpoint. initData builds the request and the adapter. The request's return listener
 * fills the adapter and switches between the list and the no-device view. onStart refreshes the
 * list each time the screen comes back after its first start.
 */
package com.bravavik.common.ui.activity;

import android.view.View;

import request.ListRequestParam;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.adapter.recyclerview.MultiItemTypeSupport;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.ShareAdapter;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareActivity extends BaseActivity {
    private static final String TAG = ShareActivity.class.getSimpleName();
    private ShareAdapter mAdapter;
    private UniversalRVWithPullToRefresh universalListView;
    /**
     * True until the first onStart, so the initial load started by initData is not repeated.
     */
    private boolean isFirst = true;

    @Override
    protected int setContentById() {
        return R.layout.activity_share;
    }

    @Override
    protected void initView() {
        CommonNavBar navBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, 0, getString(R.string.setting_device_global_device_share));
        navBar.setBG(R.color.color_ffffff);
        navBar.setOnNavBarClick(tag -> {
            if (tag == CommonNavBar.NavBarButton.LEFT_FIRST) finish();
        });
        universalListView = (UniversalRVWithPullToRefresh) viewUtils.getView(R.id.rv_share_device_list);
    }

    @Override
    protected void initData() {
        ListRequestParam param = new ListRequestParam();
        param.setTag(TAG);
        param.setUrl(ApiClient.getInstance().replaceHost(ApiClient.getInstance().deviceShareListUrl));
        param.setParams(new HashMap<>());
        // Rows are read from "data" and the page number is sent under "page"; no other parameters
        // are sent.
        param.setListKey("data");
        param.setPageKey("page");
        param.setOnNetReturnListener(netEntity -> ApiClient.getInstance().notifyResult(netEntity, type -> {
            if (type == Cfg.OperationResultType.SUCCESS) {
                List<Map<String, Object>> list = ResultUtils.getListFromResult(netEntity.getResultMap(), "data");
                // Visibility changes are posted to the UI thread; an empty result hides the list
                // and shows rl_no_device.
                runOnUiThread(() -> {
                    universalListView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                    viewUtils.setVisible(R.id.rl_no_device, list.isEmpty());
                });
                // The adapter is cleared before adding, so it holds only the rows of the latest
                // successful response.
                mAdapter.clear();
                mAdapter.addAll(list);
            } else {
                toast(type.getMessage());
            }
        }));
        universalListView.setISFirstDeal(false);
        universalListView.isCustomData(true);
        // The return listener reads mAdapter, so the adapter is created here before loadData
        // starts any request.
        mAdapter = new ShareAdapter(this, new MultiItemTypeSupport<Map<String, Object>>() {
            @Override
            public int getLayoutId(int viewType) {
                return 1 == viewType ? R.layout.rv_header_layout : R.layout.rv_share_device_item_view;
            }

            @Override
            public int getViewTypeCount() {
                return 2;
            }

            @Override
            public int getItemViewType(int position, Map<String, Object> map) {
                // Every row reports type 2, so rows use rv_share_device_item_view; the header
                // layout is tied to type 1 only.
                return 2;
            }
        });
        universalListView.loadData(param, mAdapter);
    }


    @Override
    protected void onStart() {
        super.onStart();
        if (isFirst) isFirst = false;
        else universalListView.setRefresh();
    }

    @Override
    public void onClick(View v) {
    }
}
