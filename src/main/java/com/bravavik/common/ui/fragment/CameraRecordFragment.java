/*
 * Shows a camera's cloud recordings for one day on a time ruler and plays them back. On start or
 * resume it asks the server whether cloud storage is active. If not, it shows a purchase web page.
 * If so, it loads the device's time zone and then requests both the recording segments and the
 * alarm segments for the selected day. The two responses arrive in any order and meet in
 * videoAlarmManager, which waits for both, turns them into ruler parts and starts playback at the
 * first segment. Playback progress events scroll the ruler, and an end-of-playback event moves on
 * to the next segment. Date chips, the calendar dialog and ruler drags all restart the same fetch
 * or play path, using the shared zone, selected day and segment list.
 */
package com.bravavik.common.ui.fragment;

import listener.VideoPlayerListener;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.callbacks.OnBackPressedListener;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.DateUtils;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.RecordAlertMsgAdapter;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.dialog.CalendarDialog;
import com.bravavik.common.ui.activity.RecordActivity;
import com.bravavik.common.utils.BackPressHelper;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.widget.CustomWebView;
import com.bravavik.common.widget.TimeRuleView;
import com.bravavik.common.widget.avlib.player.BaseVideoPlayer;
import com.bravavik.common.widget.avlib.player.VideoPlayer;
import com.galsania.avlib.bean.PlayType;
import com.galsania.avlib.bean.PlaybackProgress;
import com.galsania.avlib.bean.StreamProtocol;
import com.galsania.avlib.event.EventCodes;
import com.galsania.avlib.event.EventDispatcher;
import com.galsania.avlib.event.EventManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import video.model.PlayParams;

/**
 * @purpose: 摄像机回放的界面
 */
