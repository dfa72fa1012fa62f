package com.bravavik.common.ui.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.bravavik.common.R;
import com.bravavik.common.adapter.AdCardAdapter;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.bean.AdCardBean;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.MediaLinkManager;
import com.bravavik.common.databinding.ActivityDeviceInfoBinding;
import com.bravavik.common.databinding.DeviceVideoPlayerViewBinding;
import com.bravavik.common.service.SharedWorkerThread;
import com.bravavik.common.ui.presenter.DeviceInfoPresenter;
import com.bravavik.common.ui.presenter.MusicListPresenter;
import com.bravavik.common.widget.ScrollNavView;
import com.bravavik.common.widget.avlib.player.VideoPlayer;
import com.galsania.avlib.bean.ConnectTask;
import com.norbenia.projectframe.utils.ToastUtils;
import com.galsania.avlib.bean.PlaybackProgress;
import com.youth.banner.Banner;

import java.io.Serializable;
import java.util.List;

import app.view.ResponseCallback;
import listener.VideoPlayerListener;

/**
 * A camera's live view. The device comes as the intent_bean extra (or a list of them with the
 * position as intent_int). The presenter activates it, shows its cloud and 4G state and asks
 * whether it is online; once it is (load), the P2P link to the camera is made and its live stream
 * plays in the video player, whose state the presenter follows through this screen.
 */
public class DeviceInfoActivity extends BaseActivity implements VideoPlayerListener, ResponseCallback<ConnectTask> {
    public CameraDevice2 camera;
    public VideoPlayer videoPlayer;
    public ScrollNavView mSnvBottomBar;
    public TextView tvAdStatus;
    public TextView tvAdTip;
    public TextView landlineAdCallTip;
    public TextView landlineAdCallContent;
    public TextView landlineAdCloudContent;
    public View customServiceLayout;
    public Banner banner;
    public MusicListPresenter musicPre;
    /** Hold to talk on half-duplex devices. */
    public View.OnTouchListener speakOnTouchListener = this::onSpeakTouch;
    public boolean isPlayMusic;
    /** The live stream shows frames. */
    public boolean videoPlaying;
    public String timeZone;
    public int videoOpenState;
    public int alarmOpenState;
    public int fourGState;

    private ActivityDeviceInfoBinding binding;
    private DeviceInfoPresenter presenter;
    private boolean isMute = true;

