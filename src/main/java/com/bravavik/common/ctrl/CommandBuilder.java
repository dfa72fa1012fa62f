/*
 * Static helpers that turn arguments into JSON command strings for devices and gateways. Most
 * commands go through buildCommand, which puts the action name under ACTION and any payload under
 * VALUE. Others emit a bare object keyed by field name. Map-based output passes through toJson,
 * and payloads are nested HashMaps and Lists that JSONObject converts into objects and arrays, so
 * key order in the output is not fixed.
 */
package com.bravavik.common.ctrl;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommandBuilder {
    public static final String ACTION_GET_GATEWAY_FIND_DEVICE_LIST = "GET_GATEWAY_FIND_DEVICE_LIST";
    public static final String ACTION_SET_GATEWAY_DEVICE_ADD = "SET_GATEWAY_DEVICE_ADD";
    public static final String ACTION_SET_GATEWAY_DEVICE_DEL = "SET_GATEWAY_DEVICE_DEL";

    public static final String ACTION_SET_SIMPLE_FIELD = "SET_SIMPLE_FIELD";

    public static final String ACTION_SET_ADD_COUNTDOWN_TASK = "SET_ADD_COUNTDOWN_TASK";

    public static final String ACTION_GET_COUNTDOWN_TASK = "GET_COUNTDOWN_TASK";

    public static final String ACTION_SET_DEL_COUNTDOWN_TASK = "SET_DEL_COUNTDOWN_TASK";

    public static final String ACTION_SET_FEED_RESET_WEIGHT = "SET_FEED_RESET_WEIGHT";

    public static final String ACTION_SET_XW_QQ_LOGIN = "SET_XW_QQ_LOGIN";

    public static final String ACTION_SET_GATEWAY_DEVICE_STATUS = "SET_GATEWAY_DEVICE_STATUS";

    public static final String ACTION_GET_GATEWAY_DEVICE_STATUS = "GET_GATEWAY_DEVICE_STATUS";

    public static final String ACTION_GET_GATEWAY_TIME_TASK_LIST = "GET_GATEWAY_TIME_TASK_LIST";

    public static final String ACTION_SET_GATEWAY_ADD_TIME_TASK = "SET_GATEWAY_ADD_TIME_TASK";

    public static final String ACTION_SET_GATEWAY_CHANGE_TIME_TASK = "SET_GATEWAY_CHANGE_TIME_TASK";

    public static final String ACTION_SET_GATEWAY_DEL_TIME_TASK = "SET_GATEWAY_DEL_TIME_TASK";

    public static final String ACTION_SET_GATEWAY_ADD_COUNTDOWN_TASK = "SET_GATEWAY_ADD_COUNTDOWN_TASK";

    /**
     * Holds the same string as ACTION_GET_COUNTDOWN_TASK, so either name produces identical
     * commands.
     */
    public static final String ACTION_GET_COUNTDOWN_TASK_ALT = "GET_COUNTDOWN_TASK";

    public static final String ACTION_SET_LOCK_USER_ADD = "SET_LOCK_USER_ADD";
    public static final String ACTION_SET_LOCK_USER_INFO_ADD = "SET_LOCK_USER_INFO_ADD";
    public static final String ACTION_SET_WIFI = "SET_WIFI";
    public static final String ACTION_SET_LOCK_OTL = "SET_LOCK_OTL";
    public static final String ACTION_SET_CHANGE_LOCK_OTL = "SET_CHANGE_LOCK_OTL";
    public static final String ACTION_GET_LOCK_OTL = "GET_LOCK_OTL";

    /**
     * ACTION_KEY and VALUE_KEY are the two top-level keys that buildCommand writes.
     */
    private static final String ACTION_KEY = "ACTION";
    private static final String VALUE_KEY = "VALUE";

    /**
     * Same string as ACTION_SET_SIMPLE_FIELD; ACTION_SET_WIFI_ALT likewise equals ACTION_SET_WIFI.
     */
    public static final String ACTION_SET_SIMPLE_FIELD_ALT = "SET_SIMPLE_FIELD";
    public static final String ACTION_GET_SIMPLE_FIELD = "GET_SIMPLE_FIELD";
    public static final String ACTION_SET_WIFI_ALT = "SET_WIFI";
    public static final String ACTION_GET_CHANNEL = "GET_CHANNEL";
    public static final String ACTION_SET_CHANGE_DEVICE_PWD = "SET_CHANGE_DEVICE_PWD";
    public static final String ACTION_SET_FORMAT_TF = "SET_FORMAT_TF";
    public static final String ACTION_GET_FORMAT_TF = "GET_FORMAT_TF";
    public static final String ACTION_SET_PDZ_START = "SET_PDZ_START";
    public static final String ACTION_SET_PDZ_STOP = "SET_PDZ_STOP";
    public static final String ACTION_SET_ADD_PRESET = "SET_ADD_PRESET";
    public static final String ACTION_GET_PRESET_LIST = "GET_PRESET_LIST";
    public static final String ACTION_SET_DEL_PRESET = "SET_DEL_PRESET";
    public static final String ACTION_SET_SELECT_PRESET = "SET_SELECT_PRESET";
    public static final String ACTION_SET_CRUISE_ORDER = "SET_CRUISE_ORDER";
    public static final String ACTION_SET_ZOOM = "SET_ZOOM";
    public static final String ACTION_SET_VOICE_PLAY = "SET_VOICE_PLAY";
    public static final String ACTION_SET_VOICE_CTRL = "SET_VOICE_CTRL";
    public static final String ACTION_GET_VOICE_STATUS = "GET_VOICE_STATUS";
    public static final String ACTION_GET_TF_INFO_LIST = "GET_TF_INFO_LIST";
    public static final String ACTION_GET_TF_FILE_LIST = "GET_TF_FILE_LIST";
    public static final String ACTION_SET_KEEP_WAKEUP = "SET_KEEP_WAKEUP";
    //-----------------------GateWay------------------
    public static final String ACTION_GET_GATEWAY_DEVICE_LIST = "GET_GATEWAY_DEVICE_LIST";

    public static final String ACTION_SET_GATEWAY_DEVICE_MATCH_START = "SET_GATEWAY_DEVICE_MATCH_START";
    public static final String ACTION_SET_GATEWAY_DEVICE_MATCH_STOP = "SET_GATEWAY_DEVICE_MATCH_STOP";

    /**
     * Returns an empty string rather than an empty object for a null or empty map; raw Map because
     * every caller builds untyped maps.
     */
    public static String toJson(Map mapData){
        if(mapData == null || mapData.isEmpty()) return "";
        return new JSONObject(mapData).toString();
    }

    /**
     * Splits on a space into date and time parts, then on '-' and ':' into integers, so a leading
     * zero such as "05" becomes 5. A date without a time part yields only year, mon and day. Null
     * or empty input gives an empty map, a part with too few pieces throws
     * ArrayIndexOutOfBoundsException, and non-digits throw NumberFormatException.
     */
    private static Map<String, Object> parseDateTime(String dateTime){
        Map<String, Object> mapDateTime = new HashMap<>();
        if(TextUtils.isEmpty(dateTime)) return mapDateTime;
        String[] holeDateTimes = dateTime.split(" ");
        // Guards input made only of spaces, for which split returns an empty array.
        if(holeDateTimes.length > 0){
            String[] dates = holeDateTimes[0].split("-");
            mapDateTime.put("year", Integer.parseInt(dates[0]));
            mapDateTime.put("mon", Integer.parseInt(dates[1]));
            mapDateTime.put("day", Integer.parseInt(dates[2]));
            if(1 < holeDateTimes.length){
                String[] times = holeDateTimes[1].split(":");
                mapDateTime.put("hour", Integer.parseInt(times[0]));
                mapDateTime.put("min", Integer.parseInt(times[1]));
                mapDateTime.put("sec", Integer.parseInt(times[2]));
            }
        }
        return mapDateTime;
    }

    /**
     * Bare object without an ACTION wrapper. Mode 0 adds use_count and time_begin, mode 1 only
     * use_count, and mode 2 time_begin, time_end and time_per. Any other mode leaves just admin
     * and encry_mode. The time fields are nested objects from parseDateTime.
     */
    public static String buildEncryptedAdmin(String admin, int encryptMode, int useCount, String startTime, String endTime, int timePer){
        Map mapJson = new HashMap();
        mapJson.put("admin", admin);
        mapJson.put("encry_mode", encryptMode);
        if(0 == encryptMode || 1 == encryptMode){
            mapJson.put("use_count", useCount);
        }
        if(0 == encryptMode || 2 == encryptMode){
            mapJson.put("time_begin", parseDateTime(startTime));
        }
        if(2 == encryptMode){
            mapJson.put("time_end", parseDateTime(endTime));
            mapJson.put("time_per", timePer);
        }

        return toJson(mapJson);
    }

    //SET_CHANGE_DEVICE_PWD
    public static String changeDevicePassword(String user_name, String old_pwd, String new_psd) {
        Map item = new HashMap();
        item.put("user_name", user_name);
        item.put("old_pwd", old_pwd);
        item.put("new_pwd", new_psd);
        return buildCommand(ACTION_SET_CHANGE_DEVICE_PWD, item);
    }

    /**
     * exit_time and key_type are added only when action is 1; the result is {"pair_module":{...}}
     * with no ACTION key.
     */
    public static String buildPairModule(int action, int exit_time, int key_type) {
        Map mapPairModule = new HashMap();
        Map mapItems = new HashMap();
        mapItems.put("action", action);
        if (1 == action) {
            mapItems.put("exit_time", exit_time);
            mapItems.put("key_type", key_type);
        }
        mapPairModule.put("pair_module", mapItems);
        return toJson(mapPairModule);
    }
    //CMD_SET_ADD_COUNTDOWN_TASK
    public static String buildAddCountdownTask(String delay, String key, String todo_switch, String keyBefore, String before_switch) {
        Map item = new HashMap();
        item.put("countdown", delay);
        Map todo = new HashMap();
        todo.put(key, todo_switch);
        item.put("todo", todo);
        Map before = new HashMap();
        before.put(keyBefore, before_switch);
        item.put("before", before);
        return buildCommand(ACTION_SET_ADD_COUNTDOWN_TASK, item);
    }

    //"SET_GATEWAY_ADD_COUNTDOWN_TASK"   网关添加定时任务
    public static String buildGatewayAddCountdownTask(String subdev_id, String delay, String key, String todo_switch, String keyBefore, String before_switch) {
        Map item = new HashMap();
        item.put("device_id", subdev_id);
        item.put("countdown", delay);
        Map todo = new HashMap();
        todo.put(key, todo_switch);
        item.put("todo", todo);
        if (!TextUtils.isEmpty(keyBefore)) {
            Map before = new HashMap();
            before.put(keyBefore, before_switch);
            item.put("before", before);
        }
        return buildCommand(ACTION_SET_GATEWAY_ADD_COUNTDOWN_TASK, item);
    }

    /**
     * The caller supplies the action. execute_time is a one-element list holding a single
     * start/end object, and repeat becomes a JSON array.
     */
    public static String buildTimeTask(String action, String item_switch, List<String> repeat, String start, String end) {
        Map mapOjbect = new HashMap();
        mapOjbect.put("switch", item_switch);
        mapOjbect.put("repeat", repeat);
        List mapExcutetime = new ArrayList();
        Map mapItem = new HashMap();
        mapItem.put("start", start);
        mapItem.put("end", end);
        mapExcutetime.add(mapItem);
        mapOjbect.put("execute_time", mapExcutetime);
        return buildCommand(action, mapOjbect);
    }

    public static String buildVoiceBroadcast(int p_status,String p_url,int priority) {
        Map mapVoiceBroadcast = new HashMap();
        Map mapItems = new HashMap();
        mapItems.put("p_status", p_status);
        mapItems.put("p_url", p_url);
        mapItems.put("priority", priority);

        mapVoiceBroadcast.put("voice_broadcast", mapItems);
        return toJson(mapVoiceBroadcast);
    }

    //二级对象字段
    public static String buildNestedField(String topParam, String nextParam, Object params) {
        Map map = new HashMap();
        Map mapItems = new HashMap();
        mapItems.put(nextParam, params);
        map.put(topParam, mapItems);
        return toJson(map);
    }

    public static String buildPdzStart(int driect, int type){
        Map map = new HashMap();
        map.put("direction", driect);
        map.put("type", type);
        return buildCommand(ACTION_SET_PDZ_START, map);
    }

    public static String buildXwQqLogin(String account, String token, String appid) {
        Map mapOject = new HashMap();
        mapOject.put("xw_qq_account", account);
        mapOject.put("xw_qq_token", token);
        mapOject.put("xw_qq_appid", appid);

        return buildCommand(ACTION_SET_XW_QQ_LOGIN, mapOject);
    }

    /**
     * For example ("light", 1) gives {"ACTION":"SET_SIMPLE_FIELD","VALUE":{"light":1}}, with the
     * two top-level keys in either order.
     */
    public static String buildSimpleField(String k, Object v) {
        Map map = new HashMap();
        map.put(k, v);
        return buildCommand(ACTION_SET_SIMPLE_FIELD, map);
    }

    public static String buildActionField(String action, String k, Object v) {
        Map map = new HashMap();
        map.put(k, v);
        return buildCommand(action, map);
    }

    /**
     * Pairs keys[i] with values[i]. values needs at least as many entries as keys or an
     * ArrayIndexOutOfBoundsException follows, extra values are ignored, and a repeated key keeps
     * its last value.
     */
    public static String buildActionFields(String action, String[] keys, Object... values) {
        Map map = new HashMap();
        for (int i = 0; i < keys.length; i++) {
            map.put(keys[i], values[i]);
        }
        return buildCommand(action, map);
    }

    /**
     * Same pairing over lists; a shorter values list throws IndexOutOfBoundsException.
     */
    public static String buildSimpleFields(List<String> keys, List<Object> values) {
        Map map = new HashMap();
        for (int i = 0; i < keys.size(); i++) {
            map.put(keys.get(i), values.get(i));
        }
        return buildCommand(ACTION_SET_SIMPLE_FIELD, map);
    }

    public static String buildNestedSimpleField(String key, String key2, String v2) {
        Map map = new HashMap();
        Map mapObject = new HashMap();
        mapObject.put(key2, v2);
        map.put(key, mapObject);
        return buildCommand(ACTION_SET_SIMPLE_FIELD, map);
    }

    /**
     * k appears both as the value of switch and in the key name. For example k "1" with status
     * "on" gives "switch":"1" and "switch_1":{"value":"on"}. subdev_id is left out when empty.
     */
    public static String buildSubDeviceSwitch(String subDeviceId, String k, String switchStatus) {
        Map map = new HashMap();
        if (!TextUtils.isEmpty(subDeviceId))
            map.put("subdev_id", subDeviceId);
        map.put("switch", k);
        Map mapItems = new HashMap();
        mapItems.put("value", switchStatus);
        String subDevSwitchKey = "switch_" + k;
        map.put(subDevSwitchKey, mapItems);

        return toJson(map);
    }

    public static String buildDeviceTimeTask(String subDeviceId, String name, List<String> itemRepeat, String startTime, String operationType, String status) {
        Map mapObject = new HashMap();
        mapObject.put("device_id", subDeviceId);
        mapObject.put("switch", name);
        mapObject.put("repeat", itemRepeat);
        mapObject.put("execute_time", startTime);
        Map mapOperationAndStatus = new HashMap();
        if (!TextUtils.isEmpty(operationType)) {
            mapOperationAndStatus.put(operationType, status);
            mapObject.put("todo", mapOperationAndStatus);
        }

        return buildCommand(ACTION_SET_GATEWAY_ADD_TIME_TASK, mapObject);
    }

    //CMD_SET_VOICE_PLAY

    //语音播放
    public static String buildVoicePlay(String playUrl, String priority, String play_id) {
        Map mapObject = new HashMap();
        mapObject.put("play_url", playUrl);
        mapObject.put("priority", priority);
        mapObject.put("play_id", play_id);

        return buildCommand(ACTION_SET_VOICE_PLAY, mapObject);
    }

    //CMD_SET_WIFI
    public static String buildWifi(String wifiNmae, String wifiPassword) {
        Map mapObject = new HashMap();
        mapObject.put("wifi_name", wifiNmae);
        mapObject.put("wifi_pwd", wifiPassword);

        return buildCommand(ACTION_SET_WIFI, mapObject);
    }

    /**
     * Null params, so the command carries only ACTION and no VALUE key.
     */
    public static String buildPdzStop() {
        return buildCommand(ACTION_SET_PDZ_STOP, null);
    }

    /**
     * subject_id names the key that holds the timer settings. action and enable are always sent,
     * while time, week and exc are each left out when empty.
     */
    public static String buildTimerTask(String subdev_id, String subject_id, int action, int enable, String time, String week, List<Object> exc) {
        Map mapObject = new HashMap();
        if (!TextUtils.isEmpty(subdev_id))
            mapObject.put("subdev_id", subdev_id);
        Map mapObjectTimer = new HashMap();
        mapObjectTimer.put("action", action);
        mapObjectTimer.put("enable", enable);
        if (!TextUtils.isEmpty(time))
            mapObjectTimer.put("time", time);
        if (!TextUtils.isEmpty(week))
            mapObjectTimer.put("week", week);
        if (null != exc && !exc.isEmpty())
            mapObjectTimer.put("exc", exc);

        mapObject.put(subject_id, mapObjectTimer);
        return toJson(mapObject);
    }

    public static String buildVoiceCtrl(String type) {
        Map map = new HashMap();
        map.put("type", type);
        return buildCommand(ACTION_SET_VOICE_CTRL, map);
    }

    public static String buildVoiceStatusQuery(){
        return buildCommand(ACTION_GET_VOICE_STATUS, null);
    }

    public static String buildWifiConfig(String ssid, String password){
        Map map = new HashMap();
        Map mapItem = new HashMap();
        mapItem.put("ssid", ssid);
        mapItem.put("password", password);
        map.put("wifi_cfg", mapItem);
        return toJson(map);
    }

    /**
     * The varargs become a JSON array under subdev_list; calling with no ids sends an empty array.
     */
    public static String buildBindSubDevice(int action, String... subdevList){
        Map map = new HashMap();
        Map mapItem = new HashMap();
        List subdevLiset = Arrays.asList(subdevList);
        mapItem.put("action", action);
        mapItem.put("subdev_list", subdevLiset);
        map.put("bind_subdev", mapItem);
        return toJson(map);
    }

    public static String buildSubDeviceField(String param, String subdevId, String paramName, Object value){
        Map map = new HashMap();
        map.put("subdev_id", subdevId);
        Map mapItem = new HashMap();
        mapItem.put(paramName, value);
        map.put(param, mapItem);
        return toJson(map);
    }

    /**
     * Always writes subdev_id, unlike buildSubDeviceKeys, which skips an empty one; GDC carries
     * the key names as an array.
     */
    public static String buildSubDeviceKeysQuery(String subdev_id, String[] key){
        Map map = new HashMap();
        List listField = Arrays.asList(key);
        map.put("subdev_id", subdev_id);
        map.put("GDC", listField);
        return toJson(map);
    }

    public static String buildDelCountdownTask(String id){
       Map map = new HashMap();
       map.put("id", id);
       return buildCommand(ACTION_SET_DEL_COUNTDOWN_TASK, map);
    }

    /**
     * The payload always sits under the fixed key delay1; exc is left out when null or empty.
     */
    public static String buildDelayTask(String subdev_id, int action, String start, String end, List<Object> exc){
        Map map = new HashMap();
        if (!TextUtils.isEmpty(subdev_id))
            map.put("subdev_id", subdev_id);
        Map mapItem = new HashMap();
        mapItem.put("action", action);
        mapItem.put("start", start);
        mapItem.put("end", end);
        if (null != exc && !exc.isEmpty())
            mapItem.put("exc", exc);
        map.put("delay1", mapItem);

        return toJson(map);
    }

    /**
     * Same index pairing as buildActionFields, under the fixed SET_GATEWAY_CHANGE_TIME_TASK
     * action.
     */
    public static String buildChangeTimeTask(String[] keys, Object... vals){
        Map map = new HashMap();
        for (int i = 0; i < keys.length; i++) {
            map.put(keys[i], vals[i]);
        }
        return buildCommand(ACTION_SET_GATEWAY_CHANGE_TIME_TASK, map);
    }

    public static String buildAction(String action){
        return buildCommand(action, null);
    }

    /**
     * Same shape as buildAction, built by concatenation, so the action text is inserted without
     * JSON escaping.
     */
    public static String buildActionJson(String action){
        return "{\"ACTION\":\""+action+"\"}";
    }

    /**
     * Coordinates are sent as strings through String.valueOf, so 0.5f becomes "0.5". The four
     * values form one object in a one-element detection_area list.
     */
    public static String buildDetectionArea(float startX, float startY, float endX, float endY) {
        Map map = new HashMap();

        List list = new ArrayList();
        Map mapPoints = new HashMap();
        mapPoints.put("sx", String.valueOf(startX));
        mapPoints.put("sy", String.valueOf(startY));
        mapPoints.put("ex", String.valueOf(endX));
        mapPoints.put("ey", String.valueOf(endY));
        list.add(mapPoints);
        map.put("detection_area", list);
        return buildCommand(ACTION_SET_SIMPLE_FIELD, map);
    }

    public static String buildGetChannel(){
        return buildCommand(ACTION_GET_CHANNEL, null);
    }

    /**
     * 查询某一设备状态 getDeviceStatus
     */
    public static String buildDeviceStatusQuery(String device_id, List key_List) {
        // The key list is serialized as a JSON array under key, next to device_id.
        Map item = new HashMap();
        item.put("device_id", device_id);
        item.put("key", key_List);
        return buildCommand(ACTION_GET_GATEWAY_DEVICE_STATUS, item);
    }

    /**
     * Central wrapper used by most builders. params may be a map, a list or a plain string:
     * buildGetSimpleFields passes a joined string, and buildTfInfoQuery passes an empty string, so
     * VALUE is present there. Only a null params omits VALUE.
     */
    private static String buildCommand(String action, Object params) {
        Map command = new HashMap();
        command.put(ACTION_KEY, action);
        if (params != null) {
            command.put(VALUE_KEY, params);
        }
        return toJson(command);
    }

    /**
     * Same index pairing as buildMap but limited to string values, so every value is emitted as a
     * JSON string.
     */
    public static String buildStringMap(String[] vars, String... vals) {
        Map map = new HashMap();
        for (int i = 0; i < vars.length; i++) {
            map.put(vars[i], vals[i]);
        }
        return toJson(map);
    }

    /**
     * The int is boxed to Integer and emitted as a JSON number, whereas buildSingleString emits a
     * JSON string.
     */
    public static String buildSingleInt(String var, int val){
        return buildMap(new String[]{var}, val);
    }

    public static String buildMap(String[] vars, Object... vals){
        Map map = new HashMap();
        for (int i = 0; i < vars.length; i++) {
            map.put(vars[i], vals[i]);
        }
        return toJson(map);
    }

    public static String buildSingleString(String var, String val){
        return buildStringMap(new String[]{var}, val);
    }

    public static String buildInfraredSend(String send_infrared, String type, String code){
        Map map = new HashMap();
        Map mapChild = new HashMap();
        mapChild.put("type", type);
        mapChild.put("code", code);
        map.put("send_infrared", mapChild);
    return buildCommand(ACTION_SET_SIMPLE_FIELD, map);
    }

    /**
     * Builds {"GDC":[...]} with JSONObject directly. The catch is required because put declares
     * JSONException, and null is returned in that case.
     */
    public static String buildGdcArray(String... vars) {
        try {
            JSONObject jo = new JSONObject();
            JSONArray array = new JSONArray();
            for (String var : vars) {
                array.put(var);
            }
            jo.put("GDC", array);
            return jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Plain concatenation: var and val are inserted verbatim, so they must contain no quotes or
     * backslashes for the output to stay valid JSON.
     */
    public static String buildJsonPair(String var, String val) {
        //{"sn":"xxxx"}
        return "{\"" + var + "\":\"" + val + "\"}";
    }

    // GET_SIMPLE_FIELD
    public static String buildGetSimpleFields(String... fields) {
        StringBuilder sb = new StringBuilder();
        // A null array sends the command without VALUE, which differs from calling with no
        // arguments.
        if (fields == null) {
            return buildCommand(ACTION_GET_SIMPLE_FIELD, null);
        } else {
            for (String field : fields) {
                sb.append(field);
                sb.append(",");
            }
        }
        // Reached with an empty buffer only when no fields were passed; that case returns null
        // instead of a command.
        if (sb.length() == 0) {
            return null;
        }
        // Drops the trailing comma left by the loop.
        sb.deleteCharAt(sb.length() - 1);
        return buildCommand(ACTION_GET_SIMPLE_FIELD, sb.toString());
    }

    public static String buildSubDeviceKeys(String subDeviceId, String[] keys) {
        Map mapOject = new HashMap();
        List listField = Arrays.asList(keys);
        if (!TextUtils.isEmpty(subDeviceId))
            mapOject.put("subdev_id", subDeviceId);
        mapOject.put("GDC", listField);
        return toJson(mapOject);
    }

    //GET_TF_INFO_LIST
    public static String buildTfInfoQuery(){
        return buildCommand(ACTION_GET_TF_INFO_LIST, "");
    }

    //GET_TF_FILE_LIST
    public static String buildTfFileQuery(String channel, String file_type, String start_time, String end_time, String page, String page_num){
        Map map = new HashMap();
        map.put("channel", channel);
        map.put("file_type", file_type);
        map.put("start_time", start_time);
        map.put("end_time", end_time);
        map.put("page", page);
        map.put("page_num", page_num);
        return buildCommand(ACTION_GET_TF_FILE_LIST, map);
    }

    /**
     * Fixed literal equal to buildActionJson(ACTION_SET_KEEP_WAKEUP).
     */
    public static String buildKeepWakeup(){
        return "{\"ACTION\":\"SET_KEEP_WAKEUP\"}";
    }

    /**
     * Uses an action string that has no constant in this class; all four values are sent as
     * strings inside VALUE.
     */
    public static String buildBodyTempBroadcast(String temputureValue, String type, String n_url, String e_url){
        Map map = new HashMap();
        map.put("at_v", temputureValue);
        map.put("bc_type", type);
        map.put("n_url", n_url);
        map.put("e_url", e_url);
        return buildCommand("SET_BODY_T_BC", map);
    }

}
