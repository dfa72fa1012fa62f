/*
 * Shows one camera's message log as a paged, pull-to-refresh list, with a day header row before
 * each run of entries from the same day. The camera comes from the launching intent in
 * setContentViewAfter. initData then sets the start time to 0 and the selected-date string to the
 * current date, and calls initRv, which builds the adapter and the request and loads the first
 * page. Picking a day in the calendar dialog rewrites the request's time parameter and reloads the
 * list through changeData. The nav bar's right text asks for confirmation, then clears all records
 * and closes the screen.
 */
package com.bravavik.common.ui.activity;

import android.view.View;

import request.ListRequestParam;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.adapter.recyclerview.MultiItemTypeSupport;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.DateUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.DeviceLogAdapter;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.dialog.CalendarDialog;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EmptyLayout;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:设备消息日志
 */

public class DeviceLogsActivity extends BaseActivity implements CalendarDialog.DateChangeListener {
    private final String TAG = DeviceLogsActivity.class.getSimpleName();
    private CommonNavBar navBar;
    protected UniversalRVWithPullToRefresh universalListView;
    private CalendarDialog calendarDialog;
    /**
     * Last picked day, joined as year, month and day with dashes; onClick splits it on "-" and
     * parses three integers, so it must always hold three numeric parts.
     */
    private String mSelTimeStr;
    private ListRequestParam requestParam;
    private DeviceLogAdapter mAdapter;
    /**
     * Start-of-day timestamp sent as the time parameter; 0 is the all-dates state set by initData
     * and defaultDate.
     */
    private long startTime;
    /**
     * Read from the intent in setContentViewAfter; initRv, onClick and both date callbacks
     * dereference it.
     */
    private CameraDevice2 camera;


    @Override
    protected int setContentById() {
        return R.layout.activity_device_logs;
    }

    private void initRv() {
        universalListView.setISFirstDeal(false);
        universalListView.isCustomData(true);
        // Row type comes from each row map's mIsHead value: 1 picks the header layout and any
        // other value picks the content layout. The callback below writes "1" for headers and "2"
        // for entries.
        mAdapter = new DeviceLogAdapter(this, new MultiItemTypeSupport<Map<String, Object>>() {
            @Override
            public int getLayoutId(int itemType) {
                return 1 == itemType ? R.layout.device_log_header_view
                        : R.layout.device_log_content_view;
            }

            @Override
            public int getItemViewType(int position, Map<String, Object> result) {
                return ResultUtils.getIntFromResult(result, "mIsHead");
            }

            @Override
            public int getViewTypeCount() {
                return 2;
            }
        });
        requestParam = new ListRequestParam();
        requestParam.setEmptyType(EmptyLayout.EmptyType.NO_LIST_DATA2);
        requestParam.setUrl(ApiClient.getInstance().buildUrl(ApiClient.getInstance().deviceLogListUrl));
        // This one param object is kept for the activity's lifetime; changeDate and defaultDate
        // only replace its params before reloading.
        requestParam.setParams(ApiClient.getInstance().buildTimeParams(camera.getCameraId(), String.valueOf(startTime)));
        requestParam.setListKey("data");
        requestParam.setPageKey("page");
        requestParam.setLoadMore(true);
        requestParam.setTag(TAG);
        // Rebuilds each page into display rows. Every log map gets mIsHead "2", and a header map
        // holding only create_time and mIsHead "1" is inserted wherever the day changes, with the
        // day taken as create_time formatted as yyyy-MM-dd. Example: a first page with entries on
        // days A, A, B becomes header A, A, A, header B, B.
        requestParam.setCallback((NetEntity netEntity) -> {
            hideLoading();
            ApiClient.getInstance().handleResult(netEntity, operationResultType -> {
                if(operationResultType== Cfg.OperationResultType.SUCCESS){
                    List items = ResultUtils.getListFromResult(netEntity.getResultMap(),"data");
                    // An empty page 1 clears the adapter before returning, so a new date with no
                    // logs shows an empty list.
                    if (items.isEmpty()) {
                        if (1 == universalListView.getPage()) mAdapter.clear();
                        return;
                    }
                    List<Map<String, Object>> datas = new ArrayList<>();
                    for (int i = 0; i < items.size(); i++) {
                        Map map = (Map) items.get(i);
                        map.put("mIsHead", "2");
                        // On page 1 the first item always gets a header, and the old rows are
                        // cleared here, so a reload replaces the list rather than appending to it.
                        if (1 == universalListView.getPage() && i==0) {
                            mAdapter.clear();
                            Map<String, Object> result = new HashMap<>();
                            result.put("create_time", ((Map) items.get(i)).get("create_time"));
                            result.put("mIsHead", "1");
                            datas.add(result);
                        } else {
                            // The first item of a later page is compared with the last row already
                            // in the adapter, so a day that continues across a page boundary gets
                            // no second header.
                            if (i == 0) {
                                Map<String, Object> oldMap = (Map<String, Object>) mAdapter.getAllData().get(mAdapter.getAllData().size() - 1);
                                if (!DateUtils.formatTime(ResultUtils.getStringFromResult(map, "create_time"), "yyyy-MM-dd").equals(DateUtils.formatTime(ResultUtils.getStringFromResult(oldMap, "create_time"), "yyyy-MM-dd"))) {
                                    Map<String, Object> result = new HashMap<>();
                                    result.put("create_time", map.get("create_time"));
                                    result.put("mIsHead", "1");
                                    datas.add(result);
                                }
                            } else {
                                // Other items are compared with the item just before them on the
                                // same page.
                                Map<String, Object> oldMap = (Map<String, Object>) items.get(i - 1);
                                if (!DateUtils.formatTime(ResultUtils.getStringFromResult(map, "create_time"), "yyyy-MM-dd").equals(DateUtils.formatTime(ResultUtils.getStringFromResult(oldMap, "create_time"), "yyyy-MM-dd"))) {
                                    Map<String, Object> result = new HashMap<>();
                                    result.put("create_time", ((Map) items.get(i)).get("create_time"));
                                    result.put("mIsHead", "1");
                                    datas.add(result);
                                }
                            }
                        }
                        // The entry itself goes after any header added for it.
                        datas.add(map);
                    }
                    mAdapter.addAll(datas);
                }else toast(operationResultType.getMessage());
            });
        });
        // The loading indicator shown here is hidden at the start of the callback, whatever the
        // result.
        showLoading();
        universalListView.loadData(requestParam, mAdapter);
    }

