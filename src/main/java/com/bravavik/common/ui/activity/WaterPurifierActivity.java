/*
 * Shows a water purifier's readings for the device passed in under "intent_bean" and lets the user
 * open its settings, usage chart or filter details. initView binds the views and sets up the nav
 * bar from the device, and initData shows zero placeholders and builds a five-entry filter list
 * for the adapter. Every onResume calls refreshWaterPurifierData, which sends two requests whose
 * callbacks update the TDS, filter, status and water-use views. The tds and water-use int fields
 * keep the last parsed values, so a failed run-log request can still show the previous intake
 * reading and suggestion. WaterFilter holds one filter's state and derives its remaining days from
 * its percent and type.
 */
package com.bravavik.common.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.WaterPurifierAdapter;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.widget.CommonNavBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements the nav bar listener, so the back and right buttons reach onNavBarClick.
 * tvWaterDetail is given this activity as its click listener, so taps on it reach onClick.
 */
public class WaterPurifierActivity extends BaseActivity implements CommonNavBar.OnNavBarClickListener {
    public static final String TAG = WaterPurifierActivity.class.getSimpleName();
    private TextView tvBeforePurify, tvSuggest, tvTdsHundred, tvTdsTen, tvTdsOne;
    private TextView tvDeviceStatus;
    /**
     * Last parsed TDS values and their digits. They start at 0 and are rewritten only by a
     * successful run-log callback, except the digits, which the failure branch resets to 0.
     */
    private int tdsBeforePurify = 0, tdsAfterPurify = 0, tdsHundred = 0, tdsTen = 0, tdsOne = 0;
    private RelativeLayout rlWaterBackground;
    private CommonNavBar navBar;
    private CameraDevice2 mCamera;
    private Context mContext;
    private RecyclerView rvFilters;
    private List<WaterFilter> waterFilterList;
    private WaterPurifierAdapter waterPurifierAdapter;
    private TextView tvWaterDetail, tvWaterDayUse, tvWaterMonthUse;
    /**
     * Last parsed water-use counts. initData shows these starting zeros until getWaterRunLogs
     * succeeds.
     */
    private int waterDayUse = 0, waterMonthUse = 0;
    public static final int WARNING_PERCENT = 10;
    /**
     * Intent extra keys used when opening the filter detail screen: one carries the whole filter
     * list and the other the tapped index.
     */
    public static final String WATER_FILTER_LIST = "water_filter_list";
    public static final String WATER_FILTER_POSITION = "water_filter_position";

    @Override
    protected int setContentById() {
        return R.layout.activity_water_purifier;
    }

    @Override
    protected void initView() {
        mContext = this;
        // The caller must put a CameraDevice2 under "intent_bean", because mCamera is dereferenced
        // right after this and in every later handler.
        mCamera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        navBar = viewUtils.getView(R.id.navBar);
        // A shared device gets a delete icon on the right and an owned device gets a settings
        // icon. An empty camera name falls back to the default title. The right button's action in
        // onNavBarClick follows the same getIsShare test.
        navBar.setDefaultIcon(R.drawable.select_btn_nav_back_white, mCamera.getIsShare() ? R.drawable.select_btn_nav_delete_white : R.drawable.selector_setting_opera_white,
                "".equals(mCamera.getCameraName()) ? getString(R.string.water_purifier_title) : mCamera.getCameraName());
        navBar.setTitleColor(R.color.app_white_text_color);
        navBar.setBG(R.color.color_5bc6f0);
        navBar.setOnNavBarClick(this);

        // 水质相关view
        rlWaterBackground = viewUtils.getView(R.id.rl_bg_water);
        tvDeviceStatus = viewUtils.getView(R.id.tv_device_status);
        tvBeforePurify = viewUtils.getView(R.id.tv_before_purify);
        tvTdsHundred = viewUtils.getView(R.id.tv_tds_hundred);
        tvTdsTen = viewUtils.getView(R.id.tv_tds_ten);
        tvTdsOne = viewUtils.getView(R.id.tv_tds_one);
        tvSuggest = viewUtils.getView(R.id.tv_suggest);
        rvFilters = viewUtils.getView(R.id.rv_filter_elements);
        tvWaterDetail = viewUtils.getView(R.id.tv_water_detail);
        tvWaterDayUse = viewUtils.getView(R.id.tv_water_use_day);
        tvWaterMonthUse = viewUtils.getView(R.id.tv_water_use_month);
    }

