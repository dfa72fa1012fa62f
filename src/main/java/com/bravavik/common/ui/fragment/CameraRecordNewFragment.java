/*
 * Lists one day of cloud recordings for the host activity's camera on a TimeRuleView and plays
 * them through the activity. initData registers the playback event listener and requests the
 * device time zone, while onStart requests the camera's cloud-storage flags. Whichever of these
 * two finishes second starts reSearchRecordVideo, which runs the record and alarm queries in
 * parallel. When both have answered, a worker thread clips the recordings to the day and overlays
 * the alarm spans, and the UI thread then draws the ruler and plays the first recorded part.
 * Playback progress events move the ruler, and event code 13 advances to the next segment, all
 * sharing timeScrollDistance, basePlayUrl and the two result lists.
 */
package com.bravavik.common.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.DateUtils;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ui.activity.BrowserActivity;
import com.bravavik.common.ui.activity.RecordCombineActivity;
import com.bravavik.common.utils.BackPressHelper;
import com.bravavik.common.widget.ScrollNavView;
import com.bravavik.common.widget.TimeRuleView;
import com.galsania.avlib.bean.PlaybackProgress;
import com.galsania.avlib.bean.StreamProtocol;
import com.galsania.avlib.event.EventCodes;
import com.galsania.avlib.event.EventDispatcher;
import com.galsania.avlib.event.EventManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.callbacks.OnBackPressedListener;

/**
 * The host must be a RecordCombineActivity, because initView casts getActivity() to it and every
 * action is delegated to that activity.
 */
