/*
 * Runs a three-page first-launch guide. initData builds one map per page with the keys gif, title
 * and dec, adds one dot per page to the dot row, and gives the maps to the pager adapter. A
 * separate indicator view slides along the dots by changing its left margin as pages scroll. The
 * skip text is swapped for the end text on the last page. Tapping either text stores the NOT_FIRST
 * flag and opens the login screen.
 */
package com.bravavik.common.ui.activity;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bravavik.common.R;
import com.bravavik.common.adapter.WelcomeAdapter;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.utils.PreferenceHelper;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.utils.DensityUtils;
import com.bravavik.common.widget.NoPreloadViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 引导页
 */
public class WelcomeActivity extends BaseActivity implements View.OnClickListener {

    private NoPreloadViewPager mVp_Guide;
    private View mGuideRedPoint;
    private LinearLayout mLlGuidePoints;
    /**
     * Pixel distance between the left edges of the first two dots, measured once after layout; the
     * indicator moves by this much per page.
     */
    private int disPoints;
    private WelcomeAdapter adapter;
    /**
     * Last page reported by onPageSelected; it drives the skip/end visibility.
     */
    private int currentItem;

    /**
     * The loop in initData indexes mTitle and mDec with each index of mPics, so all three arrays
     * must keep the same length.
     */
    private final int[] mPics = new int[]{R.raw.welcome_01, R.raw.welcome_02, R.raw.welcome_03};
    private final int[] mTitle = new int[]{
            R.string.app_welcome_title1, R.string.app_welcome_title2,
            R.string.app_welcome_title3};
    private final int[] mDec = new int[]{R.string.app_welcome_dec1, R.string.app_welcome_dec2,
            R.string.app_welcome_dec3};

    private List<Map<String, Object>> guids;


    private void initEvent() {
        // getLeft is only valid after layout, so the dot spacing is measured in a one-shot global
        // layout listener, and the row needs at least two dots. For example, with 10dp dots at
        // density 2 and the fixed 47px margin, the result is 20 + 47 = 67.
        mGuideRedPoint.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The listener removes itself so the spacing is measured only once.
                mGuideRedPoint.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // 控制小红点的移动距离
                disPoints = mLlGuidePoints.getChildAt(1).getLeft() - mLlGuidePoints.getChildAt(0).getLeft();
            }
        });

        mVp_Guide.setOnPageChangeListener(new NoPreloadViewPager.PageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                currentItem = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // 控制小红点的移动距离
                float leftMargin = disPoints * (position + positionOffset);

                // 获取小红点的布局参数
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mGuideRedPoint
                        .getLayoutParams();
                // With disPoints 67, page 1 and offset 0.5, the margin is 67 × 1.5 = 100.5, which
                // rounds to 101 px.
                params.leftMargin = Math.round(leftMargin);
                // 重新为小红点设置布局参数
                mGuideRedPoint.setLayoutParams(params);
                // These use currentItem rather than the scroll position, so during a swipe they
                // follow the last selected page. With three pages, only index 2 shows the end
                // text.
                viewUtils.setVisible(R.id.tv_skip, currentItem != guids.size() - 1);
                viewUtils.setVisible(R.id.tv_end, currentItem == guids.size() - 1);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initData() {
        // One map and one dot are created per picture, so the dot count always equals the page
        // count.
        guids = new ArrayList<>();
        for (int i = 0; i < mPics.length; i++) {
            Map<String, Object> map = new HashMap<>();
            // 1、添加图片；
            map.put("gif", mPics[i]);
            // 2、添加引导标题；
            map.put("title", mTitle[i]);
            // 3、添加小标题；
            map.put("dec", mDec[i]);
            // 将整个map添加到集合中；
            guids.add(map);

            // 4、根据图片的数量添加小灰点
            View view = new View(getApplicationContext());
            // 背景采用shape；
            view.setBackgroundResource(R.drawable.shape_blue_radius);
            // 为小灰点添加布局参数
            LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(this, 10), DensityUtils.dip2px(this, 10));
            // 控制两个灰色小点之间的距离
            if (i == 0) {
                // 设置第0个灰色小点与左侧的距离为0
                llParams.leftMargin = 0;
            } else {
                // 设置其余灰色小点与前一个点的距离为47
                llParams.leftMargin = 47;
            }
            // 使用设定好的参数为小灰点设置布局参数
            view.setLayoutParams(llParams);
            // 添加到Linerlayout中
            mLlGuidePoints.addView(view);
        }

        adapter = new WelcomeAdapter(this, guids);
        // The adapter receives the same list of maps, so each page reads its gif, title and dec by
        // these keys.
        mVp_Guide.setAdapter(adapter);
    }

    @Override
    protected void initView() {
        mVp_Guide = (NoPreloadViewPager) viewUtils.getView(R.id.vp_guide);
        mGuideRedPoint = viewUtils.getView(R.id.v_guide_redpoint);
        mLlGuidePoints = (LinearLayout) viewUtils.getView(R.id.ll_guide_points);


        // Each time the view is set up, a new random 32-character string is committed under MAC,
        // replacing any earlier value.
        PreferenceHelper.getInstance(BaseContext.instance).putStringCommit("MAC", StringUtils.getRandomString(32));
        // initEvent uses the views bound above, so it has to run after them.
        initEvent();
    }

    @Override
    protected void setContentViewAfter() {
        super.setContentViewAfter();
        changeStatusBarColor(R.color.transparent);
    }

    @Override
    public void onClick(View v) {
        // The skip and end texts act the same way: the NOT_FIRST flag is committed before moving
        // to the login screen.
        if (v.getId() == R.id.tv_skip || v.getId() == R.id.tv_end) {
            PreferenceHelper.getInstance(BaseContext.instance).putBooleanCommit("NOT_FIRST", true);
            viewUtils.intent(this, LoginForeignActivity.class, true);
        }
    }

}
