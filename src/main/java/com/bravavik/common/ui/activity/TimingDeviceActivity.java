/*
 * Lists a device's schedule entries in a plain RecyclerView instead of the pull-to-refresh list,
 * and opens AddTimingDeviceActivity to add or edit an entry. initView reads the device and finds
 * both list views; initData hides the pull-to-refresh list and calls initRv. initRv requests the
 * schedule, then fills a fresh adapter and timingKeyList in the same order, so row positions map
 * to keys. A RESULT_OK return from the add or edit screen rebuilds everything through initRv after
 * one second.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.TimingAdapter;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TimingDeviceActivity extends BaseActivity implements TimingAdapter.OnTimingChangeListener {

    private static final String TAG = TimingDeviceActivity.class.getSimpleName();

    /**
     * Used for both add and edit launches, so either one triggers a reload when it returns
     * RESULT_OK.
     */
    private static final int ADD_TIMING = 1;

    private CommonNavBar navBar;
    private TimingAdapter timingAdapter;
    private RecyclerView recyclerView;
    private UniversalRVWithPullToRefresh listView;
    private CameraDevice2 camera;
    /**
     * Keys of the "data" map, index-aligned with adapter rows; null until a load returns at least
     * one key.
     */
    private List<String> timingKeyList;

    @Override
    protected int setContentById() {
        return R.layout.activity_go_home_plan;
    }

    @Override
    protected void initData() {
        // Both views share one layout; only the RecyclerView is shown here.
        listView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        initRv();
    }

    @Override
    protected void initView() {
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");

        navBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, R.drawable.list_icon_add, getString(R.string.global_timing));
        navBar.setOnNavBarClick(type -> {
            if (type == CommonNavBar.NavBarButton.LEFT_FIRST) {
                setResult(RESULT_OK);
                finish();
            } else if (type == CommonNavBar.NavBarButton.RIGHT_FIRST) {
                if (ClickUtils2.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(this, AddTimingDeviceActivity.class);
                intent.putExtra("intent_bean", camera);
                // A new timer is passed TIMER_ENABLE "1", while edits pass the item's own "enable"
                // value.
                intent.putExtra("TIMER_ENABLE", "1");
                startActivityForResult(intent, ADD_TIMING);
            }
        });

        listView = (UniversalRVWithPullToRefresh) viewUtils.getView(R.id.recycle_list);
        recyclerView = (RecyclerView) viewUtils.getView(R.id.recycle_list2);
    }

    private void initRv() {
        // Each call builds a new adapter and listener. After a successful reload, the new adapter
        // replaces the old one, also when the new data is empty.
        timingAdapter = new TimingAdapter(this, camera.getCameraId(), camera.getDeviceOrChildType().getDeviceTAG());
        timingAdapter.setmListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        showLoading();
        // The schedule is requested by camera id, the same id the adapter is built with.
        ApiClient.getInstance().getDeviceSchedule(TAG, camera.getCameraId(), netEntity -> {
            ApiClient.getInstance().notifyResult(netEntity, resultType -> {
                        hideLoading();
                        if (resultType == Cfg.OperationResultType.SUCCESS) {
                            List<Map<String, Object>> list = new ArrayList<>();
                            Map<String, Object> map = netEntity.getResultMap();
                            map = ResultUtils.getMapFromResult(map, "data");
                            // Every key becomes a row and a key: data {a: {...}, b: {...}} gives
                            // two rows and keys [a, b].
                            Set<String> set = map.keySet();
                            if (set.size() > 0) {
                                timingKeyList = new ArrayList<>();
                                for (String key : set) {
                                    list.add(ResultUtils.getMapFromResult(map, key));
                                    timingKeyList.add(key);
                                }
                                // If the first entry is an empty map, no rows are added and the
                                // empty view shows, even though timingKeyList was filled.
                                if (list.size() > 0 && list.get(0).size() != 0) {
                                    timingAdapter.setTimingKeys(timingKeyList);
                                    timingAdapter.addAll(list);
                                    recyclerView.setAdapter(timingAdapter);
                                    viewUtils.setVisible(R.id.tv_empty_view, false);
                                } else {
                                    recyclerView.setAdapter(timingAdapter);
                                    viewUtils.setVisible(R.id.tv_empty_view, true);
                                }
                            } else {
                                recyclerView.setAdapter(timingAdapter);
                                viewUtils.setVisible(R.id.tv_empty_view, true);
                            }
                        } else {
                            // On failure the previous adapter stays attached, and the empty view
                            // is shown over it.
                            toast(resultType.getMessage());
                            viewUtils.setVisible(R.id.tv_empty_view, true);
                        }
                    }
            );
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (ADD_TIMING == requestCode) {
            // The reload comes only after 1000 ms, and it builds a new adapter rather than
            // refreshing the old one.
            new Handler(getMainLooper()).postDelayed(this::initRv, 1000);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemClickView(Map<String, Object> item, int position) {
        Intent intent = new Intent(this, AddTimingDeviceActivity.class);
        intent.putExtra("intent_bean", camera);
        intent.putExtra("ITEM", (Serializable) item);
        // The key and enable flag are sent only when the position has a matching key; the item
        // itself is always sent.
        if (timingKeyList.size() > position) {
            intent.putExtra("TIMER_KEY", timingKeyList.get(position));
            intent.putExtra("TIMER_ENABLE", ResultUtils.getStringFromResult(item, "enable"));
        }
        // Unlike TimingActivity, edits use the request code, so saving an edit also reloads the
        // list.
        startActivityForResult(intent, ADD_TIMING);
    }

    /**
     * Adapter count changes trigger no reload here.
     */
    @Override
    public void onItemCountChange() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
