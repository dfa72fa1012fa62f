/*
 * Shows a pull-to-refresh list of lock passwords for one device, loaded page by page. initView
 * must run first, because initRv reads both the list view and the device id that initView stores.
 * initRv builds the request, creates the adapter and shows the loading indicator, and the result
 * listener hides that indicator. onResume and refresh both reload the list through the same view.
 */
package com.bravavik.common.ui.fragment;

import request.ListRequestParam;

import com.bravavik.common.R;
import com.bravavik.common.adapter.TempPassAdapter;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ui.activity.TempPasswordActivity;
import com.bravavik.common.widget.EmptyLayout;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

public class CyclePassFragment extends BaseFragment{
    public static final String TAG = TempPasswordActivity.class.getSimpleName();
    private String deviceId;
    private UniversalRVWithPullToRefresh mUniversalListView;

    private ListRequestParam requestParam;
    private TempPassAdapter adapter;

    @Override
    protected int setLayoutById() {
        return R.layout.fragment_msg;
    }

    private void initRv(){
        requestParam = new ListRequestParam();
        requestParam.setEmptyType(EmptyLayout.EmptyType.NO_LIST_DATA);
        requestParam.setUrl(ApiClient.getInstance().lockPasswordUrl);
        // The type value 2 used here is also passed to TempPassAdapter below.
        requestParam.setParams(ApiClient.getInstance().buildSensorParams(deviceId,2,null));
        requestParam.setDataKey("data");
        requestParam.setTag(TAG);
        requestParam.setPageKey("page");
        adapter = new TempPassAdapter(getActivity(), deviceId, 2);
        // hideLoading runs only inside notifyResult's callback, which pairs it with the
        // showLoading call below.
        requestParam.setOnResultListener(entity -> {
            ApiClient.getInstance().notifyResult(entity, type -> {
                hideLoading();
            });
        });
        showLoading();
        mUniversalListView.loadData(requestParam,adapter,false);
    }
    @Override
    protected void initData() {
        initRv();
    }

    @Override
    protected void initView() {
        mUniversalListView = (UniversalRVWithPullToRefresh) viewUtils.getView(R.id.recycle_view);
        deviceId = getActivity().getIntent().getStringExtra("intent_bean");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The view is null until initView has run, so a resume before that skips the refresh.
        if(mUniversalListView!=null){
            mUniversalListView.setRefresh();
        }
    }

    /**
     * 下拉刷新数据
     */
    public void refresh() {
        if(mUniversalListView!=null){
            mUniversalListView.setRefresh();
        }
    }
}