    @Override
    protected void initData() {
        // Shows the zero defaults until a refresh callback replaces them.
        tvBeforePurify.setText(getString(R.string.water_purifier_before_tds, tdsBeforePurify));
        tvWaterDayUse.setText(String.valueOf(waterDayUse));
        tvWaterMonthUse.setText(String.valueOf(waterMonthUse));
        // Registering this activity routes taps on the detail text to onClick.
        tvWaterDetail.setOnClickListener(this);

        //初始化滤芯list
        waterFilterList = new ArrayList<>();
        waterFilterList.add(new WaterFilter(getString(R.string.water_purifier_filter1_num), getString(R.string.water_purifier_filter1), true, 100, getString(R.string.water_purifier_filter1_description)));
        waterFilterList.add(new WaterFilter(getString(R.string.water_purifier_filter2_num), getString(R.string.water_purifier_filter2), true, 100, getString(R.string.water_purifier_filter2_description)));
        waterFilterList.add(new WaterFilter(getString(R.string.water_purifier_filter3_num), getString(R.string.water_purifier_filter3), true, 100, getString(R.string.water_purifier_filter3_description)));
        waterFilterList.add(new WaterFilter(getString(R.string.water_purifier_filter4_num), getString(R.string.water_purifier_filter4), true, 100, getString(R.string.water_purifier_filter4_description)));
        waterFilterList.add(new WaterFilter(getString(R.string.water_purifier_filter5_num), getString(R.string.water_purifier_filter5), true, 100, getString(R.string.water_purifier_filter5_description)));

        // The callback receives the tapped position, and the whole list is passed along with that
        // index. The cast gives a valid Serializable extra because ArrayList and WaterFilter both
        // implement Serializable.
        waterPurifierAdapter = new WaterPurifierAdapter(mContext, waterFilterList, position -> {
            Intent intent = new Intent(WaterPurifierActivity.this, WaterPurifierDetailActivity.class);
            intent.putExtra(WATER_FILTER_LIST, (Serializable) waterFilterList);
            intent.putExtra(WATER_FILTER_POSITION, position);
            startActivity(intent);
        });
        // Vertical scrolling is turned off in the layout manager, so the RecyclerView does not
        // scroll its rows itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvFilters.setLayoutManager(linearLayoutManager);
        rvFilters.setAdapter(waterPurifierAdapter);
    }

    @Override
    public void onNavBarClick(CommonNavBar.NavBarButton type) {
        // Only the left-first and right-first buttons act. Any other button type falls through the
        // switch with no effect.
        switch (type) {
            case LEFT_FIRST:
                finish();
                break;
            case RIGHT_FIRST:
                // Repeated taps in quick succession are dropped before any dialog or screen opens.
                if (ClickUtils2.isFastDoubleClick()) return;
                // For a shared device the user can only unbind it, after confirming in a dialog.
                // An owned device opens its settings screen with the same device extra.
                if (mCamera.getIsShare()) {
                    DialogHelper.getInstance().showTwoButtonDialog(this, null, getResources().getString(R.string.device_unbind_title),
                            getResources().getString(R.string.global_cancel), getResources().getString(R.string.global_confirm), new DialogHelper.CustomDialogListener() {
                                @Override
                                public void onCustomDialogClick(DialogHelper.DialogButton type) {
                                    // Only the right button triggers the delete. Any other button
                                    // does nothing here.
                                    if (type == DialogHelper.DialogButton.RIGHT) {
                                        deleteShare();
                                    }
                                }
                            });
                } else {
                    Intent intent = new Intent(WaterPurifierActivity.this, DeviceSettingsActivity.class);
                    intent.putExtra("intent_bean", mCamera);
                    startActivity(intent);
                }
                break;
        }
    }

