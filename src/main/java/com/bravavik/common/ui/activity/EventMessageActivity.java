/*
 * Shows a device's alarm messages in one AlarmMsgFragment held by a pager that cannot be swiped,
 * under a nav bar whose back button returns RESULT_OK and whose right text, when present, clears
 * all alarms. The device comes from the "intent_bean" extra. Without it the screen is left unbuilt
 * and navBar stays null, which setTitle tolerates. Clearing calls deleteVideoRecord and, on
 * success, asks the fragment to reload. When the "intent_int" extra is 0, every video of the
 * device is also marked read on open, and the reply is ignored.
 */
package com.bravavik.common.ui.activity;

import android.content.pm.PackageManager;
import android.view.View;

import androidx.annotation.NonNull;

import com.norbenia.projectframe.Cfg;
import com.bravavik.common.R;
import com.bravavik.common.adapter.CommonTabPagerAdapter;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ui.fragment.AlarmMsgFragment;
import com.bravavik.common.ui.fragment.BaseFragment;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.NoScrollViewPager;

import java.util.ArrayList;

public class EventMessageActivity extends BaseActivity {
    private final static String TAG = EventMessageActivity.class.getSimpleName();

    /**
     * Request code checked in onRequestPermissionsResult; a denied result under this code shows
     * the storage permission hint.
     */
    public final int REQUEST_PERMISSION = 1;

    private CommonNavBar navBar;
    private AlarmMsgFragment mAlarmMsgFragment;
    private CameraDevice2 mCamera;

    private NoScrollViewPager mMyViewPager;
    /**
     * Read from the "PAGE_TYPE" extra, default 0. A value of 1 gives the cloud storage title and
     * any other value gives the alarm message title.
     */
    private int pageType ;

    @Override
    protected int setContentById() {
        return R.layout.activity_alert_msg;
    }

    @Override
    protected void initView() {
        mCamera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        pageType = getIntent().getIntExtra("PAGE_TYPE",0);

        if (mCamera == null) {
            return;
        }

        navBar = viewUtils.getView(R.id.CommonNavBar);
        // QT2 devices get a bar with neither right text nor title text. For other devices the
        // right "clear" text appears only on 4G ball devices, so a RIGHT_TEXT click can reach
        // deleteAllAlarm only there.
        if (DeviceType.isQT2(mCamera.getDeviceType())){
            navBar.setWhiteIcon(R.drawable.select_btn_nav_back, 0, "");
        }else {
            navBar.setWhiteIcon(R.drawable.select_btn_nav_back, DeviceType.is4gBallDevice(mCamera.getDeviceType()) ? getString(R.string.global_clear) : "", getString(pageType==1?R.string.global_cloud_storage:R.string.message_alarm));
        }
        navBar.setOnNavBarClick(button -> {
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                setResult(RESULT_OK);
                finish();
            } else if (button == CommonNavBar.NavBarButton.RIGHT_TEXT) {
                deleteAllAlarm();
            }
        });

        // 消息框
        mAlarmMsgFragment = new AlarmMsgFragment();
        fragments.add(mAlarmMsgFragment);

        mMyViewPager = viewUtils.getView(R.id.cotentView);
        mMyViewPager.setScroll(false);
        mMyViewPager.setAdapter(new CommonTabPagerAdapter(getSupportFragmentManager(), fragments));
        mMyViewPager.setCurrentItem(0);

        // The default is 1, so a missing extra skips marking as read; only an explicit 0 calls
        // readVideo.
        if (getIntent().getIntExtra("intent_int", 1) == 0) {
            readVideo(mCamera.getCameraId());
        }
    }

    /**
     * Field initializers run at construction, so this list exists before initView adds to it. It
     * holds the single alarm fragment handed to the pager adapter.
     */
    public ArrayList<BaseFragment> fragments = new ArrayList<>();

    private void deleteAllAlarm(){
        ApiClient.getInstance().deleteVideoRecord(TAG, mCamera.getCameraId(), -1, 0, entity -> ApiClient.getInstance().notifyResult(entity, new ApiClient.OnResultListener() {
            @Override
            public void onResultListener(Cfg.OperationResultType type) {
                toast(type.getMessage());
                // The result message is toasted for every outcome, but only success reloads the
                // fragment's alarm data.
                if (type == Cfg.OperationResultType.SUCCESS) {
                    if (mAlarmMsgFragment != null) {
                        mAlarmMsgFragment.refreshAlarmData();
                    }
                }
            }
        }));
    }

    /**
     * 全部设置成已读
     */
    private void readVideo(String device_id) {
        ApiClient.getInstance().markVideosRead(TAG, device_id, -1, entity -> ApiClient.getInstance().notifyResult(entity, new ApiClient.OnResultListener() {
            @Override
            public void onResultListener(Cfg.OperationResultType type) {
            }
        }));
    }


    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            // An empty result array, as from an interrupted request, does nothing. Otherwise a
            // single denied entry is enough to show the hint.
            if (grantResults.length > 0) {
                boolean permissionAllow = true;
                for (int result : grantResults) {
                    if (result == PackageManager.PERMISSION_DENIED) {
                        permissionAllow = false;
                        break;
                    }
                }
                if (!permissionAllow) {
                    showPermissionRequestDialog(getString(R.string.hint_permission_storage));
                }
            }
        }
    }

    public void setTitle(String title) {
        if (navBar != null) {
            navBar.setTitle(title);
        }
    }
}
