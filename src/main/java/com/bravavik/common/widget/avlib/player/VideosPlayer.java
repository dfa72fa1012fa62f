/*
 * Shows one camera's live P2P stream and stacks loading, offline, reload, play-button and
 * background-preview layers over the player inherited from BaseVideoPlayer. A tap on the play or
 * reload view starts or refreshes a media link on a serial task. linkCallBack then returns to the
 * main task to build a DeviceVideo and start P2P playback, or to show the reload layer on failure.
 * Base-class callbacks for loading, completion, failure and device events switch these layers and
 * pass on to the optional VideoPlayerListener. setCamera must run before clicks or status checks,
 * since they read the camera's id and online flag.
 */
package com.bravavik.common.widget.avlib.player;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.utils.BitmapUtils;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ctrl.MediaLinkManager;
import com.bravavik.common.ctrl.TaskExecutors;
import com.bravavik.common.ui.activity.BrowserActivity;
import com.bravavik.common.utils.FileUtils2;
import com.galsania.avlib.bean.ConnectTask;
import com.galsania.avlib.bean.FrameRateInfo;
import com.galsania.avlib.bean.PlaybackProgress;
import com.galsania.avlib.bean.ResponseHolder;

import app.view.ResponseCallback;

import java.io.File;

import video.model.DeviceVideo;

import listener.VideoPlayerListener;

public class VideosPlayer extends BaseVideoPlayer implements View.OnClickListener {
    private static final String TAG = "SmallVideoPlayer";

    public interface ItemPlayingListener {
        void onItemPlaying(CameraDevice2 device, int position);
    }

    public enum PlayerType {
        LIVE, TF_VIDEO, CLOUD_ALARM, CLOUD_PLAYBACK
    }

    private final boolean isMute = true;
    private final static int ctrlDismissTime = 3000;
    /**
     * Window for isDClick: two calls less than 500 ms apart count as a double click.
     */
    private final static long TIME_INTERVAL = 500L;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that created
     * the view, normally the main thread.
     */
    private final Handler handler = new Handler();
    private final Runnable ctrlDismiss = () -> showCtrl(false);
    private DeviceVideo deviceVideo;
    private VideoPlayerListener videoPlayerListener;
    private PlayerType playerType = PlayerType.LIVE; // this view only plays live
    public ViewHolder viewHolder;
    private Context context;
    private CameraDevice2 camera;
    public String devicePwd = "123456";
    /**
     * Stays -1 until the owner sets it; it is passed as-is to ItemPlayingListener on every click.
     */
    public int layoutPosition = -1;
    private ItemPlayingListener itemPlayingListener;

    /**
     * Zero means no pending first click, so the next call is measured against time zero and cannot
     * count as a double click.
     */
    private long mLastClickTime = 0;

    public VideosPlayer(Context context) {
        super(context);
        initView(context);
    }

    public VideosPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideosPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates the layout into this view and wires the loading views that the base class drives
     * through loadView and waveView.
     */
    private void initView(Context context) {
        this.context = context;
        viewHolder = ViewHolder.get(context, R.layout.videos_player, this);
        loadView = viewHolder.getView(R.id.VideoPlayer_Loading);
        waveView = (LottieAnimationView) viewHolder.getView(R.id.loading_view);
        viewHolder.setOnClickListener(R.id.tv_offline_help, this);
        setZoom(false);
    }

    // Builds the device video and keeps it for continuePlay()
    public DeviceVideo getDeviceVideo(CameraDevice2 camera, ConnectTask linkBean) {
        deviceVideo = new DeviceVideo();
        deviceVideo.setChannel(0);
        deviceVideo.setLinkHandler(linkBean.getTimeout());
        deviceVideo.setDirect(linkBean.isStarted());
        deviceVideo.setDeviceUUID(camera.getCameraId());
        deviceVideo.setDeviceType(camera.getDeviceType());
        deviceVideo.setShare(camera.getIsShare());
        deviceVideo.setDevicePwd(devicePwd);
        return deviceVideo;
    }

