/*
 * Hosts the main screen: three fragments (home, messages, mine) in a ViewPager2 that only the
 * bottom navigation view can switch, and it chains the startup prompts. Each onStart checks
 * notification permission, and the permission dialog, once handled or dismissed, leads to the
 * update check. When the update checker reports no forced update, the activity waits, initialises
 * the uploader, routes one cached push message, and may offer a recharge prompt for a shared
 * device. Serial numbers from the notify service go to the home fragment, and an intent extra can
 * open the second tab on resume.
 */
package com.bravavik.common.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.ActivityUtils;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.FragmentsPagerAdapter;
import com.bravavik.common.alipush.AliPushCache;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.bean.FourGCamera;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ctrl.CosUploader;
import com.bravavik.common.ctrl.PushMessageHelper;
import com.bravavik.common.dialog.IosChoicesDialog;
import com.bravavik.common.service.NotifyService;
import com.bravavik.common.ui.fragment.HomeFragment;
import com.bravavik.common.ui.fragment.MineFragment;
import com.bravavik.common.ui.fragment.MsgFragment;
import com.bravavik.common.utils.UpdateChecker;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.utils.H5Navigator;
import com.bravavik.common.widget.BottomNavView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Registered as a notify-service listener in initData and removed in onDestroy, so onMessage is
 * only called between those two points.
 */