    //删除设备分享
    private void deleteShare() {
        // The loading indicator is hidden in the callback for both outcomes. On success the screen
        // closes. On failure the result message is toasted and the screen stays open.
        showLoading();
        ApiClient.getInstance().deleteDeviceShare(TAG, mCamera.getCameraId(), "", result -> ApiClient.getInstance().notifyResult(result, resultType -> {
            hideLoading();
            if (resultType == Cfg.OperationResultType.SUCCESS) {
                finish();
            } else {
                ToastUtils.getInstance().showOneToast(resultType.getMessage());
            }
        }));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_water_detail) {
            Intent intent = new Intent(WaterPurifierActivity.this, AirStatisticalChartActivity.class);
            intent.putExtra("intent_bean", mCamera);
            // The chart screen receives the same device extra and a fixed DATA_TYPE of 7.
            intent.putExtra("DATA_TYPE", 7);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the refresh runs on every resume, data is fetched again when the user returns
        // from the settings, chart or filter detail screens.
        refreshWaterPurifierData();
    }

    private void refreshWaterPurifierData() {
        // Only the first entry of the response's data list is used, and its nested "data" map
        // holds the readings. An empty list leaves every view as it was.
        ApiClient.getInstance().getDeviceRunLogs(TAG, mCamera.getCameraId(), result -> ApiClient.getInstance().notifyResult(result, resultType -> {
            if (resultType == Cfg.OperationResultType.SUCCESS) {
                List<Map<String, Object>> dataList = ResultUtils.getListFromResult(result.getResultMap(), "data");
                if (dataList.size() > 0) {
                    Map<String, Object> waterPurifierData = ResultUtils.getMapFromResult(dataList.get(0), "data");
                    LogAppUtils.debug(TAG + "获得的净水器数值：" + waterPurifierData.toString());
                    String waterBeforePurify = ResultUtils.getStringFromResult(waterPurifierData, "water_in");
                    String waterAfterPurify = ResultUtils.getStringFromResult(waterPurifierData, "water_out");
                    String waterPurifierPercent1 = ResultUtils.getStringFromResult(waterPurifierData, "wp_cwf_1");
                    String waterPurifierPercent2 = ResultUtils.getStringFromResult(waterPurifierData, "wp_cwf_2");
                    String waterPurifierPercent3 = ResultUtils.getStringFromResult(waterPurifierData, "wp_cwf_3");
                    String waterPurifierPercent4 = ResultUtils.getStringFromResult(waterPurifierData, "wp_cwf_4");
                    String waterPurifierPercent5 = ResultUtils.getStringFromResult(waterPurifierData, "wp_cwf_5");
                    // A missing or empty "wp_error" gives -1, which hides the status view below.
                    String wpError = ResultUtils.getStringFromResult(waterPurifierData, "wp_error");
                    int statusCode = (wpError == null || "".equals(wpError)) ? -1 : Integer.parseInt(wpError);

                    // Each empty or missing field is treated as "0" before parsing, so a reading
                    // that is absent from the response still produces a value.
                    if (waterBeforePurify == null || "".equals(waterBeforePurify)) {
                        waterBeforePurify = "0";
                    }
                    if (waterAfterPurify == null || "".equals(waterAfterPurify)) {
                        waterAfterPurify = "0";
                    }
                    if (waterPurifierPercent1 == null || "".equals(waterPurifierPercent1)) {
                        waterPurifierPercent1 = "0";
                    }
                    if (waterPurifierPercent2 == null || "".equals(waterPurifierPercent2)) {
                        waterPurifierPercent2 = "0";
                    }
                    if (waterPurifierPercent3 == null || "".equals(waterPurifierPercent3)) {
                        waterPurifierPercent3 = "0";
                    }
                    if (waterPurifierPercent4 == null || "".equals(waterPurifierPercent4)) {
                        waterPurifierPercent4 = "0";
                    }
                    if (waterPurifierPercent5 == null || "".equals(waterPurifierPercent5)) {
                        waterPurifierPercent5 = "0";
                    }

                    //TDS水质相关显示view
                    tvBeforePurify.setText(getString(R.string.water_purifier_before_tds, (tdsBeforePurify = Integer.parseInt(waterBeforePurify))));
                    // An output TDS above 50 switches the suggestion, card background and nav bar
                    // color to their warning versions, and 50 itself counts as good. For example,
                    // 51 gives the bad text and 50 gives the good one.
                    if ((tdsAfterPurify = Integer.parseInt(waterAfterPurify)) > 50) {
                        tvSuggest.setText(getString(R.string.water_purifier_after_tds_bad));
                        rlWaterBackground.setBackgroundResource(R.drawable.shape_bg_water_purifier_error);
                        navBar.setBG(R.color.color_EB984E);
                    } else {
                        tvSuggest.setText(getString(R.string.water_purifier_after_tds_good));
                        rlWaterBackground.setBackgroundResource(R.drawable.shape_bg_water_purifier_normal);
                        navBar.setBG(R.color.color_5bc6f0);
                    }

                    //净水后tds值的显示view
                    tdsHundred = tdsAfterPurify / 100;
                    tdsTen = tdsAfterPurify % 100 / 10;
                    tdsOne = tdsAfterPurify % 10;
                    // Every digit is written on each refresh. A zero digit is shown dimmed,
                    // other digits are shown bright.
                    tvTdsHundred.setText(String.valueOf(tdsHundred));
                    tvTdsTen.setText(String.valueOf(tdsTen));
                    tvTdsOne.setText(String.valueOf(tdsOne));
                    if (tdsHundred != 0) {
                        tvTdsHundred.setTextColor(Color.parseColor("#FFFFFF"));
                    } else {
                        tvTdsHundred.setTextColor(Color.parseColor("#30FFFFFF"));
                    }
                    if (tdsTen != 0) {
                        tvTdsTen.setTextColor(Color.parseColor("#FFFFFF"));
                    } else {
                        tvTdsTen.setTextColor(Color.parseColor("#30FFFFFF"));
                    }
                    if (tdsOne != 0) {
                        tvTdsOne.setTextColor(Color.parseColor("#FFFFFF"));
                    } else {
                        tvTdsOne.setTextColor(Color.parseColor("#30FFFFFF"));
                    }

                    // 滤芯相关
                    for (int i = 0; i < waterFilterList.size(); i++) {
                        int percent;
                        switch (i) {
                            case 0:
                                percent = Integer.parseInt(waterPurifierPercent1);
                                break;
                            case 1:
                                percent = Integer.parseInt(waterPurifierPercent2);
                                break;
                            case 2:
                                percent = Integer.parseInt(waterPurifierPercent3);
                                break;
                            case 3:
                                percent = Integer.parseInt(waterPurifierPercent4);
                                break;
                            case 4:
                                percent = Integer.parseInt(waterPurifierPercent5);
                                break;
                            default:
                                percent = 0;
                                break;
                        }
                        waterFilterList.get(i).setPercent(percent);
                    }
                    // The whole list is redrawn because the percent of every entry may have
                    // changed.
                    waterPurifierAdapter.notifyDataSetChanged();

                    // 当前设备状态显示
                    if (statusCode < 0 || statusCode > 6) {
                        tvDeviceStatus.setVisibility(View.GONE);
                    } else {
                        tvDeviceStatus.setVisibility(View.VISIBLE);
                        switch (statusCode) {
                            case 0:
                                tvDeviceStatus.setText(getResources().getString(R.string.water_purifier_standby));
                                break;
                            case 1:
                                tvDeviceStatus.setText(getResources().getString(R.string.water_purifier_making_water));
                                break;
                            case 2:
                                tvDeviceStatus.setText(getResources().getString(R.string.water_purifier_water_full));
                                break;
                            case 3:
                                tvDeviceStatus.setText(getResources().getString(R.string.water_purifier_wash));
                                break;
                            case 4:
                                tvDeviceStatus.setText(getResources().getString(R.string.water_purifier_water_shortage));
                                break;
                            case 5:
                                tvDeviceStatus.setText(getResources().getString(R.string.water_purifier_water_timeout));
                                break;
                            case 6:
                                tvDeviceStatus.setText(getResources().getString(R.string.water_purifier_leak_water));
                                break;
                            default:
                                break;
                        }
                    }
                }
            } else {
                //TDS水质相关显示view
                tvBeforePurify.setText(getString(R.string.water_purifier_before_tds, tdsBeforePurify));
                if (tdsAfterPurify > 50) {
                    tvSuggest.setText(getString(R.string.water_purifier_after_tds_bad));
                } else {
                    tvSuggest.setText(getString(R.string.water_purifier_after_tds_good));
                }

                //净水后tds值的显示view
                tdsHundred = 0;
                tdsTen = 0;
                tdsOne = 0;

                tvTdsHundred.setText(String.valueOf(0));
                tvTdsHundred.setTextColor(Color.parseColor("#30FFFFFF"));
                tvTdsTen.setText(String.valueOf(tdsTen));
                tvTdsTen.setTextColor(Color.parseColor("#30FFFFFF"));
                tvTdsOne.setText(String.valueOf(tdsOne));
                tvTdsOne.setTextColor(Color.parseColor("#30FFFFFF"));
                // The failure message comes from the result type.
                toast(resultType.getMessage());
            }
        }));

        // This request runs independently of getDeviceRunLogs above. The two callbacks may arrive
        // in any order, and each one updates only its own views.
        ApiClient.getInstance().getWaterRunLogs(TAG, mCamera.getCameraId(), result -> ApiClient.getInstance().notifyResult(result, resultType -> {
            if (resultType == Cfg.OperationResultType.SUCCESS) {
                // The day and month counts are top-level keys of the result map, unlike the nested
                // run-log data. Empty or missing values become "0".
                String dayWaterUse = ResultUtils.getStringFromResult(result.getResultMap(), "water_count");
                if (dayWaterUse == null || "".equals(dayWaterUse)) {
                    dayWaterUse = "0";
                }
                tvWaterDayUse.setText(dayWaterUse);
                // The text is set from the string before parsing, so the view shows the value as
                // received and the field holds its int form.
                waterDayUse = Integer.parseInt(dayWaterUse);

                String monthWaterUse = ResultUtils.getStringFromResult(result.getResultMap(), "month_water_count");
                if (monthWaterUse == null || "".equals(monthWaterUse)) {
                    monthWaterUse = "0";
                }
                tvWaterMonthUse.setText(monthWaterUse);
                waterMonthUse = Integer.parseInt(monthWaterUse);
                LogAppUtils.debug(TAG + "--日用水量：" + waterDayUse + "，月用水量：" + waterMonthUse);
            } else {
                toast(resultType.getMessage());
            }
        }));
        // Called right after both requests are sent. It reads only the installed flags, which
        // neither callback changes, so its result does not depend on when the callbacks arrive.
        checkFilterInstall();
    }

