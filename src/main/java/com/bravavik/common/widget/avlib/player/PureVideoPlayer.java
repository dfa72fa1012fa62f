/*
 * Shows one camera's live stream with its own loading, error and password overlays, and opens the
 * device info screen on a double tap. A caller sets the camera with setCamera and then calls the
 * public setLink, which picks a device password from a stored map or asks for one in a dialog. The
 * link is then started through MediaLinkManager with this player as callback, and success builds a
 * DeviceVideo and starts P2P playback 200 ms later. fail, onVideoMessage and the retry button all
 * lead back to showErrorLayout, retryLink or the password dialog. devicePwd and errorCode are the
 * state these paths share.
 */
package com.bravavik.common.widget.avlib.player;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.base.ProjectContext;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.StringMatchUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.broadcast.NetWorkStateReceiver;
import com.bravavik.common.ctrl.MediaLinkManager;
import com.bravavik.common.dialog.IosEditDialog;
import com.bravavik.common.ui.activity.BaseActivity;
import com.bravavik.common.ui.activity.DeviceInfoActivity;
import com.bravavik.common.utils.ImageCompressor;
import com.bravavik.common.utils.NetworkUtils;
import com.galsania.avlib.bean.ConnectTask;
import com.galsania.avlib.bean.PlaybackProgress;
import com.galsania.avlib.bean.ResponseHolder;
import com.galsania.avlib.bean.StreamProtocol;
import com.galsania.avlib.utils.AvLogger;

import app.view.ResponseCallback;

import java.util.Map;

import video.model.DeviceVideo;

/**
 * 视频播放类
 *
 */
public class PureVideoPlayer extends BaseVideoPlayer implements View.OnClickListener, ResponseCallback<ConnectTask> {

    /**
     * Read by nearly every handler and click path without a null check, so setCamera must run
     * before linking, playing or handling taps.
     */
    private CameraDevice2 mCamera;

    public ViewHolder viewHolder;

    private Context mContext;
    private DeviceType deviceType = DeviceType.A5W;
    private IosEditDialog pwdEditDialog;
    private DevicePwdListener devicePwdListener;
    /**
     * Password put into each DeviceVideo that getDeviceVideo builds; the public setLink resets it
     * to this default or to a stored value, and the dialog overwrites it with what the user typed.
     */
    private String devicePwd = "123456";

    private PlayerType playerType;
    /**
     * Last of the codes 12306 or 8201 recorded by onVideoMessage; the retry button reads it to
     * choose between the password dialog and a plain reconnect, and it keeps its value until the
     * other code arrives.
     */
    private int errorCode;

    public PureVideoPlayer(Context context) {
        super(context);
        initView(context);
    }

    public PureVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PureVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * ViewHolder.get inflates the layout into this view; loadView is the inherited field that
     * showErrorLayout later hides.
     */
    private void initView(Context context) {
        mContext = context;
        viewHolder = ViewHolder.get(context, R.layout.layout_pure_video_player, this);
        loadView = viewHolder.getView(R.id.VideoPlayer_Pure_Loading);
        viewHolder.setOnClickListener(R.id.VideoPlayer_Pure_Error_Retry, this);
        viewHolder.setOnClickListener(R.id.pure_player, this);
    }

    @Override
    public void onPlayFail(int error) {
        videoError(error);
    }

    @Override
    protected void videoError(int error) {
        // Stopping first means the stream is halted before the retry overlay covers it.
        onVideoStop();//播放失败停止播放
        LogAppUtils.debug("播放错误" + error + "   " + mCamera.getCameraId());
        showErrorLayout(getResources().getString(R.string.global_load_fail_retry),
                getResources().getString(R.string.global_retry), true);
    }

    /**
     * Time of the previous tap on the player surface, compared with the next tap to detect a
     * double tap.
     */
    long firstClick;

    @Override
    public void onVideoMessage(ResponseHolder eventMessage) {
        super.onVideoMessage(eventMessage);
        switch (eventMessage.getErrorCode()) {
            // Recording 12306 makes the retry button open the password dialog instead of
            // reconnecting; the loading countdown is cancelled and the stream stopped before the
            // message shows.
            case 12306:
                errorCode = 12306;
                cancelLoadingCountDown();
                onVideoStop();
                showErrorLayout(getResources().getString(R.string.connect_device_password_error_retry),
                        getResources().getString(R.string.global_confirm2), true);
                break;
            case 8201:
                errorCode = 8201;
                cancelLoadingCountDown();
                onVideoStop();
                showErrorLayout(getResources().getString(R.string.global_load_fail_retry),
                        getResources().getString(R.string.global_retry), true);
                break;
            // Only notifies the listener with the camera and the current password; the overlays
            // are not touched, and nothing happens without a listener.
            case 12294:
                if (devicePwdListener != null) {
                    devicePwdListener.onDevicePwdRequested(mCamera, devicePwd);
                }
                break;
        }
    }

