/*
 * Drives playback of a camera's TF-card (SD) recordings inside a RecordCombineActivity, whose
 * camera, password, selected day and player it reads and writes throughout. A chain of steps leads
 * to playback. A stored password is loaded from DevicePwdDao and passed through mHandler, then
 * searchTf asks the device for card info. The card-info event leads to checkTfCard, which either
 * shows a hint or requests the recorded days and the file list page by page. The finished list is
 * converted to time spans, grouped by videoGroup at the current ruler zoom, and playback starts at
 * a chosen time. Device responses all arrive through one EventManager listener keyed by error
 * code. The scroll, tap, seek and end-of-file handlers coordinate through shared fields such as
 * currentPlayTime, fileStartTime and the isPlayTF/isPlayAlarm/isScrolling flags.
 */
package com.bravavik.common.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.DateUtils;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.StringMatchUtils;
import com.norbenia.projectframe.utils.TextColorUtil;
import com.bravavik.common.R;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.broadcast.NetWorkStateReceiver;
import com.bravavik.common.db.DevicePwdDao;
import com.bravavik.common.dialog.IosEditDialog;
import com.bravavik.common.service.SharedWorkerThread;
import com.bravavik.common.ui.activity.NewTFInfoActivity;
import com.bravavik.common.ui.activity.RecordCombineActivity;
import com.bravavik.common.utils.BackPressHelper;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.widget.ScrollNavView;
import com.bravavik.common.widget.TimeRuleView;
import com.bravavik.common.widget.avlib.player.VideoPlayer;
import com.bravavik.common.widget.timer.CenterRecyclerView;
import com.bravavik.common.widget.timer.CloudTimeSlot;
import com.bravavik.common.widget.timer.TimeRulerLevel;
import com.bravavik.common.widget.timer.TimeSlot;
import com.galsania.avlib.basemedia.MediaControl;
import com.galsania.avlib.bean.PlaybackProgress;
import com.galsania.avlib.bean.RecordFile;
import com.galsania.avlib.bean.StreamProtocol;
import com.galsania.avlib.bean.TfCardInfo;
import com.galsania.avlib.event.EventDispatcher;
import com.galsania.avlib.event.EventManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.callbacks.OnBackPressedListener;
import app.callbacks.OnScrollListener;

/**
 * 文件描述：SD回放
 */
public class TFRecordNewFragment2 extends BaseFragment implements ScrollNavView.OnCheckedChangeListener, OnScrollListener, View.OnClickListener, OnBackPressedListener {
    private final static String TAG = TFRecordNewFragment2.class.getSimpleName();
    /**
     * What code for messages handled by mHandler. Both senders put the stored password record from
     * DevicePwdDao, possibly null, into obj.
     */
    private final int DEVICE_PWD_DATA_MSG_WHAT = 1;//获得用户密码
    /**
     * Loading id registered with the activity for page 1 while the card-info query is pending.
     * Event 770 removes it.
     */
    private final String ID_SEARCH_TF = "1";//正在搜索TF卡信息
    /**
     * Loading id registered in checkTfCard before the file query. It is removed when paging ends
     * in event 12308 or on the failure event 12289.
     */
    private final String ID_SEARCH_FILE = "2";//正在搜索TF卡文件

    /**
     * Only read in onDateReceiver, where it is dismissed after a successful 4G-open result arrives
     * while it is showing.
     */
    private Dialog mRechargeV2TipDialog;//开通4G流量的弹窗
    private RecordCombineActivity mActivity;

    /**
     * Set by onScrollFinish and cleared after the next P2P progress event. While it is true that
     * event does not move the ruler, so the first progress report after a seek is ignored.
     */
    private boolean isFristSchedule;
    //TF卡播放文件
    public final List<RecordFile> playFileList = new ArrayList<>();//TF卡文件列表
    /**
     * Reset to 1 in checkTfCard and incremented for each page that is not the last. The old
     * protocol sends it as the page number. The new protocol only bumps it and pages by the
     * startIndex returned with each response.
     */
    private int searchFilePage = 1;//TF卡文件列表的页码
    /**
     * Base position that event 330 adds the player's elapsed seconds to. It is assigned when the
     * list finishes, in videoGroup for a first build, and in nextPlay.
     */
    public long fileStartTime;//视频开始播放时的进度
    public long fileEndTime;//视频的结束播放时间
    /**
     * Position shared by ruler updates, getLastPlayTimeStr and playTfVideo. Every path that starts
     * playback writes it first.
     */
    public long currentPlayTime;

    /**
     * Raw recording spans in milliseconds, one per usable RecordFile, with the end clipped to the
     * selected day. Cleared when page 1 is requested. It is the only input of videoGroup, so
     * zooming can regroup without a new device query.
     */
    private final List<TimeSlot> tfNewVideoTimes = new ArrayList<>();
    /**
     * Current zoom level. Its interval is the width of the pieces and buckets built by videoGroup.
     * It starts at 30 minutes and moves between 10 minutes and 4 hours.
     */
    private TimeRulerLevel timeInterval = TimeRulerLevel.LEVEL_UNIT_30_MIN;
    /**
     * List last passed to playTargetTFVideo. It is reused at end of file to step to the previous
     * entry.
     */
    private List<Map<String, Object>> alarmListFromActivity = new ArrayList<>();
    /**
     * Index of the list entry now playing. Each end of file decrements it, so list playback walks
     * toward index 0 and stops once it goes negative.
     */
    private int itemAlarmPos;//报警视频Item下标
    private IosEditDialog pwdEditDialog;
    private Handler mHandler;
    /**
     * Set in checkTfCard when compareVersion on the card version is positive. It selects
     * getTFRemoteFileNew with startIndex paging instead of p2pGetTFRemoteFile with a page and size
     * 20, and changes how event 12308 collects pages.
     */
    private boolean isNewTfVersion;//新版TF卡协议的开关

    public ScrollNavView snvFunc;
    private DevicePwdDao dbDevicePwd;
    private CenterRecyclerView timeRuler;
    /**
     * Ruler group last tapped. At end of file the list mode only continues while it is below
     * videos.size().
     */
    private int alarmPos;
    /**
     * True from scroll start until scroll finish. While set, progress events leave the ruler
     * alone.
     */
    private boolean isScrolling;
    /**
     * End-of-file mode flags, always set as a pair. Scroll finish selects timeline mode, where the
     * next file plays. A ruler tap or list playback selects list mode, where the previous entry
     * plays.
     */
    private boolean isPlayTF;
    private boolean isPlayAlarm;
    /**
     * Set through playLoading. It lets the next progress event move the ruler without the ±10
     * check, and is then cleared.
     */
    private boolean isPlayLoading;

