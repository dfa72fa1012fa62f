/*
 * Drives a small camera tile that forwards almost every playback event to a VideoPlayerListener
 * and switches between loading, reload, offline and no-device overlays. The owner sets the camera
 * and the listener, then calls getDeviceVideo, which caches the DeviceVideo that continuePlay
 * replays and that the 8201 filter compares against. showTryLoading is the common fallback after a
 * failure or completion and picks the offline or reload overlay from the camera's online state.
 * showCtrl restarts or cancels a delayed ctrlDismiss run on a handler owned by this view.
 */
package com.bravavik.common.widget.avlib.player;

import listener.VideoPlayerListener;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.utils.BitmapUtils;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.common.utils.FileUtils2;
import com.bravavik.common.widget.DragLayout;
import com.galsania.avlib.bean.FrameRateInfo;
import com.galsania.avlib.bean.ConnectTask;
import com.galsania.avlib.bean.PlaybackProgress;
import com.galsania.avlib.bean.ResponseHolder;

import java.io.File;

import video.model.DeviceVideo;

/**
 * 视频播放类
 *
 */
public class SmallVideoPlayer extends BaseVideoPlayer implements View.OnClickListener {

    private static final String TAG = "SmallVideoPlayer";
    /**
     * Delay in milliseconds before ctrlDismiss runs after showCtrl(true).
     */
    private static final int ctrlDismissTime = 3000;

    private CameraDevice2 camera;

    public ViewHolder viewHolder;

    private VideoPlayerListener videoPlayerListener;

    private Context context;
    /**
     * Always true; continuePlay passes it as the second argument of playVideoByP2P.
     */
    private final boolean isMute = true;

    /**
     * Set only by getDeviceVideo; continuePlay does nothing and the 8201 branch fails until it has
     * been set.
     */
    private DeviceVideo deviceVideo;
    public String devicePwd = "123456";
    private final Handler handler = new Handler();
    private final Runnable ctrlDismiss = () -> showCtrl(false);

    public SmallVideoPlayer(Context context) {
        super(context);
        initView(context);
    }

    public SmallVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SmallVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;