    @Override
    protected void setContentViewAfter() {
        super.setContentViewAfter();
        // The status bar gets the same color as the nav bar's default background.
        changeStatusBarColor(R.color.color_5bc6f0);
    }

    /**
     * Collects the names of filters whose installed flag is false, joined by the separator, and
     * shows a single-button notice naming them. When every filter is installed it returns without
     * a dialog. A null or empty list only logs an error.
     */
    private void checkFilterInstall() {
        StringBuilder notInstallFilter;
        if (waterFilterList != null && waterFilterList.size() > 0) {
            LogAppUtils.debug(TAG + "--净水器各滤芯状态：" + waterFilterList.toString());
            notInstallFilter = new StringBuilder();
            for (WaterFilter filter : waterFilterList) {
                if (!filter.isFilterInstall()) {
                    notInstallFilter.append(filter.getName()).append("、");
                }
            }

            if (notInstallFilter.length() < 1) {
                return;
            }

            // Removes the separator appended after the last name, so "A、B、" becomes "A、B".
            notInstallFilter.deleteCharAt(notInstallFilter.length() - 1);
            DialogHelper.getInstance().showMiddleButtonDialog(WaterPurifierActivity.this, null, getString(R.string.water_purifier_filter_not_install_dialog, notInstallFilter.toString()), getString(R.string.global_i_see), new DialogHelper.CustomDialogListener() {
                // The notice needs no action when its one button is pressed.
                @Override
                public void onCustomDialogClick(DialogHelper.DialogButton type) {
                }
            });
        } else {
            LogAppUtils.error(TAG + "--净水器的滤芯未初始化，无数据");
        }
    }

