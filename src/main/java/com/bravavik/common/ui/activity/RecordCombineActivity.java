/*
 * Drives a device playback screen that switches between cloud recordings (page 0) and TF card
 * recordings (page 1). The two pages are fragments in a ViewPager that cannot be swiped, and both
 * share a single VideoPlayer. setContentViewAfter reads the camera and starting page from the
 * intent. initView then builds the views. initData fetches the device timezone after a short
 * delay, and that response starts the cloud state query and the TF card search. The link to the
 * device goes through MediaLinkManager and reports back through success and fail. Low-power
 * cameras are woken first and then polled until they are online. Alarm clips are grouped by hour
 * in a grid, and one clip at a time can be downloaded or shared through a bound LoadFileService.
 */
package com.bravavik.common.ui.activity;

import listener.VideoPlayerListener;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.base.ProjectContext;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.DateUtils;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.AlarmVideoNewAdapter;
import com.bravavik.common.adapter.CommonTabPagerAdapter;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.broadcast.NetWorkStateReceiver;
import com.bravavik.common.ctrl.MediaLinkManager;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.dialog.CalendarDialog;
import com.bravavik.common.service.LoadFileService;
import com.bravavik.common.service.SaveFileService;
import com.bravavik.common.service.SharedWorkerThread;
import com.bravavik.common.ui.fragment.BaseFragment;
import com.bravavik.common.ui.fragment.CameraRecordNewFragment2;
import com.bravavik.common.ui.fragment.TFRecordNewFragment2;
import com.bravavik.common.utils.AppConstants;
import com.bravavik.common.utils.BackPressHelper;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.utils.NetworkUtils;
import com.bravavik.common.utils.PreferenceHelper;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.NoScrollViewPager;
import com.bravavik.common.widget.ScrollNavView;
import com.bravavik.common.widget.avlib.player.VideoPlayer;
import com.bravavik.common.wxapi.ShareUtils;
import com.galsania.avlib.bean.ConnectTask;
import com.galsania.avlib.bean.PlayType;
import com.galsania.avlib.bean.PlaybackProgress;
import com.galsania.avlib.bean.RecordFile;
import com.galsania.avlib.bean.StreamProtocol;
import com.galsania.avlib.bean.TfCardInfo;
import com.galsania.avlib.utils.AvLogger;

import app.view.ResponseCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import video.model.DeviceVideo;
import video.model.PlayParams;

/**
 * Plays three callback roles: it receives date picks from CalendarDialog through changeDate,
 * player events from VideoPlayer, and link results for ConnectTask through success and fail.
 */
public class RecordCombineActivity extends BaseActivity implements CalendarDialog.DateChangeListener, VideoPlayerListener, ResponseCallback<ConnectTask> {

    private final String TAG = RecordCombineActivity.class.getSimpleName();
    /**
     * Holds this activity so that anonymous classes and lambdas can reach it without qualified
     * this.
     */
    private RecordCombineActivity activity;
    private TextView tvCalendar;
    public CheckBox cbAlarm;
    private ImageView ivCloud;
    private View vSeparate;
    private ImageView ivCard;
    private RecyclerView rvAlarm;
    public AlarmVideoNewAdapter alarmAdapter;
    private NoScrollViewPager nsvpFragment;
    private View mGuideBgView;
    private ConstraintLayout mGuideLayout;

    /**
     * Read from the intent extra "intent_bean" in setContentViewAfter and used by nearly every
     * method, so it must be set before initView runs.
     */
    public CameraDevice2 camera;
    /**
     * Stays at this default unless getDeviceZone finds a server entry whose "selected" value is
     * "1".
     */
    public String zone = "GMT+08:00";
    /**
     * True when the camera's protocol version is at least 4; for example, version 3 gives false.
     */
    public boolean isTsVideo;
    /**
     * Set by the timezone response whether or not it succeeded. Until then onStart skips the cloud
     * state query, so the first query always comes from getDeviceZone.
     */
    private boolean isZoneChecked = false;
    private int currentShowPage;
    /**
     * Makes a woken low-power camera connect and search the TF card only once. retryLink resets it
     * so that a retry connects again.
     */
    public boolean isLoad = false;
    public String devicePwd = "123456";

    //录像Fragment
    private CameraRecordNewFragment2 cameraRecordFragment;
    //SD卡录像Fragment
    private TFRecordNewFragment2 tfRecordFragment;
    public List<String> cardRecordList = new ArrayList<>();
    /**
     * Passed to the calendar on the cloud page so that it can mark the days that have recordings.
     */
    public List<String> cloudRecordList = new ArrayList<>();
    //云录像选中的日期
    public DateParts dbCloudSelDay;
    //TF回放选中的文件日期
    public DateParts dbTfSelDay;

    //TF卡信息
    public TfCardInfo tfCardInfo;
    //播放控件
    private VideoPlayer videoPlayer;
    /**
     * Offset in milliseconds into the current TF file. playTfVideo sets it, and it is cast to int
     * when handed to the player.
     */
    public long playProgress;
    public boolean isPlayNextFile = false;
    //TF卡回放参数
    private DeviceVideo deviceVideo;
    //回放播放参数
    private PlayParams playVideo;
    /**
     * Index into tfRecordFragment.playFileList of the file being played. The method of the same
     * name receives it as its parameter.
     */
    public int playFileNumber = 0;

    /**
     * The order of this list defines the pager pages: the cloud fragment at 0 and the TF fragment
     * at 1. It must match the values of currentShowPage, because setCurrentItem takes
     * currentShowPage directly.
     */
    public List<BaseFragment> fragmentList = new ArrayList<>();
    //功能按钮Id
    public static final int ID_SCREENSHOT = 10001;
    public static final int ID_VIDEO = 10002;
    public static final int ID_DOWNLOAD = 10003;
    public static final int ID_SHARE = 10004;
    /**
     * Only one download may run at a time. downloadVideoWithIsShare reads this flag to cancel or
     * refuse a second request.
     */
    private boolean isDownloading = false;
    /**
     * Decides what happens after a successful download: true shares the file, false saves it
     * through SaveFileService.
     */
    private boolean isShareVideo = false;
    /**
     * Remembers that playback was started, so that onStart resumes it after the screen returns.
     */
    private boolean videoPlaying;
    /**
     * Pending loading ids for each page. The loading spinner stays up while the visible page's
     * list is non-empty.
     */
    private final List<String> cameraRecordLoadingId = new ArrayList<>();
    private final List<String> tfRecordLoadingId = new ArrayList<>();
    /**
     * The last successful link for this camera. Its timeout is passed to the TF playback
     * parameters when each file is played.
     */
    private ConnectTask replayLinkInfo;
    /**
     * Adapter position of the clip being downloaded. It is used to toggle that row's progress and
     * to recognise a second tap on the same row as a cancel.
     */
    private int downloadAlarmPos;
    private boolean needDestroyLink = false;
    /**
     * Set before a relink so that success() replays the TF recording from the last play time
     * instead of simply resuming.
     */
    private boolean isAppStop;
    /**
     * True from onStop until onStart. While it is set, network broadcasts are ignored, links are
     * not started, and any stream that begins playing is paused at once.
     */
    private boolean isTempPause;

    @Override
    protected int setContentById() {
        return R.layout.record_new_activity;
    }

    @Override
    protected void setContentViewAfter() {
        // Everything here must happen before initView, because the init methods dereference camera
        // and the two DateParts.
        super.setContentViewAfter();
        changeStatusBarColor(R.color.color_ffffff);
        activity = this;
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        needDestroyLink = getIntent().getBooleanExtra("needDestroyLink", false);
        currentShowPage = getIntent().getIntExtra("show_page", 0);
        // For example, protocol version 4 or higher marks the camera as TS video capable.
        isTsVideo = camera.getPactVersion() >= 4;
        // Both pages start on today's date in "yyyy-MM-dd" form, and each page then keeps its own
        // selection independently.
        dbCloudSelDay = new DateParts(getCalendarToday());
        dbTfSelDay = new DateParts(getCalendarToday());
    }

