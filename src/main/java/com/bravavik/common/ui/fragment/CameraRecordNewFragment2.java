/*
 * Drives cloud playback for one camera. It fetches cloud-recording segments and alarm events for a
 * chosen day, clips them to the day and aligns the alarms to the segments, groups both into
 * fixed-width time-ruler cells, and plays the chosen span through the host RecordCombineActivity.
 * The two queries run at the same time. Each callback moves its flag from -1 to 0 or 1 and calls
 * checkRecordAlarmResult, which runs calculateCloudVideo, then calculateAlarmVideo, then
 * videoGroup once both flags have left -1. The play position is held in seconds in currentPlayTime
 * and validEndTime and is advanced by player progress events. When a stream ends, playback steps
 * to the next alarm entry or cloud piece. Zoom changes timeInterval and rebuilds the cells on a
 * worker thread, so several fields are read and written by both the UI thread and worker threads.
 */
package com.bravavik.common.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.DateUtils;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.TextColorUtil;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ui.activity.BrowserActivity;
import com.bravavik.common.ui.activity.RecordCombineActivity;
import com.bravavik.common.utils.BackPressHelper;
import com.bravavik.common.widget.ScrollNavView;
import com.bravavik.common.widget.avlib.player.VideoPlayer;
import com.bravavik.common.widget.timer.CenterRecyclerView;
import com.bravavik.common.widget.timer.CloudTimeSlot;
import com.bravavik.common.widget.timer.DateAdapter;
import com.bravavik.common.widget.timer.TimeRulerLevel;
import com.bravavik.common.widget.timer.TimeSlot;
import com.galsania.avlib.bean.PlaybackProgress;
import com.galsania.avlib.bean.StreamProtocol;
import com.galsania.avlib.event.EventCodes;
import com.galsania.avlib.event.EventDispatcher;
import com.galsania.avlib.event.EventManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.callbacks.OnBackPressedListener;
import app.callbacks.OnScrollListener;

// 回看  record
public class CameraRecordNewFragment2 extends BaseFragment implements ScrollNavView.OnCheckedChangeListener, OnScrollListener, View.OnClickListener, OnBackPressedListener {

    /**
     * Passed as the request tag to every ApiClient call and used as the tag for some log lines.
     */
    private static final String TAG = RecordCombineActivity.class.getSimpleName();
    /**
     * Set in initView by casting getActivity(). Every UI change, loading indicator and player call
     * goes through it, and isActivityDead checks it for null or finishing before use.
     */
    private RecordCombineActivity mActivity;
    /**
     * Held in seconds: it is multiplied by 1000 before setCurrentTimeMillis and appended as
     * start_time in play URLs. Progress events advance it by the player's elapsed-time delta.
     */
    private long currentPlayTime;//当前播放云录像时间
    /**
     * Held in seconds and appended as end_time in cloud play URLs. After a successful cloud query
     * it is first set to the last server entry's end_time.
     */
    private long validEndTime; //当前视频可播放的最大时间
    /**
     * Selects how end-of-stream advances, in seekTo and in the event listener. Every place that
     * sets one of these flags also sets the other to the opposite value.
     */
    private boolean isPlayAlarm, isPlayCloud;
    /**
     * alarmPos is the videos index last tapped in onSelectPosition. cloudPos is the cell index
     * reported by onScrollFinish, and playCloudNext decrements it.
     */
    private int alarmPos, cloudPos;
    /**
     * itemAlarmPos indexes alarmListFromActivity and is decremented after each finished alarm
     * clip. itemCloudPos indexes the current cell's cloudList and is walked down by playCloudNext.
     */
    private int itemAlarmPos, itemCloudPos;
    /**
     * True from scroll start until onScrollFinish. While it is true, progress events still update
     * currentPlayTime but do not move the ruler, so the ruler does not fight the user's drag.
     */
    private boolean isScrolling;
    //是否开通云存储
    private boolean isCloudStorageOpen = false;
    /**
     * Raw server entries under "times", with start_time and end_time as second strings.
     * calculateCloudVideo writes clipped bounds back into these same maps.
     */
    private List<Map<String, Object>> cloudVideoTimes = new ArrayList<>();
    /**
     * Raw alarm entries under "data", with event_start and event_end in seconds. Each is replaced
     * by a new list on every query; on failure it becomes an empty list.
     */
    private List<Map<String, Object>> alarmVideoTimes = new ArrayList<>();
    /**
     * Query states for the cloud and alarm requests: -1 pending, 0 failed, 1 succeeded.
     * reSearchRecordVideo resets both to -1 before issuing new requests.
     */
    private int isCloudQuerying = -1;
    private int isAlarmQuerying = -1;
    /**
     * Cloud segments in milliseconds, clipped to the queried day, in server order.
     * calculateAlarmVideo and videoGroup both read this list.
     */
    private final List<TimeSlot> cloudNewVideoTimes = new ArrayList<>();//处理后的分段视频列表
    /**
     * Alarm spans in milliseconds, each clipped to the single cloud segment it overlaps. url holds
     * the entry's video_img value rather than a play address.
     */
    private final List<CloudTimeSlot> alarmNewVideoTimes = new ArrayList<>();//处理后的报警视频列表
    /**
     * The same map objects as alarmVideoTimes, with event_start and event_end overwritten by
     * clipped seconds and play_url and duration added. The order is reversed at the end of
     * calculateAlarmVideo.
     */
    private final List<Map<String, Object>> alarmOriginalVideoTimes = new ArrayList<>();//报警视频原始数据（时间戳已按云录像分段修正）
    /**
     * Ruler cells built by videoGroup, newest first. Index 0 is an empty padding cell, so real
     * cells start at index 1.
     */
    private final List<TimeSlot> videos = new ArrayList<>();
    /**
     * Width of one ruler cell. getInterval() is compared directly with millisecond durations in
     * videoGroup. Zoom moves it one step among 10 min, 30 min, 1 h, 2 h and 4 h.
     */
    private TimeRulerLevel timeInterval = TimeRulerLevel.LEVEL_UNIT_30_MIN;
    /**
     * Player timestamp in seconds from the previous progress event. A value of 0 makes the next
     * event only record a baseline instead of adding a delta.
     */
    private long lastPlayTime = 0;
    /**
     * Server play_url. Every cloud play request appends &start_time= and &end_time= in seconds to
     * it.
     */
    private String basePlayUrl = "";
    private CenterRecyclerView timeRuler;//时间轴列表
    public ScrollNavView snvFunc;
    /**
     * The alarm list most recently handed over by the activity. It is kept so that end-of-stream
     * can move on to the neighbouring entry.
     */
    private List<Map<String, Object>> alarmListFromActivity = new ArrayList<>();

    //录像前置时长
    private int tsDuration = 12;

    /**
     * Ids passed to addLoadingId and removeLoadingId, so the activity can show loading until each
     * request's callback removes its id.
     */
    public static final String ID_CAMERA_INFO = "1";   // 相机基本信息
    public static final String ID_GET_RECORD = "2";   // 云录像
    public static final String ID_GET_ALARM = "3";   // 警报信息
    public static final String ID_AWAKE = "5";   // 唤醒摄像机