    private void showdialog() {
        // Only the right-hand button triggers delLog; the other button does nothing here.
        DialogHelper.getInstance().showTwoButtonDialog(this,null,getResources().getString(R.string.hint_clear_all_record),getResources().getString(R.string.global_cancel),getResources().getString(R.string.global_confirm2),buttonType -> {
            if (buttonType == DialogHelper.DialogButton.RIGHT) {
                delLog();
            }
        });
    }

    private void delLog() {
        // Passes null for both extra arguments. On success the screen finishes; the callback does
        // nothing else on other outcomes.
        ApiClient.getInstance().clearDeviceRecords(TAG, camera.getCameraId(),null,null, netEntity -> {
            ApiClient.getInstance().handleResult(netEntity, operationResultType -> {
                if (operationResultType == Cfg.OperationResultType.SUCCESS) {
                    finish();
                }
            });
        });
    }

    @Override
    protected void initView() {
        navBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        navBar.setDefaultIcon(R.drawable.select_btn_nav_back, getString(R.string.global_clear), getString(R.string.global_message_logging));
        navBar.setLeftRightTextColor(R.color.color_333333);
        navBar.setOnNavBarClick(button -> {
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) finish();
            else if (button == CommonNavBar.NavBarButton.RIGHT_TEXT) {
               showdialog();
            }
        });
        universalListView = (UniversalRVWithPullToRefresh) viewUtils.getView(R.id.recycle_view);
        // The activity itself is the click listener, and onClick reacts only to tv_select_date.
        viewUtils.setOnClickListener(R.id.tv_select_date, this);
        calendarDialog=new CalendarDialog(this);
        calendarDialog.setShowAllDate(true);
        // The activity receives the dialog's changeDate and defaultDate callbacks.
        calendarDialog.setOnChangeDateListener(this);
        // The label starts on the all-dates text to match the startTime of 0 set in initData.
        viewUtils.setText(R.id.tv_select_date,getString(R.string.global_all_date));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_select_date) {
                calendarDialog.show();
                // The stored string is split on dashes so the dialog opens on the last picked day;
                // a string without three integer parts throws here.
                String[] oldDate = mSelTimeStr.split("-");
                calendarDialog.setSelectedDate(Integer.parseInt(oldDate[0]), Integer.parseInt(oldDate[1]), Integer.parseInt(oldDate[2]));
                calendarDialog.setDeviceId(camera.getDeviceOrChildId());
        }
    }
    @Override
    public void changeDate(String year, String month, String day) {
        mSelTimeStr = year + "-" + month + "-" + day;
        viewUtils.setText(R.id.tv_select_date, mSelTimeStr);
        // DateUtils converts midnight at the start of the chosen day into the new start time, and
        // changeData then reloads the list with the updated params.
        startTime = DateUtils.dataToTimestamp(mSelTimeStr + " 00:00:00");
        requestParam.setParams(ApiClient.getInstance().buildTimeParams(camera.getCameraId(), String.valueOf(startTime)));
        universalListView.changeData(requestParam);
    }

    @Override
    public void defaultDate() {
        viewUtils.setText(R.id.tv_select_date,getString(R.string.global_all_date));
        // Resetting to 0 returns to the unfiltered list. mSelTimeStr is left unchanged, so the
        // calendar reopens on the last day picked.
        startTime=0L;
        requestParam.setParams(ApiClient.getInstance().buildTimeParams(camera.getCameraId(), String.valueOf(startTime)));
        universalListView.changeData(requestParam);
    }

    @Override
    protected void setContentViewAfter() {
        super.setContentViewAfter();
        changeStatusBarColor(R.color.windows_bg);
        // initRv reads the camera id, so this value has to be set before initData runs.
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");

    }

    @Override
    protected void initData() {
        startTime=0L;
        mSelTimeStr= DateUtils.getCurrentData();
        initRv();

    }
}
