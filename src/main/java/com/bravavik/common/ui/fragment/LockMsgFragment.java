/*
 * Shows a paged list of lock notice logs for one device and inserts a date header row wherever the
 * day changes. `initView` binds the list, the filter spinner and the calendar dialog, and
 * `initData` then reads the device from the host activity's intent, fills the spinner and calls
 * `initRv`; `initData` uses views that `initView` sets, so that order is required. The spinner and
 * the calendar both rebuild the shared request params from `positionType`, `startTime` and
 * `endTime`, then reload the list. Tapping a row opens `EventMessageActivity`, but only when the
 * host `LockRecordActivity` has non-empty `alarm` and `expire` values.
 */
package com.bravavik.common.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import request.ListRequestParam;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.adapter.recyclerview.MultiItemTypeSupport;
import com.norbenia.projectframe.utils.DateUtils;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.LockMsgAdapter;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.dialog.CalendarDialog;
import com.bravavik.common.ui.activity.EventMessageActivity;
import com.bravavik.common.ui.activity.LockRecordActivity;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.utils.TimeUtils;
import com.bravavik.common.widget.EmptyLayout;
import com.bravavik.common.widget.SmartSpinner;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LockMsgFragment extends BaseFragment implements View.OnClickListener, SmartSpinner.OnItemSelectListener,
        CalendarDialog.DateChangeListener, LockMsgAdapter.MsgItemClickListener {

    /* 智能锁信息 */

    private static final String TAG = LockRecordActivity.class.getSimpleName();

    /**
     * Event type codes sent to the server as the filter value; the spinner offers only the codes
     * that `getPopupData` adds.
     */
    private final int ALL_RECORD = 0;//全部记录
    private final int LOW_BATTERY = 1;//低电量
    private final int LOCK_DOWN = 2;
    private final int DOOR_BELL = 3;
    private final int BREAK_LOCK = 4;
    private final int OFFLINE = 5;//设备离线
    private final int HOME_PLAN = 6;
    private final int THREAT = 7;//胁迫开锁
    private final int MOVE_WARNING = 8;
    private final int SHORT_STAY = 10;
    private final int LONG_STAY = 11;
    private final int BREAK_LOCK_HOLE = 12;//锁洞撬锁
    private final int PUSH_DOORBELL = 20;// 按门铃通知
    private final int PRY_DOOR = 21;// 撬锁告警

    protected UniversalRVWithPullToRefresh universalListView;
    protected LockMsgAdapter mAdapter; // 列表适配器
    /**
     * Both are 0 for "all dates"; otherwise they are the first and last second of the chosen day.
     * They are kept so that a filter change reuses the current date range, and a date change
     * reuses the current filter.
     */
    private long startTime, endTime;
    private ListRequestParam requestParam; // 请求参数

    private SmartSpinner mSmartSpinner;
    private CalendarDialog calendarDialog;
    private CameraDevice2 mCamera;
    /**
     * Runs parallel to the spinner labels from `getPopupData`: index N holds the type code for
     * label N.
     */
    private List<Integer> directionList;
    /**
     * Last selected type code; it stays 0 (`ALL_RECORD`) until a spinner item is picked.
     */
    int positionType;

    private void initRv() {
        universalListView.setISFirstDeal(false);
        universalListView.isCustomData(true);
        // Rows use two view types, marked by `mIsHead`: header rows are tagged "1" and log rows
        // "2".
        mAdapter = new LockMsgAdapter(getActivity(), mCamera.getPactVersion(), new MultiItemTypeSupport<Map<String, Object>>() {
            @Override
            public int getLayoutId(int itemType) {
                // Any type other than 1 falls back to the normal item layout.
                return (1 == itemType) ? R.layout.rv_lock_msg_header_view : R.layout.rv_lock_msg_item_view;
            }

            @Override
            public int getItemViewType(int position, Map<String, Object> mapData) {
                return ResultUtils.getIntFromResult(mapData, "mIsHead");
            }

            @Override
            public int getViewTypeCount() {
                return 2;
            }
        });
        mAdapter.setListener(this);
        requestParam = new ListRequestParam();
        requestParam.setEmptyType(EmptyLayout.EmptyType.NO_RECORD);

        requestParam.setUrl(ApiClient.getInstance().replaceHost(ApiClient.getInstance().lockNoticeLogsUrl)); // 请求地址
        // 请求参数
        Map<String, Object> params = ApiClient.getInstance().buildDeviceHistoryParams(
                TextUtils.isEmpty(mCamera.getChildDeviceId()) ? mCamera.getCameraId() : mCamera.getChildDeviceId(),
                null,
                String.valueOf(startTime),
                String.valueOf(endTime));
        // The first request passes null as the type, so no filter is sent, and the range is 0/0
        // because `initData` reset both times.
        requestParam.setParams(params);
        requestParam.setListKey("data");
        requestParam.setTag(TAG);
        requestParam.setPageParamName("page");
        requestParam.setPaged(true);
        // Runs after each page loads: it hides the loading indicator and, on success, merges the
        // rows into the adapter with date headers.
        requestParam.setCallback(entity -> {
            hideLoading();
            ApiClient.getInstance().notifyResult(entity, type -> {
                if (type == Cfg.OperationResultType.SUCCESS) {
                    Map<String, Object> result = entity.getResultMap();
                    // The rows sit two levels down, under `data` inside `data`.
                    Map<String, Object> mapData = ResultUtils.getMapFromResult(result, "data");
                    List<Map<String, Object>> list = ResultUtils.getListFromResult(mapData, "data");
                    // An empty or missing page adds nothing and leaves the adapter as it is.
                    if (list == null || list.isEmpty()) {
                        return;
                    }

                    List<Map<String, Object>> listFinal = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        Map<String, Object> mapItem = list.get(i);
                        mapItem.put("mIsHead", "2");
                        // On page 1 the first row clears the old data and always opens with a
                        // header. For example, if the rows fall on days A, A and B, the result is
                        // header A, row, row, header B, row.
                        if (1 == universalListView.getPage() && 0 == i) {
                            mAdapter.clear();

                            Map<String, Object> mapHead = new HashMap<>();
                            mapHead.put("create_time", list.get(i).get("create_time"));
                            mapHead.put("mIsHead", "1");
                            listFinal.add(mapHead);
                        } else if (0 == i && mAdapter.getAllData().size()>0) {
                            Map<String, Object> mapLast = mAdapter.getAllData().get(mAdapter.getAllData().size() - 1);
                            if (!TimeUtils.timeStamp2Date(ResultUtils.getStringFromResult(mapItem, "create_time")).equals(TimeUtils.timeStamp2Date(ResultUtils.getStringFromResult(mapLast, "create_time")))) {
                                Map<String, Object> mapHead = new HashMap<>();
                                mapHead.put("create_time", mapItem.get("create_time"));
                                mapHead.put("mIsHead", "1");
                                listFinal.add(mapHead);
                            }
                        } else if (!TimeUtils.timeStamp2Date(ResultUtils.getStringFromResult(mapItem, "create_time")).equals(TimeUtils.timeStamp2Date(ResultUtils.getStringFromResult(list.get(i - 1), "create_time")))) {
                            Map<String, Object> mapHead = new HashMap<>();
                            mapHead.put("create_time", list.get(i).get("create_time"));
                            mapHead.put("mIsHead", "1");
                            listFinal.add(mapHead);
                        }
                        listFinal.add(mapItem);
                    }
                    mAdapter.addAll(listFinal);
                } else toast(type.getMessage());
            });
        });
        // The loading indicator shown here is hidden in the callback above.
        showLoading();
        universalListView.loadData(requestParam, mAdapter);
    }

    @Override
    public void changeDate(String year, String month, String day) {
        // Month and day are joined as passed in, so the string has to match what
        // `DateUtils.dataToTimestamp` expects for the "yyyy-MM-dd HH:mm:ss" form built below.
        String selectDate = year + "-" + month + "-" + day;
        viewUtils.setText(R.id.tv_select_date, selectDate);
        startTime = DateUtils.dataToTimestamp(selectDate + " 00:00:00");
        endTime = DateUtils.dataToTimestamp(selectDate + " 23:59:59");
        requestParam.setParams(ApiClient.getInstance().buildDeviceHistoryParams(
                TextUtils.isEmpty(mCamera.getChildDeviceId()) ? mCamera.getCameraId() : mCamera.getChildDeviceId(), String.valueOf(positionType),
                String.valueOf(startTime), String.valueOf(endTime)));

        universalListView.changeData(requestParam);
    }

    @Override
    public void defaultDate() {
        // Clearing the date sets both bounds back to 0. The current type filter is still sent.
        viewUtils.setText(R.id.tv_select_date, getString(R.string.global_all_date));
        startTime = 0;
        endTime = 0;
        requestParam.setParams(ApiClient.getInstance().buildDeviceHistoryParams(
                TextUtils.isEmpty(mCamera.getChildDeviceId()) ? mCamera.getCameraId() : mCamera.getChildDeviceId(), String.valueOf(positionType),
                String.valueOf(startTime), String.valueOf(endTime)));
        universalListView.changeData(requestParam);
    }

    /**
     * Each label and its type code are appended together, keeping the two lists index-aligned. A
     * doorbell, for example, gets four entries, with position 2 mapping to `PUSH_DOORBELL` (20)
     * and position 3 to `PRY_DOOR` (21).
     */
    public List<String> getPopupData() {
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.message_all_record));
        // `directionList` must already exist; `initData` creates a new one right before calling
        // this method.
        directionList.add(ALL_RECORD);

        list.add(getString(R.string.message_low_power));
        directionList.add(LOW_BATTERY);

        // Lock-down, home-plan and duress entries are left out for doorbell devices, which shifts
        // every later index.
        if (!DeviceType.isDoorbell(mCamera.getDeviceType())) {
            list.add(getString(R.string.message_lock_down));
            directionList.add(LOCK_DOWN);
        }

        if (!DeviceType.isDoorbell(mCamera.getDeviceType())) {
            list.add(getString(R.string.message_home_plan));
            directionList.add(HOME_PLAN);

            list.add(getString(R.string.message_force));
            directionList.add(THREAT);
        }

        // The movement warning is offered only for the two device families checked here.
        if (DeviceType.isI9MAX(mCamera.getDeviceType()) || DeviceType.isI10MSeries(mCamera.getDeviceType())) {
            list.add(getString(R.string.message_move_detect));
            directionList.add(MOVE_WARNING);
        }

        list.add(getString(R.string.message_bell_ring));
        directionList.add(PUSH_DOORBELL);

        list.add(getString(R.string.message_bell_piracy));
        directionList.add(PRY_DOOR);
        return list;
    }

    @Override
    protected void initData() {
        // If there is no activity or device, the list is never set up, and `requestParam` and
        // `mAdapter` stay null.
        if (getActivity() == null) return;
        mCamera = (CameraDevice2) getActivity().getIntent().getSerializableExtra("intent_bean");
        if (mCamera == null) return;

        directionList = new ArrayList<>();
        mSmartSpinner.setData(getPopupData());
        startTime = 0;
        endTime = 0;
        initRv();
    }

    @Override
    protected void initView() {
        // Binds every view that `initData` and the listeners use later.
        universalListView = viewUtils.getView(R.id.recycle_view);

        mSmartSpinner = viewUtils.getView(R.id.smart_spinner);
        mSmartSpinner.setActivity(getActivity());
        mSmartSpinner.setShowAsPup(viewUtils.getView(R.id.lines));
        mSmartSpinner.setListener(this);

        //日历选择
        viewUtils.setOnClickListener(R.id.tv_select_date, this);
        calendarDialog = new CalendarDialog(getActivity());
        calendarDialog.setOnChangeDateListener(this);
        // Lets the dialog offer an "all dates" choice, which reaches `defaultDate`.
        calendarDialog.setShowAllDate(true);

        viewUtils.setText(R.id.tv_select_date, getString(R.string.global_all_date));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_select_date) {
            calendarDialog.show();
        }
    }

    @Override
    protected int setLayoutById() {
        return R.layout.fragment_lock_msg;
    }

    @Override
    public void onItemClick(String item, int position) {
        // Turns the spinner position into a server type code through the parallel list; for a
        // doorbell, position 2 gives 20.
        positionType = directionList.get(position);
        requestParam.setParams(ApiClient.getInstance().buildDeviceHistoryParams(
                TextUtils.isEmpty(mCamera.getChildDeviceId()) ? mCamera.getCameraId() : mCamera.getChildDeviceId(),
                String.valueOf(positionType),
                String.valueOf(startTime), String.valueOf(endTime)));
        universalListView.changeData(requestParam);
    }

    @Override
    public void onItemClickListener(String date, String url, long videoId) {
        LockRecordActivity ac = (LockRecordActivity) getActivity();
        // The cast assumes the host activity is a `LockRecordActivity`. Clicks do nothing until it
        // has both `alarm` and `expire` set.
        if(ac == null || TextUtils.isEmpty(ac.alarm) || TextUtils.isEmpty(ac.expire)) return;

        LogAppUtils.logD(TAG, "alarm: " + ac.alarm + "  expire: " + ac.expire);

        Intent intent = new Intent(getActivity(), EventMessageActivity.class);
        intent.putExtra("intent_bean", mCamera);
        // The selected date is passed on only when present.
        if(!StringUtils.isEmpty(date)){
            intent.putExtra("SEL_DATE", date);
        }
        intent.putExtra("intent_string", url);
        intent.putExtra("VIDEO_ID", videoId);
        startActivity(intent);
    }
}