    /**
     * Implements Serializable so the list can travel in an Intent to the detail screen. mLastDay
     * is derived from mType and mPercent, and the constructor and setPercent keep it in step.
     */
    public static class WaterFilter implements Serializable {
        private String mType, mName;
        private boolean mIsInstall;
        private int mPercent, mLastDay;
        private String mDescription;

        public WaterFilter(String type, String name, boolean isInstall, int percent, String description) {
            this.mType = type;
            this.mName = name;
            this.mIsInstall = isInstall;
            this.mPercent = percent;
            // mType is assigned before this call because calcLastDay switches on it.
            this.mLastDay = calcLastDay(this.mPercent);
            this.mDescription = description;
        }

        /**
         * Scales a full lifetime by the percent left, and integer division truncates the result.
         * Type "1" uses 180, types "2", "3" and "5" use 360, type "4" uses 720, and any other type
         * gives 0. For example, 33 percent of type "1" is 33*180/100 = 5940/100 = 59.
         */
        private int calcLastDay(int percent) {
            int lastDay = 0;
            switch (mType) {
                case "1":
                    lastDay = percent * 180 / 100;
                    break;
                case "2":
                case "5":
                case "3":
                    lastDay = percent * 360 / 100;
                    break;
                case "4":
                    lastDay = percent * 720 / 100;
                    break;
            }
            return lastDay;
        }

