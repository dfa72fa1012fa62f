/*
 * Lets the user pick a lock password's allowed use count from four rows and returns it to the
 * caller. volume holds the choice: 1 to 3, or 4 for the unlimited row. onClick moves the check
 * mark and updates volume, and onBackPressed returns it in the SUM result extra.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.view.View;

import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.widget.CommonNavBar;

/**
 * 锁许可次数
 *
 */
public class ValidSumActivity extends com.bravavik.common.ui.activity.BaseActivity {
    private CameraDevice2 camera;
    /**
     * Defaults to 4, so the unlimited row starts checked and 4 is returned if the user leaves
     * without tapping.
     */
    private int volume = 4;
    private CommonNavBar navBar;

    @Override
    protected int setContentById() {
        return R.layout.activity_valid_sum;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        navBar = viewUtils.getView(R.id.navBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, 0, getString(R.string.lock_pwd_valid_sum));
        // The nav-bar back goes through onBackPressed, so both ways out return SUM.
        navBar.setOnNavBarClick(navBarButton -> {
            if (navBarButton == CommonNavBar.NavBarButton.LEFT_FIRST) {
                onBackPressed();
            }
        });
        viewUtils.setOnClickListener(R.id.tv_one, this);
        viewUtils.setOnClickListener(R.id.tv_two, this);
        viewUtils.setOnClickListener(R.id.tv_three, this);
        viewUtils.setOnClickListener(R.id.tv_unlimited, this);
        // volume is changed only in onClick, so on first display only the last branch matches and
        // the unlimited row is marked.
        if (1 == volume) {
            viewUtils.setTextDraw(R.id.tv_one, 0, 0, R.drawable.equipment_icon_select, 0);
        } else if (2 == volume) {
            viewUtils.setTextDraw(R.id.tv_two, 0, 0, R.drawable.equipment_icon_select, 0);
        } else if (3 == volume) {
            viewUtils.setTextDraw(R.id.tv_three, 0, 0, R.drawable.equipment_icon_select, 0);
        } else if (4 == volume) {
            viewUtils.setTextDraw(R.id.tv_unlimited, 0, 0, R.drawable.equipment_icon_select, 0);
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before the default back handling closes the page; for example, after
        // tapping tv_two the caller receives SUM 2.
        Intent intent = new Intent();
        intent.putExtra("SUM", volume);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // All four marks are cleared first, so exactly one row is checked after a tap on any of
        // the four rows.
        viewUtils.setTextDraw(R.id.tv_one, 0, 0, 0, 0);
        viewUtils.setTextDraw(R.id.tv_two, 0, 0, 0, 0);
        viewUtils.setTextDraw(R.id.tv_three, 0, 0, 0, 0);
        viewUtils.setTextDraw(R.id.tv_unlimited, 0, 0, 0, 0);
        if (id == R.id.tv_one) {
            volume = 1;
            viewUtils.setTextDraw(R.id.tv_one, 0, 0, R.drawable.equipment_icon_select, 0);
        } else if (id == R.id.tv_two) {
            volume = 2;
            viewUtils.setTextDraw(R.id.tv_two, 0, 0, R.drawable.equipment_icon_select, 0);
        } else if (id == R.id.tv_three) {
            volume = 3;
            viewUtils.setTextDraw(R.id.tv_three, 0, 0, R.drawable.equipment_icon_select, 0);
        } else if (id == R.id.tv_unlimited) {
            volume = 4;
            viewUtils.setTextDraw(R.id.tv_unlimited, 0, 0, R.drawable.equipment_icon_select, 0);
        }
    }
}
