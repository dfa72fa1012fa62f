/*
 * Drives the device live-view screen. It sends server and device requests through ApiClient and
 * writes the answers into the DeviceInfoActivity's views and camera bean. Almost every request has
 * the same three steps: a public method sends it, a dispatch method passes the NetEntity to
 * notifyResult, and a handle method checks the activity is still alive before changing the screen.
 * Device online state and voice-broadcast play state are polled by handlers that re-post
 * themselves through SharedWorkerThread after every answer. initIntercom must run before talk-back
 * or queryLightSwitch, because it sets deviceType and the recorder.
 */
package com.bravavik.common.ui.presenter;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.base.ProjectContext;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.DateUtils;
import com.norbenia.projectframe.utils.JsonUtils;
import com.norbenia.projectframe.utils.LanguageUtil;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.norbenia.projectframe.widget.CustomPopupWindow;
import com.bravavik.common.R;
import com.bravavik.common.adapter.ImageAdapter;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.bean.AdCardBean;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.bean.MediaItem;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.dialog.CloudStorageTrialDialog;
import com.bravavik.common.dialog.IosChoicesDialog;
import com.bravavik.common.service.NotifyService;
import com.bravavik.common.service.SharedWorkerThread;
import com.bravavik.common.ui.activity.BrowserActivity;
import com.bravavik.common.ui.activity.CameraInfoActivity;
import com.bravavik.common.ui.activity.DeviceInfoActivity;
import com.bravavik.common.utils.AppFileUtils;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.utils.H5Navigator;
import com.bravavik.common.utils.NetworkUtils;
import com.bravavik.common.utils.PreferenceHelper;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.utils.TelephonyUtils;
import com.bravavik.common.utils.TimeUtils;
import com.bravavik.common.widget.SteeringView;
import com.galsania.avlib.basemedia.MediaControl;
import com.galsania.avlib.bean.ConnectTask;
import com.galsania.avlib.bean.DisplayMode;
import com.galsania.avlib.bean.StreamProtocol;
import com.galsania.avlib.utils.AudioRecorder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import video.model.DeviceVideo;

public class DeviceInfoPresenter implements View.OnTouchListener, NotifyService.MessageListener {
    /**
     * These property keys are used twice. loadDeviceSettings puts them in its device query, and
     * handleDeviceSettingsResult caches each non-empty answer under deviceUUID + key.
     */
    public static final String ELECTRICITY_VALUE_KEY = "electricity_value";
    public static final String LOCK_ELEC_VALUE_KEY = "lock_elec_value";
    public static final String LOCK_ELEC_DRY_KEY = "lock_elec_dry";
    /**
     * Delay before the next snapshot when the device answers online ("1") or offline ("0"). Any
     * other online value, or a failed request, is retried after 2000 ms instead.
     */
    private static final long STATUS_POLL_MS = 3000;
    private final DeviceInfoActivity activity;
    /**
     * Used as both log tag and request tag on every ApiClient call. It takes the activity's simple
     * name, not this presenter's.
     */
    private final String TAG = DeviceInfoActivity.class.getSimpleName();
    /**
     * Length given to talkTimer: 24 * 3600 * 1000 = 86,400,000 ms, so the talk clock counts up for
     * a day before onFinish hides it. It is declared above talkTimer because field initializers
     * run in text order, and the timer's initializer reads this value.
     */
    private final long talkDurationMs = 24 * 3600 * 1000L;
    /**
     * Built by initIntercom and run on intercomThread while a talk is open. startIntercom replaces
     * the thread on every start; stopIntercomSession stops the recorder, then interrupts and
     * clears the thread.
     */
    private AudioRecorder intercom;
    private Thread intercomThread;
    /**
     * Time of the last accepted toggleIntercom tap. Taps less than 500 ms after it are dropped.
     */
    private long lastClickTime;
    /**
     * True between startIntercomUi and stopIntercomUi. toggleIntercom picks its branch from it,
     * and the icon methods choose the animated or the still intercom image from it.
     */
    public boolean talking;
    /**
     * Set to true by the first snapshot that reports "1", so activity.load() and the lock wake-up
     * run only on that transition. Within this class it is only ever set to true.
     */
    public boolean online = false;
    /**
     * The repeater posted on ACTION_DOWN. It is kept so that a quick release can remove it before
     * it fires.
     */
    private DirectionRepeater pendingDirection;
    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the presenter. onTouch posts both the direction repeater and the delayed stop on it.
     */
    private final Handler handler = new Handler();
    /**
     * Time of the last ACTION_DOWN. The release compares against it to tell a tap (under 150 ms)
     * from a hold.
     */
    private long touchDownTime = 0;
    public Dialog loadingDialog;
    private DeviceType deviceType;
    /**
     * Mute state captured when a talk starts. If live audio was muted, it is unmuted for the talk,
     * and stopIntercomUi mutes it again.
     */
    private boolean wasMuted;

    /**
     * Posted 150 ms after a pan-tilt press. If the finger is still down, it fires once and sends
     * the continuous move (type 1) for its direction. It does not repost itself; the release posts
     * sendStopCommand.
     */
    private class DirectionRepeater implements Runnable {
        private final int direction;

        DirectionRepeater(int direct) {
            direction = direct;
        }

        @Override
        public void run() {
            sendDirectionCommand(direction, 1);
        }
    }

    /**
     * Registers this presenter with BaseContext as soon as it is built, so device push messages
     * reach onMessage.
     */
    public DeviceInfoPresenter(DeviceInfoActivity deviceInfoActivity) {
        this.activity = deviceInfoActivity;
        BaseContext.instance.addNotifyListener(this);
    }


    /**
     * Starts up to three independent requests, whose answers arrive separately. The first-entry
     * call always runs; its answer fills the plan banner and then calls activity.loadDevice. The
     * landline plan call runs only for landline-capable types. The plan-card call runs for every
     * type except 4G ball and WJAS202. Only the first-entry answer hides the loading view shown
     * here. isShare is sent as 1 or 0.
     */
    public void loadCameraInfo(CameraDevice2 bean) {
        activity.showLoading();
        //激活设备
        ApiClient.getInstance().setCameraFirstIn(TAG, bean.getCameraId(), bean.getIsShare() ? 1 : 0,result -> dispatchCloudAd(bean,result));
        //设置云广告弹框内容信息
        if (DeviceType.isSupportLandline(bean.getDeviceType())) {
            ApiClient.getInstance().getDeviceVideoInfo(TAG, bean.getCameraId(),result -> dispatchLandlineAdCall(result));
        }
        if (!(DeviceType.is4gBallDevice(bean.getDeviceType())) && !(DeviceType.isWJAS202(bean.getDeviceType()))) {
            //获取联网设备云套餐信息(广告组件)
            ApiClient.getInstance().queryDeviceUuid(TAG, bean.getCameraId(),result -> dispatchAdCards(result));
        }
    }

    /**
     * Passes the raw NetEntity to notifyResult, which reports a status. Keeping this dispatch step
     * gives the handler both that status and the original result map.
     */
    private void dispatchCloudAd(CameraDevice2 bean, NetEntity result) {
        ApiClient.getInstance().notifyResult(result, status -> handleCloudAdResult(result, bean, status));
    }

    /**
     * If the screen is closing or the player is gone, it returns without hiding the loader. On
     * success it copies the timezone, video, alarm and online fields into the activity, fills the
     * plan banner for 4G ball devices or for cloud plans, shows the trial and share hints, and
     * calls loadDevice. On failure it only calls loadDevice, so the device loads either way.
     */
    private void handleCloudAdResult(NetEntity result, CameraDevice2 bean, Cfg.OperationResultType status) {
        if (activity.isFinishing() || activity.videoPlayer == null) {
            return;
        }
        activity.hideLoading();
        if (status == Cfg.OperationResultType.SUCCESS) {
            activity.timeZone = ResultUtils.getStringFromResult(result.getResultMap(),"timezone");
            LogAppUtils.info("timeZone:" + activity.timeZone );
            activity.videoOpenState = ResultUtils.getIntFromResult(result.getResultMap(),"video");
            activity.alarmOpenState = ResultUtils.getIntFromResult(result.getResultMap(),"alarm");
            activity.camera.setOnline(ResultUtils.getStringFromResult(result.getResultMap(),"online"));
            // The 4G ball branch reads the ICCID, flow_status (default 0) and iccid_from. It shows
            // the 4G background on the status button, and the player-wide banner depends on
            // flow_status.
            if (DeviceType.is4gBallDevice(bean.getDeviceType())) {
                activity.camera.setFourGICCID(ResultUtils.getStringFromResult(result.getResultMap(),"iccid"));
                activity.fourGState = ResultUtils.getIntFromResult(result.getResultMap(),"flow_status",0);
                activity.tvAdStatus.setBackground(ContextCompat.getDrawable(activity, R.drawable.selector_4g_status_bg));
                activity.camera.setIccidFrom(ResultUtils.getIntFromResult(result.getResultMap(),"iccid_from"));
                // Java matches cases by value wherever default sits. So 0, 2, 6 and 100 reach
                // their own branches, and every other flow_status, 1 included, takes default.
                // Cases 0, 2 and 6 attach a recharge action to the player banner. Case 100 shows
                // the banner text without a button.
                switch (activity.fourGState) {
                    case 0:
                        activity.tvAdStatus.setVisibility(View.VISIBLE);
                        activity.tvAdStatus.setText(activity.getString(R.string.ad_goto_recharge));
                        activity.tvAdStatus.setEnabled(true);
                        activity.tvAdTip.setText(R.string.ad_cloud_4g_bug_tip);
                        activity.videoPlayer.setWholeMentionShow(true, activity.getString(R.string.cloud_4g_no_flow), activity.getString(R.string.cloud_4g_buy), () -> openRecharge4g(bean));
                        break;
                    default:
                        activity.tvAdStatus.setVisibility(View.GONE);
                        // flow_end_timestamp is in seconds and is multiplied by 1000 for
                        // formatTime; for example, 86400 becomes 86,400,000 ms. A value of 0, or a
                        // missing one, shows the plain "in use" text instead of an end date.
                        long timestamp = ResultUtils.getLongFromResult(result.getResultMap(),"flow_end_timestamp");
                        if (timestamp > 0) {
                            String to = DateUtils.formatTime(timestamp * 1000, "yyyy-MM-dd");
                            activity.tvAdTip.setText(activity.getString(R.string.cloud_ad_tip_not_expire, to));
                        } else {
                            activity.tvAdTip.setText(activity.getString(R.string.ad_in_use));
                        }
                        activity.videoPlayer.setWholeMentionShow(false, null, null, null);
                        activity.camera.setFlowEndTimestamp(ResultUtils.getLongFromResult(result.getResultMap(),"flow_end_timestamp",0));
                        break;
                    case 2:
                        activity.tvAdStatus.setVisibility(View.VISIBLE);
                        activity.tvAdStatus.setText(activity.getString(R.string.ad_expired));
                        activity.tvAdStatus.setEnabled(false);
                        activity.tvAdTip.setText(R.string.ad_cloud_4g_out_of_data_tip);
                        activity.videoPlayer.setWholeMentionShow(true, activity.getString(R.string.cloud_package_expired), activity.getString(R.string.cloud_4g_buy), () -> openRecharge4gExpired(bean));
                        break;
                    case 6:
                        activity.tvAdStatus.setVisibility(View.VISIBLE);
                        activity.tvAdStatus.setText(activity.getString(R.string.ad_expired));
                        activity.tvAdStatus.setEnabled(false);
                        activity.tvAdTip.setText(R.string.ad_cloud_4g_out_of_data_tip);
                        activity.videoPlayer.setWholeMentionShow(true, activity.getString(R.string.cloud_package_trial_expired), activity.getString(R.string.cloud_4g_buy), () -> openRecharge4gTrialExpired(bean));
                        break;
                    case 100:
                        activity.tvAdStatus.setVisibility(View.GONE);
                        activity.tvAdTip.setText(R.string.card_unsurpport);
                        activity.videoPlayer.setWholeMentionShow(true, activity.getString(R.string.card_unsurpport), null, null);
                        break;
                }
                // iccid_from was read above. Only the value 8 shows the customer-service layout;
                // every other value hides it.
                if (activity.camera.getIccidFrom() == 8) {
                    activity.customServiceLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.customServiceLayout.setVisibility(View.GONE);
                }
            } else {
                activity.tvAdStatus.setBackground(ContextCompat.getDrawable(activity, R.drawable.selector_cloud_status_bg));
                //更新广告状态
                int adStatus = ResultUtils.getIntFromResult(result.getResultMap(),"ts_expire");
                if (adStatus == 1) {
                    activity.tvAdStatus.setVisibility(View.VISIBLE);
                    activity.tvAdStatus.setText(activity.getString(R.string.ad_expired));
                    activity.tvAdStatus.setEnabled(false);
                    activity.tvAdTip.setText(R.string.cloud_ad_out_of_data_tip);
                    activity.landlineAdCloudContent.setText(activity.getString(R.string.ad_expired));
                } else if (adStatus == 3) {
                    activity.tvAdStatus.setVisibility(View.VISIBLE);
                    activity.tvAdStatus.setText(activity.getString(R.string.ad_to_open));
                    activity.tvAdStatus.setEnabled(true);
                    activity.tvAdTip.setText(R.string.ad_cloud_ad_no_bug_tip);
                    activity.landlineAdCloudContent.setText(activity.getString(R.string.cloud_not_available));
                } else {
                    activity.tvAdStatus.setVisibility(View.GONE);
                    String to = TimeUtils.timeStamp2Date(ResultUtils.getStringFromResult(result.getResultMap(),"ts_end"));
                    activity.tvAdTip.setText(activity.getString(R.string.cloud_ad_tip_not_expire, to));
                    activity.landlineAdCloudContent.setText(activity.getString(R.string.cloud_in_use));
                }
            }
            // A tip of "1" opens the cloud-trial dialog. The online poll handlers repeat this
            // check on every snapshot.
            String tip = ResultUtils.getStringFromResult(result.getResultMap(),"tip");
            if ("1".equals(tip)) {
                showTipDialog();
            }
            if (bean.getIsShare()) {
                long openTimes = ResultUtils.getLongFromResult(result.getResultMap(),"open_times");
                if (openTimes == 0) {//分享的第一次弹框提示
                    showShareTalkHint();
                }
            }
            activity.loadDevice();
        } else {
            activity.loadDevice();
        }
    }

