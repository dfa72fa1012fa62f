/*
 * Builds or edits a smart mission made of trigger conditions and an ordered list of device tasks,
 * kept in the TaskJsonHelper singleton's schedule. getIntentData seeds that schedule from the
 * launching intent. Child screens started from here either edit the schedule directly or hand
 * values back through onActivityResult, and onStart redraws the screen from the schedule every
 * time it becomes visible. Two NewMissionAdapter instances render conditions and tasks. Their
 * click, drag and swipe callbacks lead to the delete, delay and reorder handlers, which change the
 * schedule and then refresh both lists. save checks the name, the trigger and the tasks, sends the
 * schedule through ApiClient and closes the screen on success.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.DateUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.StringMatchUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.NewMissionAdapter;
import com.bravavik.common.bean.MissionBean;
import com.bravavik.common.bean.MissionCondition;
import com.bravavik.common.bean.MissionTask;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ctrl.TaskJsonHelper;
import com.bravavik.common.dialog.IosFunctionBottomDialog;
import com.bravavik.common.dialog.TimePickerManager;
import com.bravavik.common.utils.CycleUtils;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.utils.ImageLoader;
import com.bravavik.common.widget.ClearAbleEditText;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.NewMissionDragCallBack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 编辑场景/任务
 *
 */
public class NewEditMissionActivity extends BaseActivity implements NewMissionDragCallBack.DragListener {
    /**
     * Passed as the request tag to both ApiClient calls made here.
     */
    private final String TAG = NewEditMissionActivity.class.getSimpleName();
    /**
     * Request codes for startActivityForResult; onActivityResult branches on these values.
     */
    public static final int MISSION_ADD_TIME = 2001;
    public static final int MISSION_ADD_LINK_TIME = 2002;
    public static final int MISSION_SELECT_SCENE = 2003;
    /**
     * Extra key that carries the clicked row index to the sub-condition and sub-task screens.
     */
    public static final String MISSION_POSITION = "mission_position";
    /**
     * Result extra keys read when the icon screen returns with MISSION_SELECT_SCENE.
     */
    public static final String MISSION_NAME = "mission_name";
    public static final String MISSION_ICON = "mission_icon";
    /**
     * Initial name, taken from the mission_name extra or, when a DATA map is present, from the
     * mission built from that map.
     */
    private String missionName = "";
    private ImageView ivMissionLogo;
    private ClearAbleEditText etMissionName;
    private FrameLayout flNoCondition, flNoTask;
    private TextView tvMeetCondition;
    private ImageView ivAddCondition, ivAddTask;
    private RecyclerView rvConditions, rvTasks;

    private NewMissionAdapter conditionAdapter, taskAdapter;
    private NewMissionDragCallBack conditionCallBack, taskCallBack;

    private int clickTaskPosition; // 点击任务列表item的位置
    private int delayTaskPosition; // 延时对话框对应的任务位置

    private NewEditMissionActivity activity;
    /**
     * When either flag is set, the back button asks before leaving. The name flag follows the text
     * field and the content flag is raised by onStop.
     */
    private boolean missionNameChanged = false;
    private boolean missionContentChanged = false;
    private String nameBefore = "", nameAfter = "";
    private TimePickerManager delayDialog;
    private IosFunctionBottomDialog meetConditionDialog;
    /**
     * Working reference to the singleton's schedule. Most methods re-read it from TaskJsonHelper
     * before use, because setSchedule in getIntentData can replace the object.
     */
    private MissionBean tempMissionBean;

    @Override
    protected int setContentById() {
        return R.layout.activity_new_edit_scene;
    }

    @Override
    protected void setContentViewBefore() {
        super.setContentViewBefore();
    }

