/*
 * Shows a camera's cloud alarm events for one chosen day as a paged, pull-to-refresh list and
 * plays the selected event in an embedded player, inside EventMessageActivity. initData reads the
 * camera, an optional video id and the date from the activity intent. Devices with a pact version
 * of 4 or more first fetch a record base URL in getRecordVideoInfo; initRv then builds the list
 * request, whose result callback deduplicates, sorts, counts and auto-selects a row through
 * clickItem. The player and the list stay in step through listPlayVideoId and listPlayVideoPos,
 * which the player callbacks use to repaint the playing row. Downloads and shares bind
 * LoadFileService once per request and unbind it when a result arrives, and flags decide whether
 * the file is shared or saved.
 */
package com.bravavik.common.ui.fragment;

import listener.VideoPlayerListener;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import request.ListRequestParam;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.base.ProjectContext;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.DateUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.AlertMsgAdapter;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.dialog.CalendarDialog;
import com.bravavik.common.dialog.IosChoicesDialog;
import com.bravavik.common.dialog.IosFunctionBottomDialog;
import com.bravavik.common.dialog.OpenCloudStorageDialog;
import com.bravavik.common.service.LoadFileService;
import com.bravavik.common.service.SaveFileService;
import com.bravavik.common.ui.activity.BrowserActivity;
import com.bravavik.common.ui.activity.EventMessageActivity;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.widget.EmptyLayout;
import com.bravavik.common.widget.avlib.player.VideoPlayer;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;
import com.bravavik.common.wxapi.ShareUtils;
import com.galsania.avlib.bean.PlayType;
import com.galsania.avlib.bean.PlaybackProgress;
import com.galsania.avlib.bean.StreamProtocol;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import video.model.PlayParams;

/**
 * 家居设备云存储的报警录像界面
 */
