/*
 * Lets the user pick a brand or type for an infrared device, then opens the matching infrared
 * screen. initView reads the camera, the device item map and the action code from the intent, then
 * builds the nav bar, search box, side bar and list. initData wires the side bar and runs the
 * first query. Each query goes through ApiClient.searchDeviceModels with the item's device_type
 * and the current search key. On success the rows are sorted on SharedWorkerThread, grouped under
 * letter headers and posted back to the UI thread, and picking a row starts InfraredDeviceActivity
 * or InfraredEleActivity and closes this screen.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.github.promeg.pinyinhelper.Pinyin;
import com.bravavik.common.R;
import com.bravavik.common.adapter.BrandAdapter;
import com.bravavik.common.bean.SortItem;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.service.SharedWorkerThread;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 品牌列表页
 */
public class BrandListActivity extends BaseActivity implements BrandAdapter.BrandItemClickListener {

    private final String TAG = BrandListActivity.class.getSimpleName();
    private CameraDevice2 camera;
    /**
     * Device entry passed as "DEVICE_ITEM"; its "device_type" value drives both the query and
     * which screen a pick opens.
     */
    private Map<String, Object> item;
    private BrandAdapter adapter;
    private RecyclerView mRecyclerView;
    private SearchView mSearchView;
    private LinearLayoutManager layoutManager;
    private SideBar mSideBar;
    private TextView mTvDialog, mTvNoSearchResult;
    private CommonNavBar navBar;
    /**
     * Stays empty until a query is submitted, and is set back to empty when the search box is
     * cleared.
     */
    private String searchKey = "";
    /**
     * Defaults to 2 when the intent carries none. A value of 2 selects the brand title and passes
     * true to searchDeviceModels; any other value selects the type title and passes false.
     */
    private int actionOpera;


    @Override
    protected int setContentById() {
        return R.layout.activity_brand;
    }

    @Override
    protected void initView() {

        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        item = (Map<String, Object>) getIntent().getSerializableExtra("DEVICE_ITEM");
        actionOpera = getIntent().getIntExtra("action_opera", 2);

        navBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        navBar.setDefaultIcon(R.drawable.select_btn_nav_back, "", getString(2 == actionOpera ? R.string.infrared_choose_brand : R.string.infrared_choose_type));
        navBar.setOnNavBarClick(navBarButton -> {
            if (navBarButton == CommonNavBar.NavBarButton.LEFT_FIRST){
                finish();
            }
        });

        mSideBar = (SideBar) findViewById(R.id.sidebar);
        mTvDialog = (TextView) findViewById(R.id.tv_dialog);
        mSideBar.setTvDialog(mTvDialog);
        mTvNoSearchResult = (TextView) findViewById(R.id.tv_no_search_result);

        initSearch();
        initRv();
    }

