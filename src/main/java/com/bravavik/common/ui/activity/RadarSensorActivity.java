/*
 * Shows one radar sensor device: it reads the device from the launching intent, picks which parts
 * of the layout to show from the device type and online state, and loads today's run log into a
 * paged list with per-day header rows. Live readings arrive as JSON through the NotifyService
 * listener, which is registered only between onStart and onStop. Messages for this device go to
 * the RadarPresenter, which is built with a reference to this activity, and the public refresh…Ui
 * methods write values onto the screen. Settings are changed through four bottom dialogs that are
 * built on first use, and each choice is sent as a control command through the presenter.
 * setContentViewAfter must run before initView and initData, because both read camera.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import request.ListRequestParam;

import com.bumptech.glide.Glide;
import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.adapter.recyclerview.MultiItemTypeSupport;
import com.norbenia.projectframe.utils.DateUtils;
import com.norbenia.projectframe.utils.JsonUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.StringDynamicUtil;
import com.bravavik.common.R;
import com.bravavik.common.adapter.LogRecordAdapter;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ctrl.SessionController;
import com.bravavik.common.dialog.IosFunctionBottomDialog;
import com.bravavik.common.service.NotifyService;
import com.bravavik.common.ui.presenter.RadarPresenter;
import com.bravavik.common.utils.H5Navigator;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EmptyLayout;
import com.bravavik.common.widget.RadarTwoRingView;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * The activity is both the click listener for every tappable view (through onClick) and the
 * NotifyService listener for pushed device reports.
 */
public class RadarSensorActivity extends BaseActivity implements NotifyService.MessageListener {

    /**
     * Used as the tag of the log request and passed to H5Navigator when opening the recharge page.
     */
    private final String TAG = RadarSensorActivity.class.getSimpleName();
    /**
     * Replaced when the settings screen returns a result; every intent this screen starts passes
     * it on under the intent_bean key.
     */
    private CameraDevice2 camera;
    /**
     * Set once in setContentViewAfter and not recomputed in onActivityResult, so section
     * visibility keeps the type seen at creation.
     */
    private DeviceType deviceType;
    // 打点记录列表控件
    private UniversalRVWithPullToRefresh rvTodayLog;
    /**
     * Holds both header rows and event rows; its last row is read when a later page arrives, to
     * decide whether that page needs a new day header.
     */
    private LogRecordAdapter mAdapter;

    private RadarPresenter radarPresenter;
    // 远测选择弹窗
    private IosFunctionBottomDialog farDistanceDialog;
    /**
     * Stays null until the far-distance dialog is first opened, so refreshFarDistanceUi ignores
     * reports before then; the dialog and the refresh method share this list and its selection
     * flags.
     */
    private List<IosFunctionBottomDialog.IosFunctionItem> farDistanceList;
    // 持续时间
    private IosFunctionBottomDialog keepTimeDialog;
    private List<IosFunctionBottomDialog.IosFunctionItem> keepTimeList;
    // 指示灯控制
    private IosFunctionBottomDialog lightCtrlDialog;
    private List<IosFunctionBottomDialog.IosFunctionItem> lightCtrlList;
    // 场景选择
    private IosFunctionBottomDialog sceneDialog;
    private List<IosFunctionBottomDialog.IosFunctionItem> sceneItemList;
    /**
     * Parallel to sceneItemList: seven entries in the same order, so refreshSceneUi uses one
     * position to index both.
     */
    private final int[] sceneDistances = new int[]{R.string.radar_scene_default_distance, R.string.radar_scene_area_distance, R.string.radar_scene_toilet_distance, R.string.radar_scene_bedroom_distance, R.string.radar_scene_living_room_distance, R.string.radar_scene_office_distance, R.string.radar_scene_hotel_distance};
    // 灯的开关状态
    private boolean lightOn = false;
    // 跌倒报警区域
    private LinearLayout llDropWarning;
    // 第一次刷新
    private boolean isFirstRefresh = true;

    /**
     * Layout inflated by the base activity.
     */
    @Override
    protected int setContentById() {
        return R.layout.activity_radar_sensor;
    }

    @Override
    protected void setContentViewAfter() {
        super.setContentViewAfter();
        changeStatusBarColor(R.color.transparent);
        // The caller must put a CameraDevice2 under intent_bean; without it camera is null and the
        // next line throws.
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        // deviceType comes from getDeviceOrChildType, while initNavBar and refreshLightStrengthUi
        // test camera.getDeviceType(), so those checks can disagree with the section choice made
        // here.
        deviceType = camera.getDeviceOrChildType();
    }

