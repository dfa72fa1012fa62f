/*
 * Shows a screen with a nav bar (back icon, save label and title) and a member list view with a
 * device adapter. Only the back button has an effect: it closes the screen. The click, data and
 * selection callbacks do nothing.
 */
package com.bravavik.common.ui.activity;

import android.view.View;

import com.bravavik.common.R;
import com.bravavik.common.adapter.DeviceAdapter;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.universallist.view.UniversalRecycleView;

import java.util.ArrayList;

public class SelectMembersActivity extends BaseActivity implements DeviceAdapter.OnSelectedIdChangeListener {

    private UniversalRecycleView recycleview;
    private DeviceAdapter adapter;

    @Override
    protected int setContentById() {
        return R.layout.activity_select_members;
    }

    @Override
    protected void initView() {
        initCommonnavbar();
        recycleview = (UniversalRecycleView) viewUtils.getView(R.id.menber_list);
        // The adapter gets this screen as its selection listener but is not attached to the list
        // view here, and setSelectedId ignores the ids it receives.
        adapter = new DeviceAdapter(this);
    }


    private void initCommonnavbar() {
        CommonNavBar commonNavBar = (CommonNavBar) viewUtils.getView(R.id.navBar);
        commonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back, getString(R.string.global_save), getString(R.string.global_plan));
        commonNavBar.setOnNavBarClick(button -> {
            if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }
        });
    }


    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void setSelectedId(ArrayList arrayList) {

    }

}
