/*
 * Shows a paged list of lock open records for one device, with a date header row inserted wherever
 * the day changes. `initView` binds the list, spinner and calendar dialog; `initData` then reads
 * the device from the host activity's intent and calls `initRv`, which builds the adapter and the
 * request and starts the first load. Calendar and spinner callbacks replace the shared request
 * params and reload the list.
 */
package com.bravavik.common.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import request.ListRequestParam;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.adapter.recyclerview.MultiItemTypeSupport;
import com.norbenia.projectframe.utils.DateUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.LockOpenRecordAdapter;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.dialog.CalendarDialog;
import com.bravavik.common.ui.activity.LockRecordActivity;
import com.bravavik.common.widget.EmptyLayout;
import com.bravavik.common.widget.SmartSpinner;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LockRecordFragment extends BaseFragment implements View.OnClickListener, CalendarDialog.DateChangeListener, SmartSpinner.OnItemSelectListener {

    /* 智能锁记录 */

    private static final String TAG = LockRecordActivity.class.getSimpleName();

    protected UniversalRVWithPullToRefresh universalListView;
    protected LockOpenRecordAdapter mAdapter; // 列表适配器
    /**
     * Both are 0 for "all dates"; otherwise they bound the chosen day, from 00:00:00 to 23:59:59.
     */
    private long startTime, endTime;
    private ListRequestParam requestParam; // 请求参数

    private SmartSpinner mSmartSpinner;
    private CalendarDialog calendarDialog;
    private CameraDevice2 mCamera;
    /**
     * Holds the raw spinner position; it is not translated to a type code.
     */
    int positionType;

    private void initRv() {
        universalListView.setISFirstDeal(false);
        universalListView.isCustomData(true);
        // Header rows are tagged `mIsHead` "1" and get the shared header layout; record rows are
        // tagged "2".
        mAdapter = new LockOpenRecordAdapter(getActivity(), new MultiItemTypeSupport<Map<String, Object>>() {
            @Override
            public int getLayoutId(int itemType) {
                return (1 == itemType) ? R.layout.rv_lock_msg_header_view : R.layout.rv_lock_open_record_item_view;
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
        requestParam = new ListRequestParam();
        requestParam.setEmptyType(EmptyLayout.EmptyType.NO_RECORD);

        // The URL is used as `ApiClient` gives it, without the host replacement used for notice
        // logs.
        requestParam.setUrl(ApiClient.getInstance().lockLogsUrl); // 请求地址
        // 请求参数
        Map<String, Object> params = ApiClient.getInstance().buildDeviceTimeParams(
                TextUtils.isEmpty(mCamera.getGatewayId()) ? mCamera.getCameraId() : mCamera.getGatewayId(),
                TextUtils.isEmpty(mCamera.getChildDeviceId()) ? mCamera.getCameraId() : mCamera.getChildDeviceId(),
                String.valueOf(startTime), String.valueOf(endTime));
        // The first request uses the gateway id for the first argument and the child device id for
        // the second, each falling back to the camera id when empty.
        requestParam.setParams(params);
        requestParam.setListKey("data");
        requestParam.setTag(TAG);
        requestParam.setPageParamName("page");
        requestParam.setPaged(true);
        requestParam.setCallback(entity -> {
            hideLoading();
            ApiClient.getInstance().notifyResult(entity, type -> {
                if (type == Cfg.OperationResultType.SUCCESS) {
                    Map<String, Object> result = entity.getResultMap();
                    // Here the rows sit directly under `data` in the result.
                    List<Map<String, Object>> list = ResultUtils.getListFromResult(result, "data");
                    if (list == null || list.isEmpty()) {
                        return;
                    }

                    List<Map<String, Object>> listFinal = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        Map<String, Object> mapItem = list.get(i);
                        mapItem.put("mIsHead", "2");
                        // On page 1 the first row clears the old rows and always gets a header, so
                        // records on days A, A and B become header A, row, row, header B, row.
                        if (1 == universalListView.getPage() && 0 == i) {
                            mAdapter.clear();

                            Map<String, Object> mapHead = new HashMap<>();
                            mapHead.put("create_time", list.get(i).get("create_time"));
                            mapHead.put("mIsHead", "1");
                            listFinal.add(mapHead);
                        } else if (0 == i) {
                            Map<String, Object> mapLast = mAdapter.getAllData().get(mAdapter.getAllData().size() - 1);
                            if (!DateUtils.formatTime(ResultUtils.getStringFromResult(mapItem, "create_time"), "yyyy-MM-dd")
                                    .equals(DateUtils.formatTime(ResultUtils.getStringFromResult(mapLast, "create_time"), "yyyy-MM-dd"))) {
                                Map<String, Object> mapHead = new HashMap<>();
                                mapHead.put("create_time", mapItem.get("create_time"));
                                mapHead.put("mIsHead", "1");
                                listFinal.add(mapHead);
                            }
                        } else if (!DateUtils.formatTime(ResultUtils.getStringFromResult(mapItem, "create_time"), "yyyy-MM-dd")
                                .equals(DateUtils.formatTime(ResultUtils.getStringFromResult(list.get(i - 1), "create_time"), "yyyy-MM-dd"))) {
                            Map<String, Object> mapHead = new HashMap<>();
                            mapHead.put("create_time", list.get(i).get("create_time"));
                            mapHead.put("mIsHead", "1");
                            listFinal.add(mapHead);
                        }
                        listFinal.add(mapItem);
                    }
                    // Headers and rows are added in a single batch, in server order.
                    mAdapter.addAll(listFinal);
                } else toast(type.getMessage());
            });
        });
        showLoading();
        universalListView.loadData(requestParam, mAdapter);
    }

    @Override
    public void changeDate(String year, String month, String day) {
        String selectDate = year + "-" + month + "-" + day;
        viewUtils.setText(R.id.tv_select_date, selectDate);
        startTime = DateUtils.dataToTimestamp(selectDate + " 00:00:00");
        endTime = DateUtils.dataToTimestamp(selectDate + " 23:59:59");
        // Rebuilds the params for the selected day using the camera id and child device id as
        // stored, without the fallbacks used in `initRv`.
        requestParam.setParams(ApiClient.getInstance().buildDeviceTimeParams(mCamera.getCameraId(), mCamera.getChildDeviceId(),
                String.valueOf(startTime), String.valueOf(endTime)));

        universalListView.changeData(requestParam);
    }

    @Override
    public void defaultDate() {
        viewUtils.setText(R.id.tv_select_date, getString(R.string.global_all_date));
        startTime = 0;
        endTime = 0;
        // Both bounds go back to 0, which the first request also used for "all dates".
        requestParam.setParams(ApiClient.getInstance().buildDeviceTimeParams(mCamera.getCameraId(), mCamera.getChildDeviceId(),
                String.valueOf(startTime), String.valueOf(endTime)));
        universalListView.changeData(requestParam);
    }

    @Override
    protected void initData() {
        if (getActivity() == null) return;
        mCamera = (CameraDevice2) getActivity().getIntent().getSerializableExtra("intent_bean");
        if (mCamera == null) return;

        // The range starts at "all dates" before the first request is built.
        startTime = 0;
        endTime = 0;
        initRv();
    }

    @Override
    protected void initView() {
        universalListView = viewUtils.getView(R.id.recycle_view);

        mSmartSpinner = viewUtils.getView(R.id.smart_spinner);
        mSmartSpinner.setActivity(getActivity());
        mSmartSpinner.setShowAsPup(viewUtils.getView(R.id.lines));
        mSmartSpinner.setListener(this);

        //日历选择
        viewUtils.setOnClickListener(R.id.tv_select_date, this);
        calendarDialog = new CalendarDialog(getActivity());
        calendarDialog.setOnChangeDateListener(this);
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
        return R.layout.fragment_lock_record;
    }

    @Override
    public void onItemClick(String item, int position) {
        // The rebuilt params carry only the device ids and the current time range, so the stored
        // position does not reach the request.
        positionType = position;
        requestParam.setParams(ApiClient.getInstance().buildDeviceTimeParams(mCamera.getCameraId(), mCamera.getChildDeviceId(),
                String.valueOf(startTime), String.valueOf(endTime)));
        universalListView.changeData(requestParam);
    }
}
