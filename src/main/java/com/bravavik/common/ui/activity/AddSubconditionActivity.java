/*
 * Lets the user pick one trigger condition for a device and stores it in the shared schedule held
 * by TaskJsonHelper. The device info map from the intent supplies device_id and device_type, which
 * form the request for the condition list from conditionListUrl with paging off. The adapter
 * callback records the chosen entry and enables the Next button. onClick appends the condition, or
 * replaces the one at mission_position, and then opens NewEditMissionActivity.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.view.View;

import request.ListRequestParam;

import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.AddSubConditionAdapter;
import com.bravavik.common.bean.MissionCondition;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ctrl.TaskJsonHelper;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EmptyLayout;
import com.bravavik.common.widget.universallist.view.UniversalRecycleView;

import java.util.Map;

public class AddSubconditionActivity extends BaseActivity {

    private static final String TAG = AddSubconditionActivity.class.getSimpleName();
    private Map<String, Object> conditionDeviceInfo;
    private UniversalRecycleView subcondition_list;
    private String device_id;
    private String device_type;
    private Map<String,Object> mMainMap;
    private int missionPosition;
    private boolean fromSelectType;
    @Override
    protected void setContentViewBefore() {
        super.setContentViewBefore();
        // device_id and device_type read here are the parameters of the list request built in
        // initAdapter.
        conditionDeviceInfo = (Map<String, Object>) getIntent().getSerializableExtra("CONDITION_DEVICE_INFO");
        device_id = ResultUtils.getStringFromResult(conditionDeviceInfo,"device_id");
        device_type = ResultUtils.getStringFromResult(conditionDeviceInfo,"device_type");
    }

    @Override
    protected void initView() {
        initCommonNavBar();
        subcondition_list = (UniversalRecycleView) viewUtils.getView(R.id.subcondition_list);
        viewUtils.setOnClickListener(R.id.tv_next_step,this);
        refreshBtnState(false);
    }

    @Override
    protected void initData() {
        // -1 means a new condition is added rather than an existing one replaced.
        missionPosition = getIntent().getIntExtra("mission_position",-1);
        // When true, the schedule's missionType is set to 2 on Next before the condition is
        // stored.
        fromSelectType = getIntent().getBooleanExtra("from_select_type",false);
        initAdapter();
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_add_subcondition;
    }

    private void initAdapter() {
        // The loading dialog opened here is dismissed by the result listener set below once the
        // list request returns.
        DialogHelper.getInstance().showLoadingDialog(this);
        ListRequestParam param = new ListRequestParam();
        param.setEmptyType(EmptyLayout.EmptyType.NO_LIST_DATA);
        param.setUrl(ApiClient.getInstance().getUrl(ApiClient.getInstance().conditionListUrl));
        param.setParams(ApiClient.getInstance().buildDeviceTypeParams(device_id,device_type));
        param.setDataKey("data");
        param.setTag(TAG);
        AddSubConditionAdapter adapter = new AddSubConditionAdapter(this, conditionDeviceInfo);
        adapter.setOnSubConditionCallBack(new AddSubConditionAdapter.SubConditionCallBack() {
            @Override
            public void onConditionSelected(Map<String, Object> map) {
                // Only the most recent selection is kept. The adapter is refreshed so it can
                // redraw which row is selected.
                mMainMap = map;
                refreshBtnState(true);
                adapter.notifyDataSetChanged();
            }
        });

        param.setTag(TAG);
        param.setPageEnabled(false);
        param.setOnResultListener((entity) -> DialogHelper.getInstance().dismissDialog());
        subcondition_list.loadData(param, adapter);
    }

    private void initCommonNavBar() {
        CommonNavBar navBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, "", getString(R.string.smart_add_sub_condition));
        navBar.setOnNavBarClick((type)->{
            if (type == CommonNavBar.NavBarButton.LEFT_FIRST){
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_next_step) {
            // Nothing has been selected yet; the button is also disabled in that state.
            if (mMainMap == null){
                return;
            }
            if (fromSelectType) {
                TaskJsonHelper.getInstance().getSchedule().missionType = 2;
            }
            // A position of -1, or one at or beyond the list size, appends. For example, with two
            // conditions, position 2 appends and position 1 replaces the second one.
            if (missionPosition == -1 || TaskJsonHelper.getInstance().getSchedule().conditionList.size() <= missionPosition){
                TaskJsonHelper.getInstance().getSchedule().conditionList.add(new MissionCondition(mMainMap));
            }else {
                TaskJsonHelper.getInstance().getSchedule().conditionList.set(missionPosition, new MissionCondition(mMainMap));
            }
            // This activity is not finished, so it remains on the back stack beneath the mission
            // editor.
            startActivity(new Intent(this, NewEditMissionActivity.class));
        }
    }

    /**
     * Next starts disabled in initView and is enabled only by the first selection. The enabled and
     * disabled states differ in background and text colour.
     */
    private void refreshBtnState(boolean enable) {
        if (enable) {
            viewUtils.setEnabled(R.id.tv_next_step, true);
            viewUtils.setBackgroundRes(R.id.tv_next_step, R.drawable.shape_bg_white);
            viewUtils.setTextColor(R.id.tv_next_step, getColor(R.color.app_main_color));
        } else {
            viewUtils.setEnabled(R.id.tv_next_step, false);
            viewUtils.setBackgroundRes(R.id.tv_next_step, R.drawable.shape_bg_white_disable);
            viewUtils.setTextColor(R.id.tv_next_step, getColor(R.color.color_5bc6f0));
        }
    }
}
