/*
 * Cloud playback screen for one camera: it checks whether cloud storage is enabled, then shows
 * either a video player with a date bar and time ruler or an in-app web page, and streams the
 * recorded segments of a chosen day. Control runs from onResume to getCameraInfo, then isBuyView,
 * then getDeviceZone, then two parallel list requests (recordings and alarms) whose results meet
 * in videoAlarmManager, which builds the ruler data. Scrolling the ruler calls playVideo with a
 * timestamp, and a playback-complete event chains to the next segment by index. Shared state is
 * the device time zone, the two segment lists, the two request flags and the playback flags that
 * decide whether the player must be stopped before a new URL is played.
 */
package com.bravavik.common.ui.fragment;

import listener.VideoPlayerListener;
import app.callbacks.OnBackPressedListener;
import app.card.CardModel;
import video.model.PlayParams;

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
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.utils.PlaybackTimeUtils;
import com.bravavik.common.utils.BackPressHelper;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.widget.CustomWebView;
import com.bravavik.common.widget.TimeRuleView;
import com.bravavik.common.widget.TimeRuler.ExternalTimerRulerView;
import com.bravavik.common.widget.TimeRuler.TimeRulerView;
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

/**
 * 回放界面
 */
public class CameraPlaybackFragment
    extends BaseFragment
    implements CalendarDialog.DateChangeListener,
    RecordAlertMsgAdapter.OnItemClickListener,
    View.OnClickListener,
    VideoPlayerListener,
    CustomWebView.WebViewListener,
    OnBackPressedListener,
    TimeRulerView.OnScrollListener {

    private static final String TAG = RecordActivity.class.getSimpleName();

    private ExternalTimerRulerView timeRuler;
    private VideoPlayer mRecordPlayer;
    private TextView tvBeforeYesterday;
    private TextView tvYesterday;
    private TextView tvToday;
    private TextView tvCalendar;
    private CalendarDialog calendarDialog;

    private RecordAlertMsgAdapter recordAlarmAdapter;

    /**
     * Date holders for the three quick buttons and the calendar pick. All are computed in the
     * device zone: first with the default zone in initView, and again once getDeviceZone learns
     * the real zone.
     */
    private CalendarDate dbBeforeYesterday;
    private CalendarDate dbYesterday;
    private CalendarDate dbToday;
    private CalendarDate dbCalendarSelDay;// 日历选择

    private CameraDevice2 camera;

    /**
     * Set from the server's "video" and "alarm" flags in getCameraInfo; true shows the player and
     * false shows the web page.
     */
    private boolean isCloudStorageOpen = false;
    private boolean isCloudStorageTried = false;

    /**
     * isPlaying becomes true on the first playUrl and false only in onDestroy, and isBuyView uses
     * it to resume instead of reloading. isPause is set in onPause and cleared in playUrl, and
     * onPlaying checks it to re-pause a stream that starts while the fragment is paused.
     */
    private boolean isPlaying;
    private boolean isPause;

    private PlayParams mPlayVideo;

    /**
     * Recording segments for the selected day as returned by the server, each map holding
     * "start_time" and "end_time" in seconds. The list is replaced on each successful list request
     * and clamped in place by calculateCloudVideo, and currentPosition indexes into it.
     */
    private List<HashMap<String, Object>> cloudVideoTimes = new ArrayList<>();
    private List<HashMap<String, Object>> alarmVideoTimes = new ArrayList<>();

    /**
     * Ruler data in milliseconds: timeRulerTimes holds the clamped recording segments, and
     * secondaryTimeRulerTimes holds the merged alarm spans with their type code.
     */
    private final List<CardModel> timeRulerTimes = new ArrayList<>();
    private final List<CardModel> secondaryTimeRulerTimes = new ArrayList<>();
    /**
     * Ruler offset in seconds, set when a segment starts and advanced by playback progress events.
     */
    private int timeScrollDistance;

    private boolean isTsVideo;//是否是多段视频

    /**
     * Stream base URL from the recording list response; playback URLs append start and end times
     * to it, and nothing plays while it is empty.
     */
    private String basePlayUrl = "";
    /**
     * Last progress time in seconds. A value of 0 means the next progress event only seeds it, so
     * each new stream or date resets it to 0 to keep the jump between streams out of the offset.
     */
    private long lastPlayTime = 0;
    /**
     * True until the first playUrl; while it is true the player is not stopped before starting,
     * since nothing has played yet.
     */
    private boolean isFirstPlay = true;
    /**
     * Request states for the two lists: -1 pending, 1 success, 0 failure. videoAlarmManager builds
     * nothing until neither is -1.
     */
    private int cloudVideoGet = -1;
    private int alarmVideoGet = -1;

    /**
     * Which date button is highlighted: 3 the day before yesterday, 2 yesterday, 1 today (the
     * default), 0 a calendar pick.
     */
    private int selectDate = 1;
    /**
     * Zone used for all date math until getDeviceZone replaces it with the device's selected zone.
     */
    private String zone = "GMT+08:00";
    /**
     * Index of the segment being played in cloudVideoTimes; the playback-complete event advances
     * it.
     */
    private int currentPosition;

    public CameraPlaybackFragment() {
    }

    /**
     * Holds a year-month-day string split on "-". Missing parts fall back to "0000" or "00", so a
     * string with only a year and a month gets day "00" instead of throwing.
     */
    private static class CalendarDate {
        private final String year;
        private final String month;
        private final String day;

        public CalendarDate(String data) {
            final String[] split = data.split("-");
            year = split.length > 0 ? split[0] : "0000";
            month = split.length > 1 ? split[1] : "00";
            day = split.length > 2 ? split[2] : "00";
        }

        public String getMonthDay() {
            return month + "-" + day;
        }

        public String getFullDate() {
            // Built through DateUtils.getDate; changeDate compares these strings to choose the
            // highlighted button, and a time of day is appended to them for timestamp conversion.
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

    @Override
    protected int setLayoutById() {
        return R.layout.activity_camera_playback;
    }

    @Override
    protected void initData() {
        final Bundle bundle = getArguments();
        if (bundle != null) {
            // Reads the camera passed as "intent_bean". Pact version 4 or higher is treated as
            // multi-part video, which changes how seeks near a segment end are handled in
            // playVideo.
            camera = (CameraDevice2) bundle.getSerializable("intent_bean");
            isTsVideo = camera != null && camera.getPactVersion() >= 4;
        }
        // Without a camera the activity is finished and the rest of this method is skipped.
        if (camera == null) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        // The player's listener is this fragment, so onPlaying, changeScream and the other player
        // callbacks below arrive here.
        if (mRecordPlayer != null) {// 设置解码类型
            mRecordPlayer.setCamera(camera);
            mRecordPlayer.setDeviceTypeStr(camera.getDeviceType());// 解码类型
            if (!TextUtils.isEmpty(camera.getCameraImg()))
                mRecordPlayer.setBgImage(camera.getCameraImg());
            mRecordPlayer.setVideoPlayerListener(this);// 播放监听事件
        }

        // Uses the views and dates assigned in initView, so initView must have run first. The
        // today button keeps its layout text, while the two earlier buttons show month-day.
        tvBeforeYesterday.setText(dbBeforeYesterday.getMonthDay());
        tvYesterday.setText(dbYesterday.getMonthDay());
        updateTimeListUi();

        mPlayVideo = new PlayParams();
        calendarDialog = new CalendarDialog(getActivity());
        calendarDialog.setOnChangeDateListener(this);

        // Registered here and removed in onDestroy; between those points playback events reach
        // onEventListener even while paused, which is why the listener checks the activity and the
        // player.
        EventManager.getInstance().addListener(onEventListener);

        timeRuler.setOnScrollListener(this);
    }

    @Override
    protected void initView() {
        // Dates are first computed in the default zone so the buttons have values before the
        // device zone arrives; getDeviceZone recomputes all four.
        dbBeforeYesterday = new CalendarDate(getCalendarBeforeToday(2, zone));
        dbYesterday = new CalendarDate(getCalendarBeforeToday(1, zone));
        dbToday = new CalendarDate(getCalendarBeforeToday(0, zone));
        dbCalendarSelDay = new CalendarDate(getCalendarBeforeToday(0, zone));

        timeRuler = (ExternalTimerRulerView) viewUtils.getView(R.id.timeRuler);
        mRecordPlayer = (VideoPlayer) viewUtils.getView(R.id.record_player);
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

    private void updateTimeListUi() {
        if (getActivity() == null)
            return;
        // Each button gets the accent outline and color only when selectDate matches its code. The
        // calendar button also shows the picked month-day when selected (code 0) and the filter
        // label otherwise.
        tvBeforeYesterday.setBackground(selectDate == 3 ? ContextCompat.getDrawable(getActivity(), R.drawable.shape_appcolor_stroke_radius20) : ContextCompat.getDrawable(getActivity(), R.drawable.shape_dddddd_stroke_radius20));
        tvBeforeYesterday.setTextColor(selectDate == 3 ? getActivity().getColor(R.color.app_main_color) : getActivity().getColor(R.color.color_999999));
        tvYesterday.setBackground(selectDate == 2 ? ContextCompat.getDrawable(getActivity(), R.drawable.shape_appcolor_stroke_radius20) : ContextCompat.getDrawable(getActivity(), R.drawable.shape_dddddd_stroke_radius20));
        tvYesterday.setTextColor(selectDate == 2 ? getActivity().getColor(R.color.app_main_color) : getActivity().getColor(R.color.color_999999));
        tvToday.setBackground(selectDate == 1 ? ContextCompat.getDrawable(getActivity(), R.drawable.shape_appcolor_stroke_radius20) : ContextCompat.getDrawable(getActivity(), R.drawable.shape_dddddd_stroke_radius20));
        tvToday.setTextColor(selectDate == 1 ? getActivity().getColor(R.color.app_main_color) : getActivity().getColor(R.color.color_999999));
        tvCalendar.setBackground(selectDate == 0 ? ContextCompat.getDrawable(getActivity(), R.drawable.shape_appcolor_stroke_radius20) : ContextCompat.getDrawable(getActivity(), R.drawable.shape_dddddd_stroke_radius20));
        tvCalendar.setText(selectDate == 0 ? dbCalendarSelDay.getMonthDay() : getActivity().getString(R.string.global_filter));
        tvCalendar.setTextColor(selectDate == 0 ? getActivity().getColor(R.color.app_main_color) : getActivity().getColor(R.color.color_999999));
    }

    /**
     * 判断是否买了云存储
     *
     * @param isTried 是否已试用
     */
    public void isBuyView(boolean isOpen, boolean isTried) {
        // The player area and the web page with its progress bar are always shown opposite to each
        // other.
        viewUtils.setVisible(R.id.cameraRecord, isOpen);
        viewUtils.setVisible(R.id.cameraRecordWV, !isOpen);
        viewUtils.setVisible(R.id.Browser_PB, !isOpen);

        // When storage is open and something has already played, as after onResume, the paused
        // stream is continued and the mute state reapplied. Otherwise the device zone request
        // starts the first load of the day's lists.
        if (isOpen) {
            if (isPlaying && mRecordPlayer != null) {
                LogAppUtils.info("onVideoContinuePlay  ");
                mRecordPlayer.onVideoContinuePlay();
                mRecordPlayer.setReplayMute(mRecordPlayer.getIsVideoMute(), StreamProtocol.RTMP);
            } else {
                LogAppUtils.info("isBuyView  ");
                getDeviceZone();
            }
        } else {
            // When storage is off, a new web view replaces whatever the container held, so
            // repeated calls do not stack pages. Shared cameras load the share page URL and others
            // the service page URL, both passed through replaceHost.
            CustomWebView webView = new CustomWebView(getActivity());
            webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Casts the host activity to RecordActivity, so this fragment must be hosted by that
            // activity.
            webView.setOnWebViewListener((RecordActivity) getActivity(), this);
            webView.setInfoMsg(isTried);
            if (camera.getIsShare()) {//是否是好友分享列表进入的
                webView.loadUrl(ApiClient.getInstance().replaceHost(ApiClient.getInstance().serviceShareHtmlUrl));
            } else {
                webView.loadUrl(ApiClient.getInstance().replaceHost(ApiClient.getInstance().serviceHtmlUrl));
            }
            webView.setPageType(Integer.parseInt("1"));
            webView.setDeviceId(camera.getCameraId());
            webView.setCamera(camera);
            RelativeLayout cameraRecordWV = (RelativeLayout) viewUtils.getView(R.id.cameraRecordWV);
            cameraRecordWV.removeAllViews();
            cameraRecordWV.addView(webView);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The progress bar starts at 0 when a page starts and is hidden on both success and
        // failure; onProgressChanged fills it against a maximum of 100.
        viewUtils.setVisible(R.id.Browser_PB, true);
        viewUtils.setProgress(R.id.Browser_PB, 0);
    }

    @Override
    public void onPageFinishedSuccess(WebView view, String url) {
        viewUtils.setVisible(R.id.Browser_PB, false);
    }

    @Override
    public void onPageFinishedFail(WebView view, String url) {
        viewUtils.setVisible(R.id.Browser_PB, false);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        viewUtils.setProgress(R.id.Browser_PB, newProgress, 100);
    }

    @Override
    public void defaultDate() {

    }

    /**
     * 重新加载某个设备
     */
    @Override
    public void deviceRetryLink(String deviceId) {
    }

    public void showScreenshotSuccess() {
        DialogHelper.getInstance().showMiddleButtonDialog(getActivity(), null, getResources().getString(R.string.global_screenshot_success_to_album)
            , getResources().getString(R.string.global_confirm), null);
    }

    @Override
    public void callSystemCamera() {

    }

    @Override
    public void callSystemPhoto() {

    }

    @Override
    public void uploadImage(final String filePath, final String cameraId) {

    }

    @Override
    public void Screenshot(String filePath) {

    }

    @Override
    public void cloudTerraceCtrl(int type) {
    }

    // 以下是VideoPlayerListener
    @Override
    public void onLoading() {

    }

    @Override
    public void changeScream(boolean isScream) {
        if (getActivity() == null)
            return;
        // In full screen the 16:9 ratio is dropped and the bottom is constrained to the parent (0
        // is the parent id, -1 unset), so the player fills the height; the activity's navigation
        // bar is hidden to match.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mRecordPlayer.getLayoutParams();
        params.dimensionRatio = isScream ? null : "16:9";
        params.bottomToBottom = isScream ? 0 : -1;
        mRecordPlayer.setLayoutParams(params);
        ((RecordActivity) getActivity()).setNavBarVisible(!isScream);
    }

    @Override
    public void onPlaying() {
        // The mute state is reapplied on each start. If the fragment was paused while the stream
        // was loading, the player is paused as soon as it begins.
        mRecordPlayer.setReplayMute(mRecordPlayer.getIsVideoMute(), StreamProtocol.RTMP);
        if (getActivity() == null)
            return;

        if (isPause) {
            mRecordPlayer.onVideoPause();
        }
    }

    @Override
    public void onPlayComplete() {
    }

    @Override
    public void onPlayButtonClick() {
    }

    @Override
    public void onPauseButtonClick() {
    }

    @Override
    public void onVideoPlayerClick(View v) {
    }

    @Override
    public void videoError(final int errorCode) {
    }

    @Override
    public void videoFpsInfo(final int fps, final int gap) {
    }

    @Override
    public void onAudioStatus(boolean isOpen) {
    }

    @Override
    public void changeDate(String year, String month, String day) {

        // Entry point for both the date buttons and the calendar dialog. The highlight code comes
        // from comparing full date strings, so a calendar pick equal to today still highlights the
        // today button.
        LogAppUtils.logD(TAG, year + "-" + month + "-" + day);
        viewUtils.setText(R.id.record_video_time, "");
        dbCalendarSelDay = new CalendarDate(year + "-" + month + "-" + day);

        final String time = dbCalendarSelDay.getFullDate();
        if (time.equals(dbBeforeYesterday.getFullDate())) {
            selectDate = 3;
        } else if (time.equals(dbYesterday.getFullDate())) {
            selectDate = 2;
        } else if (time.equals(dbToday.getFullDate())) {
            selectDate = 1;
        } else {
            selectDate = 0;
        }
        updateTimeListUi();
        // A previous stream is stopped only after something has played. No new segment starts
        // here; playback waits for a ruler scroll.
        if (!isFirstPlay) {
            mRecordPlayer.onVideoStop();
        }
        // The start and the end of the day are both converted in the device zone.
        long beginTime = DateUtils.dataToTimestampForZone(dbCalendarSelDay.getFullDate() + "00:00:00", zone);
        long endTime = DateUtils.dataToTimestampForZone(dbCalendarSelDay.getFullDate() + "23:59:59", zone);
        // Clearing lastPlayTime keeps the gap from the old stream out of the ruler offset on the
        // next progress event.
        lastPlayTime = 0L;
        showLoading();
        // The two requests run in parallel. Each callback calls videoAlarmManager, which builds
        // ruler data only once both have answered.
        getRecordVideoInfo(beginTime, endTime);
        getAlarmVideoInfo(beginTime, endTime);
    }

    @Override
    public void recordCallBack(int isRecording, String recordTime) {// 录像
        // Only record states 0 and 2 show the record time as a toast.
        if (isRecording == 0 || isRecording == 2) {
            ToastUtils.getInstance().showOneToast(recordTime);
        }
    }

    @Override
    public void clickItem(Map<String, Object> record) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // isPause is set before the player pauses, so an onPlaying that arrives afterwards pauses
        // again.
        isPause = true;
        if (mRecordPlayer != null) {
            mRecordPlayer.onVideoPause();
            DialogHelper.getInstance().dismissDialog();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() == null || camera == null) {
            return;
        }
        // Each resume re-checks the storage state. Through isBuyView this either resumes a stream
        // that was already started or starts the zone and list loading.
        getCameraInfo();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_time_calendar) {// 选择日历
            // The dialog is preselected with the current pick; parts parsed from "00" become 0.
            calendarDialog.show();
            if (dbCalendarSelDay != null) {
                calendarDialog.setSelectedDate(Integer.parseInt(dbCalendarSelDay.getYear()), Integer.parseInt(dbCalendarSelDay.getMonth()), Integer.parseInt(dbCalendarSelDay.getDay()));
            }
        } else if (id == R.id.tv_time_before_yesterday) {
            changeDate(dbBeforeYesterday.getYear(), dbBeforeYesterday.getMonth(), dbBeforeYesterday.getDay());
        } else if (id == R.id.tv_time_yesterday) {
            changeDate(dbYesterday.getYear(), dbYesterday.getMonth(), dbYesterday.getDay());
        } else if (id == R.id.tv_time_today) {
            changeDate(dbToday.getYear(), dbToday.getMonth(), dbToday.getDay());
        }
    }

    @Override
    public boolean onBackPressed() {
        // In full screen the first back press only leaves full screen and is consumed; otherwise
        // BackPressHelper decides.
        if (mRecordPlayer != null && mRecordPlayer.isFullScream()) {
            mRecordPlayer.changeScreen();
            return true;
        }
        return BackPressHelper.handleBackPress(this);
    }

    public void onScrolling(long time) {
    }

    @Override
    public void onScrollStateChanged(int newState) {
    }

    @Override
    public void onScrolled(long time) {
        LogAppUtils.info("onScrolled: " + time);
        // The ruler reports milliseconds. Dividing gives seconds as a long, which boxes to the
        // Long overload of playVideo, not the int overload that takes a segment index.
        playVideo(time / 1000);
    }

    @Override
    public void onDateReceiver(NetEntity entity) {
        super.onDateReceiver(entity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mRecordPlayer != null) {
            mRecordPlayer.onVideoStop();
            mRecordPlayer = null;
            isPlaying = false;
        }
        EventManager.getInstance().removeListener(onEventListener);
    }

    /**
     * 播放事件
     */
    private final EventDispatcher.EventListener onEventListener =
        event -> {
            // Events can arrive after the screen closes or after onDestroy nulls the player, and
            // those cases are ignored.
            if (getActivity() == null || getActivity().isFinishing() || mRecordPlayer == null) {
                return;
            }
            LogAppUtils.logI(TAG, "getMessageCode   " + event.getErrorCode());
            switch (event.getErrorCode()) {
                // Code 13 ends a segment. The ++ runs before the call, so playback moves to the
                // next index. With three segments at index 2, the index becomes 3 and
                // playVideo(int) returns without playing, since 3 is past the last index. The next
                // code 13 then resets the index to 0 and returns.
                case 13://播放完成
                    mRecordPlayer.showDefaultImage();
                    if (currentPosition >= cloudVideoTimes.size()) {
                        currentPosition = 0;
                        return;
                    }
                    playVideo(++currentPosition);
                    break;
                case EventCodes.EVENT_PLAYBACK_STATE:// 收到播放进度事件
                    final PlaybackProgress progress =
                        (PlaybackProgress) event.getExtra();
                    // Only RTMP progress counts. Times are cut to seconds: reports of 5000 and
                    // then 8000 first seed lastPlayTime with 5, then add 3 to timeScrollDistance.
                    // A time of zero is ignored.
                    if (StreamProtocol.RTMP != progress.getAgreementType())
                        return;

                    LogAppUtils.logI(TAG, "播放文件时间戳=" + progress.getPlayTime());

                    long date = progress.getPlayTime() / 1000;
                    if (date == 0) {
                        return;
                    }
                    if (lastPlayTime == 0) {//第一次不累计
                        lastPlayTime = date;
                        return;
                    }
                    timeScrollDistance += date - lastPlayTime;
                    lastPlayTime = date;
                default:
                    break;
            }
        };

    /**
     * 获取云存储开关状态
     */
    private void getCameraInfo() {
        showLoading();
        ApiClient.getInstance()
            .getDeviceAlert(
                TAG,
                camera.getCameraId(),
                entity -> {
                    ApiClient.getInstance().notifyResult(entity,
                        result -> {
                            // Loading is hidden on any result; the view switch happens only on
                            // success and while the activity is alive.
                            hideLoading();
                            if (result == Cfg.OperationResultType.SUCCESS) {
                                if (getActivity() == null || getActivity().isFinishing()) {
                                    LogAppUtils.info(" getActivity() == null ");
                                    return;
                                }

                                int isBuyCloud = ResultUtils.getIntFromResult(entity.getResultMap(), "video");
                                int hasAlarm = ResultUtils.getIntFromResult(entity.getResultMap(), "alarm");
                                // Storage counts as open if either recordings or alarms are
                                // enabled; "tried" equal to 1 is passed on to the web page.
                                isCloudStorageOpen = isBuyCloud != 0 || hasAlarm != 0;
                                isCloudStorageTried = ResultUtils.getIntFromResult(entity.getResultMap(), "tried") == 1;
                                isBuyView(isCloudStorageOpen, isCloudStorageTried);
                            }
                        });
                });
    }

    private void getDeviceZone() {
        ApiClient.getInstance()
            .getDeviceTimezone(
                TAG,
                camera.isNewPactVersion(),
                camera.getCameraId(),
                entity -> {
                    ApiClient.getInstance().notifyResult(entity,
                        result -> {
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            // Only entries whose "selected" is "1" change anything. If none is
                            // selected, no list request is made; each selected entry resets the
                            // pick to today and reloads today's lists in its zone.
                            for (Map<String, Object> map : (List<Map<String, Object>>) ResultUtils.getListFromResult(entity.getResultMap(), "data")) {
                                if ("1".equals(ResultUtils.getStringFromResult(map, "selected"))) {
                                    zone = ResultUtils.getStringFromResult(map, "time_zone");
                                    LogAppUtils.info("zone : " + zone);

                                    dbBeforeYesterday = new CalendarDate(getCalendarBeforeToday(2, zone));
                                    dbYesterday = new CalendarDate(getCalendarBeforeToday(1, zone));
                                    dbToday = new CalendarDate(getCalendarBeforeToday(0, zone));
                                    dbCalendarSelDay = new CalendarDate(getCalendarBeforeToday(0, zone));

                                    tvBeforeYesterday.setText(dbBeforeYesterday.getMonthDay());
                                    tvYesterday.setText(dbYesterday.getMonthDay());
                                    // The day bounds are the selected day's 00:00:00 and 23:59:59,
                                    // converted in the device zone.
                                    long beginTime = DateUtils.dataToTimestampForZone(dbCalendarSelDay.getFullDate() + "00:00:00", zone);
                                    long endTime = DateUtils.dataToTimestampForZone(dbCalendarSelDay.getFullDate() + "23:59:59", zone);
                                    lastPlayTime = 0L;
                                    showLoading();
                                    getRecordVideoInfo(beginTime, endTime);
                                    getAlarmVideoInfo(beginTime, endTime);
                                }
                            }
                        });
                });
    }

    private void getRecordVideoInfo(long beginTime, long endTime) {
        // The request is marked pending before sending, so videoAlarmManager cannot act on an
        // older result. Only the start time is sent for this list.
        cloudVideoGet = -1;
        ApiClient.getInstance()
            .getCloudVideoList(
                TAG,
                camera.getCameraId(),
                String.valueOf(beginTime),
                entity -> {
                    ApiClient.getInstance().notifyResult(entity,
                        result -> {
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            hideLoading();
                            if (result == Cfg.OperationResultType.SUCCESS) {
                                // On failure the previous play URL and list stay in place, but the
                                // flag 0 leads videoAlarmManager to the no-video view.
                                basePlayUrl = ResultUtils.getStringFromResult(entity.getResultMap(), "play_url");
                                cloudVideoTimes = ResultUtils.getListFromResult(entity.getResultMap(), "times");
                            }
                            cloudVideoGet = result == Cfg.OperationResultType.SUCCESS ? 1 : 0;
                            videoAlarmManager(beginTime, endTime);
                        });
                });
    }

    private void getAlarmVideoInfo(long beginTime, long endTime) {
        // Marked pending before sending; this request passes both day bounds.
        alarmVideoGet = -1;
        ApiClient.getInstance()
            .getAlarmVideoList(
                TAG,
                camera.getCameraId(),
                null,
                String.valueOf(beginTime),
                String.valueOf(endTime),
                entity -> {
                    ApiClient.getInstance().notifyResult(entity,
                        result -> {
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            DialogHelper.getInstance().dismissDialog();
                            if (result == Cfg.OperationResultType.SUCCESS) {
                                alarmVideoTimes = ResultUtils.getListFromResult(entity.getResultMap(), "data");
                            }
                            LogAppUtils.info("getAlarmVideoInfo");
                            alarmVideoGet = result == Cfg.OperationResultType.SUCCESS ? 1 : 0;
                            videoAlarmManager(beginTime, endTime);
                        });
                });
    }

    /**
     * Called from each list callback. If recordings failed (0) and alarms are done, it shows the
     * no-video view. If recordings succeeded and alarms are still pending (-1), it returns before
     * building data. If both are done but the recording list is empty, it shows the no-video view.
     * Ruler data is built only when both requests are done and recordings are non-empty; an empty
     * alarm list clears the secondary list.
     */
    private synchronized void videoAlarmManager(long beginTime, long endTime) {

        if (cloudVideoGet != -1 && alarmVideoGet != -1)
            hideLoading();

        if (cloudVideoGet == 0 && alarmVideoGet != -1) {
            toast(getString(R.string.device_hint_no_playback));
            showNoVideoUi();
            return;
        }
        if (cloudVideoGet == 1 && alarmVideoGet != -1)
            viewUtils.setVisible(R.id.rl_no_video, false);

        if (cloudVideoGet == -1 || alarmVideoGet == -1)
            return;

        if (cloudVideoTimes.size() == 0) {
            toast(getString(R.string.device_hint_no_playback));
            showNoVideoUi();
            return;
        }

        calculateCloudVideo(beginTime, endTime);
        if (alarmVideoTimes.size() != 0) {
            calculateAlarmVideo();
        } else {
            secondaryTimeRulerTimes.clear();
        }
        drawTimeRuler();
    }

    private void showNoVideoUi() {
        viewUtils.setVisible(R.id.rl_no_video, true);
        viewUtils.setText(R.id.record_video_time, "");
    }

    private void drawTimeRuler() {
        // The merged alarm spans go to the ruler only when there are recording segments; the
        // current offset is logged as HH:mm:ss.
        if (timeRulerTimes.size() > 0) {
            timeRuler.setDataList(secondaryTimeRulerTimes);
            LogAppUtils.info(" drawOnlyCloudVideo ", "scrollTime: " + TimeRuleView.formatTimeHHmmss(timeScrollDistance));
            if (getActivity() == null) {
                return;
            }
            getUserVisibleHint();
        }
    }

    private void calculateAlarmVideo() {
        secondaryTimeRulerTimes.clear();
        // PlaybackTimeUtils merges the alarm spans against the recording segments. Each result
        // with both times present is converted from seconds to milliseconds, with "type" parsed as
        // an integer code for the ruler.
        List<Map<String, Object>> list = PlaybackTimeUtils.mergeAlarmTimes(cloudVideoTimes, alarmVideoTimes);

        LogAppUtils.info("list2" + list);

        for (int i = 0; i < list.size(); i++) {
            String beginTime = ResultUtils.getStringFromResult(list.get(i), "start_time");
            String endTime = ResultUtils.getStringFromResult(list.get(i), "end_time");
            String type = ResultUtils.getStringFromResult(list.get(i), "type");
            if (!TextUtils.isEmpty(beginTime) && !TextUtils.isEmpty(endTime)) {
                long begin = Long.parseLong(beginTime);
                long end = Long.parseLong(endTime);
                int videoType = Integer.parseInt(type);
                secondaryTimeRulerTimes.add(new CardModel("", "", begin * 1000, end * 1000, videoType));
            }
        }
    }

    private void calculateCloudVideo(long startTime, long endTime) {
        // Each segment is clamped to the day bounds, and the clamped values are written back into
        // its map, so later playVideo calls see them. Example: a segment starting 100 seconds
        // before beginTime is moved to start at beginTime. The 12-second test compares the day
        // bounds passed in.
        timeRulerTimes.clear();
        for (HashMap<String, Object> item : cloudVideoTimes) {
            String beginTime = ResultUtils.getStringFromResult(item, "start_time");
            String endTime2 = ResultUtils.getStringFromResult(item, "end_time");
            if (!TextUtils.isEmpty(beginTime) && !TextUtils.isEmpty(endTime2)) {
                long begin = Long.parseLong(beginTime);
                long end = Long.parseLong(endTime2);
                if (startTime > begin) {
                    begin = startTime;
                    item.put("start_time", startTime);
                }
                if (endTime < end) {
                    end = endTime;
                    item.put("end_time", endTime);
                }
                if (endTime - startTime < 12)
                    continue;
                CardModel cardModel = new CardModel("", "", begin * 1000, end * 1000, 0);
                timeRulerTimes.add(cardModel);
            }
        }
    }

    // 二分查找时间所在的片段位置
    private int getTargetPosition(int firstTempTime, int beginPosition, int endPosition) {
        // Recursive binary search over timeRulerTimes by start time; it halves the range until
        // middle equals one end and returns that index. Example: range 0 to 4 gives middle 2; if
        // that start is later than the time, the range becomes 0 to 2 with middle 1; if that start
        // is not later, the range becomes 1 to 2, where middle equals the start and 1 is returned.
        int middle = (endPosition - beginPosition) / 2 + beginPosition;
        if (middle != beginPosition && middle != endPosition) {
            if (timeRulerTimes.get(middle).getStartTime() > firstTempTime) {
                return getTargetPosition(firstTempTime, beginPosition, middle);
            }
            return getTargetPosition(firstTempTime, middle, endPosition);
        }
        return middle;
    }

    private void playVideo(Long time) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        LogAppUtils.info("zone : " + zone);
        LogAppUtils.info("time : " + time);

        // The current stream is stopped only after the first play has happened.
        if (!isFirstPlay && mRecordPlayer != null) {
            mRecordPlayer.onVideoStop();
        }
        lastPlayTime = 0;
        LogAppUtils.info("cloudVideoTimes : " + cloudVideoTimes.size());
        if (camera == null || StringUtils.isEmpty(basePlayUrl))
            return;
        if (cloudVideoTimes == null || cloudVideoTimes.isEmpty()) {
            return;
        }

        viewUtils.setVisible(R.id.rl_no_video, false);
        for (int i = 0; i < cloudVideoTimes.size(); i++) {
            Map<String, Object> item = cloudVideoTimes.get(i);
            long startTime = Long.parseLong(ResultUtils.getStringFromResult(item, "start_time"));
            long endTime = Long.parseLong(ResultUtils.getStringFromResult(item, "end_time"));
            LogAppUtils.info("startTime : " + startTime + " endTime: " + endTime);
            // Picks the first segment whose bounds, inclusive, contain the time, then plays from
            // that time to the segment end; its index is kept so completion continues with the
            // next one. For multi-part video, a seek 5 seconds before the end is moved back to 12
            // seconds before it, and the ruler offset follows.
            if (time >= startTime && time <= endTime) {
                currentPosition = i;
                if (isTsVideo && endTime - time < 12) {
                    time = endTime - 12;
                    timeScrollDistance = DateUtils.getSeconds(time * 1000, zone);
                }
                playUrl(basePlayUrl + "&start_time=" + time + "&end_time=" + endTime);
                return;
            }
        }
        // Reached only when no segment contains the time.
        toast(getString(R.string.device_hint_no_playback));
        showNoVideoUi();
    }

    private void playVideo(int position) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Out-of-range indexes, including one past the last segment after completion, return
        // before anything is stopped.
        if (cloudVideoTimes == null || cloudVideoTimes.size() <= 0 || position > cloudVideoTimes.size() - 1) {
            return;
        }
        if (!isFirstPlay && mRecordPlayer != null) {
            mRecordPlayer.onVideoStop();
        }
        lastPlayTime = 0L;
        Map<String, Object> item = cloudVideoTimes.get(position);
        long startTime = Long.parseLong(ResultUtils.getStringFromResult(item, "start_time"));
        long endTime = Long.parseLong(ResultUtils.getStringFromResult(item, "end_time"));
        playUrl(basePlayUrl + "&start_time=" + startTime + "&end_time=" + endTime);
        // Plays the whole segment and moves the ruler offset to its start, converted through
        // DateUtils.getSeconds in the device zone.
        timeScrollDistance = DateUtils.getSeconds(startTime * 1000, zone);
    }

    private void playUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        LogAppUtils.logD(TAG, "playUrl: " + url);
        // These flags are set before starting, so later plays stop this stream first, isBuyView
        // resumes rather than reloads, and an earlier pause no longer applies.
        isFirstPlay = false;
        isPlaying = true;
        isPause = false;
        mPlayVideo.setPlayType(PlayType.REPLAY_TYPE);
        mPlayVideo.setUrl(url);
        mPlayVideo.setCameraId(camera.getCameraId());
        mPlayVideo.setVideoID(0);

        mRecordPlayer.playRTMPCloud(mPlayVideo, camera.getDeviceType(), false);
        mRecordPlayer.setReplayMute(mRecordPlayer.getIsVideoMute(), StreamProtocol.RTMP);
    }

    private String getCalendarBeforeToday(int days, String zone) {
        final long currentTimeMillis = System.currentTimeMillis();
        // Subtracts whole days in milliseconds, cast to long before multiplying, and formats as
        // yyyy-MM-dd in the given zone, so the day follows the device's zone rather than the
        // phone's. Example: days 2 subtracts 172,800,000 ms.
        final long delayTime = currentTimeMillis - (long) days * 24 * 60 * 60 * 1000;

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone(zone));

        Date d = new Date(delayTime);

        LogAppUtils.info("getCalendarBeforeToday: " + simpleDateFormat.format(d));
        return simpleDateFormat.format(d);
    }

    /**
     * 更新读取进度
     */
    @Override
    public void updateProgress(PlaybackProgress progress) {
        // Progress is only logged here; ruler progress comes from the EVENT_PLAYBACK_STATE events
        // in onEventListener.
        LogAppUtils.logD(
            TAG, "progress： " + progress.getPlayTime() + "  duration: " + progress.getDuration());
    }

    @Override
    public void saveScreenshot() {
        showScreenshotSuccess();
    }
}
