/*
 * Opens SmartRecommendActivity from one of three image buttons, passing an int under the "poision"
 * extra key. iv_drop passes 2, iv_back passes 0 and iv_leave passes 1. initData has no work to do;
 * all behaviour is in the click handler.
 */
package com.bravavik.common.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.bravavik.common.R;
import com.bravavik.common.ui.activity.SmartRecommendActivity;

/**
 * 智能中心
 */
public class RecommendFragment extends BaseFragment implements View.OnClickListener {

    @Override
    protected int setLayoutById() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        /*下方*/
        viewUtils.setOnClickListener(R.id.iv_drop, this);
        /*后方*/
        viewUtils.setOnClickListener(R.id.iv_back, this);
        /*离家*/
        viewUtils.setOnClickListener(R.id.iv_leave, this);


    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_drop/*下方*/) {
            Intent intent = new Intent(getActivity(), SmartRecommendActivity.class);
            // The key is spelled "poision", and the receiving activity must read that same key.
            intent.putExtra("poision", 2);
            startActivity(intent);

        } else if (id == R.id.iv_back/*后方*/) {
            Intent intent = new Intent(getActivity(), SmartRecommendActivity.class);
            intent.putExtra("poision", 0);
            startActivity(intent);

        } else if (id == R.id.iv_leave/*离家*/) {
            Intent intent = new Intent(getActivity(), SmartRecommendActivity.class);
            intent.putExtra("poision", 1);
            startActivity(intent);

        }
    }
}
