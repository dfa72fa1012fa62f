/*
 * Plays back the recordings stored on a camera's TF card for a chosen day and draws them as
 * segments on a time ruler. onCreate registers an event listener. initData reads a stored device
 * password on a worker thread, hands it to a main-thread Handler, and then requests card info. The
 * card-info event picks the layout and, for a usable card, starts a query for the days that have
 * recordings and a paged query for the day's files, which fills mRemoteFiles and videoTimes page
 * by page until an empty page arrives. The first file then plays, progress events move the ruler,
 * and end-of-file events advance playIndex. Ruler drags or network changes stop the player and
 * relink, and success() then replays from the ruler's time, with the flags isTempPause, isAppStop,
 * isNext and NetWorkStateReceiver.networkChanged steering these paths.
 */
package com.bravavik.common.ui.fragment;

import listener.VideoPlayerListener;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.norbenia.projectframe.base.ProjectContext;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.DateUtils;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.StringMatchUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.broadcast.NetWorkStateReceiver;
import com.bravavik.common.ctrl.MediaLinkManager;
import com.bravavik.common.db.DevicePwdDao;
import com.bravavik.common.dialog.CalendarDialog;
import com.bravavik.common.dialog.IosEditDialog;
import com.bravavik.common.service.SharedWorkerThread;
import com.bravavik.common.ui.activity.NewTFInfoActivity;
import com.bravavik.common.ui.activity.RecordActivity;
import com.bravavik.common.utils.BackPressHelper;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.utils.NetworkUtils;
import com.bravavik.common.widget.TimeRuleView;
import com.bravavik.common.widget.avlib.player.VideoPlayer;
import com.galsania.avlib.basemedia.MediaControl;
import com.galsania.avlib.bean.ConnectTask;
import com.galsania.avlib.bean.PlaybackProgress;
import com.galsania.avlib.bean.RecordFile;
import com.galsania.avlib.bean.StreamProtocol;
import com.galsania.avlib.bean.TfCardInfo;
import com.galsania.avlib.event.EventDispatcher;
import com.galsania.avlib.event.EventManager;
import com.galsania.avlib.utils.AvLogger;

import app.callbacks.OnBackPressedListener;
import app.view.ResponseCallback;
import video.model.DeviceVideo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Description : 设备TF录像
 */
