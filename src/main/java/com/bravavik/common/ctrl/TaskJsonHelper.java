/*
 * Converts schedule commands, per-device tasks and trigger conditions into JSON strings, and holds
 * the one MissionBean currently being edited. The serializers are static and independent of that
 * bean. The schedule methods read or change the shared bean. getInstance creates the first bean,
 * so it must be called before getSchedule is used, or the bean is null until resetSchedule or
 * setSchedule sets one.
 */
package com.bravavik.common.ctrl;

import android.text.TextUtils;

import com.bravavik.common.bean.MissionBean;
import com.bravavik.common.bean.MissionCondition;
import com.bravavik.common.bean.MissionTask;
import com.bravavik.common.utils.CycleUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定时管理
 */
public class TaskJsonHelper {
    private volatile static TaskJsonHelper instance;
    /**
     * Static state shared by all callers: a schedule started on one screen stays visible from
     * another until resetSchedule or setSchedule replaces it.
     */
    private static MissionBean currentSchedule;
    private TaskJsonHelper() {
    }

    public static TaskJsonHelper getInstance() {
        if (instance == null) {
            synchronized (TaskJsonHelper.class) {
                if (instance == null) {
                    instance = new TaskJsonHelper();
                    // The initial empty schedule is created only here, together with the
                    // singleton.
                    currentSchedule = new MissionBean();
                }
            }
        }
        return instance;
    }

    /**
     * 单个指令Json
     * @param command_     指令
     * @return             Json
     */
    public static String commandToJson(MissionTask.TaskCommand command_) {
        // Returned as-is when a put throws JSONException, so callers get an empty object rather
        // than null.
        String jsonString = "{}";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("command", command_.command);
            jsonObject.put("value", command_.value);
            jsonObject.put("vunit", command_.valueUnit);
            // Delay is written as a string, e.g. delay 5 becomes "5", and an empty unit defaults
            // to seconds ("s").
            jsonObject.put("delay", command_.delay + "");
            jsonObject.put("unit", TextUtils.isEmpty(command_.unit) ?
                    "s"
                    :
                    command_.unit);
            jsonString = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonString;
    }

    /**
     * 设备定时任务Json
     * @param task_    设备
     * @return         Json
     */
    public static String taskToJson(MissionTask task_) {
        String jsonString = "{}";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device_id", task_.deviceId);
            List<String> stringList = new ArrayList<>();
            for (MissionTask.TaskCommand command_ : task_.commands) {
                stringList.add(commandToJson(command_));
            }
            // Each element is an already-serialized command string from commandToJson, not a
            // nested JSONObject.
            jsonObject.put("commands", stringList);
            jsonString = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonString;
    }

    /**
     * 多个设备Json
     * @param tasks_   设备
     * @return         Json
     */
    public static List<String> tasksToJsonList(List<MissionTask> tasks_) {
        // Output order matches input order, one JSON string per task; an empty list yields an
        // empty list.
        List<String> stringArray = new ArrayList<>();
        for (MissionTask task_ : tasks_) {
            stringArray.add(taskToJson(task_));
        }
        return stringArray;
    }

    /**
     * 条件Json
     * @param condition_  条件
     * @return            Json
     */
    public static String conditionToJson(MissionCondition condition_) {
        String jsonString = "{}";
        JSONObject jsonObject = new JSONObject();
        try {
            // Writes device id, condition and value as they are, with no defaults.
            jsonObject.put("device_id", condition_.conditionDeviceId);
            jsonObject.put("condition", condition_.conditionCondition);
            jsonObject.put("value", condition_.conditionValue);
            jsonString = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonString;
    }

    /**
     * 多条件Json
     * @param conditions_  多条件
     * @return             Json
     */
    public static List<String> conditionsToJsonList(List<MissionCondition> conditions_) {
        List<String> stringArray = new ArrayList<>();
        for (MissionCondition condition_ : conditions_) {
            stringArray.add(conditionToJson(condition_));
        }
        return stringArray;
    }

    /**
     * 重置
     */
    public void resetSchedule() {
        currentSchedule = new MissionBean();
    }

    /**
     * 当前定时对象
     * @return   定时
     */
    public MissionBean getSchedule() {
        return currentSchedule;
    }

    /**
     * 更新(周期，开始时间，结束时间)
     * @param cycles_     周期
     * @param beginTime   开始时间
     * @param endTime     结束时间
     */
    public void updateSchedule(List<String> cycles_, String beginTime, String endTime, boolean isRepeat_, boolean isWholeDay_) {
        // Stores the cycle list in CycleUtils' formatted form; both flags are stored as 1 for true
        // and 0 for false.
        currentSchedule.missionCycle = CycleUtils.formatCycle(cycles_);
        currentSchedule.missionBeginTime = beginTime;
        currentSchedule.missionEndTime = endTime;
        currentSchedule.missionRepeat = isRepeat_ ? 1 : 0;
        currentSchedule.missionWholeDay = isWholeDay_ ? 1 : 0;
    }

    /**
     * 设置
     * @param schedule    定时
     */
    public void setSchedule(MissionBean schedule) {
        // Keeps the reference, so later update calls change the caller's bean directly.
        currentSchedule = schedule;
    }

    /**
     * 更新(执行时间，周期)
     * @param triggerTime  执行时间
     * @param cycles       周期
     */
    public void updateScheduleTime(String triggerTime, List<String> cycles, boolean isRepeat_) {
        // Sets the single trigger time and leaves the begin/end times and the whole-day flag from
        // updateSchedule untouched.
        currentSchedule.missionTriggerTime = triggerTime;
        currentSchedule.missionCycle = CycleUtils.formatCycle(cycles);
        currentSchedule.missionRepeat = isRepeat_ ? 1 : 0;
    }
}