public class CameraRecordFragment extends BaseFragment implements CalendarDialog.DateChangeListener,
        TimeRuleView.OnTimeChangedListener,
        RecordAlertMsgAdapter.OnItemClickListener, View.OnClickListener, VideoPlayerListener, CustomWebView.WebViewListener, OnBackPressedListener {

    /**
     * Used both as the log tag and as the request tag passed to every ApiClient call; it is taken
     * from RecordActivity, not from this fragment.
     */
    private static final String TAG = RecordActivity.class.getSimpleName();
    /**
     * Set by getCameraInfo when the server reports a nonzero "video" or "alarm" flag; while it is
     * true, onStart skips its own camera-info query.
     */
    private boolean isCloudStorageOpen = false;
    /**
     * Comes from the server's "tried" flag equal to 1 and is only passed to the purchase web view.
     */
    private boolean isCloudStorageTried = false;
    /**
     * Segment maps from the "times" response, holding epoch-second strings under "start_time" and
     * "end_time". calculateCloudVideo writes clipped bounds back into these same maps, so later
     * playback URLs use the clipped values.
     */
    private List<HashMap<String, Object>> cloudVideoTimes = new ArrayList<>();
    /**
     * Alarm maps from the "data" response, with epoch seconds under "event_start" and "event_end";
     * after a failed request the previous list stays in place.
     */
    private List<HashMap<String, Object>> alarmVideoTimes = new ArrayList<>();
    /**
     * Cloud segments converted to seconds of the day in zone, which the ruler draws as its primary
     * parts; calculateAlarmVideo walks this list in index order.
     */
    private final List<TimeRuleView.TimePart> timeRulerTimes = new ArrayList<>();
    /**
     * Pieces of alarm ranges that fall inside cloud segments, drawn by the ruler as secondary
     * parts.
     */
    private final List<TimeRuleView.TimePart> secondaryTimeRulerTimes = new ArrayList<>();
    private CameraDevice2 camera;
    /**
     * Base stream address from "play_url"; the playback methods append start_time and end_time
     * query parameters to it, and an empty value stops playVideo(String) before it plays anything.
     */
    private String basePlayUrl = "";
    private TimeRuleView mTimeRuleView;

    private VideoPlayer mRecordPlayer;
    private RecordAlertMsgAdapter recordAlarmAdapter;
    private CalendarDialog calendarDialog;
    private TextView tvBeforeYesterday, tvYesterday, tvToday, tvCalendar;
    private PlayParams mPlayVideo;

    /**
     * Built first in initView with the default zone, then rebuilt in getDeviceZone once the
     * device's zone is known; dbCalendarSelDay is the day currently shown.
     */
    private CalendarDate dbBeforeYesterday, dbYesterday, dbToday, dbCalendarSelDay;
    /**
     * Ruler position in seconds of the day; progress events add to it and onPlaying scrolls the
     * ruler to it.
     */
    private int timeScrollDistance;

    /**
     * isPlaying lets isBuyView resume the player instead of reloading everything; isPause is set
     * in onPause and makes onPlaying pause again a stream that started while the screen was
     * paused.
     */
    private boolean isPlaying, isPause;

    /**
     * Last progress timestamp in seconds. A value of 0 means no baseline yet, so the first
     * progress event after a new play only records the time and does not move the ruler.
     */
    private long lastPlayTime = 0L;
    /**
     * Stays true until playUrl runs for the first time; every onVideoStop call checks it so that a
     * player which never started is not stopped.
     */
    private boolean isFirstPlay = true;
    /**
     * Request state for each list: -1 while pending, 1 on success, 0 on failure. videoAlarmManager
     * acts only after neither one is -1.
     */
    private int cloudVideoGet = -1, alarmVideoGet = -1;

    /**
     * 1 means today, 2 yesterday, 3 the day before, and 0 any other calendar day; updateTimeListUi
     * highlights the matching chip.
     */
    private int selectDate = 1;
    /**
     * Default offset until getDeviceZone replaces it with the device's selected zone; every
     * conversion between epoch seconds, day strings and seconds of the day uses it.
     */
    private String zone = "GMT+08:00";
    /**
     * True for cameras whose pact version is 4 or higher; playVideo(String) then starts at least
     * 12 seconds before a segment's end.
     */
    private boolean isTsVideo;
    /**
     * Index in cloudVideoTimes of the segment now playing; playVideo(String) sets it and the
     * end-of-playback event advances it.
     */
    private int currentPosition;

    /**
     * 手动实现 OnEventListener
     */
    private final EventDispatcher.EventListener onEventListener = event -> {
        // Events that arrive after the activity closes or after onDestroy has released the player
        // are ignored.
        if (getActivity() == null || getActivity().isFinishing() || mRecordPlayer == null) {
            return;
        }
        LogAppUtils.logI(TAG, "getMessageCode   " + event.getErrorCode());
        switch (event.getErrorCode()) {
            // 播放结束
            case 13:
                mRecordPlayer.showDefaultImage();
                if(currentPosition >= cloudVideoTimes.size()) {
                    currentPosition = 0;
                } else {
                    playVideo(++currentPosition);
                }
                break;

            // 播放进度
            case EventCodes.EVENT_PLAYBACK_STATE:
                PlaybackProgress progress = (PlaybackProgress) event.getExtra();
                // Only RTMP progress moves the ruler; progress for other protocols ends the
                // listener without any change.
                if (StreamProtocol.RTMP != progress.getAgreementType()) {
                    return;
                }

                LogAppUtils.logI(TAG, "播放文件时间戳=" + progress.getPlayTime());
                // Progress arrives in milliseconds and is converted to whole seconds; a zero
                // reading is dropped so it never becomes the baseline.
                long playTimeSec = progress.getPlayTime() / 1000;
                if (playTimeSec == 0) {
                    return;
                }
                if (lastPlayTime != 0) {
                    // The ruler advances by the gap between readings: baseline 100, new reading
                    // 103 adds 3 seconds to timeScrollDistance.
                    timeScrollDistance += (int)(playTimeSec - lastPlayTime);
                }
                lastPlayTime = playTimeSec;
                mTimeRuleView.scrollView(timeScrollDistance);
                viewUtils.setText(R.id.record_video_time, TimeRuleView.formatTimeHHmm(mTimeRuleView.getCurrentTime()));
                break;

            default:
                break;
        }
    };

    /**
     * For each alarm that has both bounds and lasts at least 12 seconds, clips it to the cloud
     * parts it overlaps. The scan for each alarm resumes at lastRulerIndex, the part where the
     * previous alarm stopped, so it depends on both lists being in ascending time order.
     */
    private void calculateAlarmVideo() {
        secondaryTimeRulerTimes.clear();
        int lastRulerIndex = 0;
        for (int position = 0; position < alarmVideoTimes.size(); position++) {
            String startTime = ResultUtils.getStringFromResult(alarmVideoTimes.get(position), "event_start");
            String endTime = ResultUtils.getStringFromResult(alarmVideoTimes.get(position), "event_end");
            if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                continue;
            }
            long start = Long.parseLong(startTime);
            long end = Long.parseLong(endTime);
            // Alarm ranges shorter than 12 seconds add no secondary part.
            if (end - start < 12) {
                continue;
            }

            int startSecond = DateUtils.getSeconds(start * 1000, zone);
            int endSecond = DateUtils.getSeconds(end * 1000, zone);
            for (int i = lastRulerIndex; i < timeRulerTimes.size(); i++) {
                TimeRuleView.TimePart cloudVideo = timeRulerTimes.get(i);
                // This alarm ends before this cloud part begins, so the scan stops and the next
                // alarm starts its search at this same part.
                if (endSecond <= cloudVideo.startSeconds) {
                    lastRulerIndex = i;
                    break;
                }
                if (startSecond < cloudVideo.endSeconds) {
                    // With a cloud part 3600–7200: an alarm 3000–4000 gives 3600–4000 and stops;
                    // 3000–8000 gives 3600–7200 and goes on to the next part; 4000–5000 gives
                    // 4000–5000 and stops; 7000–8000 gives 7000–7200 and goes on.
                    if (startSecond <= cloudVideo.startSeconds && endSecond <= cloudVideo.endSeconds) {
                        secondaryTimeRulerTimes.add(new TimeRuleView.TimePart(cloudVideo.startSeconds, endSecond, true));
                        lastRulerIndex = i;
                        break;
                    } else if (startSecond <= cloudVideo.startSeconds && endSecond >= cloudVideo.endSeconds) {
                        secondaryTimeRulerTimes.add(new TimeRuleView.TimePart(cloudVideo.startSeconds, cloudVideo.endSeconds, true));
                    } else if (startSecond >= cloudVideo.startSeconds && endSecond <= cloudVideo.endSeconds) {
                        secondaryTimeRulerTimes.add(new TimeRuleView.TimePart(startSecond, endSecond, true));
                        lastRulerIndex = i;
                        break;
                    } else if (startSecond >= cloudVideo.startSeconds && endSecond >= cloudVideo.endSeconds) {
                        secondaryTimeRulerTimes.add(new TimeRuleView.TimePart(startSecond, cloudVideo.endSeconds, true));
                    }
                }
            }
        }
    }

    /**
     * Clips each segment to the requested day window, given in epoch seconds, and converts it to a
     * ruler part in seconds of the day. Segments missing either bound are skipped.
     */
    private void calculateCloudVideo(long timeStartPicker, long timeEndPicker) {
        timeRulerTimes.clear();

        for (HashMap<String, Object> cloudVideoTime : cloudVideoTimes) {

            String s = ResultUtils.getStringFromResult(cloudVideoTime, "start_time");
            String e = ResultUtils.getStringFromResult(cloudVideoTime, "end_time");
            if (TextUtils.isEmpty(s) || TextUtils.isEmpty(e)) {
                continue;
            }
            long startTime = Long.parseLong(s);
            long endTime = Long.parseLong(e);

            if (timeStartPicker > startTime) {
                startTime = timeStartPicker;
                // Segments that started before the day begins are written back with the day's
                // start, so a later playback URL never reaches into the previous day.
                cloudVideoTime.put("start_time", startTime);
            }
            if (timeEndPicker < endTime) {
                endTime = timeEndPicker;
                cloudVideoTime.put("end_time", endTime);
            }
            // This compares the length of the requested window, not of the segment, so it skips
            // every segment only when the window itself is under 12 seconds.
            if (timeEndPicker - timeStartPicker < 12) {
                continue;
            }
            // The times are multiplied by 1000 because DateUtils.getSeconds takes milliseconds;
            // the result is the second of the day in zone.
            timeRulerTimes.add(new TimeRuleView.TimePart(DateUtils.getSeconds(startTime * 1000, zone), DateUtils.getSeconds(endTime * 1000, zone), false));
            LogAppUtils.logD(TAG + " calculateCloudVideo ",
                    "startTime: " + TimeRuleView.formatTimeHHmmss(timeRulerTimes.get(timeRulerTimes.size() - 1).startSeconds) +
                            "  endTime: " + TimeRuleView.formatTimeHHmmss(timeRulerTimes.get(timeRulerTimes.size() - 1).endSeconds));
        }
    }

    /**
     * Does nothing when no cloud part survived clipping. Otherwise it hands both part lists to the
     * ruler and begins playback at the start of the first part.
     */
    private void drawTimeRuler() {
        if (timeRulerTimes.size() > 0) {
            mTimeRuleView.setTimePartList(timeRulerTimes);
            // Alarm parts are drawn over the cloud parts; a day without alarms has none.
            mTimeRuleView.setSecondaryTimePartList(alarmVideoTimes.isEmpty() ? null : secondaryTimeRulerTimes);
            // The ruler position restarts at the first part's start, for example 3600 for a
            // segment that begins at 01:00:00.
            timeScrollDistance = timeRulerTimes.get(0).startSeconds;
            LogAppUtils.logD(TAG + " drawOnlyCloudVideo ",
                    "scrollTime: " + TimeRuleView.formatTimeHHmmss(timeScrollDistance));
            // Playback starts automatically only while the fragment is attached and visible;
            // otherwise the ruler is drawn without playing.
            if (getActivity() != null && getUserVisibleHint()) {
                playVideo(TimeRuleView.formatTimeHHmmss(timeScrollDistance));
                mTimeRuleView.setCurrentTime(timeScrollDistance);
                viewUtils.setText(R.id.record_video_time, TimeRuleView.formatTimeHHmm(mTimeRuleView.getCurrentTime()));
            }
        }
    }

    private void getAlarmVideoInfo(final long startTime, final long endTime) {
        // Marked as pending before the request, so a response for the other list that arrives
        // first waits in videoAlarmManager.
        alarmVideoGet = -1;
        ApiClient.getInstance().getAlarmVideoList(TAG, camera.getCameraId(), null,
                String.valueOf(startTime), String.valueOf(endTime), netEntity -> ApiClient.getInstance().checkResult(netEntity, result -> {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            // Closes any dialog DialogHelper is showing once the alarm response arrives.
            DialogHelper.getInstance().dismissDialog();

            if (result == Cfg.OperationResultType.SUCCESS) {
                alarmVideoTimes = ResultUtils.getListFromResult(netEntity.getResultMap(), "data");
            }
            alarmVideoGet = result == Cfg.OperationResultType.SUCCESS ? 1 : 0;
            videoAlarmManager(startTime, endTime);
        }));
    }

    /**
     * Goes back `before` times 86,400,000 ms from now and formats the result as yyyy-MM-dd in the
     * given zone; a value of 2 gives the date two days back in that zone.
     */
    private String getCalendarBeforeToday(int before, String timeZone) {
        String calendarDateFormat = "yyyy-MM-dd";
        long time = System.currentTimeMillis() - before * 86400000L;
        SimpleDateFormat formatter = new SimpleDateFormat(calendarDateFormat);
        formatter.setTimeZone(TimeZone.getTimeZone(timeZone));
        Date date = new Date(time);
        LogAppUtils.info("getCalendarBeforeToday: " + formatter.format(date));
        return formatter.format(date);
    }

    /**
     * Runs on every resume, and on start while storage is not known to be open, so the purchase
     * page or the playback screen is chosen again each time.
     */
    private void getCameraInfo() {
        showLoading();
        // Hides the loader for any result, but isBuyView runs only on success and only while the
        // activity is alive.
        ApiClient.getInstance().queryDeviceUuid(TAG, camera.getCameraId(), netEntity -> ApiClient.getInstance().checkResult(netEntity, result -> {
            hideLoading();

            if (result == Cfg.OperationResultType.SUCCESS) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    int video = ResultUtils.getIntFromResult(netEntity.getResultMap(), "video");
                    int alarm = ResultUtils.getIntFromResult(netEntity.getResultMap(), "alarm");
                    // Storage counts as open when either the video flag or the alarm flag is
                    // nonzero.
                    isCloudStorageOpen = video != 0 || alarm != 0;
                    isCloudStorageTried = ResultUtils.getIntFromResult(netEntity.getResultMap(), "tried") == 1;
                    isBuyView(isCloudStorageOpen, isCloudStorageTried);
                }
            }
        }));
    }

    /**
     * Only entries whose "selected" field equals "1" are used. Each one resets zone, the three
     * chip dates and the selected day to today in that zone, then clears the ruler and fetches
     * both lists for that day.
     */
    private void getDeviceZone() {
        ApiClient.getInstance().getDeviceTimezone(TAG, camera.isNewPactVersion(), camera.getCameraId(), netEntity -> ApiClient.getInstance().checkResult(netEntity, result -> {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            List<HashMap<String, Object>> data = ResultUtils.getListFromResult(netEntity.getResultMap(), "data");
            for (Map<String, Object> map : data) {
                String selected = ResultUtils.getStringFromResult(map, "selected");
                // 1：当前时区
                if (!"1".equals(selected)) {
                    continue;
                }
                zone = ResultUtils.getStringFromResult(map, "time_zone");
                LogAppUtils.info("zone : " + zone);
                // Places the ruler at the current second of the day in the device's zone before
                // any segment is drawn.
                mTimeRuleView.setCurrentTime(DateUtils.getSeconds(System.currentTimeMillis(), zone));
                dbBeforeYesterday = new CalendarDate(getCalendarBeforeToday(2, zone));
                dbYesterday = new CalendarDate(getCalendarBeforeToday(1, zone));
                dbToday = new CalendarDate(getCalendarBeforeToday(0, zone));
                dbCalendarSelDay = new CalendarDate(getCalendarBeforeToday(0, zone));
                tvBeforeYesterday.setText(dbBeforeYesterday.formatMonthDay());
                tvYesterday.setText(dbYesterday.formatMonthDay());

                // The day's bounds run from 00:00:00 to 23:59:59, converted to epoch seconds in
                // the device zone.
                long startTime = DateUtils.dataToTimestampForZone(dbCalendarSelDay.toDateString() + "00:00:00", zone);
                long endTime = DateUtils.dataToTimestampForZone(dbCalendarSelDay.toDateString() + "23:59:59", zone);
                lastPlayTime = 0;
                mTimeRuleView.clearSecondaryTimePartList();
                mTimeRuleView.clearTimePartList();
                showLoading();
                getRecordVideoInfo(startTime, endTime);
                getAlarmVideoInfo(startTime, endTime);
            }
        }));
    }

    /**
     * 获取录像信息
     */
    private void getRecordVideoInfo(final long startTime, final long endTime) {
        // Only the start of the day is sent to the server; endTime is kept for the clipping step
        // in videoAlarmManager.
        cloudVideoGet = -1;
        ApiClient.getInstance().getCloudVideoList(TAG, camera.getCameraId(), String.valueOf(startTime),
                netEntity -> ApiClient.getInstance().checkResult(netEntity, result -> {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    // The loader is hidden as soon as the segment response arrives, even if the
                    // alarm response is still pending.
                    hideLoading();

                    if (result == Cfg.OperationResultType.SUCCESS) {
                        basePlayUrl = ResultUtils.getStringFromResult(netEntity.getResultMap(), "play_url");
                        cloudVideoTimes = ResultUtils.getListFromResult(netEntity.getResultMap(), "times");
                    }
                    cloudVideoGet = result == Cfg.OperationResultType.SUCCESS ? 1 : 0;
                    videoAlarmManager(startTime, endTime);
                }));
    }

    /**
     * Binary search between indexes posOne and posTwo for the ruler part whose start is nearest at
     * or below firstTempTime. For indexes 0 to 4 it tests index 2 and keeps the lower half when
     * that part starts after the target; it returns when the midpoint reaches either end.
     */
    private int getTargetPosition(int firstTempTime, int posOne, int posTwo) {
        int start = posTwo - posOne;
        int startTemp = start / 2 + posOne;
        if (startTemp == posOne || startTemp == posTwo) {
            return startTemp;
        }
        long startTime = timeRulerTimes.get(startTemp).startSeconds;
        if (startTime > firstTempTime) {
            return getTargetPosition(firstTempTime, posOne, startTemp);
        } else {
            return getTargetPosition(firstTempTime, startTemp, posTwo);
        }
    }

    /**
     * Ignores an empty URL. Otherwise it records that playback is running, fills the shared
     * PlayParams as a replay of this camera, starts RTMP cloud playback and reapplies the player's
     * current mute setting.
     */
    private void playUrl(String playUrl) {
        if (TextUtils.isEmpty(playUrl)) {
            return;
        }
        LogAppUtils.logD(TAG, "playUrl: " + playUrl);
        isFirstPlay = false;
        isPlaying = true;
        isPause = false;
        mPlayVideo.setPlayType(PlayType.REPLAY_TYPE);
        mPlayVideo.setUrl(playUrl);
        mPlayVideo.setCameraId(camera.getCameraId());
        mPlayVideo.setVideoID(0);
        mRecordPlayer.playRTMPCloud(mPlayVideo, camera.getDeviceType(), false);
        mRecordPlayer.setReplayMute(mRecordPlayer.getIsVideoMute(), StreamProtocol.RTMP);
    }

    /**
     * showTime is HH:mm:ss on the selected day. It is converted to epoch seconds in zone, the
     * segment containing that instant is found, and playback runs from that instant to the
     * segment's end.
     */
    private void playVideo(String showTime) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        LogAppUtils.info("zone : " + zone);
        LogAppUtils.info("ctime: " + dbCalendarSelDay.toDateString() + showTime);
        long time = DateUtils.dataToTimestampForZone(dbCalendarSelDay.toDateString() + showTime, zone);
        LogAppUtils.info("time : " + time);
        if (!isFirstPlay && mRecordPlayer != null) {
            // The current stream is stopped, and the progress baseline reset, before the segment
            // list is checked, so a drag onto an empty day still stops playback.
            mRecordPlayer.onVideoStop();
        }
        lastPlayTime = 0;
        if (null == camera || StringUtils.isEmpty(basePlayUrl) || null == cloudVideoTimes || cloudVideoTimes.isEmpty()) {
            return;
        }
        viewUtils.setVisible(R.id.rl_no_video, false);
        //遍历出播放的时间
        for (int index = 0; index < cloudVideoTimes.size(); index++) {
            Map<String, Object> map = cloudVideoTimes.get(index);
            long startTime = Long.parseLong(ResultUtils.getStringFromResult(map, "start_time"));
            long endTime = Long.parseLong(ResultUtils.getStringFromResult(map, "end_time"));
            LogAppUtils.info("startTime : " + startTime + " endTime: " + endTime);
            // Bounds are inclusive; when two segments share an instant, the earlier index wins.
            if (time >= startTime && time <= endTime) {
                currentPosition = index;
                // For a segment ending at 1000, a TS camera asked to start at 995 starts at 988
                // instead, and the ruler and label move back to that point.
                if (isTsVideo && endTime - time < 12) {
                    time = endTime - 12;
                    timeScrollDistance = DateUtils.getSeconds(time * 1000, zone);
                    mTimeRuleView.setCurrentTime(timeScrollDistance);
                    viewUtils.setText(R.id.record_video_time, TimeRuleView.formatTimeHHmm(mTimeRuleView.getCurrentTime()));
                }
                playUrl(basePlayUrl + "&start_time=" + time + "&end_time=" + endTime);
                return;
            }
        }
        // Reached only when no segment contains the chosen instant.
        toast(getString(R.string.device_hint_no_playback));
        showNoVideoUi();
    }

    /**
     * 日期选项选中状态统一处理
     */
    private void updateTimeListUi() {
        // Styles each of the four chips as selected or not from selectDate; the calendar chip
        // shows the chosen day only when selectDate is 0.
        if (getActivity() == null) {
            return;
        }

        tvBeforeYesterday.setBackground(selectDate == 3 ?
                ContextCompat.getDrawable(getActivity(), R.drawable.shape_appcolor_stroke_radius20) :
                ContextCompat.getDrawable(getActivity(), R.drawable.shape_dddddd_stroke_radius20));
        tvBeforeYesterday.setTextColor(selectDate == 3 ?
                getActivity().getColor(R.color.app_main_color) :
                getActivity().getColor(R.color.color_999999));
        tvYesterday.setBackground(selectDate == 2 ?
                ContextCompat.getDrawable(getActivity(), R.drawable.shape_appcolor_stroke_radius20) :
                ContextCompat.getDrawable(getActivity(), R.drawable.shape_dddddd_stroke_radius20));
        tvYesterday.setTextColor(selectDate == 2 ?
                getActivity().getColor(R.color.app_main_color) :
                getActivity().getColor(R.color.color_999999));
        tvToday.setBackground(selectDate == 1 ?
                ContextCompat.getDrawable(getActivity(), R.drawable.shape_appcolor_stroke_radius20) :
                ContextCompat.getDrawable(getActivity(), R.drawable.shape_dddddd_stroke_radius20));
        tvToday.setTextColor(selectDate == 1 ?
                getActivity().getColor(R.color.app_main_color) :
                getActivity().getColor(R.color.color_999999));

        tvCalendar.setBackground(selectDate == 0 ?
                ContextCompat.getDrawable(getActivity(), R.drawable.shape_appcolor_stroke_radius20) :
                ContextCompat.getDrawable(getActivity(), R.drawable.shape_dddddd_stroke_radius20));
        // Any other day is shown on the calendar chip as its MM-dd; otherwise the chip shows the
        // filter label.
        tvCalendar.setText(selectDate == 0 ? dbCalendarSelDay.formatMonthDay() : getActivity().getString(R.string.global_filter));
        tvCalendar.setTextColor(selectDate == 0 ?
                getActivity().getColor(R.color.app_main_color) :
                getActivity().getColor(R.color.color_999999));
    }

    /**
     * Synchronized meeting point for the two request callbacks. Each one calls it once, and it
     * acts only when neither list is still pending.
     */
    private synchronized void videoAlarmManager(long startTime, long endTime) {
        if (cloudVideoGet != -1 && alarmVideoGet != -1) {
            hideLoading();
        }

        // A failed segment request shows the empty state once the alarm request has also finished.
        if (cloudVideoGet == 0 && alarmVideoGet != -1) {
            toast(getString(R.string.device_hint_no_playback));
            showNoVideoUi();
            return;
        }
        if (cloudVideoGet == 1 && alarmVideoGet != -1) {
            viewUtils.setVisible(R.id.rl_no_video, false);
        }
        // Either list is still pending, so drawing waits for the other callback.
        if (cloudVideoGet == -1 || alarmVideoGet == -1) {
            return;
        }
        // A successful request with no segments shows the empty state.
        if (cloudVideoTimes.size() == 0) {
            toast(getString(R.string.device_hint_no_playback));
            showNoVideoUi();
            return;
        }
        calculateCloudVideo(startTime, endTime);
        // Alarm parts are computed only after the cloud parts, because calculateAlarmVideo
        // intersects with timeRulerTimes.
        if (alarmVideoTimes.size() != 0) {
            calculateAlarmVideo();
        }
        drawTimeRuler();
    }

    /**
     * Shows the no-video overlay and clears the time label.
     */
    private void showNoVideoUi() {
        viewUtils.setVisible(R.id.rl_no_video, true);
        viewUtils.setText(R.id.record_video_time, "");
    }

    /**
     * Called by the calendar dialog and by the three date chips. It maps the chosen day to
     * selectDate, stops any stream that has played, clears the ruler and fetches both lists for
     * that day in the device zone.
     */
    @Override
    public void changeDate(String year, String month, String day) {
        LogAppUtils.logD(TAG, year + "-" + month + "-" + day);
        viewUtils.setText(R.id.record_video_time, "");
        dbCalendarSelDay = new CalendarDate(year + "-" + month + "-" + day);
        String calendarSelected = dbCalendarSelDay.toDateString();
        // A date that matches one of the three chip days highlights that chip, even when it was
        // picked from the calendar.
        if (calendarSelected.equals(dbBeforeYesterday.toDateString())) {
            selectDate = 3;
        } else if (calendarSelected.equals(dbYesterday.toDateString())) {
            selectDate = 2;
        } else if (calendarSelected.equals(dbToday.toDateString())) {
            selectDate = 1;
        } else {
            selectDate = 0;
        }
        updateTimeListUi();
        if (!isFirstPlay) {
            mRecordPlayer.onVideoStop();
        }

        long startTime = DateUtils.dataToTimestampForZone(dbCalendarSelDay.toDateString() + "00:00:00", zone);
        long endTime = DateUtils.dataToTimestampForZone(dbCalendarSelDay.toDateString() + "23:59:59", zone);
        lastPlayTime = 0;
        mTimeRuleView.clearSecondaryTimePartList();
        mTimeRuleView.clearTimePartList();
        // 获取录像时间轴
        showLoading();
        getRecordVideoInfo(startTime, endTime);

        // 获取报警录像时间轴
        getAlarmVideoInfo(startTime, endTime);
    }

    /**
     * Full screen removes the 16:9 ratio and pins the player's bottom to the parent; leaving it
     * restores the ratio. The host must be a RecordActivity, whose navigation bar is hidden while
     * in full screen.
     */
    @Override
    public void changeScream(boolean isChangeScream) {
        if (getActivity() == null || getActivity().isFinishing() || mRecordPlayer == null) {
            return;
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mRecordPlayer.getLayoutParams();
        layoutParams.dimensionRatio = isChangeScream ? null : "16:9";
        layoutParams.bottomToBottom = isChangeScream ? ConstraintLayout.LayoutParams.PARENT_ID : ConstraintLayout.LayoutParams.UNSET;
        mRecordPlayer.setLayoutParams(layoutParams);
        ((RecordActivity) getActivity()).setNavBarVisible(!isChangeScream);
    }

    @Override
    protected int setLayoutById() {
        return R.layout.activity_camera_record;
    }

    @Override
    protected void initData() {
        // The camera is read from the "intent_bean" argument; the activity is finished when none
        // is present.
        Bundle arguments = getArguments();
        if (arguments != null) {
            camera = (CameraDevice2) arguments.getSerializable("intent_bean");
            // TS handling applies to cameras whose pact version is 4 or higher.
            isTsVideo = camera.getPactVersion() >= 4;
        }
        if (null == camera && getActivity() != null) {
            getActivity().finish();
        }
        if (null != mRecordPlayer) {
            mRecordPlayer.setCamera(camera);
            mRecordPlayer.setDeviceTypeStr(camera.getDeviceType());
            if (!TextUtils.isEmpty(camera.getCameraImg())) {
                mRecordPlayer.setBgImage(camera.getCameraImg());
            }
            mRecordPlayer.setVideoPlayerListener(this);
        }
        // Uses the views and dates set in initView, so initView must have run before this method.
        tvBeforeYesterday.setText(dbBeforeYesterday.formatMonthDay());
        tvYesterday.setText(dbYesterday.formatMonthDay());
        updateTimeListUi();
        mTimeRuleView.setOnTimeChangedListener(this);
        mPlayVideo = new PlayParams();
        calendarDialog = new CalendarDialog(getActivity());
        calendarDialog.setOnChangeDateListener(this);
        // Progress and end events reach the fragment from here until onDestroy removes the
        // listener.
        EventManager.getInstance().addListener(onEventListener);
    }

    @Override
    protected void initView() {
        // The dates use the default zone here and are recalculated once getDeviceZone learns the
        // device's zone.
        dbBeforeYesterday = new CalendarDate(getCalendarBeforeToday(2, zone));
        dbYesterday = new CalendarDate(getCalendarBeforeToday(1, zone));
        dbToday = new CalendarDate(getCalendarBeforeToday(0, zone));
        dbCalendarSelDay = new CalendarDate(getCalendarBeforeToday(0, zone));

        mTimeRuleView = (TimeRuleView) viewUtils.getView(R.id.video_time_scroll);
        mRecordPlayer = (VideoPlayer) viewUtils.getView(R.id.record_player);
        // The player is put into cloud playback mode before any stream is set.
        mRecordPlayer.setPlayType(VideoPlayer.PlayerType.CLOUD_PLAYBACK);
        mRecordPlayer.setLoadingText(getString(R.string.global_video_loading));
        tvBeforeYesterday = (TextView) viewUtils.getView(R.id.tv_time_before_yesterday);
        tvYesterday = (TextView) viewUtils.getView(R.id.tv_time_yesterday);
        tvToday = (TextView) viewUtils.getView(R.id.tv_time_today);
        tvCalendar = (TextView) viewUtils.getView(R.id.tv_time_calendar);
        tvBeforeYesterday.setOnClickListener(this);
        tvYesterday.setOnClickListener(this);
        tvToday.setOnClickListener(this);
        tvCalendar.setOnClickListener(this);
    }

    /**
     * 根据状态判断是否需要加载网页还是加载界面
     */
    public void isBuyView(boolean isStore, boolean isTried) {
        // isStore shows the native playback layout; otherwise the web container and its progress
        // bar are shown.
        viewUtils.setVisible(R.id.cameraRecord, isStore);
        viewUtils.setVisible(R.id.cameraRecordWV, !isStore);
        viewUtils.setVisible(R.id.Browser_PB, !isStore);
        if (isStore) {
            // A stream that was already playing is resumed; otherwise the zone and both lists are
            // loaded from scratch.
            if (isPlaying && mRecordPlayer != null) {
                mRecordPlayer.onVideoContinuePlay();
                mRecordPlayer.setReplayMute(mRecordPlayer.getIsVideoMute(), StreamProtocol.RTMP);
            } else {
                getDeviceZone();
            }
        } else {
            // A new web view replaces any earlier one in the container each time, loading the
            // shared-camera page for shared cameras and the owner page for others.
            CustomWebView mCustomWebView = new CustomWebView(getActivity());
            mCustomWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mCustomWebView.setOnWebViewListener((RecordActivity) getActivity(), this);
            mCustomWebView.setInfoMsg(isTried);
            if (camera.getIsShare()) {
                mCustomWebView.loadUrl(ApiClient.getInstance().replaceHost(ApiClient.getInstance().serviceShareHtmlUrl));
            } else {
                mCustomWebView.loadUrl(ApiClient.getInstance().replaceHost(ApiClient.getInstance().serviceHtmlUrl));
            }
            mCustomWebView.setPageType(Integer.parseInt("1"));
            mCustomWebView.setDeviceId(camera.getCameraId());
            mCustomWebView.setCamera(camera);
            RelativeLayout ll_border = (RelativeLayout) viewUtils.getView(R.id.cameraRecordWV);
            ll_border.removeAllViews();
            ll_border.addView(mCustomWebView);
        }
    }

    @Override
    public boolean onBackPressed() {
        // In full screen, back first leaves full screen and consumes the event; otherwise the
        // helper decides.
        if (mRecordPlayer != null && mRecordPlayer.isFullScream()) {
            mRecordPlayer.changeScreen();
            return true;
        }
        return BackPressHelper.handleBackPressed(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_time_calendar) {
            calendarDialog.show();
            // Opens the dialog on the day already shown; the stored date parts are strings and are
            // parsed to ints here.
            if (dbCalendarSelDay != null) {
                calendarDialog.setSelectedDate(Integer.parseInt(dbCalendarSelDay.getYear()),
                        Integer.parseInt(dbCalendarSelDay.getMonth()),
                        Integer.parseInt(dbCalendarSelDay.getDay()));
            }
        } else if (id == R.id.tv_time_before_yesterday) {
            // Each chip reuses changeDate, so chip taps and calendar picks follow the same reload
            // path.
            changeDate(dbBeforeYesterday.getYear(), dbBeforeYesterday.getMonth(),
                    dbBeforeYesterday.getDay());
        } else if (id == R.id.tv_time_yesterday) {
            changeDate(dbYesterday.getYear(), dbYesterday.getMonth(),
                    dbYesterday.getDay());
        } else if (id == R.id.tv_time_today) {
            changeDate(dbToday.getYear(), dbToday.getMonth(),
                    dbToday.getDay());
        }
    }

    @Override
    public void onDateReceiver(NetEntity mLibEntity) {
        super.onDateReceiver(mLibEntity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is stopped and then set to null, which also makes the event listener ignore
        // late events.
        if(mRecordPlayer != null) {
            mRecordPlayer.onVideoStop();
            mRecordPlayer = null;
            isPlaying = false;
        }
        EventManager.getInstance().removeListener(onEventListener);
    }

    @Override
    public void onPageFinishedFail(WebView view, String url) {
        viewUtils.setVisible(R.id.Browser_PB, false);
    }

    @Override
    public void onPageFinishedSuccess(WebView view, String url) {
        viewUtils.setVisible(R.id.Browser_PB, false);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        // The progress bar is shown again and reset to 0 for each page load.
        viewUtils.setVisible(R.id.Browser_PB, true);
        viewUtils.setProgress(R.id.Browser_PB, 0);
    }

    @Override
    public void onPause() {
        super.onPause();
        // isPause stays true until playUrl runs again, so onPlaying keeps pausing streams that
        // start in the meantime.
        isPause = true;
        if (mRecordPlayer != null) {
            mRecordPlayer.onVideoPause();
            DialogHelper.getInstance().dismissDialog();
        }
    }

    /**
     * When a stream starts, it reapplies mute and scrolls the ruler to the stored position; it
     * pauses again if the screen was paused while the stream was loading.
     */
    @Override
    public void onPlaying() {
        mRecordPlayer.setReplayMute(mRecordPlayer.getIsVideoMute(), StreamProtocol.RTMP);
        mTimeRuleView.scrollView(timeScrollDistance);
        if(getActivity() == null) {
            return;
        }
        if (isPause) {
            mRecordPlayer.onVideoPause();
        }
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        viewUtils.setProgress(R.id.Browser_PB, progress, 100);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
    }

    /**
     * Each resume queries the camera again; onStart also queries while storage is not known to be
     * open, so one start can send two queries.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(getActivity() == null) {
            return;
        }
        getCameraInfo();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!isCloudStorageOpen) {
            getCameraInfo();
        }
    }

    /**
     * Called as a ruler drag begins; a stream that is playing is stopped until the drag ends.
     */
    @Override
    public void onStartChange() {
        if (!isFirstPlay && mRecordPlayer != null && mRecordPlayer.getIsPlaying()) {
            mRecordPlayer.onVideoStop();
        }
    }

    /**
     * Only updates the label while dragging; playback waits for onTimeChangedFinish.
     */
    @Override
    public void onTimeChanged(int newTime) {
        viewUtils.setText(R.id.record_video_time, TimeRuleView.formatTimeHHmm(newTime));
    }

    @Override
    public void onTimeChangedFinish(int newTime) {
        // The dropped position becomes the new scroll base, and playback starts from that second
        // of the selected day.
        timeScrollDistance = newTime;
        playVideo(TimeRuleView.formatTimeHHmmss(newTime));
    }

    @Override
    public void recordCallBack(int recordState, String errorCode) {
        // States 0 and 2 show the given code text as a toast; other states show nothing.
        if (recordState == 0 || recordState == 2) {
            ToastUtils.getInstance().showOneToast(errorCode);
        }
    }

    @Override
    public void saveScreenshot() {
        showScreenshotSuccess();
    }

    public void showScreenshotSuccess() {
        DialogHelper.getInstance().showMiddleButtonDialog(getActivity(), null, getResources().getString(R.string.global_screenshot_success_to_album), getResources().getString(R.string.global_confirm), null);
    }

    @Override
    public void updateProgress(PlaybackProgress progress) {
        // Only logs; the ruler is moved by the event listener, not here.
        LogAppUtils.logD(TAG, "progress： " + progress.getPlayTime() + "  duration: " + progress.getDuration());
    }

    /**
     * 按序号播放云录像片段
     */
    private void playVideo(int showTime) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if ((cloudVideoTimes == null) || (cloudVideoTimes.size() <= 0)) {
            return;
        }

        // An index past the last segment returns without stopping the current stream.
        if ((showTime > (cloudVideoTimes.size() - 1))) {
            return;
        }

        if (!isFirstPlay && mRecordPlayer != null) {
            mRecordPlayer.onVideoStop();
        }

        lastPlayTime = 0;
        Map<String, Object> map = cloudVideoTimes.get(showTime);
        long startTime = Long.parseLong(ResultUtils.getStringFromResult(map, "start_time"));
        long endTime = Long.parseLong(ResultUtils.getStringFromResult(map, "end_time"));
        String playUrl = basePlayUrl + "&start_time=" + startTime + "&end_time=" + endTime;
        playUrl(playUrl);
        timeScrollDistance = DateUtils.getSeconds(startTime * 1000, zone);
        mTimeRuleView.setCurrentTime(timeScrollDistance);
        viewUtils.setText(R.id.record_video_time, TimeRuleView.formatTimeHHmm(mTimeRuleView.getCurrentTime()));
    }

    /**
     * This and the callbacks that follow it, through onAudioStatus, have no behavior on this
     * screen.
     */
    @Override
    public void Screenshot(String imgPath) {

    }

    @Override
    public void uploadImage(String sn, String imgPath) {

    }

    @Override
    public void callSystemCamera() {

    }

    @Override
    public void callSystemPhoto() {

    }

    @Override
    public void deviceRetryLink(String sn) {

    }

    @Override
    public void onVideoPlayerClick(View view) {

    }

    @Override
    public void onPlayComplete() {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onPauseButtonClick() {

    }

    @Override
    public void onPlayButtonClick() {

    }

    @Override
    public void clickItem(Map<String, Object> map) {

    }

    @Override
    public void cloudTerraceCtrl(int ctrlType) {

    }

    @Override
    public void defaultDate() {

    }

    @Override
    public void videoError(int code) {

    }

    @Override
    public void videoFpsInfo(int fpsLast, int fpsNow) {

    }

    @Override
    public void onAudioStatus(boolean isMute) {

    }


    /**
     * Holds one day as the strings it was built from, split on dashes; any missing part falls back
     * to "0000" for the year or "00" for the month or day.
     */
    private static class CalendarDate {
        private final String year, month, day;

        public CalendarDate(String y_m_d) {
            String[] ymd = y_m_d.split("-");
            year = ymd.length > 0 ? ymd[0] : "0000";
            month = ymd.length > 1 ? ymd[1] : "00";
            day = ymd.length > 2 ? ymd[2] : "00";
        }

        public String formatMonthDay() {
            // Joins only the month and day, for example the parts 03 and 07 become "03-07"; this
            // is what the chips and the calendar label show.
            return month + "-" + day;
        }

        public String toDateString() {
            // Rebuilt through DateUtils.getDate; changeDate compares days with this string, and
            // day bounds are built by appending a time to it.
            return DateUtils.getDate(year, month, day);
        }

        public String getDay() {
            return day;
        }

        public String getMonth() {
            return month;
        }

        public String getYear() {
            return year;
        }
    }
}
