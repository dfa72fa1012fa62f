/*
 * Lists the dates of a radar device's health records in a paged pull-to-refresh list. Tapping a
 * row opens a chart for that row's create_date, and a long press deletes that date's records after
 * a confirmation dialog. The navigation bar's right text clears all radar_health records.
 * radarDataLogs mirrors the adapter's rows, so a click position indexes it directly; the result
 * callback resets both lists together on page 1 or after a delete. The list is built on the first
 * onResume, and later resumes and restarts trigger a refresh.
 */
package com.bravavik.common.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import request.ListRequestParam;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.adapter.recyclerview.MultiItemTypeSupport;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.MultiplexMsgAdapter;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EmptyLayout;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description : 雷达传感器统计
 */
public class RadarSensorStatisticActivity extends BaseActivity {
    /**
     * Tag passed with the list and delete requests made by this screen.
     */
    private static final String TAG = RadarSensorStatisticActivity.class.getSimpleName();

    private CameraDevice2 camera;
    private UniversalRVWithPullToRefresh rvHealthLog;
    private MultiplexMsgAdapter multiplexMsgAdapter;
    /**
     * Kept so the anonymous listeners can pass the screen to the dialog and the Intent without a
     * qualified this.
     */
    private Activity activity;
    private Context context;
    /**
     * All rows loaded so far, across every page, in the same order as the adapter.
     */
    private List<Map<String, Object>> radarDataLogs = new ArrayList<>();
    /**
     * isFirst skips a refresh on the first onStart, because onResume then does the initial load.
     * clearAdapterData makes the next result replace the list even when it is not page 1.
     */
    private boolean isFirst = true, clearAdapterData;

    @Override
    protected int setContentById() {
        return R.layout.activity_radar_sensor_statistic;
    }

    @Override
    protected void initView() {
        activity = this;
        context = this;
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        CommonNavBar commonNavBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        commonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back, getString(R.string.global_clear), getString(R.string.radar_health_statistics));
        commonNavBar.setOnNavBarClick(navBarButton -> {
            if (navBarButton == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            } else if (navBarButton == CommonNavBar.NavBarButton.RIGHT_TEXT) {
                showLoading();
                // Passing null instead of a date clears every radar_health record of the device;
                // the list is refreshed whatever the outcome, and the message is shown as a toast.
                ApiClient.getInstance().clearDeviceRecords(TAG, camera.getDeviceOrChildId(), null, "radar_health",
                        result -> ApiClient.getInstance().handleResponse(result, operationResultType -> {
                            hideLoading();
                            if (rvHealthLog != null) {
                                rvHealthLog.setRefresh();
                            }
                            toast(operationResultType.getMessage());
                        }));

            }
        });
        rvHealthLog = (UniversalRVWithPullToRefresh) viewUtils.getView(R.id.rv_health_log);

    }


    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume builds the adapter and starts the load; every later resume only
        // refreshes.
        if (multiplexMsgAdapter == null) {
            initRv();
        } else {
            rvHealthLog.setRefresh();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A restart shows the loader and refreshes; the first start just clears the flag.
        if (!isFirst) {
            showLoading();
            rvHealthLog.setRefresh();
        } else {
            isFirst = false;
        }
    }

    private void initRv() {
        rvHealthLog.setISFirstDeal(false);
        rvHealthLog.isCustomData(true);
        multiplexMsgAdapter = new MultiplexMsgAdapter(this,
                new MultiItemTypeSupport<Map<String, Object>>() {
                    @Override
                    public int getLayoutId(int viewType) {
                        return R.layout.rv_multiplex_msg_item;
                    }

                    @Override
                    public int getViewTypeCount() {
                        return 1;
                    }

                    @Override
                    public int getItemViewType(int position, Map<String, Object> stringStringMap) {
                        return 1;
                    }
                },
                new MultiplexMsgAdapter.ItemActionListener() {
                    @Override
                    public void onItemLongClick(int position) {

                        // The buttons are cancel then confirm, so RIGHT is the confirm choice.
                        DialogHelper.getInstance().showTwoButtonDialog(activity, null, getString(R.string.global_confirm_delete), getString(R.string.global_cancel), getString(R.string.global_confirm), new DialogHelper.CustomDialogListener() {
                            @Override
                            public void onCustomDialogClick(DialogHelper.DialogButton dialogButton) {
                                if (dialogButton == DialogHelper.DialogButton.RIGHT) {
                                    // radarDataLogs holds every loaded page in adapter order, so
                                    // the adapter position indexes this list.
                                    // An empty list or a missing create_date skips the delete.
                                    if (!radarDataLogs.isEmpty() && radarDataLogs.get(position).get("create_date") != null) {
                                        showLoading();
                                        // Deletes only the records for the long-pressed row's
                                        // create_date.
                                        ApiClient.getInstance().clearDeviceRecords(TAG, camera.getDeviceOrChildId(), ResultUtils.getStringFromResult(radarDataLogs.get(position), "create_date"), "radar_health", netEntity -> ApiClient.getInstance().handleResponse(netEntity, operationResultType -> {
                                            hideLoading();
                                            if (rvHealthLog != null) {
                                                // Set so the refreshed result replaces the old rows
                                                // instead of being appended after them.
                                                clearAdapterData = true;
                                                rvHealthLog.setRefresh();
                                            }
                                            toast(operationResultType.getMessage());
                                        }));
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onItemClick(int position) {
                        // 跳转过去新页面
                        if (!radarDataLogs.isEmpty() && radarDataLogs.get(position).get("create_date") != null) {
                            Intent intent = new Intent(context, RadarSensorChartActivity.class);
                            intent.putExtra("intent_bean", camera);
                            intent.putExtra("create_date", ResultUtils.getStringFromResult(radarDataLogs.get(position), "create_date"));
                            startActivity(intent);
                        }
                    }
                });
        ListRequestParam param = new ListRequestParam();
        param.setEmptyType(EmptyLayout.EmptyType.NO_RECORD);
        // The list URL is built from radarDatesUrl with the host replaced. device_id uses the
        // camera id, while the delete calls use the device or child id.
        param.setUrl(ApiClient.getInstance().replaceHost(ApiClient.getInstance().radarDatesUrl));
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("device_id", camera.getCameraId());
        param.setParams(paramsMap);
        // Rows are read from the "data" field, and the page number is sent as "page".
        param.setListKey("data");
        param.setTag(TAG);
        param.setPageKey("page");
        param.setPagingEnabled(true);

        param.setResultCallback(result -> ApiClient.getInstance().handleResponse(result, operationResultType -> {
            hideLoading();
            if (operationResultType == Cfg.OperationResultType.SUCCESS) {
                // Page 1, or a refresh after a delete, clears both lists together so the positions
                // stay aligned. For example, with 10 rows per page, page 2 lands at positions 10
                // to 19 after page 1's rows.
                if (1 == rvHealthLog.getPage() || clearAdapterData) {
                    clearAdapterData = false;
                    multiplexMsgAdapter.clear();
                    radarDataLogs.clear();
                }
                Map<String, Object> resultMap = result.getResultMap();
                List<Map<String, Object>> pageLogs = ResultUtils.getListFromResult(resultMap, "data");
                // An empty page adds nothing, and the rows already loaded are kept.
                if (pageLogs.isEmpty()) {
                    return;
                }
                radarDataLogs.addAll(pageLogs);
                multiplexMsgAdapter.addAll(pageLogs);
            } else {
                toast(operationResultType.getMessage());
            }
        }));
        // The loader is shown before the first request; hideLoading runs in the result callback.
        showLoading();
        rvHealthLog.loadData(param, multiplexMsgAdapter);

    }

}