    @Override
    protected void initView() {
        llDropWarning = viewUtils.getView(R.id.ll_radar_drop_warning);
        rvTodayLog = viewUtils.getView(R.id.rv_today_log);
        viewUtils.setOnClickListener(R.id.ev_radar_more_log, this);

        // Online devices get the sections for their type; an online type not listed in the switch
        // falls to default and shows no extra section.
        if (camera.isOnLine()) {// 在线
            switch (deviceType) {
                case RD02A:
                    // 旧版雷达
                    // 探测距离
                    viewUtils.setVisible(R.id.ll_detect_distance, true);
                    // 光线强度
                    viewUtils.setVisible(R.id.vs_radar_light_strength, true);
                    // 指示灯开关
                    viewUtils.setVisible(R.id.rl_indicator_switch, true);
                    break;
                case RD02B:
                    // 新版雷达
                    viewUtils.setBackgroundRes(R.id.page_background, R.drawable.radar_sensor_new_bg);
                    // 人体感应状态
                    viewUtils.setVisible(R.id.vs_radar_people_sense, true);
                    // 指示灯控制
                    viewUtils.setVisible(R.id.rl_indicator_switch, true);
                    // 健康场景
                    viewUtils.setVisible(R.id.ll_health_scene, true);
                    // 行为分析
                    viewUtils.setVisible(R.id.rl_behavior_analysis, true);
                    // 缺省场景
                    viewUtils.setVisible(R.id.rl_default_scene, true);
                    break;
                case SMR601C:
                case SMR601G:
                    // 人形感应状态
                    viewUtils.setVisible(R.id.vs_radar_drop, true);
                    // 当前人数
                    viewUtils.setVisible(R.id.rl_radar_current_people, true);
                    // 健康场景
                    viewUtils.setVisible(R.id.ll_health_scene, true);
                    // 行为分析
                    viewUtils.setVisible(R.id.rl_behavior_analysis, true);
                    break;
                default:
                    break;
            }
        } else {// 不在线
            // Offline RD02B keeps its health and behavior entries on an offline background;
            // offline SMR601C/SMR601G keep the drop ring but drawn in the offline text, grey
            // colour and offline icon; any other offline type only shows the offline notice.
            if (DeviceType.RD02B == deviceType) {
                // 设备离线
                viewUtils.setVisible(R.id.tv_radar_offline, true);
                // 设备离线
                viewUtils.setBackgroundRes(R.id.page_background, R.drawable.shape_device_offline_bg);
                // 健康场景
                viewUtils.setVisible(R.id.ll_health_scene, true);
                // 行为分析
                viewUtils.setVisible(R.id.rl_behavior_analysis, true);
            } else if (DeviceType.SMR601C == deviceType || DeviceType.SMR601G == deviceType) {
                // 人形感应状态
                viewUtils.setVisible(R.id.vs_radar_drop, true);
                // 健康场景
                viewUtils.setVisible(R.id.ll_health_scene, true);
                // 行为分析
                viewUtils.setVisible(R.id.rl_behavior_analysis, true);
                // 刷新样式
                refreshDropStateUi(getString(R.string.global_offline), getColor(R.color.color_dddddd), R.drawable.radar_icon_drop_offline);
            } else {
                // 设备离线
                viewUtils.setVisible(R.id.tv_radar_offline, true);
                // 设备离线
                viewUtils.setBackgroundRes(R.id.page_background, R.drawable.shape_device_offline_bg);
            }
        }
        // 指示灯点击打开
        viewUtils.setOnClickListener(R.id.iv_light_switch, this);
        // 指示灯开关
        viewUtils.setOnClickListener(R.id.rl_indicator_switch, this);
        // 心跳呼吸统计
        viewUtils.setOnClickListener(R.id.rl_health_statistic, this);
        // 行为分析
        viewUtils.setOnClickListener(R.id.rl_behavior_analysis, this);
        // 缺省场景
        viewUtils.setOnClickListener(R.id.rl_default_scene, this);

        // 远测选择
        viewUtils.setOnClickListener(R.id.rl_radar_far_detect, this);
        // 持续时间
        viewUtils.setOnClickListener(R.id.rl_radar_keep_time, this);

        // Click listeners above are attached whether or not their section was made visible; the
        // nav bar and the 4G card are set up after the sections.
        initNavBar();
        initFourGAd();
    }

    /**
     * Only SMR601G devices get the 4G card; for every other type this returns before touching any
     * view.
     */
    private void initFourGAd() {
        if (DeviceType.SMR601G != deviceType) return;
        viewUtils.setText(R.id.tv_cloud_ad_title, getString(R.string.cloud_ad_4g_title));
        TextView tvTip = viewUtils.getView(R.id.tv_cloud_ad_tip);
        TextView tvBtn = viewUtils.getView(R.id.tv_cloud_ad_btn);
        tvBtn.setOnClickListener(this);
        // The status picks the tip text and whether the recharge button shows: 0, 2 and 6 give the
        // no-flow tip with the button, 3 and 5 the near-expire tip, 7 the less_300 tip, and any
        // other value the in-use tip, all without the button.
        int status = camera.getFourGStatus();
        switch (status) {
            case 0:
            case 2:
                tvTip.setText(getString(R.string.cloud_ad_4g_no_flow));
                tvBtn.setVisibility(View.VISIBLE);
                break;
            case 3:
            case 5:
                tvTip.setText(getString(R.string.cloud_ad_tip_near_expire));
                tvBtn.setVisibility(View.GONE);
                break;
            case 6:
                tvTip.setText(getString(R.string.cloud_ad_4g_no_flow));
                tvBtn.setVisibility(View.VISIBLE);
                break;
            case 7:
                tvTip.setText(getString(R.string.cloud_ad_4g_less_300));
                tvBtn.setVisibility(View.GONE);
                break;
            default:// 使用中
                tvTip.setText(getString(R.string.cloud_ad_4g_using));
                tvBtn.setVisibility(View.GONE);
                break;
        }
        // The shared ad card is switched from its cloud section to its 4G section before being
        // made visible.
        viewUtils.setVisible(R.id.ll_cloud_ad_cloud, false);
        viewUtils.setVisible(R.id.ll_cloud_ad_4g, true);
        viewUtils.setVisible(R.id.fourG_ad, true);
    }