    @Override
    protected ViewBinding setContentByViewBinding() {
        binding = ActivityDeviceInfoBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void initView() {
        Serializable extra = getIntent().getSerializableExtra("intent_bean");
        camera = extra instanceof List ? (CameraDevice2) ((List<?>) extra).get(getIntent().getIntExtra("intent_int", 0))
                : (CameraDevice2) extra;
        mSnvBottomBar = binding.snvBottomBar;
        tvAdStatus = binding.cloudAd.tvAdStatus;
        tvAdTip = binding.cloudAd.tvAdTip;
        landlineAdCallTip = binding.landlineAdCallTip;
        landlineAdCallContent = binding.landlineAdCallContent;
        landlineAdCloudContent = binding.landlineAdCloudContent;
        customServiceLayout = binding.deviceCustomerService;
        banner = binding.banner;
        videoPlayer = DeviceVideoPlayerViewBinding.bind(binding.vsVideoPlayer.inflate()).DeviceInfoVideoPlayer;
        videoPlayer.setPlayType(VideoPlayer.PlayerType.LIVE);
        videoPlayer.setCamera(camera);
        videoPlayer.setDeviceName(camera.getCameraName());
        videoPlayer.setVideoPlayerListener(this);
        presenter = new DeviceInfoPresenter(this);
        if (DeviceType.hasMusic(camera.getDeviceType())) {
            musicPre = new MusicListPresenter(this, camera);
        }
    }

    @Override
    protected void initData() {
        presenter.initIntercom(camera);
        presenter.showLoadingCover();
        presenter.loadCameraInfo(camera);
    }

    public CameraDevice2 getCamera() {
        return camera;
    }

    public String getDeviceUUID() {
        return camera.getCameraId();
    }

    public boolean getIsMuteStatus() {
        return isMute;
    }

    /** A toast with the searchText part of msg in the color. */
    public void toast(String msg, int color, String searchText) {
        ToastUtils.getInstance().showOneToast(msg, color, searchText);
    }

    /** The device's state is known: ask whether it is online (the presenter then calls load). */
    public void loadDevice() {
        presenter.requestOnlineStatus(getDeviceUUID());
    }

    /** The device is online: its settings, the link and the live stream. */
    public void load() {
        presenter.loadDeviceSettings(getDeviceUUID());
        videoPlayer.setLoadViewVis(true);
        MediaLinkManager.getInstance().startLinkWithCallback(getDeviceUUID(), this);
    }

    public void showDeviceOffline() {
        videoPlaying = false;
        presenter.online = false;
        videoPlayer.onVideoStop();
        videoPlayer.setLoadViewVis(false);
        videoPlayer.showErrorLayout(getString(R.string.global_device_has_offline), false);
    }

    public void loadAdCardListView(List<AdCardBean> items) {
        AdCardAdapter adapter = new AdCardAdapter();
        binding.landlineAdList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.landlineAdList.setAdapter(adapter);
        adapter.setList(items);
    }

    @Override
    public void success(ConnectTask task) {
        runOnUiThread(() -> {
            if (isFinishing() || !getDeviceUUID().equals(task.getName())) {
                return;
            }
            videoPlayer.playVideoByP2P(presenter.buildDeviceVideo(camera, task, videoPlayer.getDevicePwd()), isMute, false);
        });
    }

    @Override
    public void fail(long code, String deviceId) {
        runOnUiThread(() -> {
            if (!isFinishing()) {
                videoError((int) code);
            }
        });
    }

    private boolean onSpeakTouch(View v, MotionEvent event) {
        int action = event.getAction();
        boolean press = action == MotionEvent.ACTION_DOWN;
        boolean release = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
        if ((press && !presenter.talking) || (release && presenter.talking)) {
            presenter.toggleIntercom();
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_intercom_all) {
            presenter.toggleIntercom();
        } else if (id == R.id.RB_VideoPlayer_SD) {
            presenter.setClarity(0);
        } else if (id == R.id.RB_VideoPlayer_HD) {
            presenter.setClarity(1);
        } else if (id == R.id.RB_VideoPlayer_SHD) {
            presenter.setClarity(2);
        }
    }

    @Override
    public void onPlaying() {
        videoPlaying = true;
        presenter.setLoadingCoverVisible(false);
        presenter.scheduleScreenshot();
    }

    @Override
    public void onLoading() {
        videoPlaying = false;
    }

    @Override
    public void onPlayComplete() {
        videoPlaying = false;
    }

    @Override
    public void videoError(int code) {
        videoPlaying = false;
        videoPlayer.setLoadViewVis(false);
        videoPlayer.showErrorLayout(getString(R.string.global_load_fail_retry), true);
    }

    @Override
    public void deviceRetryLink(String deviceId) {
        MediaLinkManager.getInstance().updateLinkWithCallback(deviceId, this);
    }

    @Override
    public void onAudioStatus(boolean isMute) {
        this.isMute = isMute;
    }

    @Override
    public void cloudTerraceCtrl(int direction) {
        presenter.sendDirectionCommand(direction, 0);
    }

    @Override
    public void changeScream(boolean isScream) {
        mSnvBottomBar.setVisibility(isScream ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onVideoPlayerClick(View view) {
    }

    @Override
    public void onPlayButtonClick() {
    }

    @Override
    public void onPauseButtonClick() {
    }

    @Override
    public void Screenshot(String filePath) {
    }

    @Override
    public void recordCallBack(int type, String msg) {
    }

    @Override
    public void updateProgress(PlaybackProgress progress) {
    }

    @Override
    public void saveScreenshot() {
    }

    @Override
    public void videoFpsInfo(int originFps, int currentFps) {
    }

    @Override
    public void uploadImage(String filePath, String tag) {
    }

    @Override
    protected void onDestroy() {
        SharedWorkerThread.stopShared();
        BaseContext.instance.removeNotifyListener(presenter);
        if (videoPlayer != null) {
            videoPlayer.onVideoStop();
        }
        super.onDestroy();
    }
}