    @Override
    protected void initData() {
        // Scrolls so the first row whose getFirstChart equals the touched letter exactly sits at
        // the top; if no row matches, the list stays where it is.
        mSideBar.setOnTouchLetterChangeListener(s -> {
            List<SortItem> data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                if (s.equals(data.get(i).getFirstChart())) {
                    layoutManager.scrollToPositionWithOffset(i, 0);
                    break;
                }
            }
        });
        getData();
    }

    private void initRv() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new BrandAdapter(actionOpera);
        adapter.setListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    private void initSearch() {
        mSearchView = (SearchView) viewUtils.getView(R.id.search_view);
        EditText editText = mSearchView.findViewById(R.id.search_src_text);
        editText.setSingleLine(true);
        // Caps the query at 50 characters and keeps it on one line.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        mSearchView.setIconified(true);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                LogAppUtils.logD(TAG, "newText = " + newText);
                // Typing alone never runs a query. Only clearing the box reloads the unfiltered
                // list, while a non-empty query waits for submit.
                if (TextUtils.isEmpty(newText)) {
                    searchKey = "";
                    getData();
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                searchKey = query;

                LogAppUtils.logD(TAG, "search key = " + searchKey);
                getData();
                return false;
            }
        });
    }

    private void getData() {
        showLoading();
        // hideLoading runs as soon as the callback fires, before the result type is checked, so
        // the loading indicator clears on failure too.
        ApiClient.getInstance().searchDeviceModels(TAG, ResultUtils.getStringFromResult(item, "device_type"), searchKey, "1", 2 == actionOpera, entity -> {
            hideLoading();
            ApiClient.getInstance().handleResult(entity, type -> {
                if (type == Cfg.OperationResultType.SUCCESS) {
                    ArrayList<SortItem> datas = ResultUtils.getListBeanFromResult(entity.getResultMap(), "data", SortItem.class);
                    // Pinyin conversion and sorting run off the UI thread; dealData posts its
                    // result back with runOnUiThread.
                    SharedWorkerThread.postTask(() -> dealData(datas));
                } else {
                    toast(type.getMessage());
                }
            });

        });
    }

    /**
     * 在后台线程中排序数据，完成后回到主线程刷新列表
     * @param datas 数据源
     */
    private void dealData(ArrayList<SortItem> datas) {
        ArrayList<SortItem> sortedBeans = new ArrayList<>();

        for (int i = 0; i < datas.size(); i++) {
            SortItem brandBean = datas.get(i);
            // Converts the brand name to pinyin with an empty separator, so each character's
            // pinyin runs together; this key both orders the rows and supplies the group letter.
            brandBean.setFirstChart(Pinyin.toPinyin(brandBean.getBn(), ""));
        }

        // 根据拼音进行排序所有元素
        Collections.sort(datas, (o1, o2) -> o1.getFirstChart().compareTo(o2.getFirstChart()));

        // 首字母变化处插入字母分组标题
        for (int i = 0; i < datas.size(); i++) {
            // Headers are added by comparing each key's first character with the previous key's.
            // For keys "AUX", "ANKER" and "BOSCH", sorting gives "ANKER", "AUX", "BOSCH", and the
            // rows become header A, ANKER, AUX, header B, BOSCH.
            char aChar = datas.get(i).getFirstChart().charAt(0);

            if (i == 0) {
                sortedBeans.add(new SortItem(0, String.valueOf(aChar).toUpperCase()));

                sortedBeans.add(datas.get(i));
            } else if (i < datas.size()) {
                char prevChar = datas.get(i - 1).getFirstChart().charAt(0);
                if (prevChar != aChar) {
                    sortedBeans.add(new SortItem(0, String.valueOf(aChar).toUpperCase()));
                }
                sortedBeans.add(datas.get(i));
            }
        }

        // The adapter and the no-result text are only touched here, on the main thread. An empty
        // result shows the no-result text; otherwise the text is set to INVISIBLE, so it is hidden
        // but still takes layout space.
        runOnUiThread(() -> {
            adapter.setNewData(sortedBeans);
            if (sortedBeans.size() == 0){
                mTvNoSearchResult.setVisibility(View.VISIBLE);
            }else {
                mTvNoSearchResult.setVisibility(View.INVISIBLE);
            }
            SharedWorkerThread.stopShared();
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(SortItem bean) {
        String deviceType = ResultUtils.getStringFromResult(item, "device_type");
        Intent intent = new Intent();
        intent.putExtra("device_id", camera.getCameraId());
        // When the device type is neither infrared kind, no target class is set and nothing is
        // started.
        if (DeviceType.isInfraredDevice(DeviceType.getDeviceType(deviceType))) {
            intent.setClass(this, InfraredDeviceActivity.class);
        } else if (DeviceType.isInfraredEle(DeviceType.getDeviceType(deviceType))) {
            intent.setClass(this, InfraredEleActivity.class);
        }
        intent.putExtra("device_type", deviceType);
        intent.putExtra("brand_id", bean.getId());
        intent.putExtra("brand_name", bean.getBn());
        intent.putExtra("action_opera", actionOpera);
        if (intent.getComponent() == null) {
            return;
        }
        startActivity(intent);
        // Closing this picker after starting the next screen means Back from that screen skips the
        // brand list.
        finish();
    }
}
