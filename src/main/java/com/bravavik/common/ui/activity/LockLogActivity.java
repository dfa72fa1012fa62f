/*
 * Shows a paged, pull-to-refresh log for the device passed in the intent, with a date header row
 * before each run of entries from the same day. initView must have found the list view before
 * initData builds the adapter and request and loads the first page. Each page's callback turns the
 * raw entries into header and item rows tagged by "mIsHead", and mLastCreatedAt carries the last
 * entry's created_at across pages, so a new page opens with a header only when the day changes.
 */
package com.bravavik.common.ui.activity;

import android.text.TextUtils;
import android.view.View;

import request.ListRequestParam;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.adapter.recyclerview.MultiItemTypeSupport;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.LogAdapter;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EmptyLayout;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LockLogActivity extends BaseActivity implements LogAdapter.LogItemClickListener{

    private static final String TAG = LockLogActivity.class.getSimpleName();
    private CommonNavBar navBar;
    private CameraDevice2 mCamera;
    protected UniversalRVWithPullToRefresh universalListView;
    private ListRequestParam requestParam;
    protected LogAdapter mAdapter;
    /**
     * The created_at of the last entry on the previous page; null until a page with entries has
     * loaded.
     */
    private String mLastCreatedAt;

    @Override
    protected int setContentById() {
        return R.layout.activity_lock_log;
    }

    @Override
    protected void initData() {
        mCamera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        // Without a bean the list is never set up and the screen stays empty.
        if (mCamera == null) {
            return;
        }
        initRv();
    }

    @Override
    protected void initView() {
        initNavBar();
        universalListView = (UniversalRVWithPullToRefresh) viewUtils.getView(R.id.recycle_view);
    }

    private void initNavBar() {
        navBar = (CommonNavBar) viewUtils.getView(R.id.navBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, 0, getString(R.string.global_log));
        navBar.setOnNavBarClick(button -> {
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }
        });
    }

    private void initRv() {
        universalListView.setISFirstDeal(false);
        universalListView.isCustomData(true);
        mAdapter = new LogAdapter(this, new MultiItemTypeSupport<Map<String, Object>>() {
            @Override
            public int getViewTypeCount() {
                return 2;
            }

            @Override
            public int getItemViewType(int position, Map<String, Object> item) {
               // Row type comes from "mIsHead": 1 selects the header layout and any other value
               // the item layout.
               return   ResultUtils.getIntFromResult(item,"mIsHead");
            }

            @Override
            public int getLayoutId(int itemType) {
                return 1 ==itemType ? R.layout.rv_lock_msg_header_view : R.layout.rv_lock_msg_item_view;
            }
        });

        mAdapter.setListener(this);
        final ApiClient apiClient = ApiClient.getInstance();
        requestParam = new ListRequestParam();
        requestParam.setEmptyType(EmptyLayout.EmptyType.NO_RECORD);
        requestParam.setUrl(apiClient.lockUpdateUserListUrl);

        // Rows are requested with the child device id when present, otherwise the camera id, and
        // are paged under "page".
        requestParam.setParams(apiClient.buildDeviceOnlyParams(TextUtils.isEmpty(mCamera.getChildDeviceId()) ? mCamera.getCameraId() : mCamera.getChildDeviceId()));
        requestParam.setDataKey("data");
        requestParam.setTag(TAG);
        requestParam.setPageKey("page");
        requestParam.setAutoLoad(true);
        requestParam.setCallback(netEntity -> {
            // The spinner is hidden before the result type is checked, so it also disappears on
            // failure.
            hideLoading();//隐藏loadind
            apiClient.notifyResult(netEntity, type -> {
                if (type == Cfg.OperationResultType.SUCCESS) {
                   Map<String, Object> result = ResultUtils.getMapFromResult(netEntity.getResultMap(), "data");
                    List<Map<String, Object>> list = ResultUtils.getListFromResult(result, "data");
                    // An empty page adds nothing and leaves mLastCreatedAt as it was.
                    if (list==null||list.isEmpty()){
                        return;
                    }
                    List<Map<String, Object>> data = new ArrayList<>();
                    for (int i = 0; i <list.size() ; i++) {
                        Map<String, Object> map = list.get(i);
                        // Every raw entry is tagged as an item row before any header is inserted
                        // ahead of it.
                        map.put("mIsHead", "2");
                        // The first entry of page 1 clears the adapter, so a refresh replaces old
                        // rows, and it always gets a header.
                        if (1 == universalListView.getPage() && i == 0) {
                            mAdapter.clear();
                            //添加头部
                            HashMap<String, Object> stringStringHashMap = new HashMap<>();
                            stringStringHashMap.put("create_time", list.get(i).get("create_time"));
                            stringStringHashMap.put("mIsHead", "1");
                            data.add(stringStringHashMap);
                        } else {
                            //判断时间是否相同 不同 就添加头部
                            if (!(i == 0) || mLastCreatedAt != null) {
                                String day0 = ResultUtils.getStringFromResult(map,"created_at");
                                String day1 = i == 0 ? mLastCreatedAt : ResultUtils.getStringFromResult(list.get(i - 1),"created_at");
                                String time0 = day0.split(" ")[0];
                                String time1 = day1.split(" ")[0];


                                if (!time0.equals(time1)) {
                                    //添加头部
                                    HashMap<String, Object> stringStringHashMap = new HashMap<>();
                                    // The header row carries the entry's create_time value, not
                                    // its created_at.
                                    stringStringHashMap.put("create_time", list.get(i).get("create_time"));
                                    stringStringHashMap.put("mIsHead", "1");
                                    data.add(stringStringHashMap);
                                }
                            }
                        }

                        data.add(map);
                    }
                    // Saved after the loop so the next page can compare its first entry against
                    // this page's last one.
                    mLastCreatedAt = ResultUtils.getStringFromResult(list.get(list.size() - 1), "created_at");
                    mAdapter.addAll(data);
                } else {
                    toast(type.getMessage());
                }
            });
        });

        // 填充universalListView  - - - - 首页
        showLoading();
        // Loads page 1 with the shown spinner; the callback above fills the adapter.
        universalListView.loadData(requestParam, mAdapter);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClickListener(String cur_create_time, String image, int position) {

    }
}