        viewHolder = ViewHolder.get(context, R.layout.layout_small_video_player, this);
        loadView = viewHolder.getView(R.id.VideoPlayer_Loading);
        viewHolder.setOnClickListener(R.id.iv_camera_is_open, this);
        viewHolder.setOnClickListener(R.id.tv_reloading, this);
        setZoom(false);
        // The parent must be a DragLayout, since the cast throws otherwise. The 500 ms instance
        // check decides the full-screen switch, and the separate static check decides whether the
        // click reaches the listener.
        setOnClickListener(view -> {
            if (ClickUtils2.getInstance().isFastClick(500)) {
                ((DragLayout) getParent()).onFullScreen(view);
            }
            if (!ClickUtils2.isFastClick() && videoPlayerListener != null)
                videoPlayerListener.onVideoPlayerClick(view);
        });
    }

    @Override
    public void onPlayFail(int error) {
        // Both failure paths show the reload or offline overlay first, then pass the code to the
        // listener.
        showTryLoading();
        if (videoPlayerListener != null) videoPlayerListener.videoError(error);
    }

    @Override
    protected void videoError(int code) {
        showTryLoading();
        if (videoPlayerListener != null) videoPlayerListener.videoError(code);
    }

    @Override
    public void onVideoMessage(ResponseHolder eventMessage) {
        super.onVideoMessage(eventMessage);
        LogAppUtils.logD(TAG, "event code: " + eventMessage.getErrorCode());
        switch (eventMessage.getErrorCode()) {
            case 8201:
                LogAppUtils.logD(TAG, "E_EVENT_CODE_MSG_HEARTBEAT_ERROR");
                // Heartbeat errors are forwarded only when the event names the device cached in
                // deviceVideo, so events for other tiles are ignored.
                if (eventMessage.getMessage().equals(deviceVideo.getDeviceUUID())) {
                    cancelLoadingCountDown();
                    if (videoPlayerListener != null) videoPlayerListener.videoError(8201);
                }
                break;
            case 12305:
                // The extra is assumed to be a FrameRateInfo; the original and current frame rates
                // are passed to the listener.
                FrameRateInfo frameRateInfo = (FrameRateInfo) eventMessage.getExtra();
                int orginFrameRate = frameRateInfo.getOrginFps();
                int currentFrameRate = frameRateInfo.getCurrentFps();
                if (videoPlayerListener != null)
                    videoPlayerListener.videoFpsInfo(frameRateInfo.getOrginFps(), frameRateInfo.getCurrentFps());
                break;
            case 12306:
                LogAppUtils.logD(TAG, "E_EVENT_CAMERA_PWD_CHECK_FAILED");
                if (videoPlayerListener != null)
                    videoPlayerListener.videoError(12306);
                break;
        }
    }

    @Override
    public void onVideoStop() {
        // The base method is not called; this only clears isTryPlaying and stops the play view.
        isTryPlaying = false;
        videoPlayView.playVideoStop();
    }

    @Override
    public void onLoading() {
        super.onLoading();
        if (videoPlayerListener != null) {
            videoPlayerListener.onLoading();
        }
    }

    @Override
    protected void videoSetProgress(final PlaybackProgress pro) {
        if (videoPlayerListener != null) {
            videoPlayerListener.updateProgress(pro);
        }
    }

    @Override
    protected void uploadImage(String imagePath, String imageTimestamp) {
        if (videoPlayerListener != null) {
            videoPlayerListener.uploadImage(imagePath, imageTimestamp);
        }
    }

    @Override
    public void onClick(View v) {
        // The clicked view is tagged with the camera so the shared listener can tell which tile
        // was tapped.
        if (camera != null)
            v.setTag(camera);
        if (videoPlayerListener != null)
            videoPlayerListener.onVideoPlayerClick(v);
    }

    @Override
    protected void playing() {
    }

    /**
     * 播放直播
     */
    public void continuePlay() {
        if (deviceVideo != null) {
            playVideoByP2P(deviceVideo, isMute, false);
        }
    }

    public void isOpen(boolean isOpen) {
        // The ll_is_open overlay shows when the camera is not open.
        viewHolder.setVisible(R.id.ll_is_open, !isOpen);
    }

    @Override
    public void onPlayComplete() {
        super.onPlayComplete();
        // A finished stream falls back to the reload or offline overlay before the listener is
        // told.
        showTryLoading();
        if (videoPlayerListener != null) {
            videoPlayerListener.onPlayComplete();
        }
    }

    public void setCamera(CameraDevice2 camera) {
        this.camera = camera;
    }

    public void setName(String name) {
        viewHolder.setText(R.id.tv_camera_name, name);
    }

    @Override
    public void setLoadViewVis(boolean visible) {
        // Any call clears both the offline and reload overlays, whichever way the loading view is
        // switched.
        viewHolder.setVisible(R.id.ll_offline, false);
        viewHolder.setVisible(R.id.ll_reloading, false);
        loadView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void retryLink(String deviceId) {
        if (videoPlayerListener != null) {
            videoPlayerListener.deviceRetryLink(deviceId);
        }
    }

    public void setVideoPlayerListener(VideoPlayerListener videoPlayerListener) {
        this.videoPlayerListener = videoPlayerListener;

    }

    /**
     * A call with isShow true restarts the 3000 ms countdown after which ctrlDismiss runs; a call
     * with isShow false only cancels a pending countdown.
     */
    public void showCtrl(boolean isShow) {
        handler.removeCallbacks(ctrlDismiss);
        if (isShow) handler.postDelayed(ctrlDismiss, ctrlDismissTime);
    }

    public void showNoVideo() {
        setLoadViewVis(false);
        viewHolder.setVisible(R.id.ll_no_device, true);
    }

    public void showOfflineLayout(String text) {
        setLoadViewVis(false);
        viewHolder.setVisible(R.id.ll_offline, true);
        if (!TextUtils.isEmpty(text))
            viewHolder.setText(R.id.tv_offline_tip,text);
    }

    public void showTryLoading() {
        // The camera must be set, since it is read without a check; an online value of "0" shows
        // the offline text instead of the reload overlay.
        if ("0".equals(camera.getOnline())) {
            showOfflineLayout(context.getString(R.string.global_device_has_offline));
            return;
        }
        setLoadViewVis(false);
        viewHolder.setVisible(R.id.ll_reloading, true);
    }

    /**
     * 从播放中取图片
     */
    public void setCurrImage() {
        // The screenshot is decoded into the background before the file is deleted, so only the
        // drawable keeps the frame.
        String newPicturePath = FileUtils2.getNewPicturePath();
        screenshot(null, newPicturePath, false, false);
        setBackground(new BitmapDrawable(BitmapUtils.getBitmapByPath(newPicturePath)));
        File file = new File(newPicturePath);
        if (file.exists()) file.delete();
    }

    public DeviceVideo getDeviceVideo(CameraDevice2 camera, ConnectTask linkBean) {
        // Unlike a plain factory, this stores the result in deviceVideo, and the password is read
        // at call time.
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

    public CameraDevice2 getCamera() {
        return camera;
    }
}
