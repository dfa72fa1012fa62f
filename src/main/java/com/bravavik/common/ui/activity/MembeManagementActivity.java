/*
 * Family member list screen: initView sets up the nav bar, the list view and a
 * MemberManagementAdapter that reports item taps back to this activity. The nav bar's right button
 * opens AddNewMemberActivity, with rapid repeat taps dropped; initData, onClick and the item click
 * handlers do nothing.
 */
package com.bravavik.common.ui.activity;

import android.view.View;

import com.bravavik.common.R;
import com.bravavik.common.adapter.MemberManagementAdapter;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.universallist.view.UniversalRecycleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.callbacks.OnItemClickListener;

/**
 * 家庭成员列表页面
 */

public class MembeManagementActivity extends BaseActivity implements OnItemClickListener {

    private final String TAG = MembeManagementActivity.class.getSimpleName();
    private UniversalRecycleView recycleview;
    private MemberManagementAdapter adapter;
    private final ArrayList<Map<String,Object>> list = new ArrayList<>();
    private final Map<String,Object> map = new HashMap<>();

    @Override
    protected int setContentById() {
        return R.layout.activity_membe_management;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initCommonNavBar();
        recycleview = viewUtils.getView(R.id.recycle_list);
        // The adapter reports taps through the OnItemClickListener this activity implements, which
        // lands in onItemClick and onItemLongClick below.
        adapter = new MemberManagementAdapter(this);
        adapter.setOnItemClick(this);
    }


    private void initCommonNavBar() {
        final CommonNavBar commonNavBar = viewUtils.getView(R.id.CommonNavBar);
        // Unlike the power mode screen, this nav bar also gets a right-hand button drawable, which
        // opens the add-member screen.
        commonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back, R.drawable.home_title_right_btn, getString(R.string.family_member_manage));
        commonNavBar.setOnNavBarClick(buttonType -> {
            if (buttonType == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }else if (buttonType == CommonNavBar.NavBarButton.RIGHT_FIRST){
                // ClickUtils2.isFastClick drops a tap that follows the previous one too closely,
                // so repeated taps do not open the add-member screen more than once.
                if (ClickUtils2.isFastClick())return;
                //跳转添加家庭新成员
                viewUtils.intent(MembeManagementActivity.this, AddNewMemberActivity.class,false);
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onItemClick(View itemView, int pos) {

    }

    @Override
    public void onItemLongClick(View v, int pos) {

    }
}
