/*
 * Loads the user's homes from homeListUrl into a pull-to-refresh list with no paging, marks each
 * home row with head = 1 and appends one head = 2 footer row labelled with the family manage text.
 * The adapter picks the home or footer layout from that head value and reports back through the
 * HomeListListener callbacks. When the MANAGE_HOME child returns, RESULT_OK re-highlights the home
 * stored as "default_home_id" and RESULT_CANCELED sets hasQuitFamily, and both reload the list.
 * Once that flag is set, each later successful load calls autoSelect, which makes the first home
 * marked default_home the user's home on the server and then in the session.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.view.View;

import request.ListRequestParam;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.adapter.recyclerview.MultiItemTypeSupport;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.HomeListAdapter;
import com.bravavik.common.ctrl.SessionController;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EmptyLayout;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 家庭列表界面
 *
 */
public class HomeListActivity extends BaseActivity implements HomeListAdapter.HomeListListener {

    private static final String TAG = HomeListActivity.class.getSimpleName();
    /**
     * Request code for RoomManagerActivity started from onManageClick; the only code
     * onActivityResult handles.
     */
    private static final int MANAGE_HOME = 1;

    private UniversalRVWithPullToRefresh mRecyclerView;
    private HomeListAdapter adapter;
    private ListRequestParam requestParam;

    @Override
    protected int setContentById() {
        return R.layout.activity_home_list;
    }

    @Override
    protected void initData() {
        initRv();
    }

    @Override
    protected void initView() {
        // 设置标题
        CommonNavBar viewNav = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        viewNav.setDefaultIcon(R.drawable.select_btn_nav_back, "", getString(R.string.family_switch));
        viewNav.setOnNavBarClick(new CommonNavBar.OnNavBarClickListener() {
            @Override
            public void onNavBarClick(CommonNavBar.NavBarButton touchView) {
                if (touchView == CommonNavBar.NavBarButton.LEFT_FIRST) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (MANAGE_HOME == requestCode) {
            if (resultCode == RESULT_OK) {
                // The stored "default_home_id" must be an integer string, or Integer.parseInt
                // throws.
                adapter.setHomeId(Integer.parseInt(SessionController.getInstance().getPreferenceString("default_home_id")));
                mRecyclerView.setRefresh();
            } else if (resultCode == RESULT_CANCELED) {
                // Never reset in the code shown, so from now on every successful load ends in
                // autoSelect.
                hasQuitFamily = true;
                mRecyclerView.setRefresh();
            }
        }
    }

    @Override
    public void onChangeFamilyFinish() {
        // Called by the adapter once a home switch is done; the list closes with RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    private boolean hasQuitFamily = false;

    @Override
    public void onManageClick(View view, Map<String, Object> item) {
        Intent intent = new Intent(this, RoomManagerActivity.class);
        intent.putExtra("opera_type", 1);
        startActivityForResult(intent, MANAGE_HOME);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(View view, Map<String, Object> item, int position) {

    }

    private List<Map<String, Object>> homeDataList;

    private void initRv() {
        mRecyclerView = (UniversalRVWithPullToRefresh) viewUtils.getView(R.id.recycle_view);
        mRecyclerView.setISFirstDeal(false);
        mRecyclerView.isCustomData(true);
        adapter = new HomeListAdapter(this, new MultiItemTypeSupport<Map<String, Object>>() {
            @Override
            public int getLayoutId(int viewType) {
                // viewType is the row's "head" value: 1 gives a home row, anything else the
                // footer.
                return 1 == viewType ? R.layout.rv_home_item : R.layout.room_rv_footview;
            }

            @Override
            public int getViewTypeCount() {
                return 2;
            }

            @Override
            public int getItemViewType(int position, Map<String, Object> item) {
                return ResultUtils.getIntFromResult(item, "head");
            }
        });
        adapter.setListener(this);
        // 请求数据
        requestParam = new ListRequestParam();
        requestParam.setUrl(ApiClient.getInstance().homeListUrl);
        requestParam.setParams(ApiClient.getInstance().newParams());
        requestParam.setEmptyType(EmptyLayout.EmptyType.NO_RECORD);
        requestParam.setDataKey("data");
        requestParam.setTag(TAG);
        // A single request fills the whole list, since load more is off.
        requestParam.setLoadMore(false);
        requestParam.setCallback(netEntity -> {
            // Hidden before handleResult, so the indicator closes on failure as well as success.
            hideLoading();
            ApiClient.getInstance().handleResult(netEntity, type -> {
                if (type == Cfg.OperationResultType.SUCCESS) {
                    homeDataList = ResultUtils.getListFromResult(netEntity.getResultMap(), "data");
                    // Counted before the footer is added: three homes show "3" even though the
                    // list then holds four rows.
                    viewUtils.setText(R.id.tv_home_num, getString(R.string.family_sum, String.valueOf(homeDataList.size())));
                    if (!homeDataList.isEmpty()) {
                        for (int i = 0; i < homeDataList.size(); i++) {
                            // Every home row gets head 1 and is unselected again on each load.
                            homeDataList.get(i).put("head", 1);
                            homeDataList.get(i).put("selected", false);
                        }
                    }
                    // On page "1" the list is replaced and gets the footer; on other pages rows
                    // are appended without a new footer.
                    if ("1".equals(requestParam.getPage())) {
                        Map<String, Object> itemObj = new HashMap<>();
                        itemObj.put("head", 2);
                        itemObj.put("name", getString(R.string.family_manage));
                        homeDataList.add(itemObj);
                        mRecyclerView.setAdapter();
                        adapter.replaceAll(homeDataList);
                    } else {
                        adapter.addAll(homeDataList);
                    }
                    // Runs after the adapter holds the new rows, so the adapter update in
                    // autoSelect applies to them.
                    if (hasQuitFamily) { // 退出了某个家庭
                        autoSelect();
                    }
                } else {
                    toast(type.getMessage());
                }
            });
        });
        showLoading();
        mRecyclerView.loadData(requestParam, adapter);
    }

    /**
     * 自动选择默认家庭
     */
    private void autoSelect() {
        // Scans only home rows (head 1), so the footer cannot be chosen; if no home has
        // default_home 1, nothing changes.
        Map<String, Object> selectMap = null;
        for (int i = 0; i < homeDataList.size(); i++) {
            Map<String, Object> itemMap = homeDataList.get(i);
            if (itemMap != null
                    && 1 == ResultUtils.getIntFromResult(itemMap, "head")
                    && 1 == ResultUtils.getIntFromResult(itemMap, "default_home")) { // 默认家庭
                selectMap = itemMap;
                break;
            }
        }

        if (selectMap == null) return;

        Map<String, Object> finalSelectMap = selectMap;
        // The server's user home_id is set first; the session and highlight change only on
        // success, and failures pass without a toast.
        ApiClient.getInstance().updateUserInfoField(TAG, "home_id",
                selectMap.get("id"), netEntity -> ApiClient.getInstance().handleResult(netEntity, type -> {
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        int homeId = ResultUtils.getIntFromResult(finalSelectMap, "id");
                        SessionController.getInstance().saveDefaultHome(ResultUtils.getStringFromResult(finalSelectMap, "id"),
                                ResultUtils.getStringFromResult(finalSelectMap, "home_name"),
                                ResultUtils.getStringFromResult(finalSelectMap, "areaid"),
                                ResultUtils.getStringFromResult(finalSelectMap, "countyname"),
                                0 == ResultUtils.getIntFromResult(finalSelectMap, "self"));
                        adapter.setHomeId(homeId);
                        adapter.notifyDataSetChanged();
                    }
                }));

    }

}
