/*
 * Shows history charts for an air or water device passed in as "intent_bean", with the chart
 * layout chosen from the "DATA_TYPE" extra. initView picks the views and sensor types, and
 * initData loads today's data. The arrow buttons and the calendar dialog move an offset from today
 * kept in lastDate (in months for water), then call loadData with the midnight timestamp of the
 * chosen day. loadData asks ApiClient for either monthly water totals or one day's change log, and
 * scales and fills the charts in the callback. The clear button asks for confirmation and, on the
 * dialog's right button, asks the server to clear the records.
 */
package com.bravavik.common.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.DateUtils;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.dialog.CalendarDialog;
import com.bravavik.common.utils.TimeUtils;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.StatisticalChartView;
import com.bravavik.common.widget.AirSensorType;
import com.bravavik.common.widget.SensorData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Implements CalendarDialog.DateChangeListener to receive picked dates and
 * DialogHelper.CustomDialogListener to receive the answer of the clear confirmation.
 */
public class AirStatisticalChartActivity extends BaseActivity implements CalendarDialog.DateChangeListener, DialogHelper.CustomDialogListener {

    private static final String TAG = AirStatisticalChartActivity.class.getSimpleName();

    /**
     * Read from the intent in initView; its camera id is sent with every request, so it must be
     * set before initData or any click.
     */
    private CameraDevice2 camera;
    private CommonNavBar navBar;
    private StatisticalChartView scCO2;
    private StatisticalChartView scHCHO;
    private StatisticalChartView scHumidity;
    private StatisticalChartView scPM;
    private StatisticalChartView scTVOC;
    private StatisticalChartView scTempera;
    /**
     * The single chart used when one type is chosen: the month-day chart for water, the hourly
     * chart otherwise; the six per-sensor charts are only looked up in the non-water branch of
     * initView.
     */
    private StatisticalChartView scView;
    private CalendarDialog calendarDialog;
    private DialogHelper dialogUtils;

    /**
     * Codes read from the "DATA_TYPE" extra: TYPE_NONE, and any code not listed in the switch
     * below, shows all six air charts at once, and TYPE_WATER shows a monthly water chart.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_PM25 = 1;
    public static final int TYPE_CO2 = 2;
    public static final int TYPE_HCHO = 3;
    public static final int TYPE_TVOC = 4;
    public static final int TYPE_TEMPERA = 5;
    public static final int TYPE_HUMID = 6;
    public static final int TYPE_WATER = 7;

    /**
     * Offset from today in days, or in months for water: 0 is today or this month and -3 is three
     * steps back; the next button undoes any step that would land after now.
     */
    private int lastDate; /*上一日*/
    /*默认显示全部*/
    private int dataType = TYPE_NONE;

    @Override
    protected int setContentById() {
        return R.layout.activity_air_statistical_chart;
    }

    @Override
    protected void initData() {
        // Uses camera, which initView sets, so initView must already have run; the start of today
        // is divided by 1000 before it goes to loadData.
        dialogUtils = DialogHelper.getInstance();
        loadData(camera.getCameraId(), DateUtils.getTodayStart() / 1000);
    }