    /**
     * Groups handed to the ruler. Index 0 is a header slot one interval wide above the newest
     * group, so real groups start at index 1 and the header has no cloudList or tfOriginalList.
     */
    private final List<TimeSlot> videos = new ArrayList<>();

    @Override
    protected int setLayoutById() {
        return R.layout.activity_tf_record_new2;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment only works inside RecordCombineActivity. The cast throws ClassCastException
        // in any other host.
        mActivity = (RecordCombineActivity) getActivity();
        // The shared worker must be running before any postTask below. It is stopped in onDestroy
        // and onBackPressed.
        SharedWorkerThread.ensureStarted();
        // Stored device passwords. They are read in searchTfCard and the reconnect hint, and
        // written once card info arrives.
        dbDevicePwd = new DevicePwdDao(BaseContext.instance);
    }

    @Override
    protected void initData() {
        // Only prepares the handler, the listener and the connection. The card query itself starts
        // when a password message reaches mHandler.
        initTfRecord();
    }

    @Override
    protected void initView() {
        timeRuler = viewUtils.getView(R.id.timeRuler);
        timeRuler.setOnSelectedTimeListener(this);
        // The ruler's gesture callback. isRuleIn true moves to a coarser interval through
        // zoomTimeRuler, and false moves to a finer one.
        timeRuler.setScrollListener(isRuleIn -> {
            if (isRuleIn) {
                zoomTimeRuler();
            } else {
                magnifyTimeRuler();
            }
        });
        viewUtils.setOnClickListener(R.id.tv_tf_live_video, this);
        viewUtils.setOnClickListener(R.id.ruler_in_iv, this);
        viewUtils.setOnClickListener(R.id.ruler_out_iv, this);
        initScrollNavView();
        // The seek listener is installed only when the activity currently shows page 1. Otherwise
        // it is cleared with null.
        setProgressListener(mActivity.getCurrentShowPage() == 1);
    }

    private void initScrollNavView() {
        snvFunc = viewUtils.getView(R.id.snv_tf_func);
        // Adds the screenshot and record toggles. onCheckedChanged forwards each change to the
        // activity.
        snvFunc.
                insertCheckBox(RecordCombineActivity.ID_SCREENSHOT, getString(R.string.global_take_photo),
                        R.drawable.selector_nav_screenshot).
                insertCheckBox(RecordCombineActivity.ID_VIDEO, getString(R.string.global_record),
                        R.drawable.selector_nav_video).
                refreshScrollNavView();
        snvFunc.setOnCheckedChangeListener(this);
    }