    @Override
    protected void initView() {
        // The order matters. The branch below calls refreshVideoPlay and refreshCloudCardSwitch,
        // which need the player, the control bar views, the pager and the alarm adapter created by
        // these calls.
        initCommonNavBar();
        initVideoPlayer();
        initControlBar();
        initViewPager();
        initAlarm();
        initGuideView();

        // Devices without cloud support hide the cloud button and the alarm checkbox and are
        // forced onto the TF page, even when the intent asked for page 0.
        if (DeviceType.isNotShowCloud(camera.getDeviceType())) {
            ivCloud.setVisibility(View.GONE);
            vSeparate.setVisibility(View.GONE);
            viewUtils.setBackgroundRes(R.id.ll_replay_switch, R.color.transparent);
            currentShowPage = 1;
            refreshVideoPlay(false);
            refreshCloudCardSwitch(false);
            cbAlarm.setChecked(false);
            cbAlarm.setVisibility(View.GONE);
        } else {
            refreshVideoPlay(currentShowPage == 0);
            refreshCloudCardSwitch(currentShowPage == 0);
        }
    }

    @Override
    protected void initData() {
        // Created here, so showCalendar can only be called after initData.
        calendarDialog = new CalendarDialog(this);
        calendarDialog.setOnChangeDateListener(this);
        // The timezone request is posted 500 ms later on the main thread. Its response then
        // queries the cloud state and searches the TF card.
        new Handler().postDelayed(this::getDeviceZone, 500);
        showGuideView();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_replay_calendar) {
            showCalendar();
        } else if (viewId == R.id.iv_replay_cloud) {
            // Switching to cloud stops the current stream first. The seek listener is then swapped
            // so that only the visible fragment gets progress events, and unchecking the alarm box
            // closes the alarm list through its listener.
            setVideoStop();
            currentShowPage = 0;
            refreshVideoPlay(true);
            refreshCloudCardSwitch(true);
            //设置监听
            cameraRecordFragment.setProgressListener(true);
            tfRecordFragment.setProgressListener(false);
            cbAlarm.setChecked(false);
            cameraRecordFragment.continuePausedVideo();
        } else if (viewId == R.id.iv_replay_card) {
            setVideoStop();
            currentShowPage = 1;
            refreshVideoPlay(false);
            refreshCloudCardSwitch(false);
            //设置监听
            cameraRecordFragment.setProgressListener(false);
            tfRecordFragment.setProgressListener(true);
            cbAlarm.setChecked(false);
            // TF playback resumes only if the fragment has a previous play time; 0 means nothing
            // has been played on this page yet.
            if (0 != tfRecordFragment.currentPlayTime) {
                playTfVideo(tfRecordFragment.getLastPlayTimeStr());
            }
        } else if (viewId == R.id.iv_replay_alarm_close) {
            cbAlarm.setChecked(false);
            setAlarmPageVisible(null, null, null, false, false);
        } else if (viewId == R.id.tv_format_btn) {
            // Opens the TF card info screen with the camera and the current card info, then closes
            // this screen.
            Intent intent = new Intent(activity, NewTFInfoActivity.class);
            intent.putExtra("CAMERA", camera);
            intent.putExtra("intent_bean", tfCardInfo);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onDateReceiver(NetEntity msg) {
        super.onDateReceiver(msg);
        String messageTag = msg.getTaskId();
        // A relink request is handled only when the player is idle. It shows loading, sets
        // isAppStop so that success() replays from the last time, and after 300 ms either wakes a
        // low-power camera or restarts the link with an update.
        if ("UPDATA_DEVICE_LINK2".equals(messageTag)) {
            if (videoPlayer == null)
                return;
            if (videoPlayer.getIsPlaying()) {
                return;
            }
            isAppStop = true;
            videoPlayer.onLoading();
            new Handler().postDelayed(() -> {
                if (DeviceType.isLowPowerCameraDevice(camera.getDeviceType())) {
                    awakeCamera(camera.getCameraId(), false);
                } else {
                    MediaLinkManager.getInstance().startLinkWithUpdate(camera.getCameraId(), false, activity);
                }
            }, 300);
        } else if ("APP_IS_BACKGROUND".equals(messageTag)) {
            if (videoPlayer == null)
                return;
            videoPlayer.onVideoStop();
        }
        // The two tags above are handled even while paused. The network tags below are ignored
        // between onStop and onStart.
        if (isTempPause) {
            return;
        }
        // On network recovery, low-power cameras are woken again. Other cameras go through
        // setLink(true), which waits 3 seconds before linking.
        if ("NetWorkStateSucc".equals(messageTag)) {
            if (DeviceType.isLowPowerCameraDevice(camera.getDeviceType())) {
                awakeCamera(camera.getCameraId(), true);
            } else {
                setLink(true);
            }
        } else if ("NetWorkStateFail".equals(messageTag)) {
            // On network loss, the stop path runs: recording stops, the player pauses and the
            // pause flag is set. The flag is then cleared at once so that a later NetWorkStateSucc
            // is not ignored. Any download binding is released.
            onStop();
            isTempPause = false;
            if (isDownloadServiceBind) {
                isDownloadServiceBind = false;
                activity.unbindService(downloadService);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // While the first-use guide is visible, the back key only dismisses it and consumes
            // the event.
            if (mGuideBgView.getVisibility() == View.VISIBLE) {
                mGuideBgView.setVisibility(View.GONE);
                mGuideLayout.setVisibility(View.GONE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves full screen. Next, BackPressHelper may consume the press. Otherwise
        // the player is stopped and released, and every later callback guards against the null
        // player.
        if (videoPlayer != null && videoPlayer.isFullScream()) {
            videoPlayer.changeScreen();
        } else if (!BackPressHelper.handleBackPress(activity)) {
            super.onBackPressed();
            videoPlaying = false;
            if (videoPlayer != null) {
                videoPlayer.onVideoStop();
                videoPlayer = null;
            }
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshes the spinner for the visible page, because loading ids may have changed while
        // the screen was stopped.
        checkNeedShowLoading();
        //查询云录像开通状态
        if (isZoneChecked) {
            // The cloud state is re-queried only once the timezone is known, because the first
            // query is made by getDeviceZone.
            cameraRecordFragment.getCloudOpenState();
        }
        //恢复视频播放状态
        if (videoPlaying) {
            // The cloud page resumes through its fragment. The TF page resumes the player directly
            // and reapplies its saved mute state.
            if (currentShowPage == 0) {
                cameraRecordFragment.continuePausedVideo();
            } else {
                videoPlayer.onVideoContinuePlay();
                videoPlayer.setLiveMute(videoPlayer.getIsVideoMute());
            }
        }
        // Cleared last, so that onPlaying stops forcing a pause once the screen is visible again.
        isTempPause = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unchecking hides the alarm list and the fragment's download and share buttons through
        // the checkbox listener.
        cbAlarm.setChecked(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        hideLoading();
        isTempPause = true;
        if (videoPlayer != null) {
            // Any running recording is stopped before the player pauses. isTempPause then makes
            // onPlaying pause streams that start while the screen is in the background.
            if (videoPlayer.getIsRecording()) {
                videoPlayer.stopRecord();
            }
            videoPlayer.onVideoPause();
        }
    }

    @Override
    protected void onDestroy() {
        // The flag is cleared before unbinding so that the same connection is never unbound twice
        // from here or from the download callbacks.
        if (isDownloadServiceBind) {
            isDownloadServiceBind = false;
            activity.unbindService(downloadService);
        }
        super.onDestroy();
        cameraRecordFragment = null;
        tfRecordFragment = null;
    }

    /**
     * 当前显示页面：0-云录像, 1-TF卡录像
     */
    public int getCurrentShowPage() {
        return currentShowPage;
    }

    /**
     * 播放方式切换
     */
    private void refreshVideoPlay(boolean isCloudPlay) {
        // Skipped once the player has been released by onBackPressed. Otherwise it stops the
        // stream and tells the player which playback mode follows.
        if (videoPlayer != null) {
            setVideoStop();
            if (isCloudPlay) {
                videoPlayer.setPlayType(VideoPlayer.PlayerType.CLOUD_PLAYBACK);
            } else {
                videoPlayer.setPlayType(VideoPlayer.PlayerType.TF_VIDEO);
            }
        }
    }

    /**
     * 刷新云卡切换
     */
    private void refreshCloudCardSwitch(boolean isCloudPlay) {
        // The spinner is re-evaluated for the newly visible page's loading ids before the pager
        // moves to currentShowPage.
        checkNeedShowLoading();
        nsvpFragment.setCurrentItem(currentShowPage);
        if (isCloudPlay) {
            cbAlarm.setVisibility(View.VISIBLE);
            alarmAdapter.setShowDownload(true);
            ivCloud.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.device_icon_cloud_h));
            ivCloud.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_ffffff_oval));
            ivCard.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.device_icon_card_n));
            ivCard.setBackground(null);
        } else {
            // The cloud icon is not restyled when it was hidden for devices without cloud.
            if (ivCloud.getVisibility() != View.GONE) {
                ivCloud.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.device_icon_cloud_n));
                ivCloud.setBackground(null);
            }
            alarmAdapter.setShowDownload(false);
            cbAlarm.setVisibility(View.GONE);
            ivCard.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.device_icon_card_h));
            ivCard.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_ffffff_oval));
        }
        // The calendar label shows the date remembered for the page that is now active, so
        // switching pages also switches the displayed date.
        tvCalendar.setText((isCloudPlay ? dbCloudSelDay : dbTfSelDay).formatDate());
    }

    public void showGuideView() {
        // Shown only when it is not already visible and the "IS_SHOW_GUIDE" preference has not
        // been set by the confirm button.
        if (mGuideBgView.getVisibility() == View.VISIBLE)
            return;
        if (!PreferenceHelper.getInstance(this).getBoolean("IS_SHOW_GUIDE")) {
            mGuideBgView.setVisibility(View.VISIBLE);
            mGuideLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化导航栏
     */
    private void initCommonNavBar() {
        CommonNavBar commonNavBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        commonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back, 0, camera.getCameraName());
        commonNavBar.setBG(R.color.color_ffffff);
        // Only the first left button reacts, and it behaves like the system back press.
        commonNavBar.setOnNavBarClick(navButton -> {
            if (navButton == CommonNavBar.NavBarButton.LEFT_FIRST)
                onBackPressed();
        });
    }

    /**
     * 创建VideoPlayer
     */
    private void initVideoPlayer() {
        videoPlayer = (VideoPlayer) viewUtils.getView(R.id.vp_replay);
        videoPlayer.setLoadingText(getString(R.string.global_video_loading));
        //设置设备类型
        videoPlayer.setDeviceTypeStr(camera.getDeviceType());
        videoPlayer.setCamera(camera);
        //设置声音状态
        videoPlayer.setMuteStatus(ProjectContext.sharedPreferUtils.getBoolean(camera.getCameraId()));
        videoPlayer.showDefaultImage();
        videoPlayer.setVideoPlayerListener(this);

        // deviceVideo carries the TF playback parameters; playFileNumber fills in the file name,
        // password and link timeout for each file. playVideo carries the cloud replay parameters;
        // its URL is set before each play.
        deviceVideo = new DeviceVideo();
        deviceVideo.setDeviceUUID(camera.getCameraId());
        deviceVideo.setDeviceType(camera.getDeviceType());
        playVideo = new PlayParams();
        playVideo.setPlayType(PlayType.REPLAY_TYPE);
        playVideo.setCameraId(camera.getCameraId());
        playVideo.setVideoID(0);
    }

    private void initControlBar() {
        tvCalendar = (TextView) viewUtils.getView(R.id.tv_replay_calendar);
        cbAlarm = (CheckBox) viewUtils.getView(R.id.cb_replay_alarm_list);
        ivCloud = (ImageView) viewUtils.getView(R.id.iv_replay_cloud);
        vSeparate = viewUtils.getView(R.id.v_replay_separate);
        ivCard = (ImageView) viewUtils.getView(R.id.iv_replay_card);

        tvCalendar.setOnClickListener(this);
        ivCloud.setOnClickListener(this);
        ivCard.setOnClickListener(this);
        // Checking the box shows the alarm list built from the cloud fragment's alarm videos and
        // starts the first clip. Unchecking hides the download and share buttons and restores the
        // normal replay bar.
        cbAlarm.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                setAlarmPageVisible(null, null, cameraRecordFragment.getAlarmVideoTime(), true, true);
            } else {
                cameraRecordFragment.setShowDownloadAndShare(View.GONE);
                setAlarmPageVisible(null, null, null, false, false);
            }
        });
    }

    private void initViewPager() {
        //片段集合
        cameraRecordFragment = new CameraRecordNewFragment2();
        fragmentList.add(cameraRecordFragment);
        tfRecordFragment = new TFRecordNewFragment2();
        fragmentList.add(tfRecordFragment);
        //初始化ViewPager
        nsvpFragment = (NoScrollViewPager) viewUtils.getView(R.id.nsvp_replay);
        // Swiping is disabled, so pages change only through the cloud and card buttons.
        nsvpFragment.setScroll(false);//禁止滚动
        nsvpFragment.setAdapter(new CommonTabPagerAdapter(getSupportFragmentManager(), fragmentList));
    }

    /**
     * 请求权限
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches the isExternalStoragePermissionGranted(1) calls. If any result is
        // a denial, a dialog explains the storage permission. An empty result array, which a
        // cancelled request yields, is ignored.
        if (requestCode == 1 && grantResults.length > 0) {
            boolean isAllGranted = true;
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    isAllGranted = false;
                    break;
                }
            }
            if (!isAllGranted) {
                showPermissionRequestDialog(getString(R.string.hint_permission_storage));
                return;
            }
        }
    }

    /**********************************报警信息列表使用的方法*************************************/

    private void initAlarm() {
        ScrollNavView snvAlarm = (ScrollNavView) viewUtils.getView(R.id.snv_indicator);
        // Adds a screenshot checkbox to the indicator bar under ID_SCREENSHOT.
        snvAlarm.insertCheckBox(ID_SCREENSHOT, getString(R.string.global_take_photo), R.drawable.selector_nav_screenshot).refreshScrollNavView();
        rvAlarm = (RecyclerView) viewUtils.getView(R.id.rv_replay_alarm);
        // Initial three-column grid. calculateAlarm later replaces it with one whose hour titles
        // span the whole row.
        rvAlarm.setLayoutManager(new GridLayoutManager(this, 3));
        alarmAdapter = new AlarmVideoNewAdapter(this, new ArrayList<>());
        alarmAdapter.setOnClickAlarmListener(new AlarmVideoNewAdapter.OnAlarmClickListener() {
            @Override
            public void onShareClick(List<Map<String, Object>> aL, Map<String, Object> aM, int position) {
                downloadVideoWithIsShare(true, position);
            }

            @Override
            public void onDownloadClick(List<Map<String, Object>> aL, Map<String, Object> aM, int position) {
                downloadVideoWithIsShare(false, position);
            }

            @Override
            public void onItemClick(List<Map<String, Object>> aL, Map<String, Object> aM, int position) {
                // Long.parseLong throws NumberFormatException if event_start or event_end is
                // missing or not numeric, and it does so before any playback starts.
                long start = Long.parseLong(ResultUtils.getStringFromResult(aM, "event_start"));
                long end = Long.parseLong(ResultUtils.getStringFromResult(aM, "event_end"));
                // The clicked list and position go to the fragment for the visible page, which
                // plays that clip. The adapter then marks the row as playing.
                if (currentShowPage == 0) {
                    cameraRecordFragment.playTargetVideo(aL, position);
                } else if (1 == currentShowPage) {
                    tfRecordFragment.playTargetTFVideo(aL, position);
                }
                alarmAdapter.setPlayStart(position);
            }
        });
        rvAlarm.setAdapter(alarmAdapter);
        viewUtils.setOnClickListener(R.id.iv_replay_alarm_close, this);
    }

    private void initGuideView() {
        mGuideBgView = viewUtils.getView(R.id.guide_bg);
        mGuideLayout = (ConstraintLayout) viewUtils.getView(R.id.guide_layout);
        // Confirming hides the guide and commits the preference synchronously, so that
        // showGuideView never shows it again.
        viewUtils.getView(R.id.guide_confirm).setOnClickListener(v -> {
            mGuideBgView.setVisibility(View.GONE);
            mGuideLayout.setVisibility(View.GONE);
            PreferenceHelper.getInstance(this).putBooleanCommit("IS_SHOW_GUIDE", true);
        });
    }

    @Override
    public void saveScreenshot() {
        DialogHelper.getInstance().showMiddleButtonDialog(activity, null,
                getResources().getString(R.string.global_screenshot_success_to_album),
                getResources().getString(R.string.global_confirm), null);
    }

    public int getPlayId() {
        // Returns 0 while finishing or when the player or its view is absent, and otherwise the id
        // reported by the play view.
        int playerId = 0;
        if (!isFinishing() && videoPlayer != null && videoPlayer.videoPlayView != null) {
            playerId = videoPlayer.videoPlayView.getPlayerId();
        }
        return playerId;
    }

    /**
     * Sharing shows only a title, because an empty tip hides the subtitle. Downloading also shows
     * a subtitle. Both show the given list and start playing its first clip.
     */
    public void setVideoDownloadShare(List<Map<String, Object>> aL, boolean isShare) {
        isShareVideo = isShare;
        setAlarmPageVisible(getString(isShare ? R.string.device_alarm_share_title : R.string.device_alarm_download_title), isShare ? "" : getString(R.string.device_alarm_download_sectitle), aL, true, false);
    }

    public void setAlarmPageVisible(String title, String tips, List<Map<String, Object>> aL, boolean isShow, boolean isPlay) {
        RelativeLayout rlReplayBar = (RelativeLayout) viewUtils.getView(R.id.rl_replay_bar);
        // An empty title keeps the normal replay bar. A title swaps in the alarm title bar and
        // leaves the replay bar INVISIBLE, so the layout keeps its space.
        if (TextUtils.isEmpty(title)) {
            rlReplayBar.setVisibility(View.VISIBLE);
            viewUtils.setVisible(R.id.rl_replay_alarm_bar, false);
        } else {
            rlReplayBar.setVisibility(View.INVISIBLE);
            viewUtils.setVisible(R.id.rl_replay_alarm_bar, true);
            viewUtils.setText(R.id.tv_replay_alarm_title, title);
        }
        if (TextUtils.isEmpty(tips)) {
            viewUtils.setVisible(R.id.tv_replay_alarm_sectitle, false);
        } else {
            viewUtils.setVisible(R.id.tv_replay_alarm_sectitle, true);
            viewUtils.setText(R.id.tv_replay_alarm_sectitle, tips);
        }
        if (isShow) {
            // The list is regrouped with hour titles, and position 1 is played because
            // calculateAlarm puts an hour title at position 0 of any non-empty list.
            if (aL != null) {
                calculateAlarm(aL);
                int pos = 1;
                if (currentShowPage == 0) {
                    cameraRecordFragment.playTargetVideo(alarmAdapter.getAlarmMapList(), pos);
                } else if (1 == currentShowPage) {
                    tfRecordFragment.playTargetTFVideo(alarmAdapter.getAlarmMapList(), pos);
                }
                alarmAdapter.setPlayStart(pos);
            }
            rvAlarm.setVisibility(View.VISIBLE);
            if (currentShowPage == 0) {
                //显示下载和分享
                cameraRecordFragment.setShowDownloadAndShare(View.VISIBLE);
            }
        } else {
            // Hiding always restores the replay bar, whatever title was passed.
            rlReplayBar.setVisibility(View.VISIBLE);
            viewUtils.setVisible(R.id.rl_replay_alarm_bar, false);
            rvAlarm.setVisibility(View.GONE);
            if (currentShowPage == 0) {
                //隐藏下载和分享
                cameraRecordFragment.setShowDownloadAndShare(View.GONE);
            }
        }
    }

    /**
     * 播放云录像地址
     */
    public void playCloudUrl(String playUrl) {
        // Ignored on the TF page or for an empty URL. The previous stream is stopped before the
        // RTMP cloud stream starts, and the current mute state is reapplied.
        if (!TextUtils.isEmpty(playUrl) && currentShowPage != 1) {
            if (videoPlayer == null) {
                return;
            }
            LogAppUtils.logD(TAG, "playUrl: " + playUrl);
            setVideoStop();
            String[] split = playUrl.split("&");
            playVideo.setUrl(playUrl);
            videoPlayer.playRTMPCloud(playVideo, camera.getDeviceType(), false);
            videoPlayer.setReplayMute(videoPlayer.getIsVideoMute(), StreamProtocol.RTMP);
            // When the URL splits on "&" into exactly three parts, the second and third carry the
            // bounds of the progress bar. For example, "x&start_time=100&end_time=160" gives a bar
            // from 100 to 160. A non-numeric value throws.
            if (split.length == 3) {
                long streamStartTime = Long.parseLong(split[1].replace("start_time=", ""));
                long streamEndTime = Long.parseLong(split[2].replace("end_time=", ""));
                //更新播放进度条
                videoPlayer.setProgressBar(streamStartTime, streamEndTime);
            }
            videoPlayer.showCtrl(true,true);
            videoPlaying = true;
        }
    }

    public void playCurCloudUrl(String playUrl) {
        // Same as playCloudUrl, except that it does not read start and end times from the URL and
        // so leaves the progress bar as it is.
        if (!TextUtils.isEmpty(playUrl) && currentShowPage != 1) {
            if (videoPlayer == null) {
                return;
            }
            LogAppUtils.logD(TAG, "playUrl: " + playUrl);
            setVideoStop();
            playVideo.setUrl(playUrl);
            videoPlayer.playRTMPCloud(playVideo, camera.getDeviceType(), false);
            videoPlayer.setReplayMute(videoPlayer.getIsVideoMute(), StreamProtocol.RTMP);
            videoPlayer.showCtrl(true,true);
            videoPlaying = true;
        }
    }

    /**
     * TF卡播放文件方法
     */
    public void playFileNumber(int playFileNumber) {
        if (isFinishing() || videoPlayer == null)
            return;
        // A player that is not playing is stopped to reset it. A playing player keeps its session,
        // so that chooseTFFile below can switch files in place.
        if (!videoPlayer.getIsPlaying())
            videoPlayer.onVideoStop();
        runOnUiThread(() -> {
            LogAppUtils.logD(TAG, "playFileNumber: " + playFileNumber);
            // Runs on the UI thread and clears the receiver's network-changed flag, because this
            // play request is the response to any pending change.
            NetWorkStateReceiver.networkChanged = false;
            // An index outside the file list does nothing, leaving the player stopped or playing
            // as before.
            if (tfRecordFragment.playFileList.size() > 0 && playFileNumber < tfRecordFragment.playFileList.size()) {
                RecordFile fileInfo = tfRecordFragment.playFileList.get(playFileNumber);
                tfRecordFragment.fileStartTime = fileInfo.getStartTime();
                tfRecordFragment.fileEndTime = fileInfo.getEndTime();
                deviceVideo.setFileName(fileInfo.getFileName());
                deviceVideo.setDevicePwd(devicePwd);
                // The link timeout is attached only after success() has stored a link for this
                // camera.
                if (null != replayLinkInfo) {
                    deviceVideo.setLinkHandler(replayLinkInfo.getTimeout());
                }
                LogAppUtils.logD(TAG, "fileName: " + fileInfo.getFileName() + "  fileStartTime: " + fileInfo.getStartTime() + "  fileEndTime:" + fileInfo.getEndTime());
                // tfCardInfo must already be set, because its version string is parsed here and
                // passed to both play calls.
                int  tfVersion  = StringUtils.parseVersion(tfCardInfo.getTfVersion());
                if (videoPlayer.getIsPlaying()) {
                    videoPlayer.chooseTFFile(deviceVideo, tfVersion);
                } else {
                    videoPlayer.playByTF(deviceVideo, videoPlayer.getIsVideoMute(), tfVersion);
                }

                if (videoPlayer.getIsPause()) {
                    videoPlayer.onVideoContinuePlay();
                }
                //拖动到选中进度
                videoPlayer.changePlayPosition((int) playProgress);
                videoPlayer.setProgressBar(tfRecordFragment.fileStartTime, tfRecordFragment.fileEndTime);
                isTempPause = false;
                videoPlaying = true;
            }
        });
    }

    /**
     * 更新播放进度
     */
    public void changeVideoPosition(long currentPosition) {
        playProgress = currentPosition;
        // Stores the position so that a later playFileNumber seeks to it, then moves the player on
        // the UI thread.
        runOnUiThread(() -> videoPlayer.changePlayPosition((int) currentPosition));
    }

    /**
     * 根据播放时间播放TF卡录像
     */
    public void playTfVideo(String playTime) {
        // Ignored on the cloud page or for an empty time string. The selected TF day plus the
        // given time becomes a timestamp, which is used to find the file that covers it.
        if (!TextUtils.isEmpty(playTime) && currentShowPage != 0) {
            LogAppUtils.logD(TAG, "playTimeStr: " + playTime);
            isPlayNextFile = true;
            //点播初始进度设置0
            playProgress = 0;
            //根据播放条的时间确认需要播放哪个文件
            long selTime = DateUtils.dataToTimestamp(DateUtils.getDate(dbTfSelDay.getYear(), dbTfSelDay.getMonth(), dbTfSelDay.getDay()) + playTime);
            boolean isPlayRecord = false;
            for (int i = 0; i < tfRecordFragment.playFileList.size(); i++) {
                RecordFile fileInfo = tfRecordFragment.playFileList.get(i);
                long startTime = fileInfo.getStartTime();
                long endTime = fileInfo.getEndTime();
                // File times are treated as seconds. For example, a file from 1000 to 1600 with
                // selTime 1090 matches, and playProgress becomes (1090 - 1000) * 1000 = 90000 ms.
                // selTime equal to 1600 falls to the next file.
                if (selTime >= startTime && selTime < endTime) {
                    //获取要播放的文件下标
                    playFileNumber = i;
                    //转化开始时间为时间戳
                    tfRecordFragment.fileStartTime = DateUtils.getSeconds(startTime * 1000);
                    LogAppUtils.logD(TAG, "fileStartTime: " + tfRecordFragment.fileStartTime + "  startTime: " + startTime + "  endTime: " + endTime);
                    //更新播放进度
                    playProgress = (selTime - startTime) * 1000;
                    LogAppUtils.logD(TAG, "playProgress: " + playProgress);
                    //播放TF卡录像
                    playFileNumber(playFileNumber);
                    isPlayRecord = true;
                    break;
                }
            }
            // A match hides the no-video overlay on the TF page. No match shows a toast and the
            // overlay instead.
            if (isPlayRecord) {
                showNoVideoUi(1, false);
            } else {
                toast(getString(R.string.device_hint_no_playback));
                showNoVideoUi(1, true);
            }
        }
    }

    /**
     * 无录像提示框
     *
     * @param mode // 录像模式：0-cloud, 1-tf
     */
    public void showNoVideoUi(int mode, boolean isShow) {
        // Requests for the page that is not visible are dropped, so a late result from one page
        // cannot cover the other.
        if (currentShowPage != mode) {
            return;
        }
        if (videoPlayer == null) {
            return;
        }
        runOnUiThread(() -> videoPlayer.showNoVideo(isShow));
    }

    /**
     * 截图回调
     *
     * @param url 截图URL
     */
    @Override
    public void Screenshot(String url) {

    }

    /**
     * 播放中
     */
    @Override
    public void onPlaying() {
        if (isFinishing() || videoPlayer == null) {
            return;
        }

        // A stream that starts while the screen is stopped is paused immediately, and onStart
        // resumes it.
        if (isTempPause) {
            videoPlayer.onVideoPause();
        }
    }

    @Override
    public void cloudTerraceCtrl(int type) {
    }

    @Override
    public void onPlayComplete() {

    }

    /**
     * 播放控制:播放
     */
    @Override
    public void onPlayButtonClick() {
    }

    /**
     * 播放控制:暂停
     */
    @Override
    public void onPauseButtonClick() {
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onAudioStatus(boolean open) {

    }

    @Override
    public void videoError(int code) {
        if (isFinishing()) {
            return;
        }
        if (videoPlayer == null)
            return;
        LogAppUtils.error(TAG + "  videoError：" + code);
        // Every error stops playback and shows the retry layout. The code only chooses which log
        // line is written.
        videoPlaying = false;
        videoPlayer.onVideoStop();
        videoPlayer.showErrorLayout(getString(R.string.global_load_fail_retry), true);
        if (8201 == code) {
            AvLogger.info("Heartbeat_Error");
        } else if (code == 12306) {
            LogAppUtils.info("密码错误: " + code);
        } else {
            LogAppUtils.info("超时");
        }
    }

    @Override
    public void videoFpsInfo(int videoBitrate, int videoFps) {

    }

    @Override
    public void updateProgress(PlaybackProgress progreess) {

    }

    @Override
    public void onVideoPlayerClick(View clickView) {
        // Retry on the cloud page re-queries the cloud state. On the TF page it relinks the
        // device.
        if (clickView.getId() == R.id.VideoPlayer_Error_Retry) {
            if (currentShowPage == 0) {
                cameraRecordFragment.getCloudOpenState();
            } else {
                retryLink();
            }
        }
    }

    private void retryLink() {
        if (isFinishing()) {
            return;
        }
        if (videoPlayer == null) {
            return;
        }
        // isAppStop makes success() replay the TF recording from the last time once the link is
        // back.
        isAppStop = true;
        videoPlayer.hideErrorLayout();
        videoPlayer.setLoadViewVis(true);
        // Low-power cameras have isLoad reset and their old link destroyed before they are woken,
        // so getLowPowerDeviceInfo connects again. Other cameras ask MediaLinkManager to update
        // the existing link.
        if (DeviceType.isLowPowerCameraDevice(camera.getDeviceType())) {
            isLoad = false;
            NetWorkStateReceiver.networkChanged = true;
            // 释放
            MediaLinkManager.getInstance().destroyLink(camera.getCameraId());
            awakeCamera(camera.getCameraId(), false);
        } else {
            // 触发重连
            MediaLinkManager.getInstance().updateLinkWithCallback(camera.getCameraId(), activity);
        }
    }

    @Override
    public void deviceRetryLink(String result) { }

    @Override
    public void uploadImage(String screenPath, String imgUrl) { }

    public void setVideoScreenShot() {
        if (isFinishing() || videoPlayer == null)
            return;
        // Request code 1 matches onRequestPermissionsResult, which shows the storage dialog if the
        // permission is denied.
        if (!isExternalStoragePermissionGranted(1))
            return;
        // A paused player cannot take a screenshot, so the screenshot button is unchecked in both
        // fragments.
        if (videoPlayer.getIsPause()) {
            toast(getString(R.string.hint_video_no_play_control));
            cameraRecordFragment.snvFunc.setCheckBoxCheck(ID_SCREENSHOT, false);
            tfRecordFragment.snvFunc.setCheckBoxCheck(ID_SCREENSHOT, false);
            return;
        }
        videoPlayer.screenshot(false);
    }

    public void setVideoRecord() {
        if (isFinishing() || videoPlayer == null)
            return;
        // Each failed check unchecks the record button in both fragments, because either
        // fragment's bar may be visible.
        if (!isExternalStoragePermissionGranted(1)) {
            cameraRecordFragment.snvFunc.setCheckBoxCheck(ID_VIDEO, false);
            tfRecordFragment.snvFunc.setCheckBoxCheck(ID_VIDEO, false);
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            toast(getString(R.string.global_network_fail));
            cameraRecordFragment.snvFunc.setCheckBoxCheck(ID_VIDEO, false);
            tfRecordFragment.snvFunc.setCheckBoxCheck(ID_VIDEO, false);
            return;
        }
        if (!videoPlayer.getIsPlaying()) {
            toast(getString(R.string.hint_video_no_play_control));
            cameraRecordFragment.snvFunc.setCheckBoxCheck(ID_VIDEO, false);
            tfRecordFragment.snvFunc.setCheckBoxCheck(ID_VIDEO, false);
            return;
        }
        if (videoPlayer.isSpeedPlay()) {
            toast(getString(R.string.tip_speed_not_support_action));
            cameraRecordFragment.snvFunc.setCheckBoxCheck(ID_VIDEO, false);
            tfRecordFragment.snvFunc.setCheckBoxCheck(ID_VIDEO, false);
            return;
        }
        if (videoPlayer.getIsPause()) {
            toast(getString(R.string.hint_video_no_play_control));
            cameraRecordFragment.snvFunc.setCheckBoxCheck(ID_VIDEO, false);
            tfRecordFragment.snvFunc.setCheckBoxCheck(ID_VIDEO, false);
            return;
        }
        // Recording toggles: a running recording is stopped. Otherwise, a muted device that has
        // audio first asks for confirmation, and only the right button starts recording.
        if (videoPlayer.getIsRecording()) {
            videoPlayer.stopRecord();
            cameraRecordFragment.snvFunc.setCheckBoxCheck(ID_VIDEO, false);
            tfRecordFragment.snvFunc.setCheckBoxCheck(ID_VIDEO, false);
        } else {
            if (videoPlayer.getIsVideoMute() && DeviceType.hasVoices(camera.getDeviceType())) {
                //静音状态下录像，弹窗提示用户
                DialogHelper.getInstance().showTwoButtonDialog(activity, null,
                        getResources().getString(R.string.device_hint_mute),
                        getResources().getString(R.string.global_cancel),
                        getResources().getString(R.string.global_confirm),
                        buttonType -> {
                            if (buttonType == DialogHelper.DialogButton.RIGHT) {
                                cameraRecordFragment.snvFunc.setCheckBoxCheck(ID_VIDEO, true);
                                tfRecordFragment.snvFunc.setCheckBoxCheck(ID_VIDEO, true);
                                videoPlayer.startRecord();
                            } else {
                                cameraRecordFragment.snvFunc.setCheckBoxCheck(ID_VIDEO, false);
                                tfRecordFragment.snvFunc.setCheckBoxCheck(ID_VIDEO, false);
                            }
                        });
                return;
            }
            cameraRecordFragment.snvFunc.setCheckBoxCheck(ID_VIDEO, true);
            tfRecordFragment.snvFunc.setCheckBoxCheck(ID_VIDEO, true);
            videoPlayer.startRecord();
        }
    }

    @Override
    public void changeScream(boolean fullsreen) {
        if (isFinishing()) {
            return;
        }
        if (videoPlayer == null)
            return;
        // Full screen drops the 16:9 ratio and pins the player's bottom to the parent. Leaving
        // full screen restores the ratio and unpins it, and the nav bar is hidden only while in
        // full screen.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) videoPlayer.getLayoutParams();
        layoutParams.dimensionRatio = fullsreen ? null : "16:9";
        layoutParams.bottomToBottom = fullsreen ? ConstraintLayout.LayoutParams.PARENT_ID : ConstraintLayout.LayoutParams.UNSET;
        videoPlayer.setLayoutParams(layoutParams);
        viewUtils.setVisible(R.id.CommonNavBar, !fullsreen);
    }

    /**
     * 录像回调
     *
     * @param type 回调类型
     * @param msg  提示信息
     */
    @Override
    public void recordCallBack(int type, String msg) {
        if (activity != null && !activity.isFinishing()) {
            // Only types 0 and 2 reset the record buttons and show the message. Other types leave
            // the buttons checked.
            if (type == 0 || type == 2) {
                cameraRecordFragment.snvFunc.setCheckBoxCheck(ID_VIDEO, false);
                tfRecordFragment.snvFunc.setCheckBoxCheck(ID_VIDEO, false);
                toast(msg);
            }
        }
    }

    /**
     * 视频停止
     */
    public void setVideoStop() {
        LogAppUtils.logD(TAG, "setVideoStop");
        // Posted to the UI thread, so it may be called from worker callbacks. Recording is stopped
        // before the stream, and the default image replaces the last frame.
        runOnUiThread(() -> {
            if (isFinishing()) {
                return;
            }
            if (videoPlayer == null)
                return;
            if (videoPlayer.getIsRecording()) {
                videoPlayer.stopRecord();
            }
            videoPlayer.onVideoStop();
            videoPlayer.showDefaultImage();
        });
    }

    /**
     * 视频暂停
     */
    public void setVideoPause() {
        LogAppUtils.logD(TAG, "setVideoStop");
        // Pauses without stopping, so the last frame stays on screen and the stream can be
        // continued.
        runOnUiThread(() -> {
            if (isFinishing()) {
                return;
            }
            if (videoPlayer == null)
                return;
            videoPlayer.onVideoPause();
        });
    }

    /**
     * 停止录像
     */
    public void setStopRecord() {
        // Unlike setVideoStop, this runs on the calling thread and leaves playback running.
        if (isFinishing()) {
            return;
        }
        if (videoPlayer == null)
            return;
        if (videoPlayer.getIsRecording()) {
            videoPlayer.stopRecord();
        }
    }

    @Override
    public void defaultDate() {

    }

    /**
     * Splits a "yyyy-MM-dd" style string into three string parts, falling back to "0000", "0" and
     * "0" for missing parts. For example, a string with no dash keeps it whole as the year with
     * month and day "0". showCalendar parses the parts with Integer.parseInt, so they must be
     * numeric there.
     */
    public static class DateParts {
        private final String year;
        private final String month;
        private final String day;

        public DateParts(String date) {
            String[] arr = date.split("-");
            year = arr.length > 0 ? arr[0] : "0000";
            month = arr.length > 1 ? arr[1] : "0";
            day = arr.length > 2 ? arr[2] : "0";
        }

        public String formatDate() {
            // Rebuilds the string exactly as the parts were given, so any leading zeros from the
            // source are kept.
            return year + "-" + month + "-" + day;
        }

        public String toDate() {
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

    /**
     * 日历
     */
    private CalendarDialog calendarDialog;

    /**
     * 显示日历
     */
    public void showCalendar() {
        runOnUiThread(() -> {
            // A dialog that is already showing is dismissed and shown again, so the marks and
            // selection below are applied fresh.
            if (calendarDialog.isShowing())
                calendarDialog.dismiss();
            calendarDialog.show();
            // The cloud page marks the days that have recordings and preselects the cloud date. It
            // passes the device id only when the camera's TS expiry value is 0 or 2. The TF page
            // preselects its own date and clears the device id.
            if (currentShowPage == 0) {
                calendarDialog.setRecordCalendars(cloudRecordList);
                if (dbCloudSelDay != null) {
                    calendarDialog.setSelectedDate(Integer.parseInt(dbCloudSelDay.getYear()), Integer.parseInt(dbCloudSelDay.getMonth()), Integer.parseInt(dbCloudSelDay.getDay()));
                }
                if (null != camera && (camera.getTsExpire() == 0 || camera.getTsExpire() == 2)) {
                    calendarDialog.setDeviceId(camera.getCameraId());
                }
            } else {
                if (dbTfSelDay != null) {
                    calendarDialog.setSelectedDate(Integer.parseInt(dbTfSelDay.getYear()), Integer.parseInt(dbTfSelDay.getMonth()), Integer.parseInt(dbTfSelDay.getDay()));
                }
                calendarDialog.setDeviceId(null);
            }
        });
    }

    private String getCalendarToday() {
        // Uses the same "yyyy-MM-dd" pattern that DateParts splits. The locale depends on
        // AppConstants.regionType.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", AppConstants.regionType == 0 ? Locale.CHINESE : Locale.ENGLISH);
        return dateFormat.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 切换日期回调
     *
     * @param year..... 时间
     */
    @Override
    public void changeDate(String year, String month, String day) {
        LogAppUtils.logD(TAG, year + "-" + month + "-" + day);
        // Playback stops and the alarm list closes before the new day is stored for the visible
        // page. That page then reloads: the cloud page re-queries the cloud state and the TF page
        // searches its files again.
        setVideoStop();
        cbAlarm.setChecked(false);
        if (currentShowPage == 0) {
            dbCloudSelDay = new DateParts(year + "-" + month + "-" + day);
            tvCalendar.setText(dbCloudSelDay.formatDate());
            cameraRecordFragment.getCloudOpenState();
        } else {
            dbTfSelDay = new DateParts(year + "-" + month + "-" + day);
            tvCalendar.setText(dbTfSelDay.formatDate());
            tfRecordFragment.reSearchTfFile();
        }
    }

    /**
     * 预览界面点击
     */
    public void clickLiveVideo() {
        // Opens the device screen with the same camera, then runs the normal back handling, which
        // stops the player and finishes this screen.
        Intent intent = new Intent(activity, DeviceInfoActivity.class);
        intent.putExtra("intent_bean", camera);
        startActivity(intent);
        onBackPressed();
    }

    private void getDeviceZone() {
        showLoading();
        // The response hides the spinner and marks the zone as checked even on failure. On success
        // it takes the zone of the first entry marked "1". It then queries the cloud state, and
        // searches the TF card only for cameras that are not low-power, since those search after
        // waking in getLowPowerDeviceInfo.
        ApiClient.getInstance().getDeviceTimezone(TAG, camera.isNewPactVersion(), camera.getCameraId(), (msg) -> {
            ApiClient.getInstance().notifyResult(msg, (operationResult) -> {
                hideLoading();
                isZoneChecked = true;
                if (operationResult == Cfg.OperationResultType.SUCCESS) {
                    List<Map<String, Object>> listFromResult = ResultUtils.getListFromResult(msg.getResultMap(), "data");
                    for (Map<String, Object> item : listFromResult) {
                        String selected = ResultUtils.getStringFromResult(item, "selected");
                        if ("1".equals(selected)) {
                            zone = ResultUtils.getStringFromResult(item, "time_zone");
                            LogAppUtils.info("zone : " + zone);
                            break;
                        }
                    }
                }

                //查询云录像开通状态
                if (cameraRecordFragment != null) {
                    cameraRecordFragment.getCloudOpenState();
                }
                //查询TF卡信息
                if (!DeviceType.isLowPowerCameraDevice(camera.getDeviceType()) && tfRecordFragment != null) {
                    tfRecordFragment.searchTfCard();
                }
            });
        });
    }

    // 计算并排列报警视频
    // 取出每个事件的开始时间的小时判断是否有相同的小时，有则跟随之后，无则添加一个小时的标题
    private void calculateAlarm(List<Map<String, Object>> alarmVideos) {
        // Inserts an hour title before the first event of each hour and records the title
        // positions. For example, events at 08:05, 08:40 and 09:10 give [title 08, e1, e2, title
        // 09, e3] with positions [0, 3]. A later event whose hour was already seen is appended
        // without a new title.
        List<String> timeStrList = new ArrayList<>();// 只试用时间的小时组成的list集合，用于判断是否存在相同的小时
        List<Integer> timePositionsList = new ArrayList<>();// 小时所在的位置
        List<Map<String, Object>> alarmList = new ArrayList<>();// 插入小时后重新组成的集合
        int filePos = 0;// 当前在集合中的位置
        for (Map<String, Object> alarmVideo : alarmVideos) {
            String startTimeStr = ResultUtils.getStringFromResult(alarmVideo, "event_start");
            long startLongTime = Long.parseLong(startTimeStr);
            String startTime = DateUtils.timestampToTime(startLongTime);  // 时间戳转化为小时分钟秒
            String alarmTime = startTime.split(":")[0];    // 截取事件中的小时
            if (!timeStrList.contains(alarmTime)) {
                timeStrList.add(alarmTime);   // 将小时添加到标题集合中
                Map<String, Object> timeTitle = new ArrayMap<>();
                timeTitle.put("is_title", true);
                timeTitle.put("title", alarmTime);
                alarmList.add(timeTitle); // 小时插入到集合的对应顺序位置
                timePositionsList.add(filePos);  // 记录当前小时标题（若没有相同的小时的话）在整个集合的位置
                filePos++;
            }
            alarmList.add(alarmVideo);// 向列表中插入事件
            filePos++;
        }
        // A new grid manager is built on each call, so that its span lookup uses this list's title
        // positions: three columns for titles and one for clips.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 将标题占据一行
                return timePositionsList.contains(position) ? 3 : 1;
            }
        });
        rvAlarm.setLayoutManager(gridLayoutManager);
        alarmAdapter.refreshAlarmMapList(alarmList);
    }

    /**
     * 下载服务是否已绑定
     */
    private boolean isDownloadServiceBind;

    /**
     * 下载
     */
    private final ServiceConnection downloadService = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        /**
         * 建立连接后操作
         */
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The download starts as soon as the service binds. Its callbacks update this screen
            // and release the binding when the download ends.
            LoadFileService.LocalBinder localBinder = (LoadFileService.LocalBinder) service;
            localBinder.getService().startDownload(new LoadFileService.DownloadCallback() {

                @Override
                public void onStart() {
                    LogAppUtils.logI("setDownloadStart", "调用onStart");
                    // Skips all UI work once the screen is gone. It also returns when the storage
                    // permission is missing, leaving the row unmarked.
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    if (!activity.isExternalStoragePermissionGranted(1))
                        return;
                    runOnUiThread(() -> {
                        LogAppUtils.logI("setDownloadStart", "isDownloading=" + isDownloading);
                        isDownloading = true;
                        // The blocking loading dialog is shown only when sharing. A plain download
                        // shows progress on the adapter row only.
                        if (isShareVideo) {
                            DialogHelper.getInstance().showCancelableLoadingDialog(activity, false, false);
                        }
                        alarmAdapter.setDownloadStart(downloadAlarmPos, true);
                    });
                }

                @Override
                public void onSuccess(String path) {
                    setDownload(path, true);
                }

                @Override
                public void onFail(String path) {
                    setDownload(path, false);
                }

                private void setDownload(String path, boolean success) {
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    // UI state is reset on the UI thread, and the fragment is told the outcome.
                    // Unbinding and the follow-up action run at once on the callback's thread.
                    runOnUiThread(() -> {
                        isDownloading = false;
                        LogAppUtils.logI("setDownloadStart", "isDownloading=" + isDownloading);
                        if (isShareVideo) {
                            hideLoading();
                        }
                        alarmAdapter.setDownloadStart(downloadAlarmPos, false);
                        cameraRecordFragment.downloadResult(path, success);
                    });
                    // The binding is released only once. Only a successful download with a
                    // non-empty path goes on to be shared or saved.
                    if (isDownloadServiceBind) {
                        isDownloadServiceBind = false;
                        activity.unbindService(downloadService);
                        if (success) {
                            if (!TextUtils.isEmpty(path)) {
                                if (isShareVideo) {//分享
                                    activity.runOnUiThread(() -> {
                                        ShareUtils.shareFile(activity, TAG, path);
                                    });
                                } else {//下载
                                    SaveFileService.start(path, 2);
                                }
                            }
                        }
                    }
                }
            });
        }
    };

    public boolean isDownloading() {
        return isDownloading;
    }

    /**
     * 视频文件下载
     *
     * @param url      路径
     * @param fileName 文件名
     */
    public void downloadVideoFile(String url, String fileName, String videoTimeLength) {

        // The URL, file name, duration and type go to LoadFileService through the intent. The
        // bound flag is set right away, so that stopDownload and onDestroy can unbind even before
        // the connection completes.
        Intent startIntent = new Intent(activity, LoadFileService.class);
        startIntent.putExtra("intent_string", url);
        startIntent.putExtra("file_name", fileName);
        startIntent.putExtra("file_duration", videoTimeLength);
        startIntent.putExtra("file_type", "mp4");
        bindService(startIntent, downloadService, Context.BIND_AUTO_CREATE);
        isDownloadServiceBind = true;
    }

    public void downloadVideoWithIsShare(boolean isShare, int pos) {
        // Does nothing on an empty list, a missing URL or a negative position, and shows a toast
        // for the negative position.
        if (alarmAdapter.getAlarmMapList().size() <= 0)
            return;

        if (pos < 0) {
            ToastUtils.getInstance().showOneToast("请选择视频进行下载...");
            return;
        }
        isShareVideo = isShare;
        Map<String, Object> aM = alarmAdapter.getAlarmMapList().get(pos);
        String videoUrl = ResultUtils.getStringFromResult(aM, "play_url");
        if (TextUtils.isEmpty(videoUrl))
            return;
        // With no download running, the clip's event start is used as the file name. While one is
        // running, tapping download on the same row cancels it, and any other request only shows
        // the one-download-at-a-time toast.
        if (!isDownloading) {
            downloadAlarmPos = pos;
            String startTime = ResultUtils.getStringFromResult(aM, "event_start");
            String videoTimeLength = ResultUtils.getStringFromResult(aM, "duration");
            downloadVideoFile(videoUrl, startTime, videoTimeLength);
        } else {
            if (pos == downloadAlarmPos && !isShareVideo) {
                stopDownload();
            } else {
                toast(getString(R.string.tip_no_support_multiple_download));
            }
        }
    }

    public void stopDownload() {
        // Only acts while bound. The row's progress is reset only when the alarm list is visible,
        // and the user is told the download was cancelled.
        if (isDownloadServiceBind) {
            isDownloadServiceBind = false;
            isDownloading = false;
            if (rvAlarm.getVisibility() == View.VISIBLE) {
                alarmAdapter.setDownloadStart(downloadAlarmPos, false);
            }
            activity.unbindService(downloadService);
            ToastUtils.getInstance().showOneToast(getString(R.string.tip_download_cancel));
        }
    }

    /**
     * 添加正在加载中的提示，更新同步数据的状态
     */
    public void addLoadingId(int page, String loadingId) {
        // Ids are kept without duplicates, and page values other than 0 and 1 are ignored. For
        // example, awakeCamera adds "5" to page 1 until the camera reports online.
        if (page == 0 && !cameraRecordLoadingId.contains(loadingId)) {
            cameraRecordLoadingId.add(loadingId);
        } else if (page == 1 && !tfRecordLoadingId.contains(loadingId)) {
            tfRecordLoadingId.add(loadingId);
        }
        runOnUiThread(this::checkNeedShowLoading);
    }

    /**
     * 移除加载中的提示，更新同步数据的状态
     */
    public void removeLoadingId(int page, String loadingId) {
        if (page == 0) {
            cameraRecordLoadingId.remove(loadingId);
        } else if (page == 1) {
            tfRecordLoadingId.remove(loadingId);
        }
        runOnUiThread(this::checkNeedShowLoading);
    }

    /**
     * 检查是否显示数据加载中的提示
     */
    private void checkNeedShowLoading() {
        // Only the visible page's ids count. The spinner is not opened while another dialog from
        // DialogHelper is already showing.
        if (currentShowPage == 0) {
            if (cameraRecordLoadingId.isEmpty()) {
                hideLoading();
            } else if (!DialogHelper.getInstance().isDialogShowing()) {
                showLoading();
            }
        } else if (currentShowPage == 1) {
            if (tfRecordLoadingId.isEmpty()) {
                hideLoading();
            } else if (!DialogHelper.getInstance().isDialogShowing()) {
                showLoading();
            }
        }
    }

    public boolean isSpeedPlay() {
        // Returns false once the screen is finishing or the player has been released.
        if (!isFinishing() && videoPlayer != null)
            return videoPlayer.isSpeedPlay();
        return false;
    }

    public void setDownloading(boolean isDownloading) {
        this.isDownloading = isDownloading;
    }

    /**
     * 点击重试或者网络改变后连接
     * isNetChanged  false 主动点击重试
     */
    public void setLink(boolean isNetChanged) {
        // When the network-changed flag is set, the link is skipped while the receiver is still
        // connecting or disconnected. With the network available, the flag is cleared and the link
        // starts after 3 seconds for a network change, or at once for a manual retry. Neither path
        // links while paused. Without the flag set, this simply runs onStart to resume.
        if (NetWorkStateReceiver.networkChanged) {
            if (NetWorkStateReceiver.connectHandling || NetWorkStateReceiver.disconnected) {
                return;
            }
            if (NetworkUtils.isNetworkAvailable(this)) {
                NetWorkStateReceiver.networkChanged = false;
                if (isNetChanged) {
                    new Handler().postDelayed(() -> {
                        if (isTempPause)
                            return;
                        MediaLinkManager.getInstance().startLinkWithCallback(camera.getCameraId(), activity);
                    }, 3000);
                } else {
                    if (isTempPause)
                        return;
                    MediaLinkManager.getInstance().startLinkWithCallback(camera.getCameraId(), activity);
                }
            }
        } else {
            onStart();
        }
    }

    public void showConnectFail(boolean isFail) {
        runOnUiThread(() -> {
            if (isFinishing()) {
                return;
            }
            if (videoPlayer == null)
                return;
            if (isFail) {
                // A failure shows the device-offline error without a retry button. A non-failure
                // hides the error layout.
                videoPlayer.showErrorLayout(getString(R.string.connect_device_fail), getString(R.string.device_offline_check), false);
            } else {
                videoPlayer.hideErrorLayout();
            }
        });
    }

    public void setCloudVideoPlayerProgressListener(VideoPlayer.SeekProgressListener listener) {
        // Forwards to the player. The fragments install their listeners through
        // setProgressListener when the page switches.
        videoPlayer.setCloudProgressListener(listener);
    }

    public void setTFCardVideoPlayerProgressListener(VideoPlayer.SeekProgressListener listener) {
        videoPlayer.setTfCardProgressListener(listener);
    }

    public void load(boolean isType) {
        // Links only when the camera's online value is not "0".
        if (!"0".equals(camera.getOnline())) {
            setLink(isType);
        }
    }

    /**
     * 唤醒低功耗设备
     */
    public void awakeCamera(String deviceId, boolean isType) {
        LogAppUtils.logD(TAG, "Awaking the Camera......");
        // Loading id "5" on the TF page stays until getLowPowerDeviceInfo sees the camera online.
        // A failed wake shows the retry layout instead of polling.
        addLoadingId(1, "5");
        ApiClient.getInstance().sendWakeUpMessage(TAG, deviceId, (msg) -> {
            ApiClient.getInstance().notifyResult(msg, (operationResult) -> {
                if (isFinishing()) {
                    return;
                }
                if (videoPlayer == null)
                    return;
                if (operationResult == Cfg.OperationResultType.SUCCESS) {
                    getLowPowerDeviceInfo(deviceId, isType);//获取设备信息
                } else {//唤醒失败
                    videoPlayer.showErrorLayout(getString(R.string.global_load_fail_retry), true);
                }
            });
        });
    }

    /**
     * 查询低功耗设备在线状态，在线后建立连接
     */
    public void getLowPowerDeviceInfo(String deviceId, boolean isType) {
        // Polls the device snapshot. "1" connects once, keeps the device awake, searches the TF
        // card and stops polling. "0" stops polling and leaves loading id "5" in place. Any other
        // value, or a failed request, retries every 2 seconds on the shared worker thread.
        ApiClient.getInstance().getDeviceSnapshot(TAG, deviceId, (msg) -> {
            ApiClient.getInstance().notifyResult(msg, (operationResult) -> {
                if (isFinishing()) {
                    return;
                }
                if (videoPlayer == null)
                    return;
                if (operationResult == Cfg.OperationResultType.SUCCESS) {
                    String online = ResultUtils.getStringFromResult(msg.getResultMap(), "online");
                    if ("1".equals(online)) {
                        removeLoadingId(1, "5");
                        if (!isLoad) {
                            isLoad = true;
                            camera.setOnline(online);
                            // Goes through load and setLink, so an offline value of "0" or a
                            // paused screen still prevents the link.
                            load(isType);
                            lockWakeUp(camera.getDeviceType(), camera.getCameraId());
                            if (tfRecordFragment != null) {
                                tfRecordFragment.searchTfCard();
                            }
                        }
                        SharedWorkerThread.removeTask(() -> {
                            getLowPowerDeviceInfo(camera.getCameraId(), isType);
                        });
                        SharedWorkerThread.stopShared();
                    } else if ("0".equals(online)) {
                        SharedWorkerThread.removeTask(() -> {
                            getLowPowerDeviceInfo(camera.getCameraId(), isType);
                        });
                        SharedWorkerThread.stopShared();
                    } else {
                        camera.setOnline(online);
                        SharedWorkerThread.ensureStarted();
                        SharedWorkerThread.postDelayedTask(() -> {
                            getLowPowerDeviceInfo(camera.getCameraId(), isType);
                        }, 2 * 1000);
                    }
                } else {
                    SharedWorkerThread.ensureStarted();
                    SharedWorkerThread.postDelayedTask(() -> {
                        getLowPowerDeviceInfo(camera.getCameraId(), isType);
                    }, 2 * 1000);
                }
            });
        });
    }

    @Override public void fail(long errorCode, String deviceId) {
        // Only failures for this camera while the TF page is visible are shown. The
        // network-changed flag is cleared, so the next setLink call does not treat this as a
        // pending network change.
        LogAppUtils.error(TAG + "打洞失败 ：" + deviceId);
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        if (!deviceId.equals(camera.getCameraId())) {
            return;
        }
        if (currentShowPage == 0) {
            return;
        }
        NetWorkStateReceiver.networkChanged = false;
        runOnUiThread(() -> {
            if (isFinishing()) {
                return;
            }
            if (videoPlayer == null)
                return;
            // Error codes 12297 and 12304 show the no-permission message. Every other code shows
            // the generic retry message.
            if (errorCode == 12297L || errorCode == 12304L)
                videoPlayer.showErrorLayout(getString(R.string.hint_no_permission_access_device), true); // 无权限访问设备
            else {
                videoPlayer.showErrorLayout(getString(R.string.global_load_fail_retry), true);
            }
        });
    }

    /**
     * 连接成功
     */
    @Override
    public void success(ConnectTask result) {
        // Results for other cameras are ignored. The link info is stored even while paused, so
        // later TF plays still get its timeout.
        if (!result.getName().equals(camera.getCameraId()))
            return;
        replayLinkInfo = result;
        // Returning while paused leaves networkChanged and isAppStop set, so the next success
        // after onStart still replays from the last time.
        if (isTempPause)
            return;
        // After a relink, the TF recording replays from the last play time if the fragment has
        // files. Otherwise, on the TF page, the paused stream resumes with its mute state.
        if (NetWorkStateReceiver.networkChanged || isAppStop) {
            if (!tfRecordFragment.isPlayFileListEmpty()) {
                playTfVideo(tfRecordFragment.getLastPlayTimeStr());
            }
        } else if (currentShowPage == 1) {
            runOnUiThread(() -> {
                if (isFinishing())
                    return;
                if (videoPlayer != null) {
                    videoPlayer.onVideoContinuePlay();
                    videoPlayer.setLiveMute(videoPlayer.getIsVideoMute());
                }
            });
        }
        NetWorkStateReceiver.networkChanged = false;
        isAppStop = false;
    }

}