public class AlarmMsgFragment extends BaseFragment implements View.OnClickListener, CalendarDialog.DateChangeListener,
        AlertMsgAdapter.OnAlertItemListener, VideoPlayerListener {
    /**
     * Tag passed to API requests, the list request and share calls; it is the host activity's
     * simple class name, not this fragment's.
     */
    private static final String TAG = EventMessageActivity.class.getSimpleName();
    /**
     * Host activity, cast in initView. UI-thread posts, service binding and permission checks all
     * go through it, so most callbacks return early when it is null or finishing.
     */
    private EventMessageActivity mActivity;

    /**
     * Paged list view; initRv loads it first, and refreshAlarmData and the network-restore branch
     * reload it.
     */
    protected UniversalRVWithPullToRefresh universalListView;
    /**
     * Created once in initRv; refreshAlarmData only replaces its params and relies on initRv
     * having run first.
     */
    private ListRequestParam requestParam;
    protected AlertMsgAdapter alertMsgAdapter;

    private VideoPlayer videoPlayer;
    /**
     * Parameters of the item loaded in the player (url, name, duration, camera). clickItem refills
     * it for each item, and the download button and layoutVisible read it back.
     */
    private PlayParams playVideo;// 回放播放视频资源参数
    /**
     * Selected day as yyyy-MM-dd. The date picker splits it on '-', and appending ' 00:00:00' or '
     * 23:59:59' gives the day's timestamp range.
     */
    private String mSelectDateStr;
    /**
     * Set when the user picks a new date or message type, so the next list result auto-plays a row
     * even while something is playing; it is cleared once that happens.
     */
    private boolean hasSelectFirst = false;
    private CalendarDialog calendarDialog;
    private CameraDevice2 mCamera;

    /**
     * Event type filter sent with the record params; the empty string belongs to the all-messages
     * entry of the type dialog.
     */
    private String messageType = "";
    private IosFunctionBottomDialog messageTypeDialog;
    private List<IosFunctionBottomDialog.IosFunctionItem> messageTypeList;

    private IosChoicesDialog deleteAlarmDialog;
    /**
     * Set after a successful delete so getRelativeAlarmPosition rescans by video id instead of
     * trusting the cached index, because removing a row shifts the indexes after it.
     */
    private boolean hasDeleteAlarm = false;

    private OpenCloudStorageDialog openCloudDialog;
    /**
     * Device record base URL from getRecordVideoInfo. It is empty until fetched or after a failed
     * fetch, and then clickItem plays each event's own video_url.
     */
    private String alarmBaseUrl = "";

    /**
     * Video id from the intent. When it is non-zero, the first list result starts that row instead
     * of the first one, and the value is then reset to 0.
     */
    private long videoIdFromOutside;
    /**
     * Video id of the item in the player, -1 until one is chosen; with listPlayVideoPos it ties
     * the player to an adapter row.
     */
    private long listPlayVideoId = -1;
    private int listPlayVideoPos;

    /**
     * True after playback ends or the list is refreshed, so tapping the same row restarts it
     * instead of toggling pause.
     */
    private boolean listPlayComplete;

    /**
     * Set by the service's onStart and cleared on any result; while true, the download button and
     * share refuse with a toast.
     */
    private boolean isDownloading = false;
    /**
     * Share flags choose what onDownloadResult does with the finished file; the download button
     * clears both so its result is saved instead.
     */
    private boolean isSharingVideo = false;
    private boolean isSharingImg = false;
    /**
     * True from bindService until the first unbind; it stops a second unbindService and makes any
     * result after unbinding be ignored.
     */
    private boolean isDownloadServiceBind;
    /**
     * Bound once per download. On connect it starts the download with a callback that reports
     * start and result back into this fragment's flags.
     */
    private final ServiceConnection downloadService = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ((LoadFileService.LocalBinder) service).getService().startDownload(new LoadFileService.DownloadCallback() {
                @Override
                public void onFail(String url) {
                    onDownloadResult(url, false);
                }

                @Override
                public void onStart() {
                    // A download only counts as running when the host is alive and the storage
                    // permission check passes; otherwise isDownloading stays false.
                    if (mActivity == null || mActivity.isFinishing()) {
                        return;
                    }

                    if (!mActivity.isExternalStoragePermissionGranted(1)) {
                        return;
                    }

                    isDownloading = true;
                    // The start toast is posted to the UI thread through the activity.
                    mActivity.runOnUiThread(this::showDownloadStartToast);
                }

                @Override
                public void onSuccess(String url) {
                    onDownloadResult(url, true);
                }

                private void showDownloadStartToast() {
                    toast(getString(R.string.about_start_download));
                }

                private void shareVideoFile(String url) {
                    ShareUtils.shareVideo(mActivity, TAG, url);
                }

                private void shareImageFile(String url) {
                    ShareUtils.shareImage(mActivity, TAG, url);
                }

                // Shared handler for success and failure: it clears the running flag, unbinds the
                // service once, and only on success with a non-empty url does it dispatch the
                // file.
                private void onDownloadResult(String url, boolean isSuccess) {
                    if (mActivity == null || mActivity.isFinishing()) {
                        return;
                    }

                    // Cleared before the bind check, so even a result that arrives after unbinding
                    // frees the download button.
                    isDownloading = false;

                    // 下载文件服务未绑定时不处理结果
                    if (!isDownloadServiceBind) {
                        return;
                    }

                    // 下载文件服务绑定仅一次，下载之后就解绑
                    isDownloadServiceBind = false;
                    mActivity.unbindService(downloadService);

                    // Failures and empty urls stop here, after the service has already been
                    // released.
                    if (!isSuccess || TextUtils.isEmpty(url)) {
                        return;
                    }

                    /**
                     * 下载触发类型，
                     * 1.视频和图片 保存到相册
                     * 2.视频分享到社交圈
                     * 3.图片分享
                     *
                     * 页面中只会存在某一种触发类型
                     */
                    // 视频如果执行分享操作优先，直接分享后返回就好
                    if (isSharingVideo) {
                        // Each share flag is reset before posting, so the next download defaults
                        // to saving.
                        isSharingVideo = false;

                        mActivity.runOnUiThread(() -> shareVideoFile(url));
                    } else if (isSharingImg){
                        isSharingImg = false;

                        mActivity.runOnUiThread(() -> shareImageFile(url));
                    } else {
                        // 保存视频或图片到手机相册
                        if (url.endsWith(".jpg")){
                            SaveFileService.start(url, 1);
                        } else {
                            SaveFileService.start(url, 2);
                        }
                    }
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {}
    };

    @Override
    protected int setLayoutById() {
        return R.layout.fragment_alarm_msg;
    }

    @Override
    protected void initView() {
        // The cast assumes the host is EventMessageActivity; any other activity type throws
        // ClassCastException here.
        mActivity = (EventMessageActivity) getActivity();

        playVideo = new PlayParams();

        // 影音播放控件
        videoPlayer = (VideoPlayer) viewUtils.getView(R.id.video_player);
        // The player runs in cloud alarm mode and reports its clicks and state to this fragment
        // through the listener methods below.
        videoPlayer.setPlayType(VideoPlayer.PlayerType.CLOUD_ALARM);
        videoPlayer.setVideoPlayerListener(this);

        // 查询数据刷新加载控件
        universalListView = (UniversalRVWithPullToRefresh) viewUtils.getView(R.id.rv_alarm_video);

        // The date picker reports the chosen day back through changeDate.
        calendarDialog = new CalendarDialog(mActivity);
        calendarDialog.setOnChangeDateListener(this);
        viewUtils.setOnClickListener(R.id.ll_message_type, this);
        viewUtils.setOnClickListener(R.id.ll_select_date, this);
    }

    @Override
    protected void initData() {
        if (mActivity == null) {
            return;
        }

        if (mActivity.isFinishing()) {
            return;
        }

        // Without the camera from the intent nothing loads: no list request is built and the
        // player gets no camera.
        mCamera = (CameraDevice2) mActivity.getIntent().getSerializableExtra("intent_bean");
        if (mCamera == null) {
            return;
        }

        // 0 means no preselected video.
        videoIdFromOutside = mActivity.getIntent().getLongExtra("VIDEO_ID", 0);

        mSelectDateStr = mActivity.getIntent().getStringExtra("SEL_DATE");
        // A missing date falls back to today. A value without '-' is reformatted to yyyy-MM-dd so
        // that later splitting and timestamp building work.
        if (TextUtils.isEmpty(mSelectDateStr)) {
            mSelectDateStr = DateUtils.getCurrentData();
        }
        if (!mSelectDateStr.contains("-")) {
            mSelectDateStr = DateUtils.formatTime(mSelectDateStr, "yyyy-MM-dd");
        }
        viewUtils.setText(R.id.tv_select_date, mSelectDateStr);

        videoPlayer.setCamera(mCamera);

        // The mute state is read from shared preferences under the camera id.
        videoPlayer.setMuteStatus(ProjectContext.sharedPreferUtils.getBoolean(mCamera.getCameraId()));

        // With pact version 4 or higher, the record base URL is fetched first and its callback
        // then calls initRv; older devices build the list straight away.
        if (mCamera.getPactVersion() >= 4) {
            getRecordVideoInfo(DateUtils.dataToTimestamp(mSelectDateStr + " 00:00:00"));
        } else {
            initRv();
        }
    }

    @Override
    public void onPlaying() {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onPauseButtonClick() {
        // The player's pause and play buttons are mirrored into the playing row's icon.
        updateListVideoPlayPause(false);
    }

    @Override
    public void onPlayButtonClick() {
        updateListVideoPlayPause(true);
    }

    /**
     * Finds the adapter row of the playing video, caches its index and repaints only that row on
     * the UI thread; nothing happens when no row matches.
     */
    private void updateListVideoPlayPause(final boolean isPlaying) {
        if (alertMsgAdapter == null) {
            return;
        }

        final int _pos = getRelativeAlarmPosition();
        if (_pos != -1) {
            listPlayVideoPos = _pos;
            mActivity.runOnUiThread(() -> {
                alertMsgAdapter.updateVideoPlayPause(listPlayVideoId, isPlaying);
                alertMsgAdapter.notifyItemChanged(_pos);
            });
        }
    }

    /**
     * Same lookup as updateListVideoPlayPause, but it pushes current and max progress into the
     * playing row.
     */
    private void updateListVideoProgress(final float curr, final float max) {
        if (alertMsgAdapter == null) {
            return;
        }

        final int _pos = getRelativeAlarmPosition();
        if (_pos != -1) {
            listPlayVideoPos = _pos;
            mActivity.runOnUiThread(() -> {
                alertMsgAdapter.updateVideoProgress(listPlayVideoId, curr, max);
                alertMsgAdapter.notifyItemChanged(_pos);
            });
        }
    }

    /**
     * Resolves the row index of listPlayVideoId, or -1 when no row has it. Callers check
     * alertMsgAdapter for null before calling. The method is synchronized because UI and player
     * callbacks both use it.
     */
    private synchronized int getRelativeAlarmPosition() {
        List<Map<String, Object>> allData = alertMsgAdapter.getAllData();
        if (allData == null) {
            return -1;
        }

        int _pos = -1;

        // 未删除数据且位置有效时，直接使用listPlayVideoPos
        boolean isStartFromListPlayVideoPos = allData.size() > listPlayVideoPos && !hasDeleteAlarm;
        if (isStartFromListPlayVideoPos) {
            return listPlayVideoPos;
        }

        // The delete flag is consumed here, so only the first lookup after a delete rescans; after
        // deleting row 0 while row 3 plays, for example, the scan finds the video at index 2.
        hasDeleteAlarm = false;
        for (int i = 0; i < allData.size(); i++) {
            long videoId = ResultUtils.getLongFromResult(allData.get(i), "video_id");

            if (videoId == listPlayVideoId) {
                _pos = i;
                break;
            }
        }

        return _pos;
    }

    @Override
    public void onPlayComplete() {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }

        // The list needs at least one row for there to be a row to reset.
        if (alertMsgAdapter != null && alertMsgAdapter.getAllData().size() > 0) {
            // Marks playback finished so that tapping the same row restarts it rather than
            // toggling pause.
            listPlayComplete = true;

            updateListVideoPlayPause(false);

            int pos = getRelativeAlarmPosition();
            if (pos != -1) {
                listPlayVideoPos = pos;
                Map<String, Object> data = (Map<String, Object>) alertMsgAdapter.getItem(pos);
                String imgUrl = ResultUtils.getStringFromResult(data, "video_image");
                // The finished item's thumbnail goes back into the player as its still image.
                videoPlayer.setAndShowDefaultImage(imgUrl);
            }
        }
    }

    /**
     * Stops and clears the player, then reloads the list for the selected day and filter with the
     * same request object; showLoading is hidden again in the list callback.
     */
    public void refreshAlarmData() {
        if (videoPlayer == null || mCamera == null) {
            return;
        }

        // After a refresh the old row id may still match, so this makes the next tap on it play
        // afresh.
        listPlayComplete = true;
        if (videoPlayer.getIsPlaying()) {
            videoPlayer.onVideoStop();
        }

        videoPlayer.setAndShowDefaultImage("");
        videoPlayer.setVideoInfo(null);

        // The range runs from 00:00:00 to 23:59:59 of mSelectDateStr, converted to timestamps by
        // DateUtils.
        requestParam.setParams(ApiClient.getInstance().buildRecordParams(mCamera.getCameraId(), messageType,
                String.valueOf(DateUtils.dataToTimestamp(mSelectDateStr + " 00:00:00")),
                String.valueOf(DateUtils.dataToTimestamp(mSelectDateStr + " 23:59:59"))));
        showLoading();
        universalListView.changeData(requestParam);
    }

    /**
     * Full-screen toggle: when true, the player drops its 16:9 ratio, stretches to the parent's
     * bottom and the activity's nav bar is hidden; false restores the ratio and shows the bar.
     */
    @Override
    public void changeScream(boolean isScream) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) videoPlayer.getLayoutParams();

        layoutParams.dimensionRatio = isScream ? null : "16:9";
        layoutParams.bottomToBottom = isScream ? ConstraintLayout.LayoutParams.PARENT_ID :
                ConstraintLayout.LayoutParams.UNSET;

        // The field is already typed EventMessageActivity, so this check only rules out null.
        if(mActivity instanceof EventMessageActivity){
            mActivity.viewUtils.setVisible(R.id.CommonNavBar, !isScream);
        }
    }

    /**
     * Creates the paged list request and adapter and starts the first load. The result callback
     * runs after each load and keeps the list deduplicated, newest first and counted, and it
     * auto-selects a row when needed.
     */
    private void initRv() {
        showLoading();

        // 启动刷新查询视频消息
        requestParam = new ListRequestParam();
        requestParam.setEmptyType(EmptyLayout.EmptyType.NO_ALARM);
        requestParam.setUrl(ApiClient.getInstance().buildUrl(ApiClient.getInstance().alarmVideoListPath));
        requestParam.setParams(ApiClient.getInstance().buildRecordParams(mCamera.getCameraId(), messageType,
                String.valueOf(DateUtils.dataToTimestamp(mSelectDateStr + " 00:00:00")),
                String.valueOf(DateUtils.dataToTimestamp(mSelectDateStr + " 23:59:59"))));
        // Rows are read from the 'videos' key and pages are sent as 'page', with load-more turned
        // on.
        requestParam.setListKey("videos");
        requestParam.setTag(TAG);
        requestParam.setLoadMore(true);
        requestParam.setPageKey("page");
        requestParam.setResultCallback(entity -> {
            hideLoading();

            // 视频获取成功之后，进行视频的数据设置
            if (alertMsgAdapter == null) {
                if (videoPlayer.getIsPlaying()) {
                    videoPlayer.onVideoStop();
                    videoPlayer.showDefaultImage();
                }
                videoPlayer.setVideoInfo(null);
                return;
            }

            // This is the adapter's own list, so sorting it in place reorders the rows on screen.
            List<Map<String, Object>> dataList = alertMsgAdapter.getAllData();
            if (dataList == null || dataList.size() == 0) {
                return;
            }

            // 列表中若存在同时间的时间戳，将其去除只保留第一条
            List<String> timeList = new ArrayList<>();
            List<Integer> indexList = new ArrayList<>();
            for (int i = 0; i < dataList.size(); i++) {
                String eventTime = ResultUtils.getStringFromResult(dataList.get(i), "event_time");

                if (timeList.contains(eventTime)) {
                    indexList.add(i);
                } else {
                    timeList.add(eventTime);
                }
            }
            if (indexList.size() > 0) {
                alertMsgAdapter.remove(indexList);
            }

            // 按时间戳进行倒序
            if (dataList.size() > 1) {
                // Compares event_time parsed as long, largest first; a missing value throws from
                // requireNonNull and a non-numeric one from parseLong.
                Collections.sort(dataList, (map1, map2) -> {
                    Long map1Time = Long.parseLong((String) Objects.requireNonNull(map1.get("event_time")));
                    Long map2Time = Long.parseLong((String) Objects.requireNonNull(map2.get("event_time")));
                    return map2Time.compareTo(map1Time);
                });
                alertMsgAdapter.notifyDataSetChanged();
            }

            // getString needs an attached fragment, so the count is only written while added.
            if (isAdded()) {
                viewUtils.setText(R.id.tv_total_video, dataList.size() + " " + getString(R.string.global_unit_tiao));
            }

            // 首次进入或重新筛选后，需要设置播放界面的数据
            if (hasSelectFirst || !videoPlayer.getIsPlaying() && listPlayVideoId == -1) {
                // Defaults to the first (newest) row; if the intent's video id is in the list,
                // that row is used instead.
                int playIndex = 0;
                if (videoIdFromOutside != 0) {
                    for (int i = 0; i < dataList.size(); i++) {
                        long videoId = ResultUtils.getLongFromResult(dataList.get(i), "video_id");

                        if (videoIdFromOutside == videoId) {
                            playIndex = i;
                            break;
                        }
                    }
                }

                // Both triggers are one-shot and are cleared before playing.
                videoIdFromOutside = 0;
                hasSelectFirst = false;

                // 数据设置完成后，选择第一个或者是从外界传至本界面的实现播放
                clickItem(playIndex, dataList.get(playIndex));
            }
        });

        // The adapter receives the current base URL, which is empty when it has not been fetched.
        alertMsgAdapter = new AlertMsgAdapter(mActivity);
        alertMsgAdapter.setSelItemListener(this);
        alertMsgAdapter.updateAlarmBaseUrl(alarmBaseUrl);

        universalListView.setISFirstDeal(false);
        universalListView.setRefreshAnimClose();
        universalListView.loadData(requestParam, alertMsgAdapter);
    }

    /**
     * Only the player's download button is handled. After the permission and busy checks, it
     * downloads the item held in playVideo, as mp4 for a video and jpg for a picture.
     */
    @Override
    public void onVideoPlayerClick(View v) {
        int id = v.getId();
        // 视频的下载
        if (id == R.id.VideoPlayer_download) {
            if (!mActivity.isPermissionGranted(1, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                return;
            }

            if (isDownloading) {
                toast(getString(R.string.global_downloading));
                return;
            }

            // Clearing both share flags makes the result be saved rather than shared.
            isSharingVideo = false;
            isSharingImg = false;
            if (videoPlayer.getIsVideoOrPicture()) {
                downloadVideoFile(playVideo.getUrl(), playVideo.getVideoName(), playVideo.getDuration(), "mp4");
            } else {
                downloadVideoFile(playVideo.getUrl(), playVideo.getVideoName(), playVideo.getDuration(), "jpg");
            }
        }
    }

    /**
     * This and the following player callbacks up to uploadImage have empty bodies, so those events
     * change nothing on this screen.
     */
    @Override
    public void Screenshot(String bytes) {

    }

    @Override
    public void saveScreenshot() {

    }

    @Override
    public void videoError(int errorCode) {

    }

    @Override
    public void videoFpsInfo(int localFps, int remoteFps) {

    }

    @Override
    public void cloudTerraceCtrl(int command) {

    }

    @Override
    public void recordCallBack(int type, String msg) {

    }

    @Override
    public void updateProgress(PlaybackProgress playback) {

    }

    @Override
    public void onAudioStatus(boolean isMute) {

    }

    @Override
    public void deviceRetryLink(String mPackageName) {

    }

    @Override
    public void uploadImage(String mJpegType, String picName) {

    }

    /**
     * Loads a tapped row into the player. The same row, while playback is not finished, only
     * toggles play or pause; otherwise it records the row as playing, marks it in the list, and
     * then either shows the picture or builds the video URL and starts playback.
     */
    @Override
    public void clickItem(int position, Map<String, Object> data) {
        if (playVideo == null || videoPlayer == null) {
            return;
        }

        // 若当前video为视频
        int isVideo = ResultUtils.getIntFromResult(data, "visible");
        videoPlayer.setIsVideoOrPicture(isVideo == 1);

        long videoId = ResultUtils.getLongFromResult(data, "video_id");

        if (!listPlayComplete && listPlayVideoId == videoId) {
            videoPlayer.clickAlarmPlayPause();
            return;
        }

        listPlayComplete = false;

        // The id and index are set before updating the row so the lookup's fast path lands on the
        // new row.
        listPlayVideoId = ResultUtils.getLongFromResult(data, "video_id");
        listPlayVideoPos = position;
        updateListVideoPlayPause(true);

        // 播放的是视频需要进行代码拼接，图片的话只需要将视频连接地址进行设置
        playVideo.setPlayType(PlayType.REPLAY_TYPE);
        playVideo.setVideoName(videoId + "");
        playVideo.setCameraId(mCamera.getCameraId());
        playVideo.setVideoID(0);

        videoPlayer.showCtrl(false);
        // Pictures are shown as the player's still image with a zero duration, and onVideoStop
        // halts any earlier video.
        if (isVideo != 1) { // 当前为图片，直接显示
            String videoImage = ResultUtils.getStringFromResult(data, "video_image");
            playVideo.setUrl(videoImage);
            playVideo.setDuration("00:00:00");
            videoPlayer.setVideoInfo(playVideo);
            videoPlayer.onVideoStop();
            videoPlayer.setAndShowDefaultImage(playVideo.getUrl());
            return;
        }

        // 当前为视频，开始视频播放-播放地址
        String videoUrl = ResultUtils.getStringFromResult(data, "video_url");
        // Event URLs containing '.ts?' are replaced with the device record base URL plus a time
        // window, but only when a base URL was fetched; otherwise video_url plays as given.
        if (videoUrl.contains(".ts?") && !TextUtils.isEmpty(alarmBaseUrl)) { // 使用设备录像地址时需要拼接播放时间
            // The window is widened by 12 seconds on each side: event_start 1000 and event_end
            // 1030 give start 988 and end 1042, a 54-second span.
            long startTime = ResultUtils.getLongFromResult(data, "event_start") - 12;
            long endTime = ResultUtils.getLongFromResult(data, "event_end") + 12;
            videoUrl = alarmBaseUrl + "&start_time=" + startTime + "&end_time=" + endTime;

            // 设置回播时长（时:分:秒）
            long duration = endTime - startTime;
            // Split into zero-padded h:m:s: 3725 s gives 1 h, 2 min and 5 s, shown as 01:02:05,
            // and 54 s gives 00:00:54.
            long hour = duration / 60 / 60;
            long minute = duration % (60 * 60) / 60;
            long second = duration % 60;
            String _hour = hour < 10 ? ("0" + hour) : (hour + "");
            String _minute = minute < 10 ? ("0" + minute) : (minute + "");
            String _second = second < 10 ? ("0" + second) : (second + "");

            playVideo.setDuration(_hour + ":" + _minute + ":" + _second);
        } else { // 否则直接使用事件视频的时长
            String videoTime = ResultUtils.getStringFromResult(data, "duration");
            playVideo.setDuration(videoTime);
        }
        playVideo.setUrl(videoUrl);
        // 开始播放视频
        videoPlayer.playRTMP(playVideo, false);
        videoPlayer.onVideoContinuePlay();
        videoPlayer.setReplayMute(videoPlayer.getIsVideoMute(), StreamProtocol.RTMP);
    }

    /**
     * A long press asks for confirmation before deleting the event; the press is ignored on the
     * row that is currently playing.
     */
    @Override
    public void longClickItem(int position, Map<String, Object> data) {
        long videoId = ResultUtils.getLongFromResult(data, "video_id");

        if (mActivity == null) {
            return;
        }

        if (listPlayVideoId == videoId && videoPlayer.getIsPlaying()) {
            return;
        }

        // Only the right-hand confirm button calls deleteAlarm, with the position captured at
        // press time.
        deleteAlarmDialog = new IosChoicesDialog(mActivity, null,
                getString(R.string.hint_delete_alarm), getString(R.string.global_cancel),
                null, getString(R.string.global_confirm2), buttonType -> {
            if (buttonType == IosChoicesDialog.ChoiceButton.RIGHT) {
                deleteAlarm(position, data);
            }
        });
        deleteAlarmDialog.show();
    }

    /**
     * Shares by first downloading through the same service as the download button; the flag set
     * here makes the result open sharing instead of saving. A video needs video_url and a picture
     * needs video_image; an empty value is skipped, and a running download refuses with a toast.
     */
    @Override
    public void shareItem(int position, Map<String, Object> data) {
        // 如果是视频
        if (ResultUtils.getIntFromResult(data, "visible") == 1) {
            // 视频 -播放地址
            String videoUrl = ResultUtils.getStringFromResult(data, "video_url");
            if (TextUtils.isEmpty(videoUrl)) {
                return;
            }

            if (!isDownloading) {
                isSharingVideo = true;
                downloadVideoFile(videoUrl,
                        ResultUtils.getStringFromResult(data, "video_id"),
                        ResultUtils.getStringFromResult(data, "duration"), "mp4");
            } else {
                toast(getString(R.string.global_downloading));
            }
        } else {
            String imgUrl = ResultUtils.getStringFromResult(data, "video_image");
            if (TextUtils.isEmpty(imgUrl)) {
                return;
            }
            if (!isDownloading) {
                isSharingImg = true;
                // Pictures carry a fixed zero duration.
                downloadVideoFile(imgUrl, ResultUtils.getStringFromResult(data, "video_id"),
                        "00:00:00", "jpg");
            } else {
                toast(getString(R.string.global_downloading));
            }
        }
    }

    /**
     * 开启消息下载服务
     */
    private void downloadVideoFile(String url, String name, String duration, String type) {
        // Passes url, name, duration and type as intent extras and binds the service; the download
        // starts in onServiceConnected, not here. Nothing happens when the host is gone.
        if (mActivity != null && !mActivity.isFinishing()) {
            // 绑定下载服务，由服务进行下载
            Intent intent = new Intent(mActivity, LoadFileService.class);
            intent.putExtra("intent_string", url);
            intent.putExtra("file_name", name);
            intent.putExtra("file_duration", duration);
            intent.putExtra("file_type", type);
            mActivity.bindService(intent, downloadService, Context.BIND_AUTO_CREATE);
            // Set right after binding so that the result handler, onDateReceiver and onDestroy
            // know to unbind.
            isDownloadServiceBind = true;
        }
    }

    @Override
    public void defaultDate() {

    }

    /**
     * Deletes the event on the server. On success it stops the player if that video was loaded,
     * removes the row at position and updates the count; the result message is shown as a toast
     * either way.
     */
    private void deleteAlarm(int position, Map<String, Object> playItem) {
        long videoId = ResultUtils.getLongFromResult(playItem, "video_id");

        ApiClient.getInstance().deleteVideoRecord(TAG, mCamera.getCameraId(), videoId, 0, entity -> {
            ApiClient.getInstance().handleResult(entity, resultType -> {
                if (resultType == Cfg.OperationResultType.SUCCESS) {
                    // Makes the next position lookup rescan by id, because indexes after the
                    // removed row shift.
                    hasDeleteAlarm = true;

                    // 删除的是当前播放的视频时，停止播放
                    if (listPlayVideoId == videoId) {
                        if (videoPlayer.getIsPlaying()) {
                            videoPlayer.onVideoStop();
                            videoPlayer.showDefaultImage();
                        }
                        videoPlayer.setVideoInfo(null);
                    }

                    List<Map<String, Object>> allData = alertMsgAdapter.getAllData();
                    if (allData != null) {
                        // Removes by the index captured at the long press.
                        allData.remove(position);
                        viewUtils.setText(R.id.tv_total_video, allData.size() + " " + getString(R.string.global_unit_tiao));
                        alertMsgAdapter.notifyDataSetChanged();
                    }
                }
                toast(resultType.getMessage());
            });
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_message_type) {
            // The type list and dialog are built on the first open; later opens reuse them,
            // keeping the selection mark.
            if (messageTypeDialog == null || messageTypeList == null) {
                messageTypeList = new ArrayList<>();
                // All messages has the empty value and starts selected; each entry's value becomes
                // messageType.
                messageTypeList.add(new IosFunctionBottomDialog.IosFunctionItem(mActivity.getString(R.string.message_all_msg),
                        "", true, R.color.app_main_color, R.color.color_333333));
                messageTypeList.add(new IosFunctionBottomDialog.IosFunctionItem(mActivity.getString(R.string.message_move_detect),
                        "MOVE", false, R.color.app_main_color, R.color.color_333333));

                // Further types are added only when DeviceType reports the capability for this
                // device.
                if (DeviceType.isDoorbell(mCamera.getDeviceType())) {
                    messageTypeList.add(new IosFunctionBottomDialog.IosFunctionItem(mActivity.getString(R.string.message_bell_ring),
                            "PUSH_DOORBELL", false, R.color.app_main_color, R.color.color_333333));
                    messageTypeList.add(new IosFunctionBottomDialog.IosFunctionItem(mActivity.getString(R.string.message_bell_piracy),
                            "PRY_DOOR", false, R.color.app_main_color, R.color.color_333333));
                }

                if (DeviceType.hasHumanDetect(mCamera.getDeviceType())) {
                    messageTypeList.add(new IosFunctionBottomDialog.IosFunctionItem(mActivity.getString(R.string.message_human_detect),
                            "HUMAN", false, R.color.app_main_color, R.color.color_333333));
                }

                if (DeviceType.hasVoicesDetect(mCamera.getDeviceType())){
                    messageTypeList.add(new IosFunctionBottomDialog.IosFunctionItem(mActivity.getString(R.string.message_voice_detect),
                            "VOICE", false, R.color.app_main_color, R.color.color_333333));
                }

                messageTypeDialog = new IosFunctionBottomDialog(mActivity, null, messageTypeList,
                        new IosFunctionBottomDialog.IosFunctionListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Picking a type marks only that item as selected, stores its value and
                        // reloads, with auto-play of the first result.
                        hasSelectFirst = true;
                        viewUtils.setText(R.id.tv_message_type, messageTypeList.get(position).getName());
                        messageType = (String) messageTypeList.get(position).getValue();
                        for (int i = 0; i < messageTypeList.size(); i++) {
                            messageTypeList.get(i).setSelected(i == position);
                        }

                        refreshAlarmData();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                messageTypeDialog.setCancelTextColor(R.color.app_main_color);
            } else {
                messageTypeDialog.dismiss();
                messageTypeDialog.setItems(messageTypeList);
            }
            messageTypeDialog.show();
        } else if (id == R.id.ll_select_date) {
            calendarDialog.show();
            // Assumes mSelectDateStr is yyyy-MM-dd; the year, month and day parts are parsed as
            // ints for the calendar.
            String[] split = mSelectDateStr.split("-");
            calendarDialog.setSelectedDate(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));
            if (mCamera != null) {
                calendarDialog.setDeviceId(mCamera.getCameraId());
            }
        }
    }

    /**
     * Builds the date from the picker's strings as given and reloads; with pact version 4 or
     * higher, the base URL for the new day is fetched again first.
     */
    @Override
    public void changeDate(String year, String month, String day) {
        mSelectDateStr = year + "-" + month + "-" + day;
        viewUtils.setText(R.id.tv_select_date, mSelectDateStr);
        hasSelectFirst = true;
        if (mCamera.getPactVersion() >= 4) {
            getRecordVideoInfo(DateUtils.dataToTimestamp(mSelectDateStr + " 00:00:00"));
        } else {
            refreshAlarmData();
        }
    }

    /**
     * Fetches device details. On success it hides the empty layout and, unless ts_status is 1 or
     * the device type hides cloud, shows a dialog whose action opens the cloud storage page in
     * BrowserActivity; on failure the message is shown as a toast.
     */
    private void getCameraInfo() {
        ApiClient.getInstance().getDeviceDetailInfo(TAG, mCamera.getCameraId(), entity -> {
            ApiClient.getInstance().handleResult(entity, type -> {
                // 接口成功回调
                if (type == Cfg.OperationResultType.SUCCESS) {
                    if (mActivity == null || mActivity.isFinishing()) {
                        return;
                    }

                    viewUtils.setVisible(R.id.emptyLayout, false);

                    int cloudStatus = ResultUtils.getIntFromResult(entity.getResultMap(), "ts_status");
                    if (cloudStatus == 1 || DeviceType.isNotShowCloud(mCamera.getDeviceType())) {
                        return;
                    }

                    // The dialog is built once and reused by later calls.
                    if (openCloudDialog == null) {
                        openCloudDialog = new OpenCloudStorageDialog(mActivity, () -> {
                            Intent intent = new Intent(mActivity, BrowserActivity.class);
                            intent.putExtra("intent_bean", mCamera);
                            intent.putExtra("intent_string", ApiClient.getInstance().buildUrl(ApiClient.getInstance().cloudStoragePagePath));
                            intent.putExtra("intent_device_Id", mCamera.getCameraId());
                            startActivity(intent);
                        });
                        openCloudDialog.setPactVersion(mCamera.getPactVersion());
                    }
                    openCloudDialog.show();
                } else {
                    toast(type.getMessage());
                }
            });
        });
    }

    /**
     * 获取设备录像的播放地址
     * @param requestTime 获取的时间戳
     */
    private void getRecordVideoInfo(long requestTime) {
        // Every result, success or not, is followed by a list load: the first call builds the list
        // through initRv, and later calls pass the new URL to the adapter and refresh.
        showLoading();
        ApiClient.getInstance().getCloudVideoList(TAG, mCamera.getCameraId(), String.valueOf(requestTime), entity -> {
            ApiClient.getInstance().handleResult(entity, type -> {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                hideLoading();

                if (type == Cfg.OperationResultType.SUCCESS) {
                    alarmBaseUrl = ResultUtils.getStringFromResult(entity.getResultMap(), "play_url");
                } else {
                    // A failed request leaves the base URL empty, so clickItem falls back to each
                    // event's own url.
                    alarmBaseUrl = "";
                }

                // 获取BaseUrl之后可以直接修改播放地址从而进行库的播放
                if (requestParam == null || alertMsgAdapter == null) {
                    initRv();
                } else {
                    alertMsgAdapter.updateAlarmBaseUrl(alarmBaseUrl);

                    refreshAlarmData();
                }
            });
        });
    }

    /**
     * Handles broadcast task ids: a network failure shows a toast and releases a bound download
     * service, a network restore checks the device again and pulls to refresh, and 'pay_succ'
     * checks cloud state again.
     */
    @Override
    public void onDateReceiver(NetEntity entity) {
        super.onDateReceiver(entity);
        if ("NetWorkStateFail".equals(entity.getTaskId())) {
            toast(getString(R.string.global_network_fail));
            if (isDownloadServiceBind) {
                isDownloadServiceBind = false;
                if (mActivity != null && !mActivity.isFinishing()) {
                    mActivity.unbindService(downloadService);
                }
            }
        } else if ("NetWorkStateSucc".equals(entity.getTaskId())) {
            getCameraInfo();
            showLoading();
            universalListView.setRefresh();
        } else if ("pay_succ".equals(entity.getTaskId())) {
            getCameraInfo();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // A video left playing is resumed and its row marked as playing; cloud status is checked
        // on each start.
        if (videoPlayer != null && videoPlayer.getIsPlaying()) {
            videoPlayer.onVideoContinuePlay();
            updateListVideoPlayPause(true);
        }

        getCameraInfo();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (videoPlayer != null && videoPlayer.getIsPlaying()) {
            // The pause runs 100 ms later on the player's handler and then marks the row as
            // paused.
            videoPlayer.postDelayed(() -> {
                videoPlayer.onVideoPause();
                updateListVideoPlayPause(false);
            }, 100L);
        }

        // Open dialogs are dismissed when the fragment stops.
        if (openCloudDialog != null && openCloudDialog.isShowing()) {
            openCloudDialog.dismiss();
        }

        if (deleteAlarmDialog != null && deleteAlarmDialog.isShowing()) {
            deleteAlarmDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A still-bound download service is unbound, then the player is stopped.
        if (isDownloadServiceBind && mActivity != null) {
            isDownloadServiceBind = false;
            mActivity.unbindService(downloadService);
        }

        if (videoPlayer != null) {
            videoPlayer.onVideoStop();
        }
    }

    @Override
    protected void layoutVisible() {
        if (videoPlayer != null && !videoPlayer.getIsPlaying() && playVideo != null &&
                !StringUtils.isEmpty(playVideo.getUrl())) {
            videoPlayer.playRTMP(playVideo, false);
        }
    }
}