public class HomeActivity extends BaseActivity implements BottomNavView.OnTabCheckedListener,
        NotifyService.MessageListener {
    private static final String TAG = HomeActivity.class.getSimpleName();

    private ViewPager2 viewPager;
    public BottomNavView mBottomNavView;
    /**
     * Index into the fragment list built by initViewPager (0 home, 1 messages, 2 mine), updated
     * whenever a bottom tab is checked.
     */
    private int currSelectedPage = 0;

    /**
     * Assigned in initData and dereferenced by appUpdateLoad, so initData must have run before the
     * first permission check calls it.
     */
    private UpdateChecker appUpgradeUtil;
    /**
     * One-shot gate for the recharge prompt: cleared just before the shared-homes request is sent,
     * and set again when the app goes to the background unless isCloseTip is true.
     */
    private boolean needRechargeTip = true;
    /**
     * Set from the recharge dialog's close callback; once true it blocks both re-arming and
     * showing the recharge prompt.
     */
    private boolean isCloseTip = false;

    /**
     * Shared by both permission-dialog builders; it is created only once, so whichever method
     * builds it first decides what its buttons do on every later show.
     */
    private IosChoicesDialog notifyDialog;

    /**
     * Starts the update check; the UpdateListener in initData turns its outcome into the
     * forced-update flag, an app exit, or the push and recharge steps.
     */
    private void appUpdateLoad() {
        appUpgradeUtil.checkForUpdate();
    }

    /**
     * With notifications enabled the update check runs at once; otherwise it runs only after the
     * user answers or dismisses the permission dialog.
     */
    private void checkNotificationPermission() {
        boolean isEnabled = NotificationManagerCompat.from(BaseContext.instance).areNotificationsEnabled();
        if (isEnabled) {
            appUpdateLoad();
            return;
        }
        // Built lazily and reused, so repeated onStart calls show the same dialog rather than
        // stacking new ones.
        if (notifyDialog == null) {
            notifyDialog = new IosChoicesDialog(this, null, getString(R.string.hint_not_open_notify), getString(R.string.global_cancel), null, getString(R.string.global_go_set),
                    new IosChoicesDialog.OnChoiceClickListener() {
                        @Override
                        public void onChoiceClick(IosChoicesDialog.ChoiceButton btn) {
                            // The right button opens this app's system details page; the left
                            // button continues to the update check.
                            if (btn == IosChoicesDialog.ChoiceButton.RIGHT) {
                                //跳转到应用详情界面:
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", BaseContext.instance.getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            } else if (btn == IosChoicesDialog.ChoiceButton.LEFT) {
                                appUpdateLoad();
                            }
                        }
                    });
        }
        // The dismiss listener is set again on every call, so any dismissal, including the one in
        // onStop, also continues to the update check.
        notifyDialog.setOnDismissListener(dialog -> {
            appUpdateLoad();
        });
        notifyDialog.show();
    }

    /**
     * Takes at most one message from the push cache per call and acts on its "type" string;
     * unknown types are consumed and ignored.
     */
    private void dealAliMsgNotification() {
        //如果是推送进入app，更新提醒优先级高，直接返回；
        if (!AliPushCache.getInstance().hasPending()) return;
        // While a forced update is flagged the message stays cached; onNoUpdate clears the flag
        // before scheduling this method, so the message is handled on that path.
        if (BaseContext.instance.isUpdate()) return;
        // Polling removes the message from the cache, so a message that reaches this point is
        // handled only once.
        Map aliData = AliPushCache.getInstance().pollMessage();
        if (aliData == null) return;
        LogAppUtils.logD(TAG, "dealAliMsgNotification isAliMsgStandby(): true, aliData: " + aliData);
        String msgType = ResultUtils.getStringFromResult(aliData, "type");
        Intent intent = new Intent();
        // Types 3 and 9 report a share result; type 10 passes this test but has no action.
        if ("3".equals(msgType) || "9".equals(msgType) || "10".equals(msgType)) {
            if ("3".equals(msgType) || "9".equals(msgType)) {
                String msg = ResultUtils.getStringFromResult(aliData, "msg");
                // A missing share_id is reported as "xxx" rather than null.
                String shareId = ResultUtils.getStringFromResult(aliData, "share_id", "xxx");
                BaseContext.instance.onShareResult(msgType, shareId, msg);
            }
        } else if ("4".equals(msgType)) {
            // Type 4 opens device details only for camera, doorbell and the listed series types;
            // any other device type is dropped.
            DeviceType deviceType = DeviceType.getDeviceType(ResultUtils.getStringFromResult(aliData, "device_type"));
            if (DeviceType.isCameraDevice(deviceType) || DeviceType.isI10MSeries(deviceType)
                    || DeviceType.isDoorbell(deviceType) || DeviceType.isI9MAX(deviceType)) {
                // Position 0 is the HomeFragment added first in initViewPager; without an adapter
                // the message is dropped.
                if (viewPager == null || viewPager.getAdapter() == null) return;
                HomeFragment homeFragment = (HomeFragment)
                        ((FragmentsPagerAdapter) viewPager.getAdapter()).getFragment(0);
                if (homeFragment != null) {
                    homeFragment.setNotifyDevice(ResultUtils.getStringFromResult(aliData, "device_id"));
                }
                CameraDevice2 cameraDevice = new CameraDevice2();
                cameraDevice.setCameraName(ResultUtils.getStringFromResult(aliData, "device_name"));
                cameraDevice.setCameraId(ResultUtils.getStringFromResult(aliData, "device_id"));
                cameraDevice.setTypeId(ResultUtils.getStringFromResult(aliData, "device_type"));
                cameraDevice.setShare(aliData.get("is_share"));
                // Devices whose push has no pact_version are treated as version 3.
                cameraDevice.setPactVersion(ResultUtils.getIntFromResult(aliData, "pact_version", 3));
                // The device opened from a push is given permission "1" regardless of the push
                // content.
                cameraDevice.setPermission("1");
                intent.setClass(this, DeviceInfoActivity.class);
                intent.putExtra("intent_bean", cameraDevice);
                // NEW_TASK with CLEAR_TOP brings an existing instance of the target to the top
                // instead of stacking a second one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        } else if ("5".equals(msgType)) {
            // Types 5 and 6 are handled identically: both open the doorbell call screen with the
            // device fields and the event id as key.
            String deviceType = ResultUtils.getStringFromResult(aliData, "device_type");
            String deviceId = ResultUtils.getStringFromResult(aliData, "device_id");
            String deviceName = ResultUtils.getStringFromResult(aliData, "device_name");
            String keyId = ResultUtils.getStringFromResult(aliData, "event_id");
            PushMessageHelper.getInstance().launchCallScreen(this, "DOORBELL", deviceId, deviceName, deviceType, keyId);
        } else if ("6".equals(msgType)) {
            String deviceType = ResultUtils.getStringFromResult(aliData, "device_type");
            String deviceId = ResultUtils.getStringFromResult(aliData, "device_id");
            String deviceName = ResultUtils.getStringFromResult(aliData, "device_name");
            String keyId = ResultUtils.getStringFromResult(aliData, "event_id");
            PushMessageHelper.getInstance().launchCallScreen(this, "DOORBELL", deviceId, deviceName, deviceType, keyId);
        } else if ("8".equals(msgType)) {
            // Type 8 opens the pushed "url" in the in-app browser, using the same flags as the
            // device page.
            intent.setClass(this, BrowserActivity.class);
            intent.putExtra("intent_string", ResultUtils.getStringFromResult(aliData, "url"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_home;
    }

    @Override
    protected void setContentViewAfter() {
        super.setContentViewAfter();

        BaseContext.instance.bindNotifyService();
        BaseContext.instance.resumePush();
    }

    @Override
    protected void initData() {
        BaseContext.instance.fetchAccessList();
        BaseContext.instance.addNotifyListener(this);
        // A forced update sets the global update flag, which makes dealAliMsgNotification leave
        // its message cached; cancelling exits the whole app; no update clears the flag and then
        // starts the push and recharge steps.
        appUpgradeUtil = new UpdateChecker(TAG, this, new UpdateChecker.UpdateListener() {
            @Override
            public void onUpdateAvailable() {
                LogAppUtils.logD("AppForce", "需要强制更新.");
                BaseContext.instance.setUpdate(true);
            }

            @Override
            public void onCancel() {
                ActivityUtils.getInstanse().AppExit();
            }

            @Override
            public void onNoUpdate() {
                LogAppUtils.logD("AppForce", "没有强制更新.");
                BaseContext.instance.setUpdate(false);
                notifyDispose();
                rechargeTipLoad();
            }

            @Override
            public void cancelDownload() {

            }
        });

    }

    @Override
    protected void initView() {
        viewPager = (ViewPager2) viewUtils.getView(R.id.container);
        mBottomNavView = (BottomNavView) viewUtils.getView(R.id.bottom_nav_view);
        // The dot is hidden and the listener attached before the initial tab is checked; the pager
        // is filled last.
        setBottomDotVisible(false);
        mBottomNavView.setOnCheckedChangeListener(this);
        mBottomNavView.setItemTabCheck(currSelectedPage);
        initViewPager();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCheckedChanged(int id) {
        currSelectedPage = id;
        viewPager.setCurrentItem(id, false);
    }

    /**
     * The fragment order is fixed: other methods fetch position 0 as HomeFragment and position 1
     * as the intent target.
     */
    private void initViewPager() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new HomeFragment());
        fragmentList.add(new MsgFragment());
        fragmentList.add(new MineFragment());

        FragmentsPagerAdapter fragmentPagerAdapter = new FragmentsPagerAdapter(this, fragmentList);
        viewPager.setAdapter(fragmentPagerAdapter);
        // Swiping is disabled so only the bottom bar changes pages, and the offscreen limit equal
        // to the list size (3) keeps every page created once visited.
        viewPager.setUserInputEnabled(false);
        viewPager.setOffscreenPageLimit(fragmentList.size());
    }

    /**
     * The 500 ms delay gives the screen time to settle after the update check before the uploader
     * is initialised and the cached push is handled.
     */
    private void notifyDispose() {
        new Handler().postDelayed(() -> {
            LogAppUtils.logD(TAG, "qcloud ctrl init from notify");
            CosUploader.getInstance().init(this);
            dealAliMsgNotification();
        }, 500);
    }

    public void setBottomDotVisible(boolean visible) {
        mBottomNavView.setVisDot(visible);
    }

    @Override
    public void onDateReceiver(NetEntity entity) {
        super.onDateReceiver(entity);

        if ("NetWorkStateSucc".equals(entity.getTaskId())) {
            if (!CosUploader.getInstance().isReady()) {
                CosUploader.getInstance().init(this);
            }
        } else if ("APP_IS_BACKGROUND".equals(entity.getTaskId())) {
            LogAppUtils.logD(TAG, "qcloud ctrl not init");
            if (!isCloseTip) {
                needRechargeTip = true;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseContext.instance.removeNotifyListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back press is consumed: when isFastClick(1500) returns false a hint is shown, and
        // when it returns true all activities are finished.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (!ClickUtils2.getInstance().isFastClick(1500)) {
                toast(getString(R.string.app_exit_tip));
            } else {
                ActivityUtils.getInstanse().finishAllActivity();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onMessage(String sn) {
        // Empty serial numbers and calls arriving before the pager adapter exists are dropped.
        if (TextUtils.isEmpty(sn)) return;
        if (viewPager == null || viewPager.getAdapter() == null) return;
        HomeFragment homeFragment = (HomeFragment)
                ((FragmentsPagerAdapter) viewPager.getAdapter()).getFragment(0);
        if (homeFragment != null) {
            homeFragment.onMessage(sn);
        }
    }


    /**
     * Requires four things: the prompt not closed by the user, the gate armed, the bottom bar
     * reporting its first check, and this activity in front. The gate is cleared before the
     * request, so later calls do nothing until it is re-armed.
     */
    private void rechargeTipLoad() {
        if (!isCloseTip && needRechargeTip && mBottomNavView.isFirstCheck()) {
            if (ActivityUtils.getInstanse().currentActivity() instanceof HomeActivity) {
                needRechargeTip = false;
                ApiClient.getInstance().getShareHomes(TAG, netEntity ->
                        ApiClient.getInstance().handleResult(netEntity, operationResult -> {
                            if (operationResult == Cfg.OperationResultType.SUCCESS) {
                                Map map = ResultUtils.getMapFromResult(netEntity.getResultMap(), "data");
                                // A response without "list" shows nothing; an empty list shows
                                // nothing either.
                                if (map.get("list") != null) {
                                    List<FourGCamera> cameraList = ResultUtils.getListBeanFromResult(map, "list", FourGCamera.class);
                                    if (cameraList.size() > 0) {
                                        // One device is picked at random, for example with three
                                        // devices nextInt(3) yields index 0, 1 or 2.
                                        showRechargeDialog(cameraList.get(ThreadLocalRandom.current().nextInt(cameraList.size())));
                                    }
                                }
                            } else {
                                // Any non-success result is shown to the user as a toast with its
                                // message.
                                toast(operationResult.getMessage());
                            }
                        })
                );
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Running on every start means the permission and update chain repeats each time the
        // screen returns to the foreground.
        checkNotificationPermission();
        if (BaseContext.instance.isLoginIdle()) {
            // When login is idle, the token check runs 2000 ms after start.
            new Handler().postDelayed(() -> BaseContext.instance.checkLoginToken(),
                    2000);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismissing here also fires the dismiss listener, which starts the update check.
        if (notifyDialog != null) {
            notifyDialog.dismiss();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, but toMallFragment acts only while the intent extra is
        // non-empty.
        toMallFragment();
    }

    private void showGoSetNotificationDialog() {
        if (notifyDialog == null) {
            // Uses the same shared dialog field as checkNotificationPermission; here the right
            // button targets the notification settings page.
            notifyDialog = new IosChoicesDialog(this, null, getString(R.string.hint_not_open_notify), getString(R.string.global_cancel), null, getString(R.string.global_go_set),
                    btn -> {
                        if (btn == IosChoicesDialog.ChoiceButton.RIGHT) {
                            try {
                                Intent intent = new Intent();
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                // The package is passed under both the older "app_package" and
                                // "app_uid" keys and the android.provider key, so differing
                                // settings screens can identify the app.
                                intent.putExtra("app_package", BaseContext.instance.getPackageName());
                                intent.putExtra("android.provider.extra.APP_PACKAGE", BaseContext.instance.getPackageName());
                                intent.putExtra("app_uid", BaseContext.instance.getApplicationInfo().uid);
                                startActivity(intent);
                            } catch (Throwable tr) {
                                //防止以上方式无法跳转通知设置, 使用 应用详情跳转
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", BaseContext.instance.getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        } else if (btn == IosChoicesDialog.ChoiceButton.LEFT) {
                            appUpdateLoad();
                        }
                    });
        }
        notifyDialog.setOnDismissListener(dialog -> {
            appUpdateLoad();
        });
        notifyDialog.show();
    }

    private void showRechargeDialog(FourGCamera camera) {
        // The custom button opens the service QR page; the other button opens the device's
        // recharge page through H5Navigator with an ICCID check.
        DialogHelper.getInstance().showRechargeDialog(HomeActivity.this,
                camera.getDeviceName(), camera.getCameraId(),
                new DialogHelper.CustomDialogListener() {
                    @Override
                    public void onCustomDialogClick(DialogHelper.DialogButton button) {
                        switch (button) {
                            case CUSTOM:
                                Intent intent = new Intent(HomeActivity.this, ServiceQrCodeActivity.class);
                                startActivity(intent);
                                break;
                            case OTHER:
                                H5Navigator h5 = new H5Navigator();
                                h5.openWithIccidCheck(TAG, HomeActivity.this, camera.rechargeCamera2Camera());
                                break;
                        }
                    }
                },
                (button, closeNoTip) -> isCloseTip = closeNoTip);
    }

    /**
     * 前往商城界面
     */
    private void toMallFragment() {
        // Does nothing when the "intent_start_mall" extra is null or empty.
        String intent_start_mall = getIntent().getStringExtra("intent_start_mall");
        if (intent_start_mall == null || intent_start_mall.isEmpty()) {
            return;
        }
        // Blanking the extra consumes it, so later resumes of the same intent do not switch tabs
        // again.
        getIntent().putExtra("intent_start_mall", "");
        Bundle bundle = new Bundle();
        // "intent_string" is forwarded in the arguments only when non-empty; otherwise the
        // fragment gets an empty bundle.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("intent_string")))
            bundle.putString("intent_string", getIntent().getStringExtra("intent_string"));
        // Position 1 (MsgFragment in initViewPager) receives the arguments, then both the pager
        // and the bottom bar are moved to it so they stay in step.
        if (viewPager.getAdapter() != null) {
            ((FragmentsPagerAdapter) viewPager.getAdapter()).getFragment(1).setArguments(bundle);
            viewPager.setCurrentItem(1, false);
            mBottomNavView.setItemTabCheck(1);
        }
    }
}