    private void dispatchLandlineAdCall(NetEntity result) {
        ApiClient.getInstance().notifyResult(result, status -> handleLandlineAdCallResult(result, status));
    }

    /**
     * data.status 0 to 3 sets the plan text and the tip: the recommend tip for 0 and 1, the renew
     * tip for 2 and 3. Any other value keeps the "not available" text and leaves the tip
     * unchanged. A failure shows the status message as a toast.
     */
    private void handleLandlineAdCallResult(NetEntity result, Cfg.OperationResultType status) {
        if (status == Cfg.OperationResultType.SUCCESS) {
            Map<String, Object> data = ResultUtils.getMapFromResult(result.getResultMap(),"data");
            String statusStr = activity.getString(R.string.cloud_not_available);
            int statusInt = ResultUtils.getIntFromResult(data,"status");
            switch (statusInt) {
                case 0:
                    statusStr = activity.getString(R.string.cloud_not_available);
                    activity.landlineAdCallTip.setText(R.string.tip_pro_recommend);
                    break;
                case 1:
                    statusStr = activity.getString(R.string.cloud_in_use);
                    activity.landlineAdCallTip.setText(R.string.tip_pro_recommend);
                    break;
                case 2:
                    statusStr = activity.getString(R.string.cloud_expired);
                    activity.landlineAdCallTip.setText(R.string.tip_renew_now);
                    break;
                case 3:
                    statusStr = activity.getString(R.string.cloud_near_expire);
                    activity.landlineAdCallTip.setText(R.string.tip_renew_now);
                    break;
            }
            activity.landlineAdCallContent.setText(statusStr);
        } else {
            activity.toast(status.getMessage());
        }
    }

    private void dispatchAdCards(NetEntity result) {
        ApiClient.getInstance().notifyResult(result, status -> handleAdCardsResult(result, status));
    }

    /**
     * Builds exactly two cards, alarm and all-day cloud, in that order. The image map is only
     * stored on the camera. For each card, open_status 1 shows the end date (end_time in seconds,
     * times 1000), or "in use" when end_time is 0. open_status 0 shows "not available". Any other
     * value keeps the default "expired".
     */
    private void handleAdCardsResult(NetEntity result, Cfg.OperationResultType status) {
        if (status == Cfg.OperationResultType.SUCCESS) {
            List<AdCardBean> items = new ArrayList<>();

            Map<String, Object> data = ResultUtils.getMapFromResult(result.getResultMap(),"data");
            //动态检测
            Map<String, Object> dynamicMap = ResultUtils.getMapFromResult(data,"alarm");
            //精彩形象
            Map<String, Object> imageMap = ResultUtils.getMapFromResult(data,"image");
            //全日录
            Map<String, Object> allMap = ResultUtils.getMapFromResult(data,"cloud");
            // The three maps are stored on the camera even when empty, so later screens can read
            // the latest plan data.
            activity.camera.setAlarmMap(dynamicMap);
            activity.camera.setImageMap(imageMap);
            activity.camera.setCloudMap(allMap);

            //动态检测
            long alarmEndTime = ResultUtils.getLongFromResult(dynamicMap,"end_time");
            String alarmName = activity.getString(R.string.title_cloud_dynamic);
            String alarmContent = activity.getString(R.string.cloud_expired);
            if (ResultUtils.getIntFromResult(dynamicMap,"open_status") == 1) {
                if (alarmEndTime > 0) {
                    String to = DateUtils.formatTime(alarmEndTime * 1000, "yyyy-MM-dd");
                    alarmContent = to + activity.getString(R.string.ad_card_expiration);
                } else {
                    alarmContent = activity.getString(R.string.cloud_in_use);
                }
            } else if (ResultUtils.getIntFromResult(dynamicMap,"open_status") == 0) {
                alarmContent = activity.getString(R.string.cloud_not_available);
            }
            items.add(new AdCardBean(alarmName, R.drawable.icon_ad_cloud_dynamic_founder, alarmContent, R.drawable.shape_261e85f_2_801e85ff_rectangle_radius12));

            //全日录
            long allEndTime = ResultUtils.getLongFromResult(allMap,"end_time");
            String allName = activity.getString(R.string.title_cloud_all_day);
            String allContent = activity.getString(R.string.cloud_expired);
            if (ResultUtils.getIntFromResult(allMap,"open_status") == 1) {
                if (allEndTime > 0) {
                    String to = DateUtils.formatTime(allEndTime * 1000, "yyyy-MM-dd");
                    allContent = to + activity.getString(R.string.ad_card_expiration);
                } else {
                    allContent = activity.getString(R.string.cloud_in_use);
                }
            } else if (ResultUtils.getIntFromResult(allMap,"open_status") == 0) {
                allContent = activity.getString(R.string.cloud_not_available);
            }
            items.add(new AdCardBean(allName, R.drawable.icon_ad_cloud_all_day_founder, allContent, R.drawable.shape_263ab66c_2_803ab6b6_rectangle_radius12));

            activity.loadAdCardListView(items);
        } else {
            activity.toast(status.getMessage());
        }
    }

    /**
     * All three recharge actions open the same H5 page through openWithIccidCheck. They differ
     * only in which flow_status case attaches them to the banner.
     */
    private void openRecharge4g(CameraDevice2 bean) {
        new H5Navigator().openWithIccidCheck(TAG, activity, bean);
    }

    private void openRecharge4gExpired(CameraDevice2 bean) {
        new H5Navigator().openWithIccidCheck(TAG, activity, bean);
    }

    private void openRecharge4gTrialExpired(CameraDevice2 bean) {
        new H5Navigator().openWithIccidCheck(TAG, activity, bean);
    }

    /**
     * These four Runnables are the ones handleOnlineStatusWithLed posts for its four outcomes.
     * Each one requests a fresh snapshot for the activity's current camera id, which keeps the LED
     * poll running.
     */
    private void reloadStatusOnline() {
        requestOnlineStatus(activity.camera.getCameraId());
    }

    private void reloadStatusOffline() {
        requestOnlineStatus(activity.camera.getCameraId());
    }

    private void reloadStatusDelayed() {
        requestOnlineStatus(activity.camera.getCameraId());
    }

    private void reloadStatusRetry() {
        requestOnlineStatus(activity.camera.getCameraId());
    }

    /**
     * Entry point of the online poll that also redraws the online icon. requestOnlineStatusQuiet
     * sends the same snapshot request but leaves that icon alone.
     */
    public void requestOnlineStatus(String deviceUUID) {
        ApiClient.getInstance().getDeviceSnapshot(TAG, deviceUUID,result -> dispatchOnlineStatus(result));
    }

    private void dispatchOnlineStatus(NetEntity result) {
        ApiClient.getInstance().notifyResult(result, status -> handleOnlineStatusWithLed(result, status));
    }

    /**
     * Returns early, which also ends the poll chain, when the activity is null or finishing or the
     * player is gone. On success it redraws the online icon, shows the trial dialog for tip "1",
     * and branches on the online value. On failure it only schedules a retry.
     */
    private void handleOnlineStatusWithLed(NetEntity result, Cfg.OperationResultType status) {
        if (activity == null || activity.isFinishing() || activity.videoPlayer == null) {
            return;
        }
        if (status == Cfg.OperationResultType.SUCCESS) {
            String onlineRs = ResultUtils.getStringFromResult(result.getResultMap(),"online");

            // Picks the icon from the online value: "1" gives cam_icon_online_h, "2" gives
            // cam_icon_online_d, and anything else, including null, gives cam_icon_online_n.
            activity.viewUtils.setImageResource(R.id.iv_device_online,
                    "1".equals(onlineRs) ? R.drawable.cam_icon_online_h : "2".equals(onlineRs) ? R.drawable.cam_icon_online_d : R.drawable.cam_icon_online_n);
            String tip = ResultUtils.getStringFromResult(result.getResultMap(),"tip");
            if ("1".equals(tip)) {
                showTipDialog();
            }
            // Only the first online answer loads the stream, wakes the lock and caches the state.
            // Later online answers only re-arm the 3 s poll.
            if ("1".equals(onlineRs)) {
                if (!online) {
                    online = true;
                    activity.load();
                    activity.lockWakeUp(activity.camera.getDeviceType(), activity.camera.getCameraId());
                    //在线后，更新本地缓存
                    activity.camera.setOnline(onlineRs);
                }
                // Every branch, failure included, calls stopShared and then posts the next check.
                // Polling therefore continues until a handler returns early because the screen is
                // closing.
                SharedWorkerThread.stopShared();
                SharedWorkerThread.postDelayedTask(this::reloadStatusOnline, STATUS_POLL_MS);
            } else if ("0".equals(onlineRs)) {
                activity.showDeviceOffline();
                SharedWorkerThread.stopShared();
                SharedWorkerThread.postDelayedTask(this::reloadStatusOffline, STATUS_POLL_MS);
            } else {
                activity.camera.setOnline(onlineRs);
                SharedWorkerThread.stopShared();
                SharedWorkerThread.postDelayedTask(this::reloadStatusDelayed, 2000);
            }
        } else {
            SharedWorkerThread.stopShared();
            SharedWorkerThread.postDelayedTask(this::reloadStatusRetry, 2000);
        }
    }

    private void showTipDialog() {
        // The dialog reports a boolean to openShareBrowser, which opens the purchase page only
        // when that value is true.
        CloudStorageTrialDialog cloudStorageTrialDialog = new CloudStorageTrialDialog(activity, this::openShareBrowser);
        cloudStorageTrialDialog.show();
    }

    /**
     * Opens BrowserActivity on the purchase URL after replaceHost rewrites it. The camera bean,
     * type "2" and the camera id are passed as extras.
     */
    private void openShareBrowser(boolean result) {
        if (result) {
            Intent intent = new Intent(activity, BrowserActivity.class);
            intent.putExtra("intent_string", ApiClient.getInstance().replaceHost(ApiClient.getInstance().buyPayNewSeaHtmlUrl));
            intent.putExtra("intent_bean", activity.camera);
            intent.putExtra("intent_type", "2");
            intent.putExtra("intent_device_Id", activity.camera.getCameraId());
            activity.startActivity(intent);
        }
    }