    @Override
    protected void initView() {
        // Kept so the anonymous listeners below can refer to the activity, since this inside them
        // means the listener.
        activity = this;

        initCommonNavBar();
        ivMissionLogo = viewUtils.getView(R.id.iv_scene_pic);
        etMissionName = viewUtils.getView(R.id.et_scene_name);
        flNoCondition = viewUtils.getView(R.id.fl_no_condition);
        flNoTask = viewUtils.getView(R.id.fl_no_task);

        // All these clicks arrive in onClick, which dispatches by view id.
        ivMissionLogo.setOnClickListener(this);
        flNoCondition.setOnClickListener(this);
        flNoTask.setOnClickListener(this);

        tvMeetCondition = viewUtils.getView(R.id.tv_meet_condition);
        ivAddCondition = viewUtils.getView(R.id.iv_add_condition);
        ivAddTask = viewUtils.getView(R.id.iv_add_task);
        rvConditions = viewUtils.getView(R.id.rv_conditions);
        rvTasks = viewUtils.getView(R.id.rv_tasks);

        tvMeetCondition.setOnClickListener(this);
        ivAddCondition.setOnClickListener(this);
        ivAddTask.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        clearPositionData();

        // Seeds the singleton schedule and calls checkViewShow, so the views looked up in initView
        // must already be bound. Everything after this reads the bean it stored.
        getIntentData();

        tempMissionBean = TaskJsonHelper.getInstance().getSchedule();

        // Only type 2 shows the any/all choice. missionMeetCondition 0 shows "any" and every other
        // value shows "all", matching the values 0 and 1 offered in showMeetConditionDialog.
        if (tempMissionBean.missionType == 2) {
            if (tempMissionBean.missionMeetCondition == 0) {
                tvMeetCondition.setText(getString(R.string.smart_content_any_condition));
            } else {
                tvMeetCondition.setText(getString(R.string.smart_content_all_condition));
            }
        }
        if (!"".equals(tempMissionBean.missionIcon)) {
            ImageLoader.loadDefaultNewsPicture(ivMissionLogo, tempMissionBean.missionIcon);
        } else {
            // With no icon set, the first entry in the server's data list becomes the mission
            // icon, and an empty list leaves the icon unset. The isFinishing check drops results
            // that arrive after the screen has started closing.
            ApiClient.getInstance().getMissionIcons(TAG, entity -> {
                ApiClient.getInstance().handleResult(entity, type -> {
                    if (isFinishing()) return;
                    if (type == Cfg.OperationResultType.SUCCESS) {
                        List<Map<String, Object>> resultList = ResultUtils.getListFromResult(entity.getResultMap(), "data");

                        if (resultList.size() > 0) {
                            Map<String, Object> map = resultList.get(0);
                            String missionIcon = ResultUtils.getStringFromResult(map, "icon");

                            tempMissionBean.missionIcon = missionIcon;
                            ImageLoader.loadDefaultNewsPicture(ivMissionLogo, missionIcon);
                        }
                    }
                });
            });
        }

        // nameBefore is set only when a name was supplied, so with no initial name any typed text
        // counts as a change.
        if (!TextUtils.isEmpty(missionName)) {
            nameBefore = missionName;
            etMissionName.setText(missionName);
        }

        etMissionName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                nameAfter = s.toString();
                // Recomputed on every edit, so typing the text back to the name shown at load time
                // clears the flag again.
                missionNameChanged = !nameAfter.equals(nameBefore);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        conditionAdapter = new NewMissionAdapter(this, tempMissionBean, NewMissionAdapter.ShowType.CONDITION, false, true, new NewMissionAdapter.OnMissionClickListener() {
            @Override
            public void onSubItemClick(int missionPosition, NewMissionAdapter.ItemClickType subItemType) {
                // The type is read from the singleton at click time rather than from the bean
                // captured when the adapter was built.
                int type = TaskJsonHelper.getInstance().getSchedule().missionType;

                // Type 0 reopens trigger type selection. Type 1 opens the time editor, prefilled
                // with the current trigger time and the parsed cycle. Any other type opens the
                // device sub-condition page for the clicked row.
                if (type == 0) {
                    // 选择添加条件的类型
                    Intent intent = new Intent(activity, SmartSelectTypeActivity.class);
                    startActivity(intent);

                } else if (type == 1) {
                    // 跳转时间-重复周期
                    tempMissionBean = TaskJsonHelper.getInstance().getSchedule();

                    Intent intent = new Intent(activity, AddTimeActivity.class);
                    intent.putExtra("trigger_time", tempMissionBean.missionTriggerTime);
                    intent.putStringArrayListExtra("cycle", new ArrayList<>(CycleUtils.parseCycle(tempMissionBean.missionCycle)));

                    startActivityForResult(intent, MISSION_ADD_TIME);
                } else {
                    // 设备条件的二级页面
                    Intent intent = new Intent(activity, AddSubconditionActivity.class);
                    intent.putExtra(MISSION_POSITION, missionPosition);

                    List<MissionCondition> conditionList = conditionAdapter.getConditionBeanList();
                    Map<String, Object> map = new HashMap<>();
                    // The clicked row's device fields are packed into a HashMap, which is
                    // Serializable and so can be sent as one extra.
                    map.put("device_id", conditionList.get(missionPosition).conditionDeviceId);
                    map.put("device_name", conditionList.get(missionPosition).conditionDeviceName);
                    map.put("device_type", conditionList.get(missionPosition).conditionDeviceType);
                    map.put("icon", conditionList.get(missionPosition).conditionIcon);

                    intent.putExtra("CONDITION_DEVICE_INFO", (Serializable) map);
                    startActivity(intent);
                }
            }

            @Override
            public void onDeleteClick(int missionPosition) {
                showDeleteDialog(missionPosition, NewMissionDragCallBack.DragMissionType.CONDITION);
            }

            // Condition rows carry no delay, so this callback does nothing.
            @Override
            public void onDelayClick(int missionPosition) {
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvConditions.setLayoutManager(linearLayoutManager);
        rvConditions.setAdapter(conditionAdapter);

        taskAdapter = new NewMissionAdapter(this, tempMissionBean, NewMissionAdapter.ShowType.TASK, false, true, new NewMissionAdapter.OnMissionClickListener() {
            @Override
            public void onDelayClick(int missionPosition) {
                // 延时
                clickTaskPosition = missionPosition;
                showDelayDialog();
            }

            @Override
            public void onSubItemClick(int missionPosition, NewMissionAdapter.ItemClickType subItemType) {
                // Stored before either branch so that showDelayDialog can copy the row into
                // delayTaskPosition.
                clickTaskPosition = missionPosition;
                if (subItemType == NewMissionAdapter.ItemClickType.TIMER) {
                    // 延时
                    showDelayDialog();
                } else {
                    // 设备的二级页面
                    Intent intent = new Intent(activity, AddSubtaskActivity.class);
                    intent.putExtra(MISSION_POSITION, missionPosition);

                    List<MissionTask> tasksList = taskAdapter.getTaskBeanList();
                    Map<String, Object> map = new HashMap<>();
                    map.put("device_id", tasksList.get(missionPosition).deviceId);
                    map.put("device_name", tasksList.get(missionPosition).deviceName);
                    map.put("device_type", tasksList.get(missionPosition).deviceType);

                    // Only the first command of the task is forwarded to the sub-task screen.
                    map.put("command", tasksList.get(missionPosition).commands.get(0).command);

                    intent.putExtra("TASK_DEVICE_INFO", (Serializable) map);
                    startActivity(intent);
                }
            }

            @Override
            public void onDeleteClick(int missionPosition) {
                showDeleteDialog(missionPosition, NewMissionDragCallBack.DragMissionType.TASK);
            }
        });
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        rvTasks.setLayoutManager(linearLayoutManager2);
        rvTasks.setAdapter(taskAdapter);
    }

    private void clearPositionData() {
        // -1 means no task row is selected. onStart and a completed delay selection also reset it.
        clickTaskPosition = -1;
    }

    private void getIntentData() {
        // Without a DATA extra, the existing singleton bean is reused and stamped with the current
        // time as HH:mm and the supplied name. With DATA, a new bean is built from the map and its
        // own name replaces mission_name.
        MissionBean missionBean = TaskJsonHelper.getInstance().getSchedule();

        if (getIntent().hasExtra("mission_name")) {
            missionName = getIntent().getStringExtra("mission_name");
        }
        if (getIntent().hasExtra("DATA")) {
            Map<String, Object> map = (Map<String, Object>) getIntent().getSerializableExtra("DATA");
            missionBean = new MissionBean(map);
            missionName = missionBean.missionName;
        } else {
            missionBean.missionTriggerTime = DateUtils.formatTime(System.currentTimeMillis(), "HH:mm");
            missionBean.missionName = missionName;
        }
        // Stored back even when unchanged, so the singleton holds the bean that the rest of the
        // screen edits.
        TaskJsonHelper.getInstance().setSchedule(missionBean);

        checkViewShow();
    }

    private void initCommonNavBar() {
        CommonNavBar commonNavBar = viewUtils.getView(R.id.CommonNavBar);

        commonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back, getString(R.string.global_save), getString(R.string.global_edit));

        // The left button closes at once unless a change flag is set, in which case the exit
        // confirmation decides. The right text button saves.
        commonNavBar.setOnNavBarClick(navBarButton -> {
            if (navBarButton == CommonNavBar.NavBarButton.LEFT_FIRST) {
                if (missionNameChanged || missionContentChanged) {
                    showExitDialog();
                } else {
                    finish();
                }
            } else if (navBarButton == CommonNavBar.NavBarButton.RIGHT_TEXT) {
                save();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results, and results without data, are ignored and leave the schedule as it
        // is.
        if (resultCode == RESULT_OK && null != data) {
            if (requestCode == MISSION_ADD_TIME) {
                ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("timeList");
                String time = data.getStringExtra("time");
                boolean isRepeat = data.getBooleanExtra("isRepeat", false);

                // Time, repeat days and the repeat flag are applied through TaskJsonHelper, then
                // both lists are redrawn from the updated schedule.
                TaskJsonHelper.getInstance().updateScheduleTime(time, stringArrayListExtra, isRepeat);
                refreshAdapterData();
            } else if (requestCode == MISSION_ADD_LINK_TIME) {
                ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("timeList");
                String startTime = data.getStringExtra("startTime");
                String endTime = data.getStringExtra("endTime");
                boolean isRepeat = data.getBooleanExtra("isRepeat", false);
                boolean isCheck = data.getBooleanExtra("isCheck", false);

                // The same for a time range: start and end times plus the repeat and check flags.
                TaskJsonHelper.getInstance().updateSchedule(
                        stringArrayListExtra, startTime, endTime, isRepeat, isCheck);
                refreshAdapterData();
            } else if (requestCode == MISSION_SELECT_SCENE) {
                String name = data.getStringExtra(MISSION_NAME);
                // An empty name or icon keeps the current value. A new name goes to both the
                // schedule and the text field, and setText also updates missionNameChanged through
                // the watcher.
                if (!TextUtils.isEmpty(name)) {
                    TaskJsonHelper.getInstance().getSchedule().missionName = name;
                    etMissionName.setText(name);
                }
                String icon = data.getStringExtra(MISSION_ICON);
                if (!TextUtils.isEmpty(icon)) {
                    TaskJsonHelper.getInstance().getSchedule().missionIcon = icon;
                    ImageLoader.loadDefaultNewsPicture(ivMissionLogo, icon);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The add-task icon and the empty-task placeholder both open the task picker. The
        // empty-condition placeholder opens trigger type selection, while the add icon opens the
        // condition picker.
        int id = v.getId();
        if (id == R.id.iv_scene_pic) {
            Intent intent = new Intent(this, IconActivity.class);
            startActivityForResult(intent, MISSION_SELECT_SCENE);
        } else if (id == R.id.tv_meet_condition) {
            showMeetConditionDialog();
        } else if (id == R.id.iv_add_condition) {
            Intent intent = new Intent(this, AddConditionActivity.class);
            startActivity(intent);
        } else if (id == R.id.iv_add_task || id == R.id.fl_no_task) {
            Intent intent = new Intent(this, AddTaskActivity.class);
            startActivity(intent);
        } else if (id == R.id.fl_no_condition) {
            Intent intent = new Intent(this, SmartSelectTypeActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onDataChangeListener(NewMissionAdapter addTaskAdapter, int fromPosition, int toPosition, NewMissionDragCallBack.DragMissionType type) {
        // Swaps the two entries instead of shifting the rows in between. For example, dragging row
        // 0 to row 2 in [A, B, C] gives [C, B, A], while a move between neighbours such as 0 to 1
        // gives [B, A, C].
        tempMissionBean = TaskJsonHelper.getInstance().getSchedule();
        if (type == NewMissionDragCallBack.DragMissionType.CONDITION) {
            MissionCondition fromConditionBean = tempMissionBean.conditionList.get(fromPosition);
            MissionCondition toConditionBean = tempMissionBean.conditionList.get(toPosition);
            tempMissionBean.conditionList.set(fromPosition, toConditionBean);
            tempMissionBean.conditionList.set(toPosition, fromConditionBean);
        } else if (type == NewMissionDragCallBack.DragMissionType.TASK) {
            MissionTask fromTaskBean = tempMissionBean.taskList.get(fromPosition);
            MissionTask toTaskBean = tempMissionBean.taskList.get(toPosition);
            tempMissionBean.taskList.set(fromPosition, toTaskBean);
            tempMissionBean.taskList.set(toPosition, fromTaskBean);
        }
        // Writes the bean back and rebinds both adapters so the rows show the new order.
        TaskJsonHelper.getInstance().setSchedule(tempMissionBean);
        refreshAdapterData();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs each time the screen becomes visible, including on return from child screens that
        // edited the singleton directly, so the placeholders and lists pick up their changes.
        checkViewShow();

        refreshAdapterData();

        // Cleared after the refresh so that a row index from before leaving is not reused. The
        // delay dialog keeps its own copy in delayTaskPosition.
        clearPositionData();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Any stop, such as opening a child screen or the icon picker, marks the content as
        // changed. From then on the back button always asks before leaving, even if nothing was
        // edited.
        missionContentChanged = true;
    }

    private void checkViewShow() {
        tempMissionBean = TaskJsonHelper.getInstance().getSchedule();

        // 检测条件
        if (tempMissionBean.missionType == -1) {
            // 选择场景-没有任何条件
            flNoCondition.setVisibility(View.VISIBLE);
            // With no trigger, the empty-task placeholder stops taking clicks, the cover view is
            // shown and both title rows are hidden.
            flNoTask.setEnabled(false);
            viewUtils.getView(R.id.v_cover).setVisibility(View.VISIBLE);
            viewUtils.setVisible(R.id.ll_condition_title, false);
            viewUtils.setVisible(R.id.ll_task_title, false);
        } else {
            flNoCondition.setVisibility(View.GONE);
            flNoTask.setEnabled(true);
            viewUtils.getView(R.id.v_cover).setVisibility(View.GONE);
            // The condition title row shows only for type 2.
            viewUtils.setVisible(R.id.ll_condition_title, tempMissionBean.missionType == 2);
        }

        // 检测任务
        if (tempMissionBean.taskList.size() == 0) {
            // This block runs after the trigger block and sets the task title by itself, so with
            // type -1 and existing tasks the title is shown again.
            flNoTask.setVisibility(View.VISIBLE);
            viewUtils.setVisible(R.id.ll_task_title, false);
        } else {
            flNoTask.setVisibility(View.GONE);
            viewUtils.setVisible(R.id.ll_task_title, true);
        }
    }

    private void refreshAdapterData() {
        // Both adapters receive the current singleton bean, since setSchedule may have replaced
        // the one they were built with.
        conditionAdapter.setMissionBean(TaskJsonHelper.getInstance().getSchedule());
        conditionAdapter.notifyDataSetChanged();

        taskAdapter.setMissionBean(TaskJsonHelper.getInstance().getSchedule());
        taskAdapter.notifyDataSetChanged();
    }

    private void save() {
        String name = "";
        // Null text is treated as an empty name, which then goes through the same format check.
        if (etMissionName.getText() != null) {
            name = etMissionName.getText().toString().trim();
        }
        // A name that fails the scene-name format check ends the save here.
        if (StringMatchUtils.isEditTextContentWrongFormat(StringMatchUtils.EditType.SCENE_NAME, name)) {
            return;
        }
        tempMissionBean = TaskJsonHelper.getInstance().getSchedule();
        // A mission needs a trigger and at least one task before it is sent. Each missing part
        // shows its own hint and returns.
        if (tempMissionBean.missionType == -1) {
            toast(getString(R.string.smart_hint_choose_trigger));
            return;
        }
        if (tempMissionBean.taskList.size() == 0) {
            toast(getString(R.string.timer_hint_add_smart_task_first));
            return;
        }
        // The trimmed name is written to the schedule only after all checks pass.
        tempMissionBean.missionName = name;

        showLoading();
        // The loading indicator is hidden on every result. Only success closes the screen;
        // otherwise the result type's message is shown and editing continues.
        ApiClient.getInstance().saveMission(TAG, TaskJsonHelper.getInstance().getSchedule(), entity -> {
            ApiClient.getInstance().handleResult(entity, type -> {
                hideLoading();
                if (type == Cfg.OperationResultType.SUCCESS) {
                    finish();
                } else {
                    toast(type.getMessage());
                }
            });
        });
    }

    private void showDelayDialog() {
        // The dialog is built once and reused on later opens. dismiss is called on the existing
        // instance before show.
        delayTaskPosition = clickTaskPosition;
        if (delayDialog != null) {
            delayDialog.dismiss();
        } else {
            delayDialog = new TimePickerManager(this, getString(R.string.global_delay),
                    getString(R.string.global_cancel), getString(R.string.global_confirm2), new TimePickerManager.TimePickerCallback() {
                @Override
                public void selectTimeData(int select_1_pos, int select_2_pos, int select_3_pos, int select_4_pos,
                                           int select_1_value, int select_2_value, int select_3_value, int select_4_value) {
                    // Zero minutes with zero seconds is rejected with a hint, and nothing is
                    // stored.
                    if(select_1_value == 0 && select_2_value == 0) {
                        toast(getString(R.string.timer_delay_time_not_00));
                        return;
                    }

                    // Minutes and seconds are combined into seconds; for example, 1 min 30 s gives
                    // 90.
                    int unionValue = select_1_value * 60 + select_2_value;
                    if (unionValue == 0) {
                        return;
                    }

                    // Only the first command of the clicked task carries the delay.
                    // delayTaskPosition holds the row captured when the dialog was shown,
                    // because onStart resets clickTaskPosition to -1.
                    MissionTask.TaskCommand taskCommandBean =
                            TaskJsonHelper.getInstance().getSchedule().taskList.get(delayTaskPosition).commands.get(0);

                    // Whole minutes are stored as minutes and anything else as seconds. For
                    // example, 120 s becomes delay 2 with unit m, while 90 s stays 90 with unit s.
                    if (unionValue % 60 == 0) {
                        taskCommandBean.delay = unionValue / 60;
                        taskCommandBean.unit = "m";
                    } else {
                        taskCommandBean.delay = unionValue;
                        taskCommandBean.unit = "s";
                    }

                    // Resets the row selection and redraws, so the task row shows its new delay.
                    clearPositionData();
                    refreshAdapterData();
                }

                @Override
                public void selectNegative() {
                }

                @Override
                public void selectPositive() {
                }
            });

            // Done only when the dialog is first built: two scroll columns labelled minute and
            // second.
            delayDialog.setTimeItems(TimePickerManager.TimeType.Minute_Second,
                    new TimePickerManager.TimeScrollItem(getString(R.string.global_minute2), -1),
                    new TimePickerManager.TimeScrollItem(getString(R.string.global_second2), -1));

        }
        delayDialog.show();
    }

    @Override
    public void onSwipeListener(int position, NewMissionDragCallBack.DragMissionType missionType) {
        // A swipe goes through the same confirmation as the delete button.
        showDeleteDialog(position, missionType);
    }

    private void showDeleteDialog(int positionData, NewMissionDragCallBack.DragMissionType missionType) {
        DialogHelper.getInstance().showTwoButtonDialog(NewEditMissionActivity.this, null,
                (missionType == NewMissionDragCallBack.DragMissionType.CONDITION) ?
                        getString(R.string.smart_delete_condition) : getString(R.string.smart_delete_task),
                getResources().getString(R.string.global_cancel),
                getResources().getString(R.string.global_confirm),
                which -> {
                    if (which == DialogHelper.DialogButton.RIGHT) {

                        if (missionType == NewMissionDragCallBack.DragMissionType.CONDITION) {

                            tempMissionBean = TaskJsonHelper.getInstance().getSchedule();

                            int triggerType = tempMissionBean.missionType;

                            // For type 0 and type 1 the whole trigger is removed, whatever row was
                            // clicked. missionType returns to -1 and the condition list and
                            // trigger time are emptied, which checkViewShow turns into the
                            // no-condition placeholder.
                            if (triggerType == 0) {

                                TaskJsonHelper.getInstance().getSchedule().missionType = -1;
                                TaskJsonHelper.getInstance().getSchedule().conditionList = new ArrayList<>();
                                TaskJsonHelper.getInstance().getSchedule().missionTriggerTime = "";
                                checkViewShow();
                            } else if (triggerType == 1) {

                                TaskJsonHelper.getInstance().getSchedule().missionType = -1;
                                TaskJsonHelper.getInstance().getSchedule().conditionList = new ArrayList<>();
                                TaskJsonHelper.getInstance().getSchedule().missionTriggerTime = "";
                                checkViewShow();
                            } else {

                                // Other types remove only the clicked condition. Removing the last
                                // one resets the trigger in the same way.
                                TaskJsonHelper.getInstance().getSchedule().conditionList.remove(positionData);

                                if (TaskJsonHelper.getInstance().getSchedule().conditionList.size() == 0) {
                                    TaskJsonHelper.getInstance().getSchedule().missionType = -1;
                                    TaskJsonHelper.getInstance().getSchedule().conditionList = new ArrayList<>();
                                    TaskJsonHelper.getInstance().getSchedule().missionTriggerTime = "";
                                    checkViewShow();
                                }
                            }
                        } else {

                            // Tasks are removed by index; the placeholders only need rechecking
                            // once the list becomes empty.
                            TaskJsonHelper.getInstance().getSchedule().taskList.remove(positionData);

                            if (TaskJsonHelper.getInstance().getSchedule().taskList.size() == 0) {
                                checkViewShow();
                            }
                        }
                        // Both buttons redraw the lists from the schedule, so the rows match it
                        // whether or not anything was removed.
                        refreshAdapterData();
                    } else {
                        refreshAdapterData();
                    }
                });
    }

    private void showExitDialog() {
        DialogHelper.getInstance().showTwoButtonDialog(NewEditMissionActivity.this, null,
                getResources().getString(R.string.smart_edit_exit),
                getResources().getString(R.string.global_cancel),
                getResources().getString(R.string.global_confirm),
                which -> {
                    // Only the confirm button leaves, and it does so without calling save.
                    if (which == DialogHelper.DialogButton.RIGHT) {
                        finish();
                    }
                });
    }

    private void showMeetConditionDialog() {
        // Built once and then reused, like the delay dialog. The listener captures the items list,
        // which is only created here.
        if (meetConditionDialog != null) {
            meetConditionDialog.dismiss();
        } else {
            List<IosFunctionBottomDialog.IosFunctionItem> items = new ArrayList<>();
            items.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.smart_content_any_condition), 0, false));
            items.add(new IosFunctionBottomDialog.IosFunctionItem(getString(R.string.smart_content_all_condition), 1, false));
            meetConditionDialog = new IosFunctionBottomDialog(this, null, items, new IosFunctionBottomDialog.IosFunctionListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onItemClick(int position) {
                    // Item values 0 and 1 become missionMeetCondition, the same values initData
                    // shows as any and all. Only the singleton and the label change until save
                    // sends the schedule.
                    TaskJsonHelper.getInstance().getSchedule().missionMeetCondition = (int) items.get(position).getValue();
                    tvMeetCondition.setText(items.get(position).getName());
                }
            });
        }
        meetConditionDialog.show();
    }

}
