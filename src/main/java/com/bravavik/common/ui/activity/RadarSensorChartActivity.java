/*
 * Shows a radar body-value chart for one device on the date passed in. initView reads the device
 * and the create_date extra, puts the date in the nav bar title and sets the chart to the
 * RADAR_BODY type. initData then calls loadData with the camera id. loadData fetches the chart for
 * that date and either fills the chart or clears it and shows a no-data toast.
 */
package com.bravavik.common.ui.activity;

import android.view.View;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.widget.AirSensorType;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.SensorData;
import com.bravavik.common.widget.StatisticalChartView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 设备详情-雷达 传感器数据图表
 */
public class RadarSensorChartActivity extends BaseActivity {
    private final static String TAG = RadarSensorChartActivity.class.getSimpleName();

    private CameraDevice2 camera;
    private StatisticalChartView scBody;
    /**
     * Date string from the create_date extra; it is sent with the chart request and also shown as
     * the page title.
     */
    private String createDate;
    private DeviceType deviceType;

    /**
     * 加载传感器数据
     */
    private void loadData(String id) {
        showLoading();
        ApiClient.getInstance().getRadarChart(TAG, id, createDate, netEntity -> {
            ApiClient.getInstance().notifyResult(netEntity, result -> {
                hideLoading();
                if (result == Cfg.OperationResultType.SUCCESS) {
                    // The reply's data map supplies the max and min maps for the axis range and
                    // the logs list of SensorData points for the chart.
                    Map<String, Object> m = ResultUtils.getMapFromResult(netEntity.getResultMap(), "data");
                    Map<String, Object> mMax = ResultUtils.getMapFromResult(m, "max");
                    Map<String, Object> mMin = ResultUtils.getMapFromResult(m, "min");
                    Map<String, Object> mAvg = ResultUtils.getMapFromResult(m, "avg");
                    List<SensorData> arr = ResultUtils.getListStringBeanFromResult(m, "logs", SensorData.class);

                    // An empty max map or an empty log list counts as no data: the chart is
                    // cleared with an empty list and the method returns before the axis is
                    // touched.
                    if (mMax.isEmpty() || arr.size() == 0) {
                        if (scBody != null) scBody.setData(new ArrayList<>());
                        toast(getString(R.string.global_no_data));
                        return;
                    }
                    // The y range comes from radar_body_value in the min and max maps, converted
                    // to float; for example min 0 and max 3 give an axis from 0.0 to 3.0.
                    scBody.setCoordinateMinY(ResultUtils.getIntFromResult(mMin, "radar_body_value") * 1.0f);
                    scBody.setCoordinateY(ResultUtils.getIntFromResult(mMax, "radar_body_value") * 1.0f);
                    scBody.setData(arr);
                } else {
                    toast(result.getMessage());
                }
            });
        });
    }

    @Override
    protected void initView() {
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        if (camera == null) finish();
        deviceType = camera.getDeviceOrChildType();
        createDate = getIntent().getStringExtra("create_date");

        CommonNavBar navBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        navBar.setDefaultIcon(R.drawable.select_btn_nav_back, "", createDate);
        navBar.setOnNavBarClick(viewType -> {
            if (viewType == CommonNavBar.NavBarButton.LEFT_FIRST) finish();
        });
        scBody = (StatisticalChartView) viewUtils.getView(R.id.scv_body);
        scBody.setType(AirSensorType.RADAR_BODY);
    }

    @Override
    protected void initData() {
        loadData(camera.getCameraId());
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_radar_sensor_chart;
    }

    @Override
    public void onClick(View view) {
    }

}
