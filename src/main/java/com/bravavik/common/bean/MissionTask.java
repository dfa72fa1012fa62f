/*
 * Describes one device action in a mission: device id, name and type plus a list of TaskCommand
 * entries. The map constructor keeps every command of the entry in this one task, whereas
 * MissionBean.parseTasks builds tasks through the no-argument constructor and gives each a single
 * command. TaskCommand holds one command's fields with the same language-dependent name lookup
 * used by MissionCondition.
 */
package com.bravavik.common.bean;

import com.norbenia.projectframe.utils.LanguageUtil;
import com.norbenia.projectframe.utils.ResultUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MissionTask {
    public String deviceId;
    public String deviceName;
    public String deviceType;
    public List<TaskCommand> commands;

    /**
     * All strings empty and an empty mutable command list, so callers can add commands directly.
     */
    public MissionTask() {
        this.deviceId = "";
        this.deviceName = "";
        this.deviceType = "";
        this.commands = new ArrayList<TaskCommand>();
    }

    public MissionTask(Map<String, Object> missionDataMap) {
        this.deviceId = ResultUtils.getStringFromResult(missionDataMap, "device_id");
        this.deviceName = ResultUtils.getStringFromResult(missionDataMap, "device_name");
        this.deviceType = ResultUtils.getStringFromResult(missionDataMap, "device_type");


        this.commands = new ArrayList<TaskCommand>();
        // The list is typed with raw Map, so each entry reaches TaskCommand(Map<String, Object>)
        // through an unchecked conversion; command order follows the response order.
        List<Map> commandsResult = ResultUtils.getListFromResult(missionDataMap, "commands");
        for (Map commandMap : commandsResult) {
            commands.add(new TaskCommand(commandMap));
        }
    }

    @Override
    public String toString() {
        // Prints nested commands via TaskCommand.toString, with a leading newline and indent for
        // nesting in MissionBean.toString.
        return "\n     MissionTaskBean{" +
                "taskDeviceId='" + deviceId + '\'' +
                ", taskDeviceName='" + deviceName + '\'' +
                ", taskDeviceType='" + deviceType + '\'' +
                ", taskDeviceCommands=" + commands.toString() +
                '}';
    }

    public static class TaskCommand {
        public String title;
        public String name;
        public String command;
        public String icon;
        public String value;
        public String valueUnit;
        public int delay;
        public String unit;

        /**
         * Defaults every string to empty and delay to 0.
         */
        public TaskCommand() {
            this.title = "";
            this.name = "";
            this.command = "";
            this.icon = "";
            this.value = "";
            this.valueUnit = "";
            this.delay = 0;
            this.unit = "";
        }

        public TaskCommand(Map<String, Object> missionDataMap) {
            this.title = ResultUtils.getStringFromResult(missionDataMap, "title");
            // Uses "brief_en" when the app language is English, else "brief", fixed at
            // construction.
            this.name = ResultUtils.getStringFromResult(missionDataMap,
                    (LanguageUtil.getInstance().getCurrentAppLanguage() == LanguageUtil.LANGUAGE_APP.ENGLISH ? "brief_en" : "brief"));
            this.command = ResultUtils.getStringFromResult(missionDataMap, "command");
            this.icon = ResultUtils.getStringFromResult(missionDataMap, "icon");
            this.value = ResultUtils.getStringFromResult(missionDataMap, "value");
            this.valueUnit = ResultUtils.getStringFromResult(missionDataMap, "vunit");
            // delay is the only int here, read with getIntFromResult; "vunit" fills valueUnit and
            // "unit" fills unit.
            this.delay = ResultUtils.getIntFromResult(missionDataMap, "delay");
            this.unit = ResultUtils.getStringFromResult(missionDataMap, "unit");
        }

        @Override
        public String toString() {
            return "TaskMission{" +
                    "taskMissionTitle='" + title + '\'' +
                    ", taskMissionName='" + name + '\'' +
                    ", taskMissionCommand='" + command + '\'' +
                    ", taskMissionIcon='" + icon + '\'' +
                    ", taskMissionValue='" + value + '\'' +
                    ", taskMissionValueUnit='" + valueUnit + '\'' +
                    ", taskMissionDelay=" + delay +
                    "', taskMissionUnit=" + unit +
                    '}';
        }
    }
}