    /**
     * This retry and the three below are the Runnables of the quiet poll. They call the quiet
     * request again, so a chain that starts quiet stays quiet.
     */
    private void reloadOnlineRetry() {
        requestOnlineStatusQuiet(activity.camera.getCameraId());
    }

    private void dispatchOnlineStatusQuiet(NetEntity result) {
        ApiClient.getInstance().notifyResult(result, status -> handleOnlineStatusQuiet(result, status));
    }

    /**
     * Makes the same decisions with the same timings as handleOnlineStatusWithLed, but never
     * touches the online icon. Its retries go through the quiet reload methods.
     */
    private void handleOnlineStatusQuiet(NetEntity result, Cfg.OperationResultType status) {
        if (activity == null || activity.isFinishing() || activity.videoPlayer == null) {
            return;
        }
        if (status == Cfg.OperationResultType.SUCCESS) {
            String onlineRs = ResultUtils.getStringFromResult(result.getResultMap(),"online");
            String tip = ResultUtils.getStringFromResult(result.getResultMap(),"tip");
            if ("1".equals(tip)) {
                showTipDialog();
            }
            if (android.text.TextUtils.equals("1", onlineRs)) {
                if (!online) {
                    online = true;
                    activity.load();
                    activity.lockWakeUp(activity.camera.getDeviceType(), activity.camera.getCameraId());
                    //在线后，更新本地缓存
                    activity.camera.setOnline(onlineRs);
                }
                SharedWorkerThread.stopShared();
                SharedWorkerThread.postDelayedTask(this::reloadOnlineRetry, STATUS_POLL_MS);
            } else if ("0".equals(onlineRs)) {
                activity.showDeviceOffline();
                SharedWorkerThread.stopShared();
                SharedWorkerThread.postDelayedTask(this::reloadOfflineCheck, STATUS_POLL_MS);
            } else {
                activity.camera.setOnline(onlineRs);
                SharedWorkerThread.stopShared();
                SharedWorkerThread.postDelayedTask(this::reloadDelayedCheck, 2000);
            }
        } else {
            SharedWorkerThread.stopShared();
            SharedWorkerThread.postDelayedTask(this::reloadRetryCheck, 2000);
        }
    }

    private void reloadOfflineCheck() {
        requestOnlineStatusQuiet(activity.camera.getCameraId());
    }

    private void reloadDelayedCheck() {
        requestOnlineStatusQuiet(activity.camera.getCameraId());
    }

    private void reloadRetryCheck() {
        requestOnlineStatusQuiet(activity.camera.getCameraId());
    }

    public void requestOnlineStatusQuiet(String deviceUUID) {
        ApiClient.getInstance().getDeviceSnapshot(TAG, deviceUUID,result -> dispatchOnlineStatusQuiet(result));
    }

    /**
     * Posts captureScreenshot 4 s later on a new Handler, which is bound to the calling thread's
     * looper. It must therefore be called from a thread that has a looper, normally the UI thread.
     */
    public void scheduleScreenshot() {
        new Handler().postDelayed(this::captureScreenshot, 4000);
    }

    /**
     * Builds the playback descriptor on channel 0. The connect task's timeout goes in as the link
     * handler and its started flag as direct. The camera's id, type, share flag and the given
     * password are copied in.
     */
    public DeviceVideo buildDeviceVideo(CameraDevice2 cameraBean, ConnectTask bean, String pwd) {
        DeviceVideo item = new DeviceVideo();
        item.setChannel(0);
        item.setLinkHandler(bean.getTimeout());
        item.setDirect(bean.isStarted());
        item.setDeviceUUID(cameraBean.getCameraId());
        item.setDeviceType(cameraBean.getDeviceType());
        item.setShare(cameraBean.getIsShare());
        item.setDevicePwd(pwd);
        return item;
    }

    /**
     * Keeps at most one cover image per device. The per-device folder under the screenshots path
     * is created if missing, every file in it is deleted, and then the player writes a new
     * "<millis>.jpg". mkdir creates only the last level, so the screenshots folder itself must
     * already exist.
     */
    private void captureScreenshot() {
        if (activity.isFinishing() || activity.videoPlayer == null) {
            return;
        }
        File file = new File(AppFileUtils.getScreenShotsFolderPath() + File.separator + activity.camera.getDeviceOrChildId());
        if (!file.exists()) {
            file.mkdir();
        }

        File[] files = file.listFiles();
        if (files != null && files.length > 0) {
            for (File file1 : files) {
                file1.delete();
            }
        }

        activity.videoPlayer.screenshotVideoFirst(AppFileUtils.getScreenShotsFolderPath() + File.separator + activity.camera.getDeviceOrChildId() + File.separator + System.currentTimeMillis() + ".jpg");
    }

    /**
     * Builds the property query in one of four forms. New-protocol devices get a key list from
     * buildSubDeviceKeys; older ones get a comma-separated field string. Doorbells ask for three
     * keys (electricity_value, video_quality, wifi_strength). Every other type asks for eight,
     * adding lock_elec_dry, lock_elec_value, lock_led_switch, lock_status and
     * c_inside_locked_switch.
     */
    public void loadDeviceSettings(String deviceUUID) {
        String param = activity.camera.isNewPactVersion() ? (DeviceType.isDoorbell(activity.camera.getDeviceType()) ? CommandBuilder.buildSubDeviceKeys(null,
                new String[]{ELECTRICITY_VALUE_KEY,
                "video_quality", "wifi_strength"}) : CommandBuilder.buildSubDeviceKeys(null,
                new String[]{LOCK_ELEC_DRY_KEY, LOCK_ELEC_VALUE_KEY, ELECTRICITY_VALUE_KEY, "wifi_strength",
                "lock_led_switch", "video_quality", "lock_status", "c_inside_locked_switch"})) : (DeviceType.isDoorbell(activity.camera.getDeviceType()) ? CommandBuilder.buildGetSimpleFields(
                ELECTRICITY_VALUE_KEY + ",video_quality,wifi_strength") : CommandBuilder.buildGetSimpleFields(
                LOCK_ELEC_DRY_KEY + "," + LOCK_ELEC_VALUE_KEY + "," + ELECTRICITY_VALUE_KEY + ",wifi_strength,lock_led_switch,video_quality,lock_status,c_inside_locked_switch"));
        ApiClient.getInstance().setDeviceData(TAG, deviceUUID, param, result -> dispatchDeviceSettings(deviceUUID, result));
    }

    private void dispatchDeviceSettings(String deviceUUID, NetEntity result) {
        ApiClient.getInstance().notifyResult(result, status -> handleDeviceSettingsResult(result, deviceUUID, status));
    }

    /**
     * On success, each non-empty value is cached and drawn, and missing keys are skipped. The
     * exception is lock_led_switch: when it is absent, checkbox 10013 is set unchecked. Failures
     * are ignored, and this path never shows or hides the loading view.
     */
    private void handleDeviceSettingsResult(NetEntity result, String deviceUUID, Cfg.OperationResultType status) {
        if (activity.isFinishing()) {
            return;
        }
        if (status == Cfg.OperationResultType.SUCCESS) {
            // electricity_value is drawn by setPowerLevel for the S50/F5 series and for every type
            // not listed below. Doorbells and I10M use setCatEyePower instead. D6 caches the value
            // but does not draw it. Both helpers use the same bands and the same battery icon.
            String electricityValue = ResultUtils.getStringFromResult(result.getResultMap(),ELECTRICITY_VALUE_KEY);
            if (!StringUtils.isEmpty(electricityValue)) {
                ProjectContext.sharedPreferUtils.putString2(deviceUUID + ELECTRICITY_VALUE_KEY, electricityValue);
                if (DeviceType.isS50OrF5Series(activity.getCamera().getDeviceType())) {
                    setPowerLevel(electricityValue);
                } else if (DeviceType.isDoorbell(activity.getCamera().getDeviceType()) || DeviceType.I10M == activity.getCamera().getDeviceType()) {
                    setCatEyePower(electricityValue);
                } else if (DeviceType.D6 != activity.getCamera().getDeviceType()) {
                    setPowerLevel(electricityValue);
                }
            }
            if (DeviceType.isS50MSeries(activity.getCamera().getDeviceType())) {
                String lockElectricityValue = ResultUtils.getStringFromResult(result.getResultMap(),"lock_status");
                if (!StringUtils.isEmpty(lockElectricityValue)) {
                    setLockStatus(lockElectricityValue);
                }
            }
            // This value is drawn after electricity_value and writes the same icon, so it replaces
            // that drawing for every type except S50/F5, B1 and I10M.
            String lockElecValue = ResultUtils.getStringFromResult(result.getResultMap(),LOCK_ELEC_VALUE_KEY);
            if (!StringUtils.isEmpty(lockElecValue)) {
                ProjectContext.sharedPreferUtils.putString2(deviceUUID + LOCK_ELEC_VALUE_KEY, lockElecValue);
                if (!(DeviceType.isS50OrF5Series(activity.getCamera().getDeviceType())) && DeviceType.B1 != activity.getCamera().getDeviceType() && DeviceType.I10M != activity.getCamera().getDeviceType()) {
                    setCatEyePower(lockElecValue);
                }
            }
            // Drawn only for the S50/F5 series. Because it comes last, it replaces the icon those
            // types just drew from electricity_value.
            String lockElecDry = ResultUtils.getStringFromResult(result.getResultMap(),LOCK_ELEC_DRY_KEY);
            if (!StringUtils.isEmpty(lockElecDry)) {
                ProjectContext.sharedPreferUtils.putString2(deviceUUID + LOCK_ELEC_DRY_KEY, lockElecDry);
                if (DeviceType.isS50OrF5Series(activity.getCamera().getDeviceType())) {
                    setCatEyePower(lockElecDry);
                }
            }
            String wifiStrength = ResultUtils.getStringFromResult(result.getResultMap(),"wifi_strength");
            if (!StringUtils.isEmpty(wifiStrength)) {
                // Cached under the fixed key "wifi_strength", not prefixed with the device id like
                // the battery values.
                ProjectContext.sharedPreferUtils.putString2("wifi_strength", wifiStrength);
                setWifiSignal(wifiStrength);
            }
            String lockLedSwitch = ResultUtils.getStringFromResult(result.getResultMap(),"lock_led_switch");
            // Checks 10013 only when the value parses to 1. A non-numeric value makes parseInt
            // throw NumberFormatException.
            activity.mSnvBottomBar.setCheckBoxCheck(10013, (!StringUtils.isEmpty(lockLedSwitch)) ? (1 == Integer.parseInt(lockLedSwitch)) : false);
            //设置分辨率
            String quality = ResultUtils.getStringFromResult(result.getResultMap(),"video_quality");
            // "2" sets code rate 1024 with the FHD badge, "1" sets 640 with HD, and anything else
            // sets 320 with SD. The badge uses the _cn image for a Chinese UI and _en otherwise.
            // getCodeRateResId later maps these code-rate strings back to popup buttons.
            if (!StringUtils.isEmpty(quality)) {
                int resId;
                LanguageUtil.LANGUAGE_APP languageApp = LanguageUtil.getInstance().getCurrentAppLanguage();
                if ("2".equals(quality)) {
                    activity.camera.setCodeRate("1024");
                    resId = languageApp != LanguageUtil.LANGUAGE_APP.CHINESE ? R.drawable.new_press_clarity_fhd_en : R.drawable.new_press_clarity_fhd_cn;
                } else if ("1".equals(quality)) {
                    activity.camera.setCodeRate("640");
                    resId = languageApp != LanguageUtil.LANGUAGE_APP.CHINESE ? R.drawable.new_press_clarity_hd_en : R.drawable.new_press_clarity_hd_cn;
                } else {
                    activity.camera.setCodeRate("320");
                    resId = languageApp != LanguageUtil.LANGUAGE_APP.CHINESE ? R.drawable.new_press_clarity_sd_en : R.drawable.new_press_clarity_sd_cn;
                }
                activity.viewUtils.setImageResource(R.id.VideoPlayer_Clarity, resId);
            }
            String cInsideLocked = ResultUtils.getStringFromResult(result.getResultMap(), "c_inside_locked_switch");
            if (!StringUtils.isEmpty(cInsideLocked)) {
                activity.mSnvBottomBar.setCheckBoxCheck(10015, "1".equals(cInsideLocked));
            }
        }
    }

