/*
 * Shows a lock's history on two pages that cannot be swiped, switched by a radio group. For I9MAX
 * and I10M series devices it also keeps the lock awake while the screen is in front.
 * setContentViewAfter reads the device and the starting page before initView builds the pager. A
 * doorbell device or an "MSG" intent string opens the message page, and a doorbell also hides the
 * radio group. The radio listener and the page listener move each other, and the page listener
 * pauses or resumes the message fragment directly; initData stores the snapshot's alarm and expire
 * strings.
 */
package com.bravavik.common.ui.activity;

import android.os.Handler;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.CommonTabPagerAdapter;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ui.fragment.BaseFragment;
import com.bravavik.common.ui.fragment.LockMsgFragment;
import com.bravavik.common.ui.fragment.LockRecordFragment;
import com.bravavik.common.widget.NoScrollViewPager;

import java.util.ArrayList;

public class LockRecordActivity extends BaseActivity {

    private static final String TAG = LockRecordActivity.class.getSimpleName();
    public ArrayList<BaseFragment> fragments = new ArrayList<>();
    /**
     * Both stay null until the snapshot request succeeds.
     */
    public String alarm;
    public String expire;
    private CameraDevice2 mCamera;
    private RadioGroup rb;
    private RadioButton rbLeft;
    private RadioButton rbRight;
    private NoScrollViewPager mMyViewPager;
    private int currentPager = 0;
    /**
     * 1 opens on the records page, 2 on the message page.
     */
    private int type = 1;
    private LockMsgFragment mLockMsgFragment;
    /**
     * Set to null in onDestroy, which makes roundRobin stop rescheduling and onResume skip the
     * loop.
     */
    private Handler handler = new Handler();

    /**
     * Kept in a field so the same instance can be removed from the handler.
     */
    private final Runnable run = () -> {
        roundRobin();
    };

    // Sends a keep-awake command to the lock and repeats it every 5 seconds
    private void roundRobin() {
        wakeUp();
        if (handler != null)
            handler.postDelayed(run, 5000L);
    }

    private void wakeUp() {
        // The lambda passed to handleResult is empty, so the outcome has no effect on the screen.
        ApiClient.getInstance().updateDeviceData(TAG, mCamera.getCameraId(), CommandBuilder.buildKeepWakeup(), entity -> ApiClient.getInstance().handleResult(entity, operationResultType -> {
        }));
    }

    /**
     * The spinner shown here is hidden in the callback for any result; a failure toasts and leaves
     * both fields as they were.
     */
    public void getDeviceService(CameraDevice2 camera) {
        showLoading();
        ApiClient.getInstance().getDeviceSnapshot(TAG, camera.getCameraId(), libEntity ->
                ApiClient.getInstance().handleResult(libEntity, type -> {
                    hideLoading();
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        alarm = ResultUtils.getStringFromResult(libEntity.getResultMap(), "alarm");
                        expire = ResultUtils.getStringFromResult(libEntity.getResultMap(), "alarm_expire");
                    } else {
                        toast(type.getMessage());
                    }
                }));
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_lock_record;
    }

    @Override
    protected void initData() {
        getDeviceService(mCamera);
    }


    @Override
    protected void initView() {
        if (DeviceType.isDoorbell(mCamera.getDeviceType())) {
            viewUtils.setVisible(R.id.fragment_rg, false);
            viewUtils.setText(R.id.NavBar_Title, getString(R.string.lock_doorbell_record));
            viewUtils.setVisible(R.id.NavBar_Title, true);
            // Doorbells start on the message page whatever the intent asked for.
            type = 2;
        }
        mMyViewPager = viewUtils.getView(R.id.contentView);
        mMyViewPager.setScroll(false);
        rb = viewUtils.getView(R.id.fragment_rg);
        rbLeft = viewUtils.getView(R.id.fragment_rb_left);
        rbRight = viewUtils.getView(R.id.fragment_rb_right);
        // Example: type 2 checks the right button and sets page 1.
        if (type == 1) {
            rbLeft.setChecked(true);
            currentPager = 0;
        } else {
            rbRight.setChecked(true);
            currentPager = 1;
        }
        rb.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.fragment_rb_left) {
                currentPager = 0;
            } else if (checkedId == R.id.fragment_rb_right) {
                currentPager = 1;
            }
            // The radio choice drives the pager.
            mMyViewPager.setCurrentItem(currentPager);
        });

        mLockMsgFragment = new LockMsgFragment();
        // Page 0 (left) holds the open records, page 1 (right) the messages.
        fragments.add(new LockRecordFragment());
        fragments.add(mLockMsgFragment);
        // The list order fixes the page numbers that the radio ids and onPageSelected rely on.
        mMyViewPager.setAdapter(new CommonTabPagerAdapter(getSupportFragmentManager(), fragments));
        mMyViewPager.addOnPageChangeListener(new PageChangeListener());
        mMyViewPager.setCurrentItem(currentPager);
    }

    @Override
    public void onBackPressed() {
        // The back key and the nav back icon both report OK to the caller.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        final int viewId = v.getId();
        if (viewId == R.id.NavBar_LeftFirst) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(run);
            // Clears every pending message and callback on this handler, not only the wake loop.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null) {
            // Stops the keep-awake loop while the screen is not in front.
            handler.removeCallbacks(run);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts the loop after 1 second, and onPause removes it, so only one loop
        // runs at a time.
        if (DeviceType.isI9MAX(mCamera.getDeviceType()) || DeviceType.isI10MSeries(mCamera.getDeviceType())) {
            if (handler != null) {
                handler.postDelayed(run, 1000);
            }
        }
    }

    @Override
    protected void setContentViewAfter() {
        super.setContentViewAfter();
        mCamera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        // An "MSG" string opens the screen on the message page.
        if ("MSG".equals(getIntent().getStringExtra("intent_string"))) type = 2;
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int position) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the radio buttons in step with the page. Page 0 calls the message fragment's
            // onPause by hand and page 1 calls its onResume.
            switch (position) {
                case 0:
                    rbLeft.setChecked(true);
                    if (mLockMsgFragment != null) {
                        mLockMsgFragment.onPause();
                    }
                    break;
                case 1:
                    rbRight.setChecked(true);
                    if (mLockMsgFragment != null) {
                        mLockMsgFragment.onResume();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
