/*
 * Shows the result screen after a smart gateway binding. A click on the success button asks
 * ActivityUtils to finish every other activity except HomeActivity and then closes this screen,
 * and the navigation bar's first left button does the same. Any other click routed here only
 * closes this screen.
 */
package com.bravavik.common.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.norbenia.projectframe.utils.ActivityUtils;
import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;

public class BindSamrtGatewayResultActivity extends BaseActivity {
    private final String TAG = BindSamrtGatewayResultActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_samrt_gateway_result);
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_bind_samrt_gateway_result;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initCommonNavBar();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.gateway_bind_suss) {
            ActivityUtils.getInstanse().finishAllOtherActivity(HomeActivity.class);
        }
        // Runs for every click routed here, so clicks other than the success button just close
        // this screen.
        finish();
    }

    private void initCommonNavBar() {
        CommonNavBar navBar = viewUtils.getView(R.id.CommonNavBar);
        navBar.setWhiteIcon(0, 0, getString(R.string.connect_bind_gateway));
        // Only the first left button is handled; other nav bar buttons do nothing.
        navBar.setOnNavBarClick((CommonNavBar.NavBarButton type) -> {
            if (type == CommonNavBar.NavBarButton.LEFT_FIRST) {
                ActivityUtils.getInstanse().finishAllOtherActivity(HomeActivity.class);
                finish();
            }
        });
    }
}
