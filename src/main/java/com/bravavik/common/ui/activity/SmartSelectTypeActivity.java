/*
 * Lets the user pick how a new mission is triggered: one-click, timed, or device linkage. On start
 * it asks the server for mission devices of module 1. When that list is empty, a grey cover is
 * shown and the device-linkage option is disabled. Every choice clears the conditions and tasks of
 * the shared schedule in TaskJsonHelper. One-click also sets the mission type to 0 and closes the
 * screen. The other two choices open AddTimeActivity or AddConditionActivity with FROM_SELECT_TYPE
 * set to true.
 */
package com.bravavik.common.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ctrl.TaskJsonHelper;
import com.bravavik.common.widget.CommonNavBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 描述：选择条件事件类型页面
 */
public class SmartSelectTypeActivity extends BaseActivity {

    /**
     * This is passed as the request tag to ApiClient.
     */
    private final String TAG = SmartSelectTypeActivity.class.getSimpleName();

    /**
     * 从那个页面启动
     */
    public static final String FROM_SELECT_TYPE = "from_select_type";

    private CommonNavBar navBar;
    private Context context;

    @Override
    protected void initData() {
        //判断是否有绑定设备
            getAvailableDeviceList(1);
    }

    @Override
    protected void initView() {
        context = this;
        navBar = (CommonNavBar) viewUtils.getView(R.id.navBar);
        navBar.setDefaultIcon(R.drawable.select_btn_nav_back, 0, getString(R.string.smart_add_condition));
        navBar.setOnNavBarClick(type -> {
            if (type == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }
        });
        viewUtils.setOnClickListener(R.id.rl_one_click, this);
        viewUtils.setOnClickListener(R.id.rl_timed_execute, this);
        viewUtils.setOnClickListener(R.id.rl_device_link, this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_one_click) {//一键执行
            // Only the one-click path sets missionType here; the timed and linkage paths leave it
            // for the next screen to set.
            TaskJsonHelper.getInstance().getSchedule().missionType = 0;
            TaskJsonHelper.getInstance().getSchedule().parseConditions(new ArrayList<>());
            TaskJsonHelper.getInstance().getSchedule().parseTasks(new ArrayList<>());
            finish();
        } else if (id == R.id.rl_timed_execute) {//定时触发
            // The schedule is cleared before AddTimeActivity opens, and this screen is not
            // finished, so going back returns here.
            TaskJsonHelper.getInstance().getSchedule().parseConditions(new ArrayList<>());
            TaskJsonHelper.getInstance().getSchedule().parseTasks(new ArrayList<>());
            Intent intent = new Intent(this, AddTimeActivity.class);
            // Marks the launch as coming from this screen so the target can tell it apart from
            // other entry points.
            intent.putExtra(FROM_SELECT_TYPE, true);
            startActivity(intent);
        } else if (id == R.id.rl_device_link) {//设备联动
            TaskJsonHelper.getInstance().getSchedule().parseConditions(new ArrayList<>());
            TaskJsonHelper.getInstance().getSchedule().parseTasks(new ArrayList<>());
            Intent intent = new Intent(this, AddConditionActivity.class);
            intent.putExtra(FROM_SELECT_TYPE, true);
            startActivity(intent);
        }
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_smart_select_type;
    }

    /**
     * 查询绑定的设备列表
     */
    public void getAvailableDeviceList(int module) {
        // The loading indicator is hidden in the callback whether the request succeeds or fails.
        showLoading();
        ApiClient.getInstance().getMissionDevices(TAG, module, entity -> ApiClient.getInstance().handleResult(entity, type -> {
            hideLoading();
            if (Cfg.OperationResultType.SUCCESS == type) {
                List<Map<String, Object>> resultList = ResultUtils.getListFromResult(entity.getResultMap(), "data");
                // Both branches set the cover and the enabled state explicitly, so a later call
                // can re-enable the linkage option after a non-empty result.
                if (resultList.size() == 0) {
                    viewUtils.getView(R.id.v_cover).setVisibility(View.VISIBLE);//灰色遮罩
                    viewUtils.setEnabled(R.id.rl_device_link, false);
                } else {
                    viewUtils.getView(R.id.v_cover).setVisibility(View.GONE);
                    viewUtils.setEnabled(R.id.rl_device_link, true);
                }
            } else {
                toast(type.getMessage());
            }
        }));
    }

}