    /**
     * Uses the given password instead of devicePwd and leaves the stored deviceVideo unchanged, so
     * continuePlay still replays what the first overload built.
     */
    public DeviceVideo getDeviceVideo(CameraDevice2 camera, ConnectTask linkBean, String pwd) {
        DeviceVideo deviceVideo = new DeviceVideo();
        deviceVideo.setChannel(0);
        deviceVideo.setLinkHandler(linkBean.getTimeout());
        deviceVideo.setDirect(linkBean.isStarted());
        deviceVideo.setDeviceUUID(camera.getCameraId());
        deviceVideo.setDeviceType(camera.getDeviceType());
        deviceVideo.setShare(camera.getIsShare());
        deviceVideo.setDevicePwd(pwd);
        return deviceVideo;
    }

    /**
     * Both outcomes are posted to the main task before any view is touched, because the link
     * result can arrive on another thread.
     */
    private final ResponseCallback<ConnectTask> linkCallBack = new ResponseCallback<ConnectTask>() {
        @Override
        public void success(ConnectTask linkInfo) {
            TaskExecutors.INSTANCE.executeOnMainTask(() -> playLinkedVideo(linkInfo));
        }

        @Override
        public void fail(long errorCode, String message) {
            TaskExecutors.INSTANCE.executeOnMainTask(() -> retryLoading());
        }

        private void retryLoading() {
            showTryLoading();
        }

        private void playLinkedVideo(ConnectTask linkInfo) {
            // The last argument is true only when the camera has no stored image URL.
            playVideoByP2P(getDeviceVideo(camera, linkInfo), true, TextUtils.isEmpty(camera.getCameraImg()));
        }
    };

    /**
     * Both branches report through linkCallBack. true refreshes an existing link, as the reload
     * view does, and false opens a new one, as the play button does.
     */
    private void link(Boolean isUpdate) {
        if (isUpdate) {
            MediaLinkManager.getInstance().updateLinkWithCallback(camera.getCameraId(), linkCallBack);
        } else {
            MediaLinkManager.getInstance().startLinkWithCallback(camera.getCameraId(), linkCallBack);
        }
    }

    //只处理双击操作
    public boolean isDClick() {
        // Example: calls at 1000 and 1300 ms give a 300 ms gap, below 500, so the second returns
        // true and clears mLastClickTime. A third call at 1400 ms is measured from zero and
        // returns false, so three fast taps make one double click, not two.
        long time = System.currentTimeMillis();
        long timeD = time - mLastClickTime;
        if (TIME_INTERVAL > timeD) {
            mLastClickTime = 0;
            return true;//为双击操作
        } else {
            mLastClickTime = time;
        }
        return false;//不为双击操作
    }

    @Override
    protected void uploadImage(String filePath, String pictureUrl) {
        if (videoPlayerListener != null) {
            videoPlayerListener.uploadImage(filePath, pictureUrl);
        }
    }

    @Override
    protected void retryLink(String uuid) {
        videoPlayerListener.deviceRetryLink(uuid);
    }

    public CameraDevice2 getCamera() {
        return camera;
    }

    public Boolean isLoading() {
        return isLoading;
    }

    @Override
    protected void playing() {

    }

    @Override
    public void onPlayComplete() {
        super.onPlayComplete();
        showTryLoading();
        if (videoPlayerListener != null) {
            videoPlayerListener.onPlayComplete();
        }
    }

    public void checkCameraOnline(boolean isLoading) {
        // "0" means offline. Comparing from the literal keeps a null online value from throwing;
        // null goes to the loading branch.
        if ("0".equals(camera.getOnline())) {
            showOfflineLayout(context.getString(R.string.global_device_has_offline));
        } else {
            setLoadViewVis(isLoading);
        }
    }

