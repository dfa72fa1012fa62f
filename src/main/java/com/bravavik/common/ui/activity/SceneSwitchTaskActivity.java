/*
 * Lets the user edit the smart tasks bound to one key of a device and save them as a scene rule.
 * On start it queries the key's stored scene by child device id and key value, then installs it as
 * the shared schedule in TaskJsonHelper. The adapter, delay picker, drag callback and delete
 * dialog all read and edit that same schedule object and redraw through refreshAdapterData. Saving
 * submits the schedule's tasks with a one-item condition list built from the incoming item data.
 * Once the page has been stopped, Back asks for confirmation, since tasks may have been edited on
 * another screen.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.NewMissionAdapter;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.MissionBean;
import com.bravavik.common.bean.MissionTask;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ctrl.TaskJsonHelper;
import com.bravavik.common.dialog.TimePickerManager;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.NewMissionDragCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开关按键任务设置
 */
public class SceneSwitchTaskActivity extends BaseActivity implements NewMissionDragCallBack.DragListener{

    /**
     * Also passed as the request tag on each ApiClient call made here.
     */
    private static final String TAG = SceneSwitchTaskActivity.class.getSimpleName();
    private SceneSwitchTaskActivity activity;
    private RecyclerView mRecyclerView;
    /**
     * Index of the task whose delay or content is being edited; -1 means none. It is set by the
     * adapter callbacks, read by updateDelay and reset by clearPositionData.
     */
    private int clickTaskPosition = -1;
    private NewMissionDragCallBack taskCallBack;
    /**
     * 页面停止过后（可能已修改任务），退出时需确认
     */
    private boolean hasMissionChanged = false;
    /**
     * Built once on first use and reused; dismissed in onDestroy.
     */
    private TimePickerManager delayDialog;
    private NewMissionAdapter adapter;
    /**
     * Map passed in by the launching screen; only its "condition" entry is read, when saving.
     */
    private Map<String, Object> itemData;
    private CameraDevice2 camera;
    /**
     * Key value from the TASK_VALUE extra, 0 if absent. It is sent with both the query and the
     * save, so both address the same key.
     */
    private int taskValue;
    @Override
    protected int setContentById() {
        return R.layout.activity_scene_switch_task;
    }

    @Override
    protected void initData() {
        initRv();
    }