public class CameraRecordNewFragment extends BaseFragment implements ScrollNavView.OnCheckedChangeListener, TimeRuleView.OnTimeChangedListener,
        View.OnClickListener, OnBackPressedListener {

    /**
     * The tag is the activity's simple class name, not this fragment's. It is passed to every
     * ApiClient request and prefixed to log lines.
     */
    private static final String TAG = RecordCombineActivity.class.getSimpleName();

    private RecordCombineActivity mActivity;
    /**
     * One loading id per request, passed to addLoadingId before the call and to removeLoadingId in
     * its callback, so each request's loading entry is cleared on its own.
     */
    private final String ID_CAMERA_INFO = "1";
    private final String ID_DEVICE_ZONE = "2";
    private final String ID_GET_RECORD = "3";
    private final String ID_GET_ALARM = "4";
    /**
     * Default zone, used until getDeviceZone finds an entry marked selected. Every conversion
     * between epoch seconds and seconds of day goes through it.
     */
    private String zone = "GMT+08:00";
    public ScrollNavView snvFunc;
    /**
     * True when either the video or the alarm flag from getCameraInfo is nonzero.
     * reSearchRecordVideo does nothing while it is false, and onStart refetches camera info only
     * while it is false.
     */
    private boolean isCloudStorageOpen = false;

    /**
     * Entries hold start_time and end_time as epoch seconds. calculateCloudVideo may overwrite
     * them with values clipped to the selected day.
     */
    private List<Map<String, Object>> cloudVideoTimes = new ArrayList<>();
    /**
     * Entries hold event_start and event_end. getAlarmVideoInfo adds play_url and duration, and
     * refreshAlarmPlayUrls rebuilds play_url.
     */
    private List<Map<String, Object>> alarmVideoTimes = new ArrayList<>();

    /**
     * Both flags are set together before the two queries and each is cleared by its own callback.
     * The ruler is built only once both are false.
     */
    private boolean isCloudQuerying = false;
    private boolean isAlarmQuerying = false;

    private TimeRuleView mTimeRuleView;

    /**
     * Seconds-of-day parts: the first list holds recorded spans, the second holds alarm spans
     * clipped to them. They are filled on a worker thread and handed to the view on the UI thread.
     */
    private final List<TimeRuleView.TimePart> timeRulerTimes = new ArrayList<>();
    private final List<TimeRuleView.TimePart> secTimeRulerTimes = new ArrayList<>();

    /**
     * Index into cloudVideoTimes of the segment being played. playVideoHms sets it, and event 13
     * increments it to play the next segment.
     */
    private int currentPosition;

    /**
     * Current ruler position in seconds of day in the device zone. Drags, progress events and
     * segment jumps update it, and continuePausedVideo resumes from it.
     */
    private int timeScrollDistance;
    /**
     * Comes from the record query. Plays are made by appending start_time and end_time query
     * parameters to it.
     */
    private String basePlayUrl = "";
    /**
     * Last progress time in seconds. Zero means no baseline, so the next event only records it. It
     * is reset at every new play so the gap between two streams is never added to the ruler.
     */
    private long lastPlayTime = 0;
    /**
     * Set on the UI thread when the zone request ends, whether it succeeded or failed.
     * getCameraInfo starts the search only if this is already set.
     */
    private boolean isZoneLoaded = false;

    @Override
    protected int setLayoutById() {
        return R.layout.activity_camera_record_new;
    }

    @Override
    protected void initData() {
        // Registered before any request. onBackPressed and onDestroy both remove it.
        setCallBackListener(true);
        // Its completion, on success or failure, leads to onDeviceZoneLoaded.
        getDeviceZone();
    }

    @Override
    protected void initView() {
        mActivity = (RecordCombineActivity) getActivity();
        mTimeRuleView = viewUtils.getView(R.id.video_time_scroll);
        mTimeRuleView.setOnTimeChangedListener(this);
        viewUtils.setOnClickListener(R.id.tv_cloud_error_buy, this);
        viewUtils.setOnClickListener(R.id.tv_cloud_live_video, this);
        initScrollNavView();
    }

    @Override
    public boolean onBackPressed() {
        setCallBackListener(false);
        return BackPressHelper.handleBackPressed(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Camera info is refetched on each start until cloud storage is known to be open.
        if (!isCloudStorageOpen) {
            getCameraInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        setCallBackListener(false);
    }

    @Override
    public void onCheckedChanged(int id, boolean apply) {
        if (isActivityDead()) {
            return;
        }
        // These ids are the ones given to the checkboxes in initScrollNavView. 10003 and 10004
        // both pass the alarm list and differ only in the boolean.
        if (id == 10001) {
            mActivity.setVideoScreenShot();
        } else if (id == 10002) {
            mActivity.setVideoRecord();
        } else if (id == 10003) {
            mActivity.setVideoDownloadShare(alarmVideoTimes, false);
        } else if (id == 10004) {
            mActivity.setVideoDownloadShare(alarmVideoTimes, true);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cloud_error_buy) {
            if (isActivityDead()) {
                return;
            }
            // Opens the browser on the cloud purchase URL built by ApiClient, passing along the
            // camera and its id.
            Intent intent = new Intent(mActivity, BrowserActivity.class);
            intent.putExtra("intent_bean", mActivity.camera);
            intent.putExtra("intent_string", ApiClient.getInstance().buildWebUrl(ApiClient.getInstance().cloudBuyUrl));
            intent.putExtra("intent_type", "2");
            intent.putExtra("intent_device_Id", mActivity.camera.getCameraId());
            mActivity.startActivity(intent);
        } else if (id == R.id.tv_cloud_live_video) {
            if (isActivityDead()) {
                return;
            }
            mActivity.clickLiveVideo();
        }
    }

    /**
     * 时间改变 滑动中
     */
    @Override
    public void onTimeChanged(int seconds) {

    }

    /**
     * 时间改变 滑动一个方向结束
     */
    @Override
    public void onTimeChangedFinish(int seconds) {
        // Stored so that continuePausedVideo can resume from the position where the drag ended.
        timeScrollDistance = seconds;
        String time = TimeRuleView.formatTimeHHmmss(seconds);
        playVideoHms(time);
    }

    /**
     * 开始改变
     */
    @Override
    public void onStartChange() {
        if (isActivityDead()) {
            return;
        }
        // Playback stops as soon as dragging starts. onTimeChangedFinish plays again from the new
        // position.
        mActivity.setVideoStop();
    }

    private boolean isActivityDead() {
        // Network callbacks and thread hops can arrive after the activity has finished, so every
        // entry point checks this first.
        return mActivity == null || mActivity.isFinishing();
    }

    // 初始化其他功能栏
    private void initScrollNavView() {
        snvFunc = viewUtils.getView(R.id.snv_cloud_func);
        // refreshScrollNavView is called once, after all four checkboxes are inserted.
        snvFunc.insertCheckBox(10001, getString(R.string.global_take_photo), R.drawable.selector_nav_screenshot)
                .insertCheckBox(10002, getString(R.string.global_record), R.drawable.selector_nav_video)
                .insertCheckBox(10003, getString(R.string.global_download), R.drawable.selector_nav_download)
                .insertCheckBox(10004, getString(R.string.global_share), R.drawable.selector_nav_share)
                .refreshScrollNavView();
        snvFunc.setOnCheckedChangeListener(this);
    }

    // region 刷新录像列表位置

    // 刷新录像列表内容
    public void reSearchRecordVideo() {
        if (!isCloudStorageOpen) {
            return;
        }
        // The start and the end of the day are both parsed in the device zone. Both bounds are
        // epoch seconds sent to the server and used for clipping.
        long startTime = DateUtils.dataToTimestampForZone(mActivity.dbCloudSelDay.toDate() + "00:00:00", zone);
        long endTime = DateUtils.dataToTimestampForZone(mActivity.dbCloudSelDay.toDate() + "23:59:59", zone);
        // Clears the progress baseline and the ruler before the new day's results arrive.
        lastPlayTime = 0;
        mTimeRuleView.clearTimePartList();
        // Both flags are raised before either request starts, so the first response cannot trigger
        // the build while the other query is still pending.
        isCloudQuerying = true;
        isAlarmQuerying = true;
        getRecordVideoInfo(startTime, endTime);
        getAlarmVideoInfo(startTime, endTime);
    }

    private void checkRecordAlarmResult(long startTime, long endTime) {
        // Both query callbacks call this, and only the one that finds both flags cleared builds
        // the ruler. The record callback does not call it when its list is empty or the query
        // failed.
        if (!isCloudQuerying && !isAlarmQuerying) {
            // Clipping and overlap run off the UI thread. drawTimeRuler hops back to the UI thread
            // itself.
            new Thread(() -> {
                calculateCloudVideo(startTime, endTime);
                drawTimeRuler();
            }).start();
        }
    }

    // endregion 刷新录像列表位置

    // region 播放上一次暂停录像
    public void continuePausedVideo() {
        // Replays from the stored position and moves the ruler marker there.
        String time = TimeRuleView.formatTimeHHmmss(timeScrollDistance);
        playVideoHms(time);
        mTimeRuleView.setCurrentTime(timeScrollDistance);
    }
    // endregion 播放上一次暂停录像

    // region 播放传递时间的录像
    public void playTargetVideo(long playTime) {
        // playTime is in milliseconds, the same unit given to getSeconds elsewhere. It becomes
        // seconds of day in the device zone.
        timeScrollDistance = DateUtils.getSeconds(playTime, zone);
        String time = TimeRuleView.formatTimeHHmmss(timeScrollDistance);
        playVideoHms(time);
        mTimeRuleView.setCurrentTime(timeScrollDistance);
    }
    // endregion 播放传递时间的录像

    // region 函数

    public List<Map<String, Object>> getAlarmVideoTime() {
        // Returns the field itself. The callbacks replace this list on each query, so a caller
        // holding an older reference keeps the old list.
        return alarmVideoTimes;
    }

    private void refreshCloudViewShow() {
        if (isCloudStorageOpen) {
            viewUtils.setVisible(R.id.rl_time_area, true);
            viewUtils.setVisible(R.id.sv_cloud_hint, false);
        } else {
            viewUtils.setVisible(R.id.rl_time_area, false);
            viewUtils.setVisible(R.id.sv_cloud_hint, true);
            // When storage is closed and the activity is showing page 0, playback is stopped as
            // well as the ruler hidden.
            if (mActivity.getCurrentShowPage() == 0) {
                mActivity.setVideoStop();
            }
        }
    }

    private void setCallBackListener(boolean isAdd) {
        if (isAdd) {
            EventManager.getInstance().addListener(onEventListener);
        } else {
            EventManager.getInstance().removeListener(onEventListener);
        }
    }

    private void refreshAlarmPlayUrls() {
        // Alarm clips are widened by 12 seconds on each side. For example, event_start 1000 and
        // event_end 1030 give start_time=988&end_time=1042.
        for (Map<String, Object> map : alarmVideoTimes) {
            long videoStartTime = ResultUtils.getLongFromResult(map, "event_start") - 12;
            long videoEndTime = ResultUtils.getLongFromResult(map, "event_end") + 12;
            map.put("play_url", basePlayUrl + "&start_time=" + videoStartTime + "&end_time=" + videoEndTime);
        }
    }

    private void onDeviceZoneLoaded() {
        if (isActivityDead()) {
            return;
        }
        // The flag and search run on the UI thread because the zone's success path calls this from
        // a worker thread.
        mActivity.runOnUiThread(() -> {
            isZoneLoaded = true;
            reSearchRecordVideo();
        });
    }

    // endregion 函数

    // region 时间粒子计算

    private void calculateCloudVideo(long startTimeUnix, long endTimeUnix) {
        // Rebuilt from scratch on each call. Entries missing either bound are skipped.
        timeRulerTimes.clear();
        for (Map<String, Object> map : cloudVideoTimes) {
            String startV = ResultUtils.getStringFromResult(map, "start_time");
            String endV = ResultUtils.getStringFromResult(map, "end_time");
            if (TextUtils.isEmpty(startV) || TextUtils.isEmpty(endV)) {
                continue;
            }
            // Segments that overlap the day's edges are clamped. For example, a segment starting
            // 300 s before startTimeUnix begins at startTimeUnix, which is ruler second 0.
            long startTime = Long.parseLong(startV);
            if (startTimeUnix > startTime) {
                startTime = startTimeUnix;
                // Writing the clamped bound back makes playVideoHms and playVideoPos use the same
                // clipped range that the ruler shows.
                map.put("start_time", startTime);
            }
            long endTime = Long.parseLong(endV);
            if (endTimeUnix < endTime) {
                endTime = endTimeUnix;
                map.put("end_time", endTime);
            }
            if (endTimeUnix - startTimeUnix < 12) {
                continue;
            }
            // Epoch seconds are converted to milliseconds, then to seconds of day in the device
            // zone.
            int startTimeS = DateUtils.getSeconds(startTime * 1000, zone);
            int endTimeS = DateUtils.getSeconds(endTime * 1000, zone);
            TimeRuleView.TimePart tp = new TimeRuleView.TimePart(startTimeS, endTimeS, false);
            String startTimes = TimeRuleView.formatTimeHHmmss(tp.startSeconds);
            String endTimes = TimeRuleView.formatTimeHHmmss(tp.endSeconds);
            LogAppUtils.logD(TAG + " calculateCloudVideo ", "startTime: " + startTimes + " endTime: " + endTimes);
            timeRulerTimes.add(tp);
        }
        // Alarm overlap runs after the primary parts are complete because it walks timeRulerTimes.
        calculateAlarmVideo();
    }

    /**
     * Each alarm is intersected with the recorded parts. The scan starts from the part where the
     * previous alarm stopped, so it relies on both lists being in ascending time order.
     */
    private void calculateAlarmVideo() {
        secTimeRulerTimes.clear();
        int index = 0;
        for (Map<String, Object> map : alarmVideoTimes) {
            String startV = ResultUtils.getStringFromResult(map, "event_start");
            String endV = ResultUtils.getStringFromResult(map, "event_end");
            if (TextUtils.isEmpty(startV) || TextUtils.isEmpty(endV)) {
                continue;
            }
            long startTime = Long.parseLong(startV);
            long endTime = Long.parseLong(endV);
            // Alarms shorter than 12 seconds, and entries missing either bound, get no overlay.
            if (endTime - startTime < 12) {
                continue;
            }
            int timeStart = DateUtils.getSeconds(startTime * 1000, zone);
            int timeEnd = DateUtils.getSeconds(endTime * 1000, zone);
            // index only advances when the search stops inside the recorded parts
            for (int i = index; i < timeRulerTimes.size(); i++) {
                TimeRuleView.TimePart tp = timeRulerTimes.get(i);
                // The alarm ends before this part starts, so no later part can overlap it.
                if (timeEnd <= tp.startSeconds) {
                    index = i;
                    break;
                }
                if (timeStart >= tp.endSeconds) {
                    continue;
                }
                // With part 100–200 and alarm 80–150, the overlay is 100–150 and the search for
                // this alarm ends.
                if (timeStart <= tp.startSeconds && timeEnd <= tp.endSeconds) {
                    TimeRuleView.TimePart tpNew = new TimeRuleView.TimePart(tp.startSeconds, timeEnd, true);
                    secTimeRulerTimes.add(tpNew);
                    index = i;
                    break;
                }
                // With part 100–200 and alarm 80–250, the whole part is covered and the scan
                // continues into the next part.
                if (timeStart <= tp.startSeconds) {
                    TimeRuleView.TimePart tpNew = new TimeRuleView.TimePart(tp.startSeconds, tp.endSeconds, true);
                    secTimeRulerTimes.add(tpNew);
                    continue;
                }
                // With part 100–200 and alarm 150–250, the overlay is 150–200 and the rest of the
                // alarm is checked against later parts.
                if (timeEnd > tp.endSeconds) {
                    TimeRuleView.TimePart tpNew = new TimeRuleView.TimePart(timeStart, tp.endSeconds, true);
                    secTimeRulerTimes.add(tpNew);
                    continue;
                }
                // The alarm lies wholly inside the part, for example 120–180 inside 100–200, and
                // is kept as is.
                TimeRuleView.TimePart tpNew = new TimeRuleView.TimePart(timeStart, timeEnd, true);
                secTimeRulerTimes.add(tpNew);
                index = i;
                break;
            }
        }
    }

    private void drawTimeRuler() {
        if (isActivityDead()) {
            return;
        }
        mActivity.runOnUiThread(() -> {
            // When recordings exist, the ruler jumps to the first part's start and playback begins
            // there.
            if (timeRulerTimes.size() > 0) {
                mTimeRuleView.setTimePartList(timeRulerTimes);
                timeScrollDistance = timeRulerTimes.get(0).startSeconds;
                String scrollTime = TimeRuleView.formatTimeHHmmss(timeScrollDistance);
                LogAppUtils.logD(TAG + " drawOnlyCloudVideo ", "scrollTime: " + scrollTime);
                playVideoHms(scrollTime);
                mTimeRuleView.setCurrentTime(timeScrollDistance);
            }
            if (secTimeRulerTimes.size() > 0) {
                mTimeRuleView.setSecondaryTimePartList(secTimeRulerTimes);

            }
        });
    }
    // endregion 时间粒子计算

    // region 播放方式

    // 播放指定录像 hms
    private void playVideoHms(String hhmmss) {
        if (isActivityDead()) {
            return;
        }
        // Resetting the baseline here keeps the next progress event from adding the jump between
        // the old and new positions.
        lastPlayTime = 0;
        // Nothing can be played until a successful record query has supplied both a URL and
        // segments.
        if (TextUtils.isEmpty(basePlayUrl) || cloudVideoTimes == null || cloudVideoTimes.isEmpty()) {
            return;
        }
        mActivity.runOnUiThread(() -> {
            // The time of day is appended to the selected date and parsed in the device zone,
            // which gives epoch seconds comparable to the segment bounds.
            long time = DateUtils.dataToTimestampForZone(mActivity.dbCloudSelDay.toDate() + hhmmss, zone);
            LogAppUtils.info("time : " + time);
            mActivity.showNoVideoUi(0, false);
            for (int i = 0; i < cloudVideoTimes.size(); i++) {
                Map<String, Object> map = cloudVideoTimes.get(i);
                long startTime = Long.parseLong(ResultUtils.getStringFromResult(map, "start_time"));
                long endTime = Long.parseLong(ResultUtils.getStringFromResult(map, "end_time"));
                LogAppUtils.info("startTime : " + startTime + " endTime: " + endTime);
                // The first segment containing the time wins, with both ends inclusive.
                if (time >= startTime && time <= endTime) {
                    currentPosition = i;
                    // For TS video with under 12 seconds left, the start is pulled back. For
                    // example, end 5000 and time 4995 become 4988, and the ruler follows.
                    if (mActivity.isTsVideo && endTime - time < 12) {
                        time = endTime - 12;
                        timeScrollDistance = DateUtils.getSeconds(time * 1000, zone);
                        mTimeRuleView.setCurrentTime(timeScrollDistance);
                    }
                    mActivity.playCloudUrl(basePlayUrl + "&start_time=" + time + "&end_time=" + endTime);
                    return;
                }
            }
            // No segment contains the chosen time.
            toast(getString(R.string.device_hint_no_playback));
            mActivity.showNoVideoUi(0, true);
        });
    }

    // 播放指定录像 start_time
    // 录制结束 播放下一段
    private void playVideoPos(int i) {
        if (isActivityDead()) {
            return;
        }
        // An index equal to or beyond the list size is ignored, so advancing past the last segment
        // plays nothing.
        if (cloudVideoTimes == null || cloudVideoTimes.isEmpty() || i >= cloudVideoTimes.size()) {
            return;
        }
        Map<String, Object> map = cloudVideoTimes.get(i);
        long startTime = Long.parseLong(ResultUtils.getStringFromResult(map, "start_time"));
        long endTime = Long.parseLong(ResultUtils.getStringFromResult(map, "end_time"));
        mActivity.runOnUiThread(() -> {
            lastPlayTime = 0;
            timeScrollDistance = DateUtils.getSeconds(startTime * 1000, zone);
            mTimeRuleView.setCurrentTime(timeScrollDistance);
            mActivity.playCloudUrl(basePlayUrl + "&start_time=" + startTime + "&end_time=" + endTime);
        });
    }
    // endregion 播放方式

    // region 获取录象时间列表

    // 获取报警视频列表
    private void getAlarmVideoInfo(long startTime, long endTime) {
        if (isActivityDead()) {
            return;
        }
        // The matching removeLoadingId runs in the callback, on success or failure.
        mActivity.addLoadingId(0, ID_GET_ALARM);
        ApiClient.getInstance().getAlarmVideoList(TAG, mActivity.camera.getCameraId(), null, String.valueOf(startTime), String.valueOf(endTime), entity ->
                ApiClient.getInstance().handleResult(entity, type -> {
                    if (isActivityDead()) {
                        return;
                    }
                    isAlarmQuerying = false;
                    mActivity.removeLoadingId(0, ID_GET_ALARM);
                    // The querying flag is cleared even on failure, so a failed or empty alarm
                    // list does not block the other branch forever. An empty or failed list still
                    // triggers the ruler build from this side.
                    if (Cfg.OperationResultType.FAIL == type) {
                        // A failure stores an empty list, so calculateAlarmVideo has nothing to
                        // overlay.
                        alarmVideoTimes = new ArrayList<>();
                        checkRecordAlarmResult(startTime, endTime);
                        return;
                    }
                    alarmVideoTimes = ResultUtils.getListFromResult(entity.getResultMap(), "data");
                    if (alarmVideoTimes.isEmpty()) {
                        checkRecordAlarmResult(startTime, endTime);
                        return;
                    }
                    for (Map<String, Object> map : alarmVideoTimes) {
                        long videoStartTime = ResultUtils.getLongFromResult(map, "event_start") - 12;
                        long videoEndTime = ResultUtils.getLongFromResult(map, "event_end") + 12;
                        // basePlayUrl comes from the record query. If the alarm response arrives
                        // first, the record response rebuilds these play URLs.
                        map.put("play_url", basePlayUrl + "&start_time=" + videoStartTime + "&end_time=" + videoEndTime);
                        // Duration is the widened length. A 30-second event is formatted as 54
                        // seconds.
                        map.put("duration", TimeRuleView.formatTimeHHmmss((int) (videoEndTime - videoStartTime)));
                    }
                    checkRecordAlarmResult(startTime, endTime);
                }));
    }

    // 获取设备录像视频列表
    private void getRecordVideoInfo(long startTime, long endTime) {
        if (isActivityDead()) {
            return;
        }
        mActivity.addLoadingId(0, ID_GET_RECORD);
        // Unlike the alarm query, only the day's start is sent.
        ApiClient.getInstance().getCloudVideoList(TAG, mActivity.camera.getCameraId(), String.valueOf(startTime), entity ->
                ApiClient.getInstance().handleResult(entity, type -> {
                    if (isActivityDead()) {
                        return;
                    }
                    isCloudQuerying = false;
                    mActivity.removeLoadingId(0, ID_GET_RECORD);
                    // On failure only the flag and the loading entry are cleared.
                    if (Cfg.OperationResultType.SUCCESS == type) {
                        basePlayUrl = ResultUtils.getStringFromResult(entity.getResultMap(), "play_url");
                        if (!isAlarmQuerying) {
                            // The alarm list is already stored, so its URLs are rebuilt with the
                            // new base.
                            refreshAlarmPlayUrls();
                        }
                        cloudVideoTimes = ResultUtils.getListFromResult(entity.getResultMap(), "times");
                        // On an empty day the toast and no-video screen appear only when page 0 is
                        // showing, and the ruler is not rebuilt.
                        if (cloudVideoTimes.size() == 0) {
                            if (mActivity.getCurrentShowPage() == 0) {
                                toast(getString(R.string.device_hint_no_playback));
                                mActivity.showNoVideoUi(0, true);
                            }
                            return;
                        }
                        checkRecordAlarmResult(startTime, endTime);
                    }
                }));
    }
    // endregion 获取录象时间列表

    // region 获取摄像机详情信息

    // 获取云存储相关信息 是否开启云
    private void getCameraInfo() {
        if (isActivityDead()) {
            return;
        }
        mActivity.addLoadingId(0, ID_CAMERA_INFO);
        ApiClient.getInstance().queryDeviceUuid(TAG, mActivity.camera.getCameraId(), entity ->
                ApiClient.getInstance().handleResult(entity, type -> {
                    if (isActivityDead()) {
                        return;
                    }
                    mActivity.removeLoadingId(0, ID_CAMERA_INFO);
                    if (Cfg.OperationResultType.SUCCESS == type) {
                        int cloudOpen = ResultUtils.getIntFromResult(entity.getResultMap(), "video");
                        int alarmOpen = ResultUtils.getIntFromResult(entity.getResultMap(), "alarm");
                        // Storage counts as open if either the video or the alarm service is on.
                        isCloudStorageOpen = cloudOpen != 0 || alarmOpen != 0;
                        refreshCloudViewShow();
                        // If the zone is not loaded yet, onDeviceZoneLoaded starts the search
                        // later.
                        if (isZoneLoaded) {
                            reSearchRecordVideo();
                        }
                    }
                }));
    }

    // 获取设备时区列表
    private void getDeviceZone() {
        if (isActivityDead()) {
            return;
        }
        mActivity.addLoadingId(0, ID_DEVICE_ZONE);
        ApiClient.getInstance().getDeviceTimezone(TAG, mActivity.camera.isNewPactVersion(), mActivity.camera.getCameraId(), entity ->
                ApiClient.getInstance().handleResult(entity, type -> {
                    if (isActivityDead()) {
                        return;
                    }
                    mActivity.removeLoadingId(0, ID_DEVICE_ZONE);
                    if (Cfg.OperationResultType.SUCCESS == type) {
                        // The first entry whose selected field is "1" sets the zone. If no entry
                        // matches, the current zone value is kept.
                        new Thread(() -> {
                            List<Map<String, Object>> deviceList = ResultUtils.getListFromResult(entity.getResultMap(), "data");
                            for (Map<String, Object> map : deviceList) {
                                String selected = ResultUtils.getStringFromResult(map, "selected");
                                if ("1".equals(selected)) {
                                    zone = ResultUtils.getStringFromResult(map, "time_zone");
                                    LogAppUtils.info("zone : " + zone);
                                    break;
                                }
                            }
                            onDeviceZoneLoaded();
                        }).start();
                    } else {
                        // A failed zone request still marks the zone loaded, so the search
                        // proceeds with the current zone.
                        onDeviceZoneLoaded();
                    }
                }));
    }
    // endregion 获取摄像机详情信息

    // region 事件监听

    // 摄像机播放回调
    private final EventDispatcher.EventListener onEventListener = holer -> {
        if (isActivityDead()) {
            return;
        }
        LogAppUtils.logI(TAG, "getMessageCode   " + holer.getErrorCode());
        switch (holer.getErrorCode()) {
            // 播放文件时间戳
            case EventCodes.EVENT_PLAYBACK_STATE:
                // Progress is ignored while page 1 is showing, and only RTMP progress moves the
                // ruler.
                if (mActivity.getCurrentShowPage() == 1) {
                    return;
                }
                PlaybackProgress playbackProgress = (PlaybackProgress) holer.getExtra();
                StreamProtocol agreement = playbackProgress.getAgreementType();
                if (StreamProtocol.RTMP != agreement) {
                    return;
                }
                LogAppUtils.logI(TAG, "播放文件时间戳=" + playbackProgress.getPlayTime());
                // Milliseconds become seconds. A zero time is skipped so that it never becomes the
                // baseline.
                long playTime = playbackProgress.getPlayTime() / 1000;
                if (playTime == 0) {
                    return;
                }
                // With lastPlayTime 100 and playTime 103, the ruler advances 3 seconds. The first
                // event after a new play only sets the baseline.
                if (lastPlayTime != 0) {
                    timeScrollDistance += playTime - lastPlayTime;
                }
                lastPlayTime = playTime;
                mActivity.runOnUiThread(() -> {
                    mTimeRuleView.scrollView(timeScrollDistance);
                });
                break;
            // 播放结束
            case 13:
                // After stopping, the next segment is played. The pre-increment moves to the next
                // index, and playVideoPos ignores an index equal to the list size.
                mActivity.setVideoStop();
                if (currentPosition >= cloudVideoTimes.size()) {
                    currentPosition = 0;
                    return;
                }
                playVideoPos(++currentPosition);
                break;
        }
    };
    // endregion 事件监听
}