    /**
     * Does nothing until the first getDeviceVideo overload has run at least once, for example
     * after a successful link.
     */
    public void continuePlay() {
        if (deviceVideo != null) {
            playVideoByP2P(deviceVideo, true, false);
        }
    }

    @Override
    protected void videoSetProgress(PlaybackProgress videoProgress) {
        if (videoPlayerListener != null)
            videoPlayerListener.updateProgress(videoProgress);
    }

    @Override
    public void onLoading() {
        super.onLoading();
        // Once loading starts, the still preview is hidden so the loading animation and the video
        // show.
        if (viewHolder.getView(R.id.iv_video_background).getVisibility() == View.VISIBLE) {
            viewHolder.setVisible(R.id.iv_video_background, false);
        }
        if (videoPlayerListener != null) videoPlayerListener.onLoading();
    }

    @Override
    public void onPlayFail(int imgResId) {
        showTryLoading();
        if (videoPlayerListener != null) videoPlayerListener.videoError(imgResId);
    }

    public void setCamera(CameraDevice2 camera) {
        this.camera = camera;
    }

    public void setItemPlayingListener(ItemPlayingListener listener) {
        this.itemPlayingListener = listener;
    }

    public void setVideoPlayerListener(VideoPlayerListener videoPlayerListener) {
        this.videoPlayerListener = videoPlayerListener;
    }

    public void setCurrImage() {
        String newImgPath = FileUtils2.getNewPicturePath();
        screenshot(null, newImgPath, false, false);
        // The bitmap is read back from the same path right after the screenshot call, and that
        // image becomes the view's background.
        setBackground(new BitmapDrawable(BitmapUtils.getBitmapByPath(newImgPath)));
    }

    public void screenshot(ImageView screenshot, boolean isUpload) {
        String newImgPath = FileUtils2.getNewPicturePath();
        screenshot(screenshot, newImgPath, isUpload, true);
        setBackground(new BitmapDrawable(BitmapUtils.getBitmapByPath(newImgPath)));
    }

    @Override
    public void onClick(View view) {
        if (camera != null) {
            // Tagging the clicked view with the camera id before the listeners run lets them tell
            // which camera's player was tapped.
            view.setTag(camera.getCameraId());
        }
        if (videoPlayerListener != null) {
            videoPlayerListener.onVideoPlayerClick(view);
        }
        if (itemPlayingListener != null) {
            itemPlayingListener.onItemPlaying(camera, layoutPosition);
        }
        // The shared listeners above are told of every click; only these three ids then get their
        // own handling.
        if (view.getId() == R.id.iv_play) {
            viewHolder.setVisible(R.id.iv_play, false);
            // Shows the loading or offline layer at once, then opens the link on the serial
            // executor so the click does not block the UI.
            checkCameraOnline(true);
            TaskExecutors.INSTANCE.executeSerialTask(() -> link(false));
        } else if (view.getId() == R.id.tv_reloading) {
            checkCameraOnline(true);
            TaskExecutors.INSTANCE.executeSerialTask(() -> link(true));
        } else if (view.getId() == R.id.tv_offline_help) {
            Intent intent = new Intent(context, BrowserActivity.class);
            // The help page URL first passes through replaceHost, and the camera itself goes to
            // the browser screen as an extra.
            intent.putExtra("intent_string", ApiClient.getInstance().replaceHost(ApiClient.getInstance().offlineHelpHtmlUrl));
            intent.putExtra("intent_bean", camera);
            intent.putExtra("reset_wifi", true);
            intent.putExtra("intent_device_Id", camera.getCameraId());
            context.startActivity(intent);
        }
    }

    public void setName(String name) {
        viewHolder.setText(R.id.tv_camera_name, name);
    }

    /**
     * A true flag restarts the 3000 ms timer for ctrlDismiss; a false flag only cancels the
     * pending timer.
     */
    public void showCtrl(boolean flag) {
        handler.removeCallbacks(ctrlDismiss);
        if (flag)
            handler.postDelayed(ctrlDismiss, ctrlDismissTime);
    }

