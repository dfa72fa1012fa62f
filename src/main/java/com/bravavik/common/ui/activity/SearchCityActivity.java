/*
 * Lets the user search cities by county name and apply the one they pick. A paged list request is
 * set up once with an empty name. Each submitted query swaps in the new name and reloads that same
 * request. Results replace the list on page "1" and are appended on later pages. Picking a row
 * either broadcasts a "change_city" event when no camera was passed in, or writes the area id to
 * that camera as "city_code". Both paths close SelectCityActivity as well as this screen.
 */
package com.bravavik.common.ui.activity;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;

import request.ListRequestParam;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.ActivityUtils;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.SearchCityAdapter;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.widget.EmptyLayout;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SearchCityActivity extends BaseActivity implements SearchView.OnQueryTextListener, SearchCityAdapter.SearchCityListener{
    private static final String TAG = SearchCityActivity.class.getSimpleName();
    private UniversalRVWithPullToRefresh mRecyclerView;
    private SearchView mSearchView;
    private SearchCityAdapter adapter;
    private ListRequestParam requestParam;
    /**
     * Device passed in under "intent_bean". When it is null, the chosen city is broadcast instead
     * of being written to a device.
     */
    private CameraDevice2 camera;

    @Override
    protected int setContentById() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        camera = (CameraDevice2)getIntent().getSerializableExtra("intent_bean");
        viewUtils.setOnClickListener(R.id.iv_back,this);
        mSearchView = (SearchView) viewUtils.getView(R.id.search_view);
        mSearchView.setIconified(true);
        mSearchView.setOnQueryTextListener(this);
    }

    @Override
    protected void initData() {
        initRv();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onItemClick(Map<String, Object> data) {
        // Both branches take the area id from the row's "areaid" field; only the broadcast also
        // needs the "countyname" text.
        if (camera == null) {
            setDelBroadcast(ResultUtils.getIntFromResult(data,"areaid"),ResultUtils.getStringFromResult(data,"countyname"));
        } else {
            setDeviceStatus("city_code", ResultUtils.getIntFromResult(data,"areaid"));
        }
    }

    private void initRv() {
        mRecyclerView = (UniversalRVWithPullToRefresh) viewUtils.getView(R.id.recycler_view);
        requestParam = new ListRequestParam();
        requestParam.setUrl(ApiClient.getInstance().citySearchUrl);
        // The first load searches with an empty county name, so the list starts from whatever the
        // server returns for that.
        requestParam.setParams(ApiClient.getInstance().buildKeyValueParams("countyname",""));
        requestParam.setEmptyType(EmptyLayout.EmptyType.NO_LIST_DATA);
        requestParam.setListKey("data");
        requestParam.setTag(TAG);
        // Pull-to-refresh is off, so new rows come only from paging and from submitted queries.
        requestParam.setRefreshable(false);
        requestParam.setPageKey("page");
        adapter = new SearchCityAdapter(this);
        adapter.setOnItemClick(this);
        requestParam.setDataCallback(entity -> {
            hideLoading();
            ApiClient.getInstance().notifyResult(entity,type -> {
                if (type==Cfg.OperationResultType.SUCCESS) {
                    ArrayList<Map<String, Object>> dataList = ResultUtils.getListFromResult(entity.getResultMap(), "data");
                    // The page is read back from the shared request object. Page "1" (the first
                    // load or a fresh query) replaces the rows, and any later page appends to
                    // them.
                    if ("1".equals(requestParam.getPage())) {
                        adapter.replaceAll(dataList);
                    } else {
                        adapter.addAll(dataList);
                    }
                } else {
                    toast(type.getMessage());
                }
            });
        });
        mRecyclerView.loadData(requestParam, adapter, new LinearLayoutManager(this), false);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        LogAppUtils.logD(TAG, "onQueryTextSubmit query: " + query);
        // The same request object is reused, so only the name parameter changes before the reload.
        // Returning false leaves the SearchView's default submit handling in place.
        requestParam.setParams(ApiClient.getInstance().buildKeyValueParams("countyname",query));
        mRecyclerView.changeData(requestParam);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing only logs the text; a search runs only on submit.
        LogAppUtils.logD(TAG, "onQueryTextChange newText: " + newText);
        return false;
    }

    /**
     * Sends a single field to the camera. It is reached only when camera is non-null. On success
     * it closes the city picker underneath and then this screen; on failure it shows the error and
     * stays open.
     */
    private void setDeviceStatus(String linkName, int cityCode) {
        showLoading();
        String cmd = CommandBuilder.buildSimpleField(linkName, cityCode);
        ApiClient.getInstance().updateDeviceData(TAG,camera.getCameraId(), cmd,entity -> {
            hideLoading();
            ApiClient.getInstance().notifyResult(entity,type0 -> {
                if (type0 == Cfg.OperationResultType.SUCCESS) {
                    ActivityUtils.getInstanse().finishActivity(SelectCityActivity.class);
                    finish();
                } else {
                    toast(type0.getMessage());
                }
            });
        });
    }

    public void setDelBroadcast(int areaId, String city) {
        NetEntity<String> netEntity = new NetEntity<>();
        netEntity.setTaskId("change_city");
        Map<String, Object> map = new HashMap<>();
        map.put("id", areaId);
        map.put("name", city);
        netEntity.setResultMap(map);
        BaseContext.instance.sendBroadcast(netEntity);
        // The city picker is closed too, so the user returns past both city screens.
        ActivityUtils.getInstanse().finishActivity(SelectCityActivity.class);
        finish();
    }

}