    /**
     * Shows the cover saved by captureScreenshot. The first file in the device's folder is loaded
     * with Glide into the player's loading background. If the folder or the file is missing, it
     * does nothing.
     */
    public void showLoadingCover() {
        File file = new File(AppFileUtils.getScreenShotsFolderPath() + File.separator + activity.camera.getDeviceOrChildId());
        if (!file.exists()) {
            return;
        }

        File[] files = file.listFiles();
        if (files == null || files.length == 0) {
            return;
        }

        File file1 = files[0];
        if (file1.exists()) {
            Glide.with(activity).load(file1).into(activity.videoPlayer.ivLoadingBg);
        }
    }

    /**
     * Maps a battery percentage to one of six icons. 0 gives battery_power_0, 1–20 gives
     * battery_power_20, 21–40 gives battery_power_40, and so on, with 81 and above giving
     * battery_power_100. For example, "35" gives battery_power_40. A negative number lands in the
     * 20 band. Non-numeric text throws NumberFormatException.
     */
    public void setPowerLevel(String electricityValue) {
        if (TextUtils.isEmpty(electricityValue)) {
            return;
        }

        int electricityValueResId;
        int electricityValueInt = Integer.parseInt(electricityValue);

        if (electricityValueInt == 0) {
            electricityValueResId = R.drawable.battery_power_0;
        } else if (electricityValueInt <= 20) {
            electricityValueResId = R.drawable.battery_power_20;
        } else if (electricityValueInt <= 40) {
            electricityValueResId = R.drawable.battery_power_40;
        } else if (electricityValueInt <= 60) {
            electricityValueResId = R.drawable.battery_power_60;
        } else if (electricityValueInt <= 80) {
            electricityValueResId = R.drawable.battery_power_80;
        } else {
            electricityValueResId = R.drawable.battery_power_100;
        }

        activity.viewUtils.setImageResource(R.id.iv_device_power, electricityValueResId);
    }

    /**
     * Hides the signal icon when there is no value or the type is W5W. deviceType is set by
     * initIntercom; before that it is null and the W5W check is false. Otherwise ≤10 gives
     * wifi_signal_0, 11–25 gives wifi_signal_1, 26–50 gives wifi_signal_2, 51–75 gives
     * wifi_signal_3, and above 75 gives wifi_signal_4. For example, "60" gives wifi_signal_3.
     */
    public void setWifiSignal(String wifiStrength) {
        if (TextUtils.isEmpty(wifiStrength) || deviceType == DeviceType.W5W) {
            activity.viewUtils.setVisible(R.id.iv_device_signal, false);
            return;
        }

        int wifiSignalResId;
        int wifiStrengthInt = Integer.parseInt(wifiStrength);

        if (wifiStrengthInt <= 10) {
            wifiSignalResId = R.drawable.wifi_signal_0;
        } else if (wifiStrengthInt <= 25) {
            wifiSignalResId = R.drawable.wifi_signal_1;
        } else if (wifiStrengthInt <= 50) {
            wifiSignalResId = R.drawable.wifi_signal_2;
        } else if (wifiStrengthInt <= 75) {
            wifiSignalResId = R.drawable.wifi_signal_3;
        } else {
            wifiSignalResId = R.drawable.wifi_signal_4;
        }

        activity.viewUtils.setImageResource(R.id.iv_device_signal, wifiSignalResId);
    }

    /**
     * "0" gives lock_icon_dooropen, "1" gives lock_icon_open, "2" gives lock_icon_antilock_n, and
     * any other non-empty string gives lock_icon_antilock_h. Both the settings query and pushed
     * DEVICE_REPORT messages call this.
     */
    public void setLockStatus(String lockStatusStr) {
        if (TextUtils.isEmpty(lockStatusStr)) {
            return;
        }
        int lockStatusResId;

        if ("0".equals(lockStatusStr)) {
            lockStatusResId = R.drawable.lock_icon_dooropen;
        } else if ("1".equals(lockStatusStr)) {
            lockStatusResId = R.drawable.lock_icon_open;
        } else if ("2".equals(lockStatusStr)) {
            lockStatusResId = R.drawable.lock_icon_antilock_n;
        } else {
            lockStatusResId = R.drawable.lock_icon_antilock_h;
        }

        activity.viewUtils.setImageResource(R.id.iv_device_lock, lockStatusResId);
    }

    /**
     * 0 shows lock_icon_unrecharge; any other value shows lock_icon_recharge.
     */
    public void setChargeStatus(int rechargeStatus) {
        int wifiSignalResId = rechargeStatus == 0 ? R.drawable.lock_icon_unrecharge : R.drawable.lock_icon_recharge;
        activity.viewUtils.setImageResource(R.id.iv_device_charge, wifiSignalResId);
    }

    /**
     * Sends a wake-up. On success it starts the LED-updating online poll. On failure it sets the
     * offline icon, then shows the offline view if the phone has a network, or a retry error if it
     * has none.
     */
    public void awakeLock(String deviceUUID) {
        LogAppUtils.logD(TAG, "Awaking the lock......");
        ApiClient.getInstance().sendWakeUpMessage(TAG, deviceUUID,result -> dispatchWakeResult(deviceUUID, result));
    }

    private void dispatchWakeResult(String deviceUUID, NetEntity result) {
        ApiClient.getInstance().notifyResult(result, status -> handleWakeResult(deviceUUID, status));
    }

    private void handleWakeResult(String deviceUUID, Cfg.OperationResultType status) {
        if (activity == null || activity.isFinishing() || activity.videoPlayer == null) {
            return;
        }
        if (status == Cfg.OperationResultType.SUCCESS) {
            requestOnlineStatus(deviceUUID);
        } else {
            activity.viewUtils.setImageResource(R.id.iv_device_online, R.drawable.cam_icon_online_n);

            if (NetworkUtils.isConnected(activity)) {
                activity.showDeviceOffline();
            } else {
                activity.videoPlayer.showErrorLayout(activity.getString(R.string.global_load_fail_retry), true);
            }
        }
    }

    /**
     * Uses the same bands and icon as setPowerLevel. handleDeviceSettingsResult chooses between
     * the two by device type.
     */
    public void setCatEyePower(String electricityValue) {
        if (TextUtils.isEmpty(electricityValue)) {
            return;
        }

        int electricityValueResId = 0;
        int electricityValueInt = Integer.parseInt(electricityValue);

        if (electricityValueInt == 0) {
            electricityValueResId = R.drawable.battery_power_0;
        } else if (electricityValueInt <= 20) {
            electricityValueResId = R.drawable.battery_power_20;
        } else if (electricityValueInt <= 40) {
            electricityValueResId = R.drawable.battery_power_40;
        } else if (electricityValueInt <= 60) {
            electricityValueResId = R.drawable.battery_power_60;
        } else if (electricityValueInt <= 80) {
            electricityValueResId = R.drawable.battery_power_80;
        } else {
            electricityValueResId = R.drawable.battery_power_100;
        }

        activity.viewUtils.setImageResource(R.id.iv_device_power, electricityValueResId);
    }

    /**
     * Works like awakeLock, except that a successful wake starts the quiet poll, which never
     * redraws the online icon.
     */
    public void awakeCamera(String deviceUUID) {
        LogAppUtils.logD(TAG, "Awaking the Camera......");
        ApiClient.getInstance().sendWakeUpMessage(TAG, deviceUUID,result -> dispatchOnlineResult(deviceUUID, result));
    }

    private void dispatchOnlineResult(String deviceUUID, NetEntity result) {
        ApiClient.getInstance().notifyResult(result, status -> handleOnlineResult(deviceUUID, status));
    }

    private void handleOnlineResult(String deviceUUID, Cfg.OperationResultType status) {
        if (activity == null || activity.isFinishing() || activity.videoPlayer == null) {
            return;
        }
        if (status == Cfg.OperationResultType.SUCCESS) {
            requestOnlineStatusQuiet(deviceUUID);
        } else {
            activity.viewUtils.setImageResource(R.id.iv_device_online, R.drawable.cam_icon_online_n);
            if (NetworkUtils.isConnected(activity)) {
                activity.showDeviceOffline();
            } else {
                activity.videoPlayer.showErrorLayout(activity.getString(R.string.global_load_fail_retry), true);
            }
        }
    }

    public void loadBanner(ImageAdapter imageAdapter) {
        ApiClient.getInstance().getAds(TAG, result -> dispatchBanner(imageAdapter, result));
    }

    private void dispatchBanner(ImageAdapter imageAdapter, NetEntity result) {
        ApiClient.getInstance().notifyResult(result, status -> handleBannerResult(result, imageAdapter, status));
    }

