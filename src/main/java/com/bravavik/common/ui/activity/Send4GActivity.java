/*
 * Shows a screen whose close button, system back key and complete button all call
 * returnHomeActivity; nothing is loaded.
 */
package com.bravavik.common.ui.activity;

import android.view.View;

import com.norbenia.projectframe.utils.ActivityUtils;
import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;

public class Send4GActivity extends BaseActivity {
    /**
     * Hands HomeActivity.class to finishAllOtherActivity rather than finishing only this page.
     */
    private void returnHomeActivity() {
        ActivityUtils.getInstanse().finishAllOtherActivity(HomeActivity.class);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        CommonNavBar commonNavBar = (CommonNavBar) this.viewUtils.getView(R.id.CommonNavBar);
        commonNavBar.setWhiteIcon(R.drawable.common_btn_close, 0, "");
        commonNavBar.setBG(R.color.color_ffffff);
        commonNavBar.setOnNavBarClick(this::onNavBarClick);
        this.viewUtils.setOnClickListener(R.id.tv_send_4g_complete, this);
    }

    private void onNavBarClick(CommonNavBar.NavBarButton navBarButton) {
        if (navBarButton == CommonNavBar.NavBarButton.LEFT_FIRST) {
            returnHomeActivity();
        }
    }

    /**
     * Overridden so that system back behaves like the close button.
     */
    @Override
    public void onBackPressed() {
        returnHomeActivity();
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view are ignored.
        if (view.getId() != R.id.tv_send_4g_complete) {
            return;
        }
        returnHomeActivity();
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_4g_send;
    }
}