    /**
     * 搜索TF卡
     */
    private void initTfRecord() {
        // The no-argument Handler binds to the looper of the thread running initTfRecord, so
        // password records posted from the worker thread are handled there.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case DEVICE_PWD_DATA_MSG_WHAT:
                        Map<String, Object> map = (Map<String, Object>) msg.obj;
                        // A record flagged isChangePwd "1" makes the user enter a password instead
                        // of querying. Otherwise the stored password is used, or a fixed default
                        // when the stored value is empty, and the card query starts.
                        if (map != null && "1".equals(ResultUtils.getStringFromResult(map, "isChangePwd"))) {
                            showPwdDialog(false);
                        } else {
                            mActivity.devicePwd = "".equals(ResultUtils.getStringFromResult(map, "devicePwd")) ? "123456" :
                                    ResultUtils.getStringFromResult(map, "devicePwd");
                            LogAppUtils.debug(TAG + " 设备密码: " + mActivity.devicePwd);
                            searchTf();
                        }
                        break;
                }
            }
        };
        // Every device response arrives through this listener, so it is registered before the
        // connection is started.
        setCallBackListener(true);
        NetWorkStateReceiver.networkChanged = true;
        // Low-power devices are woken and others are pre-linked. false is passed here, while the
        // retry link in refreshTfViewShow passes true.
        if (DeviceType.isLowPowerCameraDevice(mActivity.camera.getDeviceType())) {//休眠设备唤醒
            mActivity.awakeCamera(mActivity.camera.getCameraId(), false);
        } else {//视频预连接
            mActivity.setLink(false);
        }
    }

    /**
     * Marks the card query as loading and sends it with the current password. The reply comes back
     * as event 770, or as 12306 when the password is rejected.
     */
    public void searchTf() {
        if (isActivityDead()) return;
        mActivity.addLoadingId(1, ID_SEARCH_TF);
        LogAppUtils.logD(TAG, "start get tf card info");
        MediaControl.getInstance().p2pGetTFInfo(mActivity.camera.getCameraId(), mActivity.devicePwd);
    }

    /**
     * Adds or removes the same listener instance. Removal happens in onDestroy and onBackPressed.
     */
    private void setCallBackListener(boolean isAdd) {
        if (isAdd) {
            EventManager.getInstance().addListener(onEventListener);
        } else {
            EventManager.getInstance().removeListener(onEventListener);
        }
    }

    /**
     * 刷新TF卡UI
     */
    private void refreshTfViewShow(boolean isNoTFCard, boolean isNeedFormat, boolean isFormatting,
                                   boolean isRecordEmpty, boolean isWifiRecordFail) {
        // The flags are checked in a fixed priority: no card, needs format, formatting, no
        // records, then load failure. The first true flag decides the hint. All false hides every
        // hint. The work is posted to the UI thread, so event callbacks can call it directly.
        if (isActivityDead()) return;
        mActivity.runOnUiThread(() -> {
            if (!isNoTFCard && !isNeedFormat && !isFormatting && !isRecordEmpty && !isWifiRecordFail) {
                //隐藏提示
                mActivity.showNoVideoUi(1, false);
                mActivity.showConnectFail(false);
                viewUtils.setVisible(R.id.ll_tf_hint, false);
                return;
            }
            //有提示
            if (mActivity.getCurrentShowPage() == 0) {
                mActivity.setVideoStop();
            }
            int noVideoImgId = R.drawable.no_video;
            String tip_text = "";
            String tip_text_click = "123456";
            TextColorUtil.TextClick textClick = null;
            TextView infoText = viewUtils.getView(R.id.tv_tf_hint_txt);
            if (isNoTFCard) {
                mActivity.showNoVideoUi(1, true);
                tip_text = getString(R.string.cloud_4g_insert_card);
            } else if (isNeedFormat) {
                mActivity.showNoVideoUi(1, true);
                tip_text = getString(R.string.device_tf_card_unformatted);
                tip_text_click = getString(R.string.device_tf_format);
                // Format link: opens NewTFInfoActivity with the camera and card info, then leaves
                // this screen.
                textClick = new TextColorUtil.TextClick() {
                    @Override
                    public void onClickEvent() {
                        Intent intent = new Intent(mActivity, NewTFInfoActivity.class);
                        intent.putExtra("CAMERA", mActivity.camera);
                        intent.putExtra("intent_bean", mActivity.tfCardInfo);
                        startActivity(intent);
                        mActivity.onBackPressed();
                    }
                };
            } else if (isFormatting) {
                mActivity.showNoVideoUi(1, true);
                tip_text = getString(R.string.device_tf_card_formatting);
            } else if (isRecordEmpty) {
                mActivity.showNoVideoUi(1, true);
                tip_text = getString(R.string.cloud_4g_no_record);
                tip_text_click = getString(R.string.cloud_4g_no_record_tip);
                // No-records link: opens the calendar so another day can be picked.
                textClick = new TextColorUtil.TextClick() {
                    @Override
                    public void onClickEvent() {
                        mActivity.showCalendar();
                    }
                };
            } else {
                // Reached only when isWifiRecordFail is the sole true flag. The retry link wakes
                // or relinks the camera. For an online camera it also reloads the stored password
                // on the worker thread and posts it to mHandler, restarting the whole query chain.
                mActivity.showConnectFail(true);
                noVideoImgId = R.drawable.no_signal;
                tip_text = getString(R.string.cloud_4g_load_fail);
                tip_text_click = getString(R.string.cloud_4g_load_fail_tip);
                textClick = new TextColorUtil.TextClick() {
                    @Override
                    public void onClickEvent() {
                        if (DeviceType.isLowPowerCameraDevice(mActivity.camera.getDeviceType())) {//休眠设备唤醒
                            mActivity.awakeCamera(mActivity.camera.getCameraId(), true);
                        } else {
                            mActivity.setLink(true);
                            if ("1".equals(mActivity.camera.getOnline())) {
                                SharedWorkerThread.postTask(() -> {
                                    Map<String, Object> map = dbDevicePwd.getDeviceByDeviceId(mActivity.camera.getCameraId());
                                    Message message = new Message();
                                    message.what = DEVICE_PWD_DATA_MSG_WHAT;
                                    message.obj = map;
                                    // mHandler is null after onDestroy, so a late result is
                                    // dropped.
                                    if (mHandler != null) mHandler.sendMessage(message);
                                });
                            }
                        }
                    }
                };
            }
            viewUtils.setImageDrawable(R.id.iv_tf_hint, ContextCompat.getDrawable(mActivity, noVideoImgId));
            // tip_text_click is passed as the phrase to match inside tip_text, together with the
            // click action. The action is null for hints that have none.
            TextColorUtil.matcherAllCaseSearchText(infoText, mActivity.getColor(R.color.app_main_color),
                    textClick, tip_text, tip_text_click);
            viewUtils.setVisible(R.id.ll_tf_hint, true);
        });
    }

    /**
     * 搜索TF卡文件，并处理
     */
    private void searchFileList(int page, int startIndex) {
        // Page 1 restarts the listing, so earlier results for another day are discarded.
        if (page == 1) {
            playFileList.clear();
            tfNewVideoTimes.clear();
        }
        // The query range is the selected day from 00:00:00 to 24:00:00, built from the activity's
        // dbTfSelDay.
        long start_time = DateUtils.dataToTimestamp(DateUtils.
                getDate(mActivity.dbTfSelDay.getYear(), mActivity.dbTfSelDay.getMonth(),
                        mActivity.dbTfSelDay.getDay()) + "00:00:00");
        long end_time = DateUtils.dataToTimestamp(DateUtils.
                getDate(mActivity.dbTfSelDay.getYear(), mActivity.dbTfSelDay.getMonth(),
                        mActivity.dbTfSelDay.getDay()) + "24:00:00");
        LogAppUtils.logD(TAG, "查询TF的时间段  start time: " + start_time + "  end time: " + end_time);
        // Both requests answer with event 12308. The new call takes the start index, and the old
        // one takes the page number with a page size of 20.
        if (isNewTfVersion) {
            MediaControl.getInstance().getTFRemoteFileNew(mActivity.camera.getCameraId(),
                    0, startIndex, 0, start_time, end_time, mActivity.devicePwd, 0);
        } else {
            MediaControl.getInstance().p2pGetTFRemoteFile(mActivity.camera.getCameraId(),
                    0, 0, start_time, end_time, mActivity.devicePwd, page, 20);
        }
    }

    /**
     * Rebuilds the ruler groups from tfNewVideoTimes at the current zoom level. The first pass
     * splits every recording longer than one interval into interval-sized pieces. The second pass
     * collects those pieces into buckets one interval wide, counted down from the newest end time.
     * It may run off the UI thread and posts only the ruler update and playback to the UI thread.
     */
    private void videoGroup(boolean isFrist, boolean isRest) {
        if (isActivityDead()) return;
        long internalTime = timeInterval.getInterval();
        List<TimeSlot> times = new ArrayList<>();
        if (tfNewVideoTimes.size() > 0) {
            // Walks tfNewVideoTimes from last to first, so the pieces land in times in reverse
            // input order.
            for (int i = (tfNewVideoTimes.size() - 1); i < tfNewVideoTimes.size() && i >= 0; i--) {
                long startTime = tfNewVideoTimes.get(i).itemStartTime;
                long endTime = tfNewVideoTimes.get(i).itemEndTime;
                long totalTime = endTime - startTime;
                // Worked example for a 70-minute span with a 30-minute interval. The remainder is
                // 10, so num is 3. The cut points are end, end-30, end-60, then start. That yields
                // pieces of 30, 30 and 10 minutes, newest first. A span no longer than one
                // interval is kept whole.
                if (totalTime > internalTime) {
                    long remainder = (totalTime % internalTime);
                    int num = (int) ((remainder == 0) ? (totalTime / internalTime) : ((totalTime / internalTime) + 1));
                    List<Long> divideTimes = new ArrayList<>();
                    for (int j = 0; j < num; j++) {
                        long divideTime = endTime - j * internalTime;
                        divideTimes.add(divideTime);
                    }
                    divideTimes.add(startTime);
                    for (int k = 0; k < (divideTimes.size() - 1); k++) {
                        TimeSlot timeSlot = new TimeSlot();
                        timeSlot.itemEndTime = divideTimes.get(k);
                        timeSlot.itemStartTime = divideTimes.get(k + 1);
                        times.add(timeSlot);
                    }
                } else {
                    TimeSlot timeSlot = new TimeSlot();
                    timeSlot.itemEndTime = endTime;
                    timeSlot.itemStartTime = startTime;
                    times.add(timeSlot);
                }
            }
        }
        if (times.size() > 0) {
            videos.clear();
            // Total span from times[0].itemEndTime, treated as the newest, down to the last
            // piece's start, treated as the oldest. It is rounded up to a whole number of buckets.
            long filStartTime = times.get(0).itemEndTime - times.get(times.size() - 1).itemStartTime;
            long remainder = filStartTime % internalTime;
            int num = (int) ((remainder == 0) ? (filStartTime / internalTime) : ((filStartTime / internalTime) + 1));
            // The bucket boundary starts one interval below the newest end and drops one interval
            // per bucket. A piece joins the current bucket while its end is not below the
            // boundary, and pos resumes where the previous bucket stopped. With a newest end of
            // 12:00 and 30 minutes, bucket 0 takes pieces ending at 11:30 or later.
            long startTime = times.get(0).itemEndTime;
            startTime -= internalTime;
            long endTime = 0;
            int pos = 0;
            for (int i = 0; i < num; i++) {
                List<Map<String, Object>> originalList = new ArrayList<>();
                TimeSlot timeSlot = new TimeSlot();
                List<CloudTimeSlot> oneTimes = new ArrayList<>();
                for (int j = pos; j < times.size(); j++) {
                    TimeSlot timeSlot1 = times.get(j);
                    if (timeSlot1.itemEndTime < startTime) {
                        pos = j;
                        break;
                    }
                    CloudTimeSlot cloudTimeSlot = new CloudTimeSlot();
                    cloudTimeSlot.startTime = timeSlot1.itemStartTime;
                    cloudTimeSlot.endTime = timeSlot1.itemEndTime;
                    oneTimes.add(cloudTimeSlot);
                    Map<String, Object> map = new HashMap<>();
                    // The event_start and event_end entries are in seconds. They form the
                    // per-piece list that onSelectPosition and the activity's alarm page play
                    // from.
                    map.put("event_start", cloudTimeSlot.startTime / 1000);
                    map.put("event_end", cloudTimeSlot.endTime / 1000);
                    String duration = TimeRuleView.formatTimeHHmmss((int) ((cloudTimeSlot.endTime / 1000) - (cloudTimeSlot.startTime / 1000)));
                    map.put("duration", duration);
                    originalList.add(map);
                    pos = j + 1;
                }
                if (oneTimes.size() > 0) {
                    timeSlot.cloudList = oneTimes;
                    timeSlot.tfOriginalList = originalList;
                    timeSlot.itemStartTime = oneTimes.get(oneTimes.size() - 1).startTime;
                    // The first group ends at its newest piece. Each later group ends where the
                    // previous group's oldest piece started, so neighbouring groups touch on the
                    // ruler.
                    if (videos.size() > 0) {
                        timeSlot.itemEndTime = endTime;
                    } else {
                        timeSlot.itemEndTime = oneTimes.get(0).endTime;
                    }
                    endTime = oneTimes.get(oneTimes.size() - 1).startTime;
                    timeSlot.alarmList = null;
                    videos.add(timeSlot);
                }
                startTime -= internalTime;
            }
            if (videos.isEmpty()) return;
            // The header is prepended after the loop, which shifts every real group to index 1 and
            // later.
            TimeSlot headerTimeSlot = new TimeSlot();
            headerTimeSlot.itemStartTime = videos.get(0).itemEndTime;
            headerTimeSlot.itemEndTime = headerTimeSlot.itemStartTime + timeInterval.getInterval();
            videos.add(0, headerTimeSlot);

            mActivity.runOnUiThread(() -> {
                LogAppUtils.logI(TAG, "videos=" + videos);
                timeRuler.setVideoTimeSlot(videos, true, mActivity.zone, false, isRest);
                // A first build starts at the newest piece of the newest group, converted to
                // seconds. A zoom rebuild keeps currentPlayTime, so playback restarts at the
                // current spot.
                if (isFrist) {
                    fileStartTime = videos.get(1).cloudList.get(0).startTime / 1000;
                    currentPlayTime = fileStartTime;
                    fileEndTime = videos.get(1).cloudList.get(0).endTime / 1000;
                }
                LogAppUtils.logI(TAG, "CurrentTime:" + currentPlayTime +
                        "fileStartTime: " + fileStartTime + "  fileEndTime:" + fileEndTime);

                timeRuler.setCurrentTimeMillis(currentPlayTime * 1000);
                String startTimeStr = DateUtils.timestampToTime(currentPlayTime);
                mActivity.playTfVideo(startTimeStr);
            });
        }
    }

    public boolean isPlayFileListEmpty() {
        return playFileList.isEmpty();
    }

    /**
     * Formatted the same way as the start passed to playTfVideo.
     */
    public String getLastPlayTimeStr() {
        String startTimeStr = DateUtils.timestampToTime(currentPlayTime);
        return startTimeStr;
    }

    private void zoomTimeRuler() {
        // Zooming out steps the interval up one level, from 10 min to 4 h at most. Zooming in in
        // magnifyTimeRuler steps it down. Each change rebuilds the groups on the UI thread.
        if (timeInterval == TimeRulerLevel.LEVEL_UNIT_4_HOUR) return;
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
        }

        // Only the zoom level changes, and the regrouping reuses tfNewVideoTimes.
        mActivity.runOnUiThread(() -> videoGroup(false, false));
    }

    private void magnifyTimeRuler() {
        // Mirror of zoomTimeRuler. It steps one level finer and stops at 10 minutes.
        if (timeInterval == TimeRulerLevel.LEVEL_UNIT_10_MIN) return;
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
        }

        mActivity.runOnUiThread(() -> videoGroup(false, false));
    }

    /**
     * Handles every device event and switches on its error code. Codes not listed are ignored. UI
     * changes are posted through runOnUiThread.
     */
    private final EventDispatcher.EventListener onEventListener = response -> {
        if (isActivityDead()) return;
        int resultCode = response.getErrorCode();
        switch (resultCode) {
            case 770: /*获取TF信息*/
                mActivity.removeLoadingId(1, ID_SEARCH_TF);
                //后台线程保存设备密码
                SharedWorkerThread.postTask(new Runnable() {
                    @Override
                    public void run() {
                        if (dbDevicePwd.existsDevice(mActivity.camera.getCameraId())) {
                            dbDevicePwd.updateDevicePwd(mActivity.camera.getCameraId(), mActivity.devicePwd,
                                    mActivity.camera.getIsShare() ? dbDevicePwd.isFirstColumn : dbDevicePwd.isChangePwdColumn, "0");
                        } else {
                            dbDevicePwd.saveDevicePwd("RA2".equals(mActivity.camera.getTypeId()) ? mActivity.camera.getStationId() : "",
                                    mActivity.camera.getCameraId(), mActivity.devicePwd, 0);
                        }
                    }
                });
                List<TfCardInfo> tfCardInfos = (List<TfCardInfo>) response.getExtra();
                // Only the first card in the list is used.
                if (mActivity != null && tfCardInfos != null && !tfCardInfos.isEmpty()) {
                    mActivity.tfCardInfo = tfCardInfos.get(0);
                    LogAppUtils.info("tfCardInfo: " + mActivity.tfCardInfo.getTfVersion());
                    checkTfCard();
                }
                break;
            case 330: /*播放进度*/
                // Ignored on page 0. After a file switch flagged by isPlayNextFile, one event is
                // swallowed and the flag is cleared.
                if (mActivity.getCurrentShowPage() == 0) return;
                if (mActivity.isPlayNextFile) {
                    mActivity.isPlayNextFile = false;
                    return;
                }
                PlaybackProgress playbackProgress = (PlaybackProgress) response.getExtra();
                if (StreamProtocol.P2P != playbackProgress.getAgreementType()) {
                    return;
                }
                // The elapsed playTime is turned into seconds and added to fileStartTime. For
                // example, fileStartTime 1000 and playTime 5000 give 1005.
                int currentPlayProgress = (int) (playbackProgress.getPlayTime() / 1000);
                LogAppUtils.logD(TAG, "视频播放进度：" + currentPlayProgress);
                currentPlayProgress = (int) fileStartTime + currentPlayProgress;
                LogAppUtils.logD(TAG, "视频开始的播放进度：" + fileStartTime);

                if (!isScrolling) {
                    if (!isFristSchedule) {
                        if (isPlayLoading) {
                            final int finalCurrentPlayProgress = currentPlayProgress;
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    timeRuler.setCurrentTimeMillis(finalCurrentPlayProgress * 1000L);
                                }
                            });
                        }
                        // The ruler follows only when the new position is within 10 of where it
                        // already is. With the ruler at 1000, a position of 1008 moves it and 1020
                        // does not, so large jumps never yank it.
                        if (currentPlayProgress >= timeRuler.getCurrentTimeMillis() / 1000 - 10 &&
                                currentPlayProgress <= timeRuler.getCurrentTimeMillis() / 1000 + 10) {
                            final int finalCurrentPlayProgress = currentPlayProgress;
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    timeRuler.setCurrentTimeMillis(finalCurrentPlayProgress * 1000L);
                                }
                            });
                        }
                    }
                }
                // Both flags are cleared after each P2P progress event that reaches here, even
                // while scrolling.
                isPlayLoading = false;
                isFristSchedule = false;//后续定时器专业处理，第一次不处理
                break;
            case 12290: /*播放文件时长*/
                LogAppUtils.logD(TAG, "播放文件时长：" + response.getExtra());
                // The duration event clears the skip flag and hides the no-video UI.
                mActivity.isPlayNextFile = false;
                mActivity.showNoVideoUi(1, false);
                break;
            case 12309: /*有录像的日期列表*/
                List<String> times = (List<String>) response.getExtra();
                LogAppUtils.logD(TAG, "times size " + times.size());
                // The list of recorded days is replaced, not merged. Each entry is reformatted as
                // yyyy-MM-dd.
                mActivity.cardRecordList.clear();
                times.forEach(e -> {
                    String date = DateUtils.formatTime(e, "yyyy-MM-dd");
                    mActivity.cardRecordList.add(date);
                });
                break;
            case 12293: /*文件播放结束*/
                LogAppUtils.logD(TAG, "file index " + mActivity.playFileNumber + " play finished");
                // End of file in list mode steps back one entry. In timeline mode it plays the
                // next file number. Otherwise playback stops. seekTo handles equal progress the
                // same way.
                if (isPlayAlarm && alarmPos < videos.size()) {
                    itemAlarmPos--;
                    playTargetTFVideo(alarmListFromActivity, itemAlarmPos);
                } else if (isPlayTF) {
                    nextPlay(++mActivity.playFileNumber);
                } else {
                    mActivity.setVideoStop();
                }
                break;
            case 12308: /*TF卡文件列表*/
                // A null extra is treated as an empty page.
                List<RecordFile> fileList = response.getExtra() != null ? (List<RecordFile>) response.getExtra() : new ArrayList<>();
                if (isNewTfVersion) {
                    int startIndex = 0;
                    // If getData cannot be cast, startIndex stays 0 and this page is treated as
                    // the last.
                    try {
                        startIndex = (int) response.getData();
                    } catch (Exception e) {
                    }
                    playFileList.addAll(fileList);
                    // A zero startIndex ends paging. Every page's files were already appended, so
                    // the whole list is filtered and converted at once.
                    if (startIndex == 0) {
                        LogAppUtils.logD(TAG, "回调返回条数" + fileList.size());
                        LogAppUtils.logD(TAG, "总条数" + playFileList.size());
                        long end_time = DateUtils.dataToTimestamp(DateUtils.
                                getDate(mActivity.dbTfSelDay.getYear(), mActivity.dbTfSelDay.getMonth(),
                                        mActivity.dbTfSelDay.getDay()) + "23:59:59");
                        // Removing in place with i-- keeps the next element from being skipped.
                        // Files with start at or after end, or starting at or after 23:59:59 of
                        // the selected day, are dropped. End times are clipped to that limit and
                        // both ends are scaled by 1000 for the ruler.
                        for (int i = 0; i < playFileList.size(); i++) {
                            RecordFile recordFile = playFileList.get(i);
                            long fileStartTime = recordFile.getStartTime();
                            long fileEndTime = recordFile.getEndTime();

                            if (fileStartTime >= fileEndTime || fileStartTime >= end_time) {
                                playFileList.remove(i);
                                i--;
                            } else {
                                fileStartTime *= 1000;
                                fileEndTime = fileEndTime > end_time ? (end_time * 1000) : (fileEndTime * 1000);
                                LogAppUtils.logD(TAG, "FileName: " + recordFile.getFileName());
                                LogAppUtils.logD(TAG, "时间尺： StartTime=" + fileStartTime + "  EndTime=" + fileEndTime);
                                TimeSlot timePart = new TimeSlot();
                                timePart.itemStartTime = fileStartTime;
                                timePart.itemEndTime = fileEndTime;
                                tfNewVideoTimes.add(timePart);
                            }
                        }
                        mActivity.removeLoadingId(1, ID_SEARCH_FILE);
                        if (!playFileList.isEmpty()) {
                            mActivity.showNoVideoUi(1, false);
                            // The playback anchor is the last file in the list.
                            fileStartTime = playFileList.get(playFileList.size() - 1).getStartTime() * 1000;
                            currentPlayTime = fileStartTime;
                            fileEndTime = playFileList.get(playFileList.size() - 1).getEndTime() * 1000;
                            timeRuler.setCurrentTimeMillis(currentPlayTime);
                            refreshTfViewShow(false, false, false, false, false);
                            // Builds the groups with a ruler reset and starts playback at the
                            // newest piece.
                            videoGroup(true, true);
                        } else {
                            if (mActivity.getCurrentShowPage() == 1) {
                                mActivity.runOnUiThread(() -> toast(getString(R.string.device_tf_no_file)));
                            }
                            refreshTfViewShow(false, false, false, true, false);
                            mActivity.showNoVideoUi(1, true);
                        }
                    } else {
                        // A non-zero startIndex asks the device for more, starting from that
                        // index.
                        searchFilePage += 1;
                        searchFileList(searchFilePage, startIndex);
                    }
                } else {
                    // With the old protocol only an empty page ends paging. An empty first page
                    // with nothing collected shows the no-records hint.
                    if (fileList == null || fileList.size() == 0) {
                        mActivity.removeLoadingId(1, ID_SEARCH_FILE);
                        if (searchFilePage == 1 && playFileList.size() == 0) {
                            if (mActivity.getCurrentShowPage() == 1) {
                                mActivity.runOnUiThread(() -> toast(getString(R.string.device_tf_no_file)));
                            }
                            refreshTfViewShow(false, false, false, true, false);
                            mActivity.showNoVideoUi(1, true);
                        } else if (!playFileList.isEmpty()) {
                            mActivity.showNoVideoUi(1, false);
                            fileStartTime = playFileList.get(playFileList.size() - 1).getStartTime() * 1000;
                            currentPlayTime = fileStartTime;
                            fileEndTime = playFileList.get(playFileList.size() - 1).getEndTime() * 1000;
                            timeRuler.setCurrentTimeMillis(currentPlayTime);
                            refreshTfViewShow(false, false, false, false, false);
                            videoGroup(true, true);
                        } else {
                            if (mActivity.getCurrentShowPage() == 1) {
                                mActivity.runOnUiThread(() -> toast(getString(R.string.device_tf_no_file)));
                            }
                            refreshTfViewShow(false, false, false, true, false);
                            mActivity.showNoVideoUi(1, true);
                        }
                    } else {
                        // Files that fail the time checks are left out of the ruler spans but stay
                        // in playFileList.
                        playFileList.addAll(fileList);
                        LogAppUtils.logD(TAG, "回调返回条数" + fileList.size());
                        LogAppUtils.logD(TAG, "总条数" + playFileList.size());
                        long end_time = DateUtils.dataToTimestamp(DateUtils.
                                getDate(mActivity.dbTfSelDay.getYear(), mActivity.dbTfSelDay.getMonth(),
                                        mActivity.dbTfSelDay.getDay()) + "23:59:59");
                        for (RecordFile recordFile : fileList) {
                            long fileStartTime = recordFile.getStartTime();
                            long fileEndTime = recordFile.getEndTime();
                            if (fileStartTime >= fileEndTime || fileStartTime >= end_time) continue;
                            fileStartTime *= 1000;
                            fileEndTime = fileEndTime > end_time ? end_time * 1000 : fileEndTime * 1000;

                            LogAppUtils.logD(TAG, "FileName: " + recordFile.getFileName());
                            LogAppUtils.logD(TAG, "时间尺： StartTime=" + fileStartTime + "  EndTime=" + fileEndTime);
                            TimeSlot timePart = new TimeSlot();
                            timePart.itemStartTime = fileStartTime;
                            timePart.itemEndTime = fileEndTime;
                            tfNewVideoTimes.add(timePart);
                        }
                        // Each non-empty page immediately requests the next one.
                        searchFilePage += 1;
                        searchFileList(searchFilePage, 0);
                    }
                }
                break;
            case 12289: /*查询文件失败*/
                // A failed query shows the no-records hint. It also hands the ruler the groups
                // already in videos, with a reset.
                mActivity.removeLoadingId(1, ID_SEARCH_FILE);
                mActivity.
                        showNoVideoUi(1, true);
                refreshTfViewShow(false, false, false, true,
                        false);
                mActivity.runOnUiThread(() -> {
                    if (mActivity.getCurrentShowPage() == 1) {
                        toast(getString(R.string.device_tf_query_file_fail));
                    }
                    timeRuler.setVideoTimeSlot(videos, true, mActivity.zone, false, true);
                });
                break;
            case 12306: /*设备密码错误*/
                // A rejected password reopens the dialog with its error warning.
                showPwdDialog(true);
                break;
        }
    };

    /**
     * A null card or status "0" means no usable card: the hint is formatting when the device map
     * has format_tf_status "1", otherwise no card. Status "2" needs formatting. Any other status
     * clears hints, resets paging, chooses the protocol and requests the recorded days and the
     * first file page.
     */
    private void checkTfCard() {
        if (isActivityDead()) return;
        if (mActivity.tfCardInfo != null &&
                !"0".equals(mActivity.tfCardInfo.getTfStatus())) {
            if ("2".equals(mActivity.tfCardInfo.getTfStatus())) {//TF卡需要格式化
                refreshTfViewShow(false, true, false,
                        false, false);
            } else {
                refreshTfViewShow(false, false, false, false,
                        false);
                searchFilePage = 1;
                mActivity.addLoadingId(1, ID_SEARCH_FILE);
                isNewTfVersion = StringUtils.compareVersion(mActivity.tfCardInfo.getTfVersion()) > 0;
                searchFiles();
                searchFileList(searchFilePage, 0);
            }
        } else {
            if ("1".equals(ResultUtils.getStringFromResult(BaseContext.instance.getDeviceMap(mActivity.camera.getCameraId()),
                    "format_tf_status"))) {//TF卡正在格式化
                refreshTfViewShow(false, false, true,
                        false, false);
            } else {//无卡
                refreshTfViewShow(true, false, false, false,
                        false);
            }
        }
    }

    /**
     * Most entry points return early when this is true, because they all dereference the activity.
     */
    private boolean isActivityDead() {
        return mActivity == null || mActivity.isFinishing();
    }

    /**
     * 标记包含录像的天数
     */
    private void searchFiles() {
        // The recorded-days range starts at the same day one month earlier, by decrementing the
        // month number, and ends at the selected day's 24:00:00. Results arrive as event 12309.
        long startSearchTime =
                DateUtils.dataToTimestamp(DateUtils.
                        getDate(mActivity.dbTfSelDay.getYear(), String.valueOf(Integer.parseInt(mActivity.dbTfSelDay.getMonth()) - 1),
                                mActivity.dbTfSelDay.getDay()) + "00:00:00");
        long endSearchTime =
                DateUtils.dataToTimestamp(DateUtils.
                        getDate(mActivity.dbTfSelDay.getYear(), mActivity.dbTfSelDay.getMonth(),
                                mActivity.dbTfSelDay.getDay()) + "24:00:00");
        MediaControl.getInstance().p2pGetHaveFileList(mActivity.camera.getCameraId(),
                0, startSearchTime, endSearchTime, mActivity.devicePwd);
    }

    /**
     * An offline camera gets the no-records hint without a query. An online one rechecks the
     * cached tfCardInfo without asking for fresh card info.
     */
    public void reSearchTfFile() {
        if (isActivityDead()) return;
        if (!"1".equals(mActivity.camera.getOnline())) {
            refreshTfViewShow(false, false,
                    false, true, false);
            return;
        }
        checkTfCard();
    }

    /**
     * Start of the query chain. The password record is read on the calling thread and handed to
     * mHandler. An offline camera only gets the no-records hint.
     */
    public void searchTfCard() {
        if (mActivity != null && !mActivity.isFinishing()) {
            CameraDevice2 camera = mActivity.camera;
            if (camera == null) return;
            if ("1".equals(camera.getOnline())) {
                Map<String, Object> map = dbDevicePwd.getDeviceByDeviceId(mActivity.camera.getCameraId());
                Message message = new Message();
                message.what = DEVICE_PWD_DATA_MSG_WHAT;
                message.obj = map;
                if (mHandler != null) mHandler.sendMessage(message);
            } else {
                refreshTfViewShow(false, false, false, true, false);
            }
        }
    }

    @Override
    public void onScrolling(long time) {
        // Only sets the flag. No seek happens until onScrollFinish.
        isScrolling = true;
    }

    @Override
    public void onSelectPosition(int position) {
        // The bounds check guards stale positions. The header at index 0 has no tfOriginalList, so
        // tapping it does nothing. A group with one piece plays at its event_start directly. A
        // group with several opens the activity's list page, with a title showing the count.
        if (videos.size() > 0 && videos.size() - 1 >= position) {
            alarmPos = position;
            isPlayTF = false;
            isPlayAlarm = true;
            List<Map<String, Object>> alarmList = videos.get(position).tfOriginalList;
            if (alarmList != null && alarmList.size() > 0) {
                if (alarmList.size() == 1) {
                    currentPlayTime = ResultUtils.getLongFromResult(alarmList.get(0), "event_start");
                    String startTimeStr = DateUtils.timestampToTime(currentPlayTime);
                    mActivity.playTfVideo(startTimeStr);
                    timeRuler.setCurrentTimeMillis(currentPlayTime * 1000);
                } else {
                    String text = mActivity.getString(R.string.time_ruler_video_num, alarmList.size());
                    mActivity.setAlarmPageVisible(text, "", alarmList, true, true);
                }
            }
        }
    }

    @Override
    public void onScrollStart() {
        isScrolling = true;
        if (isActivityDead()) return;
        // Recording is stopped and the video paused while the ruler is dragged.
        mActivity.setStopRecord();
        mActivity.setVideoPause();
    }

    @Override
    public void onScrollFinish(long time, long endTimestamp, int partId, int videoId) {
        // Timeline mode is selected, and the next progress event is skipped so it cannot pull the
        // ruler back. The ruler time is in milliseconds and becomes seconds for playTfVideo.
        isScrolling = false;
        isPlayAlarm = false;
        isPlayTF = true;
        isFristSchedule = true;
        if (isActivityDead()) return;
        NetWorkStateReceiver.networkChanged = true;
        currentPlayTime = time / 1000;
        String startTimeStr = DateUtils.timestampToTime(currentPlayTime);
        mActivity.playTfVideo(startTimeStr);
    }

    /**
     * Plays one entry of an activity-supplied list. A negative index means the list has been
     * walked past its start, so playback stops.
     */
    public void playTargetTFVideo(List<Map<String, Object>> alarmList, int itemAlarmPos) {
        alarmListFromActivity = alarmList;
        isPlayAlarm = true;
        isPlayTF = false;
        mActivity.showNoVideoUi(1, false);
        if (itemAlarmPos < 0) {
            LogAppUtils.logD(TAG,
                    "pos:" + itemAlarmPos);
            mActivity.setVideoStop();
            return;
        }
        if (alarmList != null && alarmList.size() > 0 && itemAlarmPos < alarmList.size()) {
            Map<String, Object> alarmMessage = alarmList.get(itemAlarmPos);
            // Title rows are skipped by recursing to the entry before. A title at index 0
            // therefore ends with the stop branch above.
            if (alarmMessage.containsKey("is_title") && (boolean) alarmMessage.get("is_title")) {
                //当是标题日期时候跳到标题前面的内容
                int pos = itemAlarmPos - 1;
                playTargetTFVideo(alarmListFromActivity, pos);
            } else {
                // event_start is read as a string and parsed to a long, in seconds, then scaled by
                // 1000 for the ruler.
                currentPlayTime = Long.parseLong(ResultUtils.getStringFromResult(alarmList.get(itemAlarmPos), "event_start"));
                timeRuler.setCurrentTimeMillis(currentPlayTime * 1000);
                String startTimeStr = DateUtils.timestampToTime(currentPlayTime);
                mActivity.playTfVideo(startTimeStr);
                this.itemAlarmPos = itemAlarmPos;
                mActivity.alarmAdapter.setPlayStart(itemAlarmPos);
            }
        } else {
            LogAppUtils.logE("TFRecordNewFragment2", "alarmDatas is out of size.");
        }
    }

    @Override
    public void onCheckedChanged(int viewId, boolean enable) {
        if (isActivityDead()) return;
        if (viewId == RecordCombineActivity.ID_SCREENSHOT) {
            mActivity.setVideoScreenShot();
        } else if (viewId == RecordCombineActivity.ID_VIDEO) {
            mActivity.setVideoRecord();
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.tv_tf_live_video) {//播放实时视频
            mActivity.clickLiveVideo();
        } else if (vId == R.id.ruler_in_iv) {
            magnifyTimeRuler();
        } else if (vId == R.id.ruler_out_iv) {
            zoomTimeRuler();
        }
    }

    /**
     * Plays playFileList[index] and is used in timeline mode at each end of file. An index past
     * the end stops playback and shows the no-video UI.
     */
    public void nextPlay(int index) {
        if (isActivityDead()) return;

        NetWorkStateReceiver.networkChanged = false;
        if (playFileList.isEmpty()) {
            fileStartTime = 0;
            return;
        }
        if (index >= playFileList.size()) {
            mActivity.setVideoStop();
            mActivity.showNoVideoUi(1, true);
            LogAppUtils.logD(TAG, "playIndex >= playFileList.size()");
            return;
        }
        // The file's start becomes the new anchor for progress events and the ruler.
        fileStartTime = playFileList.get(index).getStartTime();
        currentPlayTime = fileStartTime;
        fileEndTime = playFileList.get(index).getEndTime();
        LogAppUtils.logD(TAG, "currentPlayTime:" + currentPlayTime);
        mActivity.playProgress = 1000;
        mActivity.runOnUiThread(() -> {
            timeRuler.setCurrentTimeMillis(currentPlayTime * 1000);
            mActivity.playFileNumber(index);
        });
    }

    /**
     * The dialog is built once and reused. Each call only toggles its error warning before showing
     * it.
     */
    private void showPwdDialog(boolean hint_fail) {
        if (mActivity == null) return;
        if (pwdEditDialog == null) {
            pwdEditDialog = new IosEditDialog(StringMatchUtils.EditType.NONE,
                    mActivity, mActivity.getString(R.string.connect_hint_enter_device_pwd), "",
                    mActivity.getString(R.string.connect_hint_enter_device_pwd),
                    mActivity.getString(R.string.global_cancel), mActivity.getString(R.string.global_confirm2),
                    -1, -1, new IosEditDialog.EditDialogListener() {
                @Override
                public void onLeftClicked(String contentStr) {
                }

                @Override
                public void onRightClicked(String contentStr) {
                    // A non-empty entry replaces the activity's password and retries the card
                    // query. An empty one only shows a toast, and Cancel does nothing.
                    if (!TextUtils.isEmpty(contentStr)) {
                        mActivity.devicePwd = contentStr;
                        searchTf();
                    } else {
                        toast(mActivity.getString(R.string.hint_password_not_null));
                    }
                }

                @Override
                public void wrongLengthTrigger(boolean isShow) {
                }
            });
        }
        pwdEditDialog.setWarning(hint_fail, mActivity.getString(R.string.connect_device_password_error_retry));

        mActivity.runOnUiThread(() -> {
            pwdEditDialog.show();
        });
    }

    /**
     * Seek handling for page 1 only. A different progress value seeks to that second. A progress
     * equal to position is treated as the end of the file and follows the same three-way choice as
     * event 12293.
     */
    public void setProgressListener(boolean isPlay) {
        if (isPlay) {
            mActivity.setTFCardVideoPlayerProgressListener(new VideoPlayer.SeekProgressListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onTrackingStart() {
                    mActivity.setVideoPause();
                }

                @Override
                public void seekTo(int progress, int position) {
                    if (mActivity != null && !mActivity.isFinishing() && mActivity.getCurrentShowPage() == 1) {
                        if (progress != position) {
                            timeRuler.setCurrentTimeMillis(progress * 1000L);
                            playTargetTFVideo(progress);
                        } else {
                            if (isPlayAlarm && alarmPos < videos.size()) {
                                itemAlarmPos--;
                                playTargetTFVideo(alarmListFromActivity, itemAlarmPos);
                            } else if (isPlayTF) {
                                mActivity.playFileNumber++;
                                nextPlay(mActivity.playFileNumber);
                            } else {
                                mActivity.setVideoStop();
                            }
                        }
                    }
                }
            });
        } else {
            mActivity.setTFCardVideoPlayerProgressListener(null);
        }
    }

    public void playLoading(boolean playLoading) {
        isPlayLoading = playLoading;
    }

    /**
     * Seeks without touching the isPlayTF/isPlayAlarm flags, so the end-of-file mode stays as it
     * was.
     */
    public void playTargetTFVideo(long playTime) {
        mActivity.showNoVideoUi(1, false);
        currentPlayTime = playTime;
        timeRuler.setCurrentTimeMillis(playTime * 1000);
        String startTimeStr = DateUtils.timestampToTime(currentPlayTime);
        mActivity.playTfVideo(startTimeStr);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler = null;
        SharedWorkerThread.stopShared();
        setCallBackListener(false);
    }

    @Override
    public void onDateReceiver(NetEntity entity) {
        super.onDateReceiver(entity);
        // A network failure shows the load-failure hint with its retry link. A 4G-open success
        // updates the camera only while the recharge dialog is showing.
        if ("NetWorkStateFail".equals(entity.getTaskId())) {
            refreshTfViewShow(false, false, false, false,
                    true);
        } else if ("4g_open_success".equals(entity.getTaskId())) {
            if (mRechargeV2TipDialog != null && mRechargeV2TipDialog.isShowing()) {
                mActivity.camera.setFourGStatus(ResultUtils.getIntFromResult(entity.getResultMap(), "flow_status"));
                mRechargeV2TipDialog.dismiss();
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        SharedWorkerThread.stopShared();
        setCallBackListener(false);
        return BackPressHelper.handleBackPress(this);
    }
}
