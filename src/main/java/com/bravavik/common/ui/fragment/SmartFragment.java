/*
 * Hosts two child scene pages in a view pager driven by two tab labels: MyFragment at index 0 and
 * RecommendFragment at index 1. A label click restyles both labels and moves the pager to that
 * label's index. On each page change, the listener calls onPause on the page being left and
 * onResume on the page being shown. The navigation bar's right button resets the schedule state
 * held by TaskJsonHelper and then opens the mission editor.
 */
package com.bravavik.common.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bravavik.common.R;
import com.bravavik.common.adapter.CommonTabPagerAdapter;
import com.bravavik.common.ctrl.TaskJsonHelper;
import com.bravavik.common.ui.activity.NewEditMissionActivity;
import com.bravavik.common.ui.activity.SmartActivity;
import com.bravavik.common.widget.NoScrollViewPager;

import java.util.ArrayList;

public class SmartFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = SmartActivity.class.getSimpleName();
    private NoScrollViewPager mMyViewPager; // 在父控件里使用自定义VoewPager
    /**
     * initView fixes the order: index 0 is the "my" page and index 1 the recommended page. The
     * cases in onPageSelected and the indexes set in onClick both depend on this order.
     */
    private final ArrayList<BaseFragment> fragments = new ArrayList<>();
    /**
     * Index of the page shown, either 0 or 1.
     */
    private int currentPager = 0;
    private TextView tvSceneMy,tvSceneRec;
    private RecommendFragment recommendfragment;
    private MyFragment myfragment;

    @Override
    protected void initView() {
        mMyViewPager = (NoScrollViewPager) viewUtils.getView(R.id.content_view);
        // Scrolling is turned off on the pager, so the tab labels' clicks, which call
        // setCurrentItem, are how the page changes here.
        mMyViewPager.setScroll(false);
        tvSceneMy = (TextView) viewUtils.getView(R.id.tv_scene_my);
        tvSceneRec = (TextView) viewUtils.getView(R.id.tv_scene_recommend);
        tvSceneMy.setOnClickListener(this);
        tvSceneRec.setOnClickListener(this);
        currentPager = 0;
        recommendfragment = new RecommendFragment();

        myfragment = new MyFragment();

        //绑定数据
        fragments.add(myfragment);
        fragments.add(recommendfragment);
        // The child fragment manager makes the two pages belong to this fragment rather than to
        // the host activity.
        mMyViewPager.setAdapter(new CommonTabPagerAdapter(getChildFragmentManager(), fragments));
        mMyViewPager.addOnPageChangeListener(new PageChangeListener());
        // Opens on the "my" page; the label sizes and colours change only when onClick runs.
        mMyViewPager.setCurrentItem(currentPager);
        viewUtils.setOnClickListener(R.id.NavBar_RightFirst,this);
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // Only indexes 0 and 1 are handled, and any other index does nothing. Selecting 0
            // pauses the recommended page and resumes "my"; selecting 1 does the reverse. The null
            // checks cover a page change before initView has created the pages.
            switch (i) {
                case 0:
                    if (recommendfragment!=null) {
                        recommendfragment.onPause();
                    }
                    if (myfragment!=null) {
                        myfragment.onResume();
                    }
                    break;
                case 1:
                    if (myfragment!=null) {
                        myfragment.onPause();
                    }
                    if (recommendfragment!=null) {
                        recommendfragment.onResume();
                    }
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        int id = view.getId();
        if (id == R.id.NavBar_RightFirst) {
            // resetSchedule is called before the mission editor opens, so it starts from the state it
            // leaves.
            TaskJsonHelper.getInstance().resetSchedule();
            intent = new Intent(getActivity(), NewEditMissionActivity.class);
            startActivity(intent);
        } else if (id == R.id.tv_scene_my) {
            // The selected label gets size 24 and color_333333, the other gets 18 and
            // color_999999; the recommend branch mirrors this.
            tvSceneMy.setTextSize(24);
            tvSceneMy.setTextColor(getContext().getColor(R.color.color_333333));
            tvSceneRec.setTextSize(18);
            tvSceneRec.setTextColor(getContext().getColor(R.color.color_999999));
            currentPager = 0;
            mMyViewPager.setCurrentItem(currentPager);
        } else if (id == R.id.tv_scene_recommend) {
            tvSceneMy.setTextSize(18);
            tvSceneMy.setTextColor(getContext().getColor(R.color.color_999999));
            tvSceneRec.setTextSize(24);
            tvSceneRec.setTextColor(getContext().getColor(R.color.color_333333));
            currentPager = 1;
            mMyViewPager.setCurrentItem(currentPager);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutById() {
        return R.layout.fragment_smart;
    }
}
