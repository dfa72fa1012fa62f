/*
 * Shows a collection prompt whose title and texts depend on the collection extra: 1 for
 * fingerprint entry, and 2 for door card collection with its own tip and start labels. The nav
 * bar's right save button opens AddNewMemberActivity and ignores rapid repeat taps.
 */
package com.bravavik.common.ui.activity;

import android.view.View;

import com.bravavik.common.R;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.common.widget.CommonNavBar;

/**
 * 信息采集
 */
public class InformationCollectionActivity extends BaseActivity {

    private final String TAG = InformationCollectionActivity.class.getSimpleName();

    private String title = "";

    @Override
    protected int setContentById() {
        return R.layout.activity_information_collection;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Any value other than 1 or 2, including a missing extra read as 0, leaves the title empty
        // and keeps the layout's default texts.
        int collectionType = getIntent().getIntExtra("collection", 0);
        if (collectionType == 1) {
            title = getString(R.string.user_fingerprint_enter);
        } else if (collectionType == 2) {
            title = getString(R.string.user_door_card_collect);
            viewUtils.setText(R.id.tv_tips, getString(R.string.user_door_card_collect_tip));
            viewUtils.setText(R.id.tv_start, getString(R.string.user_start_collecting));
        }

        // Runs after the title is chosen because setWhiteIcon receives title at this point;
        // calling it earlier would show an empty title.
        initCommonNavBar();
    }

    @Override
    public void onClick(View v) {
    }

    private void initCommonNavBar() {
        CommonNavBar mCommonNavBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        mCommonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back, getString(R.string.global_save), title);
        mCommonNavBar.setOnNavBarClick(navBarButton -> {
            if (navBarButton == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            } else if (navBarButton == CommonNavBar.NavBarButton.RIGHT_FIRST) {

                // Quick repeat taps are dropped so that only one AddNewMemberActivity is started.
                if (ClickUtils2.isFastClick()) return;
                viewUtils.intent(this, AddNewMemberActivity.class, false);
            }
        });
    }

}
