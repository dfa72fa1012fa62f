/*
 * Builds a mission from a response map: scalar settings are read by key through ResultUtils, then
 * parseConditions turns the "conditions" list into MissionCondition objects and parseTasks turns
 * the "directions" list into MissionTask objects. parseTasks flattens each device entry, so every
 * task it creates carries exactly one command, or none when the device lists no commands. The
 * no-argument constructor gives empty defaults instead. Both parse methods replace their list
 * rather than appending, so calling them again discards earlier results.
 */
package com.bravavik.common.bean;

import com.norbenia.projectframe.utils.LanguageUtil;
import com.norbenia.projectframe.utils.ResultUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MissionBean {
    public int missionId;
    public String missionName;
    public String missionIcon;
    public int missionSwitch;
    public int missionType;
    public String missionTriggerTime;
    public int missionRepeat;
    public String missionCycle;
    public int missionWholeDay;
    public String missionBeginTime;
    public String missionEndTime;
    public int missionMeetCondition;

    public List<MissionCondition> conditionList;
    public List<MissionTask> taskList;

    /**
     * Defaults: strings empty, missionType -1 and missionWholeDay 1, the other ints 0; both lists
     * start empty, so toString works without any parsing.
     */
    public MissionBean() {
        missionId = 0;
        missionName = "";
        missionIcon = "";
        missionSwitch = 0;
        missionType = -1;
        missionTriggerTime = "";
        missionRepeat = 0;
        missionCycle = "";
        missionWholeDay = 1;
        missionBeginTime = "";
        missionEndTime = "";
        missionMeetCondition = 0;

        this.conditionList = new ArrayList<MissionCondition>();
        this.taskList = new ArrayList<MissionTask>();
    }

    /**
     * The lists are built only by the two parse calls at the end, which must run for conditionList
     * and taskList to be non-null.
     */
    public MissionBean(Map<String, Object> missionDataMap) {
        missionId = ResultUtils.getIntFromResult(missionDataMap, "id");
        missionName = ResultUtils.getStringFromResult(missionDataMap, "name");
        missionIcon = ResultUtils.getStringFromResult(missionDataMap, "icon");
        missionSwitch = ResultUtils.getIntFromResult(missionDataMap, "switch");
        missionType = ResultUtils.getIntFromResult(missionDataMap, "type");
        missionTriggerTime = ResultUtils.getStringFromResult(missionDataMap, "trigger_time");
        missionRepeat = ResultUtils.getIntFromResult(missionDataMap, "repeat");
        missionCycle = ResultUtils.getStringFromResult(missionDataMap, "cycle");
        // Keys differ from field names here: "whole" fills missionWholeDay and "fulfill" fills
        // missionMeetCondition.
        missionWholeDay = ResultUtils.getIntFromResult(missionDataMap, "whole");
        missionBeginTime = ResultUtils.getStringFromResult(missionDataMap, "begin_time");
        missionEndTime = ResultUtils.getStringFromResult(missionDataMap, "end_time");
        missionMeetCondition = ResultUtils.getIntFromResult(missionDataMap, "fulfill");

        this.parseConditions(ResultUtils.getListFromResult(missionDataMap, "conditions"));
        // Tasks come from the "directions" key, not a "tasks" key.
        this.parseTasks(ResultUtils.getListFromResult(missionDataMap, "directions"));

    }

    /**
     * Parse Conditions.
     */
    public void parseConditions(List<Map<String, Object>> conditionsMap) {
        // A new list is created before the loop, so earlier conditions are dropped; a null
        // argument throws NullPointerException in the loop, leaving conditionList empty.
        conditionList = new ArrayList<MissionCondition>();
        for (Map<String, Object> dataMap : conditionsMap) {
            conditionList.add(new MissionCondition(dataMap));
        }
    }

    /**
     * Parse Tasks: one task per command of a device.
     */
    public void parseTasks(List<Map<String, Object>> directionsMap) {
        // Like parseConditions, starts from a new list; unlike the MissionTask(Map) constructor,
        // which keeps all of a device's commands in one task, this emits one task per command.
        // Example: a device with three commands yields three tasks sharing its id, name and type,
        // each holding one command.
        taskList = new ArrayList<MissionTask>();
        for (Map<String, Object> dataMap : directionsMap) {
            String deviceId = ResultUtils.getStringFromResult(dataMap, "device_id");
            String deviceName = ResultUtils.getStringFromResult(dataMap, "device_name");
            String deviceType = ResultUtils.getStringFromResult(dataMap, "device_type");

            List<Map<String, Object>> commandsList = ResultUtils.getListFromResult(dataMap, "commands");
            if (commandsList.size() > 0) {
                for (Map<String, Object> commandMap : commandsList) {
                    MissionTask missionTask = new MissionTask();
                    missionTask.deviceId = deviceId;
                    missionTask.deviceName = deviceName;
                    missionTask.deviceType = deviceType;
                    missionTask.commands = new ArrayList<MissionTask.TaskCommand>();
                    MissionTask.TaskCommand taskCommand = new MissionTask.TaskCommand();
                    taskCommand.title = ResultUtils.getStringFromResult(commandMap, "title");
                    // The name key is "brief_en" when the app language is English and "brief"
                    // otherwise, chosen anew for each command.
                    taskCommand.name = ResultUtils.getStringFromResult(commandMap,
                            (LanguageUtil.getInstance().getCurrentAppLanguage() == LanguageUtil.LANGUAGE_APP.ENGLISH ? "brief_en" : "brief"));
                    taskCommand.command = ResultUtils.getStringFromResult(commandMap, "command");
                    taskCommand.icon = ResultUtils.getStringFromResult(commandMap, "icon");
                    taskCommand.value = ResultUtils.getStringFromResult(commandMap, "value");
                    taskCommand.valueUnit = ResultUtils.getStringFromResult(commandMap, "vunit");
                    taskCommand.delay = ResultUtils.getIntFromResult(commandMap, "delay");
                    taskCommand.unit = ResultUtils.getStringFromResult(commandMap, "unit");
                    missionTask.commands.add(taskCommand);
                    // Added inside the loop, so the task count for a device equals its command
                    // count.
                    taskList.add(missionTask);
                }
            } else {
                // A device with no commands still yields one task with an empty command list;
                // deviceType is not copied here and keeps the empty default from MissionTask().
                MissionTask missionTask = new MissionTask();
                missionTask.deviceId = deviceId;
                missionTask.deviceName = deviceName;
                missionTask.commands = new ArrayList<MissionTask.TaskCommand>();
                taskList.add(missionTask);
            }
        }
    }

    @Override
    public String toString() {
        // Lists conditions and tasks on new lines through their own toString methods.
        return "MissionBean{" +
                "missionId=" + missionId +
                ", missionName='" + missionName + '\'' +
                ", missionIcon='" + missionIcon + '\'' +
                ", missionSwitch=" + missionSwitch +
                ", missionType=" + missionType +
                ", missionTriggerTime='" + missionTriggerTime + '\'' +
                ", missionRepeat=" + missionRepeat +
                ", missionCycle='" + missionCycle + '\'' +
                ", missionWholeDay=" + missionWholeDay +
                ", missionBeginTime='" + missionBeginTime + '\'' +
                ", missionEndTime='" + missionEndTime + '\'' +
                ", missionMeetCondition=" + missionMeetCondition +
                "\n, missionConditionList=" + conditionList.toString() +
                "\n, missionTaskList=" + taskList.toString() +
                '}';
    }

}