    /**
     * On success the banner is hidden when the list is empty and shown otherwise. The list goes to
     * the adapter in both cases. Failures change nothing.
     */
    private void handleBannerResult(NetEntity result, ImageAdapter imageAdapter, Cfg.OperationResultType status) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (status == Cfg.OperationResultType.SUCCESS) {
            ArrayList<Map<String, Object>> list = ResultUtils.getListFromResult(result.getResultMap(),"data");
            if (activity.banner != null) {
                activity.banner.setVisibility(list.size() == 0 ? View.GONE : View.VISIBLE);
            }
            imageAdapter.updateData(list);
        }
    }

    /**
     * Reverses the code-rate strings set on the camera: "320" gives the SD button, "1024" the SHD
     * button, and "640" or any other string the HD button. A String switch throws
     * NullPointerException on null, so getCodeRate() must not return null.
     */
    public int getCodeRateResId(CameraDevice2 bean) {
        int ret;
        switch (bean.getCodeRate()) {
            case "320":
                ret = R.id.RB_VideoPlayer_SD;
                break;
            case "1024":
                ret = R.id.RB_VideoPlayer_SHD;
                break;
            case "640":
            default:
                ret = R.id.RB_VideoPlayer_HD;

        }

        return ret;
    }

    /**
     * The popup index (0, 1, 2) is sent as video_quality. On SD-and-FHD-only devices, index 1 is
     * sent as 2, and handleClarityResult then labels that choice HD while storing code rate 1024.
     */
    public void setClarity(int index) {
        if (activity.isFinishing()) {
            return;
        }
        if (DeviceType.isOnlySdAndFhdDevice(deviceType)) {

            if (index == 1) {
                index = 2;
            }
        }
        setVideoQuality(index);
    }

    /**
     * Caches the current and latest versions on the camera either way. The update dialog opens
     * only when the latest version differs from the one stored under cameraId + "_latest_version"
     * and update_status is 0 or 1. A missing update_status defaults to 2, which shows no dialog.
     */
    private void handleFirmwareVersionResult(NetEntity result, Cfg.OperationResultType status) {
        if (status == Cfg.OperationResultType.SUCCESS) {
            Map<String, Object> data = ResultUtils.getMapFromResult(result.getResultMap(),"data");
            String latestVersion = ResultUtils.getStringFromResult(data,"latest_version");
            String currentVersion = ResultUtils.getStringFromResult(data,"current_version");

            String latestVersionCache = PreferenceHelper.getInstance(BaseContext.instance).getString(activity.camera.getCameraId() + "_latest_version");
            activity.camera.setCurrentVersion(currentVersion);
            activity.camera.setLatestVersion(latestVersion);

            if (latestVersionCache.equals(latestVersion)) {
                return;
            }

            int updateStatus = ResultUtils.getIntFromResult(data,"update_status",2);
            if (updateStatus == 0 || updateStatus == 1) {
                showFirmwareUpdateDialog(latestVersion);
            }
        }
    }

    private void dispatchFirmwareVersion(NetEntity result) {
        ApiClient.getInstance().notifyResult(result, status -> handleFirmwareVersionResult(result, status));
    }

    // ==================== Dialog Handlers ====================

    private void showFirmwareUpdateDialog(String latestVersion) {
        if (activity != null && !activity.isFinishing()) {
            new IosChoicesDialog(activity,
                    activity.getString(R.string.device_update_have_new),
                    activity.getString(R.string.device_update_content),
                    activity.getString(R.string.device_update_ignore),
                    null,
                    activity.getString(R.string.device_update_go),
                    button -> onUpdateChoice(latestVersion, button)
            ).show();
        }
    }

    /**
     * LEFT stores the offered version under the same preference key, so
     * handleFirmwareVersionResult stays silent until a newer version appears. It also marks that
     * version as current. RIGHT opens CameraInfoActivity with the camera bean.
     */
    private void onUpdateChoice(String latestVersion, IosChoicesDialog.ChoiceButton button) {
        if (button == IosChoicesDialog.ChoiceButton.LEFT) {
            PreferenceHelper.getInstance(BaseContext.instance).putStringCommit((activity.camera.getCameraId() + "_latest_version"), latestVersion);
            activity.camera.setCurrentVersion(latestVersion);
        } else if (button == IosChoicesDialog.ChoiceButton.RIGHT) {
            Intent intent = new Intent(activity, CameraInfoActivity.class);
            intent.putExtra("intent_string", activity.camera);
            activity.startActivity(intent);
        }
    }

    // ==================== Firmware ====================

    public void queryCloudStatus() {
        // Sends the firmware check for the current camera. The answer reaches
        // handleFirmwareVersionResult through dispatchFirmwareVersion.
        ApiClient.getInstance().checkFirmware(TAG, activity.camera.getCameraId(),result -> dispatchFirmwareVersion(result));
    }

    /**
     * On success, setIsCameraOpen gets true only when isOpen is 1, and the value is stored on the
     * camera as a string. isOpen 0 calls activity.load(); any other value stops the player. The
     * loader is hidden whatever the status, unless the screen is closing.
     */
    private void handleVideoOpenResult(int isOpen, Cfg.OperationResultType status) {
        if (activity.isFinishing() || activity.videoPlayer == null) {
            return;
        }
        activity.hideLoading();
        if (status == Cfg.OperationResultType.SUCCESS) {
            activity.videoPlayer.setIsCameraOpen(1 == isOpen);
            activity.camera.setIsOpen(String.valueOf(isOpen));
            if (isOpen == 0) {
                activity.load();
            } else {
                activity.videoPlayer.onVideoStop();
            }
        }
    }

    private void dispatchVideoOpen(int isOpen, NetEntity result) {
        ApiClient.getInstance().notifyResult(result, status -> handleVideoOpenResult(isOpen, status));
    }

    /**
     * Sends key=value, in map form for the new protocol or as a simple field for the old one.
     * Whatever the key, handleVideoOpenResult handles the answer, with value as its isOpen.
     */
    public void setDeviceIntValue(String deviceUUID, String key, int value) {
        activity.showLoading();
        String param = activity.camera.isNewPactVersion() ? CommandBuilder.buildMap(new String[]{key}, value) : CommandBuilder.buildSimpleField(key, value);
        ApiClient.getInstance().sendDeviceCommand(TAG, deviceUUID, param, result -> dispatchVideoOpen(value, result));
    }

    /**
     * 设置清晰度
     *
     * @param clarity
     */
    public void setVideoQuality(int clarity) {
        // The new protocol sends a video_quality map entry, the old one a simple field.
        // handleClarityResult hides the loading view shown next.
        String param = activity.camera.isNewPactVersion() ? CommandBuilder.buildMap(new String[]{"video_quality"}, clarity) : CommandBuilder.buildSimpleField("video_quality", clarity);
        activity.showLoading();
        ApiClient.getInstance().sendDeviceCommand(TAG, activity.getDeviceUUID(), param, result -> dispatchClarityResult(clarity, result));
    }

    private void dispatchClarityResult(int clarity, NetEntity result) {
        ApiClient.getInstance().notifyResult(result, status -> handleClarityResult(clarity, status));
    }

    /**
     * Closes talk-back in a fixed order: the P2P intercom is switched off in the same HALF or FULL
     * mode used to open it, the device voice channel is closed, and only then is the recorder
     * stopped and its thread interrupted. intercom must already exist, so initIntercom has to run
     * first.
     */
    private void stopIntercomSession() {
        if (DeviceType.isHalfChannelDevice(deviceType)){
            MediaControl.getInstance().p2pSetIntercom(activity.getDeviceUUID(), false, DisplayMode.HALF);
        } else {
            MediaControl.getInstance().p2pSetIntercom(activity.getDeviceUUID(), false, DisplayMode.FULL);
        }
        MediaControl.getInstance().p2pToDevieCloseVoice(activity.getDeviceUUID(), 0);
        LogAppUtils.logI("ScrollNavView", "执行【对讲关闭】");
        intercom.stop();
        if (intercomThread != null) {
            intercomThread.interrupt();
            intercomThread = null;
        }
    }

    /**
     * Opens the P2P intercom in HALF mode for half-channel types and FULL otherwise. Any previous
     * recorder thread is interrupted, and a new one is started on the same recorder.
     */
    private void startIntercom() {
        if (DeviceType.isHalfChannelDevice(deviceType)){
            MediaControl.getInstance().p2pSetIntercom(activity.getDeviceUUID(), true, DisplayMode.HALF);
        } else {
            MediaControl.getInstance().p2pSetIntercom(activity.getDeviceUUID(), true, DisplayMode.FULL);
        }
        if (intercomThread != null) {
            intercomThread.interrupt();
        }
        intercomThread = new Thread(intercom);
        LogAppUtils.logI("ScrollNavView", "执行【对讲开启】");
        intercomThread.start();
    }

    /**
     * clarity is the value that was sent. 0 gives SD with code rate 320, 1 gives HD with 640, and
     * 2 gives FHD with 1024, labelled HD on SD-and-FHD-only devices. Any other value changes no
     * badge but still passes the camera to the player. FAIL shows a toast; other non-success
     * statuses only hide the loader.
     */
    private void handleClarityResult(int clarity, Cfg.OperationResultType status) {
        if (activity.isFinishing()) {
            return;
        }
        activity.hideLoading();
        int resId;
        if (status == Cfg.OperationResultType.SUCCESS) {
            LanguageUtil.LANGUAGE_APP languageApp = LanguageUtil.getInstance().getCurrentAppLanguage();
            switch (clarity) {
                case 0:
                    activity.toast(activity.getString(R.string.device_clarity_to_sd), activity.getColor(R.color.app_main_color), activity.getString(R.string.device_clarity_sd));
                    resId = languageApp != LanguageUtil.LANGUAGE_APP.CHINESE ? R.drawable.new_press_clarity_sd_en : R.drawable.new_press_clarity_sd_cn;
                    activity.viewUtils.setImageResource(R.id.VideoPlayer_Clarity, resId);
                    activity.camera.setCodeRate("320");
                    break;
                case 1:
                    activity.toast(activity.getString(R.string.device_clarity_to_hd), activity.getColor(R.color.app_main_color), activity.getString(R.string.device_clarity_hd));
                    resId = languageApp != LanguageUtil.LANGUAGE_APP.CHINESE ? R.drawable.new_press_clarity_hd_en : R.drawable.new_press_clarity_hd_cn;
                    activity.viewUtils.setImageResource(R.id.VideoPlayer_Clarity, resId);
                    activity.camera.setCodeRate("640");
                    break;
                case 2:
                    if (DeviceType.isOnlySdAndFhdDevice(deviceType)) {
                        activity.toast(activity.getString(R.string.device_clarity_to_hd), activity.getColor(R.color.app_main_color), activity.getString(R.string.device_clarity_hd));
                        resId = languageApp == LanguageUtil.LANGUAGE_APP.CHINESE ? R.drawable.new_press_clarity_hd_cn : R.drawable.new_press_clarity_hd_en;
                        activity.viewUtils.setImageResource(R.id.VideoPlayer_Clarity, resId);
                    } else {
                        activity.toast(activity.getString(R.string.device_clarity_to_shd), activity.getColor(R.color.app_main_color), activity.getString(R.string.device_clarity_shd));
                        resId = languageApp != LanguageUtil.LANGUAGE_APP.CHINESE ? R.drawable.new_press_clarity_fhd_en : R.drawable.new_press_clarity_fhd_cn;
                        activity.viewUtils.setImageResource(R.id.VideoPlayer_Clarity, resId);
                    }
                    activity.camera.setCodeRate("1024");
                    break;
            }
            activity.videoPlayer.setCamera(activity.camera);
        } else if (status == Cfg.OperationResultType.FAIL) {
            activity.toast(status.getMessage());
        }
    }

    /**
     * 获取音频数据
     */
    public void initIntercom(CameraDevice2 bean) {
        // Sets deviceType from the device or child type; many other methods read this field. It
        // then builds the P2P recorder. 8k-voice types use the intercom sample-rate mode; others
        // use the camera's own sampling frequency. The volume callback is wired only to the
        // permission hint.
        deviceType = bean.getDeviceOrChildType();
        if (DeviceType.is8kVoiceDevice(deviceType)) {
            intercom = new AudioRecorder(activity, AudioRecorder.SampleRateMode.Intercom,StreamProtocol.P2P);
        } else {
            intercom = new AudioRecorder(activity, bean.getAudioSamplingFrequencyType(),StreamProtocol.P2P);
        }
        intercom.setVolumeCallback(this::onIntercomPermissionDenied);
    }

    /**
     * Does nothing unless video is playing, and drops taps within 500 ms of the last accepted one.
     * Stopping resets the UI and cancels the talk clock. Starting is refused during a phone call.
     * Otherwise updateIntercomVisible runs while talking is still false, so it loads the still
     * image; startIntercomUi then sets talking and swaps in the animation, and the clock starts.
     */
    public void toggleIntercom() {
        if (!activity.videoPlaying) {
            return;
        }
        // 防止连续点击
        if (System.currentTimeMillis() - lastClickTime < 500) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        if (talking) {
            LogAppUtils.logI("ScrollNavView", "结束对讲");
            updateIntercomVisible(false);
            stopIntercomUi();
            talkTimer.cancel();
        } else {
            if (TelephonyUtils.isCalling(activity)) {
                LogAppUtils.logD(TAG, "it is telephony calling now.");
                ToastUtils.getInstance().showOneToast(R.string.telephony_calling_tips);
                return;
            }
            LogAppUtils.logI("ScrollNavView", "开启对讲");
            updateIntercomVisible(true);
            startIntercomUi();
            talkTimer.start();
            requestPlayCurrentMusic();
        }
    }

    /**
     * Sets bottom-bar checkbox 10008, always hides the music panel, and shows or hides the
     * location panel to match.
     */
    public void setTalkVisible(boolean visible) {
        activity.mSnvBottomBar.setCheckBoxCheck(10008, visible);

        activity.viewUtils.setVisible(R.id.device_opera_music, false);
        activity.viewUtils.setVisible(R.id.device_opera_location, visible);
    }

    /**
     * 云台控制
     */
    public void sendDirectionCommand(int direction, int type) {
        // Drops a call that arrives within 500 ms of the previous one, and refuses when the player
        // is not playing. Direction 0 sends nothing. type 1 is the continuous move sent by the
        // repeater; type 0 is the single step sent on a quick tap.
        if (ClickUtils2.getInstance().isFastClick(500)) {
            return;
        }
        if (activity != null && activity.videoPlayer != null) {
            if (!activity.videoPlayer.getIsPlaying()) {
                ToastUtils.getInstance().showOneToast(activity.getString(R.string.hint_video_no_play_control));
                return;
            }

            if (direction > 0) {
                String param;
                if (activity.camera.isNewPactVersion()) {
                    String[] path = {"set_pdz"};
                    int command_type;
                    if (1 == type) {
                        // Adding 4 turns a direction into its continuous command. A held right (4)
                        // sends set_pdz 8, a tap sends 4, and sendStopCommand sends set_pdz 0.
                        command_type = direction + 4;
                    } else {
                        command_type = direction;
                    }
                    param = CommandBuilder.buildMap(path, command_type);
                } else {
                    param = CommandBuilder.buildPdzStart(direction, type);
                }
                ApiClient.getInstance().sendDeviceCommand(TAG, activity.getDeviceUUID(), param, DeviceInfoPresenter::dispatchVoidResult);
            }
        }
    }

    /**
     * The result of a pan-tilt command passes through notifyResult, but its status is dropped by
     * ignoreTypeResult.
     */
    private static void dispatchVoidResult(NetEntity result) {
        ApiClient.getInstance().notifyResult(result, systemStatus -> ignoreTypeResult(systemStatus));
    }

    /**
     * Reverses startIntercomUi. talking is cleared first, so refreshIntercomIcon loads the still
     * image and hides the icon. The full-screen talk icon is reset, and mute is restored if it had
     * been on. The audio session is closed last.
     */
    public void stopIntercomUi() {
        talking = false;
        activity.videoPlayer.setIsTalking(false);
        activity.videoPlayer.getViewHolder().setVisible(R.id.tv_full_talk_time, false);
        activity.videoPlayer.showCtrl(true);
        if (DeviceType.isHalfChannelDevice(deviceType)){
            ImageView talkingView = (ImageView) activity.videoPlayer.getViewHolder().getView(R.id.talking_view);
            if (talkingView != null) {
                talkingView.setVisibility(View.GONE);
                talkingView.setImageDrawable(null);
            }
            refreshIntercomIcon();//普通布局
        } else {
            activity.videoPlayer.getViewHolder().setImageResource(R.id.iv_full_talk, R.drawable.fs_icon_talk_n);
            refreshIntercomIcon();//普通布局
        }
        if (wasMuted) {
            activity.videoPlayer.setLiveMute(true);
        }
        stopIntercomSession();
    }

    private static void ignoreTypeResult(Cfg.OperationResultType systemStatus) {
    }

    /**
     * CHM-series types show the intercom button and hide the bottom bar. S50/F5 and I10M replace
     * checkbox 10012 with the door-lock message entry. Other types are left unchanged.
     */
    public void updateDoorLockControls(DeviceType deviceType) {
        if (DeviceType.isCHMSeries(deviceType)) {
            updateIntercomVisible(true);
            activity.mSnvBottomBar.setVisibility(View.GONE);
        } else if (DeviceType.isS50OrF5Series(deviceType) || DeviceType.I10M == deviceType) {
            activity.mSnvBottomBar.replaceCheckBox(10012, activity.getString(R.string.setting_door_lock_msg), -1)
                    .refreshScrollNavView();
        }
    }

    /**
     * Handles the same cases as updateDoorLockControls, plus two more. I9MAX and I20M hide the
     * bottom bar and the pan-tilt panel. Every type not matched hides the pan-tilt panel and all
     * bottom-bar checkboxes.
     */
    public void applyDeviceTypeControls(DeviceType deviceType) {
        if (DeviceType.isI9MAX(deviceType) || (DeviceType.I20M == deviceType)) {
            activity.mSnvBottomBar.setVisibility(View.GONE);
            updateCloudControlVisibility(false);
        } else if (DeviceType.isCHMSeries(deviceType)) {
            updateIntercomVisible(true);
            activity.mSnvBottomBar.setVisibility(View.GONE);
        } else if (DeviceType.isS50OrF5Series(deviceType) || DeviceType.I10M == deviceType) {
            activity.mSnvBottomBar.replaceCheckBox(10012, activity.getString(R.string.setting_door_lock_msg), -1)
                    .refreshScrollNavView();
        } else {
            updateCloudControlVisibility(false);
            activity.mSnvBottomBar.setAllCheckBoxVisibility(View.GONE);
        }
    }

    /**
     * Wraps to the last track. With 3 tracks, index 0 becomes -1 and then 2, and requestPlayMusic
     * plays track 2.
     */
    public void playPreviousMusic() {
        if (--musicIndex < 0) {
            musicIndex = musicList.size() - 1;
        }
        requestPlayMusic();
    }

    /**
     * Wraps to the first track. With 3 tracks, index 2 becomes 3, which equals the size, so it
     * resets to 0.
     */
    public void playNextMusic() {
        if (++musicIndex == musicList.size()) {
            musicIndex = 0;
        }
        requestPlayMusic();
    }

    // ==================== Music Handlers ====================

    public void requestPlayMusic() {
        // Returns when the list is empty or the index is past its end, because
        // handleMusicListResult can replace musicList without resetting musicIndex. The new
        // protocol sends voice broadcast 3 with the track URL; the old protocol sends a play
        // command with the URL and the track id.
        if (musicList.size() == 0 || musicList.size() <= musicIndex) {
            return;
        }
        String param = activity.camera.isNewPactVersion() ? CommandBuilder.buildVoiceBroadcast(3,musicList.get(musicIndex).getPlay_url(), 5) : CommandBuilder.buildVoicePlay(musicList.get(musicIndex).getPlay_url(), "5", musicList.get(musicIndex).getId());
        ApiClient.getInstance().sendDeviceCommand(TAG, activity.getDeviceUUID(), param,result -> dispatchMusicPlay(result));
    }

    private void dispatchMusicPlay(NetEntity result) {
        ApiClient.getInstance().notifyResult(result, status -> handleMusicPlayResult(status));
    }

    /**
     * Dismisses the shared dialog either way. On success it marks music as playing, shows the
     * track name and switches the button to the suspend image. On failure it logs the status
     * message and shows it as a toast.
     */
    private void handleMusicPlayResult(Cfg.OperationResultType status) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        DialogHelper.getInstance().dismissDialog();
        if (status == Cfg.OperationResultType.SUCCESS) {
            activity.isPlayMusic = true;
            activity.viewUtils.setText(R.id.tv_music_name, musicList.get(musicIndex).getName());
            activity.viewUtils.setImageResource(R.id.iv_play_music_status, R.drawable.select_cam_music_suspend);
        } else {
            activity.isPlayMusic = false;
            LogAppUtils.info(status.getMessage());
            ToastUtils.getInstance().showOneToast(status.getMessage());
        }
    }

    public void requestPlayCurrentMusic() {
        // This returns when the list is empty or musicIndex has gone past a list that was
        // replaced since.
        if (musicList.isEmpty() || musicList.size() <= musicIndex) {
            return;
        }
        // Sent each time a talk starts. The new protocol sends voice broadcast 0 with the current
        // URL; the old protocol sends voice control "0".
        String param = activity.camera.isNewPactVersion() ? CommandBuilder.buildVoiceBroadcast(0, musicList.get(musicIndex).getPlay_url(), 5) : CommandBuilder.buildVoiceCtrl("0");
        ApiClient.getInstance().sendDeviceCommand(TAG, activity.getDeviceUUID(), param,result -> dispatchMusicResume(result));
    }

    private void dispatchMusicResume(NetEntity result) {
        ApiClient.getInstance().notifyResult(result, status -> handleMusicResumeResult(status));
    }

    /**
     * On success, the play image is restored only when no talk is open. Failures are only logged.
     */
    private void handleMusicResumeResult(Cfg.OperationResultType status) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        DialogHelper.getInstance().dismissDialog();
        if (status == Cfg.OperationResultType.SUCCESS) {
            if (!talking) {
                activity.viewUtils.setImageResource(R.id.iv_play_music_status, R.drawable.select_cam_music_play);
            }
        } else {
            LogAppUtils.info(status.getMessage());
        }
    }

    /**
     * Sets bottom-bar checkbox 10006 and hides the music and status panels. It picks the
     * half-channel or full intercom image; only the full one gets the activity as click listener.
     * Visibility is changed only for types that show the pan-tilt panel. The animated or still
     * image follows talking.
     */
    public void updateIntercomVisible(boolean visible) {
        activity.mSnvBottomBar.setCheckBoxCheck(10006, visible);

        activity.viewUtils.setVisible(R.id.device_opera_music, false);
        activity.viewUtils.setVisible(R.id.ch_status_ctrl_lay, false);
        ImageView intercomImageView = null;
        if (DeviceType.isHalfChannelDevice(activity.camera.getDeviceType())) {
            intercomImageView = (ImageView) activity.viewUtils.getView(R.id.iv_intercom_half);
        } else {
            intercomImageView = (ImageView) activity.viewUtils.getView(R.id.iv_intercom_all);
            intercomImageView.setOnClickListener(activity);
        }
        if (!DeviceType.isNotShowCloudCtrl(activity.camera.getDeviceType())) {
            intercomImageView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (talking) {
            Glide.with(activity).load(R.drawable.intercom_gif).into(intercomImageView);
        } else {
            Glide.with(activity).load(R.drawable.intercom_pic).into(intercomImageView);
        }
    }

    private void showRecordAudioPermissionHint() {
        activity.toast(activity.getString(R.string.hint_record_audio_no_permission));
    }

    /**
     * Called by the recorder's volume callback. The value is ignored, and the toast is posted to
     * the UI thread because it touches views.
     */
    private void onIntercomPermissionDenied(Integer v) {
        activity.runOnUiThread(this::showRecordAudioPermissionHint);
    }


    /**
     * rbHd is the id of the checkbox to update afterwards. The new protocol parses value as an
     * int, so it must be numeric there; the old protocol sends the string as is.
     */
    public void setDeviceStringValue(int rbHd, String cameraUUID, String key, String value) {
        activity.showLoading();
        String param = activity.camera.isNewPactVersion() ? CommandBuilder.buildMap(new String[]{key}, Integer.parseInt(value)) : CommandBuilder.buildSimpleField(key, value);
        ApiClient.getInstance().sendDeviceCommand(TAG, cameraUUID, param,result -> dispatchCheckBoxResult(rbHd, value, result));
    }

    private void dispatchCheckBoxResult(int hd, String value, NetEntity result) {
        ApiClient.getInstance().notifyResult(result, status -> handleCheckBoxResult(hd, value, status));
    }

    private void handleCheckBoxResult(int rbHd, String value, Cfg.OperationResultType status) {
        if (activity.isFinishing()) {
            return;
        }
        activity.hideLoading();
        if (status == Cfg.OperationResultType.SUCCESS) {
            // On success, the checkbox change is posted to the main looper, where it is checked
            // only when value is "1".
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> setCheckBoxValue(rbHd, value));
        } else {
            ToastUtils.getInstance().showOneToast(status.getMessage());
        }
    }

    private void setCheckBoxValue(int rbHd, String value) {
        CheckBox rbVideoplayerHd = (CheckBox) (activity.viewUtils.getView(rbHd));
        rbVideoplayerHd.setChecked("1".equals(value));
    }

    private void dispatchLightSwitchToggle(Boolean isOpen, NetEntity result) {
        ApiClient.getInstance().notifyResult(result, status -> handleLightSwitchToggle(isOpen, status));
    }

    /**
     * On success, checkbox 10014 is set to the value that was requested. FAIL shows a toast; other
     * statuses only hide the loader.
     */
    private void handleLightSwitchToggle(Boolean isOpen, Cfg.OperationResultType status) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.hideLoading();
        if (status == Cfg.OperationResultType.SUCCESS) {
            activity.mSnvBottomBar.setCheckBoxCheck(10014, isOpen);
        } else if (status == Cfg.OperationResultType.FAIL) {
            ToastUtils.getInstance().showOneToast(status.getMessage());
        }
    }

    public void queryLightSwitch(String deviceUUID) {
        // deviceType.isNewProxy() is an instance call, so initIntercom must have set deviceType
        // before this runs. The two branches ask for light_switch as a key list or as a field
        // string.
        String param = deviceType.isNewProxy() ? CommandBuilder.buildSubDeviceKeys("", new String[]{"light_switch"}) : CommandBuilder.buildGetSimpleFields("light_switch");
        ApiClient.getInstance().setDeviceData(TAG, deviceUUID, param, result -> dispatchLightSwitchStatus(result));
    }

    private void dispatchLightSwitchStatus(NetEntity result) {
        ApiClient.getInstance().notifyResult(result, status -> handleLightSwitchStatus(result, status));
    }

    private void handleLightSwitchStatus(NetEntity result, Cfg.OperationResultType status) {
        if (activity.isFinishing()) {
            return;
        }
        if (status == Cfg.OperationResultType.SUCCESS) {
            String lightSwitch = ResultUtils.getStringFromResult(result.getResultMap(), "light_switch");
            activity.mSnvBottomBar.setCheckBoxCheck(10014, "1".equals(lightSwitch));
        }
    }

    // ==================== Device Settings Handlers ====================

    public void setLightSwitch(String deviceUUID, Boolean switchValue, int lightSwitchSwitch) {
        activity.showLoading();
        String key = "light_switch";
        // Always uses the simple-field form, whatever the protocol. The checkbox changes only
        // after the device confirms.
        String param = CommandBuilder.buildSimpleField(key, switchValue ? 1 : 0);
        ApiClient.getInstance().sendDeviceCommand(TAG, deviceUUID, param,result -> dispatchLightSwitchToggle(switchValue, result));
    }

    public void setBenefitVisible(boolean visible) {
        activity.viewUtils.setVisible(R.id.device_benefit, visible);
    }

    public void updateCloudControlVisibility(boolean visible) {
        // Clears every bottom-bar checkbox and shows the pan-tilt panel, or makes it INVISIBLE so
        // its layout space is kept. The music, location and status panels are all hidden.
        activity.mSnvBottomBar.setAllCheckBoxCheck(false);
        activity.viewUtils.getView(R.id.device_cloud_ctrl).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        activity.viewUtils.setVisible(R.id.device_opera_music, false);
        activity.viewUtils.setVisible(R.id.device_opera_location, false);
        activity.viewUtils.setVisible(R.id.ch_status_ctrl_lay, false);
        // Types that do not show pan-tilt keep the panel's steering view hidden and show the
        // intercom button in its place, following visible.
        if (DeviceType.isNotShowCloudCtrl(activity.camera.getDeviceType())) {
            activity.viewUtils.getView(R.id.steering_view).setVisibility(View.INVISIBLE);
            updateIntercomButton(visible);
        }

        // Only a visible panel registers this presenter as the steering view's listener.
        if (visible) {
            ((SteeringView) activity.viewUtils.getView(R.id.steering_view)).setListener(this);
        }
    }

    private void updateIntercomButton(boolean visible) {
        // Half-channel types get the activity's touch listener on their button; other types get a
        // click listener. Visibility follows the argument.
        ImageView intercomImageView = null;
        if (deviceType.isHalfChannelDevice(activity.camera.getDeviceType())) {
            intercomImageView = (ImageView) activity.viewUtils.getView(R.id.iv_intercom_half);
            intercomImageView.setOnTouchListener(activity.speakOnTouchListener);
        } else {
            intercomImageView = (ImageView) activity.viewUtils.getView(R.id.iv_intercom_all);
            intercomImageView.setOnClickListener(activity);
        }

        intercomImageView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showQualityPopup(View anchorView, CustomPopupWindow popup, CameraDevice2 ignored) {
        // Measuring with (0, 0) uses UNSPECIFIED specs, giving the popup's natural size before it
        // is shown. It is placed above the anchor and, in full screen, shifted left by half its
        // width. For example, an anchor at (900, 1000) with a 200×300 popup gives (800, 700). The
        // button for the current code rate is then checked.
        int[] anchorView2Loc = new int[2];
        anchorView.getLocationOnScreen(anchorView2Loc);
        popup.getContentView().measure(0, 0);
        int popupHeight = popup.getContentView().getMeasuredHeight();
        int popupWidth = popup.getContentView().getMeasuredWidth();
        popup.showAtLocation(anchorView, Gravity.NO_GRAVITY, anchorView2Loc[0] - (activity.videoPlayer.isFullScream() ? popupWidth / 2 : 0), anchorView2Loc[1] - popupHeight);
        popup.getViewHolder().setChecked(getCodeRateResId(activity.camera), true);
    }

    public CustomPopupWindow createQualityPopup() {
        // The -2 sizes are ViewGroup.LayoutParams.WRAP_CONTENT. The activity handles clicks on all
        // three buttons. Two-clarity types lose the SHD button and its separator line.
        CustomPopupWindow popup = new CustomPopupWindow(activity, R.layout.layout_video_player_quality, 0, -2, -2);
        popup.getViewHolder().setOnClickListener(R.id.RB_VideoPlayer_SD, activity);
        popup.getViewHolder().setOnClickListener(R.id.RB_VideoPlayer_HD, activity);
        popup.getViewHolder().setOnClickListener(R.id.RB_VideoPlayer_SHD, activity);
        if (DeviceType.isTwoClarityDevice(deviceType)) {
            popup.getViewHolder().setVisible(R.id.RB_VideoPlayer_SHD, false);
            popup.getViewHolder().setVisible(R.id.v_separate_line2, false);
        }
        return popup;
    }

    /**
     * Picks the half-channel or full intercom image by the camera's type. It is shown only while
     * talking, except on types that do not show pan-tilt, where visibility is left alone. It loads
     * the animation or the still image.
     */
    private void refreshIntercomIcon() {
        ImageView intercomImageView = null;
        if (DeviceType.isHalfChannelDevice(activity.camera.getDeviceType())) {
            intercomImageView = (ImageView) activity.viewUtils.getView(R.id.iv_intercom_half);
        } else {
            intercomImageView = (ImageView) activity.viewUtils.getView(R.id.iv_intercom_all);
        }
        if (!DeviceType.isNotShowCloudCtrl(activity.camera.getDeviceType())) {
            intercomImageView.setVisibility(talking ? View.VISIBLE : View.GONE);
        }
        if (talking) {
            Glide.with(activity).load(R.drawable.intercom_gif).into(intercomImageView);
        } else {
            Glide.with(activity).load(R.drawable.intercom_pic).into(intercomImageView);
        }
    }

    /**
     * Sets talking before any icon refresh, so refreshIntercomIcon shows the animation. A
     * half-channel type in full screen shows the talking overlay instead. The order matters: mute
     * is captured and lifted before startIntercom opens the audio.
     */
    public void startIntercomUi() {
        talking = true;
        activity.videoPlayer.setIsTalking(true);
        activity.videoPlayer.getViewHolder().setVisible(R.id.tv_full_talk_time, true);
        if (DeviceType.isHalfChannelDevice(deviceType)){
            if (activity.videoPlayer.isFullScream()){
                ImageView talkingView = (ImageView) activity.videoPlayer.getViewHolder().getView(R.id.talking_view);
                if (talkingView != null) {
                    talkingView.setVisibility(View.VISIBLE);
                    Glide.with(activity).load(R.drawable.talking_2).into(talkingView);
                }
            } else {
                refreshIntercomIcon();//普通布局
            }
        } else {
            activity.videoPlayer.getViewHolder().setImageResource(R.id.iv_full_talk, R.drawable.fs_icon_talk_h);
            refreshIntercomIcon();//普通布局
        }
        //获取之前是否有静音
        wasMuted = activity.getIsMuteStatus();
        if (wasMuted) {//开启对讲前静音，等对讲结束后开启恢复
            activity.videoPlayer.setLiveMute(false);
        }
        startIntercom();
    }

    public void setLoadingCoverVisible(boolean visible) {
        // Returns without changing anything when the activity is null or finishing, or when the
        // player is null.
        if (activity == null || activity.isFinishing() || activity.videoPlayer == null) {
            return;
        }
        activity.videoPlayer.ivLoadingBg.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void loadPendingNotices() {
        // Fetches the music list. handleMusicListResult replaces musicList but keeps musicIndex.
        ApiClient.getInstance().getDeviceMusics(TAG,result -> dispatchMusicList(result));
    }

    public void queryVoiceBroadcast(){
        // Starts the play-state poll. Every answer, success or not, schedules this query again
        // 1000 ms later.
        String param = activity.camera.isNewPactVersion() ? CommandBuilder.buildSubDeviceKeys("", new String[]{"voice_broadcast"}) : CommandBuilder.buildVoiceStatusQuery();
        ApiClient.getInstance().setDeviceData(TAG, activity.getDeviceUUID(), param,result -> dispatchMusicStatus(result));
    }

    private void reloadVoiceBroadcast(){
        queryVoiceBroadcast();
    }

    private void dispatchMusicStatus(NetEntity result) {
        ApiClient.getInstance().notifyResult(result, status -> handleMusicStatus(result, status));
    }

    /**
     * Posts the UI update to the main thread and re-arms the query through the same
     * stopShared-then-post sequence the online polls use. The loop ends only when the activity is
     * null or finishing.
     */
    private void handleMusicStatus(NetEntity result, Cfg.OperationResultType status) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(() -> handleMusicStatusUpdate(status, result));
        SharedWorkerThread.stopShared();
        SharedWorkerThread.postDelayedTask(this::reloadVoiceBroadcast, 1000);
    }

    /**
     * Status "2" marks music as playing. If the music panel is visible, it shows the suspend image
     * and syncs musicIndex and the name from the list entry whose id equals play_id; when several
     * match, the last one wins, and when none match, the reported name stays. "0" marks music as
     * stopped. The chosen id and status always go to musicPre.
     */
    private void handleMusicStatusUpdate(Cfg.OperationResultType status, NetEntity result) {
        if (status == Cfg.OperationResultType.SUCCESS) {
            String playStatus = ResultUtils.getStringFromResult(result.getResultMap(), "status");
            String musicName = ResultUtils.getStringFromResult(result.getResultMap(), "name");
            String playId = ResultUtils.getStringFromResult(result.getResultMap(), "play_id");
            if ("2".equals(playStatus)) {
                activity.isPlayMusic = true;
                if (activity.viewUtils.getView(R.id.device_opera_music).getVisibility() == View.VISIBLE) {
                    activity.viewUtils.setImageResource(R.id.iv_play_music_status, R.drawable.select_cam_music_suspend);
                    if (musicList != null && !musicList.isEmpty()) {
                        for (int i = 0; i < musicList.size(); i++) {
                            MediaItem item = musicList.get(i);
                            if (playId.equals(item.getId())) {
                                musicIndex = i;
                                musicName = item.getName();
                            }
                        }
                        activity.viewUtils.setText(R.id.tv_music_name, musicName);
                    }
                }
            } else if ("0".equals(playStatus)) {
                activity.isPlayMusic = false;
                if (activity.viewUtils.getView(R.id.device_opera_music).getVisibility() == View.VISIBLE) {
                    activity.viewUtils.setImageResource(R.id.iv_play_music_status, R.drawable.select_cam_music_play);
                }
            }
            activity.musicPre.setChooseMusicId(playId, playStatus);
        } else {
            LogAppUtils.info(status.getMessage());
        }
    }

    /**
     * Asks for sleep_switch and video_quality. ME1M02 also asks for camera. Old-protocol devices
     * get the same first two keys as a field string.
     */
    public void queryVideoSettings() {
        String param;
        if (activity.camera.isNewPactVersion()) {
            if (DeviceType.ME1M02 == activity.camera.getDeviceType()) {
                param = CommandBuilder.buildSubDeviceKeys("", new String[]{"sleep_switch", "video_quality", "camera"});
            } else {
                param = CommandBuilder.buildSubDeviceKeys("", new String[]{"sleep_switch", "video_quality"});
            }
        } else {
            param = CommandBuilder.buildGetSimpleFields("sleep_switch,video_quality");
        }
        ApiClient.getInstance().setDeviceData(TAG, activity.camera.getCameraId(), param,result -> dispatchVideoSettings(result));
    }

    private void dispatchVideoSettings(NetEntity result) {
        ApiClient.getInstance().notifyResult(result, status -> handleVideoSettingsResult(result, status));
    }

    /**
     * An empty sleep_switch is treated as the device being offline. Otherwise the value is stored,
     * and the player is marked open only for 1. Quality handling matches
     * handleDeviceSettingsResult, except that SD-and-FHD-only devices show the HD badge for "2".
     * On failure the player shows the retry error.
     */
    private void handleVideoSettingsResult(NetEntity result, Cfg.OperationResultType status) {
        if (activity.isFinishing() || activity.videoPlayer == null) {
            return;
        }
        if (status == Cfg.OperationResultType.SUCCESS) {
            String sleepValue = ResultUtils.getStringFromResult(result.getResultMap(),"sleep_switch");
            if (StringUtils.isEmpty(sleepValue)) {
                activity.showDeviceOffline();
            } else {
                activity.camera.setIsOpen(sleepValue);
                activity.videoPlayer.setIsCameraOpen(1 == Integer.parseInt(sleepValue));
            }
            //设置分辨率
            String quality = ResultUtils.getStringFromResult(result.getResultMap(),"video_quality");
            if (!StringUtils.isEmpty(quality)) {
                int resId;
                LanguageUtil.LANGUAGE_APP languageApp = LanguageUtil.getInstance().getCurrentAppLanguage();
                if ("2".equals(quality)) {
                    activity.camera.setCodeRate("1024");
                    if (DeviceType.isOnlySdAndFhdDevice(deviceType)) {
                        resId = languageApp == LanguageUtil.LANGUAGE_APP.CHINESE ? R.drawable.new_press_clarity_hd_cn : R.drawable.new_press_clarity_hd_en;
                    } else {
                        resId = languageApp != LanguageUtil.LANGUAGE_APP.CHINESE ? R.drawable.new_press_clarity_fhd_en : R.drawable.new_press_clarity_fhd_cn;
                    }
                } else if ("1".equals(quality)) {
                    activity.camera.setCodeRate("640");
                    resId = languageApp != LanguageUtil.LANGUAGE_APP.CHINESE ? R.drawable.new_press_clarity_hd_en : R.drawable.new_press_clarity_hd_cn;
                } else {
                    activity.camera.setCodeRate("320");
                    resId = languageApp != LanguageUtil.LANGUAGE_APP.CHINESE ? R.drawable.new_press_clarity_sd_en : R.drawable.new_press_clarity_sd_cn;
                }
                activity.viewUtils.setImageResource(R.id.VideoPlayer_Clarity, resId);
            }
            // For ME1M02 only, checkbox 10003 is checked when camera is 1.
            if (DeviceType.ME1M02 == activity.camera.getDeviceType()) {
                int value = ResultUtils.getIntFromResult(result.getResultMap(),"camera");
                activity.mSnvBottomBar.setCheckBoxCheck(10003, 1 == value);
            }
        } else {
            activity.videoPlayer.showErrorLayout(activity.getString(R.string.global_load_fail_retry), true);
        }
    }

    public void setLocationControlVisible(boolean visible) {
        // Clears every checkbox, checks only 10021, and shows the status panel instead of the
        // music and location panels.
        activity.mSnvBottomBar.setAllCheckBoxCheck(false);
        activity.mSnvBottomBar.setCheckBoxCheck(10021, visible);

        activity.viewUtils.setVisible(R.id.device_opera_location, false);
        activity.viewUtils.setVisible(R.id.device_opera_music, false);
        activity.viewUtils.setVisible(R.id.ch_status_ctrl_lay, visible);
    }

    public void setMusicControlVisible(boolean visible) {
        // Clears every checkbox, checks only 10007, and shows the music panel with its default
        // images. When musicIndex is outside the current list, it shows the no-music toast instead
        // of a name.
        activity.mSnvBottomBar.setAllCheckBoxCheck(false);
        activity.mSnvBottomBar.setCheckBoxCheck(10007, visible);

        activity.viewUtils.setVisible(R.id.device_opera_location, false);
        activity.viewUtils.setVisible(R.id.device_opera_music, visible);
        activity.viewUtils.setImageResource(R.id.iv_music_list, R.drawable.select_cam_music_list);
        activity.viewUtils.setImageResource(R.id.iv_play_music_last_one, R.drawable.select_cam_music_last);
        activity.viewUtils.setImageResource(R.id.iv_play_music_status, R.drawable.select_cam_music_play);
        activity.viewUtils.setImageResource(R.id.iv_play_music_next_one, R.drawable.select_cam_music_next);
        activity.viewUtils.setTextColor(R.id.tv_music_name, activity.getResources().getColor(R.color.app_main_color));

        if (musicList.size() == 0 || musicList.size() <= musicIndex) {
            activity.toast(activity.getString(R.string.device_no_music));
        } else {
            activity.viewUtils.setText(R.id.tv_music_name, musicList.get(musicIndex).getName());
        }
    }

    public void sendStopCommand() {
        // Ends a pan-tilt move with set_pdz 0 on the new protocol, or buildPdzStop on the old one.
        // The response is ignored.
        String param = activity.camera.isNewPactVersion() ? CommandBuilder.buildMap(new String[]{"set_pdz"}, 0) : CommandBuilder.buildPdzStop();
        ApiClient.getInstance().sendDeviceCommand(TAG, activity.getDeviceUUID(), param, DeviceInfoPresenter::ignoreEntityResult);
    }

    private static void ignoreEntityResult(NetEntity result) {
    }

    private void showShareTalkHint() {
        new IosChoicesDialog(activity, null, activity.getString(R.string.video_hint_share_talk), null, activity.getString(R.string.global_i_see),null,null).show();
    }

    /**
     * Counts up while talking: it ticks every second for talkDurationMs. toggleIntercom starts it
     * and cancels it.
     */
    CountDownTimer talkTimer = new CountDownTimer(talkDurationMs, 1000) {
        private boolean blink;

        @Override
        public void onTick(long millisUntilFinished) {
            // Elapsed time is the total minus the time left. For example, with 86,335,000 ms left,
            // 65,000 ms have passed. The green dot toggles on each tick so it blinks once every
            // two seconds.
            String during = DateUtils.formatDuring(talkDurationMs - millisUntilFinished);
            blink = !blink;
            if (activity.videoPlayer == null) {
                return;
            }
            activity.videoPlayer.getViewHolder().setTextDraw(R.id.tv_full_talk_time
                    , blink ? R.drawable.shape_circle_green : R.drawable.shape_circle_transparent
                    , 0, 0, 0);
            activity.videoPlayer.getViewHolder().setText(R.id.tv_full_talk_time, activity.getString(R.string.call_talking, during));
        }

        @Override
        public void onFinish() {
            // Runs only if the full day passes. It resets the label to 00:00:00 and hides it.
            blink = false;
            if (activity.videoPlayer == null) {
                return;
            }
            activity.videoPlayer.getViewHolder().setText(R.id.tv_full_talk_time, activity.getString(R.string.call_talking, "00:00:00"));
            activity.videoPlayer.getViewHolder().setVisible(R.id.tv_full_talk_time, false);
        }
    };

    private void dispatchMusicList(NetEntity result) {
        ApiClient.getInstance().notifyResult(result, status -> handleMusicListResult(result, status));
    }

    /**
     * Tracks for the music panel, replaced whole by handleMusicListResult. musicIndex is the
     * current track and is changed by the previous/next buttons and by play-state polling.
     */
    private ArrayList<MediaItem> musicList = new ArrayList<>();
    private int musicIndex = 0;


    private void handleMusicListResult(NetEntity result, Cfg.OperationResultType status) {
        // Dismisses the shared dialog either way. On success it replaces the list; on failure it
        // only logs.
        DialogHelper.getInstance().dismissDialog();
        if (status == Cfg.OperationResultType.SUCCESS) {
            musicList = ResultUtils.getListStringBeanFromResult(result.getResultMap(),"data",MediaItem.class);
        } else {
            LogAppUtils.info(status.getMessage());
        }
    }

    @Override
    public void onMessage(String message) {
        // Parses the pushed JSON and routes it by type and device type. DEVICE_REPORT is handled
        // for S50/F5 or lock-status types. SYSTEM_NOTIFY starts the LED online poll for I9MAX and
        // I10M types, and the quiet poll for low-power cameras. Other messages are dropped.
        // Handlers run on the UI thread because they touch views. JSON errors are only printed.
        try {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            HashMap<String, Object> json = JsonUtils.jsonToMap(message);
            String type = ResultUtils.getStringFromResult(json,"type");
            if ("DEVICE_REPORT".equals(type) && (DeviceType.isS50OrF5Series(activity.camera.getDeviceType()) || DeviceType.hasLockStatus(activity.camera.getDeviceType()))) {
                Map<String, Object> data = ResultUtils.getMapFromResult(json,"data");
                // 处理设备上报消息
                activity.runOnUiThread(() -> handleDeviceReport(data));
            } else if ("SYSTEM_NOTIFY".equals(type) && (DeviceType.isI9MAX(activity.camera.getDeviceType()) || DeviceType.isI10MSeries(activity.camera.getDeviceType()))) {//在线状态
                Map<String, Object> data = ResultUtils.getMapFromResult(json,"data");
                activity.runOnUiThread(() -> handleSystemOnlineNotify(data));
            } else if ("SYSTEM_NOTIFY".equals(type) && DeviceType.isLowPowerCameraDevice(activity.camera.getDeviceType())){
                Map<String, Object> data = ResultUtils.getMapFromResult(json,"data");
                activity.runOnUiThread(() -> handleLowPowerOnlineNotify(data));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //低功耗设备上下线
    private void handleLowPowerOnlineNotify(Map<String, Object> data) {
        // Acts only when data has an online_status entry and its status field is "1". It then
        // starts the quiet online poll, which leaves the online icon unchanged.
        if (data.get("online_status") != null) {
            String value = ResultUtils.getStringFromResult(data,"status");
            if (!StringUtils.isEmpty(value) && value.equals("1")) {
                requestOnlineStatusQuiet(activity.camera.getCameraId());
            }
        }
    }

    private void handleSystemOnlineNotify(Map<String, Object> data) {
        // Same check as the low-power handler, but a status of "1" starts the LED-updating online
        // poll.
        if (data.get("online_status") != null) {
            String value = ResultUtils.getStringFromResult(data,"status");
            if (!StringUtils.isEmpty(value) && value.equals("1")) {
                requestOnlineStatus(activity.camera.getCameraId());
            }
        }
    }

    private void handleDeviceReport(Map<String, Object> data) {
        // Each field is applied only when present and non-empty. lock_status sets the lock icon,
        // c_inside_locked_switch sets checkbox 10015, and charge_status, for lock-status types
        // only, sets the charge icon; it must be numeric.
        if (data.get("lock_status") != null) {
            String value = ResultUtils.getStringFromResult(data,"lock_status");
            if (!StringUtils.isEmpty(value)) {
                setLockStatus(value);
            }
        }
        if (data.get("c_inside_locked_switch") != null) {
            String value = ResultUtils.getStringFromResult(data, "c_inside_locked_switch");
            if (!StringUtils.isEmpty(value)) {
                activity.mSnvBottomBar.setCheckBoxCheck(10015, "1".equals(value));
            }
        }
        if (DeviceType.hasLockStatus(activity.camera.getDeviceType())) {
            if (data.get("charge_status") != null) {
                String value = ResultUtils.getStringFromResult(data,"charge_status");
                if (!StringUtils.isEmpty(value)) {
                    setChargeStatus(Integer.parseInt(value));
                }
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch, whether on the four arrow buttons or a view carrying an Integer tag, first
        // shows the player controls.
        activity.videoPlayer.showCtrl(true);
        int id = v.getId();
        //方向：1=上 2=下 3=左 4=右
        int direction = 4;
        if (id == R.id.iv_ctrl_left) {
            direction = 3;
        } else if (id == R.id.iv_ctrl_top) {
            direction = 1;
        } else if (id == R.id.iv_ctrl_right) {
            direction = 4;
        } else if (id == R.id.iv_ctrl_bottom) {
            direction = 2;
        } else {
            // Other views must carry an Integer tag. Tags 0, 1, 2 and 3 map to left, up, right and
            // down; any other tag gives direction 0, for which sendDirectionCommand sends nothing.
            // A null tag would make the cast throw.
            int d = (int) v.getTag();
            if (0 == d) {
                direction = 3;
            } else if (1 == d) {
                direction = 1;
            } else if (2 == d) {
                direction = 4;
            } else if (3 == d) {
                direction = 2;
            } else {
                direction = 0;
            }
        }
        // Only the four arrow buttons get the pressed state on down and up.
        boolean runAnimation = id == R.id.iv_ctrl_left || id == R.id.iv_ctrl_top || id == R.id.iv_ctrl_right || id == R.id.iv_ctrl_bottom;
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (runAnimation) {
                    v.setPressed(true);
                }
                touchDownTime = System.currentTimeMillis();
                LogAppUtils.debug(touchDownTime);
                pendingDirection = new DirectionRepeater(direction);
                handler.postDelayed(pendingDirection, 150);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (runAnimation) {
                    v.setPressed(false);
                }
                LogAppUtils.debug(System.currentTimeMillis() - touchDownTime);
                // A release within 150 ms of the press cancels the pending repeater and sends a
                // single step (type 0), a cancel (the page took the gesture) none; a longer hold
                // already sent the continuous move (type 1) from the repeater, so only a stop is
                // posted 100 ms later.
                if (System.currentTimeMillis() - touchDownTime < 150) {
                    if (pendingDirection != null) {
                        handler.removeCallbacks(pendingDirection);
                    }
                    if (action == MotionEvent.ACTION_UP) {
                        sendDirectionCommand(direction, 0);
                    }
                } else {
                    handler.postDelayed(this::sendStopCommand, 100);
                }
                break;
        }
        // Returns true for every action, so this listener consumes the whole gesture.
        return true;
    }
}
