/*
 * Shows a device's daily radar statistics for a date picked from a horizontal strip of recent
 * dates. initView reads the device and its id from the intent, builds the date items and sets up
 * both chart widgets. initData then loads the last date. Picking a date in the adapter, or tapping
 * tv_back_last, calls loadData, which requests the summary totals and the chart data for that
 * date. Both response callbacks fill views from the response map, and the device type decides
 * which chart is visible and which one gets the data.
 */
package com.bravavik.common.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.RadarStatisticDataAdapter;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.utils.TimeUtils;
import com.bravavik.common.widget.AirSensorType;
import com.bravavik.common.widget.SensorData;
import com.bravavik.common.widget.StatisticalChartView;
import com.bravavik.common.widget.StatisticalChartView2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * desc : 雷达统计页
 */
public class RadarStatisticActivity extends BaseActivity implements RadarStatisticDataAdapter.OnRadarItemClickListener {

    /**
     * Passed as the tag of every ApiClient request made by this page.
     */
    private final String TAG = RadarStatisticActivity.class
            .getSimpleName();

    /**
     * Device from the intent; its type picks the chart title, which chart is visible and how the
     * chart data is applied.
     */
    private CameraDevice2 mCamera;
    /**
     * Id sent with both the totals request and the chart request.
     */
    private String deviceId;
    private RecyclerView mRecyclerView;
    private RadarStatisticDataAdapter radarStatisticDataAdapter;
    private StatisticalChartView scBody;
    private StatisticalChartView2 scPosture;
    /**
     * Date items; each map's "date" value is the string sent to the server, and the last index is
     * the default selection, labeled with R.string.last.
     */
    private List<Map<String, String>> data;

    @Override
    protected int setContentById() {
        return R.layout.activity_radar_statistic;
    }

    @Override
    protected void initData() {
        // Reads the data list that initView builds, so initView must have run first; an empty list
        // would make the index -1 and fail here.
        loadData(data.get(data.size() - 1).get("date"));
        viewUtils.setText(R.id.tv_select_date, getString(R.string.last));
    }

