/*
 * An Android view that layers a control overlay on BaseVideoPlayer and drives it for each
 * PlayerType: live view, cloud alarm clips, cloud playback, TF card playback, video messages and a
 * plain fallback. Base-class playback callbacks (playing, onLoading, videoSetProgress,
 * onPlayComplete, onVideoMessage) update the overlay and are forwarded to a VideoPlayerListener.
 * Clicks go through one onClick, and touches on the video surface go through a GestureDetector.
 * showCtrl recomputes which buttons are visible from playerType, orientation and several flags,
 * and a Handler hides the overlay five seconds later. setPlayType, setCamera and setProgressBar
 * should be called before playback, because showCtrl and the progress math read what they store.
 */
package com.bravavik.common.widget.avlib.player;

import app.view.TaskCallback;
import listener.VideoPlayerListener;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.base.ProjectContext;
import com.norbenia.projectframe.utils.DateUtils;
import com.norbenia.projectframe.utils.LanguageUtil;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.StringMatchUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.norbenia.projectframe.widget.CustomPopupWindow;
import com.bravavik.common.R;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.utils.ImageCompressor;
import com.bravavik.common.utils.ImageLoader;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.utils.FileUtils2;
import com.galsania.avlib.basemedia.MediaControl;
import com.galsania.avlib.bean.FrameRateInfo;
import com.galsania.avlib.bean.ResponseHolder;
import com.galsania.avlib.bean.StreamCommand;
import com.galsania.avlib.bean.StreamProtocol;
import com.galsania.avlib.bean.PlaybackProgress;

import app.view.TouchListener;
import video.model.DeviceVideo;
import video.model.PlayParams;

/**
 * 视频播放器
 */