    /**
     * Also called from onActivityResult, so the title is set again from the possibly renamed
     * camera each time.
     */
    private void initNavBar() {
        CommonNavBar commonNavBar = viewUtils.getView(R.id.CommonNavBar);
        String deviceName = camera.getCameraName();
        // Shared devices, or any device while the session is a shared home, get an empty right
        // icon and no share button, so only the back button does anything.
        if (camera.getIsShare() || SessionController.getInstance().isShareHome()) {
            // 分享设备新版雷达特殊处理
            if (camera.getDeviceType() == DeviceType.RD02B) {
                commonNavBar.setDefaultIcon(R.drawable.select_btn_nav_back_white, "", deviceName);
                commonNavBar.setTitleColor(R.color.color_white);
            } else {
                commonNavBar.setDefaultIcon(R.drawable.select_btn_nav_back, "", deviceName);
            }
        } else {
            // Owned devices get the share button (RIGHT_SECOND) and the settings icon
            // (RIGHT_FIRST) handled in the click callback below.
            commonNavBar.setRightSecView(R.drawable.selector_nav_share);
            // 新版雷达特殊处理
            if (camera.getDeviceType() == DeviceType.RD02B) {// 新版雷达
                commonNavBar.setDefaultIcon(R.drawable.select_btn_nav_back_white, R.drawable.selector_setting_opera_white, deviceName);
                commonNavBar.setTitleColor(R.color.color_white);
            } else// 旧版雷达
                commonNavBar.setDefaultIcon(R.drawable.select_btn_nav_back, R.drawable.selector_setting_opera_black, deviceName);
        }
        // 设置导航栏背景透明; the RD02B's white title gets a dark bar
        commonNavBar.setBG(camera.getDeviceType() == DeviceType.RD02B ? R.color.color_202a4e : R.color.transparent);
        // 标题栏点击事件
        commonNavBar.setOnNavBarClick(button -> {
            // Back closes the page; settings opens DeviceSettingsActivity for a result; share
            // opens ShareDeviceActivity without one.
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST)
                finish();
            else if (button == CommonNavBar.NavBarButton.RIGHT_FIRST) {
                Intent intent = new Intent(RadarSensorActivity.this, DeviceSettingsActivity.class);
                intent.putExtra("intent_bean", camera);
                // Request code 100 is the one onActivityResult checks before taking the returned
                // camera.
                startActivityForResult(intent, 100);
            } else if (button == CommonNavBar.NavBarButton.RIGHT_SECOND) {
                Intent intent = new Intent(RadarSensorActivity.this, ShareDeviceActivity.class);
                intent.putExtra("intent_bean", camera);
                startActivity(intent);
            }
        });
    }

    /**
     * Sets up the two-row-type log list and its request; the result handler below builds header
     * and event rows itself from each page.
     */
    private void initRadarLog() {
        rvTodayLog.setISFirstDeal(false);
        rvTodayLog.isCustomData(true);
        MultiItemTypeSupport<Map<String, Object>> multiItemTypeSupport = new MultiItemTypeSupport<Map<String, Object>>() {
            @Override
            public int getViewTypeCount() {
                return 2;
            }

            @Override
            public int getItemViewType(int position, Map<String, Object> data) {
                // Reads the mIsHead flag the handler stores in every row: 1 selects the header
                // layout, any other value the event layout.
                return ResultUtils.getIntFromResult(data, "mIsHead");
            }

            @Override
            public int getLayoutId(int viewType) {
                return (1 == viewType) ? R.layout.rv_radar_msg_header_view : R.layout.rv_radar_msg_item_view;
            }
        };
        mAdapter = new LogRecordAdapter(this, deviceType, multiItemTypeSupport);
        ListRequestParam requestParam = new ListRequestParam();
        requestParam.setEmptyType(EmptyLayout.EmptyType.NO_RECORD);
        // 请求接口
        requestParam.setUrl(ApiClient.getInstance().replaceHost(ApiClient.getInstance().deviceRunLogsUrl));
        // 传递参数--跟时间戳有关系
        String iccId = camera.getCameraId();
        // The query starts at midnight of the current day, built by appending 00:00:00 to today's
        // date string and converting it to a timestamp.
        String timeStamp = String.valueOf(DateUtils.dataToTimestamp(DateUtils.getCurrentData() + " 00:00:00"));
        requestParam.setParams(ApiClient.getInstance().buildTimeParams(iccId, timeStamp));
        // The response's data array is the page content, and the page number is sent under the
        // page key.
        requestParam.setListKey("data");
        requestParam.setTag(TAG);
        // 分页的值--pagetag
        requestParam.setPageKey("page");
        requestParam.setPageable(true);
        // Runs for every page, first load, refresh and load-more alike; rvTodayLog.getPage() tells
        // the first page from later ones.
        requestParam.setResultHandler(entity -> {
            ApiClient.getInstance().notifyResult(entity, type -> {
                // The loading indicator is hidden on success and on failure alike.
                hideLoading();
                if (type == Cfg.OperationResultType.SUCCESS) {
                    Map<String, Object> result = entity.getResultMap();
                    List<Map<String, Object>> mapList = ResultUtils.getListFromResult(result, "data");
                    // An empty page leaves the adapter untouched, even on page 1, so rows from an
                    // earlier load stay when a refresh returns nothing.
                    if (mapList.isEmpty()) return;
                    // Example: page 1 with events on days A, A, B gives header A, A, A, header B,
                    // B; a page 2 with B, C then adds B with no header, because the last adapter
                    // row is day B, followed by header C, C.
                    List<Map<String, Object>> startList = new ArrayList<>();
                    for (int i = 0; i < mapList.size(); i++) {
                        Map<String, Object> eventTime = mapList.get(i);
                        eventTime.put("mIsHead", "2");
                        // The first row of page 1 clears the old rows and always gets a header,
                        // since nothing is left to compare with.
                        if (1 == rvTodayLog.getPage() && i == 0) {
                            mAdapter.clear();
                            Map<String, Object> eventMap = new HashMap<>();
                            eventMap.put("event_time", mapList.get(i).get("event_time"));
                            eventMap.put("mIsHead", "1");
                            startList.add(eventMap);
                        } else if (i == 0) {
                            // 第一个数据
                            Map<String, Object> mapData = mAdapter.getAllData().get(mAdapter.getAllData().size() - 1);
                            if (!DateUtils.formatTime(ResultUtils.getStringFromResult(mapData, "event_time"), "yyyy-MM-dd").equals(DateUtils.formatTime(ResultUtils.getStringFromResult(eventTime, "event_time"), "yyyy-MM-dd"))) {
                                Map<String, Object> eventMap = new HashMap<>();
                                eventMap.put("event_time", eventTime.get("event_time"));
                                eventMap.put("mIsHead", "1");
                                startList.add(eventMap);
                            }
                        } else {
                            // 不是第一个数据
                            Map<String, Object> mapDataNew = mapList.get(i - 1);
                            if (!DateUtils.formatTime(ResultUtils.getStringFromResult(mapDataNew, "event_time"), "yyyy-MM-dd").equals(DateUtils.formatTime(ResultUtils.getStringFromResult(eventTime, "event_time"), "yyyy-MM-dd"))) {
                                Map<String, Object> eventMap = new HashMap<>();
                                eventMap.put("event_time", mapList.get(i).get("event_time"));
                                eventMap.put("mIsHead", "1");
                                startList.add(eventMap);
                            }
                        }
                        // Each event is marked as an item (2) and added after its header, if one
                        // was inserted.
                        startList.add(eventTime);
                    }
                    // Rows are added in one call after the whole page is grouped.
                    mAdapter.addAll(startList);
                } else toast(type.getMessage());
            });
        });
        // 显示加载框
        showLoading();
        // 加载数据
        rvTodayLog.loadData(requestParam, mAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 100) {
            // The settings screen returns the updated device; only the nav bar and the presenter
            // get it, and the sections chosen in initView stay as they were.
            camera = (CameraDevice2) data.getSerializableExtra("intent_bean");
            initNavBar();
            radarPresenter.setCamera(camera);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_light_switch) {
            // Sends the opposite of lightOn, which changes only when a report reaches
            // refreshLightSwitchUi, so taps made before that report arrives send the same value
            // again.
            radarPresenter.sendControl("radar_light_switch", lightOn ? 0 : 1);
        } else if (v.getId() == R.id.rl_indicator_switch) {
            showLightCtrlDialog();
        } else if (v.getId() == R.id.rl_behavior_analysis) {
            Intent intent = new Intent(this, RadarStatisticActivity.class);
            intent.putExtra("intent_bean", camera);
            // The behavior statistics screen gets the device id as a separate string as well as
            // the device bean.
            intent.putExtra("intent_string", camera.getCameraId());
            startActivity(intent);
        } else if (v.getId() == R.id.rl_health_statistic) {
            Intent intent = new Intent(this, RadarSensorStatisticActivity.class);
            intent.putExtra("intent_bean", camera);
            startActivity(intent);
        } else if (v.getId() == R.id.rl_radar_far_detect) {
            showFarDistanceDialog();
        } else if (v.getId() == R.id.rl_radar_keep_time) {
            showKeepTimeDialog();
        } else if (v.getId() == R.id.rl_default_scene) {
            showSceneDialog();
        } else if (v.getId() == R.id.ev_radar_more_log) {
            Intent intent = new Intent(this, LogRecordActivity.class);
            intent.putExtra("intent_bean", camera);
            startActivity(intent);
        } else if (R.id.tv_cloud_ad_btn == v.getId()) {
            // 调用去充值
            new H5Navigator().openWithIccidCheck(TAG, this, camera);
        }
    }

    @Override
    protected void initData() {
        // Every later use (onStart, onClick, the dialog callbacks, onDestroy) dereferences
        // radarPresenter, so this must run before any of them.
        radarPresenter = new RadarPresenter(this, this.camera);
        // 加载打点记录
        initRadarLog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the light-control and scene dialogs are dismissed here, and only if they were built
        // and are showing.
        if (lightCtrlDialog != null && lightCtrlDialog.isShowing()) lightCtrlDialog.dismiss();
        if (sceneDialog != null && sceneDialog.isShowing()) sceneDialog.dismiss();
        // Stops the presenter's alarm timer as the page is destroyed.
        radarPresenter.cancelAlarmTimer();
    }

    @Override
    public void onMessage(String message) {
        // A null push is ignored before parsing.
        if (message == null) return;

        try {
            // Malformed JSON ends in the catch below, and the message is dropped after its stack
            // trace is printed.
            Map<String, Object> map = JsonUtils.jsonToMap(message);
            String deviceId = (map.get("device_id") == null) ? "" :
                    ResultUtils.getStringFromResult(map, "device_id");
            // Pushes for any device other than this one, matched by getDeviceOrChildId, are
            // dropped.
            if (deviceId == null || !deviceId.equals(camera.getDeviceOrChildId()))
                return;

            // Only the data object of the push is passed on; the presenter turns it into
            // refresh…Ui calls.
            radarPresenter.handleReportData(ResultUtils.getMapFromResult(map, "data"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration is paired with removal in onStop, so reports are received only while the
        // page is started.
        BaseContext.instance.addNotifyListener(this);
        // Device state is reloaded each time the page becomes visible, including the first time.
        radarPresenter.loadDeviceData();
        // 首次进入不刷新日志，之后回到页面时刷新
        if (isFirstRefresh) {
            // The first start skips the refresh because initData has just started the same log
            // load.
            isFirstRefresh = false;
        } else rvTodayLog.setRefresh();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops receiving pushes while the page is not visible.
        BaseContext.instance.removeNotifyListener(this);
    }

    // region 页面数据刷新
    // 刷新呼吸值
    public void refreshBreathUi(int value) {
        // -1 means no value in the report; the last shown number is kept.
        if (value == -1) return;
        viewUtils.setText(R.id.tv_radar_breath, String.valueOf(value));
    }

    // 刷新报警
    public void refreshDropAlarmUi(boolean isAlarm) {
        // GONE, not INVISIBLE, so the warning bar takes no space when there is no alarm.
        llDropWarning.setVisibility(isAlarm ? View.VISIBLE : View.GONE);
    }

    /**
     * Also used by initView to draw the offline style for SMR601C/SMR601G, so it must work before
     * any report arrives.
     */
    public void refreshDropStateUi(String state, int color, int picId) {
        // 刷新人形雷达背景颜色---自定义双环
        RadarTwoRingView operationRingView = viewUtils.getView(R.id.rtrv_radar_drop_bg);
        // Both rings of the custom view take the same state colour, and invalidate forces a redraw
        // with it.
        operationRingView.setOutsideStrokeColor(color);
        operationRingView.setInsideStrokeColor(color);
        operationRingView.invalidate();
        // 人形雷达文字刷新
        viewUtils.setText(R.id.tv_radar_drop, state);
        // 人形雷达文字状态颜色修改
        viewUtils.setTextColor(R.id.tv_radar_drop, color);
        // 人形雷达图标修改
        if (picId != -1) {
            // picId -1 keeps the current icon and changes only text and colours.
            ImageView ivPeopleRadar = viewUtils.getView(R.id.iv_radar_drop);
            Glide.with(this).load(picId).into(ivPeopleRadar);
        }
    }

    public void refreshPeopleNumUi(int peopleNum) {
        // -1 means no value; the last shown count is kept.
        if (peopleNum == -1) return;
        viewUtils.setText(R.id.tv_radar_current_people, String.valueOf(peopleNum));
    }

    // 刷新卧床状态
    public void refreshInBedUi(int state) {
        // Only 0 and 1 change the label; any other state leaves it as it was.
        if (state == 0) {
            viewUtils.setText(R.id.tv_radar_in_bed, getString(R.string.radar_drop_bed_status_out));
        } else if (state == 1) {
            viewUtils.setText(R.id.tv_radar_in_bed, getString(R.string.radar_drop_bed_status_in));
        }
    }

    // 刷新卧床呼吸显示状态
    public void refreshInBedBreathShowUi(boolean isShow) {
        // Shows or hides the whole in-bed and breath block.
        viewUtils.setVisible(R.id.ll_radar_in_bed, isShow);
    }

    // 刷新光线强度
    public void refreshLightStrengthUi(int lightStrength) {
        // -1 leaves the display as it was; 1 is shown as light, and any other value as dark.
        if (lightStrength == -1) return;
        // 旧版雷达
        if (camera.getDeviceType() != DeviceType.RD02B) {
            viewUtils.setText(R.id.tv_radar_light_strength, (lightStrength == 1) ? getString(R.string.radar_people_sense_light) : getString(R.string.radar_people_sense_dark));
            viewUtils.setImageDrawable(R.id.iv_radar_light_strength, ContextCompat.getDrawable(this, (lightStrength == 1) ? R.drawable.radar_pic_light_on : R.drawable.radar_pic_light_off));
            // 新版雷达
        } else {
            viewUtils.setText(R.id.tv_radar_people_sense_light, (lightStrength == 1) ? getString(R.string.radar_people_sense_light) : getString(R.string.radar_people_sense_dark));
            viewUtils.setImageDrawable(R.id.iv_radar_people_sense_light, ContextCompat.getDrawable(this, (lightStrength == 1) ? R.drawable.radar_status_bg_h : R.drawable.radar_status_bg_n));
        }
    }

    // 刷新新版雷达人存状态
    public void refreshPeopleStateUi(String state, int picId) {
        // The text is always replaced; the icon only when picId is not -1.
        viewUtils.setText(R.id.tv_radar_people_sense, state);
        // 刷新图标
        if (picId != -1) {
            ImageView ivPeopleRadar = viewUtils.getView(R.id.iv_radar_people_sense);
            Glide.with(this).load(picId).into(ivPeopleRadar);
        }
    }

    // 刷新身形检测
    public void refreshBodyCheckUi(String env, int color) {
        // The environment label shows the given text in the given colour.
        viewUtils.setText(R.id.tv_radar_environment, env);
        viewUtils.setTextColor(R.id.tv_radar_environment, color);
    }

    // 刷新身形数值
    public void refreshBodyValueUi(String descTitle, String descStr) {
        // Sets the title and description of the activity state together.
        viewUtils.setText(R.id.tv_active_state, descTitle);
        viewUtils.setText(R.id.tv_active_des, descStr);
    }

    // 刷新打点统计
    public void refreshHealthStatisticUi(String countStr) {
        // The unit string is appended directly to the count, with no separator added.
        viewUtils.setText(R.id.tv_health_statistic_count, countStr + getString(R.string.global_unit_tiao));
    }

    // 刷新开关按钮状态
    public void refreshLightSwitchUi(int lightSwitch) {
        // -1 is ignored; 1 turns lightOn on and any other value turns it off, which also decides
        // the value the next tap on the switch sends.
        if (lightSwitch == -1) return;
        lightOn = lightSwitch == 1;
        viewUtils.setText(R.id.tv_light_switch_status, getString(lightOn ? R.string.global_opened2 : R.string.global_closed));
        viewUtils.setTextColor(R.id.tv_light_switch_status, getColor(lightOn ? R.color.app_main_color : R.color.color_333333));
        viewUtils.setImageDrawable(R.id.iv_light_switch, ContextCompat.getDrawable(this, lightOn ? R.drawable.socket_btn_power_h : R.drawable.socket_btn_power_n));
    }

    // 刷新远测
    public void refreshFarDistanceUi(int farDistance) {
        // farDistance is used directly as a list index: 2 selects the third item ("3 m"), and the
        // label shows that item's value, 3.
        if (farDistanceList == null) return;
        int position = farDistance;
        // Out-of-range values, including -1, fall back to the first item.
        if (position < 0 || position >= farDistanceList.size())
            position = 0;
        for (IosFunctionBottomDialog.IosFunctionItem item : farDistanceList) {
            item.setSelected(false);
        }
        farDistanceList.get(position).setSelected(true);
        viewUtils.setText(R.id.tv_radar_far_detect_num, farDistanceList.get(position).getValue() + "");
    }

    // 刷新持续时间
    public void refreshKeepTimeUi(int keepTime) {
        // keepTime is an index into keepTimeList, whose item values 0 to 6 equal their positions;
        // out-of-range values fall back to index 0.
        if (keepTimeList == null) return;
        int position = keepTime;
        if (position < 0 || position >= keepTimeList.size())
            position = 0;
        for (IosFunctionBottomDialog.IosFunctionItem item : keepTimeList) {
            item.setSelected(false);
        }
        keepTimeList.get(position).setSelected(true);
        // Each name is a number, a space and a unit, e.g. "1 min" becomes "1" and "min" for the
        // two labels.
        String[] split = keepTimeList.get(position).getName().split(" ");
        viewUtils.setText(R.id.tv_radar_keep_time_num, split[0]);
        viewUtils.setText(R.id.tv_radar_keep_time_unit, split[1]);
    }

    // 指示灯控制
    public void refreshLightCtrlUi(int position) {
        // Unlike the other list refreshes there is no clamp to index 0; only positions 0 to 3 have
        // a label case below.
        if (position == -1) return;
        if (lightCtrlList != null) {
            for (IosFunctionBottomDialog.IosFunctionItem item : lightCtrlList) {
                item.setSelected(false);
            }
            // The selection is updated only once the dialog has been opened; the label below
            // updates either way.
            lightCtrlList.get(position).setSelected(true);
        }
        // Positions 0 to 3 match the item values in showLightCtrlDialog; any other position
        // changes no label.
        switch (position) {
            case 0:// 节能模式
                viewUtils.setText(R.id.tv_indicator_switch_state, getString(R.string.radar_indicator_save_power_state));
                viewUtils.setTextColor(R.id.tv_indicator_switch_state, getColor(R.color.app_main_text_color));
                viewUtils.setImageResource(R.id.iv_indicator_current_state, R.drawable.device_icon_energy_n);
                break;
            case 1:// 夜晚点亮
                viewUtils.setText(R.id.tv_indicator_switch_state, getString(R.string.radar_indicator_night_state));
                viewUtils.setTextColor(R.id.tv_indicator_switch_state, getColor(R.color.app_main_text_color));
                viewUtils.setImageResource(R.id.iv_indicator_current_state, R.drawable.device_icon_night_n);
                break;
            case 2:// 常亮
                viewUtils.setText(R.id.tv_indicator_switch_state, getString(R.string.radar_indicator_always_light_state));
                viewUtils.setTextColor(R.id.tv_indicator_switch_state, getColor(R.color.app_main_color));
                viewUtils.setImageResource(R.id.iv_indicator_current_state, R.drawable.device_icon_open_h);
                break;
            case 3:// 常灭
                viewUtils.setText(R.id.tv_indicator_switch_state, getString(R.string.radar_indicator_always_dark_state));
                viewUtils.setTextColor(R.id.tv_indicator_switch_state, getColor(R.color.app_main_text_color));
                viewUtils.setImageResource(R.id.iv_indicator_current_state, R.drawable.device_icon_close_n);
                break;
        }
    }

    /**
     * 更改场景
     */
    public void refreshSceneUi(int position) {
        // Ignored until the scene dialog has been opened once, because the list is built there.
        if (sceneItemList == null) return;
        // Out-of-range positions fall back to the default scene at index 0.
        if (position < 0 || position >= sceneItemList.size())
            position = 0;
        for (IosFunctionBottomDialog.IosFunctionItem item : sceneItemList) {
            item.setSelected(false);
        }
        sceneItemList.get(position).setSelected(true);
        viewUtils.setText(R.id.tv_scene, sceneItemList.get(position).getName());
        // The same position picks the distance string from sceneDistances, which lists seven
        // distances in the same order as the scenes.
        viewUtils.setText(R.id.tv_scene_distance, StringDynamicUtil.INSTANCE().getResString(sceneDistances[position]));
    }
    // endregion

    private void showFarDistanceDialog() {
        // After the first opening the same list is reused; setItems hands it back so selection
        // changes made by refreshFarDistanceUi are shown.
        if (farDistanceDialog != null && farDistanceList != null) {
            farDistanceDialog.hide();
            farDistanceDialog.setItems(farDistanceList);
        } else {
            farDistanceList = new ArrayList<>();
            // Each item's value is the distance in metres; "1 m" starts selected until a report
            // changes it.
            farDistanceList.add(new IosFunctionBottomDialog.IosFunctionItem("1 m", 1, true, R.color.app_main_color, R.color.color_333333));
            farDistanceList.add(new IosFunctionBottomDialog.IosFunctionItem("2 m", 2, false, R.color.app_main_color, R.color.color_333333));
            farDistanceList.add(new IosFunctionBottomDialog.IosFunctionItem("3 m", 3, false, R.color.app_main_color, R.color.color_333333));
            farDistanceList.add(new IosFunctionBottomDialog.IosFunctionItem("4 m", 4, false, R.color.app_main_color, R.color.color_333333));
            farDistanceList.add(new IosFunctionBottomDialog.IosFunctionItem("5 m", 5, false, R.color.app_main_color, R.color.color_333333));
            farDistanceList.add(new IosFunctionBottomDialog.IosFunctionItem("6 m", 6, false, R.color.app_main_color, R.color.color_333333));
            farDistanceList.add(new IosFunctionBottomDialog.IosFunctionItem("7 m", 7, false, R.color.app_main_color, R.color.color_333333));
            farDistanceDialog = new IosFunctionBottomDialog(this, getString(R.string.radar_elec_eye_far_detect), farDistanceList, new IosFunctionBottomDialog.IosFunctionListener() {
                @Override
                public void onItemClick(int position) {
                    // Only the command is sent here; the label and selection change when the
                    // device reports the new value back.
                    int value = (int) farDistanceList.get(position).getValue();
                    radarPresenter.sendControl("radar_check_de", value);
                }

                @Override
                public void onCancel() {

                }
            });
        }
        farDistanceDialog.show();
    }

    private void showKeepTimeDialog() {
        if (keepTimeDialog != null && keepTimeList != null) {
            keepTimeDialog.hide();
            keepTimeDialog.setItems(keepTimeList);
        } else {
            keepTimeList = new ArrayList<>();
            // Values 0 to 6 are positions, not seconds; "2 min" (value 3) starts selected until a
            // report changes it.
            keepTimeList.add(new IosFunctionBottomDialog.IosFunctionItem("10 s", 0, false, R.color.app_main_color, R.color.color_333333));
            keepTimeList.add(new IosFunctionBottomDialog.IosFunctionItem("30 s", 1, false, R.color.app_main_color, R.color.color_333333));
            keepTimeList.add(new IosFunctionBottomDialog.IosFunctionItem("1 min", 2, false, R.color.app_main_color, R.color.color_333333));
            keepTimeList.add(new IosFunctionBottomDialog.IosFunctionItem("2 min", 3, true, R.color.app_main_color, R.color.color_333333));
            keepTimeList.add(new IosFunctionBottomDialog.IosFunctionItem("3 min", 4, false, R.color.app_main_color, R.color.color_333333));
            keepTimeList.add(new IosFunctionBottomDialog.IosFunctionItem("5 min", 5, false, R.color.app_main_color, R.color.color_333333));
            keepTimeList.add(new IosFunctionBottomDialog.IosFunctionItem("10 min", 6, false, R.color.app_main_color, R.color.color_333333));
            keepTimeDialog = new IosFunctionBottomDialog(this, getString(R.string.radar_elec_eye_no_people), keepTimeList, new IosFunctionBottomDialog.IosFunctionListener() {
                @Override
                public void onItemClick(int position) {
                    int value = (int) keepTimeList.get(position).getValue();
                    // Sends the item value, 0 to 6, under radar_status_kt; the display waits for
                    // refreshKeepTimeUi.
                    radarPresenter.sendControl("radar_status_kt", value);
                }

                @Override
                public void onCancel() {

                }
            });
        }
        keepTimeDialog.show();
    }

    /**
     * Same build-once, reuse-later pattern as the other dialogs; refreshLightCtrlUi changes the
     * selection flags in this list.
     */
    private void showLightCtrlDialog() {
        if (lightCtrlDialog != null && lightCtrlList != null) {
            lightCtrlDialog.hide();
            lightCtrlDialog.setItems(lightCtrlList);
        } else {
            lightCtrlList = new ArrayList<>();
            // No mode starts selected; values 0 to 3 match the cases in refreshLightCtrlUi.
            lightCtrlList.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.radar_indicator_save_power), 0, false, R.color.app_main_color, R.color.color_333333));
            lightCtrlList.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.radar_indicator_night), 1, false, R.color.app_main_color, R.color.color_333333));
            lightCtrlList.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.radar_indicator_always_light), 2, false, R.color.app_main_color, R.color.color_333333));
            lightCtrlList.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.radar_indicator_always_dark), 3, false, R.color.app_main_color, R.color.color_333333));
            // Built without a title.
            lightCtrlDialog = new IosFunctionBottomDialog(this, null, lightCtrlList, new IosFunctionBottomDialog.IosFunctionListener() {
                @Override
                public void onItemClick(int position) {
                    int value = (int) lightCtrlList.get(position).getValue();
                    radarPresenter.sendControl("radar_light_ctrl", value);
                }

                @Override
                public void onCancel() {

                }
            });
        }
        lightCtrlDialog.show();
    }

    private void showSceneDialog() {
        if (sceneDialog != null && sceneItemList != null) {
            sceneDialog.hide();
            sceneDialog.setItems(sceneItemList);
        } else {
            sceneItemList = new ArrayList<>();
            // The default scene starts selected; values 0 to 6 match the positions used by
            // refreshSceneUi and sceneDistances.
            sceneItemList.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.radar_scene_default), 0, true, R.color.app_main_color, R.color.color_333333));
            sceneItemList.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.radar_scene_area_detect), 1, false, R.color.app_main_color, R.color.color_333333));
            sceneItemList.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.radar_scene_toilet), 2, false, R.color.app_main_color, R.color.color_333333));
            sceneItemList.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.radar_scene_bedroom), 3, false, R.color.app_main_color, R.color.color_333333));
            sceneItemList.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.radar_scene_living_room), 4, false, R.color.app_main_color, R.color.color_333333));
            sceneItemList.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.radar_scene_office), 5, false, R.color.app_main_color, R.color.color_333333));
            sceneItemList.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.radar_scene_hotel), 6, false, R.color.app_main_color, R.color.color_333333));
            sceneDialog = new IosFunctionBottomDialog(this, null, sceneItemList, new IosFunctionBottomDialog.IosFunctionListener() {
                @Override
                public void onItemClick(int position) {
                    int value = (int) sceneItemList.get(position).getValue();
                    // Sends the scene value; the scene and distance labels change when the device
                    // reports it back.
                    radarPresenter.sendControl("radar_scenes", value);
                }

                @Override
                public void onCancel() {

                }
            });
        }
        // Shown on each tap, whether the dialog was just built or reused.
        sceneDialog.show();
    }
}