    @Override
    protected void initView() {
        mCamera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        deviceId = getIntent().getStringExtra("intent_string");
        data = TimeUtils.toDateItems(this, TimeUtils.getRecentDates(30, false));
        mRecyclerView = viewUtils.getView(R.id.rv_data);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The strip starts at the end, and the adapter gets the last index as its selected
        // position, so the highlighted item matches the date that initData loads.
        mRecyclerView.scrollToPosition(data.size() - 1);
        radarStatisticDataAdapter = new RadarStatisticDataAdapter(this, data.size() - 1);
        radarStatisticDataAdapter.addData(data);
        radarStatisticDataAdapter.setListener(this);
        mRecyclerView.setAdapter(radarStatisticDataAdapter);

        scBody = viewUtils.getView(R.id.scv_body);
        scBody.setType(AirSensorType.RADAR_RD02B);
        scPosture = viewUtils.getView(R.id.scv_posture);
        scPosture.setType(AirSensorType.RADAR_POSTURE);

        // RD02B gets one title and only the body chart; VSR601C gets the other title and only the
        // posture chart; any other type shows neither chart.
        viewUtils.setText(R.id.tv_chart, getString(DeviceType.RD02B == mCamera.getDeviceType()
                ? R.string.radar_active_state2 : R.string.radar_health_state));
        viewUtils.setVisible(R.id.scv_body, DeviceType.RD02B == mCamera.getDeviceType());
        viewUtils.setVisible(R.id.scv_posture, DeviceType.VSR601C == mCamera.getDeviceType());

        viewUtils.setOnClickListener(R.id.tv_back_last, this);
        viewUtils.setOnClickListener(R.id.back, this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back_last) {
            // Moves the strip, the selection, the label and the data back to the last date, then
            // hides the button, which is only shown while an earlier date is picked.
            mRecyclerView.smoothScrollToPosition(data.size() - 1);
            radarStatisticDataAdapter.setSelectPos(data.size() - 1);
            viewUtils.setVisible(R.id.tv_back_last, false);
            loadData(data.get(data.size() - 1).get("date"));
            viewUtils.setText(R.id.tv_select_date, getString(R.string.last));
        } else if (v.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    public void onItemClick(View view, Map<String, String> value, int position) {
        // The back button appears only for a date other than the last; the label shows that date,
        // or R.string.last when the last one is picked.
        viewUtils.setVisible(R.id.tv_back_last, position != data.size() - 1);
        viewUtils.setText(R.id.tv_select_date, position == data.size() - 1 ? getString(R.string.last)
                : data.get(position).get("date"));
        loadData(value.get("date"));
    }

    /** 请求统计数据 */
    private void loadData(String date) {
        // The loading indicator is hidden in both callbacks, whichever response arrives first.
        showLoading();
        ApiClient.getInstance().getRadarBehavior(TAG, deviceId, date, entity -> ApiClient.getInstance().handleResponse(entity, resultType -> {
            hideLoading();
            if (resultType == Cfg.OperationResultType.SUCCESS) {
                Map<String, Object> result = ResultUtils.getMapFromResult(entity.getResultMap(), "data");
                Map<String, Object> total = ResultUtils.getMapFromResult(result, "total");
                viewUtils.setText(R.id.tv_radar_health_num, ResultUtils.getIntFromResult(total, "sum") + "");
                // Integer division by 60 truncates, so a "time" of 150 shows as 2 and a value of
                // 59 shows as 0.
                viewUtils.setText(R.id.tv_radar_health_time, ResultUtils.getIntFromResult(total, "time") / 60 + "");
                viewUtils.setText(R.id.tv_radar_health_long_time, ResultUtils.getIntFromResult(total, "max") / 60 + "");
                viewUtils.setText(R.id.tv_radar_health_average_time, ResultUtils.getIntFromResult(total, "eve") / 60 + "");
            }
        }));
        // The chart request starts right away, without waiting for the totals response.
        loadChartData(date);
    }

    /** 请求图表数据 */
    private void loadChartData(String date) {
        ApiClient.getInstance().getRadarChart(TAG, deviceId, date, entity -> ApiClient.getInstance().handleResponse(entity, resultType -> {
            hideLoading();
            if (resultType == Cfg.OperationResultType.SUCCESS) {
                Map<String, Object> result = ResultUtils.getMapFromResult(entity.getResultMap(), "data");
                Map<String, Object> max = ResultUtils.getMapFromResult(result, "max");
                Map<String, Object> min = ResultUtils.getMapFromResult(result, "min");
                Map<String, Object> avg = ResultUtils.getMapFromResult(result, "avg");
                List<SensorData> logs = ResultUtils.getListStringBeanFromResult(result, "logs", SensorData.class);
                // When there are no max values or no log entries, both charts are cleared (each
                // behind a null check) and the no-data toast is shown, before any axis is set.
                if(max.isEmpty() || logs.size() == 0) {
                    if (scBody != null) {
                        scBody.setData(new ArrayList<>());
                    }
                    if (scPosture != null) {
                        scPosture.setData(new ArrayList<>());
                    }
                    toast(getString(R.string.global_no_data));
                    return;
                }
                if(mCamera.getDeviceType() == DeviceType.RD02B) {
                    // The Y range comes from the min and max of this type's field, widened to
                    // float; for example, min 3 and max 12 give an axis from 3.0 to 12.0.
                    scBody.setCoordinateMinY(ResultUtils.getIntFromResult(min, "radar_body_value") * 1f);
                    scBody.setCoordinateY(ResultUtils.getIntFromResult(max, "radar_body_value") * 1f);
                    scBody.setData(logs);
                }
                if(mCamera.getDeviceType() == DeviceType.VSR601C) {
                    scBody.setCoordinateMinY(ResultUtils.getIntFromResult(min, "radar_posture") * 1f);
                    scBody.setCoordinateY(ResultUtils.getIntFromResult(max, "radar_posture") * 1f);
                    scPosture.setData(logs);
                }
            }
            else {
                // Failures are toasted only for the chart request; a failed totals request leaves
                // the previous numbers on screen.
                toast(resultType.getMessage());
            }
        }));
    }

}
