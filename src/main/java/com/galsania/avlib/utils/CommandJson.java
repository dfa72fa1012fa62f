/*
 * Builds JSON command strings from Java values. Most builders fill a HashMap and pass it to
 * buildAction, which wraps it as {"ACTION":command,"VALUE":payload}. Others give the bare map to
 * toJsonString, and a few join the text by hand. toJsonString goes through org.json's JSONObject,
 * so nested maps and lists become nested objects and arrays. Key order in the output is not fixed,
 * because every map here is a HashMap. All methods are static and share no state between calls.
 */
package com.galsania.avlib.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommandJson {
    /**
     * Key that names the command in every wrapped message.
     */
    private static final String ACTION_KEY ="ACTION";

    /**
     * Key of the payload. buildAction leaves it out when the payload is null.
     */
    private static final String VALUE_KEY ="VALUE";

    /**
     * 设置简单字段指令
     */
    public static final String SET_SIMPLE_FIELD="SET_SIMPLE_FIELD";

    /**
     * 获取简单字段指令
     */
    public static final String GET_SIMPLE_FIELD = "GET_SIMPLE_FIELD";

    /**
     * 设置WIFI指令
     */
    public static final String SET_WIFI = "SET_WIFI";

    /**
     * 获取通道信息
     */
    public static final String GET_CHANNEL = "GET_CHANNEL";

    /**
     * 修改设备密码
     */
    public static final String SET_CHANGE_DEVICE_PWD = "SET_CHANGE_DEVICE_PWD";

    /**
     * 格式化TF卡
     */
    public static final String SET_FORMAT_TF = "SET_FORMAT_TF";

    /**
     * 获取格式化进度
     */
    public static final String GET_FORMAT_TF = "GET_FORMAT_TF";

    /**
     * 开始 PDZ 控制指令
     */
    public static final String SET_PDZ_START = "SET_PDZ_START";

    /**
     * 停止 PDZ 控制指令
     */
    public static final String SET_PDZ_STOP = "SET_PDZ_STOP";

    /**
     * 增加预置位
     */
    public static final String SET_ADD_PRESET = "SET_ADD_PRESET";

    /**
     * 获取预置位列表
     */
    public static final String GET_PRESET_LIST = "GET_PRESET_LIST";

    /**
     * 删除预置位
     */
    public static final String SET_DEL_PRESET = "SET_DEL_PRESET";

    /**
     * 查看预置位
     */
    public static final String SET_SELECT_PRESET = "SET_SELECT_PRESET";

    /**
     * 设置巡航命令
     */
    public static final String SET_CRUISE_ORDER = "SET_CRUISE_ORDER";

    public static final String SET_ZOOM = "SET_ZOOM";

    /**
     * 语音播放指令
     */
    public static final String SET_VOICE_PLAY = "SET_VOICE_PLAY";

    /**
     * 语音控制指令
     */
    public static final String SET_VOICE_CTRL = "SET_VOICE_CTRL";

    /**
     * 获取语音状态
     */
    public static final String GET_VOICE_STATUS = "GET_VOICE_STATUS";

    /**
     * 查询TF卡信息
     */
    public static final String GET_TF_INFO_LIST = "GET_TF_INFO_LIST";

    /**
     * 查询TF卡文件列表
     */
    public static final String GET_TF_FILE_LIST = "GET_TF_FILE_LIST";

    /***
     * 设备保持唤醒
     */
    public static final String SET_KEEP_WAKEUP = "SET_KEEP_WAKEUP";

    /***
     * 查询网关挂载设备列表
     */
    public static final String GET_GATEWAY_DEVICE_LIST = "GET_GATEWAY_DEVICE_LIST";

    /***
     * 网关添加子设备
     */
    public static final String SET_GATEWAY_DEVICE_ADD = "SET_GATEWAY_DEVICE_ADD";

    /***
     * 网关删除子设备
     */
    public static final String SET_GATEWAY_DEVICE_DEL = "SET_GATEWAY_DEVICE_DEL";

    /***
     * 查询网关配对的设备列表
     */
    public static final String GET_GATEWAY_FIND_DEVICE_LIST = "GET_GATEWAY_FIND_DEVICE_LIST";

    /***
     * 开始网关配对指令
     */
    public static final String SET_GATEWAY_DEVICE_MATCH_START = "SET_GATEWAY_DEVICE_MATCH_START";

    /***
     * 结束网关配对指令
     */
    public static final String SET_GATEWAY_DEVICE_MATCH_STOP = "SET_GATEWAY_DEVICE_MATCH_STOP";

    /***
     * QQ授权指令
     */
    public static final String SET_XW_QQ_LOGIN = "SET_XW_QQ_LOGIN";

    /***
     * 设置子设备开关状态
     */
    public static final String SET_GATEWAY_DEVICE_STATUS = "SET_GATEWAY_DEVICE_STATUS";
    /***
     * 查询子设备开关状态
     */
    public static final String GET_GATEWAY_DEVICE_STATUS = "GET_GATEWAY_DEVICE_STATUS";

    /***
     * 获取网关子设备定时任务列表
     */
    public static final String GET_GATEWAY_TIME_TASK_LIST = "GET_GATEWAY_TIME_TASK_LIST";

    /***
     * 添加网关子设备定时任务
     */
    public static final String SET_GATEWAY_ADD_TIME_TASK = "SET_GATEWAY_ADD_TIME_TASK";

    /***
     * 修改网关子设备定时任务
     */
    public static final String SET_GATEWAY_CHANGE_TIME_TASK = "SET_GATEWAY_CHANGE_TIME_TASK";

    /***
     * 删除网关子设备定时任务
     */
    public static final String SET_GATEWAY_DEL_TIME_TASK = "SET_GATEWAY_DEL_TIME_TASK";

    /***
     * 添加网关子设备倒计时任务
     */
    public static final String SET_GATEWAY_ADD_COUNTDOWN_TASK = "SET_GATEWAY_ADD_COUNTDOWN_TASK";

    /***
     * 获取网关子设备倒计时任务
     */
    public static final String GET_GATEWAY_COUNTDOWN_TASK = "GET_COUNTDOWN_TASK";


    /**
     * 重置喂食称重
     */
    public static final String SET_FEED_RESET_WEIGHT ="SET_FEED_RESET_WEIGHT";

    /**
     * 设置简单字段指令（另一常量，值相同）
     */
    public static final String SET_SIMPLE_FIELD_CMD = "SET_SIMPLE_FIELD";

    /**
     * 添加倒计时任务
     */
    public static final String SET_ADD_COUNTDOWN_TASK = "SET_ADD_COUNTDOWN_TASK";

    /**
     * 获取倒计时任务
     */
    public static final String GET_COUNTDOWN_TASK = "GET_COUNTDOWN_TASK";

    /**
     * 删除倒计时任务
     */
    public static final String SET_DEL_COUNTDOWN_TASK = "SET_DEL_COUNTDOWN_TASK";

    public static final String SET_LOCK_USER_ADD = "SET_LOCK_USER_ADD";

    public static final String SET_LOCK_USER_INFO_ADD = "SET_LOCK_USER_INFO_ADD";

    /**
     * 设置WIFI指令（另一常量，值相同）
     */
    public static final String SET_WIFI_CMD = "SET_WIFI";

    public static final String SET_LOCK_OTL = "SET_LOCK_OTL";

    public static final String SET_CHANGE_LOCK_OTL = "SET_CHANGE_LOCK_OTL";

    public static final String GET_LOCK_OTL = "GET_LOCK_OTL";


    /**
     * Wraps a one-entry map as VALUE. ("SET_ZOOM","zoom",2) gives
     * {"ACTION":"SET_ZOOM","VALUE":{"zoom":2}}.
     */
    public static String buildCommand(String command, String key, Object value) {
        Map<String, Object> valueMap = new HashMap<>();
        valueMap.put(key, value);
        return buildAction(command, valueMap);
    }

    public static String buildCommandWithValues(String command, String[] key, Object... values) {
        Map<String, Object> valueMap = new HashMap<>();
        // The length of the key array sets the count. values needs at least as many items or an
        // ArrayIndexOutOfBoundsException is thrown, and any extra values are ignored.
        for (int i = 0; i < key.length; i++) {
            valueMap.put(key[i], values[i]);
        }
        return buildAction(command, valueMap);
    }

    /**
     * SET_SIMPLE_FIELD 简单字段统一接口
     */
    public static String buildSimpleFieldMap(List<String> keyLst, List<Object> valueLst){
        Map<String, Object> valueMap = new HashMap<>();
        // Walks keyLst by index, so valueLst must hold at least as many items; a repeated key keeps the
        // later value.
        for(int i = 0;i<keyLst.size();i++){
            valueMap.put(keyLst.get(i),valueLst.get(i));
        }
        return buildAction(SET_SIMPLE_FIELD, valueMap);
    }

    /**
     * SET_SIMPLE_FIELD 单个字段
     */
    public static String buildSimpleField(String key, Object value) {
        Map<String, Object> valueMap = new HashMap<>();
        valueMap.put(key, value);
        return buildAction(SET_SIMPLE_FIELD, valueMap);
    }

    /**
     * SET_SIMPLE_FIELD 嵌套字段：{field:{key:value}}
     */
    public static String buildSimpleNestedField(String field, String key, String value) {
        Map<String, Object> valueMap = new HashMap<>();
        Map<String, Object> fieldMap = new HashMap<>();
        fieldMap.put(key, value);
        valueMap.put(field, fieldMap);
        return buildAction(SET_SIMPLE_FIELD, valueMap);
    }


    /**
     * The payload may be a map or a string. Only null omits VALUE, so an empty string still
     * appears as "VALUE":"". The outer map always holds ACTION, so toJsonString never returns ""
     * from here.
     */
    private static String buildAction(String command, Object value) {
        Map<String, Object> valueMap = new HashMap<>();
        valueMap.put(ACTION_KEY, command);
        if (value != null) {
            valueMap.put(VALUE_KEY, value);
        }
        return toJsonString(valueMap);
    }

    public static String buildActionOnly(String command) {
        return buildAction(command, null);
    }

    /**
     * The action text is spliced in without JSON escaping, so it must not hold quotes or
     * backslashes. For a plain name it gives the same text as buildActionOnly.
     */
    public static String buildActionJsonLiteral(String action) {
        return "{\"ACTION\":\"" + action + "\"}";
    }

    /**
     * Joins field names with commas into one VALUE string, so ("a","b") gives "a,b". An empty
     * argument list returns null, while a null array sends the query with no VALUE at all.
     */
    public static String buildFieldQuery(String... field) {
        StringBuilder fields = new StringBuilder();
        if (field != null) {
            for (String s : field) {
                fields.append(s);
                fields.append(",");
            }
            if (fields.length() != 0) {
                fields.deleteCharAt(fields.length() - 1);
            } else {
                return null;
            }
            return buildAction(GET_SIMPLE_FIELD, fields.toString());
        }
        return buildAction(GET_SIMPLE_FIELD, null);
    }

    /**
     * Uses the keys wifi_name and wifi_pwd under SET_WIFI. buildWifiCfg instead sends ssid and
     * password inside wifi_cfg, with no ACTION wrapper.
     */
    public static String buildWifiSetting(String ssid, String pwd) {
        Map<String, Object> valueMap = new HashMap<>();
        valueMap.put("wifi_name", ssid);
        valueMap.put("wifi_pwd", pwd);
        return buildAction(SET_WIFI, valueMap);
    }

    public static String buildWifiCfg(String ssid, String pwd) {
        HashMap<String, Object> valueMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("ssid", ssid);
        map.put("password", pwd);
        valueMap.put("wifi_cfg", map);
        return toJsonString(valueMap);
    }


    /**
     * The one start/end pair is wrapped in a one-element list under execute_time. weeks is passed
     * as is and becomes a JSON array.
     */
    public static String buildTimeTaskCommand(String command, String onOff, List<String> weeks, String startTime, String endTime) {
        Map<String, Object> valueMap = new HashMap<>();
        valueMap.put("switch", onOff);
        valueMap.put("repeat", weeks);

        List<Map<String, String>> timeList = new ArrayList<>();
        Map<String, String> timeMap = new HashMap<>();
        timeMap.put("start", startTime);
        timeMap.put("end", endTime);
        timeList.add(timeMap);

        valueMap.put("execute_time", timeList);
        return buildAction(command, valueMap);
    }

    /**
     * TF文件查询指令构造
     */
    public static String buildTfFileQuery(String channel, String fileType, String startTime, String endTime, String page, String pageNum) {
        Map<String, Object> valueMap = new HashMap<>();
        valueMap.put("channel", channel);
        valueMap.put("file_type", fileType);
        valueMap.put("start_time", startTime);
        valueMap.put("end_time", endTime);
        valueMap.put("page", page);
        valueMap.put("page_num", pageNum);
        return buildAction(GET_TF_FILE_LIST, valueMap);
    }

    /**
     * TF 卡信息查询指令
     */
    public static String buildTfInfoQuery() {
        // Passing "" instead of null makes VALUE appear as an empty string rather than be left
        // out.
        return buildAction(GET_TF_INFO_LIST, "");
    }

    /**
     * 设置语音广播
     */
    public static String buildVoiceBroadcast(int pStatus, String pUrl, int priority) {
        // Returns a bare {"voice_broadcast":{...}} object with no ACTION key. Here priority is an
        // int and is sent as a JSON number.
        Map<String, Object> valueMap = new HashMap<>();
        Map<String, Object> voiceMap = new HashMap<>();
        voiceMap.put("p_status", pStatus);
        voiceMap.put("p_url", pUrl);
        voiceMap.put("priority", priority);
        valueMap.put("voice_broadcast", voiceMap);
        return toJsonString(valueMap);
    }

    public static String buildVoiceStatus() {
        return buildAction(GET_VOICE_STATUS, null);
    }

    public static String buildVoiceCtrl(String type) {
        Map<String, Object> valueMap = new HashMap<>();
        valueMap.put("type", type);
        return buildAction(SET_VOICE_CTRL, valueMap);
    }

    public static String buildVoicePlay(String playUrl, String priority, String playId) {
        // All three values are strings, so priority goes out as a JSON string, unlike the number
        // sent by buildVoiceBroadcast.
        Map<String, Object> valueMap = new HashMap<>();
        valueMap.put("play_url", playUrl);
        valueMap.put("priority", priority);
        valueMap.put("play_id", playId);
        return buildAction(SET_VOICE_PLAY, valueMap);
    }

    public static String buildPdzStart(int direction, int type) {
        Map<String, Object> valueMap = new HashMap<>();
        valueMap.put("direction", direction);
        valueMap.put("type", type);
        return buildAction(SET_PDZ_START, valueMap);
    }

    public static String buildPdzStop() {
        return buildAction(SET_PDZ_STOP, null);
    }


    public static String buildXwQqLogin(String xw_qq_account, String xw_qq_token, String xw_qq_appid) {
        Map<String, Object> valueMap = new HashMap<>();
        valueMap.put("xw_qq_account", xw_qq_account);
        valueMap.put("xw_qq_token", xw_qq_token);
        valueMap.put("xw_qq_appid", xw_qq_appid);
        return buildAction(SET_XW_QQ_LOGIN, valueMap);
    }

    public static String buildChangePwd(String user, String old, String newP) {
        Map<String, Object> values = new HashMap<>();
        values.put("user_name", user);
        values.put("old_pwd", old);
        values.put("new_pwd", newP);
        return buildAction(SET_CHANGE_DEVICE_PWD, values);
    }


    /**
     * exit_time and key_type are sent only when action is 1. For any other action, pair_module
     * holds action alone and time and flag are ignored.
     */
    public static String buildPairModuleJson(int action, int time, int flag) {
        Map<String, Object> valueMap = new HashMap<>();
        Map<String, Object> pairMap = new HashMap<>();
        pairMap.put("action", action);
        if (1 == action) {
            pairMap.put("exit_time", time);
            pairMap.put("key_type", flag);
        }
        valueMap.put("pair_module", pairMap);
        return toJsonString(valueMap);
    }

    public static String buildChannelQuery(){
        return buildAction(GET_CHANNEL, null);
    }


    /**
     * switchKey "1" with status "on" gives {"switch":"1","switch_1":{"value":"on"}}. subdev_id is
     * omitted when it is null or empty.
     */
    public static String buildSubdevSwitchJson(String subdevId, String switchKey, String switchStatus){
        HashMap<String,Object> map = new HashMap<>();
        if(!TextUtils.isEmpty(subdevId)){
            map.put("subdev_id", subdevId);
        }
        map.put("switch", switchKey);
        HashMap<String, Object> statusMap = new HashMap<>();
        statusMap.put("value", switchStatus);
        map.put("switch_" + switchKey, statusMap);
        return toJsonString(map);
    }

    /**
     * Only action and enable are always present. time, week and exc are added only when they are
     * non-empty, and the whole object sits under the key given in switchKey.
     */
    public static String buildSubdevTimeSwitch(String subdevId, String switchKey, int action, int enable, String time, String week, List<Object> rands){
        HashMap<String,Object> map = new HashMap<>();
        if(!TextUtils.isEmpty(subdevId)){
            map.put("subdev_id", subdevId);
        }
        HashMap<String, Object> switchMap = new HashMap<>();
        switchMap.put("action",action);
        switchMap.put("enable", enable);
        if(!TextUtils.isEmpty(time)){
            switchMap.put("time", time);
        }
        if(!TextUtils.isEmpty(week)){
            switchMap.put("week",week);
        }
        if(rands != null && !rands.isEmpty()){
            switchMap.put("exc", rands);
        }
        map.put(switchKey, switchMap);
        return toJsonString(map);
    }

    /**
     * The task object always goes under the single fixed key delay1.
     */
    public static String buildDelayTask(String subdevId, int action, String start, String end, List<Object> rands){
        HashMap<String,Object> map = new HashMap<>();
        if(!TextUtils.isEmpty(subdevId)){
            map.put("subdev_id", subdevId);
        }
        HashMap<String, Object> delay1 = new HashMap<>();
        delay1.put("action",action);
        delay1.put("start", start);
        delay1.put("end", end);
        if(rands != null && !rands.isEmpty()){
            delay1.put("exc", rands);
        }
        map.put("delay1", delay1);
        return toJsonString(map);
    }


    public static String buildSubdevList(String subdevId, String[] gdcs){
        HashMap<String,Object> map = new HashMap<>();
        // Arrays.asList keeps the order of gdcs, and a null array throws NullPointerException.
        List<String> list = Arrays.asList(gdcs);
        map.put("subdev_id",subdevId);
        map.put("GDC",list);
        return toJsonString(map);
    }

    /**
     * Sent as a SET_SIMPLE_FIELD payload {"send_infrared":{"type":...,"code":...}}.
     */
    public static String buildInfraredSend(String id, String type, String code){
        HashMap<String,Object> map = new HashMap<>();
        HashMap<String, Object> infrared = new HashMap<>();
        infrared.put("type", type);
        infrared.put("code", code);
        map.put("send_infrared", infrared);
        return buildAction(SET_SIMPLE_FIELD, map);
    }

    /**
     * 绑定子设备
     * @param action 绑定动作
     * @param gdcs 子设备的gdc
     */
    public static String buildBindSubdev(int action,String... gdcs){
        // With no gdcs given, subdev_list becomes an empty JSON array.
        HashMap<String,Object> map = new HashMap<>();
        HashMap<String, Object> bindSubdev = new HashMap<>();
        List<String> list = Arrays.asList(gdcs);
        bindSubdev.put("action", action);
        bindSubdev.put("subdev_list", list);
        map.put("bind_subdev", bindSubdev);
        return toJsonString(map);
    }

    /**
     * 设置子设备的字段
     * @param action  字段名
     * @param gdc  子设备的gdc
     * @param key 字段内的键
     * @param value 字段内的值
     */
    public static String buildSubdevField(String action, String gdc, String key, Object value){
        // The action argument names the field that holds {key:value}, placed beside subdev_id.
        HashMap<String,Object> map = new HashMap<>();
        map.put("subdev_id",gdc);
        HashMap<String, Object> mainFiled = new HashMap<>();
        mainFiled.put(key, value);
        map.put(action, mainFiled);

        return toJsonString(map);
    }


    /**
     * A null or empty map yields "" rather than "{}". Builders that go through buildAction never
     * reach this case, because their outer map always has ACTION.
     */
    public static String toJsonString(Map map) {
        if (null == map || map.isEmpty()) {
            return "";
        }
        JSONObject jsonObject = new JSONObject(map);
        return jsonObject.toString();
    }

    /**
     * Expects "Y-M-D", optionally followed by a space and "h:m:s", with each part read as an int.
     * "1-2-3 4:5:6" gives year 1, mon 2, day 3, hour 4, min 5, sec 6. A missing part throws
     * ArrayIndexOutOfBoundsException and a non-digit throws NumberFormatException. Null or empty
     * input gives an empty map, which becomes {} in the JSON.
     */
    private static Map<String, Object> parseTimeMap(String timeStr) {
        Map<String, Object> timeMap = new HashMap<>();
        if (TextUtils.isEmpty(timeStr)) {
            return timeMap;
        }
        String[] timeArr = timeStr.split(" ");
        // A string of spaces only splits into an empty array, and this check turns that into an
        // empty map.
        if (timeArr.length > 0) {
            String[] dateStrArr = timeArr[0].split("-");
            timeMap.put("year", Integer.parseInt(dateStrArr[0]));
            timeMap.put("mon", Integer.parseInt(dateStrArr[1]));
            timeMap.put("day", Integer.parseInt(dateStrArr[2]));
            if (1 < timeArr.length) {
                String[] timeStrArr = timeArr[1].split(":");
                timeMap.put("hour", Integer.parseInt(timeStrArr[0]));
                timeMap.put("min", Integer.parseInt(timeStrArr[1]));
                timeMap.put("sec", Integer.parseInt(timeStrArr[2]));
            }
        }
        return timeMap;
    }

    /**
     * The fields sent depend on encryMode. Mode 0 sends use_count and time_begin, mode 1 sends
     * use_count only, and mode 2 sends time_begin, time_end and time_per. Any other mode sends
     * just admin and encry_mode, and arguments a mode does not use are ignored.
     */
    public static String buildAdminTimeJson(String admin, int encryMode, int useCount, String startTime, String endTime, int timePer) {
        Map<String, Object> valueMap = new HashMap<>();
        valueMap.put("admin", admin);
        valueMap.put("encry_mode", encryMode);
        if (0 == encryMode || 1 == encryMode) {
            valueMap.put("use_count", useCount);
        }
        if (0 == encryMode || 2 == encryMode) {
            Map<String, Object> start = parseTimeMap(startTime);
            valueMap.put("time_begin", start);
        }
        if (2 == encryMode) {
            Map<String, Object> end = parseTimeMap(endTime);
            valueMap.put("time_end", end);
            valueMap.put("time_per", timePer);
        }
        return toJsonString(valueMap);
    }

    public static String buildKeepWakeup() {
        // Gives the same text as buildActionOnly(SET_KEEP_WAKEUP).
        return "{\"ACTION\":\"SET_KEEP_WAKEUP\"}";
    }

    public static String buildMap(String[] keys, Object... objects) {
        Map<String, Object> map = new HashMap<>();
        // keys sets the count. objects must be at least as long, or the loop throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keys.length; i++) {
            map.put(keys[i], objects[i]);
        }
        return toJsonString(map);
    }

    public static String buildIntMap(String key, int value) {
        // The int is autoboxed to Integer, so the JSON value is a number, not a string.
        return buildMap(new String[]{key}, value);
    }

    public static String buildObjectMap(String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return toJsonString(map);
    }

    /**
     * 构建嵌套字段：{field:{key:value}}
     */
    public static String buildNestedMap(String field, String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> fieldMap = new HashMap<>();
        fieldMap.put(key, value);
        map.put(field, fieldMap);
        return toJsonString(map);
    }

    public static String buildStringMap(String[] key, String... objects) {
        Map<String, Object> valueMap = new HashMap<>();
        // The count comes from key, and objects must hold at least as many strings.
        for (int i = 0; i < key.length; i++) {
            valueMap.put(key[i], objects[i]);
        }
        return toJsonString(valueMap);
    }

    public static String buildSingleStringMap(String key, String value) {
        return buildStringMap(new String[]{key}, value);
    }

    /**
     * Coordinates go out as strings, so 0.5f becomes "0.5". They sit in a one-element list under
     * detection_area.
     */
    public static String buildDetectionArea(float sx, float sy, float ex, float ey) {
        Map<String, Object> valueMap = new HashMap<>();
        List<Object> lst = new ArrayList<>();
        HashMap<String, Object> area = new HashMap<>();
        area.put("sx", String.valueOf(sx));
        area.put("sy", String.valueOf(sy));
        area.put("ex", String.valueOf(ex));
        area.put("ey", String.valueOf(ey));
        lst.add(area);
        valueMap.put("detection_area", lst);
        return buildAction(SET_SIMPLE_FIELD,valueMap);
    }

    public static String buildAddCountdownTask(String countdown, String todo_k, String todo_v, String before_k, String before_v) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("countdown", countdown);
        HashMap<String, Object> todoMap = new HashMap<>();
        todoMap.put(todo_k,todo_v);
        map.put("todo",todoMap);
        HashMap<String, Object> beforeMap = new HashMap<>();
        beforeMap.put(before_k,before_v);
        map.put("before",beforeMap);
        return buildAction(SET_ADD_COUNTDOWN_TASK, map);
    }
    public static String buildDelCountdownTask(String id){
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        return buildAction(SET_DEL_COUNTDOWN_TASK, map);
    }

    /**
     * 添加网关子设备倒计时任务，before_k 为空时不带 before
     */
    public static String buildGatewayAddCountdownTask(String id,String countdown, String todo_k, String todo_v, String before_k, String before_v) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("device_id", id);
        map.put("countdown", countdown);
        HashMap<String, Object> todoMap = new HashMap<>();
        todoMap.put(todo_k,todo_v);
        map.put("todo",todoMap);
        if(!TextUtils.isEmpty(before_k)){
            HashMap<String, Object> beforeMap = new HashMap<>();
            beforeMap.put(before_k,before_v);
            map.put("before",beforeMap);
        }

        return buildAction(SET_GATEWAY_ADD_COUNTDOWN_TASK, map);
    }

    public static String buildBodyTBc(String atV,String bcType,String nUrl,String eUrl){
        HashMap<String, Object> map = new HashMap<>();
        map.put("at_v",atV);
        map.put("bc_type",bcType);
        map.put("n_url",nUrl);
        map.put("e_url",eUrl);
        // This command name is written inline; it has no constant in this class.
        return buildAction("SET_BODY_T_BC",map);
    }

    /**
     * 修改网关子设备定时任务
     * @param k       字段名
     * @param value   与字段名一一对应的值
     */
    public static String buildGatewayChangeTimeTask(String[] k, Object... value) {
        Map<String, Object> valueMap = new HashMap<>();
        // k and value pair up by index. value must be at least as long as k, or the loop throws.
        for (int i = 0; i < k.length; i++) {
            valueMap.put(k[i], value[i]);
        }
        return buildAction(SET_GATEWAY_CHANGE_TIME_TASK, valueMap);
    }

    public static String buildGatewayAddTimeTask(String id, String onOff, List<String> weeks, String startTime, String value, String key) {
        Map<String, Object> valueMap = new HashMap<>();
        valueMap.put("device_id", id);
        valueMap.put("switch", onOff);
        valueMap.put("repeat", weeks);
        valueMap.put("execute_time", startTime);

        HashMap<String, Object> todoMed = new HashMap<>();
        if(!TextUtils.isEmpty(value)){
            todoMed.put(value, key);
            valueMap.put("todo", todoMed);
        }
        return buildAction(SET_GATEWAY_ADD_TIME_TASK, valueMap);
    }

    public static String buildKeyVaule(String key, String value) {
        // Key and value are spliced in without JSON escaping, so neither may hold quotes or
        // backslashes.
        return "{\"" + key + "\":\"" + value + "\"}";
    }

    /**
     * 构建包含 GDC 数组的 JSON
     */
    public static String buildGdcArray(String... gdc) {
        // Builds the same {"GDC":[...]} shape as buildGdcList, but through JSONArray. It returns
        // null only if JSONException is thrown.
        try {
            JSONObject json = new JSONObject();
            JSONArray gdcArray = new JSONArray();
            for (String s : gdc) {
                gdcArray.put(s);
            }
            json.put("GDC", gdcArray);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * {"GDC":[...]}
     */
    public static String buildGdcList(String... gdc) {
        // An empty argument list still gives {"GDC":[]}, because the map holds the GDC key.
        Map<String,Object> map = new HashMap<>();
        List<String> list = Arrays.asList(gdc);
        map.put("GDC",list);
        return toJsonString(map);
    }


    public static String buildGatewayDeviceStatus(String id, List key) {
        Map<String, Object> valueMap = new HashMap<>();
        valueMap.put("device_id", id);
        // The key list is written as a JSON array next to device_id.
        valueMap.put("key",key);
        return buildAction(GET_GATEWAY_DEVICE_STATUS, valueMap);
    }
}