        public int getLastDay() {
            return mLastDay;
        }

        public String getName() {
            return mName;
        }

        public boolean isFilterInstall() {
            return mIsInstall;
        }

        public int getIntPercent() {
            return mPercent;
        }

        /**
         * Formats the percent for display, so 80 becomes "80%".
         */
        public String getStringPercent() {
            return mPercent + "%";
        }

        public String getDescription() {
            return mDescription;
        }

        /**
         * Keeps mLastDay consistent with the new percent, using the current type.
         */
        public void setPercent(int percent) {
            this.mPercent = percent;
            this.mLastDay = calcLastDay(percent);
        }

        public void setName(String name) {
            this.mName = name;
        }

        public void setIsInstall(boolean isInstall) {
            this.mIsInstall = isInstall;
        }

        public void setDescription(String description) {
            this.mDescription = description;
        }

        /**
         * Changing the type does not recompute mLastDay, so it reflects the old type until
         * setPercent is called again.
         */
        public void setType(String type) {
            this.mType = type;
        }

        public String getType() {
            return mType;
        }

        @Override
        public String toString() {
            // mDescription is left out of this text, which checkFilterInstall logs as part of the
            // list.
            return "WaterFilter{" +
                    "mType=" + mType +
                    ", mName='" + mName + '\'' +
                    ", mIsInstall=" + mIsInstall +
                    ", mPercent=" + mPercent + "%" +
                    ", mLastDay=" + mLastDay +
                    '}';
        }
    }
}
