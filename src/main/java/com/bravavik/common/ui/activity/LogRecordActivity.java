/*
 * Shows a device's log records as a paged, pull-to-refresh list that can be filtered by record
 * kind and by start date. The device comes from the "intent_bean" extra, and its type picks the
 * title, the spinner entries, the endpoint and the request params. initRv builds the adapter and a
 * ListRequestParam and starts the first load. Its result listener turns each page into rows,
 * inserting a date header row before the first record of each new day. Spinner picks and calendar
 * changes both rebuild the params in setRequestParam from the shared startTime and positionType
 * fields, then reload through changeData.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.view.View;

import request.ListRequestParam;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.adapter.recyclerview.MultiItemTypeSupport;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.DateUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.LogRecordAdapter;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.dialog.CalendarDialog;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EmptyLayout;
import com.bravavik.common.widget.SmartSpinner;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogRecordActivity extends BaseActivity implements
        CommonNavBar.OnNavBarClickListener, SmartSpinner.OnItemSelectListener, CalendarDialog.DateChangeListener {

    private static final String TAG = LogRecordActivity.class.getSimpleName();

    /**
     * Read from the intent in setContentViewAfter and again in initData; deviceType is derived
     * from it and read by initView, initRv, getPopupData and setRequestParam.
     */
    private CameraDevice2 camera;

    protected LogRecordAdapter mAdapter;

    protected UniversalRVWithPullToRefresh universalListView;

    private SmartSpinner mSmartSpinner;
    private CalendarDialog calendarDialog;//日历弹窗

    private ListRequestParam requestParam;

    /**
     * Start-of-day timestamp of the chosen date, or 0 for all dates; it goes into every params
     * build as a string.
     */
    private long startTime;

    /**
     * Date text as year-month-day, split on '-' to preset the calendar; it starts as today and
     * only changeDate replaces it.
     */
    private String mSelTimeStr;

    /**
     * Last spinner position applied, with -1 meaning all records; the date callbacks reuse it so
     * the kind filter survives a date change.
     */
    private int positionType = -1;
    private DeviceType deviceType;

    @Override
    protected int setContentById() {
        return R.layout.activity_log_record;
    }

    @Override
    protected void setContentViewAfter() {
        super.setContentViewAfter();
        this.camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        // Fixed once per activity; every branch on radar versus other devices reads this value.
        deviceType = camera.getDeviceOrChildType();
    }

    @Override
    protected void initView() {
        CommonNavBar navBar = viewUtils.getView(R.id.navBar);

        // Radar sensors get a log title and no right text; other devices get a help text, whose
        // tap opens HelpActivity in onNavBarClick.
        if (DeviceType.isRadarSensor(deviceType)) {
            navBar.setWhiteIcon(R.drawable.select_btn_nav_back, "", getString(R.string.global_log));
        } else {
            navBar.setWhiteIcon(R.drawable.select_btn_nav_back, getString(R.string.global_look_for_help), getString(R.string.water_purifier_title));
        }

        navBar.setOnNavBarClick(this);
        universalListView = viewUtils.getView(R.id.recycle_view);

        mSmartSpinner = viewUtils.getView(R.id.smart_spinner);
        mSmartSpinner.setActivity(this);
        mSmartSpinner.setShowAsPup(viewUtils.getView(R.id.lines));
        mSmartSpinner.setListener(this);

        viewUtils.setOnClickListener(R.id.tv_select_date, this);
        calendarDialog = new CalendarDialog(this);
        calendarDialog.setShowAllDate(true);
        calendarDialog.setOnChangeDateListener(this);
        // The label starts at "all dates", matching the startTime of 0 set in initData.
        viewUtils.setText(R.id.tv_select_date, getString(R.string.global_all_date));
    }

    @Override
    protected void initData() {
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        // Without the extra, no spinner data or list is set up.
        if (camera == null) {
            return;
        }

        mSmartSpinner.setData(getPopupData());
        startTime = 0;
        // The calendar preselects today even though no date filter applies yet.
        mSelTimeStr = DateUtils.getCurrentData();
        initRv();
    }


    private void initRv() {
        universalListView.setISFirstDeal(false);
        universalListView.isCustomData(true);

        mAdapter = new LogRecordAdapter(this, deviceType, new MultiItemTypeSupport<Map<String, Object>>() {
            @Override
            public int getLayoutId(int itemType) {
                // Type 1 is a date header row; any other type, including the 2 that records carry,
                // gets the record layout.
                return 1 == itemType ? R.layout.rv_radar_msg_header_view : R.layout.rv_radar_msg_item_view;
            }

            @Override
            public int getViewTypeCount() {
                return 2;
            }

            @Override
            public int getItemViewType(int position, Map<String, Object> bean) {
                // The type is the "mIsHead" value that the result listener writes into every row,
                // "1" for headers and "2" for records, read as an int.
                return ResultUtils.getIntFromResult(bean, "mIsHead");
            }
        });
        requestParam = new ListRequestParam();
        requestParam.setEmptyType(EmptyLayout.EmptyType.NO_RECORD);

        if (DeviceType.isRadarSensor(deviceType)) {
            // Radar sensors and other devices read logs from different endpoints, both passed
            // through replaceHost.
            requestParam.setUrl(ApiClient.getInstance().replaceHost(ApiClient.getInstance().deviceRunLogsUrl));
        } else {
            requestParam.setUrl(ApiClient.getInstance().replaceHost(ApiClient.getInstance().deviceRunLogWperrUrl));
        }
        // The first load is unfiltered and starts from startTime 0, which means all dates.
        requestParam.setParams(ApiClient.getInstance().buildTimeParams(camera.getCameraId(), String.valueOf(startTime)));
        requestParam.setResultKey("data");
        requestParam.setTag(TAG);

        requestParam.setPageKey("page");
        // The listener compares universalListView.getPage() with 1 to tell a fresh first page from
        // an appended one.
        requestParam.setUsePaging(true);

        // The listener fills mAdapter itself, so header insertion happens here rather than in the
        // list view.
        requestParam.setOnResultListener((NetEntity entity) -> {
            hideLoading();
            ApiClient.getInstance().notifyResult(entity, (Cfg.OperationResultType type) -> {
                if (type == Cfg.OperationResultType.SUCCESS) {
                    Map<String, Object> resultMap = entity.getResultMap();
                    List list = ResultUtils.getListFromResult(resultMap, "data");
                    // An empty page adds no rows and also skips the page-1 clear below.
                    if (list.isEmpty()) {
                        return;
                    }

                    List<Map<String, Object>> maps = new ArrayList<>();
                    // Example: page 1 holding records on days A, A, B yields header A, record,
                    // record, header B, record, which is five rows.
                    for (int i = 0; i < list.size(); i++) {
                        Map<String, Object> map = (Map<String, Object>) list.get(i);
                        // The server map is marked as a record row in place and is added after any
                        // header.
                        map.put("mIsHead", "2");
                        // The first record of page 1 drops all existing rows and always gets a
                        // header.
                        if (1 == universalListView.getPage() && i == 0) {
                            mAdapter.clear();
                            Map<String, Object> newMap = new HashMap<>();
                            newMap.put("event_time", ((Map<String, Object>) list.get(i)).get("event_time"));
                            newMap.put("mIsHead", "1");
                            maps.add(newMap);
                        } else {
                            if (i == 0) {
                                // The first record of a later page is compared with the last row
                                // already shown, so a day that spans two pages gets no second
                                // header.
                                Map<String, Object> lastMaps = mAdapter.getAllData().get(mAdapter.getAllData().size() - 1);
                                String itemTime = ResultUtils.getStringFromResult(map, "event_time");
                                String lastTime = ResultUtils.getStringFromResult(lastMaps, "event_time");

                                // Only the yyyy-MM-dd part is compared, so all times within one
                                // day share a single header.
                                if (!(DateUtils.formatTime(itemTime, "yyyy-MM-dd").equals(DateUtils.formatTime(lastTime, "yyyy-MM-dd")))) {
                                    Map<String, Object> newMap = new HashMap<>();
                                    newMap.put("event_time", map.get("event_time"));
                                    newMap.put("mIsHead", "1");
                                    maps.add(newMap);
                                }
                            } else {
                                // Other records are compared with the previous record of the same
                                // page.
                                Map<String, Object> lastMaps = (Map<String, Object>) list.get(i - 1);

                                String itemTime = ResultUtils.getStringFromResult(map, "event_time");
                                String lastTime = ResultUtils.getStringFromResult(lastMaps, "event_time");

                                if (!(DateUtils.formatTime(itemTime, "yyyy-MM-dd").equals(DateUtils.formatTime(lastTime, "yyyy-MM-dd")))) {
                                    Map<String, Object> newMap = new HashMap<>();
                                    newMap.put("event_time", ((Map<String, Object>) list.get(i)).get("event_time"));
                                    newMap.put("mIsHead", "1");
                                    maps.add(newMap);
                                }
                            }
                        }
                        maps.add(map);
                    }

                    // Rows are appended once per page, in the order headers and records were
                    // built.
                    mAdapter.addAll(maps);
                } else {
                    toast(type.getMessage());
                }
            });
        });

        // The spinner stays up until the result listener calls hideLoading.
        showLoading();
        universalListView.loadData(requestParam, mAdapter);
    }

    /**
     * Positions follow getPopupData: 0 is all records, 1 and 2 set the first radar argument to "0"
     * and "1", and on VSR601C position 3 sets the second argument to "0" while 4 to 6 set the
     * third to "0", "1" and "2".
     */
    private void setRequestParam(int position) {
        // Stored before branching; positions 0 and -1 both mean all records and are stored as -1.
        positionType = position;
        if (DeviceType.isRadarSensor(deviceType)) {
            if (position == -1 || position == 0) {
                if (positionType != -1) {
                    positionType = -1;
                }
                requestParam.setParams(ApiClient.getInstance().buildTimeParams(camera.getCameraId(), String.valueOf(startTime)));
            } else if (position == 1) {
                requestParam.setParams(ApiClient.getInstance().buildRadarParams(camera.getCameraId(), String.valueOf(startTime),
                        "0", null, null));
            } else if (position == 2) {
                requestParam.setParams(ApiClient.getInstance().buildRadarParams(camera.getCameraId(), String.valueOf(startTime),
                        "1", null, null));
            } else {
                //当设备类型为VSR601C且点击了带有VSR601C标签的弹窗
                if (deviceType == DeviceType.VSR601C) {
                    if (position == 3) {
                        requestParam.setParams(ApiClient.getInstance().buildRadarParams(camera.getCameraId(), String.valueOf(startTime),
                                null, "0", null));
                    } else if (position == 4) {
                        requestParam.setParams(ApiClient.getInstance().buildRadarParams(camera.getCameraId(), String.valueOf(startTime),
                                null, null, "0"));
                    } else if (position == 5) {
                        requestParam.setParams(ApiClient.getInstance().buildRadarParams(camera.getCameraId(), String.valueOf(startTime),
                                null, null, "1"));
                    } else if (position == 6) {
                        requestParam.setParams(ApiClient.getInstance().buildRadarParams(camera.getCameraId(), String.valueOf(startTime),
                                null, null, "2"));
                    }
                }
            }
        } else {
            // Non-radar devices ignore the position and filter only by start time.
            requestParam.setParams(ApiClient.getInstance().buildTimeParams(camera.getCameraId(), String.valueOf(startTime)));
        }
    }

    //获取弹窗数据
    public List<String> getPopupData() {
        List<String> strings = new ArrayList<>();

        strings.add(getString(R.string.message_all_record));
        if (DeviceType.isRadarSensor(deviceType)){
            strings.add(getString(R.string.radar_env_no_people));
            strings.add(getString(R.string.radar_env_have_people));

            if (deviceType == DeviceType.VSR601C) {
                strings.add(getString(R.string.radar_leave_bed));
                strings.add(getString(R.string.radar_awake));
                strings.add(getString(R.string.radar_l_sleep));
                strings.add(getString(R.string.radar_d_sleep));
            }
        }
        return strings;
    }

    @Override
    public void onBackPressed() {
        // Both the back key and the nav back button return RESULT_OK.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onNavBarClick(CommonNavBar.NavBarButton navBarButton) {
        if (navBarButton == CommonNavBar.NavBarButton.LEFT_FIRST) {
            setResult(RESULT_OK);
            finish();
        } else if (navBarButton == CommonNavBar.NavBarButton.RIGHT_TEXT) {
            // The help screen receives the same device bean.
            startActivity(new Intent(this, HelpActivity.class).putExtra("intent_bean", camera));
        }
    }

    @Override
    public void onItemClick(String item, int position) {
        setRequestParam(position);
        // The list reloads with the params just rebuilt.
        universalListView.changeData(requestParam);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_select_date) {
            //初始化日历弹窗
            calendarDialog.show();
            // mSelTimeStr must hold three numeric parts joined by '-', or parseInt throws.
            String[] split = mSelTimeStr.split("-");
            calendarDialog.setSelectedDate(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));
            calendarDialog.setDeviceId(camera.getDeviceOrChildId());
        }
    }

    @Override
    public void changeDate(String year, String month, String day) {
        // The parts are joined by '-' so that onClick can split them again.
        mSelTimeStr = year + "-" + month + "-" + day;
        viewUtils.setText(R.id.tv_select_date, mSelTimeStr);
        // The filter starts at midnight of the chosen day.
        startTime = DateUtils.dataToTimestamp(mSelTimeStr + " 00:00:00");

        // The stored kind filter is reapplied with the new start time.
        setRequestParam(positionType);
        universalListView.changeData(requestParam);
    }

    @Override
    public void defaultDate() {
        viewUtils.setText(R.id.tv_select_date, getString(R.string.global_all_date));
        // The filter goes back to all dates, while mSelTimeStr keeps the last picked date, so the
        // calendar reopens on it.
        startTime = 0;

        setRequestParam(positionType);
        universalListView.changeData(requestParam);
    }
}