    @Override
    public void setLoadViewVis(boolean vis) {
        // Clears the offline, reload and preview layers first, so at most the loading layer stays
        // on afterwards.
        viewHolder.setVisible(R.id.ll_offline, false);
        viewHolder.setVisible(R.id.ll_reloading, false);
        viewHolder.setVisible(R.id.iv_video_background, false);
        if (vis) {
            waveView.playAnimation();
            loadView.setVisibility(View.VISIBLE);
        } else {
            waveView.cancelAnimation();
            loadView.setVisibility(View.GONE);
        }
    }

    public void setVideoBackground(File file) {
        Glide.with(context).load(file).into((ImageView) viewHolder.getView(R.id.iv_video_background));
    }

    public void showOfflineLayout(String tipText) {
        setLoadViewVis(false);
        viewHolder.setVisible(R.id.iv_play, false);
        viewHolder.setVisible(R.id.ll_offline, true);
        // An empty or null tip keeps whatever text the offline view already shows.
        if (!TextUtils.isEmpty(tipText))
            viewHolder.setText(R.id.tv_offline_tip, tipText);
    }

    public void showTryLoading() {
        // Same offline check as checkCameraOnline, but an online camera gets the reload layer
        // instead of the loading one.
        if ("0".equals(camera.getOnline())) {
            showOfflineLayout(context.getString(R.string.global_device_has_offline));
        } else {
            setLoadViewVis(false);
            viewHolder.setVisible(R.id.ll_reloading, true);
        }
    }

    @Override
    protected void videoError(int imgResId) {
        showTryLoading();
        if (videoPlayerListener != null) videoPlayerListener.videoError(imgResId);
    }

    @Override
    public void onVideoMessage(ResponseHolder eventMessage) {
        // The base class handles the event first; only three codes get extra handling here, and
        // all others are only logged.
        super.onVideoMessage(eventMessage);
        LogAppUtils.logD(TAG, "event code: " + eventMessage.getErrorCode());

        switch ((int) eventMessage.getErrorCode()) {
            case 12306: // camera password check failed
                LogAppUtils.logD(TAG, "E_EVENT_CODE_CAMERA_PWD_CHECK_FAILED");
                if (videoPlayerListener != null) {
                    videoPlayerListener.videoError(12306);
                }
                break;
            case 8201: // heartbeat error
                LogAppUtils.logD(TAG, "E_EVENT_CODE_MSG_HEARTBEAT_ERROR");
                if (playerType == PlayerType.LIVE || playerType == PlayerType.TF_VIDEO) {
                    // Heartbeat errors carry a device UUID in the message; only the one matching
                    // this player's deviceVideo stops the loading countdown. deviceVideo must be
                    // set by then.
                    if (eventMessage.getMessage().equals(deviceVideo.getDeviceUUID())) {
                        cancelLoadingCountDown();
                        if (videoPlayerListener != null)
                            videoPlayerListener.videoError(8201);
                    }
                }
                break;
            case 12305: // frame rate info
                if (playerType == PlayerType.LIVE) {
                    // For this code the extra is expected to be a FrameRateInfo; the cast throws
                    // if it is anything else.
                    FrameRateInfo rate = (FrameRateInfo) eventMessage.getExtra();
                    rate.getOrginFps();
                    rate.getCurrentFps();
                    if (videoPlayerListener != null)
                        videoPlayerListener.videoFpsInfo(rate.getOrginFps(), rate.getCurrentFps());
                }
                break;
        }
    }

    @Override
    public void onVideoStop() {
        // Clears the retry state, stops rendering, and brings back the play button and preview, so
        // a tap on iv_play can start a new link.
        isTryPlaying = false;
        videoPlayView.playVideoStop();
        viewHolder.setVisible(R.id.iv_play, true);
        viewHolder.setVisible(R.id.iv_video_background, true);
    }
}
