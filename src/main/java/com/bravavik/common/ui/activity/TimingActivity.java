/*
 * Lists a device's timer tasks from a paged server request and opens AddTimingActivity to create
 * or edit one. initView reads the device and permission flag from the intent and sets up the nav
 * bar and the open/close choice dialog. initData then builds the adapter and list request, whose
 * result callback fills keyList and the adapter in the same order, so a clicked row maps to its
 * timer key. A RESULT_OK return from the add screen, a resume, or the adapter reporting a count
 * change each refresh the list.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.TimingAdapter;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.dialog.IosFunctionBottomDialog;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EmptyLayout;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

import request.ListRequestParam;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TimingActivity extends BaseActivity implements TimingAdapter.OnTimingChangeListener {

    private static final String TAG = TimingActivity.class.getSimpleName();

    /**
     * Request code for AddTimingActivity; onActivityResult refreshes the list only for this code.
     */
    private static final int ADD_TIMING = 1;

    private CommonNavBar navBar;
    private TimingAdapter timingAdapter;
    private UniversalRVWithPullToRefresh listView;
    private IosFunctionBottomDialog selectTimingDialog;
    private CameraDevice2 camera;
    private List<String> keyList;
    /**
     * Forwarded unchanged as USE_PERMISSION_INDEX to every AddTimingActivity launch; true when the
     * extra is absent.
     */
    private boolean mIsRight;

    @Override
    protected int setContentById() {
        return R.layout.activity_go_home_plan;
    }

    @Override
    protected void initData() {
        // initRv reads camera and listView, so it relies on initView having set both.
        initRv();
    }

    @Override
    protected void initView() {
        // A missing extra leaves camera null, and the nav bar handler and initRv both dereference
        // it.
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        mIsRight = getIntent().getBooleanExtra("USE_PERMISSION_INDEX", true);

        navBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, R.drawable.list_icon_add, getString(R.string.global_timing));
        navBar.setOnNavBarClick(type -> {
            if (type == CommonNavBar.NavBarButton.LEFT_FIRST) {
                setResult(RESULT_OK);
                finish();
            } else if (type == CommonNavBar.NavBarButton.RIGHT_FIRST) {
                // Scene-switch devices open the add screen directly, with no open/close choice and
                // no three-timer cap; other devices go through the cap and then the dialog.
                if (DeviceType.isSceneSwitch(camera.getDeviceOrChildType())) {
                    if (ClickUtils2.isFastClick()) {
                        return;
                    }
                    Intent intent = new Intent(this, AddTimingActivity.class);
                    intent.putExtra("intent_bean", camera);
                    intent.putExtra("USE_PERMISSION_INDEX", mIsRight);
                    startActivityForResult(intent, ADD_TIMING);
                } else {
                    // At most three timers: with three rows already loaded, tapping add only shows
                    // a toast.
                    if (timingAdapter.getAllData().size() >= 3) {
                        toast(getString(R.string.timer_hint_mission_at_most));
                        return;
                    }
                    if (selectTimingDialog != null) {
                        selectTimingDialog.dismiss();
                        selectTimingDialog.show();
                    }
                }
            }
        });

        listView = (UniversalRVWithPullToRefresh) viewUtils.getView(R.id.recycle_list);

        initPopup();
    }

    private void initPopup() {
        final List<IosFunctionBottomDialog.IosFunctionItem> items = new ArrayList<>();
        // The item values 1 (open) and 0 (close) become the ACTION_TIMING extra when an item is
        // picked.
        items.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.smart_time_open), Integer.valueOf(1), false));
        items.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.smart_time_close), Integer.valueOf(0), false));
        selectTimingDialog = new IosFunctionBottomDialog(this, null, items, new IosFunctionBottomDialog.IosFunctionListener() {
            @Override
            public void onItemClick(int index) {
                Intent intent = new Intent(TimingActivity.this, AddTimingActivity.class);
                intent.putExtra("intent_bean", camera);
                // The dialog index selects the item, and its Integer value is unboxed to an int
                // for the extra.
                intent.putExtra("ACTION_TIMING", (int) items.get(index).getValue());
                intent.putExtra("USE_PERMISSION_INDEX", mIsRight);
                startActivityForResult(intent, ADD_TIMING);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void initRv() {
        timingAdapter = new TimingAdapter(this, camera.getDeviceOrChildId(), camera.getDeviceOrChildType().getDeviceTAG());
        listView.setISFirstDeal(false);
        timingAdapter.setmListener(this);

        ListRequestParam param = new ListRequestParam();
        param.setEmptyType(EmptyLayout.EmptyType.NO_LIST_DATA);
        param.setUrl(ApiClient.getInstance().replaceHost(ApiClient.getInstance().timerListUrl));
        // The request body asks for GET_GATEWAY_TIME_TASK_LIST for this device or child id.
        param.setParams(ApiClient.getInstance().buildDeviceDataParams(camera.getDeviceOrChildId(), CommandBuilder.buildActionJson("GET_GATEWAY_TIME_TASK_LIST")));
        // These keys tell the list view where the rows sit, while the callback below reads the
        // "data" map itself.
        param.setResultKeys("data", "task_list");
        param.setTag(TAG);
        param.setPageKey("page");
        param.setOnResult(netEntity -> {
            // Loading is hidden for every outcome, before the result type is checked.
            hideLoading();
            ApiClient.getInstance().notifyResult(netEntity, new ApiClient.NotifyResult() {
                @Override
                public void onCallBack(Cfg.OperationResultType resultType) {
                    if (resultType == Cfg.OperationResultType.SUCCESS) {
                        viewUtils.setVisible(R.id.tv_delay, true);
                        Map<String, Object> map = netEntity.getResultMap();
                        map = ResultUtils.getMapFromResult(map, "data");
                        List<Map<String, Object>> list = new ArrayList<>();
                        // keyList is rebuilt on page 1 and extended on later pages. Its order
                        // follows map.keySet(), which is also the row order, so
                        // keyList.get(position) names the clicked row's timer.
                        if ("1".equals(param.getPage()) || keyList == null) {
                            keyList = new ArrayList<>();
                        }
                        for (String key : map.keySet()) {
                            // Only keys containing "timer" become rows: data {timer_1: {...},
                            // count: 2} gives one row and keyList [timer_1].
                            if (key.contains("timer")) {
                                keyList.add(key);
                                list.add((Map<String, Object>) map.get(key));
                            }
                        }
                        timingAdapter.setTimingKeys(keyList);
                        listView.setAdapter();
                        // Page 1 replaces all rows and shows the no-data layout when no timers
                        // came back; later pages append.
                        if ("1".equals(param.getPage())) {
                            timingAdapter.replaceAll(list);
                            if (list.isEmpty()) {
                                listView.setEmpty(EmptyLayout.EmptyType.NO_LIST_DATA);
                            }
                        } else {
                            timingAdapter.addAll(list);
                        }
                    }
                }
            });
        });

        showLoading();
        // The loading indicator shown just before stays up until the result callback hides it.
        listView.loadData(param, timingAdapter, false);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (ADD_TIMING == requestCode) {
            // Refreshes immediately and once more 1000 ms later.
            new Handler(getMainLooper()).postDelayed(() -> listView.setRefresh(), 1000);
            listView.setRefresh();
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemClickView(Map<String, Object> item, int position) {
        Intent intent = new Intent(this, AddTimingActivity.class);
        intent.putExtra("intent_bean", camera);
        intent.putExtra("USE_PERMISSION_INDEX", mIsRight);
        intent.putExtra("ITEM", (Serializable) item);
        // This relies on keyList and the rows sharing order, so position must be below keyList's
        // size.
        intent.putExtra("timer_key", keyList.get(position));
        // Only the first "exc" entry supplies the action and button id; with no entries, neither
        // ACTION_TIMING nor BUTTON_KEY is set.
        List<Map<String, Object>> list = ResultUtils.getListFromResult(item, "exc");
        if (!list.isEmpty()) {
            String spv = ResultUtils.getStringFromResult(list.get(0), "spv");
            // up/down 分别对应开(1)/关(0)
            if ("up".equals(spv)) {
                spv = "1";
            } else if ("down".equals(spv)) {
                spv = "0";
            }
            // An empty spv becomes 0, so "up" gives 1, "down" gives 0 and "" gives 0; any other
            // non-numeric text makes Integer.parseInt throw.
            intent.putExtra("ACTION_TIMING", Integer.parseInt("".equals(spv) ? "0" : spv));
            intent.putExtra("BUTTON_KEY", ResultUtils.getStringFromResult(list.get(0), "sid"));
        }
        // Started without a request code, so onActivityResult never runs for edits; the refresh in
        // onResume reloads the list on return.
        startActivity(intent);
    }

    @Override
    public void onItemCountChange() {
        listView.setRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the return from either add or edit screen.
        listView.setRefresh();
    }

    /**
     * 修改条件
     */
    private void editTimingTask(List<String> intervalList, String exTime) {
        showLoading();
        // The command names the fields repeat, execute_time and switch_1 with the given interval
        // list and time; on success the screen returns RESULT_OK and closes, otherwise the error
        // message is toasted.
        String params = CommandBuilder.buildChangeTimeTask(new String[]{"repeat", "execute_time", "switch_1"}, intervalList, exTime, "1");
        ApiClient.getInstance().updateDeviceData(TAG, camera.getDeviceOrChildId(), params, netEntity ->
                ApiClient.getInstance().notifyResult(netEntity, type -> {
                    hideLoading();
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        toast(type.getMessage());
                    }
                }));
    }

    /**
     * 设置窗口背景透明度
     */
    private void setBackgroundAlpha(float bgAlpha) {
        // The alpha goes from 0 for fully transparent to 1 for opaque, and applies to the whole
        // window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

}
