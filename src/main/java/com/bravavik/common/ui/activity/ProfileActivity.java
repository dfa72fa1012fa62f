/*
 * Hosts a photos page and a videos page in a pager that cannot be swiped, switched by a two-button
 * radio group, with one delete button that toggles multi-select on the page in view. currentPager
 * (0 for photos, 1 for videos) follows the radio group and picks which fragment gets the mode.
 * openedDeleteFunction records whether the mode is on, and its value is what each fragment
 * receives. Changing pages first ends multi-select on both fragments, then checks the matching
 * radio button and calls pause and resume on the fragments by hand.
 */
package com.bravavik.common.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bravavik.common.R;
import com.bravavik.common.adapter.CommonTabPagerAdapter;
import com.bravavik.common.ui.fragment.BaseFragment;
import com.bravavik.common.ui.fragment.PhotosFragment;
import com.bravavik.common.ui.fragment.VideosFragment;
import com.bravavik.common.widget.NoScrollViewPager;

import java.util.ArrayList;

public class ProfileActivity extends BaseActivity {

    /**
     * The order photos then videos makes the pager positions match currentPager and the left and
     * right radio buttons.
     */
    public ArrayList<BaseFragment> fragments = new ArrayList<>();
    // RadioGroup切换
    private NoScrollViewPager mMyViewPager;
    private TextView tvDelete;
    private RadioButton rbLeft;
    private RadioButton rbRight;
    private PhotosFragment mPhotosFragment;
    private VideosFragment mVideosFragment;
    private int currentPager = 0;
    private boolean openedDeleteFunction = false;   //记录是否多选模式，默认是正常模式

    /**
     * 关闭删除功能
     */
    public void closeAllDeleteFunction() {
        // Both fragments are reset whatever page is shown, and the button label goes back to
        // delete; the method is public, so code outside this class can also end the mode.
        openedDeleteFunction = false;
        tvDelete.setText(getString(R.string.global_delete));
        if (mPhotosFragment != null) {
            mPhotosFragment.setMultiSelMode(openedDeleteFunction);
        }
        if (mVideosFragment != null) {
            mVideosFragment.setMultiSelMode(openedDeleteFunction);
        }
    }

    /**
     * 单独关闭
     */
    private void closeSingleDeleteFunction() {
        // This method and openSingleDeleteFunction pass the current flag value, so the caller must
        // set openedDeleteFunction before calling them, as onClick does.
        if (currentPager == 0) {
            if (mPhotosFragment != null) {
                mPhotosFragment.setMultiSelMode(openedDeleteFunction);
            }
        } else if (currentPager == 1) {
            if (mVideosFragment != null) {
                mVideosFragment.setMultiSelMode(openedDeleteFunction);
            }
        }
    }

    /**
     * 单独打开
     */
    private void openSingleDeleteFunction() {
        if (currentPager == 0) {
            if (mPhotosFragment != null) {
                mPhotosFragment.setMultiSelMode(openedDeleteFunction);
            }
        } else if (currentPager == 1) {
            if (mVideosFragment != null) {
                mVideosFragment.setMultiSelMode(openedDeleteFunction);
            }
        }
    }

    @Override
    protected void initData() {
        // tvDelete is assigned in initView, so this relies on initView having run first.
        tvDelete.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        tvDelete = viewUtils.getView(R.id.tv_delete);
        mMyViewPager = viewUtils.getView(R.id.cotentView);
        // With swiping turned off, the page changes only through setCurrentItem, which is driven
        // by the radio group.
        mMyViewPager.setScroll(false);  //设置不能滑动
        RadioGroup rg = viewUtils.getView(R.id.fragment_rg);
        rbLeft = viewUtils.getView(R.id.fragment_rb_left);
        rbRight = viewUtils.getView(R.id.fragment_rb_right);

        rbLeft.setChecked(true);
        currentPager = 0;
        // onPageSelected checks the matching button again; checking a button that is already
        // checked raises no new change event, so this does not loop.
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.fragment_rb_left) {
                currentPager = 0;
            } else if (checkedId == R.id.fragment_rb_right) {
                currentPager = 1;
            }
            mMyViewPager.setCurrentItem(currentPager);
        });

        mPhotosFragment = new PhotosFragment();
        mVideosFragment = new VideosFragment();
        fragments.add(mPhotosFragment);
        fragments.add(mVideosFragment);
        CommonTabPagerAdapter mPagerAdapter = new CommonTabPagerAdapter(getSupportFragmentManager(), fragments);
        mMyViewPager.setAdapter(mPagerAdapter);
        mMyViewPager.addOnPageChangeListener(new PageChangeListener());
        mMyViewPager.setCurrentItem(currentPager);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.NavBar_LeftFirst) {
            finish();
        } else if (id == R.id.tv_delete) {
            // The flag flips before the fragment is told, and the label shows cancel while
            // multi-select is on; only the page in view is affected.
            if (openedDeleteFunction) {
                tvDelete.setText(getString(R.string.global_delete));
                openedDeleteFunction = false;
                closeSingleDeleteFunction();
            } else {
                tvDelete.setText(getString(R.string.global_cancel));
                openedDeleteFunction = true;
                openSingleDeleteFunction();
            }
        }
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_profile;
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // Leaving a page while multi-select is on ends the mode on both pages and resets the
            // label before the switch.
            if (openedDeleteFunction) {
                closeAllDeleteFunction();
            }
            switch (position) {
                case 0:
                    rbLeft.setChecked(true);
                    if (mVideosFragment != null) {
                        // Only positions 0 and 1 are handled; the page being left gets onPause and
                        // the page being shown gets onResume, so each fragment can tell whether it
                        // is visible.
                        mVideosFragment.onPause();
                    }
                    if (mPhotosFragment != null) {
                        mPhotosFragment.onResume();
                    }
                    break;
                case 1:
                    rbRight.setChecked(true);
                    if (mPhotosFragment != null) {
                        mPhotosFragment.onPause();
                    }
                    if (mVideosFragment != null) {
                        mVideosFragment.onResume();
                    }
                    break;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
