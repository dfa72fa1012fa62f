/*
 * Lists temporary and cycle lock passwords in two tabs and offers add and delete actions from a
 * popup. The pager cannot be swiped; the radio group and PageChangeListener keep tab and page in
 * step. The admin button opens the popup. Its entries start AddTempPassActivity with ACTION_TYPE 0
 * (temporary) or 2 (cycle), or call deleteLock, and then close the popup. deleteLock asks
 * ApiClient to delete the lock passwords for cameraId and refreshes both fragments when that
 * succeeds. cameraId comes from the "intent_bean" extra in setContentViewAfter and is forwarded to
 * each started activity.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.CommonTabPagerAdapter;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ui.fragment.BaseFragment;
import com.bravavik.common.ui.fragment.CyclePassFragment;
import com.bravavik.common.ui.fragment.TempPassFragment;
import com.bravavik.common.utils.DensityUtils;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.widget.NoScrollViewPager;

import java.util.ArrayList;

@SuppressWarnings("all")
public class TempPasswordActivity extends BaseActivity {
    private static final String TAG = TempPasswordActivity.class.getSimpleName();
    private final int type = 1;
    /**
     * Order sets page indices: 0 is the temporary list and 1 the cycle list, matching
     * currentPager.
     */
    public ArrayList<BaseFragment> fragments = new ArrayList<>();
    private NoScrollViewPager mMyViewPager;//slided view page
    /**
     * 0 or 1; written by the radio listener and pushed to the pager.
     */
    private int currentPager = 0;//current page
    private RadioGroup rb;
    private RadioButton rbLeft;
    private RadioButton rbRight;
    private TempPassFragment mTempPassFragment;
    private CyclePassFragment mCyclePassFragment;
    /**
     * Replaced by a new window each time initPopup runs; onClick dismisses the current one after
     * handling an entry.
     */
    private PopupWindow mPopupWindow;
    private String cameraId;

    private void deleteLock() {
        // The loading dialog is dismissed in the result callback, on success and on failure alike.
        DialogHelper.getInstance().showLoadingDialog(this);
        ApiClient.getInstance().deleteLockPassword(TAG, cameraId, null
                , (NetEntity entity) -> ApiClient.getInstance().notifyResult(entity, result -> {
                    DialogHelper.getInstance().dismissDialog();
                    // On success, both tabs reload so the deleted passwords disappear. Otherwise
                    // the server message is shown as a toast.
                    if (Cfg.OperationResultType.SUCCESS == result) {
                        if(null != mTempPassFragment) {
                            mTempPassFragment.refresh();
                        }
                        if(null != mCyclePassFragment) {
                            mCyclePassFragment.refresh();
                        }
                    } else {
                        ToastUtils.getInstance().showOneToast(result.getMessage());
                    }
                }));
    }

    /**
     * Builds and shows a fresh 160x160 dp popup each time the admin button is tapped.
     */
    private void initPopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.lock_temp_pass_view, null);
        mPopupWindow = new PopupWindow(this);
        mPopupWindow.setContentView(contentView);
        mPopupWindow.setWidth(DensityUtils.dipToPx(this, 160f));
        mPopupWindow.setHeight(DensityUtils.dipToPx(this, 160f));
        // A transparent background together with outside-touchable lets a tap outside the popup
        // dismiss it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);

        contentView.findViewById(R.id.tv_temp_password).setOnClickListener(this);
        contentView.findViewById(R.id.tv_cycle_password).setOnClickListener(this);
        contentView.findViewById(R.id.tv_del_password).setOnClickListener(this);
        // Undoes the 0.5 dimming below whenever the popup closes, whether by a menu entry or an
        // outside tap.
        mPopupWindow.setOnDismissListener(() -> setBackgroundAlpha(1f));

        setBackgroundAlpha(0.5f);
        // Anchored below the nav bar and shifted 10dp left. Gravity.RIGHT aligns it to the
        // anchor's right edge.
        mPopupWindow.showAsDropDown(viewUtils.getView(R.id.NavBar), DensityUtils.dipToPx(this, -10f), 0, Gravity.RIGHT);
    }

    /**
     * Changes the alpha of the whole activity window; 1 is fully opaque.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void initView() {
        mMyViewPager = (NoScrollViewPager) viewUtils.getView(R.id.contentView);
        // Swiping is off, so pages change only through the radio group or setCurrentItem.
        mMyViewPager.setScroll(false);
        rb = (RadioGroup) viewUtils.getView(R.id.fragment_rg);
        rbLeft = (RadioButton) viewUtils.getView(R.id.fragment_rb_left);
        rbRight = (RadioButton) viewUtils.getView(R.id.fragment_rb_right);
        viewUtils.setOnClickListener(R.id.tv_admin, this);
        rbLeft.setChecked(true);
        currentPager = 0;
        // This listener and onPageSelected call each other. The cycle stops because checking an
        // already-checked button, or selecting the current page, raises no new event.
        rb.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.fragment_rb_left) {
                currentPager = 0;
            } else if (checkedId == R.id.fragment_rb_right) {
                currentPager = 1;
            }
            mMyViewPager.setCurrentItem(currentPager);
        });
        mTempPassFragment = new TempPassFragment();
        mCyclePassFragment = new CyclePassFragment();
        fragments.add(mTempPassFragment);
        fragments.add(mCyclePassFragment);
        // Pages come from the fragments list, so the adapter's positions follow the add order
        // above.
        mMyViewPager.setAdapter(new CommonTabPagerAdapter(getSupportFragmentManager(), fragments));
        mMyViewPager.addOnPageChangeListener(new PageChangeListener());
        mMyViewPager.setCurrentItem(currentPager);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_admin) {
            initPopup();
        } else if (v.getId() == R.id.NavBar_LeftFirst) {
            finish();
        } else if (i == R.id.tv_temp_password) {
            Intent intent = new Intent(TempPasswordActivity.this, AddTempPassActivity.class);
            intent.putExtra("intent_bean", cameraId);
            // 0 asks AddTempPassActivity for a temporary password; the cycle entry below sends 2.
            intent.putExtra("ACTION_TYPE", 0);
            startActivity(intent);
            mPopupWindow.dismiss();
        } else if (i == R.id.tv_cycle_password) {
            Intent intent = new Intent(TempPasswordActivity.this, AddTempPassActivity.class);
            intent.putExtra("intent_bean", cameraId);
            intent.putExtra("ACTION_TYPE", 2);
            startActivity(intent);
            mPopupWindow.dismiss();
        } else if (i == R.id.tv_del_password) {
            deleteLock();
            // Dismissed right away; deleteLock reports its outcome later through its own callback.
            mPopupWindow.dismiss();
        }
    }

    @Override
    protected void setContentViewAfter() {
        super.setContentViewAfter();
        // Read before the screen is used, so every action here forwards the same device id.
        cameraId = getIntent().getStringExtra("intent_bean");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setContentById() {
        return R.layout.activity_temp_password;
    }

    /**
     * Syncs the radio buttons with the visible page. It calls onPause and onResume on the two
     * fragments by hand, so only the shown tab acts as resumed.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    rbLeft.setChecked(true);
                    if(null != mCyclePassFragment) {
                        mCyclePassFragment.onPause();
                    }
                    if(null != mTempPassFragment) {
                        mTempPassFragment.onResume();
                    }
                    break;
                case 1:
                    rbRight.setChecked(true);
                    if(null != mTempPassFragment) {
                        mTempPassFragment.onPause();
                    }
                    if(null != mCyclePassFragment) {
                        mCyclePassFragment.onResume();
                    }
                    break;
            }
        }
    }
}