    /**
     * Builds a new object on each call rather than caching one, using channel 0, the task's
     * timeout as link handle and isStarted as the direct flag. devicePwd is read at call time, so
     * the password must be settled before success runs.
     */
    public DeviceVideo getDeviceVideo(CameraDevice2 camera, ConnectTask linkBean) {
        DeviceVideo deviceVideo = new DeviceVideo();
        deviceVideo.setChannel(0);
        deviceVideo.setLinkHandler(linkBean.getTimeout());
        deviceVideo.setDirect(linkBean.isStarted());
        deviceVideo.setDeviceUUID(camera.getCameraId());
        deviceVideo.setDeviceType(camera.getDeviceType());
        deviceVideo.setShare(camera.getIsShare());
        deviceVideo.setDevicePwd(devicePwd);
        return deviceVideo;
    }

    @Override
    protected void videoSetProgress(final PlaybackProgress pro) {

    }

    @Override
    public void uploadImage(String imagePath, String imageTimestamp) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.VideoPlayer_Pure_Error_Retry) {
            // After a 12306 event the button opens the dialog with its warning shown; for any
            // other recorded code it reconnects.
            if (errorCode == 12306) {
                showPwdDialog(true);
            } else {
                retryLink();
            }
        } else if (v.getId() == R.id.pure_player) {
            // A camera in state "0" ignores taps completely, and firstClick is not updated either.
            if ("0".equals(mCamera.getCameraState())) {
                return;
            }
            // firstClick is updated on every tap. Taps at 1000 ms and 1250 ms differ by 250, so
            // the second opens DeviceInfoActivity; a third at 1500 ms is 250 after the second and
            // opens it again.
            if (System.currentTimeMillis() - firstClick < 300) {
                Intent intent = new Intent(mContext, DeviceInfoActivity.class);
                intent.putExtra("intent_bean", mCamera);
                intent.putExtra("intent_boolean", true);
                // Only S1 devices also get the camera id under the intent_type extra.
                if (DeviceType.S1.equals(mCamera.getDeviceType())) {
                    intent.putExtra("intent_type", mCamera.getCameraId());
                }
                mContext.startActivity(intent);
                // Playback here is ended once the info screen has been launched.
                onPlayComplete();
            }
            firstClick = System.currentTimeMillis();
        }
    }

    /**
     * 当前是否正在播放
     *
     * @return true 播放中，false
     */
    @Override
    public boolean getIsPlaying() {
        return videoPlayView.isPlaying();
    }

    @Override
    protected void playing() {
        // Overlays are hidden only when they are visible. The link type label appears only when
        // the is_show_link_type preference is true and the stream uses the P2P protocol.
        if (viewHolder.getView(R.id.VideoPlayer_Pure_DefaultImage).getVisibility() == View.VISIBLE)
            viewHolder.setVisible(R.id.VideoPlayer_Pure_DefaultImage, false);
        if (viewHolder.getView(R.id.VideoPlayer_Pure_Error_Layout).getVisibility() == View.VISIBLE)
            viewHolder.setVisible(R.id.VideoPlayer_Pure_Error_Layout, false);
        if (ProjectContext.sharedPreferUtils.getBoolean("is_show_link_type") && videoPlayView.getAgreementType() == StreamProtocol.P2P && viewHolder.getView(R.id.VideoPlayer_Pure_LinkType).getVisibility() != View.VISIBLE) {
            viewHolder.setVisible(R.id.VideoPlayer_Pure_LinkType, true);
        }
    }

    /**
     * 加载提示text
     *
     * @param text 显示文字
     */
    public void setLoadingText(String text) {
        viewHolder.setText(R.id.VideoPlayer_Pure_Loading_Text, text);
    }

    @Override
    public void continuePlayTFByP2P(String cameraId) {
        super.continuePlayTFByP2P(cameraId);
    }

    @Override
    public void pauseTFByP2P(String cameraId) {
        super.pauseTFByP2P(cameraId);
    }

    @Override
    public void playVideoByP2P(DeviceVideo deviceVideo, boolean needCallBack, boolean isStartPlay) {
        super.playVideoByP2P(deviceVideo, needCallBack, isStartPlay);
        // The label text follows isDirect, which getDeviceVideo copied from ConnectTask.isStarted.
        deviceType = deviceVideo.getDeviceType();
        viewHolder.setText(R.id.VideoPlayer_Pure_LinkType, deviceVideo.isDirect() ? getResources().getString(R.string.video_link_type1) : getResources().getString(R.string.video_link_type2));
    }

    @Override
    public void onLoading() {
        super.onLoading();
        // The default image stays as a backdrop while loading, and any earlier error or link label
        // is cleared.
        viewHolder.setVisible(R.id.VideoPlayer_Pure_DefaultImage, true);
        if (viewHolder.getView(R.id.VideoPlayer_Pure_Error_Layout).getVisibility() == View.VISIBLE)
            viewHolder.setVisible(R.id.VideoPlayer_Pure_Error_Layout, false);
        if (viewHolder.getView(R.id.VideoPlayer_Pure_LinkType).getVisibility() == View.VISIBLE)
            viewHolder.setVisible(R.id.VideoPlayer_Pure_LinkType, false);
    }

    public void setPlayType(PlayerType playType) {
        this.playerType = playType;
    }

    @Override
    public void onPlayComplete() {
        super.onPlayComplete();
    }

    @Override
    public void success(ConnectTask linkBean) {
        AvLogger.info("调取成功,设备ID" + linkBean.getName());
        ((BaseActivity) mContext).runOnUiThread(() -> {
            if (((BaseActivity) mContext).isFinishing()) {
                return;
            }
            // Results for another device id are ignored, so a late callback after setCamera
            // switched cameras does nothing. The play type is set to LIVE at once, while playback
            // starts 200 ms later.
            if (linkBean.getName().equals(mCamera.getCameraId())) {
                new Handler().postDelayed(() -> {
                    playVideoByP2P(getDeviceVideo(mCamera, linkBean), true, false);
                }, 200);
                setPlayType(PlayerType.LIVE);
            }
        });
    }

    @Override
    public void fail(long code, String linkID) {
        AvLogger.info("调取失败,设备ID" + linkID + "错误码" + code);
        ((BaseActivity) mContext).runOnUiThread(() -> {
            if (((BaseActivity) mContext).isFinishing()) {
                return;
            }
            // An empty or foreign linkID is ignored. Codes 12297 and 12304 show the no-permission
            // text with the retry button hidden; every other code shows a retry button.
            if (!TextUtils.isEmpty(linkID) && linkID.equals(mCamera.getCameraId())) {
                if (code == 12297L || code == 12304L) {
                    showErrorLayout(getResources().getString(R.string.hint_no_permission_access_device), "", false);
                } else {
                    showErrorLayout(getResources().getString(R.string.global_load_fail_retry),
                            getResources().getString(R.string.global_retry), true);
                }
            }
        });
    }

    @Override
    protected void retryLink(String deviceId) {

    }

    public void hidErrorLayout() {
        viewHolder.setVisible(R.id.VideoPlayer_Pure_Error_Layout, false);
    }

    /**
     * 重新连接设备
     */
    public void retryLink() {
        // Without a network it returns and leaves the overlays unchanged. Otherwise it shows the
        // loading state and asks MediaLinkManager to update the link, and the result comes back
        // through success or fail.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            return;
        }
        onLoading();
        MediaLinkManager.getInstance().updateLinkWithCallback(mCamera.getCameraId(), this);
    }

    public void setBgImage(String url) {
        ImageCompressor.loadAvatar(baseActivity, url, (ImageView) viewHolder.getView(R.id.VideoPlayer_Pure_DefaultImage));
    }

    /**
     * 显示错误提示信息
     *
     * @param text     显示文字
     * @param retryBtn 按钮文字
     */
    public void showErrorLayout(String text, String retryBtn, boolean retry) {
        // The default image sits behind the error. loadView is made INVISIBLE, so it keeps its
        // place in the layout. An empty retryBtn keeps the button's previous label, and retry
        // alone decides whether the button shows.
        viewHolder.setVisible(R.id.VideoPlayer_Pure_DefaultImage, true);
        viewHolder.setVisible(R.id.VideoPlayer_Pure_Error_Layout, true);
        loadView.setVisibility(View.INVISIBLE);
        viewHolder.setText(R.id.VideoPlayer_Pure_Error_Tips, text);
        if (!TextUtils.isEmpty(retryBtn)) {
            viewHolder.setText(R.id.VideoPlayer_Pure_Error_Retry, retryBtn);
        }
        viewHolder.setVisible(R.id.VideoPlayer_Pure_Error_Retry, retry);
        if (viewHolder.getView(R.id.VideoPlayer_Pure_LinkType).getVisibility() == View.VISIBLE)
            viewHolder.setVisible(R.id.VideoPlayer_Pure_LinkType, false);
    }

    /**
     * 显示默认背景图
     */
    public void showDefaultImage() {
        viewHolder.setVisible(R.id.VideoPlayer_Pure_DefaultImage, true);
    }

    public void setCamera(CameraDevice2 camera) {
        mCamera = camera;
        viewHolder.setText(R.id.device_name, camera.getCameraName());
    }

    public CameraDevice2 getCamera() {
        return mCamera;
    }

    /**
     * Returns with no UI change while NetWorkStateReceiver reports a reconnect in progress or a
     * disconnect, or when no network is available. mPwdList maps camera ids to entries whose
     * fields are read through ResultUtils.
     */
    public void setLink(boolean reDisplay, Map<String, Map<String, Object>> mPwdList) {
        if (NetWorkStateReceiver.connectHandling || NetWorkStateReceiver.disconnected) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            return;
        }
        // With no stored passwords at all the built-in default is used.
        if (mPwdList == null || mPwdList.size() == 0) {
            devicePwd = "123456";
            setLink(reDisplay);
            return;
        }
        if (mPwdList.containsKey(mCamera.getCameraId())) {
            Map<String, Object> pwd = mPwdList.get(mCamera.getCameraId());
            // Shared cameras are checked on isFirst, owned ones on isChangePwd. A missing entry or
            // a value of "1" opens the dialog without a warning and starts no link now; the
            // dialog's confirm starts it. A stored empty devicePwd falls back to the default.
            if (mCamera.getIsShare()) { //设备是分享过来的
                if (pwd == null || "1".equals(ResultUtils.getStringFromResult(pwd, "isFirst"))) { //这个设备没有存密码
                    showPwdDialog(false);
                } else {
                    devicePwd = "".equals(ResultUtils.getStringFromResult(pwd, "devicePwd")) ? "123456" : ResultUtils.getStringFromResult(pwd, "devicePwd");
                    setLink(reDisplay);
                }
            } else {
                if (pwd == null || "1".equals(ResultUtils.getStringFromResult(pwd, "isChangePwd"))) {    //这个设备没有存密码
                    showPwdDialog(false);
                } else {
                    devicePwd = "".equals(ResultUtils.getStringFromResult(pwd, "devicePwd")) ? "123456" : ResultUtils.getStringFromResult(pwd, "devicePwd");
                    setLink(reDisplay);
                }
            }
        } else {
            // A camera absent from the map uses the default password.
            devicePwd = "123456";
            setLink(reDisplay);
        }
    }

    /**
     * With reConnect true the start waits 3000 ms; otherwise it starts at once. Both report back
     * to this player.
     */
    private void setLink(boolean reConnect) {
        if (reConnect) {
            new Handler().postDelayed(() -> MediaLinkManager.getInstance().startLinkWithCallback(mCamera.getCameraId(), PureVideoPlayer.this), 3000);
        } else {
            MediaLinkManager.getInstance().startLinkWithCallback(mCamera.getCameraId(), PureVideoPlayer.this);
        }

    }

    public void setMute(boolean mute) {

    }

    public void showPwdDialog(boolean retry) {
        // The dialog is built once and reused, so later calls only change its warning and show it
        // again.
        if (pwdEditDialog == null) {
            pwdEditDialog = new IosEditDialog(StringMatchUtils.EditType.NONE, mContext, mContext.getString(R.string.connect_hint_enter_device_pwd), "",
                    mContext.getString(R.string.connect_hint_enter_device_pwd),
                    mContext.getString(R.string.global_cancel), mContext.getString(R.string.global_confirm2), -1, -1, new IosEditDialog.EditDialogListener() {
                @Override
                public void onLeftClicked(String contentStr) {
                }

                @Override
                public void onRightClicked(String contentStr) {
                    // Confirming non-empty text stores it as devicePwd and links immediately with
                    // no delay; empty text only shows a toast.
                    if (!TextUtils.isEmpty(contentStr)) {
                        devicePwd = contentStr;
                        setLink(false);
                    } else {
                        ToastUtils.getInstance().showOneToast(getResources().getString(R.string.hint_password_not_null));
                    }
                }

                @Override
                public void wrongLengthTrigger(boolean isWrongLength) {
                }
            });
        }
        // The warning shows when the dialog follows a password failure from the retry button and
        // is hidden when setLink opens it.
        pwdEditDialog.setWarning(retry, mContext.getString(R.string.connect_device_password_error_retry));
        pwdEditDialog.show();
    }

    public void setPwdListener(DevicePwdListener listener) {
        devicePwdListener = listener;
    }

    /**
     * Receives the camera and the current password when a 12294 event arrives.
     */
    public interface DevicePwdListener {
        void onDevicePwdRequested(CameraDevice2 camera, String devicePwd);
    }

    /**
     * Only stored by setPlayType; success sets LIVE.
     */
    public enum PlayerType {
        LIVE,  //实时播放

        TF_VIDEO,  //sd卡播放

        CLOUD_ALARM,  //云报警信息

        CLOUD_PLAYBACK  //云录制视频
    }

}
