/*
 * Loads a lock's temporary passwords into a pull-to-refresh list. initView reads the device id
 * from the host activity's intent. initRv then builds a paged request for the lock-password URL
 * with that id and hands it, with the adapter, to the list view. onResume and refresh both ask the
 * list to reload.
 */
package com.bravavik.common.ui.fragment;

import request.ListRequestParam;

import com.bravavik.common.R;
import com.bravavik.common.adapter.TempPassAdapter;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ui.activity.TempPasswordActivity;
import com.bravavik.common.widget.EmptyLayout;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

public class TempPassFragment extends BaseFragment {
    public static final String TAG = TempPasswordActivity.class.getSimpleName();
    private UniversalRVWithPullToRefresh mUniversalListView;
    private TempPassAdapter adapter;
    private ListRequestParam requestParam;
    private String deviceId;

    /**
     * Reads deviceId, which is set in initView, so initView must have run first. Results come from
     * the "data" key and paging uses "page"; an empty list shows the NO_LIST_DATA layout. The
     * listener hides the loading indicator, shown just before the call, on any result type.
     */
    private void initRv() {
        requestParam = new ListRequestParam();
        requestParam.setEmptyType(EmptyLayout.EmptyType.NO_LIST_DATA);
        requestParam.setUrl(ApiClient.getInstance().lockPasswordUrl);
        requestParam.setParams(ApiClient.getInstance().buildSensorParams(deviceId , 0 , null));
        requestParam.setResultKey("data");
        requestParam.setTag(TAG);
        requestParam.setPageKey("page");

        adapter = new TempPassAdapter(getActivity(),deviceId,0);
        requestParam.setListener(baseNetwork -> ApiClient.getInstance().notifyResult(baseNetwork, resultType -> hideLoading()));
        showLoading();
        mUniversalListView.loadData(requestParam, adapter, false);
    }

    @Override
    protected void initView() {
        mUniversalListView = (UniversalRVWithPullToRefresh) viewUtils.getView(R.id.recycle_view);
        deviceId = getActivity().getIntent().getStringExtra("intent_bean");
    }

    @Override
    protected void initData() {
        initRv();
    }

    @Override
    protected int setLayoutById() {
        return R.layout.fragment_msg;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list view is null until initView runs, so an earlier resume or refresh call does
        // nothing.
        if (mUniversalListView != null){
            mUniversalListView.setRefresh();
        }
    }

    public void refresh(){
        if (mUniversalListView != null){
            mUniversalListView.setRefresh();
        }
    }
}