    /**
     * 将报警视频时间段与云录像分段对齐
     */
    private void calculateAlarmVideo() {
        // Must run after calculateCloudVideo has filled cloudNewVideoTimes. Each alarm is matched
        // to at most one segment, the first one it overlaps.
        alarmNewVideoTimes.clear();
        alarmOriginalVideoTimes.clear();
        // The segment index to resume from for the next alarm. The scan only moves forward, so
        // alarms are matched correctly only when alarms and segments are both in ascending time
        // order.
        int location = 0;
        //遍历报警视频列表
        for (Map<String, Object> item : alarmVideoTimes) {
            String startTime = ResultUtils.getStringFromResult(item, "event_start");
            String endTime = ResultUtils.getStringFromResult(item, "event_end");

            // Entries missing either bound are skipped, so they never appear on the ruler or in
            // the alarm page.
            if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                continue;
            }
            long startTS = Long.parseLong(startTime) * 1000;
            long endTS = Long.parseLong(endTime) * 1000;
            long duration = endTS - startTS;
            // Example: with tsDuration 12, an alarm from 1000 s to 1010 s lasts 10000 ms, which is
            // under 12000 ms, so it is dropped.
            if (duration < tsDuration * 1000L) {
                continue;
            }
            String videoImg = ResultUtils.getStringFromResult(item, "video_img");

            //从上一次匹配到的位置开始遍历云录像分段列表
            for (int i = location; i < cloudNewVideoTimes.size(); i++) {
                TimeSlot cloudTarget = cloudNewVideoTimes.get(i);
                if (cloudTarget == null) {
                    continue;
                }

                long cloudStartTime = cloudTarget.itemStartTime;
                long cloudEndTime = cloudTarget.itemEndTime;
                //报警在该分段开始前已结束
                if (endTS <= cloudStartTime) {
                    location = i;
                    break;
                }
                //报警在该分段结束后才开始
                if (startTS >= cloudEndTime) {
                    continue;
                }
                // 开始时间小于云录像段开始时间  结束时间在云录像段内
                if (startTS <= cloudStartTime && endTS <= cloudEndTime) {
                    CloudTimeSlot cloudTimeSlot = new CloudTimeSlot();
                    //开始时间取云录像段的开始时间
                    cloudTimeSlot.startTime = cloudTarget.itemStartTime;
                    cloudTimeSlot.endTime = endTS;
                    cloudTimeSlot.url = videoImg;
                    alarmNewVideoTimes.add(cloudTimeSlot);
                    // The raw map is updated in place, so alarmVideoTimes and
                    // alarmOriginalVideoTimes share the same map with the clipped seconds stored
                    // as Long.
                    item.put("event_start", cloudTarget.itemStartTime / 1000);
                    item.put("event_end", endTS / 1000);
                    item.put("play_url", basePlayUrl + "&start_time=" + (cloudTarget.itemStartTime / 1000 - tsDuration) + "&end_time=" + (endTS / 1000));
                    // duration is the alarm's own length before clipping, formatted as HH:mm:ss.
                    item.put("duration", CenterRecyclerView.formatTimeHHmmss((int) (duration / 1000)));
                    alarmOriginalVideoTimes.add(item);
                } else if (startTS <= cloudStartTime && endTS >= cloudEndTime) { // 完整包含
                    CloudTimeSlot cloudTimeSlot = new CloudTimeSlot();
                    cloudTimeSlot.startTime = cloudTarget.itemStartTime;
                    cloudTimeSlot.endTime = cloudTarget.itemEndTime;
                    cloudTimeSlot.url = videoImg;
                    alarmNewVideoTimes.add(cloudTimeSlot);
                    item.put("event_start", cloudTarget.itemStartTime / 1000);
                    item.put("event_end", cloudTarget.itemEndTime / 1000);
                    item.put("play_url", basePlayUrl + "&start_time=" + (cloudTarget.itemStartTime / 1000 - 12) + "&end_time=" + (cloudTarget.itemEndTime / 1000));
                    item.put("duration", CenterRecyclerView.formatTimeHHmmss((int) (duration / 1000)));
                    alarmOriginalVideoTimes.add(item);
                } else if (startTS >= cloudStartTime && endTS <= cloudEndTime) { // 被包含
                    CloudTimeSlot cloudTimeSlot = new CloudTimeSlot();
                    cloudTimeSlot.startTime = startTS;
                    cloudTimeSlot.endTime = endTS;
                    cloudTimeSlot.url = videoImg;
                    alarmNewVideoTimes.add(cloudTimeSlot);
                    item.put("event_start", startTS / 1000);
                    item.put("event_end", endTS / 1000);
                    item.put("play_url", basePlayUrl + "&start_time=" + (startTS / 1000 - tsDuration) + "&end_time=" + (endTS / 1000));
                    item.put("duration", CenterRecyclerView.formatTimeHHmmss((int) (duration / 1000)));
                    alarmOriginalVideoTimes.add(item);
                } else if (startTS >= cloudStartTime && endTS >= cloudEndTime) {
                    CloudTimeSlot cloudTimeSlot = new CloudTimeSlot();
                    cloudTimeSlot.startTime = startTS;
                    cloudTimeSlot.endTime = cloudTarget.itemEndTime;
                    cloudTimeSlot.url = videoImg;
                    alarmNewVideoTimes.add(cloudTimeSlot);
                    item.put("event_start", startTS / 1000);
                    item.put("event_end", (cloudTarget.itemEndTime) / 1000);
                    item.put("play_url", basePlayUrl + "&start_time=" + (startTS / 1000 - tsDuration) + "&end_time=" + ((cloudTarget.itemEndTime) / 1000));
                    item.put("duration", CenterRecyclerView.formatTimeHHmmss((int) duration / 1000));
                    alarmOriginalVideoTimes.add(item);
                } else {
                    continue;
                }
                // Only one segment is used per alarm. Remembering i lets the next alarm start its
                // scan at this segment.
                location = i;
                break;
            }
        }
        // Reverses the order of the loop; getAlarmOriginalList and the alarm page read entries in
        // this reversed order.
        Collections.reverse(alarmOriginalVideoTimes);
    }

    /**
     * 按查询时间范围裁剪云录像时间段
     */
    private void calculateCloudVideo(long startTime, long endTime) {
        // startTime and endTime are the day bounds in milliseconds. Each server segment is cut to
        // that range, and segments that do not overlap it are dropped.
        cloudNewVideoTimes.clear();
        //遍历云录像列表
        for (Map<String, Object> item : cloudVideoTimes) {
            String startTimeStr = ResultUtils.getStringFromResult(item, "start_time");
            String endTimeStr = ResultUtils.getStringFromResult(item, "end_time");
            //过滤非法时间
            if (TextUtils.isEmpty(startTimeStr) || TextUtils.isEmpty(endTimeStr)) {
                continue;
            }

            long startTS = Long.parseLong(startTimeStr) * 1000;
            long endTS = Long.parseLong(endTimeStr) * 1000;

            // The first test depends only on the query range: if the range were shorter than
            // tsDuration, every segment would be skipped. Empty or inverted segments are also
            // skipped.
            if ((endTime - startTime) < (tsDuration * 1000L) || startTS >= endTS) {
                continue;
            }
            // The overlap test is inclusive, so a segment that only touches a boundary still
            // produces a slot of zero length.
            if (Math.max(startTime, startTS) <= Math.min(endTime, endTS)) {
                if (startTS <= startTime) {
                    startTS = startTime;
                    // The clipped bound is written back into the raw map as well as into the
                    // TimeSlot.
                    item.put("start_time", startTime);
                }
                if (endTS > endTime) {
                    endTS = endTime;
                    item.put("end_time", endTime);
                }
                TimeSlot cloudTimeSlot = new TimeSlot();
                cloudTimeSlot.itemStartTime = startTS;
                cloudTimeSlot.itemEndTime = endTS;
                cloudNewVideoTimes.add(cloudTimeSlot);
            }
        }
        //分段列表为空时提示无录像
        if (cloudNewVideoTimes.size() == 0) {
            if (mActivity.getCurrentShowPage() == 0) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.cbAlarm.setEnabled(false);
                        toast(getString(R.string.device_hint_no_playback));
                        mActivity.showNoVideoUi(0, true);
                    }
                });
            }
            //从云录像列表分割的云分段列表 为空 查询是无云录像
            refreshCloudViewShow(false, true, false);
        } else {
            // 警报和云录像分段列表对应的数据有关联，分段处理完才处理报警
            calculateAlarmVideo();
        }
    }

    /**
     * 设置界面数据
     * 请求警报和云录像成功或失败后都会调用此方法，两者都返回后才处理
     */
    private synchronized void checkRecordAlarmResult(long startTime, long endTime) {
        // Both query callbacks call this method, each possibly from a different thread, so it is
        // synchronized. The build runs only once neither flag is -1. The bounds arrive in seconds,
        // and videoGroup(true, true) sets the initial play position.
        if (isCloudQuerying != -1 && isAlarmQuerying != -1) {
            calculateCloudVideo(startTime * 1000, endTime * 1000);
            videoGroup(true, true);
        }
    }

    /**
     * 该分段中的报警视频分段列表
     */
    private List<CloudTimeSlot> getAlarmList(long startTime, long endTime) {
        // Returns null when the range is empty or no alarms exist. Otherwise it returns a possibly
        // empty list of slots lying wholly inside [startTime, endTime], in reverse order of
        // alarmNewVideoTimes.
        List<CloudTimeSlot> alarms = null;
        if ((startTime < endTime)) {
            if (alarmNewVideoTimes.size() != 0) {
                alarms = new ArrayList<>();
                for (int i = alarmNewVideoTimes.size() - 1; i < alarmNewVideoTimes.size() && i >= 0; i--) {
                    CloudTimeSlot cloudTimeSlot = alarmNewVideoTimes.get(i);
                    long startTS = cloudTimeSlot.startTime;
                    long endTS = cloudTimeSlot.endTime;
                    if ((startTS < startTime) || (endTS > endTime)) {
                        continue;
                    }
                    alarms.add(cloudTimeSlot);
                }
            }
        }
        return alarms;
    }

    /**
     * 该分段中的报警视频原始数据列表
     */
    private List<Map<String, Object>> getAlarmOriginalList(long startTime, long endTime) {
        // Same containment rule as getAlarmList, but on the maps. Their second-based bounds are
        // multiplied by 1000 before comparing, and the stored order is kept.
        List<Map<String, Object>> alarms = null;
        if ((startTime < endTime)) {
            if (alarmOriginalVideoTimes.size() != 0) {
                alarms = new ArrayList<>();
                for (int i = 0; i < alarmOriginalVideoTimes.size(); i++) {
                    Map<String, Object> alarmTimes = alarmOriginalVideoTimes.get(i);
                    long alarmStart = ResultUtils.getLongFromResult(alarmTimes, "event_start") * 1000;
                    long alarmEnd = ResultUtils.getLongFromResult(alarmTimes, "event_end") * 1000;
                    if ((alarmStart < startTime) || (alarmEnd > endTime)) {
                        continue;
                    }
                    alarms.add(alarmTimes);
                }
            }
        }
        return alarms;
    }


    /**
     * startTime and endTime are the day bounds in seconds. On failure the callback records an
     * empty list and still calls the join, so the cloud side can proceed without alarms.
     */
    private void getAlarmVideoInfo(final long startTime, final long endTime) {

        if (isActivityDead()) return;
        mActivity.addLoadingId(0, ID_GET_ALARM);

        ApiClient.getInstance().getAlarmVideoList(TAG, mActivity.camera.getCameraId(), null,
                String.valueOf(startTime), String.valueOf(endTime), netEntity -> ApiClient.getInstance().notifyResult(netEntity, operationResultType -> {
                    if (isActivityDead()) return;
                    mActivity.removeLoadingId(0, ID_GET_ALARM);
                    if (operationResultType != Cfg.OperationResultType.SUCCESS) {
                        //查不到视频片段均维护为空集合
                        isAlarmQuerying = 0;
                        alarmVideoTimes = new ArrayList<>();
                        //查询失败查询
                        checkRecordAlarmResult(startTime, endTime);
                        return;
                    }
                    // A successful response is parsed on a new worker thread, so
                    // checkRecordAlarmResult, and the videoGroup it calls, run on that thread.
                    new Thread(() -> {
                        // 处理报警
                        isAlarmQuerying = 1;
                        alarmVideoTimes = ResultUtils.getListFromResult(netEntity.getResultMap(), "data");
                        checkRecordAlarmResult(startTime, endTime);
                    }).start();
                }));
    }

    /**
     * 查询云录像时间段
     */
    private void getRecordVideoInfo(final long startTime, final long endTime) {

        if (isActivityDead()) return;
        mActivity.addLoadingId(0, ID_GET_RECORD);

        ApiClient.getInstance().getCloudVideoList(TAG, mActivity.camera.getCameraId(), String.valueOf(startTime), netEntity -> ApiClient.getInstance().notifyResult(netEntity, operationResultType -> {
            if (isActivityDead()) return;
            mActivity.removeLoadingId(0, ID_GET_RECORD);
            // On failure, page 0 shows the no-playback state and the hint. The join is still
            // called, so a waiting alarm result is not left hanging.
            if (operationResultType != Cfg.OperationResultType.SUCCESS) {
                //查不到视频片段均维护为空集合
                isCloudQuerying = 0;
                cloudVideoTimes = new ArrayList<>();
                if (mActivity.getCurrentShowPage() == 0) {
                    mActivity.cbAlarm.setEnabled(false);
                    mActivity.runOnUiThread(() -> toast(getString(R.string.device_hint_no_playback)));
                    mActivity.showNoVideoUi(0, true);
                }
                //从云录像列表分割的云分段列表 为空 查询是请求失败查询
                refreshCloudViewShow(false, true, false);
                checkRecordAlarmResult(startTime, endTime);
                return;
            }
            new Thread(() -> {
                // 处理成功的回调
                isCloudQuerying = 1;
                // Saved before any cell is built, because every later play URL is formed from it.
                basePlayUrl = ResultUtils.getStringFromResult(netEntity.getResultMap(), "play_url");
                cloudVideoTimes = ResultUtils.getListFromResult(netEntity.getResultMap(), "times");
                // Returning here skips checkRecordAlarmResult, so an empty day shows the no-record
                // hint and the ruler is not rebuilt.
                if (cloudVideoTimes.size() == 0) {
                    if (mActivity.getCurrentShowPage() == 0) {
                        mActivity.runOnUiThread(() -> {
                            mActivity.cbAlarm.setEnabled(false);
                            toast(getString(R.string.device_hint_no_playback));
                            mActivity.showNoVideoUi(0, true);
                            refreshCloudViewShow(false, true, false);
                        });
                    }
                    return;
                }
                // Takes the end bound from the last entry of the server's list.
                validEndTime = ResultUtils.getLongFromResult(cloudVideoTimes.get(cloudVideoTimes.size() - 1), "end_time");
                mActivity.runOnUiThread(() -> {
                    mActivity.cbAlarm.setEnabled(true);
                    refreshCloudViewShow(false, false, false);
                });
                // Marks this side as done for the join. It runs on this worker thread, while the
                // UI updates above are posted to the main thread.
                checkRecordAlarmResult(startTime, endTime);
            }).start();
        }));
    }


    /**
     * Starts with only screenshot and record buttons. setShowDownloadAndShare can later rebuild
     * the bar with or without download and share.
     */
    private void initScrollNavView() {
        snvFunc = viewUtils.getView(R.id.snv_cloud_func);
        snvFunc.insertCheckBox(RecordCombineActivity.ID_SCREENSHOT, getString(R.string.global_take_photo), R.drawable.selector_nav_screenshot)
                .insertCheckBox(RecordCombineActivity.ID_VIDEO, getString(R.string.global_record), R.drawable.selector_nav_video)
                .refreshScrollNavView();
        snvFunc.setOnCheckedChangeListener(this);
    }


    /**
     * 判断Activity对象是否可用
     */
    private boolean isActivityDead() {
        return mActivity == null || mActivity.isFinishing();
    }

    /**
     * 缩小
     */
    private void magnifyTimeRuler() {
        // Steps the ruler one level finer: 4 h, then 2 h, 1 h, 30 min and 10 min. Cells are
        // rebuilt off the UI thread with isInit false, so the current play position is kept.
        if (timeInterval == TimeRulerLevel.LEVEL_UNIT_10_MIN) {
            //已经到最小粒度
            return;
        }
        switch (timeInterval) {
            case LEVEL_UNIT_4_HOUR:
                timeInterval = TimeRulerLevel.LEVEL_UNIT_2_HOUR;
                break;
            case LEVEL_UNIT_2_HOUR:
                timeInterval = TimeRulerLevel.LEVEL_UNIT_1_HOUR;
                break;
            case LEVEL_UNIT_1_HOUR:
                timeInterval = TimeRulerLevel.LEVEL_UNIT_30_MIN;
                break;
            case LEVEL_UNIT_30_MIN:
                timeInterval = TimeRulerLevel.LEVEL_UNIT_10_MIN;
                break;
            case LEVEL_UNIT_10_MIN:
                break;
            default:
                break;
        }
        new Thread( () -> videoGroup(false,false)).start();
    }

    /**
     * 重新查询所选日期的录像
     */
    private void reSearchRecordVideo() {
        // Day bounds for the selected date in the device's zone. They are used as seconds, since
        // checkRecordAlarmResult later multiplies them by 1000.
        long startTime = DateUtils.dataToTimestampForZone(mActivity.dbCloudSelDay.toDate() + "00:00:00", mActivity.zone);
        long endTime = DateUtils.dataToTimestampForZone(mActivity.dbCloudSelDay.toDate() + "23:59:59", mActivity.zone);

        // Clears playback tracking so stale positions from a previous day are not reused.
        lastPlayTime = 0L;
        currentPlayTime = 0L;
        mActivity.showNoVideoUi(0, false);

        // Both flags go back to pending before the requests start, so the join waits for both new
        // answers.
        isCloudQuerying = -1;
        isAlarmQuerying = -1;
        getRecordVideoInfo(startTime, endTime);
        getAlarmVideoInfo(startTime, endTime);
    }


    /**
     * @param isCloud  未开通云存储
     * @param isRecord 无设备录像
     * @param isNet    请求失败
     */
    private void refreshCloudViewShow(boolean isCloud, boolean isRecord, boolean isNet) {
        // At most one hint case is shown, chosen in priority order: cloud not opened, no
        // recording, then network failure. All view work is posted to the UI thread.
        if (isActivityDead()) return;
        mActivity.runOnUiThread(() -> {
            if (isCloud || isRecord || isNet) {
                // Playback is stopped only while the cloud page (page 0) is showing.
                if (mActivity.getCurrentShowPage() == 0) {
                    //停止当前播放
                    LogAppUtils.logD("CameraRecordNewFragment2", "refreshCloudViewShow");
                    mActivity.setVideoStop();
                }
                TextView cloudHintTxt = viewUtils.getView(R.id.tv_cloud_hint_txt);
                int iconRes;
                String head;
                String body;
                TextColorUtil.TextClick textClick;

                if (isCloud) {
                    mActivity.showNoVideoUi(0, true);
                    iconRes = R.drawable.no_video;
                    head = getString(R.string.cloud_4g_open_cloud);
                    body = getString(R.string.cloud_4g_open_cloud_tip);
                    // The link in the hint opens the purchase page in BrowserActivity with this
                    // camera and its id.
                    textClick = new TextColorUtil.TextClick() {
                        @Override
                        public void onClickEvent() {
                            Intent intent = new Intent(mActivity, BrowserActivity.class);
                            intent.putExtra("intent_string", ApiClient.getInstance().replaceHost(ApiClient.getInstance().buyPayNewSeaHtmlUrl));
                            intent.putExtra("intent_bean", mActivity.camera);
                            intent.putExtra("intent_type", "2");
                            intent.putExtra("intent_device_Id", mActivity.camera.getCameraId());
                            startActivity(intent);
                        }
                    };
                } else if (isRecord) {
                    mActivity.showNoVideoUi(0, true);
                    iconRes = R.drawable.no_video;
                    head = getString(R.string.cloud_4g_no_record);
                    body = getString(R.string.cloud_4g_no_record_tip);
                    // For the no-record case, the link opens the calendar so another day can be
                    // picked.
                    textClick = new TextColorUtil.TextClick() {
                        @Override
                        public void onClickEvent() {
                            mActivity.showCalendar();
                        }
                    };
                } else {
                    mActivity.showConnectFail(true);
                    iconRes = R.drawable.no_signal;
                    head = getString(R.string.cloud_4g_load_fail);
                    body = getString(R.string.cloud_4g_load_fail_tip);
                    // For the load-failure case, the link retries through getCloudOpenState, which
                    // re-queries the day when cloud storage is known to be open.
                    textClick = new TextColorUtil.TextClick() {
                        @Override
                        public void onClickEvent() {
                            getCloudOpenState();
                        }
                    };
                }
                viewUtils.setImageDrawable(R.id.iv_cloud_hint, ContextCompat.getDrawable(mActivity, iconRes));
                // Highlights the head text as a clickable span in the app's main color and
                // attaches the chosen click action.
                TextColorUtil.matcherAllCaseSearchText(cloudHintTxt, mActivity.getColor(R.color.app_main_color), textClick, head, body);
                viewUtils.setVisible(R.id.ll_cloud_hint, true);
            } else {
                if (mActivity.getCurrentShowPage() == 0) {
                    mActivity.showNoVideoUi(0, false);
                    mActivity.showConnectFail(false);
                }
                viewUtils.setVisible(R.id.ll_cloud_hint, false);
            }
        });
    }

    @Override
    public void onCheckedChanged(int checkId, boolean isCheck) {
        // Screenshot is refused during speed playback. Download and share both act on the row
        // currently selected in the activity's alarm adapter.
        if (isActivityDead()) return;
        // The ids match the checkboxes inserted by initScrollNavView and setShowDownloadAndShare.
        // ID_DOWNLOAD and ID_SHARE exist only in the variant with download and share.
        if (checkId == RecordCombineActivity.ID_SCREENSHOT) {
            if (mActivity.isSpeedPlay()) {
                ToastUtils.getInstance().showOneToast(getString(R.string.tip_speed_not_support_action));
                return;
            }
            mActivity.setVideoScreenShot();
        } else if (checkId == RecordCombineActivity.ID_VIDEO) {
            mActivity.setVideoRecord();
        } else if (checkId == RecordCombineActivity.ID_DOWNLOAD) {
            mActivity.downloadVideoWithIsShare(false, mActivity.alarmAdapter.getSelectPos());
        } else if (checkId == RecordCombineActivity.ID_SHARE) {
            mActivity.downloadVideoWithIsShare(true, mActivity.alarmAdapter.getSelectPos());
        }
    }

    /**
     * Adds or removes the player event listener. initData adds it; onBackPressed and onDestroy
     * both remove it.
     */
    private void setCallBackListener(boolean isListener) {
        if(isListener){
            EventManager.getInstance().addListener(onEventListener);
        } else {
            EventManager.getInstance().removeListener(onEventListener);
        }
    }

    @Override
    protected int setLayoutById() {
        return R.layout.activity_camera_record_new2;
    }


    @Override
    protected void initView() {
        // The host must be a RecordCombineActivity, otherwise this cast throws.
        mActivity = (RecordCombineActivity) getActivity();

        timeRuler = viewUtils.getView(R.id.timeRuler);
        timeRuler.setOnSelectedTimeListener(this);
        // isZoom true widens the cells (zoomTimeRuler); false narrows them (magnifyTimeRuler).
        timeRuler.setScrollListener(isZoom -> {
            if (isZoom)
                zoomTimeRuler();
            else
                magnifyTimeRuler();
        });
        //检查下载和下载完毕
        timeRuler.setDownloadListener(new DateAdapter.DownloadListener() {
            // Rows without play_url are ignored. Only one download runs at a time: tapping the row
            // that is downloading stops it and clears the marker, while tapping any other row only
            // shows a hint.
            @Override
            public void onDownloadClick(int pos, Map<String, Object> timeRulerItemBean) {
                String playUrl = ResultUtils.getStringFromResult(timeRulerItemBean, "play_url");
                if (TextUtils.isEmpty(playUrl)) return;
                if (!mActivity.isDownloading()) {
                    LogAppUtils.logI("setDownloadStart", "onClickDownloadListener isDownloading=false");
                    mActivity.downloadVideoFile(playUrl, ResultUtils.getStringFromResult(timeRulerItemBean, "event_start"),
                            ResultUtils.getStringFromResult(timeRulerItemBean, "duration"));
                    ((DateAdapter) Objects.requireNonNull(timeRuler.getAdapter())).setDownloadPos(pos);
                } else {
                    // 同一个条目下才能停止
                    if (pos == ((DateAdapter) Objects.requireNonNull(timeRuler.getAdapter())).getDownloadPos()) {
                        mActivity.stopDownload();
                        ((DateAdapter) Objects.requireNonNull(timeRuler.getAdapter())).setDownloadPos(-1);
                    } else {
                        LogAppUtils.logI("setDownloadStart", "onClickDownloadListener isDownloading=true");
                        toast(getString(R.string.tip_no_support_multiple_download));
                    }
                }
            }
        });

        viewUtils.setOnClickListener(R.id.tv_cloud_live_video, this);
        viewUtils.setOnClickListener(R.id.ruler_in_iv, this);
        viewUtils.setOnClickListener(R.id.ruler_out_iv, this);

        initScrollNavView();

        // The seek and progress listener is attached only if the cloud page is showing when the
        // view is created.
        setProgressListener(mActivity.getCurrentShowPage() == 0);
    }

    @Override
    protected void initData() {
        setCallBackListener(true);
    }

    @Override
    public boolean onBackPressed() {
        // Unregisters before delegating the back press, so events stop reaching this fragment once
        // it is leaving.
        setCallBackListener(false);
        return BackPressHelper.handleBackPress(this);
    }

    @Override
    public void onSelectPosition(int pos) {
        // pos indexes videos, where index 0 is the padding cell. A cell with one alarm plays it
        // directly. A cell with several alarms opens the alarm page with download and share
        // buttons.
        if (videos.size() > 0 && videos.size() - 1 >= pos) {
            alarmPos = pos;
            isPlayAlarm = true;
            isPlayCloud = false;
            List<Map<String, Object>> alarmOriginalList = videos.get(pos).alarmOriginalList;
            if (alarmOriginalList != null && alarmOriginalList.size() > 0) {
                if (alarmOriginalList.size() == 1) {
                    // Starts tsDuration seconds before the event. Example: event_start 1000 gives
                    // currentPlayTime 988, and the ruler is placed at 988000 ms.
                    currentPlayTime = ResultUtils.getLongFromResult(alarmOriginalList.get(0), "event_start") - tsDuration;
                    validEndTime = ResultUtils.getLongFromResult(alarmOriginalList.get(0), "event_end");
                    lastPlayTime = 0;
                    timeRuler.setCurrentTimeMillis(currentPlayTime * 1000L);
                    mActivity.playCloudUrl(ResultUtils.getStringFromResult(alarmOriginalList.get(0), "play_url"));
                } else {
                    String title = mActivity.getString(R.string.time_ruler_video_num, alarmOriginalList.size());
                    mActivity.setAlarmPageVisible(title, "", alarmOriginalList, true, true);
                    setShowDownloadAndShare(0);
                }
            }
        }
    }

    @Override
    public void onDateReceiver(NetEntity entity) {
        super.onDateReceiver(entity);
        // A network failure reported through the base class shows the load-failure hint with its
        // retry link.
        if ("NetWorkStateFail".equals(entity.getTaskId())) {
            refreshCloudViewShow(false, false, true);
        }
    }


    @Override
    public void onClick(View v) {
        if (isActivityDead()) return;
        int vid = v.getId();
        if (vid == R.id.tv_cloud_live_video) {
            mActivity.clickLiveVideo();
        } else if (vid == R.id.ruler_in_iv) {
            magnifyTimeRuler();
        } else if (vid == R.id.ruler_out_iv) {
            zoomTimeRuler();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        setCallBackListener(false);
    }

    @Override
    public void onScrolling(long startTs) {
        isScrolling = true;
    }

    @Override
    public void onScrollStart() {
        isScrolling = true;
        if (isActivityDead()) return;
        LogAppUtils.logD("CameraRecordNewFragment2", "onScrollStart");
        // Playback stops as soon as a drag begins; onScrollFinish starts it again at the new spot.
        mActivity.setVideoStop();
    }

    @Override
    public void onScrollFinish(long startTs, long endTs, int closeIndex, int itemIndex) {
        // startTs and endTs arrive in milliseconds and are stored as seconds. closeIndex and
        // itemIndex become the cell and piece positions that playCloudNext later walks from.
        cloudPos = closeIndex;
        itemCloudPos = itemIndex;
        isScrolling = false;
        isPlayAlarm = false;
        isPlayCloud = true;
        currentPlayTime = (int) (startTs / 1000);
        validEndTime = endTs / 1000;
        lastPlayTime = 0;
        LogAppUtils.logI("CenterRecyclerView", "进入到onScrollFinish");
        LogAppUtils.logD("CameraRecordNewFragment2", "滑动回调 -> cloudPos:" + cloudPos + " itemCloudPosz:" + itemCloudPos);
        mActivity.playCloudUrl(basePlayUrl + "&start_time=" + currentPlayTime + "&end_time=" + validEndTime);
    }

    /**
     * 放大
     */
    private void zoomTimeRuler() {
        // Steps the ruler one level coarser, up to 4 h, then rebuilds the cells off the UI thread
        // without resetting the play position.
        if (timeInterval == TimeRulerLevel.LEVEL_UNIT_4_HOUR) {
            return;
        }
        switch (timeInterval) {
            case LEVEL_UNIT_10_MIN:
                timeInterval = TimeRulerLevel.LEVEL_UNIT_30_MIN;
                break;
            case LEVEL_UNIT_30_MIN:
                timeInterval = TimeRulerLevel.LEVEL_UNIT_1_HOUR;
                break;
            case LEVEL_UNIT_1_HOUR:
                timeInterval = TimeRulerLevel.LEVEL_UNIT_2_HOUR;
                break;
            case LEVEL_UNIT_2_HOUR:
                timeInterval = TimeRulerLevel.LEVEL_UNIT_4_HOUR;
                break;
            case LEVEL_UNIT_4_HOUR:
                break;
            default:
                break;
        }
        new Thread( () -> videoGroup(false,false)).start();
    }

    /**
     * 继续播放暂停的云录像
     */
    public void continuePausedVideo() {
        // Without cloud data it only shows the no-video state. When currentPlayTime is 0, nothing
        // has been chosen yet, so the ruler is placed but nothing plays.
        if (cloudVideoTimes.isEmpty()) {
            mActivity.showNoVideoUi(0, true);
            return;
        }
        mActivity.showNoVideoUi(0, false);
        timeRuler.setCurrentTimeMillis(currentPlayTime * 1000L);
        lastPlayTime = 0;
        if (currentPlayTime == 0) {
            return;
        }
        mActivity.playCloudUrl(basePlayUrl + "&start_time=" + currentPlayTime + "&end_time=" + validEndTime);
    }

    /**
     * 下载结束后清除时间轴上的下载位置
     */
    public void downloadResult(String filePath, boolean isSuccess) {
        // Clears the ruler's download marker whether or not the download succeeded.
        if (((DateAdapter) Objects.requireNonNull(timeRuler.getAdapter())).getDownloadPos() >= 0) {
            ((DateAdapter) Objects.requireNonNull(timeRuler.getAdapter())).setDownloadPos(-1);
        }
    }

    public List<Map<String, Object>> getAlarmVideoTime() {
        // Returns a fresh empty list when there are no cloud segments. Otherwise it returns the
        // internal list itself, so callers share it.
        if (cloudVideoTimes.isEmpty()) {
            return new ArrayList<>();
        }
        return alarmOriginalVideoTimes;
    }

    /**
     * 播放报警视频
     *
     * @param alarmList 比如[Map<String, String>, Map<String, String>, Map<String, String>]
     */
    public void playTargetVideo(List<Map<String, Object>> alarmList, int itemPos) {
        // A negative index stops playback. A title row sends the call to the previous index, so a
        // run of title rows is skipped until a playable row or index -1 is reached.
        alarmListFromActivity = alarmList;
        isPlayCloud = false;
        isPlayAlarm = true;
        mActivity.showNoVideoUi(0, false);
        if (itemPos < 0) {
            LogAppUtils.logD("CameraRecordNewFragment2", "pos:" + itemPos);
            mActivity.setVideoStop();
            return;
        }
        if (alarmList == null || alarmList.size() <= 0 || itemPos >= alarmList.size()) {
            LogAppUtils.logE("CameraRecordNewFragment2", "alarmDatas is out of size.");
            return;
        }

        Map<String, Object> alarmBean = alarmList.get(itemPos);
        // is_title is read as a Boolean and unboxed; rows without that key count as playable.
        if (alarmBean.containsKey("is_title") && (Boolean) alarmBean.get("is_title")) {
            playTargetVideo(alarmListFromActivity, itemPos - 1);
        } else {
            // 云录像条目中的报警列表条目
            itemAlarmPos = itemPos;
            // Playback starts tsDuration seconds early and ends at event_end. The row's own
            // play_url, built in calculateAlarmVideo, already carries the same lead-in.
            currentPlayTime = ResultUtils.getLongFromResult(alarmBean, "event_start") - tsDuration;
            validEndTime = ResultUtils.getLongFromResult(alarmBean, "event_end");
            timeRuler.setCurrentTimeMillis(currentPlayTime * 1000);
            lastPlayTime = 0;
            mActivity.playCloudUrl(ResultUtils.getStringFromResult(alarmBean, "play_url"));
            // Marks the playing row in the activity's alarm adapter.
            mActivity.alarmAdapter.setPlayStart(itemAlarmPos);
        }
    }

    /**
     * Passing false unregisters by giving the player a null listener.
     */
    public void setProgressListener(boolean isCloudDialog) {
        if (isCloudDialog) {
            mActivity.setCloudVideoPlayerProgressListener(new VideoPlayer.SeekProgressListener() {
                @Override
                public void onTrackingStart() {

                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean isStart) {

                }

                /**
                 * start 与 end 相同时表示播放结束
                 * @param start 开始位置
                 * @param end 结束位置
                 */
                @Override
                public void seekTo(int start, int end) {
                    // Seeks from the player are handled only while the activity is alive and the
                    // cloud page is showing.
                    if (mActivity == null || mActivity.isFinishing()) {
                        return;
                    }
                    if (mActivity.getCurrentShowPage() != 0) {
                        return;
                    }
                    // On end of stream, alarm mode moves to the previous row of
                    // alarmListFromActivity and cloud mode moves to the next cloud piece. Anything
                    // else stops playback.
                    if (start == end) {
                        if (isPlayAlarm && alarmPos < videos.size()) {
                            itemAlarmPos--;
                            playTargetVideo(alarmListFromActivity, itemAlarmPos);
                        } else if (isPlayCloud && cloudPos < videos.size()) {
                            playCloudNext();
                        } else {
                            LogAppUtils.logD("CameraRecordNewFragment2", "cloudPos:" + cloudPos + " itemCloudPos:" + itemCloudPos + " videos.size:" + videos.size());
                            mActivity.setVideoStop();
                        }
                    } else {
                        // start and end are seconds. The ruler and tracking fields are reset to
                        // them, and the span is played through playCurCloudUrl.
                        timeRuler.setCurrentTimeMillis(start * 1000L);
                        currentPlayTime = start;
                        validEndTime = end;
                        lastPlayTime = 0;
                        mActivity.playCurCloudUrl(basePlayUrl + "&start_time=" + start + "&end_time=" + end);
                    }
                }
            });
        } else {
            mActivity.setCloudVideoPlayerProgressListener(null);
        }
    }

    /**
     * 播放事件回调
     *
     * @param event 回调对象
     */
    private final EventDispatcher.EventListener onEventListener = event -> {
        // Events are ignored when they carry a description that does not match the activity's
        // current play id. Events with no description are always processed.
        if (isActivityDead()) return;
        String playId = event.getDescription();
        if (playId != null) {
            if (!playId.equals(String.valueOf(mActivity.getPlayId()))) {
                return;
            }
        }
        switch (event.getErrorCode()) {
            // Handled in the same way as the end-of-stream branch in seekTo.
            case 13:
                LogAppUtils.logI(TAG, "getMessageCode   " + event.getErrorCode());
                if (isPlayAlarm && alarmPos < videos.size()) {
                    itemAlarmPos--;
                    playTargetVideo(alarmListFromActivity, itemAlarmPos);
                } else if (isPlayCloud && cloudPos < videos.size()) {
                    playCloudNext();
                } else {
                    LogAppUtils.logD("CameraRecordNewFragment2", "cloudPos:" + cloudPos + " itemCloudPos:" + itemCloudPos + " videos.size:" + videos.size());
                    mActivity.setVideoStop();
                }
                break;
            case EventCodes.EVENT_PLAYBACK_STATE:
                // Progress events are ignored while page 1 is showing.
                if (mActivity.getCurrentShowPage() == 1) {
                    return;
                }

                PlaybackProgress progress = (PlaybackProgress) event.getExtra();
                // Only RTMP progress advances the ruler.
                if (StreamProtocol.RTMP != progress.getAgreementType()) {
                    return;
                }
                // 播放进度换算为秒
                long timestamp = progress.getPlayTime() / 1000L;
                if (timestamp == 0L) {
                    return;
                }
                // Example: lastPlayTime 50 and a new timestamp of 53 add 3 s to currentPlayTime.
                // The first event after a reset only records the baseline.
                if (lastPlayTime != 0L) {
                    currentPlayTime = currentPlayTime + (timestamp - lastPlayTime);
                }
                lastPlayTime = timestamp;

                if (isScrolling) {
                    //拖动时间轴时不更新UI
                    return;
                }
                timeRuler.setCurrentTimeMillis(currentPlayTime * 1000L);
                break;
            default:
                break;
        }
    };

    /**
     * @param isInit 是否是初始化
     */
    private synchronized void videoGroup(boolean isInit, boolean isResearch) {
        // Builds the ruler cells in two passes over cloudNewVideoTimes. isInit sets the starting
        // play position, and isResearch is passed to the ruler.
        if (isActivityDead()) return;
        long interval = timeInterval.getInterval();
        //拆分视频，根据时间间隔分段
        List<TimeSlot> reCloudVideoTimes = new ArrayList<>();
        if (cloudNewVideoTimes.size() > 0) {
            //倒序遍历分段列表
            for (int i = cloudNewVideoTimes.size() - 1; i < cloudNewVideoTimes.size() && i >= 0; i--) {
                long startTS = cloudNewVideoTimes.get(i).itemStartTime;
                long endTS = cloudNewVideoTimes.get(i).itemEndTime;
                long duration = endTS - startTS;
                if (duration > interval) {
                    //如果该视频大于选择器时间，则进行切割
                    long segment = (duration % interval == 0 ? (duration / interval) : (duration / interval + 1));
                    //切分的视屏数量
                    List<Long> times = new ArrayList<>();
                    for (int j = 0; j < segment; j++) {
                        times.add(endTS - (j * interval));
                    }
                    times.add(startTS);
                    for (int k = 0; k < times.size() - 1; k++) {
                        TimeSlot video = new TimeSlot();
                        video.itemEndTime = times.get(k);
                        video.itemStartTime = times.get(k + 1);
                        reCloudVideoTimes.add(video);
                    }
                } else {
                    //如果该视频小于选择器时间，则直接添加
                    TimeSlot video = new TimeSlot();
                    video.itemEndTime = endTS;
                    video.itemStartTime = startTS;
                    reCloudVideoTimes.add(video);
                }
            }
        }

        if (reCloudVideoTimes.size() > 0) {
            // 对视频进行合并
            videos.clear();
            // The second pass divides the whole span from the newest end to the oldest start into
            // interval-wide buckets, counting back from the newest end.
            long videoList_e = reCloudVideoTimes.get(0).itemEndTime;
            long videoList_s = reCloudVideoTimes.get(reCloudVideoTimes.size() - 1).itemStartTime;
            long videoDuration = videoList_e - videoList_s;
            int segment = (int) (videoDuration % interval == 0 ? (videoDuration / interval) : (videoDuration / interval + 1));
            long start = videoList_e - interval;
            long last_end = 0;
            // 二次分段数据
            int position = 0;
            for (int i = 0; i < segment; i++) {
                //最小单元
                //遍历切分的列表
                TimeSlot item = new TimeSlot();
                //一个最小切片，有不同视频类型拼接而成
                List<CloudTimeSlot> cloudTimeSlotList = new ArrayList<>();
                for (int j = position; j < reCloudVideoTimes.size(); j++) {
                    TimeSlot reCloudVideoTime = reCloudVideoTimes.get(j);

                    // A piece ending before this bucket's start belongs to an older bucket.
                    // position keeps the index so the next bucket resumes from there.
                    if (reCloudVideoTime.itemEndTime < start) {
                        //跳出，表示当前时间分割点，该重新分割了
                        position = j;
                        break;
                    }

                    CloudTimeSlot cloudTimeSlot = new CloudTimeSlot();
                    cloudTimeSlot.startTime = reCloudVideoTime.itemStartTime;
                    cloudTimeSlot.endTime = reCloudVideoTime.itemEndTime;
                    cloudTimeSlotList.add(cloudTimeSlot);
                    position = j + 1;
                }

                if (cloudTimeSlotList.size() > 0) {
                    //更新最小切片内容
                    item.cloudList = cloudTimeSlotList;
                    item.itemStartTime = cloudTimeSlotList.get(cloudTimeSlotList.size() - 1).startTime;
                    // Each later cell ends where the previous cell's oldest piece started, so
                    // cells join with no gaps. The first cell ends at its newest piece's end.
                    item.itemEndTime = videos.size() > 0 ? last_end : cloudTimeSlotList.get(0).endTime;
                    last_end = cloudTimeSlotList.get(cloudTimeSlotList.size() - 1).startTime;
                    // The cell's alarms are the slots and maps lying wholly inside its span.
                    item.alarmList = getAlarmList(item.itemStartTime, item.itemEndTime);
                    item.alarmOriginalList = getAlarmOriginalList(item.itemStartTime, item.itemEndTime);
                    videos.add(item);
                }
                // Buckets that caught no piece add no cell, but start still moves back one
                // interval.
                start -= interval;
            }

            // Adds one empty cell of one interval above the newest cell. This is why real cells
            // start at index 1 everywhere else.
            if (videos.isEmpty()) return;
            TimeSlot prepare = new TimeSlot();
            prepare.itemStartTime = videos.get(0).itemEndTime;
            prepare.itemEndTime = prepare.itemStartTime + timeInterval.getInterval();
            videos.add(0, prepare);

            mActivity.runOnUiThread(() -> {
                //从视频列表中获取最先可播放的报警视频或者云视频的开始时间等验证数据
                timeRuler.setVideoTimeSlot(videos, true, mActivity.zone, true, isResearch);
                int alarmStartTime = 0;
                int alarmEndTime = 0;
                // Reads the first alarm and first cloud entry of the first real cell, converted to
                // seconds. A value stays 0 when that list is missing or empty.
                if (videos.size() > 1 && videos.get(1).alarmList != null && videos.get(1).alarmList.size() > 0) {
                    alarmStartTime = (int) (videos.get(1).alarmList.get(0).startTime / 1000L);
                    alarmEndTime = (int) (videos.get(1).alarmList.get(0).endTime / 1000L);
                }
                int cloudStartTime = 0;
                int cloudEndTime = 0;
                if (videos.size() > 1 && videos.get(1).cloudList != null && videos.get(1).cloudList.size() > 0) {
                    cloudStartTime = (int) (videos.get(1).cloudList.get(0).startTime / 1000L);
                    cloudEndTime = (int) (videos.get(1).cloudList.get(0).endTime / 1000L);
                }
                if (isInit) {
                    // Only the initial build moves the play position. Example: with no alarm,
                    // alarmStartTime is 0, so the cloud start is used and the cloud end becomes
                    // validEndTime.
                    currentPlayTime = Math.max(alarmStartTime, cloudStartTime);
                    validEndTime = alarmStartTime <= cloudStartTime ? cloudEndTime : alarmEndTime;
                }
                lastPlayTime = 0;
                timeRuler.setCurrentTimeMillis(currentPlayTime * 1000L);
            });
        }
    }

    /**
     * 查询云存储开通状态，已开通时直接查询录像
     */
    public void getCloudOpenState() {
        // Once open storage has been seen, later calls query the day directly. Otherwise the
        // device is checked first.
        if (isActivityDead()) return;
        if (isCloudStorageOpen) {
            reSearchRecordVideo();
            return;
        }

        mActivity.addLoadingId(0, ID_CAMERA_INFO);
        ApiClient.getInstance().getDeviceAlert(TAG, mActivity.camera.getCameraId(), netEntity -> ApiClient.getInstance().notifyResult(netEntity, operationResultType -> {
            if (isActivityDead()) return;
            mActivity.removeLoadingId(0, ID_CAMERA_INFO);
            if (operationResultType == Cfg.OperationResultType.SUCCESS) {
                int videoIsOpen = ResultUtils.getIntFromResult(netEntity.getResultMap(), "video");//0-未开通 1-开通
                int alarmIsOpen = ResultUtils.getIntFromResult(netEntity.getResultMap(), "alarm");//0-未开通 1-开通
                // Counted as open when either the video flag or the alarm flag is non-zero.
                isCloudStorageOpen = videoIsOpen != 0 || alarmIsOpen != 0;
                refreshCloudViewShow(!isCloudStorageOpen, false, false);
                if (isCloudStorageOpen) {
                    reSearchRecordVideo();
                }
            } else {
                // On failure, page 0 shows the no-playback state, and the load-failure hint offers
                // a retry through this same method.
                if (mActivity.getCurrentShowPage() == 0) {
                    mActivity.runOnUiThread(() -> toast(getString(R.string.device_hint_no_playback)));
                    mActivity.showNoVideoUi(0, true);
                }
                refreshCloudViewShow(false, false, true);
            }
        }));
    }

    /**
     * 切换底部功能按钮，为0时额外显示下载和分享
     */
    public void setShowDownloadAndShare(int dialogFromIndex) {
        // Index 0 adds download and share to the two basic buttons; any other value shows only the
        // basic two. The listener is attached again after each rebuild.
        snvFunc.removeAllCheckBox();
        if (dialogFromIndex == 0) {
            snvFunc.insertCheckBox(RecordCombineActivity.ID_SCREENSHOT, getString(R.string.global_take_photo), R.drawable.selector_nav_screenshot).insertCheckBox(RecordCombineActivity.ID_VIDEO, getString(R.string.global_record), R.drawable.selector_nav_video).insertCheckBox(RecordCombineActivity.ID_DOWNLOAD, getString(R.string.global_download), R.drawable.selector_nav_download).insertCheckBox(RecordCombineActivity.ID_SHARE, getString(R.string.global_share), R.drawable.selector_nav_share).refreshScrollNavView();
            snvFunc.setOnCheckedChangeListener(this);
        } else {
            snvFunc.insertCheckBox(RecordCombineActivity.ID_SCREENSHOT, getString(R.string.global_take_photo), R.drawable.selector_nav_screenshot).insertCheckBox(RecordCombineActivity.ID_VIDEO, getString(R.string.global_record), R.drawable.selector_nav_video).refreshScrollNavView();
            snvFunc.setOnCheckedChangeListener(this);
        }
    }

    /**
     * 播放下一段云录像
     */
    public void playCloudNext() {
        // Pieces in a cell are newest first, so decrementing itemCloudPos moves forward in time
        // within the cell.
        if (itemCloudPos > 0) {
            //先取同一分段中的下一段视频
            itemCloudPos--;
            List<CloudTimeSlot> alarmList = videos.get(cloudPos).cloudList;
            if (itemCloudPos < alarmList.size()) {
                CloudTimeSlot cloudTarget = alarmList.get(itemCloudPos);
                long startTime = cloudTarget.startTime;
                long endTime = cloudTarget.endTime;
                // setCurrentTimeMillis is given the slot's millisecond start, while the tracking
                // fields are stored in seconds.
                timeRuler.setCurrentTimeMillis(startTime);
                currentPlayTime = (int) (startTime / 1000);
                validEndTime = endTime / 1000;
                lastPlayTime = 0;
                mActivity.playCloudUrl(basePlayUrl + "&start_time=" + currentPlayTime + "&end_time=" + validEndTime);
            } else {
                LogAppUtils.logD("CameraRecordNewFragment2", "cloudPos:" + cloudPos + " itemCloudPosz:" + itemCloudPos + " posCloudList.size:" + alarmList.size());
                mActivity.setVideoStop();
            }
        } else if (cloudPos > 1) {
            //切换到下一个分段，从该分段的最后一段视频开始播放
            cloudPos--;
            List<CloudTimeSlot> posCloudList = videos.get(cloudPos).cloudList;
            CloudTimeSlot cloudTarget = posCloudList.get(posCloudList.size() - 1);
            long startTime = cloudTarget.startTime;
            long endTime = cloudTarget.endTime;
            timeRuler.setCurrentTimeMillis(startTime);
            currentPlayTime = (int) (startTime / 1000);
            validEndTime = endTime / 1000;
            lastPlayTime = 0;
            itemCloudPos = posCloudList.size() - 1;
            mActivity.playCloudUrl(basePlayUrl + "&start_time=" + currentPlayTime + "&end_time=" + validEndTime);
        } else {
            //没有可继续播放的分段
            LogAppUtils.logD("CameraRecordNewFragment2", "cloudPos:" + cloudPos);
            // With no newer cell left, playback stops.
            mActivity.setVideoStop();
        }
    }
}
