/*
 * Joins a DeviceInfoPresenter and a live VideoPlayer to the screen. initView picks the camera,
 * inflates the player and builds the bottom bar from the device type. initData starts the
 * presenter's loading, which leads to loadDevice and then to load or showDeviceOffline. success
 * and fail hand their work to runOnUiThread before touching the player, and they drop results once
 * the screen is finishing. The player's callbacks keep videoPlaying and isMute current; isMute is
 * passed on whenever a stream starts.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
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
import com.bravavik.common.widget.CommonNavBar;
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
    /** The bottom bar's boxes; talk, music and PTZ under the ids the presenter checks. */
    public static final int ID_SCREENSHOT = 10001, ID_VIDEO = 10002, ID_PLAYBACK = 10004, ID_TALK = 10006,
            ID_MUSIC = 10007, ID_PTZ = 10021;
    /**
     * Set once in initView; every later step takes the device id and type from it.
     */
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
    /**
     * Starts muted. onAudioStatus keeps this in step with the player, and each new stream is
     * started with it.
     */
    private boolean isMute = true;

    @Override
    protected ViewBinding setContentByViewBinding() {
        binding = ActivityDeviceInfoBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void initView() {
        Serializable extra = getIntent().getSerializableExtra("intent_bean");
        // With a list extra, intent_int picks the entry, defaulting to index 0. Any other extra is
        // cast to a single camera.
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
        // The player sits in a ViewStub that is inflated here, so initView must run only once. The
        // player is set up for live view, not playback.
        videoPlayer = DeviceVideoPlayerViewBinding.bind(binding.vsVideoPlayer.inflate()).DeviceInfoVideoPlayer;
        videoPlayer.setPlayType(VideoPlayer.PlayerType.LIVE);
        videoPlayer.setCamera(camera);
        videoPlayer.setDeviceName(camera.getCameraName());
        videoPlayer.setVideoPlayerListener(this);
        // A shared device gets 0 instead of the share icon. onNavBarClick also checks getIsShare
        // before opening sharing.
        binding.CommonNavBar.setDefaultIcon(R.drawable.select_btn_nav_back, R.drawable.nav_btn_b_set_n,
                camera.getIsShare() ? 0 : R.drawable.device_func_share, camera.getCameraName());
        binding.CommonNavBar.setOnNavBarClick(this::onNavBarClick);
        // The presenter must exist before initBottomBar and initData use it.
        presenter = new DeviceInfoPresenter(this);
        initBottomBar();
        // The music presenter is created only for devices with music. initData uses its presence
        // to decide whether to load pending notices.
        if (DeviceType.hasMusic(camera.getDeviceType())) {
            musicPre = new MusicListPresenter(this, camera);
        }
    }

    @Override
    protected void initData() {
        presenter.initIntercom(camera);
        presenter.updateCloudControlVisibility(DeviceType.hasCloudCtrl(camera.getDeviceType()));
        // The loading cover stays up until onPlaying hides it.
        presenter.showLoadingCover();
        presenter.loadCameraInfo(camera);
        if (musicPre != null) {
            presenter.loadPendingNotices();
        }
    }

    private void initBottomBar() {
        DeviceType type = camera.getDeviceType();
        // Screenshot, record and playback are added for every device. Talk, PTZ and music are
        // added by device type. refreshScrollNavView lays out the boxes after all the inserts.
        mSnvBottomBar.insertCheckBox(ID_SCREENSHOT, getString(R.string.global_take_photo), R.drawable.device_btn_screenshot_n)
                .insertCheckBox(ID_VIDEO, getString(R.string.global_record), R.drawable.device_btn_video_n)
                .insertCheckBox(ID_PLAYBACK, getString(R.string.device_playback), R.drawable.device_func_card_replay);
        if (DeviceType.hasTalk(type)) {
            mSnvBottomBar.insertCheckBox(ID_TALK, getString(R.string.device_talk), R.drawable.device_btn_talk_n);
        }
        if (DeviceType.hasCloudCtrl(type)) {
            mSnvBottomBar.insertCheckBox(ID_PTZ, getString(R.string.device_ptz), R.drawable.device_btn_con_n);
        }
        if (DeviceType.hasMusic(type)) {
            mSnvBottomBar.insertCheckBox(ID_MUSIC, getString(R.string.device_music), R.drawable.device_btn_music_n);
        }
        mSnvBottomBar.refreshScrollNavView();
        // The listener's own flag is ignored, and the state is read again from the bar.
        mSnvBottomBar.setOnCheckedChangeListener((id, ignored) -> onBottomBar(id, mSnvBottomBar.isCheckBoxChecked(id)));
    }

    /** A box of the bottom bar was tapped; checked is its state after the tap. */
    private void onBottomBar(int id, boolean checked) {
        if (id == ID_PLAYBACK) {
            // Playback acts as a button, not a toggle: it is unchecked at once and opens the
            // recordings.
            mSnvBottomBar.setCheckBoxCheck(id, false);
            startActivity(new Intent(this, RecordCombineActivity.class).putExtra("intent_bean", camera));
        } else if (id == ID_TALK) {
            presenter.updateIntercomVisible(checked);
        } else if (id == ID_PTZ) {
            presenter.setLocationControlVisible(checked);
            // The arrows pass their touches straight to the presenter. The listeners are set again
            // on every toggle, and each new one replaces the old.
            for (int arrow : new int[]{R.id.iv_ctrl_left, R.id.iv_ctrl_top, R.id.iv_ctrl_right, R.id.iv_ctrl_bottom}) {
                viewUtils.getView(arrow).setOnTouchListener(presenter);
            }
        } else if (id == ID_MUSIC) {
            presenter.setMusicControlVisible(checked);
            for (int button : new int[]{R.id.iv_play_music_last_one, R.id.iv_play_music_status, R.id.iv_play_music_next_one}) {
                viewUtils.getView(button).setOnClickListener(this);
            }
        } else if (!videoPlayer.getIsPlaying()) {
            mSnvBottomBar.setCheckBoxCheck(id, false);
            toast(getString(R.string.hint_video_no_play_control));
        } else if (id == ID_SCREENSHOT) {
            mSnvBottomBar.setCheckBoxCheck(id, false);
            // Request code 1. If permission is missing, the system is asked and no screenshot is
            // taken this time.
            if (isExternalStoragePermissionGranted(1)) {
                videoPlayer.screenshot(false);
            }
        } else if (id == ID_VIDEO && isExternalStoragePermissionGranted(1)) {
            if (videoPlayer.getIsRecording()) {
                videoPlayer.stopRecord();
            } else {
                videoPlayer.startRecord();
            }
            // The box follows the player's actual recording state after the toggle, not the tap.
            mSnvBottomBar.setCheckBoxCheck(id, videoPlayer.getIsRecording());
        } else if (id == ID_VIDEO) {
            // Without storage permission, the box goes back to the current recording state.
            mSnvBottomBar.setCheckBoxCheck(id, videoPlayer.getIsRecording());
        }
    }

    /** Back; settings (a video lock's or doorbell's are the lock's); sharing (the owner's devices only). */
    private void onNavBarClick(CommonNavBar.NavBarButton button) {
        if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
            onBackPressed();
        } else if (button == CommonNavBar.NavBarButton.RIGHT_FIRST) {
            boolean lock = DeviceType.isI9MAX(camera.getDeviceType()) || DeviceType.isI10MSeries(camera.getDeviceType()); // a video lock or doorbell
            startActivity(new Intent(this, lock ? LockSettingsActivity.class : CameraSettingsActivity.class).putExtra("intent_bean", camera));
        } else if (button == CommonNavBar.NavBarButton.RIGHT_SECOND && !camera.getIsShare()) {
            startActivity(new Intent(this, ShareDeviceActivity.class).putExtra("intent_bean", camera));
        }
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

    /**
     * The device's state is known: ask whether it is online (the presenter then calls load); a
     * low-power camera is woken up first.
     */
    public void loadDevice() {
        if (DeviceType.isLowPowerCameraDevice(camera.getDeviceType())) {
            presenter.awakeCamera(getDeviceUUID());
        } else {
            presenter.requestOnlineStatus(getDeviceUUID());
        }
    }

    /** The device is online: its settings, the firmware check, the link and the live stream. */
    public void load() {
        presenter.loadDeviceSettings(getDeviceUUID());
        presenter.queryCloudStatus();
        // The loading view stays until the stream plays or fails.
        videoPlayer.setLoadViewVis(true);
        // The link's outcome comes back to this screen's success or fail.
        MediaLinkManager.getInstance().startLinkWithCallback(getDeviceUUID(), this);
    }

    public void showDeviceOffline() {
        videoPlaying = false;
        // Both this screen's flag and the presenter's online flag are cleared, and the player
        // stops before the offline message shows.
        presenter.online = false;
        videoPlayer.onVideoStop();
        videoPlayer.setLoadViewVis(false);
        videoPlayer.showErrorLayout(getString(R.string.global_device_has_offline), false);
    }

    public void loadAdCardListView(List<AdCardBean> items) {
        // Each call makes a new adapter, so the old list is replaced rather than added to.
        AdCardAdapter adapter = new AdCardAdapter();
        binding.landlineAdList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.landlineAdList.setAdapter(adapter);
        adapter.setList(items);
    }

    @Override
    public void success(ConnectTask task) {
        runOnUiThread(() -> {
            // A link made for another device, or one that arrives while the screen closes, is
            // dropped. task.getName() is compared with this camera's id.
            if (isFinishing() || !getDeviceUUID().equals(task.getName())) {
                return;
            }
            // The stream starts with the mute state the player last reported.
            videoPlayer.playVideoByP2P(presenter.buildDeviceVideo(camera, task, videoPlayer.getDevicePwd()), isMute, false);
        });
    }

    @Override
    public void fail(long code, String deviceId) {
        runOnUiThread(() -> {
            if (!isFinishing()) {
                // The long code is cast to int. videoError shows the same retry layout whatever
                // the code is.
                videoError((int) code);
            }
        });
    }

    private boolean onSpeakTouch(View v, MotionEvent event) {
        int action = event.getAction();
        boolean press = action == MotionEvent.ACTION_DOWN;
        boolean release = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
        // DOWN starts talking, and UP or CANCEL stops it. toggleIntercom runs only when
        // presenter.talking shows the state would change, so a repeated DOWN or UP does nothing.
        // Returning true makes the view keep sending the rest of the gesture to this listener.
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
            // Clarity levels 0, 1 and 2 stand for SD, HD and super HD.
            presenter.setClarity(0);
        } else if (id == R.id.RB_VideoPlayer_HD) {
            presenter.setClarity(1);
        } else if (id == R.id.RB_VideoPlayer_SHD) {
            presenter.setClarity(2);
        } else if (id == R.id.iv_play_music_last_one) {
            presenter.playPreviousMusic();
        } else if (id == R.id.iv_play_music_next_one) {
            presenter.playNextMusic();
        } else if (id == R.id.iv_play_music_status) {
            presenter.requestPlayMusic();
        }
    }

    @Override
    public void onPlaying() {
        videoPlaying = true;
        // At the first frames, the cover hides and the presenter schedules a screenshot.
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
        // A retry asks the link manager to update the link, with this screen as the callback
        // again.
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
        // In full screen (isScream true), the bottom bar is hidden.
        mSnvBottomBar.setVisibility(isScream ? View.GONE : View.VISIBLE);
    }

    /** The clarity button opens the quality choice. */
    @Override
    public void onVideoPlayerClick(View view) {
        if (view.getId() == R.id.VideoPlayer_Clarity) {
            presenter.showQualityPopup(view, presenter.createQualityPopup(), camera);
        }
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

    /** The recording ended (2: the file is written; other codes: failed). */
    @Override
    public void recordCallBack(int type, String msg) {
        // Type 1 changes nothing here. Type 2 toasts success and any other type toasts failure;
        // both uncheck the record box.
        if (type != 1) {
            mSnvBottomBar.setCheckBoxCheck(ID_VIDEO, false);
            toast(getString(type == 2 ? R.string.global_download_success_to_album : R.string.video_record_fail));
        }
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
        // The shared worker stops, the presenter leaves BaseContext's notify listeners and the
        // player stops. Only then does super.onDestroy remove the broadcast receiver and the
        // wake-up task.
        SharedWorkerThread.stopShared();
        BaseContext.instance.removeNotifyListener(presenter);
        if (videoPlayer != null) {
            videoPlayer.onVideoStop();
        }
        super.onDestroy();
    }
}