public class VideoPlayer extends BaseVideoPlayer implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Logging tag, taken from the simple class name.
     */
    private static final String TAG = VideoPlayer.class.getSimpleName();
    /**
     * Pixel threshold used by onFling. A fling counts only if it travels more than 100 along one
     * axis and less than 100 along the other.
     */
    private static final int FLING_MIN_DISTANCE = 100;

    /**
     * Wraps the inflated layout_video_player. Every overlay widget is read and changed through it
     * by resource id.
     */
    private ViewHolder viewHolder;
    /**
     * Popup supplied by the host through setPopupWindow. showCtrl dismisses it whenever the
     * controls are hidden.
     */
    private CustomPopupWindow popupWindow;
    //是否在播放中
    private boolean isPlayerPlaying;
    //是显示视频还是显示图片
    private boolean isShowingVideo = true;
    /**
     * Set by onFling while the picture is zoomed, so the next touch-down does not toggle the
     * controls. onDown clears it again after each check.
     */
    private boolean isGetsureMoving;
    /**
     * Camera whose code rate, permission and device type decide the clarity icon and several
     * buttons in showCtrl. The sound and record click handlers read it without a null check, so it
     * must be set before those buttons can be pressed.
     */
    private com.bravavik.common.bean.CameraDevice2 mCamera;
    /**
     * Current position text for the TF control bar. videoSetProgress writes it as HH:MM:SS, and
     * setVideoTotalTime resets it to 00:00.
     */
    private String currentTimeStr;
    /**
     * Total duration text, either MM:SS or "--:--", set only by setVideoTotalTime.
     */
    private String totalTimeStr;
    /**
     * Total seconds parsed from totalTimeStr. Zero means the length is unknown, and
     * onStopTrackingTouch then replays from the start instead of seeking.
     */
    private int totalTimeInt;
    /**
     * Last visibility passed to showCtrl. onDown inverts it to toggle the controls, and
     * startCtrlDismiss schedules an auto-hide only while it is true.
     */
    private boolean isShowingCtrl;
    /**
     * Tracks whether the full-screen pan-tilt panel is open, so showCtrl can restore the matching
     * icon and panel after a redraw.
     */
    private boolean isShowingCloudCtl = false;
    /**
     * While true, startCtrlDismiss schedules no auto-hide.
     */
    private boolean isInOperation = false;
    /**
     * Selects which branch of showCtrl, onClick and onVideoMessage applies. If it is never set,
     * showCtrl falls through to its final else branch.
     */
    private PlayerType playerType;
    /**
     * While true, the play button starts playback from scratch instead of toggling pause. The play
     * methods clear it; onVideoStop and CLOUD_ALARM completion set it again.
     */
    private boolean isFirstPlay = true;//第一次进入播放页面
    /**
     * Set as soon as startRecord begins, and cleared by stopRecord or by the recording callback's
     * success or fail.
     */
    private boolean isVideoRecording = false;
    private boolean isVideoIntercom = false;//是否在对讲
    /**
     * Starts muted. It changes only through setMuteStatus, so the sound icon and listener stay in
     * step with it.
     */
    private boolean isVideoMute = true;//是否是静音状态
    private VideoPlayerListener videoPlayerListener;
    /**
     * True while the user drags acSeekBar; it is exposed through getIsSeekBarTracking.
     */
    private boolean isSeekBarTracking = false;
    /**
     * Seek target in totalTimeInt units, waiting to be applied once playback actually starts. The
     * value -1 means nothing is pending; playing() applies a pending value and clears it.
     */
    private int waitingProgress = -1;
    /**
     * Receives drag events and seek targets from videoPlayProgressBar during cloud playback.
     */
    private SeekProgressListener mCloudProgressListener;
    /**
     * Receives the click on the whole-screen mention button, and is replaced on each
     * setWholeMentionShow call.
     */
    private WholeMentionListener mentionShowListener;
    /**
     * Receives the same videoPlayProgressBar events as the cloud listener. When both listeners are
     * set, both are called.
     */
    private SeekProgressListener mTFProgressListener;
    private Context mContext;
    private GestureDetector mGestureDetector;
    /**
     * One-shot listener. onVideoMessage calls it on code 12294 and then drops it.
     */
    private CheckPwdListener checkDevicePwdListener;
    /**
     * Bar in the TF control area. This class is its change listener, and its position maps onto
     * totalTimeInt.
     */
    private AppCompatSeekBar acSeekBar;
    /**
     * Progress bar used for cloud and TF playback. Its max is the relative window length in
     * milliseconds, set in setProgressBar.
     */
    private SeekBar videoPlayProgressBar;

    /**
     * While true, showCtrl keeps the full-screen button hidden.
     */
    private boolean isVideoCalling;
    /**
     * Defaults until a play method stores the playing video's type. onFling checks it before
     * sending pan-tilt commands.
     */
    private DeviceType deviceType = DeviceType.CE1M01;
    /**
     * Password that is only stored and returned by this class.
     */
    private String devicePwd = "123456";

    /**
     * Popup listing the 0.5x, 1x, 2x and 4x speeds, built once in initView and placed by
     * showSpeedWindow.
     */
    private CustomPopupWindow speedWindow;

    /**
     * Added to the dragged position before seekTo is called.
     */
    private long progressStartTime = 0; //相对起始时间（秒）
    private long progressEndTime = 0;   //相对截止时间（秒）
    /**
     * Milliseconds of the last seek on videoPlayProgressBar, added to every play time in
     * videoSetProgress. After a seek to 30000 ms, a reported play time of 5000 puts the bar at
     * 35000 and the label at 00:00:35. setProgressBar resets it to 0.
     */
    private long tempCurProgress = 0;

    /**
     * A Handler built with no arguments binds to the looper of the thread that creates this view.
     * It schedules the auto-hide, and also posts overlay changes from onLoading and the
     * default-image methods onto that thread.
     */
    private final Handler ctrlDismissHandler = new Handler();
    /**
     * Auto-hide delay in milliseconds.
     */
    private final static int CTRL_DISMISS_TIME = 5000;
    /**
     * A single shared instance, so removeCallbacks in stopCtrlDismiss can cancel exactly what
     * startCtrlDismiss posted.
     */
    private final Runnable ctrlDismiss = () -> showCtrl(false);

    /**
     * Last progress passed to videoSetProgress. onPlayComplete reuses it to jump the display to
     * the full duration.
     */
    private PlaybackProgress tempProgress;
    private TextView videoPlayCurDurationTv, videoPlayTotalDurationTv;

    /**
     * Version saved by playByTF, so a later first press in clickTfPlayPause replays with the same
     * value.
     */
    private int tfVersion = 0;


    /**
     * Stores the mode that the overlay logic branches on. TF_VIDEO also switches on the inherited
     * quick-play flag, and no other type clears that flag again. Call this before any showCtrl
     * call so the right buttons appear.
     */
    public void setPlayType(PlayerType type) {
        playerType = type;
        if (playerType == PlayerType.TF_VIDEO) {
            isNeedQuickPlay = true;
        }
    }


    /**
     * Forwards a playback error code from the base class to the listener, if one is set.
     */
    @Override
    protected void videoError(int returnCode) {
        if (videoPlayerListener != null) {
            videoPlayerListener.videoError(returnCode);
        }
    }

    /**
     * Pending seek target, or -1 when none is queued.
     */
    public int getWaitingProgress() {
        return waitingProgress;
    }

    /**
     * Forwards a screenshot path and type from the base class to the listener for uploading.
     */
    @Override
    protected void uploadImage(String pic, String type) {
        if (videoPlayerListener != null) {
            videoPlayerListener.uploadImage(pic, type);
        }
    }

    /**
     * Every constructor runs the base constructor first and then initView. initView uses
     * videoPlayView and baseActivity, so the base constructor must already have set them.
     */
    public VideoPlayer(Context context) {
        super(context);
        initView(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Setting the cloud listener does not remove a TF listener; each listener set gets every
     * progress-bar event.
     */
    public void setCloudProgressListener(SeekProgressListener mProgressListener) {
        mCloudProgressListener = mProgressListener;
    }

    public void setTfCardProgressListener(SeekProgressListener mProgressListener) {
        mTFProgressListener = mProgressListener;
    }

    /**
     * Most playback and overlay events reach the host only through this listener. Many paths check
     * it for null, but the play/pause click paths call it directly.
     */
    public void setVideoPlayerListener(VideoPlayerListener videoPlayerListener) {
        this.videoPlayerListener = videoPlayerListener;
    }


    /**
     * Exposes the inherited loading flag.
     */
    public boolean getIsLoading() {
        return isLoading;
    }

    public boolean getIsVideoMute() {
        return isVideoMute;
    }

    public boolean getIsTalking() {
        return isVideoIntercom;
    }

    public boolean getIsRecording() {
        return isVideoRecording;
    }

    public void setIsTalking(boolean isVideoIntercom) {
        this.isVideoIntercom = isVideoIntercom;
    }

    /**
     * True means the player shows video rather than a picture. The first-play branches and the
     * sound and play-button visibility in showCtrl depend on it.
     */
    public boolean getIsVideoOrPicture() {
        return isShowingVideo;
    }

    public void setIsVideoOrPicture(boolean isShowingVideo) {
        this.isShowingVideo = isShowingVideo;
    }

    public ViewHolder getViewHolder() {
        return viewHolder;
    }

    public String getDevicePwd() {
        return devicePwd;
    }

    public void setDevicePwd(String devicePwd) {
        this.devicePwd = devicePwd;
    }

    public boolean getIsSeekBarTracking() {
        return isSeekBarTracking;
    }

    private void initView(Context context) {
        // Keeps the context for drawables and strings, then inflates the layout into this view and
        // looks up the shared loading and progress widgets.
        mContext = context;
        viewHolder = ViewHolder.get(context, R.layout.layout_video_player, this);
        loadView = viewHolder.getView(R.id.VideoPlayer_Loading);
        waveView = viewHolder.getView(R.id.loading_view);
        ivLoadingBg = viewHolder.getView(R.id.loading_bg);
        // The three progress widgets sit inside the VideoPlayer_Progress container, so they are
        // found through it rather than through the holder directly.
        videoPlayProgressBar = viewHolder.getView(R.id.VideoPlayer_Progress).findViewById(R.id.play_progress);
        videoPlayCurDurationTv = viewHolder.getView(R.id.VideoPlayer_Progress).findViewById(R.id.play_current_duration);
        videoPlayTotalDurationTv = viewHolder.getView(R.id.VideoPlayer_Progress).findViewById(R.id.play_total_duration);

        // Fans each videoPlayProgressBar callback out to the cloud and TF listeners, if set, so
        // the same bar works for both playback sources.
        videoPlayProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (mCloudProgressListener != null) {
                    mCloudProgressListener.onProgressChanged(seekBar, i, b);
                }
                if (mTFProgressListener != null) {
                    mTFProgressListener.onProgressChanged(seekBar, i, b);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (mCloudProgressListener != null) {
                    mCloudProgressListener.onTrackingStart();
                }
                if (mTFProgressListener != null) {
                    mTFProgressListener.onTrackingStart();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mCloudProgressListener != null) {
                    // The bar counts milliseconds, so integer division gives whole seconds, and
                    // the window start turns that into a relative time. With start 3600 and a drag
                    // to 45500 ms, the listener gets seekTo(3645, end). tempCurProgress keeps the
                    // raw 45500 so later progress reports are offset from it.
                    int seekSecond = seekBar.getProgress() / 1000;
                    tempCurProgress = seekBar.getProgress();
                    mCloudProgressListener.seekTo((int) (seekSecond + progressStartTime), (int) progressEndTime);
                }
                // Same conversion as above. When both listeners are set, tempCurProgress is
                // written twice with the same value.
                if (mTFProgressListener != null) {
                    int seekSecond = seekBar.getProgress() / 1000;
                    tempCurProgress = seekBar.getProgress();
                    mTFProgressListener.seekTo((int) (seekSecond + progressStartTime), (int) progressEndTime);
                }
            }
        });
        // All overlay buttons share this view's onClick, which tells them apart by view id.
        viewHolder.setOnClickListener(R.id.VideoPlayer_play, this);
        viewHolder.setOnClickListener(R.id.VideoPlayer_Control, this);
        viewHolder.setOnClickListener(R.id.VideoPlayer_speed, this);
        viewHolder.setOnClickListener(R.id.VideoPlayer_speed_portrait, this);
        viewHolder.setOnClickListener(R.id.VideoPlayer_Clarity, this);
        viewHolder.setOnClickListener(R.id.VideoPlayer_screen, this);
        viewHolder.setOnClickListener(R.id.VideoPlayer_sound, this);
        viewHolder.setOnClickListener(R.id.VideoPlayer_audio, this);
        viewHolder.setOnClickListener(R.id.VideoPlayer_download, this);
        viewHolder.setOnClickListener(R.id.VideoPlayer_FullScreen, this);
        viewHolder.setOnClickListener(R.id.iv_screen_back, this);
        viewHolder.setOnClickListener(R.id.VideoPlayer_Error_Retry, this);
        viewHolder.setOnClickListener(R.id.iv_camera_is_open, this);
        viewHolder.setOnClickListener(R.id.VideoPlayer_VideoMessage_Play, this);
        viewHolder.setOnClickListener(R.id.iv_back, this);
        viewHolder.setOnClickListener(R.id.iv_camera, this);
        viewHolder.setOnClickListener(R.id.tv_whole_mention_btn, this);

        // acSeekBar uses this class's own OnSeekBarChangeListener methods, not the anonymous one
        // above.
        acSeekBar = viewHolder.getView(R.id.VideoPlayer_TFCtrlBar_SeekBar);
        acSeekBar.setOnSeekBarChangeListener(this);

        // Touches on the video surface go through this detector. onDown toggles the controls and
        // onFling sends pan-tilt directions; the other callbacks do nothing.
        mGestureDetector = new GestureDetector(context, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                float eventX = e.getX();
                float eventY = e.getY();

                // A touch that lands on the visible progress bar returns early, so dragging the
                // bar does not also toggle the controls.
                if (viewHolder.getView(R.id.VideoPlayer_Progress).getVisibility() == VISIBLE) {
                    if (isTouchInView(viewHolder.getView(R.id.VideoPlayer_Progress), eventX, eventY)) {
                        return false;
                    }
                }

                // Toggles the controls on every touch-down, except when the picture is zoomed and
                // a fling was recorded while zoomed. The flag is then cleared, so only one
                // touch-down is skipped.
                if (!videoPlayView.getZoomState() || !isGetsureMoving) {
                    showCtrl(!isShowingCtrl);
                }
                isGetsureMoving = false;
                return false;
            }


            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Flings do nothing unless video is playing and the current device type supports
                // pan-tilt control.
                if (!getIsPlaying() || !DeviceType.hasCloudCtrl(deviceType)) {
                    return false;
                }
                if (!videoPlayView.getZoomState()) {
                    if (videoPlayerListener == null) {
                        return false;
                    }
                    // 根据滑动方向控制云台
                    int orientation = -1;
                    // The horizontal distance must exceed 100 while the vertical stays under 100,
                    // and vice versa. Start x=500 and end x=350 with a 20 px vertical drift gives
                    // 150 > 100, so the direction is 4. A right fling gives 3, up gives 2 and down
                    // gives 1. A diagonal fling fits no case, stays -1 and sends nothing.
                    if (e1.getX() - e2.getX() > FLING_MIN_DISTANCE &&
                            Math.abs(e1.getY() - e2.getY()) < FLING_MIN_DISTANCE) {
                        orientation = 4;
                    } else if (e2.getX() - e1.getX() > FLING_MIN_DISTANCE &&
                            Math.abs(e1.getY() - e2.getY()) < FLING_MIN_DISTANCE) {
                        orientation = 3;
                    } else if (e1.getY() - e2.getY() > FLING_MIN_DISTANCE &&
                            Math.abs(e1.getX() - e2.getX()) < FLING_MIN_DISTANCE) {
                        orientation = 2;
                    } else if (e2.getY() - e1.getY() > FLING_MIN_DISTANCE &&
                            Math.abs(e1.getX() - e2.getX()) < FLING_MIN_DISTANCE) {
                        orientation = 1;
                    }
                    if (orientation != -1) {
                        videoPlayerListener.cloudTerraceCtrl(orientation);
                    }
                } else {
                    // When zoomed, the fling only marks a gesture, so the following touch-down
                    // leaves the controls as they are.
                    isGetsureMoving = true;
                }
                return false;
            }
        });

        // Raw touch events from the video surface are fed to the gesture detector; the tap
        // callback is not used.
        videoPlayView.setOnVideoPlayViewClick(new TouchListener() {
            @Override
            public void onTouch(MotionEvent event) {
                mGestureDetector.onTouchEvent(event);
            }

            @Override
            public void onTap() {

            }
        });

        // The speed popup is tied to the base activity. Each option is routed to onClick, which
        // calls changeSpeed.
        speedWindow = new CustomPopupWindow(baseActivity, R.layout.layout_video_player_speed, 0, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        speedWindow.getViewHolder().setOnClickListener(R.id.SP_VideoPlayer_0_5, this);
        speedWindow.getViewHolder().setOnClickListener(R.id.SP_VideoPlayer_1, this);
        speedWindow.getViewHolder().setOnClickListener(R.id.SP_VideoPlayer_2, this);
        speedWindow.getViewHolder().setOnClickListener(R.id.SP_VideoPlayer_4, this);

    }

    /**
     * 判断是否触摸到了视图控件
     *
     * @param view 控件
     * @param x    触摸位置 x
     * @param y    触摸位置 y
     * @return 是否触摸
     */
    private boolean isTouchInView(View view, float x, float y) {
        //控件在屏幕的绝对位置
        int location[] = new int[2];
        // getLocationOnScreen fills location with the view's top-left corner on screen. Adding its
        // width and height gives the other corner.
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();

        // All four edges are inclusive: with left 0 and width 100, x = 100 still counts as inside.
        if (x >= left && x <= right && y >= top && y <= bottom) {
            return true;
        } else {
            return false;
        }
    }

    public void setIsCameraOpen(boolean isCameraOpenStatus) {
        // The ll_is_open block is visible exactly when the given status is true.
        viewHolder.setVisible(R.id.ll_is_open, isCameraOpenStatus);
    }


    public void setDeviceName(String deviceName) {
        viewHolder.setText(R.id.tv_device_name, deviceName);
    }

    /**
     * Marks the start of a drag on acSeekBar; onStopTrackingTouch clears the flag.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isSeekBarTracking = true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    /**
     * When a drag on acSeekBar ends, the bar is first re-set to the released value, animated on
     * API 24 and later. The position is then scaled onto totalTimeInt. If nothing is playing,
     * playback restarts and the target waits in waitingProgress until playing() applies it;
     * otherwise it seeks directly. With max 100, a release at 25 and totalTimeInt 120, the target
     * is 0.25 × 120 = 30. An unknown length (0) only restarts playback.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            acSeekBar.setProgress(progress, true);
        } else {
            acSeekBar.setProgress(progress);
        }
        if (totalTimeInt != 0) {
            float percent = progress * 1.0f / seekBar.getMax();

            if (!isTryPlaying) {
                onVideoReplay();
                waitingProgress = (int) (totalTimeInt * percent);
            } else {
                changePlayPosition((int) (totalTimeInt * percent));
            }
        } else {
            onVideoReplay();
        }
        isSeekBarTracking = false;
    }

    @Override
    protected void playing() {

        // onListener onPlaying fires only on the first playing() after a load, because
        // isPlayerPlaying stays true until onLoading clears it.
        if (videoPlayerListener != null && !isPlayerPlaying) {
            isPlayerPlaying = true;
            videoPlayerListener.onPlaying();
        }
        viewHolder.setVisible(R.id.VideoPlayer_DefaultImage, false);
        viewHolder.setVisible(R.id.VideoPlayer_Error_Layout, false);
        // Clarity and network speed labels apply only to live playback, so they are hidden for
        // every other type.
        if (playerType != PlayerType.LIVE) {
            viewHolder.setVisible(R.id.VideoPlayer_Clarity, false);
            viewHolder.setVisible(R.id.VideoPlayer_NetSpeed, false);
        }
        viewHolder.setImageDrawable(R.id.VideoPlayer_VideoMessage_Play, ContextCompat.getDrawable(mContext, R.drawable.vid_btn_supended));

        // Applies a seek queued by onStopTrackingTouch now that the stream is running, then clears
        // it so it runs only once.
        if (waitingProgress != -1) {
            changePlayPosition(waitingProgress);
            waitingProgress = -1;
        }
    }


    @Override
    public void onLoading() {
        // Clears isPlayerPlaying so the next playing() notifies the listener again. The view
        // changes are posted through the handler, and any recording in progress is stopped because
        // the stream is reloading.
        super.onLoading();
        isPlayerPlaying = false;
        ctrlDismissHandler.post(() -> {
            if (viewHolder.getView(R.id.VideoPlayer_Error_Layout).getVisibility() == VISIBLE) {
                viewHolder.setVisible(R.id.VideoPlayer_Error_Layout, false);
            }
            viewHolder.setVisible(R.id.VideoPlayer_play, false);
        });
        if (isVideoRecording) {
            stopRecord();
        }
        if (videoPlayerListener != null) {
            videoPlayerListener.onLoading();
        }
    }

    @Override
    public void onPlayComplete() {
        super.onPlayComplete();
        // Pushes the last progress again with its play time set to the full duration, so the bar
        // and labels end at the total length instead of the last reported tick.
        if (tempProgress != null) {
            long max = tempProgress.getDuration();
            tempProgress.setPlayTime(max);
            videoSetProgress(tempProgress);
        }
        // A finished alarm clip cancels the auto-hide, leaves landscape if it is in landscape, and
        // sets isFirstPlay so the next press restarts the clip. It then shows the play icon.
        if (playerType == PlayerType.CLOUD_ALARM) {
            stopCtrlDismiss();
            if (isScream) {
                changeScreen();
            }
            isFirstPlay = true;
            viewHolder.setImageDrawable(R.id.VideoPlayer_play, ContextCompat.getDrawable(mContext, R.drawable.new_press_video_play));
        } else if (playerType != PlayerType.CLOUD_PLAYBACK) { //视频留言
            viewHolder.setImageDrawable(R.id.VideoPlayer_VideoMessage_Play, ContextCompat.getDrawable(mContext, R.drawable.vid_btn_play));
        }
        if (videoPlayerListener != null) {
            videoPlayerListener.onPlayComplete();
        }
    }

    @Override
    public void onPlayFail(int errorCode) {
        // A failed play is reported through the same videoError callback as other errors.
        if (videoPlayerListener != null) {
            videoPlayerListener.videoError(errorCode);
        }
    }


    /**
     * 显示默认图
     */

    public void showDefaultImage() {
        // Posted through the handler, so it may be called from a thread other than the view's.
        ctrlDismissHandler.post(() -> viewHolder.setVisible(R.id.VideoPlayer_DefaultImage, true));

    }

    /**
     * 显示错误布局
     */
    public void showErrorLayout(String errorText, boolean isShowRetryBtn) {
        // Picks the retry label or the help label from the flag, but always passes true, so the
        // button stays enabled either way.
        showErrorLayout(errorText, isShowRetryBtn ? mContext.getString(R.string.global_retry) : mContext.getString(R.string.global_look_for_help), true);
    }

    /**
     * 显示错误布局
     */
    public void showErrorLayout(String text, String btnText, boolean isShowRetryBtn) {
        // Shows the default image behind the error panel. An empty text or button label keeps the
        // text already shown. A disabled button gets a transparent background so it reads as plain
        // text.
        viewHolder.setVisible(R.id.VideoPlayer_DefaultImage, true);
        viewHolder.setVisible(R.id.VideoPlayer_Error_Layout, true);
        if (!TextUtils.isEmpty(text)) {
            viewHolder.setText(R.id.VideoPlayer_Error_Tips, text);
        }
        if (!TextUtils.isEmpty(btnText)) {
            viewHolder.setText(R.id.VideoPlayer_Error_Retry, btnText);
        }
        viewHolder.setBackgroundRes(R.id.VideoPlayer_Error_Retry, isShowRetryBtn ? R.drawable.new_shape_video_retry_bg : R.color.transparent);
        viewHolder.setEnabled(R.id.VideoPlayer_Error_Retry, isShowRetryBtn);
    }


    public void hideErrorLayout() {
        viewHolder.setVisible(R.id.VideoPlayer_Error_Layout, false);
    }


    public void setBgImage(String imgUrl) {
        // Loads the image at imgUrl into the default-image view; it does not make that view
        // visible.
        ImageCompressor.loadAvatar(baseActivity, imgUrl, viewHolder.getView(R.id.VideoPlayer_DefaultImage));
    }

    public void setAndShowDefaultImage(String drawable) {
        // Posted through the handler. An empty source paints the default image black; otherwise
        // the image is loaded with transparency. Either way the view is then shown.
        ctrlDismissHandler.post(() -> {
            if (TextUtils.isEmpty(drawable)) {
                viewHolder.setImageResource(R.id.VideoPlayer_DefaultImage, R.color.color_000000);
            } else {
                ImageLoader.loadTransparentImage((ImageView) viewHolder.getView(R.id.VideoPlayer_DefaultImage), drawable);
            }
            viewHolder.setVisible(R.id.VideoPlayer_DefaultImage, true);
        });
    }

    public void setCamera(com.bravavik.common.bean.CameraDevice2 camera) {
        this.mCamera = camera;
    }

    public void setDeviceTypeStr(DeviceType deviceType1) {
        deviceType = deviceType1;
    }

    public void setLoadingText(String text) {
        viewHolder.setText(R.id.VideoPlayer_Loading_Text, text);
    }

    public void setNetSpeed(String speed, boolean isShowNetSpeed) {
        // Sets the speed text and its visibility together; playing() hides it again for non-live
        // types.
        viewHolder.setText(R.id.VideoPlayer_NetSpeed, speed);
        viewHolder.setVisible(R.id.VideoPlayer_NetSpeed, isShowNetSpeed);
    }

    @Override
    protected void videoSetProgress(PlaybackProgress progress) {
        // Keeps this progress for onPlayComplete and notifies the listener before formatting
        // anything.
        tempProgress = progress;
        if (videoPlayerListener != null) {
            videoPlayerListener.updateProgress(progress);
        }
        // A duration below 1000 is treated as seconds and scaled to milliseconds, then everything
        // is divided back to whole seconds. Duration 95 becomes 95000, then 95, and shows as
        // 00:01:35. Duration 3725000 becomes 3725 and shows as 01:02:05. Hours are not capped, so
        // they can exceed two digits.
        int max = (int) progress.getDuration();
        if (max < 1000) {
            max *= 1000;
        }
        max /= 1000;
        int hour = max / 3600;
        int minute = max / 60 % 60;
        int second = max % 60;
        StringBuilder stringBuilder = new StringBuilder();
        //拼接相对结束时间
        if (hour < 10) {
            stringBuilder.append("0").append(hour);
        } else {
            stringBuilder.append(hour);
        }
        stringBuilder.append(":");
        if (minute < 10) {
            stringBuilder.append("0").append(minute);
        } else {
            stringBuilder.append(minute);
        }
        stringBuilder.append(":");
        if (second < 10) {
            stringBuilder.append("0").append(second);
        } else {
            stringBuilder.append(second);
        }
        viewHolder.setText(R.id.VideoPlayer_TFCtrlBar_VideoTime, stringBuilder.toString());

        // Play time in milliseconds, plus the offset of the last seek, goes straight onto
        // videoPlayProgressBar, whose max setProgressBar also set in milliseconds. The sum is then
        // cut to whole seconds for the HH:MM:SS label.
        int progressReplayTime = (int) progress.getPlayTime();
        LogAppUtils.logI("videoSetProgress", "progress:" + progressReplayTime);
        progressReplayTime += tempCurProgress;
        videoPlayProgressBar.setProgress(progressReplayTime);
        progressReplayTime = progressReplayTime / 1000;
        int minute1 = progressReplayTime / 60 % 60;
        int second1 = progressReplayTime % 60;
        int hour1 = progressReplayTime / 3600;
        stringBuilder = new StringBuilder();
        if (hour1 < 10) {
            stringBuilder.append("0").append(hour1);
        } else {
            stringBuilder.append(hour1);
        }
        stringBuilder.append(":");
        if (minute1 < 10) {
            stringBuilder.append("0").append(minute1);
        } else {
            stringBuilder.append(minute1);
        }
        stringBuilder.append(":");
        if (second1 < 10) {
            stringBuilder.append("0").append(second1);
        } else {
            stringBuilder.append(second1);
        }
        // Stored so showCtrl's VIDEO_MESSAGE and fallback branches can show the same text again
        // after a redraw.
        this.currentTimeStr = stringBuilder.toString();
        LogAppUtils.logI("videoSetProgress", "回放进度回调:" + stringBuilder);
        videoPlayCurDurationTv.setText(stringBuilder.toString());
        viewHolder.setText(R.id.VideoPlayer_TFCtrlBar_PlayTime, currentTimeStr);
    }


    /**
     * Popup that showCtrl dismisses when the controls are hidden.
     */
    public void setPopupWindow(CustomPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public void screenshot(boolean isUpload) {
        // Uses the layout's own animation ImageView as the capture target.
        ImageView ivScreenAnimation = viewHolder.getView(R.id.iv_screen_animation);
        screenshot(ivScreenAnimation, isUpload);
    }

    public void screenshot(ImageView ivScreenAnimation, boolean isUpload) {
        // Saves the screenshot to a fresh picture path from FileUtils2, with the base method's
        // last flag set to true.
        screenshot(ivScreenAnimation, FileUtils2.getNewPicturePath(), isUpload, true);
    }

    /**
     * 视频播放第一帧
     */
    public void screenshotVideoFirst(String videoId) {
        // Runs the base first-frame capture into the layout's animation ImageView for the given
        // video id.
        ImageView ivScreenAnimation = viewHolder.getView(R.id.iv_screen_animation);
        screenshotVideoFirst(ivScreenAnimation, videoId);
    }

    /**
     * 录制视频
     */
    public void startRecord() {
        // Starts recording to a fresh video path. The listener gets code 1 with an empty message
        // right away, code 2 with the file path on success, and the callback's own code and
        // message on failure. Success and failure both reset the flag, the timer label and the
        // record icon.
        startRecording(com.bravavik.common.utils.FileUtils2.getNewVideoPath(), new TaskCallback<String>() {
            @Override
            public void start() {
            }

            @Override
            public void success(String filePath) {
                isVideoRecording = false;
                viewHolder.setVisible(R.id.VideoPlayer_RecordTime, false);
                viewHolder.setImageDrawable(R.id.VideoPlayer_audio, ContextCompat.getDrawable(mContext, R.drawable.fs_icon_video_n));
                if (videoPlayerListener != null) {
                    videoPlayerListener.recordCallBack(2, filePath);
                }
            }

            @Override
            public void onProgress(int progress) {
                // progress counts seconds, which is why it is multiplied by 1000 before
                // formatting. Odd seconds draw the red dot and even seconds a transparent one, so
                // the dot blinks once per second.
                viewHolder.setVisible(R.id.VideoPlayer_RecordTime, true);
                //处理闪烁的小红点
                viewHolder.setTextDraw(R.id.VideoPlayer_RecordTime, progress % 2 != 0 ?
                        R.drawable.shape_circle_red : R.drawable.shape_circle_transparent, 0, 0, 0);
                viewHolder.setText(R.id.VideoPlayer_RecordTime, mContext.getString(R.string.call_recording, DateUtils.formatDuring(progress * 1000L)));
            }

            @Override
            public void fail(int code, String msg) {
                isVideoRecording = false;
                viewHolder.setVisible(R.id.VideoPlayer_RecordTime, false);
                viewHolder.setImageDrawable(R.id.VideoPlayer_audio, ContextCompat.getDrawable(mContext, R.drawable.fs_icon_video_n));
                if (videoPlayerListener != null) {
                    videoPlayerListener.recordCallBack(code, msg);
                }
            }
        });
        isVideoRecording = true;
        if (videoPlayerListener != null) {
            videoPlayerListener.recordCallBack(1, "");
        }
    }

    public void stopRecord() {
        // The flag is cleared at once; the result still arrives later through the success or fail
        // callback set up in startRecord.
        isVideoRecording = false;
        stopRecording();
    }

    public void setMuteStatus(boolean isMute) {
        // Updates only the stored flag, the icon and the listener. setReplayMute and setLiveMute
        // also change the actual audio before calling this.
        isVideoMute = isMute;
        viewHolder.setImageDrawable(R.id.VideoPlayer_sound, isMute ? ContextCompat.getDrawable(mContext, R.drawable.fs_icon_voice_h) : ContextCompat.getDrawable(mContext, R.drawable.fs_icon_voice_n));
        if (videoPlayerListener != null)
            videoPlayerListener.onAudioStatus(isMute);
    }

    public void setReplayMute(boolean muteStatus, StreamProtocol streamProtocol) {
        // Playback audio is muted through MediaControl for the given protocol, then the overlay is
        // synced.
        MediaControl.getInstance().setMuteCtrl(muteStatus, streamProtocol);
        setMuteStatus(muteStatus);
    }

    public void setLiveMute(boolean muteStatus) {
        // Live audio uses the opposite sense, so muted=true closes the audio.
        videoPlayView.setIsOpenAudio(!muteStatus);
        setMuteStatus(muteStatus);
    }

    public void setWholeMentionShow(boolean isShow, String mentionContent, @Nullable String btnText,
                                    WholeMentionListener mentionListener) {
        // An empty mention text keeps the previous text. An empty button label hides the button.
        // The listener is replaced even when null.
        viewHolder.setVisible(R.id.ll_whole_mention, isShow);
        if (!TextUtils.isEmpty(mentionContent)) {
            viewHolder.setText(R.id.tv_whole_mention_content, mentionContent);
        }
        if (!TextUtils.isEmpty(btnText)) {
            viewHolder.setVisible(R.id.tv_whole_mention_btn, true);
            viewHolder.setText(R.id.tv_whole_mention_btn, btnText);
        } else {
            viewHolder.setVisible(R.id.tv_whole_mention_btn, false);
        }
        mentionShowListener = mentionListener;
    }

    @Override
    public void onClick(View view) {
        // The listener sees every click first, including speed options and buttons this class
        // ignores, before any internal handling.
        if (videoPlayerListener != null) {
            videoPlayerListener.onVideoPlayerClick(view);
        }
        int i = view.getId();
        if (i == R.id.VideoPlayer_FullScreen || i == R.id.iv_screen_back) {
            changeScreen();
        } else if (i == R.id.VideoPlayer_play) {
            // The play button only does something for the cloud alarm, cloud playback and TF
            // types; for other types only the listener hears about it.
            if (playerType == PlayerType.CLOUD_ALARM || playerType == PlayerType.CLOUD_PLAYBACK) {
                clickAlarmPlayPause();
            } else if (playerType == PlayerType.TF_VIDEO) {
                clickTfPlayPause();
            }
        } else if (i == R.id.VideoPlayer_screen) {
            // Screenshots are refused with a toast while playback is paused.
            if (getIsPause()) {
                ToastUtils.getInstance().showOneToast(mContext.getString(R.string.hint_video_no_play_control));
                return;
            }
            screenshot(false);
        } else if (i == R.id.VideoPlayer_audio) {
            // Record is ignored unless playing and refused while paused. Otherwise it toggles: a
            // running recording stops, and a new one starts.
            if (!getIsPlaying()) {
                return;
            }
            //判断播放器的状态，如果暂停了，提示不能做相关的音频操作
            if (getIsPause()) {
                ToastUtils.getInstance().showOneToast(mContext.getString(R.string.hint_video_no_play_control));
                return;
            }
            if (getIsRecording()) {
                viewHolder.setImageDrawable(R.id.VideoPlayer_audio, ContextCompat.getDrawable(mContext, R.drawable.fs_icon_video_n));
                stopRecord();
            } else {
                // When audio is muted on a device that has sound, a confirmation dialog appears
                // first, and recording starts only if the RIGHT (confirm) button is pressed.
                if (isVideoMute && DeviceType.hasVoices(mCamera.getDeviceType())) {
                    DialogHelper.getInstance().showTwoButtonDialog(baseActivity, null, getResources().getString(R.string.device_hint_mute), getResources().getString(R.string.global_cancel), getResources().getString(R.string.global_confirm), dialogButton -> {
                        if (dialogButton == DialogHelper.DialogButton.RIGHT) {
                            viewHolder.setImageDrawable(R.id.VideoPlayer_audio, ContextCompat.getDrawable(mContext, R.drawable.fs_icon_video_h));
                            startRecord();
                        }
                    });
                } else {
                    viewHolder.setImageDrawable(R.id.VideoPlayer_audio, ContextCompat.getDrawable(mContext, R.drawable.fs_icon_video_h));
                    startRecord();
                }
            }
        } else if (i == R.id.VideoPlayer_sound) {
            // Sound cannot be changed during recording or intercom. Otherwise the new state is
            // saved under the camera id in shared preferences, then applied through RTMP muting
            // for cloud types or through live audio for all others.
            if (isVideoRecording) {
                ToastUtils.getInstance().showOneToast(mContext.getString(R.string.video_recording_no_voice_operate));
            } else if (isVideoIntercom) {
                ToastUtils.getInstance().showOneToast(mContext.getString(R.string.video_speaking_no_voice_operate));
            } else {
                ProjectContext.sharedPreferUtils.putBoolean(mCamera.getCameraId(), !isVideoMute);
                if (playerType == PlayerType.CLOUD_ALARM || playerType == PlayerType.CLOUD_PLAYBACK) {
                    setReplayMute(!isVideoMute, StreamProtocol.RTMP);
                } else if (playerType == PlayerType.TF_VIDEO) {
                    setLiveMute(!isVideoMute);
                } else {
                    setLiveMute(!isVideoMute);
                }
            }
        } else if (i == R.id.VideoPlayer_Control) {
            // Toggles the full-screen pan-tilt panel and keeps isShowingCloudCtl in step, so
            // showCtrl can restore the panel later.
            if (isShowingCloudCtl) {
                isShowingCloudCtl = false;
                viewHolder.setImageDrawable(R.id.VideoPlayer_Control, ContextCompat.getDrawable(mContext, R.drawable.fs_icon_control_n));
                viewHolder.setVisible(R.id.full_ctrl, false);
            } else {
                isShowingCloudCtl = true;
                viewHolder.setImageDrawable(R.id.VideoPlayer_Control, ContextCompat.getDrawable(mContext, R.drawable.fs_icon_control_h));
                viewHolder.setVisible(R.id.full_ctrl, true);
            }
        } else if (i == R.id.VideoPlayer_VideoMessage_Play) {
            // While a try-play is running the button pauses; otherwise it resumes if playing or
            // replays from the start. The icon then shows paused only when playback was started or
            // resumed.
            boolean isPlay = false;
            if (isTryPlaying) {
                onVideoPause();
            } else {
                if (getIsPlaying()) {
                    //1.播放视频，暂停中
                    onVideoContinuePlay();
                } else {
                    //  2.视频播放结束，重新播放
                    //  3.视频没开始播放，开始播放
                    onVideoReplay();
                }
                isPlay = true;
            }
            if (videoPlayerListener != null) {
                videoPlayerListener.onPlayButtonClick();
            }
            viewHolder.setImageDrawable(R.id.VideoPlayer_VideoMessage_Play, isPlay ? ContextCompat.getDrawable(mContext, R.drawable.vid_btn_supended)
                    : ContextCompat.getDrawable(mContext, R.drawable.vid_btn_play));
        } else if (i == R.id.iv_back) {
            // Delegates to the host activity's back handling.
            baseActivity.onBackPressed();
        } else if (i == R.id.iv_camera) {   //跳转录制页面
            // Only a video message finishes the host activity, with RESULT_OK and the
            // go_record_page extra set to true; other types ignore this button.
            if(playerType == PlayerType.VIDEO_MESSAGE ){
                Intent intent = new Intent();
                intent.putExtra("go_record_page", true);
                baseActivity.setResult(Activity.RESULT_OK, intent);
                baseActivity.finish();
            }
        } else if (i == R.id.tv_whole_mention_btn) {
            if (mentionShowListener != null) {
                mentionShowListener.onMentionButtonClick();
            }
        } else if (i == R.id.VideoPlayer_speed || i == R.id.VideoPlayer_speed_portrait) {
            // The button's parent container anchors the popup, and the button's current label
            // picks which option is shown as checked.
            View contentView = (View) view.getParent();
            TextView sp = (TextView) view;
            showSpeedWindow(contentView, sp.getText().toString());
        } else if (i == R.id.SP_VideoPlayer_0_5) {
            changeSpeed(0.5f);
        } else if (i == R.id.SP_VideoPlayer_1) {
            changeSpeed(1f);
        } else if (i == R.id.SP_VideoPlayer_2) {
            changeSpeed(2f);
        } else if (i == R.id.SP_VideoPlayer_4) {
            changeSpeed(4f);
        }
    }

    private void showSpeedWindow(View bottom, String speedValue) {
        // Measuring with zero specs gives the popup's natural size before it is shown. In portrait
        // it sits to the left of the anchor and rises by three quarters of its height: a 200×400
        // popup on an anchor at (900, 1500) lands at (700, 1200). Otherwise it sits directly above
        // the anchor, shifted left by half its width in full screen: (1000, 800) gives (900, 400).
        int[] loc = new int[2];
        bottom.getLocationOnScreen(loc);
        speedWindow.getContentView().measure(0, 0);
        int locY, locX;
        if (bottom.getId() == R.id.VideoPlayer_speed_portrait_ly) {
            locX = 0;
            locX += -speedWindow.getContentView().getMeasuredWidth();
            locY = loc[1] - (speedWindow.getContentView().getMeasuredHeight() / 4 * 3);
            speedWindow.showAtLocation(bottom, Gravity.NO_GRAVITY, locX + loc[0], locY);
        } else {
            locY = speedWindow.getContentView().getMeasuredHeight();
            locX = speedWindow.getContentView().getMeasuredWidth();
            locY = loc[1] - locY;
            speedWindow.showAtLocation(bottom, Gravity.NO_GRAVITY, loc[0] - (isFullScream() ? locX / 2 : 0), locY);
        }

        // Labels other than these four leave the checked state as it was.
        switch (speedValue) {
            case "0.5x":
                speedWindow.getViewHolder().setChecked(R.id.SP_VideoPlayer_0_5, true);
                break;
            case "1x":
                speedWindow.getViewHolder().setChecked(R.id.SP_VideoPlayer_1, true);
                break;
            case "2x":
                speedWindow.getViewHolder().setChecked(R.id.SP_VideoPlayer_2, true);
                break;
            case "4x":
                speedWindow.getViewHolder().setChecked(R.id.SP_VideoPlayer_4, true);
                break;
        }

    }

    private void changeSpeed(float speed) {
        // Returning to 1x reapplies the stored mute state to the RTMP stream, because
        // playRTMPCloud forces mute while speed play is on.
        if (speed == 1) {
            MediaControl.getInstance().setMuteCtrl(getIsVideoMute(), StreamProtocol.RTMP);
        }
        playCloudVideoSpeed(speed);
        // isSpeedPlay is read after the base speed call. While it is true, the progress bar, sound
        // button and, in landscape, the record and screenshot buttons are hidden; otherwise they
        // are shown.
        if (isSpeedPlay) {
            viewHolder.getView(R.id.VideoPlayer_Progress).setVisibility(INVISIBLE);
            viewHolder.setVisible(R.id.VideoPlayer_sound, false);
            if (isScream) {
                viewHolder.setVisible(R.id.VideoPlayer_audio, false);
                viewHolder.setVisible(R.id.VideoPlayer_screen, false);
            }
        } else {
            viewHolder.getView(R.id.VideoPlayer_Progress).setVisibility(VISIBLE);
            viewHolder.setVisible(R.id.VideoPlayer_sound, true);
            if (isScream) {
                viewHolder.setVisible(R.id.VideoPlayer_audio, true);
                viewHolder.setVisible(R.id.VideoPlayer_screen, true);
            }
        }
        // Speeds of 1 and above are labelled as integers ("2x"), and 0.5 as "0.5x". These labels
        // must match the cases in showSpeedWindow and the parsing in playRTMPCloud.
        if (speed >= 1) {
            viewHolder.setText(R.id.VideoPlayer_speed, (int) speed + "x");
            viewHolder.setText(R.id.VideoPlayer_speed_portrait, (int) speed + "x");
        } else {
            viewHolder.setText(R.id.VideoPlayer_speed, "" + speed + "x");
            viewHolder.setText(R.id.VideoPlayer_speed_portrait, "" + speed + "x");
        }
        speedWindow.dismiss();
    }

    public void chooseTFFile(DeviceVideo video, int versions) {
        // A null video is ignored. Otherwise the device type is stored, first-play mode ends, the
        // remote TF file is chosen and the controls are shown without touching the top layout.
        if (video == null) {
            return;
        }
        this.deviceType = video.getDeviceType();
        isFirstPlay = false;
        chooseTFRemoteFile(video, versions);
        showCtrl(true, true);
    }

    public void playByTF(DeviceVideo video, boolean mute, int versions) {
        if (video == null) {
            return;
        }
        // The version is kept so clickTfPlayPause can replay with the same value.
        tfVersion = versions;
        isFirstPlay = false;
        this.deviceType = video.getDeviceType();
        playTFVideoByP2P(video, mute, versions);
        showCtrl(true, true);
    }


    //回放 暂停播放
    public void pauseTF(String controlParam) {
        // Pauses TF playback through the base class and switches the video-message icon to play.
        super.pauseTFByP2P(controlParam);
        viewHolder.setImageDrawable(R.id.VideoPlayer_VideoMessage_Play, ContextCompat.getDrawable(mContext, R.drawable.new_press_video_play));
    }

    //回放 继续播放
    public void continuePlayTF(String controlParam) {
        // Resumes TF playback through the base class and switches the icon to pause.
        super.continuePlayTFByP2P(controlParam);
        viewHolder.setImageDrawable(R.id.VideoPlayer_VideoMessage_Play, ContextCompat.getDrawable(mContext, R.drawable.new_press_video_pause));
    }

    public void playTF(String controlParam) {
        // Sends a play command with offset 0 for the given control parameter and shows the pause
        // icon.
        videoPlayView.playTFVideoCtr(controlParam, 0, StreamCommand.ofPlay());
        viewHolder.setImageDrawable(R.id.VideoPlayer_VideoMessage_Play, ContextCompat.getDrawable(mContext, R.drawable.new_press_video_pause));
    }


    public void playRTMP(PlayParams playVideo, boolean isDirectPlay) {
        // A null parameter set is ignored. Otherwise the pause icon is shown, first-play mode ends
        // and the base starts the stream.
        if (playVideo == null) {
            return;
        }
        viewHolder.setImageDrawable(R.id.VideoPlayer_VideoMessage_Play, ContextCompat.getDrawable(mContext, R.drawable.vid_btn_supended));
        isFirstPlay = false;
        firstPlayVideo(playVideo, isDirectPlay);
        showCtrl(true, true);
    }

    //云存储播放
    public void playRTMPCloud(PlayParams playVideo, DeviceType deviceType1, boolean isDirectPlay) {
        // For cloud playback with a speed already active, the stream is muted and the speed is
        // reapplied by parsing the label, so "2x" becomes 2.0 and "0.5x" becomes 0.5.
        if (playVideo == null || deviceType == null) {
            return;
        }
        isFirstPlay = false;
        this.deviceType = deviceType1;
        firstPlayVideo(playVideo, isDirectPlay);
        if (playerType == PlayerType.CLOUD_PLAYBACK) {
            if (isSpeedPlay) {
                MediaControl.getInstance().setMuteCtrl(true, StreamProtocol.RTMP);
                playCloudVideoSpeed(Float.parseFloat(viewHolder.getText(R.id.VideoPlayer_speed).toString().replace("x", "").trim()));
            }
        }
    }


    public void playRTSPToP2P(String controlParam, long sessionId) {
        LogAppUtils.logD(TAG, "从 rtsp 流切换到 p2p 流");
        // Switches the running view to a P2P stream for the given session.
        videoPlayView.togglePlayVideoByP2P(controlParam, sessionId, true);
    }

    @Override
    protected void retryLink(String controlParam) {
        // Asks the host to reconnect the device using the given control parameter.
        if (videoPlayerListener != null) {
            videoPlayerListener.deviceRetryLink(controlParam);
        }
    }


    public void clickAlarmPlayPause() {
        // The first press, with video showing, starts the stored RTMP parameters with the current
        // mute state and shows the pause icon. Later presses toggle through onReplayPauseChange: a
        // true flag is handled as pausing, which clears isTryPlaying, sends the pause event and
        // shows the play icon. A false flag is handled as playing.
        if (isFirstPlay && isShowingVideo) {
            //第一次播放
            if (playVideo != null) {
                playRTMP(playVideo, false);
                setReplayMute(getIsVideoMute(), StreamProtocol.RTMP);
                videoPlayerListener.onPlayButtonClick();
                viewHolder.setImageDrawable(R.id.VideoPlayer_play, ContextCompat.getDrawable(mContext, R.drawable.new_press_video_pause));
            }
        } else {
            onReplayPauseChange(playing -> {
                isTryPlaying = !playing;
                if (playing) {
                    videoPlayerListener.onPauseButtonClick();
                    viewHolder.setImageDrawable(R.id.VideoPlayer_play, ContextCompat.getDrawable(mContext, R.drawable.new_press_video_play));
                } else {
                    videoPlayerListener.onPlayButtonClick();
                    viewHolder.setImageDrawable(R.id.VideoPlayer_play, ContextCompat.getDrawable(mContext, R.drawable.new_press_video_pause));
                }
            });
        }
    }

    public void clickTfPlayPause() {

        // Same first-press and toggle logic as clickAlarmPlayPause, but the first press starts the
        // stored TF video with the current mute state and the saved tfVersion.
        if (isFirstPlay && isShowingVideo) {
            //第一次播放
            if (deviceVideo != null) {
                playByTF(deviceVideo, isVideoMute, tfVersion);
                videoPlayerListener.onPlayButtonClick();
                viewHolder.setImageDrawable(R.id.VideoPlayer_play, ContextCompat.getDrawable(mContext, R.drawable.new_press_video_pause));
            }
        } else {
            onReplayPauseChange(playing -> {
                isTryPlaying = !playing;
                if (playing) {
                    videoPlayerListener.onPauseButtonClick();
                    viewHolder.setImageDrawable(R.id.VideoPlayer_play, ContextCompat.getDrawable(mContext, R.drawable.new_press_video_play));
                } else {
                    videoPlayerListener.onPlayButtonClick();
                    viewHolder.setImageDrawable(R.id.VideoPlayer_play, ContextCompat.getDrawable(mContext, R.drawable.new_press_video_pause));
                }

            });
        }
    }


    @Override
    public void onVideoStop() {
        // After the base stop, the auto-hide is cancelled, the controls are hidden and first-play
        // mode is set again, so the next press restarts playback.
        super.onVideoStop();
        stopCtrlDismiss();
        showCtrl(false);
        isFirstPlay = true;
        viewHolder.setImageDrawable(R.id.VideoPlayer_play, ContextCompat.getDrawable(mContext, R.drawable.new_press_video_play));
    }


    public void changeScreen() {
        // Switches orientation through the base class, then shows the controls for the new state
        // and tells the listener. reset() runs whenever isScream is false after the switch.
        if (isScream) {
            showPortraitScreen();
        } else {
            showLandscapeFullScreen();
        }
        showCtrl(true);
        if (videoPlayerListener != null) {
            videoPlayerListener.changeScream(isScream);

        }
        if (!isScream) {
            reset();
        }
    }

    /**
     * 显示控制栏
     */
    public void showCtrl(boolean isShowCtrl) {
        // Never hides the top layout through this overload; it always passes false, so the top bar
        // follows the new visibility.
        showCtrl(isShowCtrl, false);
    }

    /**
     * Recomputes the whole overlay from scratch on each call. Closing hides the host popup, and
     * the top bar appears only in landscape unless hideScreenShot is set. The clarity icon follows
     * the camera code rate and the app language, with a two-clarity device showing HD instead of
     * FHD at "1024". Each PlayerType then sets its own buttons. Finally the auto-hide timer is
     * restarted.
     */
    public void showCtrl(boolean isShowCtrl, boolean hideScreenShot) {
        if (popupWindow != null && !isShowCtrl) {
            popupWindow.dismiss();
        }

        if (!hideScreenShot) {
            viewHolder.setVisible(R.id.VideoPlayer_TopLayout, isScream && isShowCtrl);
        }
        isShowingCtrl = isShowCtrl;
        if (mCamera != null) {
            if (LanguageUtil.getInstance().getCurrentAppLanguage() != LanguageUtil.LANGUAGE_APP.CHINESE) {
                if ("320".equals(mCamera.getCodeRate())) {
                    viewHolder.setImageDrawable(R.id.VideoPlayer_Clarity, ContextCompat.getDrawable(mContext, R.drawable.new_press_clarity_sd_en));
                } else if ("640".equals(mCamera.getCodeRate())) {
                    viewHolder.setImageDrawable(R.id.VideoPlayer_Clarity, ContextCompat.getDrawable(mContext, R.drawable.new_press_clarity_hd_en));
                } else if ("1024".equals(mCamera.getCodeRate())) {
                    if (DeviceType.isTwoClarityDevice(mCamera.getDeviceType())) {
                        viewHolder.setImageDrawable(R.id.VideoPlayer_Clarity, ContextCompat.getDrawable(mContext, R.drawable.new_press_clarity_hd_en));
                    } else {
                        viewHolder.setImageDrawable(R.id.VideoPlayer_Clarity, ContextCompat.getDrawable(mContext, R.drawable.new_press_clarity_fhd_en));
                    }

                }
            } else {
                if ("320".equals(mCamera.getCodeRate())) {
                    viewHolder.setImageDrawable(R.id.VideoPlayer_Clarity, ContextCompat.getDrawable(mContext, R.drawable.new_press_clarity_sd_cn));
                } else if ("640".equals(mCamera.getCodeRate())) {
                    viewHolder.setImageDrawable(R.id.VideoPlayer_Clarity, ContextCompat.getDrawable(mContext, R.drawable.new_press_clarity_hd_cn));
                } else if ("1024".equals(mCamera.getCodeRate())) {
                    if (DeviceType.isTwoClarityDevice(mCamera.getDeviceType())) {
                        viewHolder.setImageDrawable(R.id.VideoPlayer_Clarity, ContextCompat.getDrawable(mContext, R.drawable.new_press_clarity_hd_cn));
                    } else {
                        viewHolder.setImageDrawable(R.id.VideoPlayer_Clarity, ContextCompat.getDrawable(mContext, R.drawable.new_press_clarity_fhd_cn));
                    }

                }
            }
        }

        if (mCamera != null) {
            // The screenshot button needs landscape, visible controls and camera permission "1".
            viewHolder.setVisible(R.id.VideoPlayer_screen, isScream && isShowCtrl && mCamera.getPermission().equals("1"));
        }

        // Sound is offered only for a device with voice that is showing video and not playing at a
        // changed speed. The icon follows isVideoMute even while hidden.
        if (mCamera != null && DeviceType.hasVoices(mCamera.getDeviceType()) && isShowingVideo && !isSpeedPlay) {
            viewHolder.setVisible(R.id.VideoPlayer_sound, isShowCtrl);
        } else {
            viewHolder.setVisible(R.id.VideoPlayer_sound, false);
        }
        viewHolder.setImageDrawable(R.id.VideoPlayer_sound, isVideoMute ? ContextCompat.getDrawable(mContext, R.drawable.fs_icon_voice_h)
                : ContextCompat.getDrawable(mContext, R.drawable.fs_icon_voice_n));//静音

        viewHolder.setVisible(R.id.VideoPlayer_FullScreen, isShowCtrl && !isVideoCalling);
        viewHolder.setImageDrawable(R.id.VideoPlayer_FullScreen, isScream ? ContextCompat.getDrawable(mContext, R.drawable.new_press_video_halfscreen)
                : ContextCompat.getDrawable(mContext, R.drawable.new_press_video_fullscreen));//是否全屏
        // Live mode shows clarity and, in landscape with permission, talk, pan-tilt and record;
        // speed, progress, download and play are always hidden.
        if (playerType == PlayerType.LIVE) {
            if (!DeviceType.isG3Series(mCamera.getDeviceType()) && mCamera.getPermission().equals("1")) {
                viewHolder.setVisible(R.id.iv_full_talk, isScream && isShowCtrl);
            } else {
                viewHolder.setVisible(R.id.iv_full_talk, false);
            }
            viewHolder.setVisible(R.id.VideoPlayer_Clarity, isShowCtrl);
            viewHolder.setVisible(R.id.VideoPlayer_speed_ly, false);
            viewHolder.setVisible(R.id.VideoPlayer_speed_portrait_ly, false);
            viewHolder.setVisible(R.id.VideoPlayer_Progress, false);
            viewHolder.setVisible(R.id.VideoPlayer_download, false);

            if (mCamera != null && DeviceType.hasCloudCtrl(mCamera.getDeviceType()) && mCamera.getPermission().equals("1")) {
                if (isScream && isShowCtrl) {
                    viewHolder.setVisible(R.id.VideoPlayer_Control, true);
                    if (isShowingCloudCtl) {
                        viewHolder.setImageDrawable(R.id.VideoPlayer_Control, ContextCompat.getDrawable(mContext, R.drawable.fs_icon_control_h));
                        viewHolder.setVisible(R.id.full_ctrl, true);
                    } else {
                        viewHolder.setImageDrawable(R.id.VideoPlayer_Control, ContextCompat.getDrawable(mContext, R.drawable.fs_icon_control_n));
                        viewHolder.setVisible(R.id.full_ctrl, false);
                    }
                } else {
                    viewHolder.setVisible(R.id.VideoPlayer_Control, false);
                    viewHolder.setVisible(R.id.full_ctrl, false);
                }
            }

            viewHolder.setVisible(R.id.VideoPlayer_play, false);
            if (isScream && isShowCtrl && mCamera.getPermission().equals("1")) {
                viewHolder.setVisible(R.id.VideoPlayer_audio, true);
                if (getIsRecording()) {
                    viewHolder.setImageDrawable(R.id.VideoPlayer_audio, ContextCompat.getDrawable(mContext, R.drawable.fs_icon_video_h));
                } else {
                    viewHolder.setImageDrawable(R.id.VideoPlayer_audio, ContextCompat.getDrawable(mContext, R.drawable.fs_icon_video_n));
                }
            } else {
                viewHolder.setVisible(R.id.VideoPlayer_audio, false);
            }
        } else if (playerType == PlayerType.LIVE_NO_SHOW) {
            viewHolder.setVisible(R.id.iv_full_talk, false);
            viewHolder.setVisible(R.id.VideoPlayer_Clarity, false);
            viewHolder.setVisible(R.id.VideoPlayer_speed_ly, false);
            viewHolder.setVisible(R.id.VideoPlayer_speed_portrait_ly, false);
            viewHolder.setVisible(R.id.VideoPlayer_Progress, false);
            viewHolder.setVisible(R.id.VideoPlayer_download, false);
            viewHolder.setVisible(R.id.VideoPlayer_Control, false);
            viewHolder.setVisible(R.id.VideoPlayer_sound, false);
            viewHolder.setVisible(R.id.full_ctrl, false);
            viewHolder.setVisible(R.id.VideoPlayer_play, false);
            viewHolder.setVisible(R.id.VideoPlayer_audio, false);
        } else if (playerType == PlayerType.TF_VIDEO) {
            viewHolder.setVisible(R.id.VideoPlayer_Control, false);
            viewHolder.setVisible(R.id.VideoPlayer_audio, false);
            viewHolder.setVisible(R.id.VideoPlayer_Clarity, false);
            viewHolder.setVisible(R.id.VideoPlayer_speed_ly, false);
            viewHolder.setVisible(R.id.VideoPlayer_speed_portrait_ly, false);
            viewHolder.setVisible(R.id.VideoPlayer_download, false);
            viewHolder.setVisible(R.id.VideoPlayer_audio, (isScream && isShowCtrl));
            viewHolder.setVisible(R.id.VideoPlayer_screen, (isScream && isShowCtrl));

            viewHolder.setVisible(R.id.VideoPlayer_Progress, isShowCtrl);
            viewHolder.setVisible(R.id.VideoPlayer_play, isShowCtrl);
            if (isTryPlaying) {
                viewHolder.setImageDrawable(R.id.VideoPlayer_play, ContextCompat.getDrawable(mContext, R.drawable.new_press_video_pause));
            } else {
                viewHolder.setImageDrawable(R.id.VideoPlayer_play, ContextCompat.getDrawable(mContext, R.drawable.new_press_video_play));
            }
        } else if (playerType == PlayerType.CLOUD_PLAYBACK) {
            viewHolder.setVisible(R.id.VideoPlayer_Control, false);
            viewHolder.setVisible(R.id.VideoPlayer_Clarity, false);
            viewHolder.setVisible(R.id.VideoPlayer_download, false);
            viewHolder.setVisible(R.id.VideoPlayer_audio, (isScream && !isSpeedPlay && isShowCtrl));
            viewHolder.setVisible(R.id.VideoPlayer_screen, (isScream && !isSpeedPlay && isShowCtrl));
            viewHolder.setVisible(R.id.VideoPlayer_speed_ly, isScream && isShowCtrl);
            viewHolder.setVisible(R.id.VideoPlayer_speed_portrait_ly, !isScream && isShowCtrl);
            viewHolder.setVisible(R.id.VideoPlayer_Progress, (isShowCtrl && !isSpeedPlay));
            viewHolder.setVisible(R.id.VideoPlayer_play, isShowCtrl);

            if (isTryPlaying) {
                viewHolder.setImageDrawable(R.id.VideoPlayer_play, ContextCompat.getDrawable(mContext, R.drawable.new_press_video_pause));
            } else {
                viewHolder.setImageDrawable(R.id.VideoPlayer_play, ContextCompat.getDrawable(mContext, R.drawable.new_press_video_play));
            }
        } else if (playerType == PlayerType.CLOUD_ALARM) {
            viewHolder.setVisible(R.id.VideoPlayer_screen, false);
            viewHolder.setVisible(R.id.VideoPlayer_Control, false);
            viewHolder.setVisible(R.id.VideoPlayer_audio, false);
            viewHolder.setVisible(R.id.VideoPlayer_Clarity, false);
            viewHolder.setVisible(R.id.VideoPlayer_download, (isShowCtrl && playVideo != null));
            viewHolder.setVisible(R.id.VideoPlayer_play, isShowCtrl && isShowingVideo);

            if (isTryPlaying) {
                viewHolder.setImageDrawable(R.id.VideoPlayer_play, ContextCompat.getDrawable(mContext, R.drawable.new_press_video_pause));
            } else {
                viewHolder.setImageDrawable(R.id.VideoPlayer_play, ContextCompat.getDrawable(mContext, R.drawable.new_press_video_play));
            }
        } else if (playerType == PlayerType.VIDEO_MESSAGE) {
            viewHolder.setVisible(R.id.VideoPlayer_FullScreen, false);
            viewHolder.setVisible(R.id.ll_seek_bar, isShowCtrl);
            viewHolder.setVisible(R.id.iv_camera, true);
            viewHolder.setText(R.id.VideoPlayer_TFCtrlBar_PlayTime, currentTimeStr);
            viewHolder.setText(R.id.VideoPlayer_TFCtrlBar_VideoTime, totalTimeStr);
        } else {
            viewHolder.setVisible(R.id.VideoPlayer_FullScreen, false);
            viewHolder.setVisible(R.id.ll_seek_bar, isShowCtrl);
            viewHolder.setText(R.id.VideoPlayer_TFCtrlBar_PlayTime, currentTimeStr);
            viewHolder.setText(R.id.VideoPlayer_TFCtrlBar_VideoTime, totalTimeStr);
        }

        // Any pending hide is cancelled first, so each call restarts the full five-second delay
        // rather than adding a second timer.
        stopCtrlDismiss();
        startCtrlDismiss();
    }

    /**
     * 开始控制栏隐藏
     */
    public void startCtrlDismiss() {
        // TF playback never auto-hides, and nothing is scheduled while the controls are hidden.
        if (ctrlDismissHandler != null && ctrlDismiss != null && isShowingCtrl && playerType != PlayerType.TF_VIDEO && !isInOperation) {
            ctrlDismissHandler.postDelayed(ctrlDismiss, CTRL_DISMISS_TIME);
        }
    }

    /**
     * 停止控制栏隐藏
     */
    public void stopCtrlDismiss() {
        // Cancels only the shared ctrlDismiss runnable; other posts on the handler stay queued.
        if (ctrlDismissHandler != null && ctrlDismiss != null) {
            ctrlDismissHandler.removeCallbacks(ctrlDismiss);
        }
    }

    @Override
    public void onVideoMessage(ResponseHolder messageEvent) {
        // The base handles the message first; each code is then handled here and unknown codes are
        // ignored.
        super.onVideoMessage(messageEvent);
        switch (messageEvent.getErrorCode()) {
            case 12:
                if (checkDevicePwdListener != null) {
                    videoPlayerListener.videoError(messageEvent.getErrorCode());
                }
                break;
            case 12305:
                // 帧率信息
                if (playerType == PlayerType.LIVE || playerType == PlayerType.LIVE_NO_SHOW) {
                    FrameRateInfo frameRateInfo = (FrameRateInfo) messageEvent.getData();
                    int orginFps = frameRateInfo.getOrginFps();
                    int currentFps = frameRateInfo.getCurrentFps();
                    if (videoPlayerListener != null) {
                        videoPlayerListener.videoFpsInfo(frameRateInfo.getOrginFps(), frameRateInfo.getCurrentFps());
                    }
                }
                break;
            case 12306:
                if (videoPlayerListener != null) {
                    videoPlayerListener.videoError(12306);
                }
                break;
            case 8201:
                PlayerType type = playerType;
                // Reported only for live or TF types, and only when the message text equals the
                // current video's device UUID.
                if ((type == PlayerType.LIVE || type == PlayerType.LIVE_NO_SHOW || type == PlayerType.TF_VIDEO) &&
                        deviceVideo != null && messageEvent.getMessage().equals(deviceVideo.getDeviceUUID())) {
                    if (videoPlayerListener != null) {
                        videoPlayerListener.videoError(8201);
                    }
                }
                break;
            case 12294:
                // 设备密码校验通过
                if (checkDevicePwdListener != null) {
                    checkDevicePwdListener.checkPwdSuss();
                    checkDevicePwdListener = null;
                }
                break;
        }
    }

    @Override
    public void dialVoiceByP2P(DeviceVideo deviceVideo) {
        // After the base starts the P2P voice call, the device type is stored and the controls are
        // shown without touching the top layout.
        super.dialVoiceByP2P(deviceVideo);
        this.deviceType = deviceVideo.getDeviceType();
        showCtrl(true, true);
    }

    @Override
    public void playVideoByP2P(DeviceVideo video, boolean mute, boolean isOpenHardEncode) {
        // After the base starts P2P video, the device type is stored for the fling check and the
        // controls are shown without touching the top layout.
        super.playVideoByP2P(video, mute, isOpenHardEncode);
        this.deviceType = video.getDeviceType();
        showCtrl(true, true);
    }

    public void setTextViewTxt(int id, String text) {
        // Text changes are applied only in TF_VIDEO mode; for other types they are dropped.
        if (playerType == PlayerType.TF_VIDEO) {
            viewHolder.setText(id, text);
        }
    }

    public void setTfProgressMax(int max) {
        // Sets the range that onStopTrackingTouch divides by to get its percentage.
        acSeekBar.setMax(max);

    }

    public void setTfProgress(int progress) {
        // Animates to the new position on API 24 and later, and jumps there on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            acSeekBar.setProgress(progress, true);
        } else {
            acSeekBar.setProgress(progress);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setTouchListener(OnTouchListener touch) {
        // A null listener leaves the touch handlers unchanged. The four direction buttons share
        // the given listener, while a touch on the control background just shows the controls and
        // consumes the event.
        if (touch != null) {
            viewHolder.setOnTouchListener(R.id.iv_ctrl_top, touch);
            viewHolder.setOnTouchListener(R.id.iv_ctrl_bottom, touch);
            viewHolder.setOnTouchListener(R.id.iv_ctrl_left, touch);
            viewHolder.setOnTouchListener(R.id.iv_ctrl_right, touch);

            viewHolder.setOnTouchListener(R.id.iv_ctrl_back_ground, (view, motionEvent) -> {
                showCtrl(true);
                return true;
            });
        }
    }

    public void setProgressBar(long startTimeRelative, long endTimeRelative) {
        // Start and end are relative seconds. The bar max is their difference in milliseconds, and
        // the label shows it in seconds. Start 100 and end 3825 give a max of 3725000 and the
        // label 01:02:05. tempCurProgress is reset, so no old seek offset carries into the new
        // window.
        this.progressStartTime = startTimeRelative;
        this.progressEndTime = endTimeRelative;
        tempCurProgress = 0;
        //总进度
        long progressBarMax = (endTimeRelative - startTimeRelative) * 1000;
        long total = progressBarMax / 1000;
        long totalMinute = total / 60 % 60;
        long totalSecond = total % 60;
        long totalHour = total / 3600;
        StringBuilder buffer = new StringBuilder();
        if (totalHour < 10) {
            buffer.append("0").append(totalHour);
        } else {
            buffer.append(totalHour);
        }
        buffer.append(":");
        if (totalMinute < 10) {
            buffer.append("0").append(totalMinute);
        } else {
            buffer.append(totalMinute);
        }
        buffer.append(":");
        if (totalSecond < 10) {
            buffer.append("0").append(totalSecond);
        } else {
            buffer.append(totalSecond);
        }
        videoPlayProgressBar.setMax((int) progressBarMax);
        videoPlayTotalDurationTv.setText(buffer.toString());
    }

    private void resetProgress() {
        // A zero-length window gives max 0, a 00:00:00 total and a zeroed current label.
        setProgressBar(0, 0);
        videoPlayCurDurationTv.setText("00:00:00");
    }

    public void setVideoTotalTime(String videoTotalTime) {
        // Only exactly two digits, a colon and two digits are accepted: "02:30" gives 150 seconds.
        // Values like "2:30" or "01:02:30" are logged and fall back to "--:--" with 0, which turns
        // acSeekBar drags into plain replays. An empty value also becomes "--:--".
        totalTimeStr = TextUtils.isEmpty(videoTotalTime) ? "--:--" : videoTotalTime;
        this.currentTimeStr = "00:00";
        if (StringMatchUtils.isMatchTargetPattern(totalTimeStr, "^[\\d]{2}:[\\d]{2}$")) {
            String[] strs = totalTimeStr.split(":");
            totalTimeInt = Integer.parseInt(strs[0]) * 60 + Integer.parseInt(strs[1]);
        } else {
            LogAppUtils.debug(TAG + " 获取的时间不对：totalTimes=" + totalTimeStr);
            totalTimeStr = "--:--";
            totalTimeInt = 0;
        }
        LogAppUtils.debug("DEV totalTimeInt=" + totalTimeInt);
    }

    public void setIsCalling(boolean isCall) {
        // While calling, showCtrl hides the full-screen button.
        this.isVideoCalling = isCall;
    }

    public void setCheckDevicePwdListener(CheckPwdListener checkDevicePwdListener) {
        this.checkDevicePwdListener = checkDevicePwdListener;
    }


    /**
     * Callbacks from videoPlayProgressBar. seekTo gets the window start plus the dragged seconds,
     * along with the window end, both in relative seconds.
     */
    public interface SeekProgressListener {
        void onTrackingStart();

        void seekTo(int startTime, int endTime);

        void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);
    }

    /**
     * Called from onClick when the mention button is pressed.
     */
    public interface WholeMentionListener {
        void onMentionButtonClick();
    }

    /**
     * Called once, when onVideoMessage receives code 12294.
     */
    public interface CheckPwdListener {
        void checkPwdSuss();
    }


    /**
     * Chooses the overlay layout and click behaviour. NORMAL, like an unset type, is handled by
     * showCtrl's final else branch.
     */
    public enum PlayerType {
        /**
         * 实时视频
         */
        LIVE,
        /**
         * 实时视频，隐藏部分功能
         */
        LIVE_NO_SHOW,
        /**
         * 云视频报警事件
         */
        CLOUD_ALARM,
        /**
         * 云视频存储回放
         */
        CLOUD_PLAYBACK,
        /**
         * tf卡录像回看
         */
        TF_VIDEO,
        /**
         * 视频留言
         */
        VIDEO_MESSAGE,
        /**
         * 通用
         */
        NORMAL,
    }
}