    @Override
    protected void initView() {
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        dataType = getIntent().getIntExtra("DATA_TYPE",TYPE_NONE);
        navBar = viewUtils.getView(R.id.CommonNavBar);
        // Water uses the month-day chart and a water title; every other type uses the hourly
        // chart, and only then are the six per-sensor charts looked up.
        if (dataType == TYPE_WATER) {
            navBar.setDefaultIcon(R.drawable.select_btn_nav_back, "", getString(R.string.water_purifier_water_output_title));
            scView = viewUtils.getView(R.id.sc_view_month_day);
            viewUtils.setVisible(R.id.sc_view_month_day,true);
            viewUtils.setVisible(R.id.sc_view_hour,false);
        } else {
            navBar.setDefaultIcon(R.drawable.select_btn_nav_back, "", getString(R.string.global_history_record));
            scView = viewUtils.getView(R.id.sc_view_hour);
            scPM = viewUtils.getView(R.id.sc_view_pm);
            scCO2 = viewUtils.getView(R.id.sc_view_co2);
            scHCHO = viewUtils.getView(R.id.sc_view_hcho);
            scTVOC = viewUtils.getView(R.id.sc_view_tvoc);
            scTempera = viewUtils.getView(R.id.sc_view_tempera);
            scHumidity = viewUtils.getView(R.id.sc_view_humidity);
            viewUtils.setVisible(R.id.sc_view_month_day,false);
            viewUtils.setVisible(R.id.sc_view_hour,true);
        }
        navBar.setOnNavBarClick(navBarButton -> {
            if (navBarButton == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }
        });
        calendarDialog = new CalendarDialog(this);

        // All four views route to onClick below, which dispatches on the view id.
        viewUtils.setOnClickListener(R.id.device_calendar, this);
        viewUtils.setOnClickListener(R.id.ib_last_date, this);
        viewUtils.setOnClickListener(R.id.ib_next_date, this);
        viewUtils.setOnClickListener(R.id.tv_data_clear, this);
        // Starts with today's date; the water case below replaces it with year-month only.
        viewUtils.setText(R.id.device_calendar, DateUtils.getCurrentData());
        switch (dataType) {
            case TYPE_PM25:
                scView.setType(AirSensorType.PM25);
                break;
            case TYPE_CO2:
                scView.setType(AirSensorType.CO2);
                break;
            case TYPE_HCHO:
                scView.setType(AirSensorType.HCHO);
                break;
            case TYPE_TVOC:
                scView.setType(AirSensorType.TVOC);
                break;
            case TYPE_TEMPERA:
                scView.setType(AirSensorType.TEMPERA);
                break;
            case TYPE_HUMID:
                scView.setType(AirSensorType.HUMID);
                break;
            case TYPE_WATER:
                scView.setType(AirSensorType.WATER);
                viewUtils.setText(R.id.device_calendar, DateUtils.getCurrentData_YM());
                break;
            // Covers TYPE_NONE and unknown codes: the single chart is hidden and the six charts
            // are typed and shown, each reading its own sensor from the shared log list.
            default:
                scView.setVisibility(View.GONE);

                scPM.setType(AirSensorType.PM25);
                scCO2.setType(AirSensorType.CO2);
                scHCHO.setType(AirSensorType.HCHO);
                scTVOC.setType(AirSensorType.TVOC);
                scTempera.setType(AirSensorType.TEMPERA);
                scHumidity.setType(AirSensorType.HUMID);

                scPM.setVisibility(View.VISIBLE);
                scCO2.setVisibility(View.VISIBLE);
                scHCHO.setVisibility(View.VISIBLE);
                scTVOC.setVisibility(View.VISIBLE);
                scTempera.setVisibility(View.VISIBLE);
                scHumidity.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.device_calendar) {
            // The listener is set on every open, so changeDate receives the picked date.
            calendarDialog.show();
            calendarDialog.setOnChangeDateListener(this);
        } else if (id == R.id.ib_last_date) {
            // One step back from the current offset; the step is days, or months for water.
            lastDate = lastDate - 1;
            String endTime;
            Date prevDay;
            if (dataType == TYPE_WATER) {
                prevDay = DateUtils.getNextMonth(new Date(System.currentTimeMillis()), lastDate);
                viewUtils.setText(R.id.device_calendar, DateUtils.formatTime(prevDay, "yyyy-MM"));
            } else {
                prevDay = DateUtils.getNextDay(new Date(System.currentTimeMillis()), lastDate);
                viewUtils.setText(R.id.device_calendar, DateUtils.formatTime(prevDay, "yyyy-MM-dd"));
            }
            // Both branches format a full day so the timestamp is midnight of that day; for water
            // loadData later keeps only its year and month.
            endTime = DateUtils.formatTime(prevDay, "yyyy-MM-dd");
            long timeStamp = TimeUtils.dataToTimestamp(endTime + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
            loadData(camera.getCameraId(), timeStamp);
        } else if (id == R.id.ib_next_date) {
            // Moving forward is checked against the clock: from offset 0 a next click tries 1,
            // that date lies after now, so the offset goes back to 0, a toast is shown and nothing
            // loads.
            lastDate = lastDate + 1;
            String endTime;
            Date nextDay;
            if (dataType == TYPE_WATER) {
                nextDay = DateUtils.getNextMonth(new Date(System.currentTimeMillis()), lastDate);
                if (nextDay.getTime() > System.currentTimeMillis()) {
                    lastDate = lastDate - 1;
                    ToastUtils.getInstance().showOneToast(getString(R.string.hint_select_not_beyond_now));
                    return;
                }
                viewUtils.setText(R.id.device_calendar, DateUtils.formatTime(nextDay, "yyyy-MM"));
            } else {
                nextDay = DateUtils.getNextDay(new Date(System.currentTimeMillis()), lastDate);
                if (nextDay.getTime() > System.currentTimeMillis()) {
                    lastDate = lastDate - 1;
                    ToastUtils.getInstance().showOneToast(getString(R.string.hint_select_not_beyond_now));
                    return;
                }
                viewUtils.setText(R.id.device_calendar, DateUtils.formatTime(nextDay, "yyyy-MM-dd"));
            }
            endTime = DateUtils.formatTime(nextDay, "yyyy-MM-dd");
            long timeStamp = TimeUtils.dataToTimestamp(endTime + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
            loadData(camera.getCameraId(), timeStamp);
        } else if (id == R.id.tv_data_clear) {
            // Closes any dialog the shared DialogHelper still holds before creating the
            // confirmation, whose answer arrives in onCustomDialogClick.
            dialogUtils.dismissDialog();
            dialogUtils.createCustomDialog(this, null,
                    getString(R.string.water_purifier_hint_clear_data),
                    getString(R.string.global_cancel),
                    null, getString(R.string.water_purifier_clear),
                    this).show();

        }
    }

    @Override
    public void defaultDate() {
    }

    @Override
    public void changeDate(String year, String month, String day) {
        // The water label shows only year and month, but the timestamp below still uses the picked
        // day.
        if (dataType == TYPE_WATER) {
            viewUtils.setText(R.id.device_calendar, year + "-" + month);
        } else {
            viewUtils.setText(R.id.device_calendar, year + "-" + month + "-" + day);
        }
        String endTime = year + "-" + month + "-" + day + " 00:00:00";
        long timeStamp = TimeUtils.dataToTimestamp(endTime, "yyyy-MM-dd HH:mm:ss");
        // Resets the offset to the picked date so that later arrow clicks step from it rather than
        // from the old offset.
        lastDate = offsetFromNow(year, month, day);
        loadData(camera.getCameraId(), timeStamp);
    }

    /**
     * Returns how far the picked date is from now: in whole months for water, otherwise in whole
     * days; the strings must be numeric or parseInt throws. Example for water: picking month 3 of
     * the previous year while the current month is 5 gives -12 + 2 - 4 = -14.
     */
    private int offsetFromNow(String year, String month, String day) {
        Calendar now = Calendar.getInstance();
        int y = Integer.parseInt(year);
        int m = Integer.parseInt(month) - 1;
        if (dataType == TYPE_WATER) {
            return (y - now.get(Calendar.YEAR)) * 12 + m - now.get(Calendar.MONTH);
        }
        Calendar picked = Calendar.getInstance();
        // clear() drops the current time of day, so both calendars hold midnight and the
        // difference is a whole number of days.
        picked.clear();
        picked.set(y, m, Integer.parseInt(day));
        Calendar today = Calendar.getInstance();
        today.clear();
        today.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        // Rounding instead of truncating absorbs days of 23 or 25 hours around daylight-saving
        // shifts; a date three days back gives -3.
        return (int) Math.round((picked.getTimeInMillis() - today.getTimeInMillis()) / 86400000.0);
    }

    /**
     * Fetches and draws the data for the day at timeStamp: monthly totals for water, otherwise
     * that day's change log; the loading indicator shown here is hidden inside each callback.
     */
    private void loadData(String cameraId, long timeStamp) {
        showLoading();
        if (dataType == TYPE_WATER) {
            //月统计
            String[] ymd = TimeUtils.timeStamp2Date(String.valueOf(timeStamp)).split("-");
            if (ymd.length <= 0) {
                LogAppUtils.debug(TAG + ": startTimeStamp=" + timeStamp + " ymd[]=" + Arrays.toString(ymd));
                return;
            }
            int year = Integer.parseInt(ymd[0]);
            // If the string has no second part, January is requested.
            int month = 1;
            if (ymd.length > 1) {
                month = Integer.parseInt(ymd[1]);
            }
            ApiClient.getInstance().getGatewayWater(this.TAG, cameraId, year, month, result -> {
                ApiClient.getInstance().notifyResult(result, type -> {
                    // Hidden before the result is checked, so the indicator also ends on failure.
                    hideLoading();
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        Map<String, Object> datas = ResultUtils.getMapFromResult(result.getResultMap(), "data");
                        String maxStr = ResultUtils.getStringFromResult(datas, "max");
                        String minStr = ResultUtils.getStringFromResult(datas, "min");
                        String all_total = ResultUtils.getStringFromResult(datas, "all");

                        // The monthly total row and the clear button are shown on every successful
                        // answer, even when no logs follow.
                        viewUtils.setVisible(R.id.ll_water_month, true);
                        viewUtils.setVisible(R.id.tv_data_clear, true);

                        viewUtils.setText(R.id.tv_water_month, getResources().getString(R.string.water_purifier_water_month_count, all_total));
                        List<SensorData> mSensorDatas = ResultUtils.getListStringBeanFromResult(datas, "logs", SensorData.class);
                        // No max value or no logs empties the chart and shows a no-data toast
                        // instead of scaling axes.
                        if (TextUtils.isEmpty(maxStr) || mSensorDatas.size() == 0) {
                            if (scView != null)
                                scView.setData(new ArrayList<>());
                            toast(getString(R.string.global_no_data));
                            return;
                        }
                        scView.setType(AirSensorType.WATER);
                        // The X axis length comes from the month of the first log entry, read from
                        // its logX text.
                        String logX = mSensorDatas.get(0).getLogX();
                        String[] yyyy_mm_ss = logX.split("-");
                        String logYear, logMonth;
                        if (yyyy_mm_ss.length >= 3) {
                            logYear = yyyy_mm_ss[0];
                            logMonth = yyyy_mm_ss[1];
                        } else if (yyyy_mm_ss.length == 2) {
                            logYear = "2020";
                            logMonth = yyyy_mm_ss[0];
                        } else {
                            logYear = "2020";
                            logMonth = "1";
                        }
                        scView.setWaterMonth(Integer.parseInt(logMonth));

                        // X runs from day 1 to the month's length, for example 1 to 30 for a
                        // 30-day month.
                        scView.setCoordinateMinX(1);
                        int days = DateUtils.getMonthDays(Integer.parseInt(logYear), Integer.parseInt(logMonth));
                        scView.setCoordinateX(days);
                        scView.setCoordinateMinY(Float.parseFloat(minStr));
                        // Y is kept at 10 or more, so a top value of 3 still draws a 0 to 10
                        // scale.
                        if (Float.parseFloat(maxStr) < 10) {
                            scView.setCoordinateY(10);
                        } else {
                            scView.setCoordinateY(Float.parseFloat(maxStr));
                        }
                        scView.setData(mSensorDatas);
                    } else {
                        toast(type.getMessage());
                    }
                });
            });
        } else {
            // For the air types the timestamp is sent as text and the answer carries "max", "min"
            // and "logs" at its top level.
            ApiClient.getInstance().getGatewayChangeLog(this.TAG, cameraId, String.valueOf(timeStamp), result -> {
                ApiClient.getInstance().notifyResult(result, type -> {
                    hideLoading();
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        Map<String, Object> max = ResultUtils.getMapFromResult(result.getResultMap(), "max");
                        Map<String, Object> min = ResultUtils.getMapFromResult(result.getResultMap(), "min");
                        // An empty max map means no data for that day: the single chart is emptied
                        // and a toast is shown.
                        if (max.isEmpty()) {
                            if (scView != null)
                                scView.setData(new ArrayList<>());
                            toast(getString(R.string.global_no_data));
                            return;
                        }
                        List<SensorData> mSensorDatas = ResultUtils.getListStringBeanFromResult(result.getResultMap(), "logs", SensorData.class);
                        // Each single type sets only its chart's top Y value from its own max key
                        // before the logs are drawn.
                        switch (dataType) {
                            case TYPE_PM25:
                                scView.setType(AirSensorType.PM25);
                                scView.setCoordinateY(ResultUtils.getFloatFromResult(max, "sensor_pm25"));
                                scView.setData(mSensorDatas);
                                break;
                            case TYPE_CO2:
                                scView.setType(AirSensorType.CO2);
                                scView.setCoordinateY(ResultUtils.getFloatFromResult(max, "sensor_co2"));
                                scView.setData(mSensorDatas);
                                break;
                            case TYPE_HCHO:
                                scView.setType(AirSensorType.HCHO);
                                scView.setCoordinateY(ResultUtils.getFloatFromResult(max, "sensor_hcho"));
                                scView.setData(mSensorDatas);
                                break;
                            case TYPE_TVOC:
                                scView.setType(AirSensorType.TVOC);
                                scView.setCoordinateY(ResultUtils.getFloatFromResult(max, "sensor_voc"));
                                scView.setData(mSensorDatas);
                                break;
                            // Temperature is the only type whose lower Y bound also comes from the
                            // server, from the "min" map.
                            case TYPE_TEMPERA:
                                scView.setType(AirSensorType.TEMPERA);
                                scView.setCoordinateMinY(ResultUtils.getFloatFromResult(min, "sensor_t"));
                                scView.setCoordinateY(ResultUtils.getFloatFromResult(max, "sensor_t"));
                                scView.setData(mSensorDatas);
                                break;
                            case TYPE_HUMID:
                                scView.setType(AirSensorType.HUMID);
                                scView.setCoordinateY(ResultUtils.getFloatFromResult(max, "sensor_h"));
                                scView.setData(mSensorDatas);
                                break;
                            // All-charts mode: each chart gets its scale from its own key and the
                            // same log list.
                            default:
                                scPM.setCoordinateY(ResultUtils.getFloatFromResult(max, "sensor_pm25"));
                                scCO2.setCoordinateY(ResultUtils.getFloatFromResult(max, "sensor_co2"));
                                scHCHO.setCoordinateY(ResultUtils.getFloatFromResult(max, "sensor_hcho"));
                                scTVOC.setCoordinateY(ResultUtils.getFloatFromResult(max, "sensor_voc"));
                                scTempera.setCoordinateMinY(ResultUtils.getFloatFromResult(min, "sensor_t"));
                                scTempera.setCoordinateY(ResultUtils.getFloatFromResult(max, "sensor_t"));
                                scHumidity.setCoordinateY(ResultUtils.getFloatFromResult(max, "sensor_h"));

                                scPM.setData(mSensorDatas);
                                scCO2.setData(mSensorDatas);
                                scHCHO.setData(mSensorDatas);
                                scTVOC.setData(mSensorDatas);
                                scTempera.setData(mSensorDatas);
                                scHumidity.setData(mSensorDatas);
                                break;
                        }
                    } else {
                        toast(type.getMessage());
                    }
                });
            });
        }
    }

    @Override
    public void onCustomDialogClick(DialogHelper.DialogButton clickType) {
        // Only the RIGHT button clears the records; the server's result message is shown as a
        // toast on success and on failure, and the charts are not reloaded.
        if (clickType == DialogHelper.DialogButton.RIGHT) {
            showLoading();
            ApiClient.getInstance().clearGatewayRecords(TAG, camera.getCameraId(), result -> {
                ApiClient.getInstance().notifyResult(result, type -> {
                    hideLoading();
                    toast(type.getMessage());
                });
            });
        }
        // Runs for any button, so cancelling closes the dialog as well.
        dialogUtils.dismissDialog();
    }
}