public class TFRecordFragment extends BaseFragment implements CalendarDialog.DateChangeListener,
        TimeRuleView.OnTimeChangedListener, View.OnClickListener, VideoPlayerListener, ResponseCallback<ConnectTask>,OnBackPressedListener  {
    /**
     * The tag is taken from RecordActivity, the activity that changeScream casts the host to, so
     * this fragment's log lines appear under that activity's name.
     */
    private static final String TAG = RecordActivity.class.getSimpleName();
    /**
     * Message code shared by the worker task in initData and mHandler's handleMessage; the two
     * values must match or the password result is ignored.
     */
    private final int DEVICE_PWD_DATA_MSG_WHAT = 1;
    private TfCardInfo tfInfo;
    private VideoPlayer videoPlayer;
    /**
     * Every file from every page of the selected day's query, kept in arrival order; playIndex
     * indexes into it, and it is cleared only when a page-1 query starts.
     */
    private final List<RecordFile> mRemoteFiles = new ArrayList<>();
    /**
     * Dates that have recordings, as yyyy-MM-dd strings; entries are appended from the day-list
     * event and handed to the calendar dialog when it opens.
     */
    private final List<String> mRecordCalendars = new ArrayList<>();
    /**
     * Ruler segments in seconds of the day; built alongside mRemoteFiles and cleared at the same
     * point.
     */
    private final List<TimeRuleView.TimePart> videoTimes = new ArrayList<>();
    private CameraDevice2 mCamera;
    /**
     * The three shortcut days are computed once in onCreate; dbCalendarSelDay is the day that
     * every file query and playback lookup uses.
     */
    private CalendarDate dbToday;
    private CalendarDate dbYesterday;
    private CalendarDate dbBeforeYesterday;
    private CalendarDate dbCalendarSelDay;
    private DevicePwdDao dbDevicePwd;
    /**
     * Index into mRemoteFiles of the file that is playing or about to play; playVideo sets it
     * during its scan and the end-of-file event pre-increments it.
     */
    private int playIndex;
    private TextView tvToday;
    private TextView tvYesterday;
    private TextView tvBeforeYesterday;
    private TextView tvCalendar;
    private TimeRuleView mTimeRuleView;
    private CalendarDialog calendarDialog;
    /**
     * Set when playVideo starts a file, so the first progress event that follows is dropped
     * instead of moving the ruler with a position left over from the previous stream.
     */
    private boolean isNext;
    private Handler mHandler;
    /**
     * Duration of the current file as reported by the duration event; compared directly with
     * progress, so both are in milliseconds.
     */
    private long fileTime;
    /**
     * Offset into the current file in milliseconds at which playback should start, computed by
     * playVideo and applied again once the duration is known.
     */
    private long progress;
    public boolean isTFResume = false;
    /**
     * True once playVideo has started a file and false after a video error; onResume only resumes
     * the player when it is set.
     */
    private boolean videoPlaying;
    /**
     * True from onPause until onResume; while set, link callbacks, delayed relinks and network
     * messages do nothing, and a stream that starts playing is paused again.
     */
    private boolean isTempPause;
    /**
     * Marks that the link was rebuilt after an update message or a retry, so success() restarts
     * from the ruler's time instead of continuing the old stream.
     */
    private boolean isAppStop;
    private IosEditDialog pwdEditDialog;
    /**
     * Begins as a fixed default, then is replaced by the stored or user-entered password; it is
     * sent with every card and file request and saved back to the database when card info arrives.
     */
    private  String devicePwd="123456";
    /**
     * Seconds of the day at which the current file starts; playback seconds are added to it to
     * place the ruler.
     */
    private int fileStartTime;
    /**
     * Last successful connection task for this camera; playVideo passes its timeout to
     * DeviceVideo.
     */
    private ConnectTask linkInfo;
    /**
     * Gates the toast on a failed file query; onPause clears it.
     */
    private boolean isCurrentShow = false;
    /**
     * Set by a finished ruler drag; in setLink it keeps networkChanged true and skips the loading
     * overlay.
     */
    private boolean isSeek=false;
    /**
     * page is the next page of the file query, and 1 restarts the query. selectDate selects the
     * highlighted shortcut: 3 for the day before yesterday, 2 for yesterday, 1 for today and 0 for
     * a calendar-picked day.
     */
    private int page=1,selectDate=1;
    private Activity mActivity;
    private DeviceVideo deviceVideo;

    /**
     * 获取系统当前日期的前n天的日期
     * @param day 早于当前日期的天数
     * @return 当前日期前n天的日期
     */
    private String getCalendarBeforeToday(int day) {
        // Subtracts whole 24-hour days in milliseconds. The day count is cast to long before
        // multiplying so the product can't overflow int; for example, day=2 gives 172,800,000 ms
        // earlier. The result is formatted in the default time zone.
        long time = System.currentTimeMillis()-((long)day)*24*60*60*1000;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(new Date(time));
    }

    /**
     * Dispatches device events by code, and each branch is skipped once the activity is gone or
     * finishing. Results of the card, day-list and file queries all arrive here rather than as
     * return values.
     */
    private final EventDispatcher.EventListener onEventListener = response -> {
        if (mActivity != null && !mActivity.isFinishing()) {
            LogAppUtils.logD(TAG,"getMessageCode   "+response.getErrorCode());
            switch (response.getErrorCode()) {
                case 330 ://时间更新
                    // Swallow the one progress event that follows a new playVideo call; see
                    // isNext.
                    if (videoPlayer == null) { return;}
                    if (isNext) {
                        isNext = false;
                        return;
                    }
                    PlaybackProgress playback = (PlaybackProgress) response.getExtra();
                    // Only progress for P2P streams is applied.
                    if (StreamProtocol.P2P != playback.getAgreementType()) {
                        return;
                    }
                    // Milliseconds are truncated to whole seconds before being shown, so 65,432 ms
                    // becomes 65 s, the seek bar gets 65,000 and the label shows 65 s.
                    long videoSec = playback.getPlayTime() / 1000L;
                    // The seek bar is left alone while the user is dragging it, but the ruler
                    // still moves.
                    if (videoPlayer!=null && !videoPlayer.getIsSeekBarTracking()){
                        videoPlayer.setTfProgress((int) videoSec*1000);
                        videoPlayer.setTextViewTxt(R.id.VideoPlayer_TFCtrlBar_PlayTime,DateUtils.getTime((int)videoSec));
                    }
                    // Ruler position is the file's start plus the seconds played; a file starting
                    // at 36,000 s (10:00:00) that has played 65 s puts the ruler at 36,065 s
                    // (10:01:05).
                    mTimeRuleView.TFScrollView((int) (fileStartTime+videoSec));
                    viewUtils.setText(R.id.record_video_time,TimeRuleView.formatTimeHHmm(mTimeRuleView.getCurrentTime()));
                    break;
                case 12290 ://播放的总时长
                    if (videoPlayer == null) { return;}
                    isNext = false;
                    viewUtils.setVisible(R.id.rl_no_video,false);
                    LogAppUtils.logD(TAG, "播放文件时长：" + response.getExtra()+"---时间戳偏移量progress："+progress);
                    // The event extra is cast to a boxed Long here, then narrowed to int for the
                    // seek bar maximum.
                    fileTime = (long)response.getExtra();
                    videoPlayer.setTfProgress(0);
                    videoPlayer.setTfProgressMax((int) fileTime);
                    // Seek to the offset chosen by playVideo only when it falls inside the file;
                    // for example, progress 120,000 in a 300,000 ms file seeks to 2:00, and an
                    // offset past the end is left unapplied.
                    if (progress < fileTime) {
                        videoPlayer.changePlayPosition((int) progress);
                    }
                    break;
                case 12293 ://文件播放完成
                    LogAppUtils.logD(TAG, "E_EVENT_CODE_MSG_REMOTE_FILE_CTRL_PLAY_EOF --  file play finish  playIndex: "+playIndex);
                    // Pre-increment moves the field to the next file; nextPlay returns without
                    // playing when this runs past the last file.
                    nextPlay(++playIndex);
                    break;
                case 12309 ://TF回看录像（是否有计划安防数据）
                    List<String> times = (List<String>)response.getExtra();
                    LogAppUtils.logD(TAG,"times size "+times.size());
                    // Each reported time is reduced to yyyy-MM-dd so it matches the format that
                    // the calendar dialog is given.
                    for (String time : times) {
                        String curDate = DateUtils.formatTime(time, "yyyy-MM-dd");
                        mRecordCalendars.add(curDate);
                    }
                    break;
                case 12308 ://tf回看监控时间段
                    List<RecordFile> remoteFiles = (List<RecordFile>)response.getExtra();
                    // An empty page ends the paging. On page 1 it means the day has no recordings;
                    // on a later page every page has been loaded, so the first file of the day is
                    // played and the ruler is set to its start.
                    if (remoteFiles == null || remoteFiles.size() == 0) {
                        DialogHelper.getInstance().dismissDialog();
                        LogAppUtils.logD(TAG,"dismissDialog");
                        if(page==1){
                            ToastUtils.getInstance().showOneToast(getString(R.string.device_tf_no_file));
                            showNoVideoUi();
                        }else if (mRemoteFiles.size() > 0) {
                            LogAppUtils.logD(TAG,"开始播放");
                            videoPlayer.onVideoStop();
                            // Passing the first file's start time makes playVideo's scan select
                            // that file and an offset of zero.
                            playVideo(DateUtils.timestampToTime(mRemoteFiles.get(0).getStartTime()));
                            fileStartTime = DateUtils.getSeconds(mRemoteFiles.get(0).getStartTime()*1000L);
                            mTimeRuleView.setCurrentTime(fileStartTime);
                            viewUtils.setText(R.id.record_video_time,TimeRuleView.formatTimeHHmm(mTimeRuleView.getCurrentTime()));
                        }
                    } else {
                        viewUtils.setVisible(R.id.rl_no_video,false);
                        mRemoteFiles.addAll(remoteFiles);
                        LogAppUtils.logD(TAG,"回调返回条数"+remoteFiles.size());
                        LogAppUtils.logD(TAG,"总条数"+mRemoteFiles.size());
                        // End of the selected day (23:59:59) as a timestamp on the same scale as
                        // RecordFile times. Files that start after it are skipped, and files that
                        // end after it are clipped, so a file running from 23:50:00 into the next
                        // day becomes the segment 85,800 to 86,399 seconds.
                        long endLong = DateUtils.dataToTimestamp(DateUtils.getDate(dbCalendarSelDay.getYear(), dbCalendarSelDay.getMonth(), dbCalendarSelDay.getDay()) + "23:59:59");
                        for (RecordFile file : remoteFiles) {
                            if (file.getStartTime() < endLong) {
                                TimeRuleView.TimePart timePart = new TimeRuleView.TimePart();
                                timePart.startSeconds = DateUtils.getSeconds(file.getStartTime()*1000L);
                                if (file.getEndTime()>endLong){
                                    timePart.endSeconds = DateUtils.getSeconds(endLong*1000L);
                                } else {
                                    timePart.endSeconds = DateUtils.getSeconds(file.getEndTime()*1000L);
                                }
                                timePart.isSelected = false;
                                LogAppUtils.logD(TAG, "FileName: " + file.getFileName());
                                LogAppUtils.logD(TAG, "时间戳： StartTime=" + file.getStartTime() + ";EndTime=" + file.getEndTime());
                                LogAppUtils.logD(TAG, "时间尺(时分秒)： StartTime=" + TimeRuleView.formatTimeHHmmss(timePart.startSeconds) + ";EndTime=" + TimeRuleView.formatTimeHHmmss(timePart.endSeconds));
                                LogAppUtils.logD(TAG, "时间尺(转换为秒)： StartTime=" + file.getStartTime() + ";EndTime=" + file.getEndTime());
                                videoTimes.add(timePart);
                            }
                        }
                        // The whole accumulated list is handed to the ruler again after each page.
                        mTimeRuleView.setTimePartList(videoTimes);
                        // Ask for the next page; this repeats until a page comes back empty.
                        page=page+1;
                        searchFileList(page);
                    }

                    break;
                case 12289 ://查询录像文件失败
                    // A failed query clears the ruler and shows the empty state, and the toast
                    // appears only while isCurrentShow is set.
                    DialogHelper.getInstance().dismissDialog();
                    mTimeRuleView.clearTimePartList();
                    if (isCurrentShow) {
                        ToastUtils.getInstance().showOneToast(getString(R.string.device_tf_query_file_fail));
                    }
                    showNoVideoUi();
                    break;
                case 12306 :
                    // Reopens the password dialog with its error warning shown.
                    showPwdDialog(true);
                    break;
                // Label order doesn't matter in a switch: code 770 still reaches its own case
                // below, and default only catches codes that have no case.
                default:
                    break;
                case 770: //TF卡信息

                    hideLoading();
                    LogAppUtils.logD(TAG,"TF_INFO: EventTypeCode.TF_INFO");
                    // The password that the card query used is written to the local database on
                    // the worker thread. An existing row is updated in a column chosen by the
                    // share flag; otherwise a new row is inserted, storing the station id only for
                    // type RA2.
                    SharedWorkerThread.postTask(new Runnable() {
                        @Override
                        public void run() {
                            boolean isExist = dbDevicePwd.existsDevice(mCamera.getCameraId());
                            if (isExist) {
                                dbDevicePwd.updateDevicePwd(mCamera.getCameraId(), devicePwd,
                                        mCamera.getIsShare() ? dbDevicePwd.isFirstColumn : dbDevicePwd.isChangePwdColumn, "0");
                            } else {
                                dbDevicePwd.saveDevicePwd("RA2".equals(mCamera.getTypeId()) ? mCamera.getStationId() : "", mCamera.getCameraId(), devicePwd, 0);
                            }
                        }
                    });

                    // Only the first card entry is examined; a missing activity or a null or empty
                    // list leaves the layout unchanged.
                    List<TfCardInfo> list= (List<TfCardInfo>)response.getExtra();
                    if(mActivity==null){
                        break;
                    }
                    if(list==null){
                        break;
                    }
                    if(list.isEmpty()){
                        break;
                    }
                    tfInfo= list.get(0);
                    // Status "0" or no entry shows the no-card layout and status "2" shows the
                    // format prompt. Any other status shows the player and ruler, resets paging,
                    // and sends the day-list query and the first file-page query.
                    if(tfInfo==null || "0".equals(tfInfo.getTfStatus())){//未插入
                        setViewData(false,false);
                        break;
                    }
                    if("2".equals(tfInfo.getTfStatus())){//格式化
                        setViewData(true,true);
                        break;
                    }
                    setViewData(true,false);
                    page=1;
                    searchFiles();
                    searchFileList(page);
                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is cached here; the event listener, dialogs and UI-thread posts read this
        // field rather than calling getActivity each time.
        mActivity = getActivity();
        // The shortcut days are fixed when the fragment is created and are not recomputed if it
        // stays open past midnight; the selected day starts as today.
        dbBeforeYesterday = new CalendarDate(getCalendarBeforeToday(2));
        dbYesterday = new CalendarDate(getCalendarBeforeToday(1));
        dbToday = new CalendarDate(getCalendarBeforeToday(0));
        dbCalendarSelDay = new CalendarDate(getCalendarBeforeToday(0));
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The camera comes from the "intent_bean" argument and is dereferenced right after, so
            // the argument is required; "tf" supplies initial card info.
            mCamera = (CameraDevice2) bundle.getSerializable("intent_bean");
            tfInfo =(TfCardInfo)bundle.getSerializable("tf");
        }

        if (!TextUtils.isEmpty(mCamera.getCameraImg()) && videoPlayer != null) {
            videoPlayer.setBgImage(mCamera.getCameraImg());
        }
        // The worker thread is started before any postTask call and the listener is registered;
        // onDestroy and onBackPressed stop and remove them.
        SharedWorkerThread.ensureStarted();
        EventManager.getInstance().addListener(onEventListener);
        dbDevicePwd = new DevicePwdDao(BaseContext.instance);
    }

    @Override
    public void onDateReceiver(NetEntity libEntity) {
        // Handles app-wide notifications by task id. The update and background messages are
        // handled even while paused; the network messages below are not.
        super.onDateReceiver(libEntity);
        if ("UPDATA_DEVICE_LINK2".equals(libEntity.getTaskId())) {
            // A link update is ignored while playing. Otherwise isAppStop makes success() replay
            // from the ruler's time, and the relink runs 300 ms later through mHandler, which
            // initData must already have created.
            if (videoPlayer.getIsPlaying()){
                return;
            }
            AvLogger.info("TF UPDATA_DEVICE_LINK2");
            isAppStop = true;
            videoPlayer.onLoading();
            mHandler.postDelayed(() -> MediaLinkManager.getInstance().startLinkWithUpdate(mCamera.getCameraId(), false, this), 300);
        } else if ("APP_IS_BACKGROUND".equals(libEntity.getTaskId())) {
            videoPlayer.onVideoStop();
        }
        // While paused, network state changes are ignored; onResume and later link callbacks take
        // over.
        if (isTempPause) {
            return;
        }
        // When the network comes back, setLink(true) relinks after a delay. When it is lost, any
        // recording is stopped first and the player is paused.
        if ("NetWorkStateSucc".equals(libEntity.getTaskId())) {
            setLink(true);
        } else if ("NetWorkStateFail".equals(libEntity.getTaskId())) {
            if (videoPlayer != null) {
                if (videoPlayer.getIsRecording()) {
                    videoPlayer.stopRecord();
                }
                videoPlayer.onVideoPause();
            }
        }

    }


    @Override
    public void onStartChange() {
    }

    @Override
    public void uploadImage(String objectKey, String url) {
    }

    @Override
    public void deviceRetryLink(String deviceId) {
    }

    @Override
    public void changeScream(boolean isScream) {
        if (mActivity != null) {
            // Full screen drops the 16:9 ratio and pins the bottom to the parent so the player
            // fills the layout. Normal mode restores the ratio, and -1 removes the bottom
            // constraint.
            final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) videoPlayer.getLayoutParams();
            layoutParams.dimensionRatio = isScream ? null : "16:9";
            layoutParams.bottomToBottom = isScream ? ConstraintLayout.LayoutParams.PARENT_ID : -1;
            videoPlayer.setLayoutParams(layoutParams);
            ((RecordActivity) mActivity).setNavBarVisible(!isScream);
            viewUtils.setVisible(R.id.iv_screen, !isScream);
        }
    }

    @Override
    public void videoFpsInfo(int fps, int valueBps) {
    }

    @Override
    public void saveScreenshot() {
        DialogHelper.getInstance().showMiddleButtonDialog(mActivity, null, getResources().getString(R.string.global_screenshot_success_to_album),
                getResources().getString(R.string.global_confirm), null);
    }

    @Override
    public void recordCallBack(int recordStatus, String path) {

    }

    /**
     * If a stream starts while the fragment is paused, it is paused again at once so it doesn't
     * play in the background.
     */
    @Override
    public void onPlaying() {
        viewUtils.setImageResource(R.id.iv_screen, R.drawable.video_icon_shot_h);
        if (mActivity == null) { return;}
        if (isTempPause && videoPlayer != null) {
            videoPlayer.onVideoPause();
        }
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onPlayButtonClick() {

    }

    @Override
    public void onPauseButtonClick() {

    }

    @Override
    public void onPlayComplete() {

    }

    @Override
    public void onVideoPlayerClick(View view) {
        // Only the error layout's retry button is handled; other clicks are ignored.
        int i = view.getId();
        if (i == R.id.VideoPlayer_Error_Retry) {
            retryLink();
        }

    }

    @Override
    public void onAudioStatus(boolean isCurrentlyMute) {

    }

    /**
     * requireActivity throws if the fragment is detached. isAppStop makes the following success()
     * replay from the ruler's time instead of continuing the broken stream.
     */
    private void retryLink() {
        if (requireActivity().isFinishing()) {
            return;
        }
        isAppStop = true;
        if (videoPlayer != null) {
            videoPlayer.hideErrorLayout();
            videoPlayer.setLoadViewVis(true);
        }
        if (mCamera == null) { return;}
        MediaLinkManager.getInstance().updateLinkWithCallback(mCamera.getCameraId(), this);
    }

    @Override
    protected int setLayoutById() {
        return R.layout.activity_tf_record;
    }

    @Override
    protected void initView() {
        // Views must be bound here before initData, which reads these fields; the player is tied
        // to this camera, and its mute state is read from preferences keyed by camera id.
        mTimeRuleView = (TimeRuleView) viewUtils.getView(R.id.video_time_scroll);
        mTimeRuleView.setOnTimeChangedListener(this);
        videoPlayer = (VideoPlayer) viewUtils.getView(R.id.tf_player);
        videoPlayer.setPlayType(VideoPlayer.PlayerType.TF_VIDEO);
        videoPlayer.setVideoPlayerListener(this);
        videoPlayer.setLoadingText(getString(R.string.global_video_loading));
        videoPlayer.setDeviceTypeStr(mCamera.getDeviceType());
        videoPlayer.setCamera(mCamera);
        videoPlayer.setMuteStatus(ProjectContext.sharedPreferUtils.getBoolean(mCamera.getCameraId()));
        deviceVideo = new DeviceVideo();

        tvBeforeYesterday = (TextView) viewUtils.getView(R.id.tv_time_before_yesterday);
        tvYesterday = (TextView) viewUtils.getView(R.id.tv_time_yesterday);
        tvToday = (TextView) viewUtils.getView(R.id.tv_time_today);
        tvCalendar = (TextView) viewUtils.getView(R.id.tv_time_calendar);

        tvBeforeYesterday.setOnClickListener(this);
        tvYesterday.setOnClickListener(this);
        tvToday.setOnClickListener(this);
        tvCalendar.setOnClickListener(this);
        viewUtils.setOnClickListener(R.id.iv_screen, this);
        viewUtils.setOnClickListener(R.id.tv_format_btn, this);
        // The initial layout follows the online flag, so an offline camera starts on the no-card
        // layout until card info says otherwise.
        setViewData("1".equals(mCamera.getOnline()), false);
    }

    /**
     * 查询设备tf卡中的录像时间段 （查询某天是否有录像）
     */
    private void searchFileList(int page) {
        // A page-1 query resets everything from the previous day: it stops recording and playback,
        // clears both lists and the ruler, and moves the ruler to 0 while the loading dialog
        // shows.
        if (page==1){
            LogAppUtils.logD(TAG, "showLoading");
            DialogHelper.getInstance().showLoadingDialog(mActivity);
            if (videoPlayer.getIsRecording()) {
                videoPlayer.stopRecord();
            }
            videoPlayer.onVideoStop();
            videoPlayer.showDefaultImage();
            mRemoteFiles.clear();
            videoTimes.clear();
            mTimeRuleView.clearTimePartList();
            mTimeRuleView.setCurrentTime(0);
        }

        // The window spans the selected day. Pages of 20 files are requested, and each page
        // answers through the file-list event in onEventListener.
        long startLong = DateUtils.dataToTimestamp(DateUtils.getDate(dbCalendarSelDay.getYear(), dbCalendarSelDay.getMonth(), dbCalendarSelDay.getDay()) + "00:00:00");
        long endLong = DateUtils.dataToTimestamp(DateUtils.getDate(dbCalendarSelDay.getYear(), dbCalendarSelDay.getMonth(), dbCalendarSelDay.getDay()) + "24:00:00");
        LogAppUtils.logD(TAG,"查询TF的时间段  start time: "+startLong+"  end time: "+endLong);
        MediaControl.getInstance().p2pGetTFRemoteFile(mCamera.getCameraId(), 0, 0, startLong, endLong,devicePwd
                , page, 20);
    }

    /**
     * 查询所选日期前一个月至所选日期内有录像的日期
     */
    private void searchFiles() {
        // The start month is the selected month minus one, rebuilt as an unpadded string ("05"
        // becomes "4"), so the window runs from the same day a month earlier to the end of the
        // selected day. Results arrive as the day-list event.
        long startLong = DateUtils.dataToTimestamp(DateUtils.getDate(dbCalendarSelDay.getYear(), (Integer.parseInt(dbCalendarSelDay.getMonth()) - 1) + "", dbCalendarSelDay.getDay()) + "00:00:00");
        long endLong = DateUtils.dataToTimestamp(DateUtils.getDate(dbCalendarSelDay.getYear(), dbCalendarSelDay.getMonth(), dbCalendarSelDay.getDay()) + "24:00:00");
        MediaControl.getInstance().p2pGetHaveFileList(mCamera.getCameraId(),0, startLong, endLong,devicePwd);

    }

    /**
     * 播放指定时间段视频 (处理跨文件播放)
     *
     * @param ctime 时分秒 18:09:56
     */
    private void playVideo(final String ctime) {
        // The time of day is joined to the selected day and matched by a linear scan for the file
        // with start <= time < end. playIndex is left at the matching index, or at the last index
        // when nothing matches.
        if (TextUtils.isEmpty(ctime)) { return;}
        // progress is reset first so a stale offset can't be reused when no file matches.
        isNext = true;
        progress = 0;
        LogAppUtils.logD(TAG, "ctime: " + ctime);
        long time = DateUtils.dataToTimestamp(DateUtils.getDate(dbCalendarSelDay.getYear(), dbCalendarSelDay.getMonth(), dbCalendarSelDay.getDay()) + ctime);
        LogAppUtils.logD(TAG, "time: " + time);
        boolean isExist =false;
        for (int i = 0, size = mRemoteFiles.size(); i < size; i++) {
            playIndex = i;
            RecordFile file = mRemoteFiles.get(i);
            long startTime = file.getStartTime();
            long endTime = file.getEndTime();
            if (time >= startTime && time < endTime) {
                fileStartTime = DateUtils.getSeconds(startTime*1000L);
                LogAppUtils.logD(TAG,"fileStartTime22:"+fileStartTime);
                LogAppUtils.logD(TAG, "startTime: " + startTime);
                LogAppUtils.logD(TAG, "endTime: " + endTime);
                // Offset into the file in milliseconds; 10:02:00 inside a file starting at
                // 10:00:00 gives 120 s, that is 120,000 ms.
                progress = (long) (time - startTime) * 1000;
                LogAppUtils.logD(TAG, "progress: " + progress);
                isExist = true;
                if (mActivity != null) {
                    // The UI-thread task reads playIndex when it runs, not when it is posted, and
                    // bails out if the list was cleared in between.
                    mActivity.runOnUiThread(() -> {
                        NetWorkStateReceiver.networkChanged = false;
                        if (mRemoteFiles.size() <= 0) { return;}
                        RecordFile remoteFile = mRemoteFiles.get(playIndex);

                        deviceVideo.setDeviceUUID(mCamera.getCameraId());
                        deviceVideo.setDevicePwd(devicePwd);
                        deviceVideo.setFileName(remoteFile.getFileName());
                        if (linkInfo != null) {
                            deviceVideo.setLinkHandler(linkInfo.getTimeout());
                        }
                        deviceVideo.setDeviceType(mCamera.getDeviceType());

                        // Playback always starts at zero and is then moved to progress; the
                        // duration event seeks again once the file length is known.
                        videoPlayer.playByTF(deviceVideo, false, 0);
                        videoPlayer.changePlayPosition((int) progress);
                        videoPlayer.setReplayMute(videoPlayer.getIsVideoMute(), StreamProtocol.P2P);
                        isTempPause = false;
                        videoPlaying = true;
                        LogAppUtils.logD(TAG, "deviceVideo: " + deviceVideo.toString());
                    });
                }
                break;
            } else if (time == startTime && time == endTime) { //如果开始和结束时间都是等于这个时间则播放下个视频
                nextPlay(++playIndex);
                return;
            }
        }
        // When no file covers the time, a toast and the empty state are shown; otherwise the empty
        // state is hidden.
        if(!isExist){
            toast(getString(R.string.device_hint_no_playback));
            showNoVideoUi();
        }else{
            viewUtils.setVisible(R.id.rl_no_video,false);
        }
    }

    @Override
    public void cloudTerraceCtrl(int cloudTerraceCmdType) {

    }

    @Override
    public void defaultDate() {

    }

    @Override
    public void videoError(int code) {
        // Clears videoPlaying so onResume won't try to continue, and offers a retry that goes
        // through retryLink.
        LogAppUtils.error("videoError ："+code);
        videoPlaying =false;
        if(videoPlayer!=null){
            videoPlayer.showErrorLayout(getString(R.string.global_load_fail_retry), true);
        }
    }

    @Override
    public void success(ConnectTask linkBean) {
        // Callbacks are ignored while paused, after the activity is finishing, or when they belong
        // to a different camera id.
        if (isTempPause) { return; }
        if (mActivity == null || mActivity.isFinishing() || !linkBean.getName().equals(mCamera.getCameraId())) {
            return;
        }

        linkInfo = linkBean;
        if (videoPlayer != null ) {
            // After a network change, a seek or an app stop, playback restarts from the ruler's
            // current time so the matching file is found again; otherwise the existing stream
            // simply continues.
            if (NetWorkStateReceiver.networkChanged||isAppStop) {
                playVideo(TimeRuleView.formatTimeHHmmss(mTimeRuleView.getCurrentTime()));
            } else if (mActivity!=null) {
                 videoPlayer.onVideoContinuePlay();
                 mActivity.runOnUiThread(() ->
                        videoPlayer.setReplayMute(videoPlayer.getIsVideoMute(), StreamProtocol.P2P));
            }
        } else {
            // With no player, the link result is used only to request card info again.
            searchTf();
        }
        // Both flags are cleared so that the next plain success continues the stream instead of
        // replaying.
        NetWorkStateReceiver.networkChanged = false;
        isAppStop = false;
    }

    @Override
    public void fail(long code, String deviceId) {
        LogAppUtils.error(code + "打洞失败 ："+deviceId);
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // Failures for other devices are ignored. Two specific codes get the no-permission message
        // and all others get the generic retry message, on the UI thread.
        if (TextUtils.isEmpty(deviceId) || !deviceId.equals(mCamera.getCameraId())) {
            return;
        }
        mActivity.runOnUiThread(() -> {
            NetWorkStateReceiver.networkChanged = false;
            if (code == 12297L || code == 12304L) {
                videoPlayer.showErrorLayout(getString(R.string.hint_no_permission_access_device), true);
            } else {
                videoPlayer.showErrorLayout(getString(R.string.global_load_fail_retry), true);
            }
        });
    }
    /**
     * Shows the no-recording overlay and blanks the time label.
     */
    private void showNoVideoUi() {
        viewUtils.setVisible(R.id.rl_no_video,true);
        viewUtils.setText(R.id.record_video_time,"");
    }

    /**
     * 视频播放到末尾 播放下一个
     *
     * @param playIndex 将要播放的视频索引
     */
    private void nextPlay(int playIndex) {
        // An index past the end returns without playing, so playback stops after the day's last
        // file.
        NetWorkStateReceiver.networkChanged = false;
        if (mRemoteFiles.isEmpty() || playIndex >= mRemoteFiles.size()) {
            LogAppUtils.logD(TAG, "playIndex >= mRemoteFiles.size()");
            return;
        }
        if (videoPlayer.getIsRecording()){
            videoPlayer.stopRecord();
        }
        videoPlayer.onVideoStop();
        // The ruler jumps to the next file's start. playVideo then gets that start as HH:mm:ss and
        // finds the file again by its scan, which also sets playIndex.
        fileStartTime = DateUtils.getSeconds(mRemoteFiles.get(playIndex).getStartTime()*1000L);
        mTimeRuleView.setCurrentTime(fileStartTime);
        viewUtils.setText(R.id.record_video_time,TimeRuleView.formatTimeHHmm(mTimeRuleView.getCurrentTime()));
        LogAppUtils.logD(TAG,"fileStartTime11:"+fileStartTime);
        playVideo(DateUtils.timestampToTime(mRemoteFiles.get(playIndex).getStartTime()));
    }

    @Override
    protected void initData() {
        // Shortcut labels show month-day as stored in CalendarDate.
        tvBeforeYesterday.setText(dbBeforeYesterday.getMonthDay());
        tvYesterday.setText(dbYesterday.getMonthDay());
        updateTimeListUi();
        // The no-argument Handler binds to the looper of the thread that runs initData, so
        // password results posted from the worker thread are handled there.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == DEVICE_PWD_DATA_MSG_WHAT) {
                    Map<String, Object> deviceDetails = (Map<String, Object>) msg.obj;
                    // A record flagged isChangePwd "1" prompts for the password. Otherwise the
                    // stored password is used, or the default when it is empty, and card info is
                    // requested.
                    if (deviceDetails != null && "1".equals(ResultUtils.getStringFromResult(deviceDetails, "isChangePwd"))) {
                        showPwdDialog(false);
                    } else {
                        devicePwd = "".equals(ResultUtils.getStringFromResult(deviceDetails, "devicePwd")) ? "123456" : ResultUtils.getStringFromResult(deviceDetails, "devicePwd");
                        LogAppUtils.debug("设备密码：：：" + "******");
                        searchTf();
                    }
                }
            }
        };

        calendarDialog = new CalendarDialog(mActivity);
        calendarDialog.setOnChangeDateListener(this);
        videoPlayer.showDefaultImage();
        // Only an online camera gets the password lookup and card query, but the link is started
        // either way.
        if ("1".equals(mCamera.getOnline())) {
            SharedWorkerThread.postTask(() -> {
                Map<String, Object> map = dbDevicePwd.getDeviceByDeviceId(mCamera.getCameraId());
                Message msg = new Message();
                msg.what = DEVICE_PWD_DATA_MSG_WHAT;
                msg.obj = map;
                // The null check covers onDestroy clearing mHandler before the worker task
                // finishes.
                if (mHandler != null) { mHandler.sendMessage(msg);}
            });

        }
        MediaLinkManager.getInstance().startLinkWithCallback(mCamera.getCameraId(), this);
    }

    /**
     * The loading view shown here is hidden when the card-info event arrives.
     */
    private void searchTf(){
        LogAppUtils.logD(TAG,"start get tf card info");
        showLoading();
        MediaControl.getInstance().p2pGetTFInfo(mCamera.getCameraId(),devicePwd);
    }

    /**
     * 自定义日期选择：更新UI
     */
    private void updateTimeListUi() {
        // Highlights the button that matches selectDate; the calendar button shows the chosen
        // month-day only when selectDate is 0, and the filter label otherwise.
        if (mActivity == null) { return;}
        tvBeforeYesterday.setBackground(selectDate == 3 ? ContextCompat.getDrawable(mActivity, R.drawable.shape_appcolor_stroke_radius20) : ContextCompat.getDrawable(mActivity, R.drawable.shape_dddddd_stroke_radius20));
        tvBeforeYesterday.setTextColor(selectDate == 3 ? mActivity.getColor(R.color.app_main_color) : mActivity.getColor(R.color.color_999999));
        tvYesterday.setBackground(selectDate == 2 ? ContextCompat.getDrawable(mActivity, R.drawable.shape_appcolor_stroke_radius20) : ContextCompat.getDrawable(mActivity, R.drawable.shape_dddddd_stroke_radius20));
        tvYesterday.setTextColor(selectDate == 2 ? mActivity.getColor(R.color.app_main_color) : mActivity.getColor(R.color.color_999999));
        tvToday.setBackground(selectDate == 1 ? ContextCompat.getDrawable(mActivity, R.drawable.shape_appcolor_stroke_radius20) : ContextCompat.getDrawable(mActivity, R.drawable.shape_dddddd_stroke_radius20));
        tvToday.setTextColor(selectDate == 1 ? mActivity.getColor(R.color.app_main_color) : mActivity.getColor(R.color.color_999999));
        tvCalendar.setBackground(selectDate == 0 ? ContextCompat.getDrawable(mActivity, R.drawable.shape_appcolor_stroke_radius20) : ContextCompat.getDrawable(mActivity, R.drawable.shape_dddddd_stroke_radius20));
        tvCalendar.setText(selectDate == 0 ? dbCalendarSelDay.getMonthDay() : mActivity.getString(R.string.global_filter));
        tvCalendar.setTextColor(selectDate == 0 ? mActivity.getColor(R.color.app_main_color) : mActivity.getColor(R.color.color_999999));
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_time_calendar) {
            // The dialog is shown first and then given the recorded dates and the current
            // selection to preselect.
            calendarDialog.show();
            calendarDialog.setRecordCalendars(mRecordCalendars);
            if (dbCalendarSelDay != null) {
                calendarDialog.setSelectedDate(Integer.parseInt(dbCalendarSelDay.getYear()), Integer.parseInt(dbCalendarSelDay.getMonth()), Integer.parseInt(dbCalendarSelDay.getDay()));
            }
        } else if (i == R.id.iv_screen) {
            videoPlayer.screenshot(false);
        } else if (i == R.id.tv_format_btn) {//去格式化
            // Opens the TF info screen with the camera and the last card info and finishes the
            // host activity, so this screen is left entirely.
            Intent newIntent = new Intent(mActivity, NewTFInfoActivity.class);
            newIntent.putExtra("CAMERA", mCamera);
            newIntent.putExtra("intent_bean", tfInfo);
            startActivity(newIntent);
            mActivity.finish();
        } else if (i == R.id.tv_time_before_yesterday) {
            changeDate(dbBeforeYesterday.getYear(), dbBeforeYesterday.getMonth(), dbBeforeYesterday.getDay());
        } else if (i == R.id.tv_time_yesterday) {
            changeDate(dbYesterday.getYear(), dbYesterday.getMonth(), dbYesterday.getDay());
        } else if (i == R.id.tv_time_today) {
            changeDate(dbToday.getYear(), dbToday.getMonth(), dbToday.getDay());
        }
    }


    @Override
    public void onTimeChanged(int currentTime) {
        if (videoPlayer !=null){
            if (videoPlayer.getIsRecording()){
                videoPlayer.stopRecord();
            }
            videoPlayer.onVideoStop();
        }
        LogAppUtils.logD(TAG,"onTimeChanged");
        viewUtils.setText(R.id.record_video_time,TimeRuleView.formatTimeHHmm(currentTime));
    }

    @Override
    public void onTimeChangedFinish(int currentTime) {
        LogAppUtils.logD(TAG,"onTimeChangedFinish");
        // Both flags force setLink to relink at once; isSeek keeps networkChanged true there so
        // success() replays from the ruler's new time.
        isSeek=true;
        NetWorkStateReceiver.networkChanged = true;
        setLink(false);
    }

    @Override
    public void changeDate(String year, String month, String day) {
        LogAppUtils.logD(TAG, year + "-" + month + "-" + day);
        viewUtils.setText(R.id.record_video_time,"");
        // selectDate is chosen by comparing full dates with the shortcut days; for example, a date
        // equal to dbYesterday gives 2, and any other date gives 0.
        dbCalendarSelDay = new CalendarDate(year + "-" + month + "-" + day);
        String date = dbCalendarSelDay.getFullDate();
        if (date.equals(dbBeforeYesterday.getFullDate())) {
            selectDate = 3;
        } else if (date.equals(dbYesterday.getFullDate())) {
            selectDate = 2;
        } else if (date.equals(dbToday.getFullDate())) {
            selectDate = 1;
        } else {
            selectDate = 0;
        }
        updateTimeListUi();
        // Changing the day always restarts the paged query at page 1, which clears the old file
        // list and ruler.
        page=1;
        searchFileList(page);
    }

    public void showPwdDialog(boolean isShowHintText) {
        if (mActivity == null) { return;}
        // The dialog is built once and reused, and only the warning flag changes between shows.
        if (pwdEditDialog == null) {
            pwdEditDialog = new IosEditDialog(StringMatchUtils.EditType.NONE, mActivity, mActivity.getString(R.string.connect_hint_enter_device_pwd), "", mActivity.getString(R.string.connect_hint_enter_device_pwd),
                    mActivity.getString(R.string.global_cancel), mActivity.getString(R.string.global_confirm2), -1, -1, new IosEditDialog.EditDialogListener() {

                @Override
                public void onRightClicked(String content) {
                    // A non-empty entry becomes devicePwd and card info is requested again with
                    // it; an empty entry only shows a toast.
                    if (!TextUtils.isEmpty(content)) {
                        devicePwd = content;
                        searchTf();
                    } else {
                        toast(mActivity.getString(R.string.hint_password_not_null));
                    }
                }

                @Override
                public void onLeftClicked(String content) {
                }

                @Override
                public void wrongLengthTrigger(boolean isOutRange) {

                }
            });
        }
        pwdEditDialog.setWarning(isShowHintText, mActivity.getString(R.string.connect_device_password_error_retry));
        pwdEditDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only if a file was started. If the app is still in the background, the stream is
        // stopped and left loading instead of continued.
        if (videoPlaying && videoPlayer != null) {
            if (BaseContext.instance.isInBackground) {
                videoPlayer.onVideoStop();
                videoPlayer.onLoading();
            } else {
                videoPlayer.onVideoContinuePlay();
                videoPlayer.setReplayMute(videoPlayer.getIsVideoMute(), StreamProtocol.P2P);
            }
        }
        isTempPause = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes pending handler work, including delayed relinks, so nothing relinks while
        // paused; this needs mHandler, which initData creates.
        mHandler.removeCallbacksAndMessages(null);
        isTFResume = false;
        isCurrentShow = false;
        // Marks the pause, then stops any recording, pauses the player and closes any open dialog.
        isTempPause = true;
        if (videoPlayer != null) {
            if (videoPlayer.getIsRecording()){
                videoPlayer.stopRecord();
            }
            videoPlayer.onVideoPause();
        }
        DialogHelper.getInstance().dismissDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mHandler is cleared so that a late worker result from initData is dropped; the worker is
        // stopped and the listener removed.
        mHandler = null;
        SharedWorkerThread.stopShared();
        EventManager.getInstance().removeListener(onEventListener);
        if (videoPlayer != null) {
            videoPlayer.onVideoStop();
            videoPlayer =null;
            videoPlaying =false;
        }
    }

    @Override
    public boolean onBackPressed() {
        // In full screen, Back only leaves full screen and is consumed. Otherwise the worker and
        // the listener are released before the back press is delegated.
        if (videoPlayer != null && videoPlayer.isFullScream()) {
            videoPlayer.changeScreen();
            return true;
        }
        //停止子线程
        SharedWorkerThread.stopShared();
        EventManager.getInstance().removeListener(onEventListener);

        return BackPressHelper.dispatchBackPressed(this);
    }

    @Override
    public void Screenshot(String bmpPath) {
    }
    
    @Override
    public void updateProgress(PlaybackProgress progress) {
    }

    /**
     * 网络变化或拖动时间尺后重新建立连接
     *
     * @param isChangeNet 是否由网络变化触发，true时延迟连接
     */
    public void setLink(boolean isChangeNet) {
        // Acts only when a file list is loaded and playIndex is valid. Without a pending network
        // change it falls back to onResume, which continues the current player.
        if (videoPlayer != null && !mRemoteFiles.isEmpty() && playIndex < mRemoteFiles.size()) {
            if (NetWorkStateReceiver.networkChanged) {
                if (!isSeek) {
                    videoPlayer.onLoading();
                    videoPlayer.showDefaultImage();
                }
                // A relink happens only when the receiver reports no disconnect and no handling in
                // progress and the device has network. For a seek the flag stays set so success()
                // replays.
                if (!NetWorkStateReceiver.disconnected && !NetWorkStateReceiver.connectHandling && NetworkUtils.isNetworkConnected(mActivity)) {
                    if (!isSeek) {
                        NetWorkStateReceiver.networkChanged = false;
                    }
                    if (videoPlayer.getIsRecording()) {
                        videoPlayer.stopRecord();
                    }
                    videoPlayer.onVideoStop();
                    // A network-triggered relink waits 3000 ms and checks the pause flag again
                    // when it runs; a seek relinks at once.
                    if (isChangeNet) {
                        mHandler.postDelayed(() -> {
                            if (isTempPause) { return;}
                            MediaLinkManager.getInstance().startLinkWithCallback(mCamera.getCameraId(), this);
                        }, 3000L);
                    } else {
                        if (isTempPause) { return;}
                        MediaLinkManager.getInstance().startLinkWithCallback(mCamera.getCameraId(), this);
                    }
                }
            } else {
                onResume();
            }
        }
    }

    /**
     * 根据TF卡状态切换页面显示
     *
     * @param isTf       是否为tf卡 true表示插入
     * @param needFormat 是否显示格式化状态
     */
    public void setViewData(boolean isTf, boolean needFormat) {
        // Runs on the UI thread and picks one of three layouts: the format prompt, the player with
        // the ruler, or the no-card panel.
        if (mActivity == null || mActivity.isFinishing()) { return;}
            mActivity.runOnUiThread(() -> {
                if (isTf) {
                    if (needFormat) {//格式化
                        viewUtils.setVisible(R.id.tfRecord,false);
                        viewUtils.setVisible(R.id.cl_format_status,true);
                    } else {
                        viewUtils.setVisible(R.id.tfRecord,true);
                        viewUtils.setVisible(R.id.cl_format_status,false);
                        viewUtils.setVisible(R.id.rl_time_ruler,true);
                        viewUtils.setVisible(R.id.iv_screen,true);
                        viewUtils.setVisible(R.id.ll_no_card,false);
                    }
                } else {
                    viewUtils.setVisible(R.id.tfRecord,true);
                    viewUtils.setVisible(R.id.cl_format_status,false);
                    viewUtils.setVisible(R.id.rl_time_ruler, false);
                    viewUtils.setVisible(R.id.iv_screen,false);
                    viewUtils.setVisible(R.id.ll_no_card,true);

                    // The no-card panel shows formatting-in-progress text when the device map's
                    // format_tf_status is "1", and card-not-inserted text otherwise.
                    Map<String, Object> deviceMap = BaseContext.instance.getDeviceMap(mCamera.getCameraId());
                    String status = ResultUtils.getStringFromResult(deviceMap, "format_tf_status");
                    if ("1".equals(status)) {
                        viewUtils.setText(R.id.tv_no_card_text,getString(R.string.device_tf_formatting));
                        viewUtils.setText(R.id.tv_no_card_title,getString(R.string.device_tf_card_formatting));
                        TextView tvTemp = (TextView) viewUtils.getView(R.id.tv_no_card_content) ;
                        tvTemp.setText(getString(R.string.device_tf_card_formatting_tip));
                        tvTemp.setGravity(Gravity.CENTER_HORIZONTAL);
                    } else {
                        viewUtils.setText(R.id.tv_no_card_text,getString(R.string.hint_no_card));
                        viewUtils.setText(R.id.tv_no_card_title,getString(R.string.device_tf_not_insert));
                        TextView tvTemp = (TextView) viewUtils.getView(R.id.tv_no_card_content) ;
                        tvTemp.setText(getString(R.string.device_tf_not_insert_tip));
                        tvTemp.setGravity(Gravity.START);
                    }
                }
            });
    }



    /**
     * Splits a dash-separated date into three strings and fills missing parts with zero
     * placeholders; "abc" gives year "abc", month "00" and day "00". Values are kept exactly as
     * given, with no padding.
     */
    private static class CalendarDate {
        private final String year;
        private final String month;
        private final String day;

        public CalendarDate(String date) {
            String[] split = date.split("-");
            year = split.length > 0 ? split[0] : "0000";
            month = split.length > 1 ? split[1] : "00";
            day = split.length > 2 ? split[2] : "00";
        }

        /**
         * Month and day exactly as stored, joined with a dash.
         */
        public String getMonthDay() {
            return month + "-" + day;
        }

        /**
         * Built through DateUtils.getDate and used by changeDate to compare a picked day with the
         * shortcut days.
         */
        public String getFullDate() {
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