    @Override
    protected void initView() {
        activity = this;
        // camera supplies the child device id and camera id used by the query, the add-task screen
        // and the save, so it must be present in the intent.
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        itemData = (Map<String, Object>) getIntent().getSerializableExtra("ITEM_DATA");
        taskValue = getIntent().getIntExtra("TASK_VALUE",0);
        CommonNavBar item_nav = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        item_nav.setWhiteIcon(R.drawable.select_btn_nav_back, getString(R.string.global_save), getString(R.string.switch_key_function_set));
        item_nav.setOnNavBarClick((whichButton) -> {
            if (whichButton == CommonNavBar.NavBarButton.LEFT_FIRST) {
                if (!hasMissionChanged){
                    finish();
                }else {
                    showExitDialog();
                }
            } else if (whichButton == CommonNavBar.NavBarButton.RIGHT_TEXT) {
                // Saving is refused while the shared schedule holds no tasks, so an empty rule is
                // never submitted.
                if (TaskJsonHelper.getInstance().getSchedule().taskList.size() == 0) {
                    toast(getResources().getString(R.string.timer_hint_add_smart_task_first));
                }else {
                    save();
                }

            }
        });
        mRecyclerView = (RecyclerView) viewUtils.getView(R.id.recycle_view);
        viewUtils.setOnClickListener(R.id.iv_add_task,this);
        viewUtils.setOnClickListener(R.id.fl_no_task,this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The add button and the empty-state area both open the add-task screen in smart mode for
        // this device.
        if (id == R.id.iv_add_task||id==R.id.fl_no_task) {
            // 添加任务
            Intent intentAdd = new Intent(this, AddTaskActivity.class);
            intentAdd.putExtra("addTask", "smart");
            intentAdd.putExtra("device_id",camera.getChildDeviceId());
            startActivity(intentAdd);
        }
    }

    /**
     * RecyclerView初始化
     */
    private void initRv() {
        adapter = new NewMissionAdapter(this, TaskJsonHelper.getInstance().getSchedule(), NewMissionAdapter.ShowType.TASK, false, true, new NewMissionAdapter.OnMissionClickListener() {
            @Override
            public void onDelayClick(int missionPosition) {
                // 设置延时
                clickTaskPosition = missionPosition;
                showDelayDialog();
            }

            @Override
            public void onSubItemClick(int missionPosition, NewMissionAdapter.ItemClickType type) {
                // 设置任务
                clickTaskPosition = missionPosition;
                // Only the position is recorded; the task screen is opened without extras and
                // works on the shared schedule.
                Intent intent = new Intent(activity, AddTaskActivity.class);
                startActivity(intent);
            }

            @Override
            public void onDeleteClick(int missionPosition) {
                showDeleteDialog(missionPosition, NewMissionDragCallBack.DragMissionType.TASK);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // The loading indicator is hidden in the result callback on both success and failure.
        showLoading();
        // 获取按键任务
        ApiClient.getInstance().queryQuickControl(TAG, camera.getChildDeviceId(), "", String.valueOf(taskValue), entity -> {
           ApiClient.getInstance().handleResult(entity, type -> {
               hideLoading();
               if (type == Cfg.OperationResultType.SUCCESS){
                   Map<String, Object> resultMap = entity.getResultMap();
                   // An empty data map means the key has no stored scene, so the shared schedule
                   // is left as it was and the list keeps what it showed.
                   Map<String, Object> data = ResultUtils.getMapFromResult(resultMap,"data");
                   // The key's kept scene, if any, becomes the shared mission; it stays a key's
                   // scene (type 3), so a task added to it comes back here.
                   if (!data.isEmpty()){
                       MissionBean missionBean = new MissionBean(data);
                       missionBean.missionType = 3;
                       TaskJsonHelper.getInstance().setSchedule(missionBean);
                       List<MissionTask> missionTaskList = missionBean.taskList;
                       // The empty-state view is hidden here and kept in step by refreshAdapterData.
                       if (missionTaskList.size() > 0) {
                           viewUtils.setVisible(R.id.fl_no_task, false);
                       } 
                       refreshAdapterData();
                   }
               }else {
                   toast(type.getMessage());
               }
           });
        });
    }

    /**
     * 重新设置 Adapter 数据
     */
    private void refreshAdapterData() {
        // Redraws the whole list from the shared schedule, so any edit made to it, here or on
        // another screen, shows after this call.
        adapter.setMissionBean(TaskJsonHelper.getInstance().getSchedule());
        adapter.notifyDataSetChanged();
        viewUtils.setVisible(R.id.fl_no_task, TaskJsonHelper.getInstance().getSchedule().taskList.size() == 0);
    }

    private void save() {
        showLoading();
        // The rule carries the schedule's mission id, its tasks as JSON strings, the condition
        // list, the device and camera ids and the key value. The page closes only on success.
        ApiClient.getInstance().submitSceneRules(TAG, TaskJsonHelper.getInstance().getSchedule().missionId, TaskJsonHelper.tasksToJsonList(TaskJsonHelper.getInstance().getSchedule().taskList),conditionJson(camera.getChildDeviceId(),ResultUtils.getStringFromResult(itemData,"condition")), camera.getChildDeviceId(), camera.getCameraId(), taskValue, entity -> {
            ApiClient.getInstance().handleResult(entity, type -> {
                hideLoading();
                if (type == Cfg.OperationResultType.SUCCESS){
                    finish();
                }else {
                    toast(type.getMessage());
                }
            });
        });
    }

    /**
     * Wraps the device id and condition into a list with one JSON string holding both keys. For
     * example, device "d1" and condition "c" give one object with device_id "d1" and condition
     * "c". If building it throws, the list holds "{}" instead, so it always has exactly one item.
     */
    private ArrayList<String> conditionJson(String device_id,String condition) {
        ArrayList<String> arrayList = new ArrayList<>();
        JSONObject jsonItem = new JSONObject();
        String json;
        try {
            jsonItem.put("device_id", device_id);
            jsonItem.put("condition", condition);
            json = jsonItem.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            json = "{}";
        }
        arrayList.add(json);
        return arrayList;
    }


    private void showDelayDialog() {
        // An existing picker is dismissed and shown again rather than rebuilt, so its callback and
        // time columns are set up only once.
        if (delayDialog != null) {
            delayDialog.dismiss();
        } else {
            delayDialog = new TimePickerManager(this, getString(R.string.global_delay), getString(R.string.global_cancel), getString(R.string.global_confirm2), new TimePickerManager.TimePickerCallback() {
                @Override
                public void selectTimeData(int select_1_pos, int select_2_pos, int select_3_pos, int select_4_pos, int select_1_value, int select_2_value, int select_3_value, int select_4_value) {
                    // 分钟，秒
                    if (select_1_value == 0 && select_2_value == 0){
                        toast(getString(R.string.timer_delay_time_not_00));
                        return;
                    }
                    // Minutes and seconds are folded into seconds, e.g. 1 min 30 s gives 90; a
                    // 0:00 pick is rejected just above with a toast.
                    int totalTime = select_1_value * 60 + select_2_value;
                    updateDelay(totalTime, select_1_value, select_2_value);
                }

                @Override
                public void selectNegative() {
                }

                @Override
                public void selectPositive() {
                }
            });
            // Two columns, minutes then seconds, which arrive as select_1_value and
            // select_2_value.
            delayDialog.setTimeItems(TimePickerManager.TimeType.Minute_Second,
                    new TimePickerManager.TimeScrollItem(getString(R.string.global_minute2), -1),
                    new TimePickerManager.TimeScrollItem(getString(R.string.global_second2), -1));
        }
        delayDialog.show();
    }

    /**
     * 修改任务延时
     *
     * @param delayTime 延时时间
     * @param i_min     分
     * @param i_sec     秒
     */
    private void updateDelay(int delayTime, int i_min, int i_sec) {
        if (delayTime == 0) {
            // 延时时间不能为0
            return;
        }
        // Only the first command of the clicked task carries the delay; clickTaskPosition must
        // still hold a valid index here.
        MissionTask.TaskCommand taskCommand = TaskJsonHelper.getInstance().getSchedule().taskList.get(clickTaskPosition).commands.get(0);
        // Whole minutes are stored in minutes and anything else in seconds. A 2:00 pick (120 s)
        // becomes delay 2, unit "m", while 1:30 (90 s) stays delay 90, unit "s".
        if (delayTime % 60 == 0) {
            taskCommand.delay = i_min;
            taskCommand.unit = "m";
        } else {
            taskCommand.delay = delayTime;
            taskCommand.unit = "s";
        }
        clearPositionData();
        // 刷新 recyclerview
        refreshAdapterData();
    }

    private void clearPositionData() {
        clickTaskPosition = -1;
    }

    @Override
    public void onSwipeListener(int position, NewMissionDragCallBack.DragMissionType type) {
    }

    @Override
    public void onDataChangeListener(NewMissionAdapter adapter, int fromPosition, int targetPosition, NewMissionDragCallBack.DragMissionType type) {
        MissionBean missionBeanData = TaskJsonHelper.getInstance().getSchedule();
        if (type == NewMissionDragCallBack.DragMissionType.TASK) {
            // 拖动的是任务
            MissionTask beforeTask = missionBeanData.taskList.get(fromPosition);
            MissionTask afterTask = missionBeanData.taskList.get(targetPosition);
            missionBeanData.taskList.set(fromPosition, afterTask);
            missionBeanData.taskList.set(targetPosition, beforeTask);

        }
        TaskJsonHelper.getInstance().setSchedule(missionBeanData);
        refreshAdapterData();
    }

    private void showDeleteDialog(int position, NewMissionDragCallBack.DragMissionType type) {
        // The message depends on whether a condition or a task is being removed; both buttons end
        // by redrawing from the shared schedule.
        DialogHelper.getInstance().showTwoButtonDialog(this, null, getString(type == NewMissionDragCallBack.DragMissionType.CONDITION ? R.string.smart_delete_condition : R.string.smart_delete_task), getResources().getString(R.string.global_cancel), getResources().getString(R.string.global_confirm), (which_clicked) -> {
            if (which_clicked == DialogHelper.DialogButton.RIGHT) {
                if (type == NewMissionDragCallBack.DragMissionType.CONDITION) {
                    int missionType = TaskJsonHelper.getInstance().getSchedule().missionType;
                    // For mission types 0 and 1, deleting a condition clears the whole mission:
                    // the type goes to -1 and both the condition and task lists are emptied.
                    if (missionType == 0) {
                        TaskJsonHelper.getInstance().getSchedule().missionType = -1;
                        TaskJsonHelper.getInstance().getSchedule().parseConditions(new ArrayList<>());
                        TaskJsonHelper.getInstance().getSchedule().parseTasks(new ArrayList<>());
                    } else if (missionType == 1) {
                        TaskJsonHelper.getInstance().getSchedule().missionType = -1;
                        TaskJsonHelper.getInstance().getSchedule().parseConditions(new ArrayList<>());
                        TaskJsonHelper.getInstance().getSchedule().parseTasks(new ArrayList<>());
                    } else {
                        // Other types drop just this condition, and fall back to the same full
                        // reset once none remain.
                        TaskJsonHelper.getInstance().getSchedule().conditionList.remove(position);
                        if (TaskJsonHelper.getInstance().getSchedule().conditionList.size() == 0) {
                            // 没有任务条件时，清空条件和任务
                            TaskJsonHelper.getInstance().getSchedule().missionType = -1;
                            TaskJsonHelper.getInstance().getSchedule().parseConditions(new ArrayList<>());
                            TaskJsonHelper.getInstance().getSchedule().parseTasks(new ArrayList<>());
                        }
                    }
                } else {
                    // Deleting a task removes only that entry; the empty-state view follows from
                    // the redraw.
                    TaskJsonHelper.getInstance().getSchedule().taskList.remove(position);
                }
                refreshAdapterData();
            } else {
                // Cancel still redraws, so the list is rebuilt from the unchanged schedule.
                refreshAdapterData();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (delayDialog != null) {
            delayDialog.dismiss();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // When the activity receives a new intent, the list is redrawn from the shared schedule,
        // picking up edits made elsewhere.
        super.onNewIntent(intent);
        // 刷新数据
        refreshAdapterData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any stop, including opening the task screens, counts as a possible edit, so later back
        // presses go through showExitDialog.
        hasMissionChanged = true;
    }

    public void showExitDialog() {
        // Only the right-hand confirm button leaves the page, and it does so without saving the
        // edits.
        DialogHelper.getInstance().showTwoButtonDialog(this,
                null, getResources().getString(R.string.smart_edit_exit), getResources().getString(R.string.global_cancel),
                getResources().getString(R.string.global_confirm),
                (which_btn) -> {
                    if (which_btn == DialogHelper.DialogButton.RIGHT) {
                        finish();
                    }

                });
    }
}
