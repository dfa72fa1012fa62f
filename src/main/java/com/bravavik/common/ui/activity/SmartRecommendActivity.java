/*
 * Builds one of three preset scenes from the "poision" intent extra (0, 1 or 2) and lets the user
 * save it as a mission. initView must run before initData, because initData reads the views and
 * the position that initView sets. initData resets the shared schedule in TaskJsonHelper, fills it
 * with the preset, binds it to two NewMissionAdapter lists (conditions and tasks) and then calls
 * getData. getData fetches server data for that preset, and updateView merges it into the same
 * MissionBean and writes the bean back as the shared schedule. Tapping the add-task view saves
 * that shared schedule through ApiClient.
 */
package com.bravavik.common.ui.activity;

import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.ActivityUtils;
import com.norbenia.projectframe.utils.LanguageUtil;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.NewMissionAdapter;
import com.bravavik.common.bean.MissionBean;
import com.bravavik.common.bean.MissionTask;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ctrl.TaskJsonHelper;
import com.bravavik.common.utils.CycleUtils;
import com.bravavik.common.widget.CommonNavBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmartRecommendActivity extends BaseActivity {
    /**
     * Passed as the request tag on every ApiClient call in this activity.
     */
    private final String TAG = SmartRecommendActivity.class.getSimpleName();
    private ImageView ivIcon;
    private TextView tvTitle;
    private RecyclerView rvConditions;
    private NewMissionAdapter conditionAdapter;
    private RecyclerView rvTasks;
    private NewMissionAdapter taskAdapter;
    private MissionBean missionBean;
    private TextView tvAddTask;
    /**
     * Starts true and becomes false when the server reports "exist" as "0"; nothing shown sets it
     * back to true.
     */
    private boolean canShowAddTask = true;
    /**
     * Chosen preset, read in initView; values other than 0, 1 and 2 leave the reset schedule
     * without a preset icon, title or tasks.
     */
    private int position;


    @Override
    protected void initData() {
        // Seven values, "0" through "6", formatted by CycleUtils into missionCycle for both timed
        // presets (0 and 1).
        List<String> cycleList = new ArrayList<>();
        cycleList.add("0");
        cycleList.add("1");
        cycleList.add("2");
        cycleList.add("3");
        cycleList.add("4");
        cycleList.add("5");
        cycleList.add("6");
        // Resetting first gives the preset a fresh schedule, and the object fetched next is the
        // one updateView stores back and onClick saves.
        TaskJsonHelper.getInstance().resetSchedule();
        missionBean = TaskJsonHelper.getInstance().getSchedule();
        // Preset 0: a timed mission (type 1) firing at 18:30, repeat 1, with one camera command.
        if (position == 0) {
            ivIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.scene_icon_dormancy_56));
            tvTitle.setText(getString(R.string.smart_protect_family_go_home));

            missionBean.missionType = 1;
            missionBean.missionName = getString(R.string.smart_protect_family_go_home);
            missionBean.missionWholeDay = 0;
            missionBean.missionTriggerTime = "18:30";
            missionBean.missionRepeat = 1;
            missionBean.missionCycle = CycleUtils.formatCycle(cycleList);

            // brief and briefEn get the same string, so the command title is identical whichever
            // app language is active.
            SceneItem itemTask = new SceneItem(getString(R.string.global_sleep), getString(R.string.global_sleep), getString(R.string.global_camera));
            List<Map<String, Object>> taskList = new ArrayList<>();
            taskList.add(itemTask.toCommandMap());
            // parseTasks receives a one-element list whose map carries device_name and a nested
            // commands list (see toCommandMap).
            missionBean.parseTasks(taskList);
        } else if (position == 1) {
            // Preset 1 differs from preset 0 only in icon, name, the 9:30 trigger time and the
            // command text.
            ivIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.scene_icon_work_56));
            tvTitle.setText(getString(R.string.smart_protect_family_leave_home));

            missionBean.missionType = 1;
            missionBean.missionName = getString(R.string.smart_protect_family_leave_home);
            missionBean.missionWholeDay = 0;
            missionBean.missionTriggerTime = "9:30";
            missionBean.missionRepeat = 1;
            missionBean.missionCycle = CycleUtils.formatCycle(cycleList);

            SceneItem itemTask = new SceneItem(getString(R.string.global_open2), getString(R.string.global_open2), getString(R.string.global_camera));
            List<Map<String, Object>> taskList = new ArrayList<>();
            taskList.add(itemTask.toCommandMap());
            missionBean.parseTasks(taskList);
        } else if (position == 2) {
            ivIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.scene_icon_fall_56));
            tvTitle.setText(getString(R.string.smart_elder_safe_tip1));

            // Preset 2 is type 2: it has a condition as well as a task, and sets no trigger time,
            // repeat or cycle.
            missionBean.missionType = 2;
            missionBean.missionName = getString(R.string.smart_elder_safe_tip1);

            SceneItem itemCondition = new SceneItem(getString(R.string.radar_log_detect_drop),
                    getString(R.string.radar_log_detect_drop), getString(R.string.smart_elder_safe_tip1_1));
            SceneItem itemTask = new SceneItem(getString(R.string.global_open2), getString(R.string.global_open2), getString(R.string.global_camera));
            List<Map<String, Object>> conList = new ArrayList<>();
            // The condition uses the flat toMap shape, while tasks use the nested toCommandMap
            // shape.
            conList.add(itemCondition.toMap());
            missionBean.parseConditions(conList);
            List<Map<String, Object>> taskList = new ArrayList<>();
            taskList.add(itemTask.toCommandMap());
            missionBean.parseTasks(taskList);
        }

        // Both adapters hold the same missionBean, so later changes to it show in either list
        // after a notify.
        conditionAdapter = new NewMissionAdapter(this, missionBean, NewMissionAdapter.ShowType.CONDITION, false, false, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvConditions.setLayoutManager(layoutManager);
        rvConditions.setAdapter(conditionAdapter);

        taskAdapter = new NewMissionAdapter(this, missionBean, NewMissionAdapter.ShowType.TASK, false, false, null);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        rvTasks.setLayoutManager(layoutManager1);
        rvTasks.setAdapter(taskAdapter);

        // Called last because updateView notifies the adapters created just above.
        getData();
    }

    /**
     * 请求网络
     */
    private void getData() {
        // Position 2 asks for the elderly missions. The others pass the position itself as the home
        // type to getHomeMissions.
        if (this.position == 2) {//防跌倒
            // On success the response's "data" map goes to updateView; on any other result a toast
            // shows the message and the preset stays as built in initData.
            ApiClient.getInstance().getElderlyMissions(TAG, entity -> ApiClient.getInstance().handleResult(entity, type -> {
                hideLoading();
                if (Cfg.OperationResultType.SUCCESS == type) {
                    Map<String, Object> data = (Map<String, Object>) entity.getResultMap().get("data");
                    updateView(data);
                } else {
                    toast(type.getMessage());
                }
            }));
        } else {
            // Position 0 or 1 is sent as the home mission type; the result is handled as in the
            // elderly branch.
            ApiClient.getInstance().getHomeMissions(TAG, this.position, entity -> ApiClient.getInstance().handleResult(entity, type -> {
                hideLoading();
                if (Cfg.OperationResultType.SUCCESS == type) {
                    Map<String, Object> data = (Map<String, Object>) entity.getResultMap().get("data");
                    updateView(data);
                } else {
                    toast(type.getMessage());
                }
            }));
        }
    }


    /**
     * 更新界面
     */
    private void updateView(Map<String, Object> data) {
        // The server icon is stored on the shared bean and so is saved along with it.
        missionBean.missionIcon = ResultUtils.getStringFromResult(data, "icon");
        // Precondition: "conditions" and "directions" must each hold at least one entry, because
        // get(0) is read before any size check.
        if (this.position == 2) {
            List<Map<String, Object>> conditionList = ResultUtils.getListFromResult(data, "conditions");
            // "exist" of "0" hides the add-task view and keeps the preset condition; otherwise the
            // server conditions replace it.
            if (ResultUtils.getStringFromResult(conditionList.get(0), "exist").equals("0")) {
                canShowAddTask = false;
            } else {
                missionBean.parseConditions(conditionList);
                conditionAdapter.setMissionBean(missionBean);
                conditionAdapter.notifyDataSetChanged();
            }

            List<Map<String, Object>> directionList = ResultUtils.getListFromResult(data, "directions");
            if (ResultUtils.getStringFromResult(directionList.get(0), "exist").equals("0")) {
                canShowAddTask = false;
            } else {
                // After parsing the server directions, a TaskCommand is built from the first
                // direction's title, brief, brief_en and command. It is appended to the commands
                // of the first parsed task, so that task ends with whatever parseTasks gave it
                // plus this one.
                missionBean.parseTasks(directionList);
                Map<String, Object> commandMap = new HashMap<>();
                commandMap.put("title", ResultUtils.getStringFromResult(directionList.get(0), "title"));
                commandMap.put("brief", ResultUtils.getStringFromResult(directionList.get(0), "brief"));
                commandMap.put("brief_en", ResultUtils.getStringFromResult(directionList.get(0), "brief_en"));
                commandMap.put("command", ResultUtils.getStringFromResult(directionList.get(0), "command"));
                missionBean.taskList.get(0).commands.add(new MissionTask.TaskCommand(commandMap));
                taskAdapter.setMissionBean(missionBean);
                taskAdapter.notifyDataSetChanged();
            }
        } else {
            List<Map<String, Object>> directionList = ResultUtils.getListFromResult(data, "directions");
            // Unlike position 2, "exist" here is read from the top-level data map, not from the
            // first direction.
            if (ResultUtils.getStringFromResult(data, "exist").equals("0")) {
                canShowAddTask = false;
            } else {
                missionBean.parseTasks(directionList);
                Map<String, Object> commandMap = new HashMap<>();
                commandMap.put("title", ResultUtils.getStringFromResult(directionList.get(0), "title"));
                commandMap.put("brief", ResultUtils.getStringFromResult(directionList.get(0), "brief"));
                commandMap.put("brief_en", ResultUtils.getStringFromResult(directionList.get(0), "brief_en"));
                commandMap.put("command", ResultUtils.getStringFromResult(directionList.get(0), "command"));
                missionBean.taskList.get(0).commands.add(new MissionTask.TaskCommand(commandMap));
                taskAdapter.setMissionBean(missionBean);
                taskAdapter.notifyDataSetChanged();
            }
        }

        // Any branch that saw "exist" "0" hides the add-task view, so it shows only when every
        // checked list existed.
        if (canShowAddTask) {
            tvAddTask.setVisibility(View.VISIBLE);
        } else {
            tvAddTask.setVisibility(View.GONE);
        }

        // Writes the merged bean back, so the save in onClick sends the server-updated schedule.
        TaskJsonHelper.getInstance().setSchedule(missionBean);
    }

    @Override
    protected void initView() {
        // White back icon on a white background; the left button only closes the activity.
        CommonNavBar navBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        navBar.setWhiteIcon(R.drawable.select_btn_nav_back, 0, "");
        navBar.setBG(R.color.color_ffffff);
        navBar.setOnNavBarClick(type -> {
            if (type == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }
        });

        ivIcon = (ImageView) viewUtils.getView(R.id.iv_recommend_icon);
        tvTitle = (TextView) viewUtils.getView(R.id.tv_recommend_title);
        rvConditions = (RecyclerView) viewUtils.getView(R.id.rv_conditions);
        rvTasks = (RecyclerView) viewUtils.getView(R.id.rv_tasks);
        tvAddTask = (TextView) viewUtils.getView(R.id.tv_add_task);
        tvAddTask.setOnClickListener(this);
        // Read here rather than in initData so the value is set before initData picks the preset;
        // a missing extra falls back to preset 0.
        this.position = this.getIntent().getIntExtra("poision", 0);
    }

    @Override
    public void onClick(View v) {
        // Saves whatever schedule TaskJsonHelper holds now. A toast shows the result message
        // either way, and on success ActivityUtils finishes SmartRecommendActivity.
        if (R.id.tv_add_task == v.getId()) {
            showLoading();
            ApiClient.getInstance().saveMission(TAG, TaskJsonHelper.getInstance().getSchedule(), entity -> ApiClient.getInstance().handleResult(entity, type -> {
                hideLoading();
                toast(type.getMessage());
                if (Cfg.OperationResultType.SUCCESS == type) {
                    ActivityUtils.getInstanse().finishActivity(SmartRecommendActivity.class);
                }
            }));
        }
    }

    @Override
    protected void setContentViewBefore() {
        super.setContentViewBefore();
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_smart_recommend;
    }

    /**
     * Holds the text of one preset entry and turns it into the map shapes passed to
     * parseConditions and parseTasks.
     */
    static class SceneItem {
        String brief;
        String briefEn;
        String deviceName;

        public SceneItem(String brief, String briefEn, String deviceName) {
            this.brief = brief;
            this.briefEn = briefEn;
            this.deviceName = deviceName;
        }

        /**
         * Flat condition map; "title" is briefEn when the app language is English, otherwise
         * brief.
         */
        public Map<String, Object> toMap() {
            Map<String, Object> map = new ArrayMap<>();
            map.put("brief", brief);
            map.put("brief_en", briefEn);
            map.put("title", LanguageUtil.getInstance().getCurrentAppLanguage() == LanguageUtil.LANGUAGE_APP.ENGLISH ? briefEn : brief);
            map.put("device_name", deviceName);
            return map;
        }

        /**
         * Device-level map whose "commands" list holds exactly one command map, with its title
         * chosen by app language as in toMap.
         */
        public Map<String, Object> toCommandMap() {
            Map<String, Object> map = new ArrayMap<>();
            map.put("device_name", deviceName);
            List<Map<String, Object>> commands = new ArrayList<>();
            Map<String, Object> commandMap = new ArrayMap<>();
            commandMap.put("brief", brief);
            commandMap.put("brief_en", briefEn);
            commandMap.put("title", LanguageUtil.getInstance().getCurrentAppLanguage() == LanguageUtil.LANGUAGE_APP.ENGLISH ? briefEn : brief);
            commands.add(commandMap);
            map.put("commands", commands);
            return map;
        }
    }

}
