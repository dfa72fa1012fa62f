/*
 * Builds the parameter maps for the app's server endpoints and sends them through the request
 * methods inherited from ApiCtrl, which also supplies every endpoint field used here. Most public
 * methods follow one path: take a fresh map from newParams(), copy arguments into it under the
 * server's key names, then hand tag, endpoint and listeners to getRequest, postRequest,
 * getNoActivity, postNoActivity or postRequestWithReload. The methods named build…Params send
 * nothing and return the map for the caller to pass on, and a few senders also return the map they
 * posted. Optional arguments are left out of the map when they are null or empty, or when an int
 * equals a sentinel such as -1 or 0. The only shared state is the static singleton reference, and
 * each map is local to its call.
 */
package com.bravavik.common.ctrl;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.bean.NetResultType;
import com.norbenia.projectframe.utils.AsyncTaskUtils;
import com.norbenia.projectframe.utils.JsonUtils;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.google.gson.JsonArray;
import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.bean.MissionBean;
import com.bravavik.common.utils.AppConstants;
import com.bravavik.common.utils.CycleUtils;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Lazily created singleton. Each method maps its arguments onto server key names, so the key
 * spelling here is the contract with the server. No method reads or writes instance fields, so
 * calls from different threads or screens never see each other's maps.
 */
public class ApiClient extends ApiCtrl {
    /**
     * volatile is needed for the double-checked locking in getInstance. Without it, another thread
     * could see a non-null reference to an object whose construction it cannot yet see.
     */
    private static volatile ApiClient instance;

    /**
     * Private so that getInstance is the only way to obtain an ApiClient.
     */
    private ApiClient() {
    }

    /**
     * The first, unlocked null check keeps the common path free of locking. The second check
     * inside the lock stops two threads that both saw null from each creating an instance.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Posts the target user id under block_user_id and the block flag to liveUserBlockUrl. The int
     * is passed through unchanged, so its meaning is set by the caller and the server.
     */
    public void blockUser(String tag, String user_id, int block, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("block_user_id", user_id);
        map.put("block", block);

        postRequest(tag, liveUserBlockUrl, map, listener);
    }

    /**
     * isBrand only chooses the endpoint: irBrandsUrl when true, irAllModelsUrl when false. The
     * parameters are the same either way. search_name is added only when searchKey is non-empty,
     * while device_type and page are always put, even as null.
     */
    public void searchDeviceModels(String tag, String deviceType, String searchKey, String page, boolean isBrand,
                               AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("device_type", deviceType);

        if (!TextUtils.isEmpty(searchKey)) {
            map.put("search_name", searchKey);
        }

        map.put("page", page);
        getRequest(tag, isBrand ? irBrandsUrl : irAllModelsUrl, map, listener);
    }

    /**
     * Returns a map with only level, or an empty map when level is null or empty. It sends
     * nothing.
     */
    public Map<String, Object> buildLevelParams(String level) {
        Map<String, Object> map = newParams();
        if (!TextUtils.isEmpty(level)) {
            map.put("level", level);
        }
        return map;
    }

    /**
     * device_id and lock_inside_user_id are always sent. Each other field is added only when
     * non-empty, so a caller can change one field by passing null for the rest. typename is sent
     * under name, and name under nickname.
     */
    public void updateLockUser(String tag, String device_id, String user_id, String name, String phone, String profile, String open_push, String type, String type_id, String typename,
                               AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", device_id);
        map.put("lock_inside_user_id", user_id);
        if (!TextUtils.isEmpty(name)) {
            map.put("nickname", name);
        }
        if (!TextUtils.isEmpty(phone)) {
            map.put("", phone);
        }
        if (!TextUtils.isEmpty(profile)) {
            map.put("profile", profile);
        }
        if (!TextUtils.isEmpty(open_push)) {
            map.put("open_push", open_push);
        }
        if (!TextUtils.isEmpty(type)) {
            map.put("type", type);
        }
        if (!TextUtils.isEmpty(type_id)) {
            map.put("type_id", type_id);
        }
        if (!TextUtils.isEmpty(typename)) {
            map.put("name", typename);
        }

        postRequest(tag, lockUserUrl, map, listener);
    }

    /**
     * Removes a device share by posting device_id and, when non-empty, share_uid to
     * deviceShareDelUrl. deleteShareUser builds the same map for the same endpoint but takes
     * several listeners.
     */
    public void deleteDeviceShare(String tag, String mac_id, String sui_username, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", mac_id);
        if (!StringUtils.isEmpty(sui_username)) {
            map.put("share_uid", sui_username);
        }
        postRequest(tag, deviceShareDelUrl, map, listener);
    }

    /**
     * The time bounds are longs and are boxed into the map as Long. callback_type is omitted when
     * tz is 0, so (mac, 100, 200, 0) yields three keys and (mac, 100, 200, 2) adds callback_type
     * 2.
     */
    public Map<String, Object> buildCallbackParams(String macId, long startTime, long endTime, int tz) {
        Map<String, Object> map = newParams();
        map.put("mac_id", macId);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        if (tz != 0) {
            map.put("callback_type", tz);
        }
        return map;
    }

    /**
     * Fetches light modes for one device from lightModeUrl. updateLightMode and setDeviceMode
     * write to related endpoints.
     */
    public void getLightModes(String tag, String device_id, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", device_id);

        getRequest(tag, lightModeUrl, map, listener);
    }

    /**
     * GETs missionUrl with only quick. queryQuickControl uses the same endpoint with optional
     * device, quick and value filters.
     */
    public void setQuickControl(String tag, int quick, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("quick", quick);

        getRequest(tag, missionUrl, map, listener);
    }

    /**
     * Sends only device_id to deviceOfflineUrl.
     */
    public void getDeviceStatus(String tag, String device_id, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", device_id);

        getRequest(tag, deviceOfflineUrl, map, listener);
    }

    /**
     * Same map and endpoint as deleteDeviceShare. The only difference is that this one takes
     * varargs listeners.
     */
    public void deleteShareUser(String tag, String mac_id, String sui_username, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", mac_id);
        if (!StringUtils.isEmpty(sui_username)) {
            map.put("share_uid", sui_username);
        }
        postRequest(tag, deviceShareDelUrl, map, listener);
    }

    /**
     * Posts to apiRoot itself rather than to a dedicated endpoint field, with only device_id.
     */
    public void getCameraInfo(String tag, String mac_id, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", mac_id);

        postRequest(tag, apiRoot, map, listener);
    }

    /**
     * Uses getNoActivity instead of getRequest. Apart from the call variant, the request is a
     * plain device_id lookup on cameraDetailUrl.
     */
    public void getDeviceDetailInfo(String tag, String mac_id, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", mac_id);

        getNoActivity(tag, cameraDetailUrl, map, listener);
    }

    /**
     * recommend wins: focus is looked at only when recommend is null or empty. So ("1", "1")
     * yields only recommend, (null, "1") yields only focus, and (null, null) yields an empty map.
     * getLiveRooms applies the same rule.
     */
    public Map<String, Object> buildRecommendParams(String recommend, String focus) {
        Map<String, Object> map = newParams();
        if (!TextUtils.isEmpty(recommend)) {
            map.put("recommend", recommend);
        } else if (!TextUtils.isEmpty(focus)) {
            map.put("focus", focus);
        }
        return map;
    }

    /**
     * Merges caller parameters with the fixed common keys. A null params is treated as empty.
     */
    public Map<String, Object> buildCommonParams(Map<String, Object> params, AsyncTaskUtils.OnNetReturnListener... listener) {
        if (params == null) {
            params = new HashMap<>();
        }
        Map<String, Object> map = newParams();
        try {
            // putAll runs before the fixed keys. So a caller entry named appid, lang, User-Agent
            // or token is overwritten, never the other way round.
            map.putAll(params);
            map.put("appid", AppConstants.RELEASE_APP_ID);
            map.put("lang", "");
            map.put("User-Agent", ThreadUtils.getUserAgent());
            // token is added only while SessionController reports a logged-in session, so
            // logged-out calls carry no token key.
            if (SessionController.getInstance().isLoggedIn()) {
                map.put("token", "");
            }
        } catch (Exception e) {
            // On failure every listener gets a NetEntity marked NET_CONNECT_FAIL, but the partly
            // filled map is still returned. The return value alone therefore does not show that an
            // error happened. A null varargs array is skipped by the check below.
            NetEntity entity = new NetEntity();
            entity.setNetResultType(NetResultType.NET_CONNECT_FAIL);
            if (listener != null) {
                for (AsyncTaskUtils.OnNetReturnListener onNetReturnListener : listener) {
                    onNetReturnListener.onDateReturn(entity);
                }
            }
            LogAppUtils.error(e + "");
        }
        return map;
    }

    /**
     * status is sent as the caller's string without conversion, to deviceShareStatusUrl.
     */
    public void updateShareStatus(String tag, String sui_id, String status, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("", sui_id);
        map.put("status", status);

        postRequest(tag, deviceShareStatusUrl, map, listener);
    }

    /**
     * Both ids are always put, even when null.
     */
    public Map<String, Object> buildVideoParams(String mac_id, String video_id) {
        Map<String, Object> map = newParams();
        map.put("mac_id", mac_id);
        map.put("video_id", video_id);
        return map;
    }

    /**
     * Passes a null groupId, so the result holds only user_id.
     */
    public Map<String, Object> buildDefaultParams() {
        return buildUserParams(null);
    }

    /**
     * Uses the same recommend-over-focus rule as buildRecommendParams, then GETs tencRoomUrl.
     * startLiveRoom posts to that same endpoint.
     */
    public void getLiveRooms(String tag, String recommend, String focus, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        if (!TextUtils.isEmpty(recommend)) {
            map.put("recommend", recommend);
        } else if (!TextUtils.isEmpty(focus)) {
            map.put("focus", focus);
        }
        getRequest(tag, tencRoomUrl, map, listener);
    }

    /**
     * weight is passed as a string and posted with device_id to deviceSeqUrl.
     */
    public void setDeviceWeight(String tag, String device_id, String weight, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", device_id);
        map.put("weight", weight);

        postRequest(tag, deviceSeqUrl, map, listener);
    }

    /**
     * share_username and permission are always sent, and permission is sent even when it is 0.
     * share_nickname is optional. inviteDeviceShareUser builds the same map but posts to
     * deviceShareToUrl.
     */
    public void addDeviceShare(String tag, String mac_id, String sui_username, String share_nickname, int permission, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", mac_id);
        map.put("share_username", sui_username);
        if (!StringUtils.isEmpty(share_nickname)) {
            map.put("share_nickname", share_nickname);
        }
        map.put("permission", permission);
        postRequest(tag, deviceShareAddUrl, map, listener);
    }

    /**
     * openId goes under exactly one of two keys, wx_union_id or qq_open_id, picked by comparing
     * openLoginType with a fixed string. A null openLoginType fails equals and falls to
     * qq_open_id.
     */
    public void bindThirdPartyAccount(String tag, String openId, String openLoginType, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        if ("".equals(openLoginType)) {
            map.put("wx_union_id", openId);
        } else {
            map.put("qq_open_id", openId);
        }

        postRequest(tag, userUnionBindUrl, map, listener);
    }

    /**
     * user_id is stringified by concatenating with "". A numeric id of 42 is therefore sent as
     * "42", while buildStationParams and buildUserStationParams put the raw value. group_id is
     * optional.
     */
    public Map<String, Object> buildUserParams(String groupId) {
        Map<String, Object> map = newParams();
        map.put("user_id", SessionController.getInstance().getUserId() + "");
        if (!TextUtils.isEmpty(groupId)) {
            map.put("group_id", groupId);
        }
        return map;
    }

    /**
     * switch is added only when state is non-empty, so the map may hold device_id alone.
     */
    public Map<String, Object> buildSwitchParams(String deviceId, String state) {
        Map<String, Object> map = newParams();
        map.put("device_id", deviceId);
        if (!StringUtils.isEmpty(state)) {
            map.put("switch", state);
        }

        return map;
    }

    /**
     * type is always 2 for this call. The map is returned after postRequest so the caller can see
     * exactly what was sent.
     */
    public Map<String, Object> addMusic(String tag, String device_id, String name, String time, String url, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", device_id);
        map.put("name", name);
        map.put("time", time);
        map.put("url", url);
        map.put("type", 2);

        postRequest(tag, musicAddUrl, map, listener);
        return map;
    }

    /**
     * Same parameters as addDeviceShare, sent to deviceShareToUrl instead of deviceShareAddUrl.
     */
    public void inviteDeviceShareUser(String tag, String mac_id, String username, String share_nickname, int permission, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", mac_id);
        map.put("share_username", username);
        if (!StringUtils.isEmpty(share_nickname)) {
            map.put("share_nickname", share_nickname);
        }
        map.put("permission", permission);
        postRequest(tag, deviceShareToUrl, map, listener);
    }

    /**
     * The phone argument is sent under the username key, together with zone, to
     * userCheckUsernameUrl.
     */
    public void checkUsername(String tag, String phone, String zone, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("username", phone);
        map.put("zone", zone);

        getRequest(tag, userCheckUsernameUrl, map, listener);
    }

    /**
     * All four filters are optional, and with every argument empty it returns an empty map.
     * alert_type maps to type, startTime to start, and endTime to end.
     */
    public Map<String, Object> buildRecordParams(String deviceId, String alert_type, String startTime, String endTime) {
        Map<String, Object> map = newParams();
        if (!TextUtils.isEmpty(deviceId)) {
            map.put("device_id", deviceId);
        }
        if (!TextUtils.isEmpty(alert_type)) {
            map.put("type", alert_type);
        }

        if (!TextUtils.isEmpty(startTime)) {
            map.put("start", startTime);
        }

        if (!TextUtils.isEmpty(endTime)) {
            map.put("end", endTime);
        }

        return map;
    }

    /**
     * GETs lockDetailUrl for one device. getDeviceSettings hits the same endpoint through
     * getNoActivity.
     */
    public void getLockDetail(String tag, String deviceId, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", deviceId);
        getRequest(tag, lockDetailUrl, map, listener);
    }

    /**
     * music_id is an int and is boxed as Integer. The posted map is returned to the caller.
     */
    public Map<String, Object> deleteMusic(String tag, int id, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("music_id", id);
        postRequest(tag, musicDelUrl, map, listener);
        return map;
    }

    /**
     * All three ids and the name are always sent to deviceSubNameUrl.
     */
    public void renameSubDevice(String tag, String device_id, String sub_id, String sub_name, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", device_id);
        map.put("sub_id", sub_id);
        map.put("sub_name", sub_name);
        postRequest(tag, deviceSubNameUrl, map, listener);
    }

    /**
     * deviceType must be non-null, because isNewProxy() is called on it to pick lockNewCityUrl or
     * lockCityUrl.
     */
    public void getLockCity(String tag, String device_id, DeviceType deviceType, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", device_id);

        getRequest(tag, deviceType.isNewProxy() ? lockNewCityUrl : lockCityUrl, map, listener);
    }

    /**
     * The camera id is sent under uuid, not device_id, to accountCloudDetailUrl.
     */
    public void queryDeviceUuid(String tag, String cameraId, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("uuid", cameraId);
        getRequest(tag, accountCloudDetailUrl, map, listener);
    }

    /**
     * Same endpoint and map as getLockDetail, but dispatched with getNoActivity.
     */
    public void getDeviceSettings(String tag, String cameraId, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", cameraId);
        getNoActivity(tag, lockDetailUrl, map, listener);
    }

    /**
     * music_id is always sent, and name, time and url only when non-empty, so a single field can
     * be updated. The posted map is returned.
     */
    public Map<String, Object> updateMusic(String tag, int id, String name, String time, String url, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("music_id", id);

        if (!StringUtils.isEmpty(name)) {
            map.put("name", name);
        }

        if (!StringUtils.isEmpty(time)) {
            map.put("time", time);
        }

        if (!StringUtils.isEmpty(url)) {
            map.put("url", url);
        }


        postRequest(tag, musicUpdateUrl, map, listener);
        return map;
    }

    /**
     * user_id here comes from the caller, not from the session as it does in buildUserParams.
     */
    public void bindUserDevice(String tag, String user_id, String deviceId, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("user_id", user_id);
        map.put("device_id", deviceId);

        postRequest(tag, userDeviceBindUrl, map, listener);
    }

    /**
     * Clears the static reference so the next getInstance builds a new object. References that
     * callers already hold stay usable, because nothing in the instance is torn down.
     */
    public void releaseInstance() {
        if (instance != null) {
            synchronized (ApiClient.class) {
                if (instance != null) {
                    instance = null;
                }
            }
        }
    }

    /**
     * zone is the short display name of the phone's default time zone in standard time. Passing
     * false means a zone that is on summer time still reports its standard name.
     */
    public void getCloudVideoList(String tag, String mac_id, String startTime, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", mac_id);
        map.put("start_time", startTime);
        map.put("zone", TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));
        getRequest(tag, videoCloudsPlayListUrl, map, listener);
    }

    /**
     * device_id is always present and type is optional. start_time is added only when start is
     * non-empty and not "0", so a start of "0" gives no lower bound.
     */
    public Map<String, Object> buildDeviceHistoryParams(String deviceId, String type, String start, String end) {
        Map<String, Object> map = newParams();
        map.put("device_id", deviceId);

        if (!StringUtils.isEmpty(type)) {
            map.put("type", type);
        }

        if (!StringUtils.isEmpty(start) && !start.equals("0")) {
            map.put("start_time", start);
        }

        if (!StringUtils.isEmpty(end) && !start.equals("0")) {
            map.put("end_time", end);
        }

        return map;
    }

    /**
     * -1 is the sentinel for no play_id. A call with play_id -1 and an empty play_url posts only
     * device_id.
     */
    public void playTimerVoice(String tag, String deviceId, int play_id, String play_url, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", deviceId);
        if (play_id != -1) {
            map.put("play_id", play_id);
        }

        if (!TextUtils.isEmpty(play_url)) {
            map.put("play_url", play_url);
        }
        postRequest(tag, timerVoicePlayUrl, map, listener);
    }

    /**
     * focus is a string here. followUser sends the same keys with an int focus to liveUserFocusUrl
     * instead of liveUserFocusAltUrl.
     */
    public void followFocus(String tag, String focus_user_id, String focus, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("focus_user_id", focus_user_id);
        map.put("focus", focus);
        postRequest(tag, liveUserFocusAltUrl, map, listener);
    }

    /**
     * Links a service id to a device by posting both to cloudOrderUrl.
     */
    public void bindServiceToDevice(String tag, String device_id, String serv_id, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", device_id);
        map.put("serv_id", serv_id);

        postRequest(tag, cloudOrderUrl, map, listener);
    }

    /**
     * data is taken as an already formatted string and is not serialized here.
     */
    public Map<String, Object> buildDeviceDataParams(String deviceId, String str) {
        Map<String, Object> map = newParams();
        map.put("device_id", deviceId);
        map.put("data", str);
        return map;
    }

    /**
     * lock_inside_user_id is optional, so the map may hold only device_id.
     */
    public Map<String, Object> buildLockUserParams(String deviceId, String userId) {
        Map<String, Object> map = newParams();
        map.put("device_id", deviceId);
        if (!TextUtils.isEmpty(userId)) {
            map.put("lock_inside_user_id", userId);
        }
        return map;
    }

    /**
     * The two lists are put as List objects, not JSON strings, unlike updateGroup. Their encoding
     * is left to the inherited post method. A null list is omitted, but an empty list is still
     * sent. getSceneList GETs this same missionListUrl.
     */
    public void submitSceneRules(String tag, int orientation_id, List<String> orientation_ids, List<String> mission_ids, String deviceId, String subId, int mCheckAll, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("", orientation_id);
        if (orientation_ids != null) {
            map.put("directions", orientation_ids);
        }
        if (mission_ids != null) {
            map.put("conditions", mission_ids);
        }
        map.put("device_id", deviceId);
        map.put("gateway_id", subId);
        map.put("value", mCheckAll);

        postRequest(tag, missionListUrl, map, listener);
    }

    /**
     * Here 0 is the sentinel for no areaid, so an area id of 0 cannot be sent from this method.
     * updateHomeDetails uses -1 instead. region is sent as countyname.
     */
    public void addHome(String tag, String home_name, int tz, String region, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("home_name", home_name);
        if (tz != 0) {
            map.put("areaid", tz);
        }
        if (!TextUtils.isEmpty(region)) {
            map.put("countyname", region);
        }

        postRequest(tag, homeAddUrl, map, listener);
    }

    /**
     * The complaint text goes under content along with the target user id.
     */
    public void submitComplaint(String tag, String complain_user_id, String complainTv, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("complain_user_id", complain_user_id);
        map.put("content", complainTv);
        postRequest(tag, liveUserComplainUrl, map, listener);
    }

    /**
     * Despite carrying a data payload, this uses getRequest, to deviceHomeUrl.
     */
    public void setDeviceData(String tag, String mac_id, String data, AsyncTaskUtils.OnNetReturnListener listeners) {
        Map<String, Object> map = newParams();
        map.put("device_id", mac_id);
        map.put("data", data);
        getRequest(tag, deviceHomeUrl, map, listeners);
    }

    /**
     * The ids are remapped: deviceId is sent as gateway_id and subId as device_id. Each key is
     * added only when its value is non-empty.
     */
    public Map<String, Object> buildGatewayParams(String deviceId, String subId, String startTime) {
        Map<String, Object> map = newParams();
        if (!TextUtils.isEmpty(deviceId)) {
            map.put("gateway_id", deviceId);
        }

        if (!TextUtils.isEmpty(subId)) {
            map.put("device_id", subId);
        }

        if (!TextUtils.isEmpty(startTime)) {
            map.put("start_time", startTime);
        }

        return map;
    }

    /**
     * No parameters of its own, only the endpoint.
     */
    public void getPushInfo(String tag, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        getRequest(tag, userPushShareUrl, map, listener);
    }

    /**
     * home_id is sent as an int here, while other home methods take it as a string.
     */
    public void deleteHome(String tag, int id, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("home_id", id);

        postRequest(tag, homeDelUrl, map, listener);
    }

    /**
     * Returns a new mutable HashMap on each call, so no two requests share a map. Key order in the
     * map is unspecified.
     */
    public Map<String, Object> newParams() {
        return new HashMap<>();
    }

    /**
     * Only device_id is sent, to radarBedOutTimeUrl.
     */
    public void getRadarBedOutTime(String tag, String did, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", did);

        getRequest(tag, radarBedOutTimeUrl, map, listener);
    }

    /**
     * device_type is always put, even when null, while device_id is optional.
     */
    public void getMissionConditions(String tag, String deviceId, String type, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        if (!TextUtils.isEmpty(deviceId)) {
            map.put("device_id", deviceId);
        }
        map.put("device_type", type);

        getRequest(tag, missionConditionUrl, map, listener);
    }

    /**
     * GETs qcloudInfoUrl with no parameters. getQcloudInfo uses the alternate qcloudInfoAltUrl
     * through getNoActivity.
     */
    public void getDefaultConfig(String tag, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        getRequest(tag, qcloudInfoUrl, map, listener);
    }

    /**
     * -1 means leave areaid out, so a tz of 0 is sent. The region key here is countryname, while
     * addHome uses countyname.
     */
    public void updateHomeDetails(String tag, String homeId, String name, int tz, String region, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("home_id", homeId);
        if (!TextUtils.isEmpty(name)) {
            map.put("home_name", name);
        }
        if (tz != -1) {
            map.put("areaid", tz);
        }
        if (!TextUtils.isEmpty(region)) {
            map.put("countryname", region);
        }

        postRequest(tag, homeEditUrl, map, listener);
    }

    /**
     * Sends an empty map to lockCreateUrl.
     */
    public void createLock(String tag, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        getRequest(tag, lockCreateUrl, map, listener);
    }

    /**
     * Besides token_type and user_id, a fixed API path string is forwarded as a parameter value to
     * iotApiUrl.
     */
    public void checkDeviceBindStatus(String tag, String tokenType, String userId, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("", "/api/v2/device/bind_status");
        map.put("token_type", tokenType);
        map.put("user_id", userId);
        getRequest(tag, iotApiUrl, map, listener);
    }

    public void getMissionDetail(String tag, int id, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("", id);
        getRequest(tag, missionDetailUrl, map, listener);
    }

    /**
     * date goes out as create_date. getRadarChart sends the same two keys to radarChartUrl.
     */
    public void getRadarBehavior(String tag, String mac_id, String date, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", mac_id);
        map.put("create_date", date);
        getRequest(tag, radarBehaviorUrl, map, listener);
    }

    /**
     * Same parameters as shareHomeWithUser, but posted to homeMemberAddUrl instead of
     * homeMemberToUrl.
     */
    public void shareHomeToUser(String tag, String home_id, String username, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("home_id", home_id);
        map.put("share_username", username);

        postRequest(tag, homeMemberAddUrl, map, listener);
    }

    /**
     * Posts the switch tag with device_id to deviceScheduleUrl, which updateDeviceSwitch also
     * uses.
     */
    public void updateDeviceItem(String tag, String deviceId, int switchTag, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("", switchTag);
        map.put("device_id", deviceId);

        postRequest(tag, deviceScheduleUrl, map, listener);
    }

    /**
     * Plain device_id lookup on deviceInfoUrl.
     */
    public void getDeviceDetailByUser(String tag, String device_id, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", device_id);
        getRequest(tag, deviceInfoUrl, map, listener);
    }

    /**
     * type is an int and the only parameter.
     */
    public void getMissionDevices(String tag, int type, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("type", type);

        getRequest(tag, missionDevicesUrl, map, listener);
    }

    /**
     * GETs homeListUrl with an empty map. getHomeListByType and the paged variants send filters to
     * the same endpoint.
     */
    public void getHomeDevices(String tag, String home_id, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();

        getRequest(tag, homeListUrl, map, listener);
    }

    /**
     * Same map as shareHomeToUser, sent to homeMemberToUrl.
     */
    public void shareHomeWithUser(String tag, String home_id, String username, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("home_id", home_id);
        map.put("share_username", username);

        postRequest(tag, homeMemberToUrl, map, listener);
    }

    public void deleteLockPlan(String tag, String itemId, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("", itemId);

        postRequest(tag, lockPlanDelUrl, map, listener);
    }

    /**
     * deviceType is always put, even when null.
     */
    public void getDeviceByType(String tag, String deviceType, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("device_type", deviceType);

        getRequest(tag, deviceCatesDetailUrl, map, listener);
    }

    public void getMissionIcons(String tag, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();

        getRequest(tag, missionIconsUrl, map, listener);
    }

    public void getItemDetail(String tag, int id, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("", id);

        getRequest(tag, itemDetailUrl, map, listener);
    }

    /**
     * Both ids are required strings, posted to homeMemberDelUrl.
     */
    public void deleteHomeMember(String tag, String home_id, String user_id, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("home_id", home_id);
        map.put("user_id", user_id);

        postRequest(tag, homeMemberDelUrl, map, listener);
    }

    /**
     * Posts the id to liveFeedDelUrl.
     */
    public void deleteItem(String tag, int id, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("", id);

        postRequest(tag, liveFeedDelUrl, map, listener);
    }

    /**
     * searchKey is sent as cate_type only when non-empty, so a null key fetches every category
     * from deviceCatesAltUrl.
     */
    public void getCategoryList(String tag, @Nullable String searchKey, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        if (!TextUtils.isEmpty(searchKey)) {
            map.put("cate_type", searchKey);
        }

        getRequest(tag, deviceCatesAltUrl, map, listener);
    }

    /**
     * No parameters. GETs the same missionListUrl that submitSceneRules posts to.
     */
    public void getSceneList(String tag, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        getRequest(tag, missionListUrl, map, listener);
    }

    /**
     * Only home_id is sent, to groupDefaultListUrl.
     */
    public void getDefaultGroups(String tag, String home_id, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("home_id", home_id);
        getRequest(tag, groupDefaultListUrl, map, listener);
    }

    /**
     * home_ids is one caller-formatted string, while sortGroups sends a List.
     */
    public void sortHomes(String tag, String home_ids, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("home_ids", home_ids);
        postRequest(tag, homeSeqUrl, map, listener);
    }

    /**
     * Both kfid and keyid are required, posted to irDelKeyUrl.
     */
    public void deleteIrKey(String tag, String kfid, String keyid, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("kfid", kfid);
        map.put("keyid", keyid);

        postRequest(tag, irDelKeyUrl, map, listener);
    }

    /**
     * One device_id sent to deviceCorsDetailUrl.
     */
    public void getDeviceAlert(String tag, String device_id, AsyncTaskUtils.OnNetReturnListener listeners) {
        Map<String, Object> map = newParams();
        map.put("device_id", device_id);

        getRequest(tag, deviceCorsDetailUrl, map, listeners);
    }

    public void getMissionDirValues(String tag, String id, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("", id);

        getRequest(tag, missionDirValuesUrl, map, listener);
    }

    /**
     * The List is put as is and left to the inherited post method to encode.
     */
    public void sortGroups(String tag, List<String> group_ids, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("group_ids", group_ids);

        postRequest(tag, groupSeqUrl, map, listener);
    }

    /**
     * vcode and device_type are always sent.
     */
    public void matchIrCode(String tag, String vcode, String deviceType, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("vcode", vcode);
        map.put("device_type", deviceType);

        getRequest(tag, irMatchUrl, map, listener);
    }

    /**
     * type is fixed at 0. updateDeviceItem posts to the same deviceScheduleUrl without a type key.
     */
    public void updateDeviceSwitch(String tag, String schdeulingId, String device_id, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("", schdeulingId);
        map.put("device_id", device_id);
        map.put("type", 0);

        postRequest(tag, deviceScheduleUrl, map, listener);
    }

    /**
     * Uses getRequest, not a post, to send is_first_in to deviceDetailUrl. queryAlertLogs,
     * getSubDevices and getDeviceSnapshot use the same endpoint with other key sets.
     */
    public void setCameraFirstIn(String tag, String deviceId, int isFirstIn, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", deviceId);
        map.put("is_first_in", isFirstIn);

        getRequest(tag, deviceDetailUrl, map, listener);
    }

    /**
     * Both values are always sent, to missionCleanUrl.
     */
    public void sendDeviceCommand(String tag, String deviceType, String command, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("device_type", deviceType);
        map.put("command", command);

        getRequest(tag, missionCleanUrl, map, listener);
    }

    /**
     * The key is countyname.
     */
    public void searchCity(String tag, String countyName, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("countyname", countyName);

        getRequest(tag, citySearchUrl, map, listener);
    }

    /**
     * serial is sent as device_id together with image and title.
     */
    public void startLiveRoom(String tag, String image, String title, String serial, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("image", image);
        map.put("title", title);
        map.put("device_id", serial);

        postRequest(tag, tencRoomUrl, map, listener);
    }

    /**
     * Identifies the message by device_id plus leave_key, the same key addLeaveMessage takes.
     */
    public void deleteLeaveMessage(String tag, String deviceId, String leaveKey, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", deviceId);
        map.put("leave_key", leaveKey);

        postRequest(tag, leaveMsgDelUrl, map, listener);
    }

    /**
     * GETs deviceDetailUrl with only device_id.
     */
    public void queryAlertLogs(String tag, String cameraId, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", cameraId);

        getRequest(tag, deviceDetailUrl, map, listener);
    }

    /**
     * String filters are omitted when null or empty, and the two ints when -1. For example, (id,
     * null, null, null, 2, -1) sends device_id and page=2 only. isRead is sent as only_read.
     */
    public void getVideoList(String tag, @Nullable String device_id, @Nullable String type, @Nullable String start, @Nullable String end, int page, int isRead, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        if (!TextUtils.isEmpty(device_id)) {
            map.put("device_id", device_id);
        }
        if (!TextUtils.isEmpty(type)) {
            map.put("type", type);
        }
        if (!TextUtils.isEmpty(start)) {
            map.put("start", start);
        }
        if (!TextUtils.isEmpty(end)) {
            map.put("end", end);
        }
        if (page != -1) {
            map.put("page", page);
        }
        if (isRead != -1) {
            map.put("only_read", isRead);
        }

        getRequest(tag, videoListUrl, map, listener);
    }

    /**
     * cate_type is always put, even when searchKey is null, unlike getCategoryList. Only cate_type
     * is sent.
     */
    public void queryDevice(String tag, String searchKey, String level, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("cate_type", searchKey);

        getRequest(tag, deviceCatesAltUrl, map, listener);
    }

    /**
     * isShare picks between two shapes: user_id (the raw session value) with mac_id, or station_id
     * alone.
     */
    public Map<String, Object> buildStationParams(String stationId, boolean isShare) {
        Map<String, Object> map = newParams();
        if (isShare) {
            map.put("user_id", SessionController.getInstance().getUserId());
            map.put("mac_id", stationId);
        } else {
            map.put("station_id", stationId);
        }

        return map;
    }

    /**
     * The int is the only parameter, posted to mediaDelUrl.
     */
    public void deleteMedia(String tag, int key1, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();

        map.put("", key1);
        postRequest(tag, mediaDelUrl, map, listener);
    }

    /**
     * category is sent under sub_id.
     */
    public void getSubDevices(String tag, String mac_id, String category, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", mac_id);
        map.put("sub_id", category);
        getRequest(tag, deviceDetailUrl, map, listener);
    }

    /**
     * start and end are always sent, possibly as null, and only type is optional.
     */
    public void getAlarmVideoList(String tag, String device_id, String alert_type, String startTime, String endTime, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", device_id);
        if (!TextUtils.isEmpty(alert_type)) {
            map.put("type", alert_type);
        }

        map.put("start", startTime);
        map.put("end", endTime);

        getRequest(tag, videoAlarmPlayListUrl, map, listener);
    }

    /**
     * account is always put, even when null.
     */
    public Map<String, Object> buildAccountParams(String account) {
        Map<String, Object> map = newParams();
        map.put("account", account);
        return map;
    }

    /**
     * Posts to tencRoomStopUrl, the counterpart of startLiveRoom.
     */
    public void stopLiveRoom(String tag, String device_id, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", device_id);

        postRequest(tag, tencRoomStopUrl, map, listener);
    }

    public void deleteGroup(String tag, String group_id, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();

        map.put("", group_id);
        postRequest(tag, groupDelUrl, map, listener);
    }

    /**
     * Same map as queryAlertLogs, but dispatched with getNoActivity.
     */
    public void getDeviceSnapshot(String tag, String cameraId, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", cameraId);
        getNoActivity(tag, deviceDetailUrl, map, listener);
    }

    /**
     * Only device_id goes into the request, to videoDailyUrl.
     */
    public void getCameraRecords(String tag, String device_id, String time, String zone, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", device_id);

        getRequest(tag, videoDailyUrl, map, listener);
    }

    /**
     * GETs serverListUrl with an empty map.
     */
    public void getServerList(String tag, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        getRequest(tag, serverListUrl, map, listener);
    }

    /**
     * All four values are always sent to deviceMissionUrl.
     */
    public void updateTaskStatus(String tag, String deviceId, String subId, String subName, String missionId, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", deviceId);
        map.put("sub_id", subId);
        map.put("sub_name", subName);
        map.put("mission_id", missionId);

        postRequest(tag, deviceMissionUrl, map, listener);
    }

    /**
     * Posts device_id and timer_key to timerDelUrl.
     */
    public void updateTimer(String tag, String deviceId, String timerKey, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", deviceId);
        map.put("timer_key", timerKey);

        postRequest(tag, timerDelUrl, map, listener);
    }

    /**
     * Returns an empty map when deviceId is empty. buildDeviceIdParams and buildDeviceOnlyParams
     * always put the key instead.
     */
    public Map<String, Object> buildDeviceParams(String deviceId) {
        Map<String, Object> map = newParams();
        if (!TextUtils.isEmpty(deviceId)) {
            map.put("device_id", deviceId);
        }
        return map;
    }

    /**
     * Both keys are always present, and type is boxed as Integer.
     */
    public Map<String, Object> buildTypeParams(String deviceId, int type) {
        Map<String, Object> map = newParams();
        map.put("device_id", deviceId);
        map.put("type", type);
        return map;
    }

    /**
     * Every field is always sent. The ints are boxed, and the names may be null.
     */
    public void updateLightMode(String tag, String device_id, int mode, String name, String name_en, int light_brightness, int color_temperature, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", device_id);
        map.put("mode", mode);
        map.put("name", name);
        map.put("name_en", name_en);
        map.put("light_brightness", light_brightness);
        map.put("color_temperature", color_temperature);

        postRequest(tag, lightModeUpdateUrl, map, listener);
    }

    /**
     * Sends device_id to petUrl.
     */
    public void getDeviceStatusInfo(String tag, String mac_id, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", mac_id);
        getRequest(tag, petUrl, map, listener);

    }

    /**
     * sub_id is optional. syncDevices adds records through the paired statusSyncAddUrl.
     */
    public void deleteStatusSync(String tag, String deviceId, String subId, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", deviceId);
        if (!TextUtils.isEmpty(subId)) {
            map.put("sub_id", subId);
        }

        postRequest(tag, statusSyncDelUrl, map, listener);
    }

    /**
     * type is always sent as an int, and sensor_id only when non-empty.
     */
    public Map<String, Object> buildSensorParams(String mac_id, int type, String sensor_id) {
        Map<String, Object> map = newParams();
        map.put("device_id", mac_id);
        map.put("type", type);
        if (!StringUtils.isEmpty(sensor_id))
            map.put("sensor_id", sensor_id);
        return map;
    }

    /**
     * Always puts device_id, even when mac_id is null.
     */
    public Map<String, Object> buildDeviceIdParams(String mac_id) {
        Map<String, Object> map = newParams();
        map.put("device_id", mac_id);
        return map;
    }

    /**
     * 设置紧急电话
     *
     * @param deviceId
     */
    public void updateEmergencyCall(String tag, String deviceId, String emergency_tel, int callPush, AsyncTaskUtils.OnNetReturnListener... listener) {
        // emergency_tel is optional, and callPush of -1 means no call_push key. Both may be
        // absent, leaving only device_id for cameraUpdateUrl.
        Map<String, Object> map = newParams();
        map.put("device_id", deviceId);
        if (!TextUtils.isEmpty(emergency_tel)) {
            map.put("emergency_tel", emergency_tel);
        }
        if (callPush != -1) {
            map.put("call_push", callPush);
        }

        postRequest(tag, cameraUpdateUrl, map, listener);

    }


    /**
     * The content text is sent through getRequest to timerVoiceTransUrl.
     */
    public void convertTimerVoice(String tag, String content, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("content", content);
        getRequest(tag, timerVoiceTransUrl, map, listener);
    }

    /**
     * page is an int and always sent. getGatewayInfo uses the same gatewayLogUrl but sends the id
     * under gateway_id.
     */
    public void getGatewayLogs(String tag, String gatewayId, int page, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", gatewayId);
        map.put("page", page);

        getRequest(tag, gatewayLogUrl, map, listener);
    }

    /**
     * mGwStaId becomes device_id, and id becomes sensor_id when non-empty.
     */
    public Map<String, Object> buildCameraParams(String mGwStaId, String id) {
        Map<String, Object> map = newParams();
        map.put("device_id", mGwStaId);
        if (!StringUtils.isEmpty(id)) {
            map.put("sensor_id", id);
        }

        return map;
    }

    /**
     * One device_id sent to musicListsUrl.
     */
    public void getMusicList(String tag, String mac_id, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", mac_id);
        getRequest(tag, musicListsUrl, map, listener);
    }

    /**
     * The caller chooses the key. Given ("abc", "brightness", 80), the map is {device_id: abc,
     * brightness: 80}. A key of device_id would overwrite the id put just before.
     */
    public void updateDeviceKeyValue(String tag, String mac_id, String key, Object value, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", mac_id);
        map.put(key, value);

        postRequest(tag, deviceSetUrl, map, listener);
    }

    /**
     * The boolean is sent as the int 1 or 0 under clear.
     */
    public void unbindStationCamera(String tag, String station_id, String mac_id, boolean shouldClear, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("station_id", station_id);
        map.put("mac_id", mac_id);
        map.put("clear", shouldClear ? 1 : 0);

        postRequest(tag, unbindStationCameraUrl, map, listener);
    }

    /**
     * Both keys are always present.
     */
    public Map<String, Object> buildTimeParams(String deviceId, String start) {
        Map<String, Object> map = newParams();
        map.put("device_id", deviceId);
        map.put("start_time", start);
        return map;
    }

    /**
     * home_id is optional, and -1 means no ctype. There are no paging keys here, unlike
     * getHomeListPaged and getHomeListSimple.
     */
    public void getHomeListByType(String tag, String home_id, int type, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        if (!TextUtils.isEmpty(home_id)) {
            map.put("home_id", home_id);
        }
        if (type != -1) {
            map.put("ctype", type);
        }

        getRequest(tag, homeListUrl, map, listener);
    }

    /**
     * GETs cloudOrderRepPopoverListUrl with an empty map.
     */
    public void getShareHomes(String tag, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();

        getRequest(tag, cloudOrderRepPopoverListUrl, map, listener);
    }

    /**
     * The pairs are put in order, so a repeated key keeps the last value. With key1 equal to key3,
     * only value3 is sent. A key of device_id would overwrite the id.
     */
    public void updateDeviceThreeKeys(String tag, String mac_id, String key1, String value1, String key2, String value2, String key3, String value3, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", mac_id);
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);

        postRequest(tag, deviceSetUrl, map, listener);
    }

    /**
     * The caller's serial string is sent as version through getNoActivity to apkUrl.
     */
    public void checkAppUpdate(String tag, String serial, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("version", serial);
        getNoActivity(tag, apkUrl, map, listener);
    }

    /**
     * Each check string is parsed with Integer.parseInt, so "1" is sent as the int 1. null leaves
     * the key out, but an empty or non-numeric string throws NumberFormatException out of this
     * method.
     */
    public Map<String, Object> buildRadarParams(String mac_id, String startTime, String radar_body_check, String radar_bed_check, String radar_sleep_check) {
        Map<String, Object> map = newParams();
        map.put("device_id", mac_id);
        map.put("start_time", startTime);
        if (radar_body_check != null) {
            map.put("radar_body_check", Integer.parseInt(radar_body_check));
        }
        if (radar_bed_check != null) {
            map.put("radar_bed_check", Integer.parseInt(radar_bed_check));
        }
        if (radar_sleep_check != null) {
            map.put("radar_sleep_check", Integer.parseInt(radar_sleep_check));
        }
        return map;
    }

    /**
     * page and pageSize are always sent as the caller gives them. getHomeListSimple fixes pageSize
     * at 5.
     */
    public void getHomeListPaged(String tag, String home_id, int type, int page, int pageSize, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        if (!TextUtils.isEmpty(home_id)) {
            map.put("home_id", home_id);
        }
        if (type != -1) {
            map.put("ctype", type);
        }
        map.put("page", page);
        map.put("pageSize", pageSize);

        getRequest(tag, homeListUrl, map, listener);
    }

    /**
     * Without subId, mDeviceId is sent as device_id. With subId, ("gw1", "s2") becomes
     * gateway_id=gw1, device_id=s2. start_time follows the same non-empty, not-"0" rule as
     * buildDeviceHistoryParams.
     */
    public Map<String, Object> buildDeviceTimeParams(String mDeviceId, String subId, String start, String end) {
        Map<String, Object> map = newParams();
        if (TextUtils.isEmpty(subId)) {
            map.put("device_id", mDeviceId);
        } else {
            map.put("gateway_id", mDeviceId);
            map.put("device_id", subId);
        }

        if (!StringUtils.isEmpty(start) && !start.equals("0")) {
            map.put("start_time", start);
        }

        if (!StringUtils.isEmpty(end) && !start.equals("0")) {
            map.put("end_time", end);
        }

        return map;
    }

    /**
     * The mode int is sent under cruise.
     */
    public void updateCruiseMode(String tag, String device_id, int mode, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", device_id);
        map.put("cruise", mode);

        postRequest(tag, deviceCruiseUrl, map, listener);
    }

    /**
     * Sends the schedule fields plus a nested action list. The actions are serialized to a JSON
     * string rather than put as a List.
     */
    public void updateTimerSchedule(String tag, String device_id, int enable, String time, String timer_date, String action_id, String para, String action_value, String timer_key, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", device_id);
        map.put("enable", enable);
        map.put("time", time);

        map.put("", timer_date);

        // The action entries go in their own map, which becomes the single element of the actions
        // list.
        Map<String, Object> actionMap = newParams();
        actionMap.put("", action_id);
        actionMap.put("para", para);
        actionMap.put("", action_value);
        List<Map<String, Object>> actions = new ArrayList<>();
        actions.add(actionMap);
        // CycleUtils.toJson turns the one-element list into a string before it is put, so the post
        // sends text and not a nested structure.
        map.put("", CycleUtils.toJson(actions));

        // timer_key is optional, and the map is the same whether or not it is present.
        if (!TextUtils.isEmpty(timer_key)) {
            map.put("timer_key", timer_key);
        }

        // The map is logged at error level inside try, so a failure while turning it into a string
        // cannot stop the post below.
        try {
            LogAppUtils.error("Map: " + JsonUtils.mapToJsonStr(map));
        } catch (Exception e) {
            e.printStackTrace();
        }
        postRequest(tag, timerUpdateUrl, map, listener);
    }

    /**
     * GETs deviceNumUrl with no parameters.
     */
    public void getDeviceCount(String tag, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        getRequest(tag, deviceNumUrl, map, listener);
    }

    /**
     * pageSize is fixed at 5. page is always sent, while home_id and ctype follow the same
     * optional rules as getHomeListByType.
     */
    public void getHomeListSimple(String tag, String home_id, int type, int page, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        if (!TextUtils.isEmpty(home_id)) {
            map.put("home_id", home_id);
        }
        if (type != -1) {
            map.put("ctype", type);
        }
        map.put("page", page);
        map.put("pageSize", 5);

        getRequest(tag, homeListUrl, map, listener);
    }

    /**
     * data is sent as order_no to cloudOrderDetailUrl.
     */
    public void queryOrder(String tag, String data, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("order_no", data);
        getRequest(tag, cloudOrderDetailUrl, map, listener);
    }

    /**
     * type is the fixed value device_wake_up. The device id is wrapped by
     * CommandBuilder.buildSingleString into one data string and sent through getRequest to
     * iotGetUrl.
     */
    public void sendWakeUpMessage(String tag, String mac_id, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();

        map.put("type", "device_wake_up");

        map.put("data", CommandBuilder.buildSingleString("device_id",mac_id));

        getRequest(tag, iotGetUrl, map, listener);
    }

    /**
     * zone is optional, while username and code are always sent, to userAccountBindUrl.
     */
    public void verifyAccountCode(String tag, String username, String zone, String code, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("username", username);
        if (!TextUtils.isEmpty(zone)) {
            map.put("zone", zone);
        }

        map.put("code", code);

        postRequest(tag, userAccountBindUrl, map, listener);
    }

    /**
     * start_time is always put, even when null.
     */
    public void getGatewayChangeLog(String tag, String device_id, String start_time, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", device_id);
        map.put("start_time", start_time);
        getRequest(tag, gatewayChangeLogUrl, map, listener);
    }

    /**
     * The caller's id is sent as device_id to deviceRunLogsUrl.
     */
    public void getDeviceRunLogs(String tag, String mGwStaId, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", mGwStaId);
        getRequest(tag, deviceRunLogsUrl, map, listener);
    }

    /**
     * getNoActivity to the alternate qcloud endpoint, with an empty map.
     */
    public void getQcloudInfo(String tag, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        getNoActivity(tag, qcloudInfoAltUrl, map, listener);
    }

    /**
     * Same map as updateDeviceData, but dispatched through postRequestWithReload with the caller's
     * delay. What the delay does is handled there.
     */
    public void updateDeviceDataWithDelay(String tag, String deviceId, String value, int delay, AsyncTaskUtils.OnNetReturnListener listeners) {
        Map<String, Object> map = newParams();
        map.put("device_id", deviceId);
        map.put("data", value);
        postRequestWithReload(tag, deviceSetStatusUrl, map, delay, listeners);
    }

    /**
     * The identity fields are always sent. idCard is sent as id_num, and the three image values go
     * under id_front, id_back and id_hold.
     */
    public void submitIdentityVerify(String tag, String tel, String name, String idCard, String idFront, String idBack, String idHold, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("", tel);
        map.put("name", name);
        map.put("id_num", idCard);
        map.put("id_front", idFront);
        map.put("id_back", idBack);
        map.put("id_hold", idHold);
        postRequest(tag, liveUserAuthUrl, map, listener);
    }

    /**
     * One device_id to deviceLogsUrl.
     */
    public void getDeviceLogs(String tag, String device_id, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", device_id);
        getRequest(tag, deviceLogsUrl, map, listener);
    }

    /**
     * Sends device_id to timerListUrl.
     */
    public void getDeviceSchedule(String tag, String device_id, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", device_id);
        getRequest(tag, timerListUrl, map, listener);
    }

    /**
     * time is sent as create_date, the same key getRadarBehavior uses.
     */
    public void getRadarChart(String tag, String device_id, String time, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", device_id);
        map.put("create_date", time);
        getRequest(tag, radarChartUrl, map, listener);
    }

    /**
     * data is the caller's pre-built string, posted to deviceSetStatusUrl.
     */
    public void updateDeviceData(String tag, String deviceId, String value, AsyncTaskUtils.OnNetReturnListener listeners) {
        Map<String, Object> map = newParams();
        map.put("device_id", deviceId);
        map.put("data", value);
        postRequest(tag, deviceSetStatusUrl, map, listeners);
    }

    /**
     * value is sent as code together with email.
     */
    public void changeEmail(String tag, String email, String value, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("email", email);
        map.put("code", value);
        postRequest(tag, userChangeEmailUrl, map, listener);
    }

    /**
     * device_id, password and begin are always sent. name goes out as username only when
     * non-empty.
     */
    public void addPasswordLock(String tag, String device_id, String password, String begin, String name, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", device_id);
        map.put("password", password);
        map.put("begin", begin);

        if (!StringUtils.isEmpty(name)) {
            map.put("username", name);
        }

        postRequest(tag, lockPasswordUrl, map, listener);
    }

    /**
     * device_types is one caller-formatted string.
     */
    public void getDeviceTypes(String tag, String device_types, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("device_types", device_types);
        getRequest(tag, deviceCatesNamesUrl, map, listener);
    }

    /**
     * No parameters, only sceneListsUrl.
     */
    public void getSceneLists(String tag, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();

        getRequest(tag, sceneListsUrl, map, listener);
    }

    public void addDevice(String tag, String deviceId, String gatewayId, String deviceName, String groupName,
                          String deviceType, int cateType, String sceneId, String kfId, String homeId, String isRemote, String keyLists,
                          String lightDeviceIds, String mac, String extras, AsyncTaskUtils.OnNetReturnListener... listeners) {

        // device_id and device_name are always present. Every other field is added only when
        // non-empty, or for cateType when not 0.
        Map<String, Object> map = newParams();
        map.put("device_id", deviceId);
        map.put("device_name", deviceName);
        if (!TextUtils.isEmpty(gatewayId)) {
            map.put("gateway_id", gatewayId);
        }
        if (!TextUtils.isEmpty(groupName)) {
            map.put("group_name", groupName);
        }
        if (!TextUtils.isEmpty(deviceType)) {
            map.put("device_type", deviceType);
        }

        if (!TextUtils.isEmpty(sceneId)) {
            map.put("scene_id", sceneId);
        }
        if (cateType != 0) {
            map.put("cate_type", cateType);
        }
        if (!TextUtils.isEmpty(kfId)) {
            map.put("kfid", kfId);
        }
        if (!TextUtils.isEmpty(homeId)) {
            map.put("home_id", homeId);
        }
        if (!TextUtils.isEmpty(lightDeviceIds)) {
            map.put("light_device_ids", lightDeviceIds);
        }

        // isRemote is sent as diy_remote and keyLists as keylists, so the key names differ from
        // the argument names.
        if (!TextUtils.isEmpty(isRemote)) {
            map.put("diy_remote", isRemote);
        }
        if (!TextUtils.isEmpty(keyLists)) {
            map.put("keylists", keyLists);
        }

        if (!TextUtils.isEmpty(mac)) {
            map.put("mac", mac);
        }

        if (!TextUtils.isEmpty(extras)) {
            map.put("extras", extras);
        }

        postRequest(tag, deviceBindUrl, map, listeners);
    }

    public void updateProfile(String tag, @Nullable String profile, @Nullable String nickName, @Nullable String aliRegId,
                              @Nullable String language, int receiveDeviceMsg, int msgNoDisturb, @Nullable String noDisturbBegin, @Nullable String noDisturbEnd, AsyncTaskUtils.OnNetReturnListener listener) {
        // Sends only the settings that are set, so one profile field can change without touching
        // the others. Strings are skipped when empty and ints at -1. aliRegId goes out as regid
        // here, while the login methods use ali_regid.
        Map<String, Object> map = newParams();

        if (!TextUtils.isEmpty(profile)) {
            map.put("profile", profile);
        }

        if (!TextUtils.isEmpty(nickName)) {
            map.put("nickname", nickName);
        }

        if (!TextUtils.isEmpty(aliRegId)) {
            map.put("regid", aliRegId);
        }
        if (!TextUtils.isEmpty(language)) {
            map.put("lang", language);
        }
        if (receiveDeviceMsg != -1) {
            map.put("device_msg", receiveDeviceMsg);
        }
        if (msgNoDisturb != -1) {
            map.put("bother", msgNoDisturb);
        }

        if (!TextUtils.isEmpty(noDisturbBegin)) {
            map.put("bother_begin", noDisturbBegin);
        }

        if (!TextUtils.isEmpty(noDisturbEnd)) {
            map.put("bother_end", noDisturbEnd);
        }

        postRequest(tag, userUpdateUrl, map, listener);
    }

    public void addTemporaryPassword(String tag, String deviceId, String password, String startDate, String endDate, List<String> loop_mode, int type, String remain_count, String username, AsyncTaskUtils.OnNetReturnListener listener) {
        // device_id and password are always sent. begin, end and cycle are added when present, and
        // an empty cycle list is still sent.
        Map<String, Object> map = newParams();
        map.put("device_id", deviceId);
        map.put("password", password);

        if (!TextUtils.isEmpty(startDate)) {
            map.put("begin", startDate);
        }

        if (!TextUtils.isEmpty(endDate)) {
            map.put("end", endDate);
        }

        if (loop_mode != null) {
            map.put("cycle", loop_mode);
        }

        // times is sent only for type 6, and for any other type remain_count is ignored. type
        // itself is never put in the map.
        if (6 == type) {
            map.put("times", remain_count);
        }

        if (!StringUtils.isEmpty(username)) {
            map.put("username", username);
        }

        postRequest(tag, lockPasswordUrl, map, listener);
    }

    /**
     * _id is sent as brand_id with device_type to irModelsUrl.
     */
    public void getBrandInfo(String tag, String type, String _id, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("device_type", type);
        map.put("brand_id", _id);
        getRequest(tag, irModelsUrl, map, listener);
    }

    /**
     * type is an int and the only parameter, sent to missionHomeUrl.
     */
    public void getHomeMissions(String tag, int type, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("type", type);

        getRequest(tag, missionHomeUrl, map, listener);
    }

    /**
     * Posts to deviceSetAltUrl, which bindSceneDevice and setDeviceValue share.
     */
    public void renameDevice(String tag, String deviceId, String deviceName, AsyncTaskUtils.OnNetReturnListener... listeners) {
        Map<String, Object> map = newParams();
        map.put("device_id", deviceId);
        map.put("device_name", deviceName);
        postRequest(tag, deviceSetAltUrl, map, listeners);
    }

    /**
     * With an empty key or a null value, an empty map is still posted to userUpdateUrl.
     */
    public void updateUserInfoField(String tag, String key, Object value, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        if (!TextUtils.isEmpty(key)) {
            if (value != null) {
                map.put(key, value);
            }
        }

        postRequest(tag, userUpdateUrl, map, listener);
    }

    /**
     * device_id is always sent, and the id only when non-empty.
     */
    public void deleteLockPassword(String tag, String deviceId, String id, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", deviceId);
        if (!StringUtils.isEmpty(id))
            map.put("", id);

        postRequest(tag, lockPasswordDelUrl, map, listener);
    }


    /**
     * useNewProxy picks timezoneNewUrl over timezoneListUrl, with the same map for both.
     */
    public void getDeviceTimezone(String tag, boolean useNewProxy, String id, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", id);

        getRequest(tag, useNewProxy ? timezoneNewUrl : timezoneListUrl, map, listener);
    }

    /**
     * No parameters, only missionOldUrl.
     */
    public void getElderlyMissions(String tag, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();

        getRequest(tag, missionOldUrl, map, listener);
    }

    /**
     * Posts device_id and scene_id to deviceSetAltUrl.
     */
    public void bindSceneDevice(String tag, String deviceId, String sceneId, AsyncTaskUtils.OnNetReturnListener... listeners) {
        Map<String, Object> map = newParams();
        map.put("device_id", deviceId);
        map.put("scene_id", sceneId);
        postRequest(tag, deviceSetAltUrl, map, listeners);
    }

    /**
     * zone and code are always sent to userChangeTelUrl.
     */
    public void changePhone(String tag, String zone, String value, String code, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("zone", zone);
        map.put("", value);
        map.put("code", code);

        postRequest(tag, userChangeTelUrl, map, listener);
    }

    /**
     * switchStatus is an int and always sent, while updateWakeUpTask takes it as an optional
     * string.
     */
    public void addWakeUpTask(String tag, int key1, String deviceId, String triggerTime, String weight, int switchStatus, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("", key1);
        map.put("device_id", deviceId);
        map.put("trigger_time", triggerTime);
        map.put("weight", weight);
        map.put("switch", switchStatus);
        postRequest(tag, wakeUpTaskUrl, map, listener);
    }

    /**
     * GETs deviceCatesUrl with an empty map.
     */
    public void getLevelInfo(String tag, String key1, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();

        getRequest(tag, deviceCatesUrl, map, listener);
    }

    /**
     * Returns an empty map when searchKey is empty.
     */
    public Map<String, Object> buildCateParams(String searchKey) {
        Map<String, Object> map = newParams();
        if (!TextUtils.isEmpty(searchKey)) {
            map.put("cate_type", searchKey);
        }
        return map;
    }

    /**
     * Same caller-chosen key pattern as updateDeviceKeyValue, sent to deviceSetAltUrl.
     */
    public void setDeviceValue(String tag, String deviceId, String key, Object value, AsyncTaskUtils.OnNetReturnListener... listeners) {
        Map<String, Object> map = newParams();
        map.put("device_id", deviceId);
        map.put(key, value);
        postRequest(tag, deviceSetAltUrl, map, listeners);
    }

    /**
     * Each password is RSA-encrypted by CryptoUtils before it goes in the map, so plain text is
     * never put. The old password is sent only when it is non-empty.
     */
    public void changePassword(String tag, @Nullable String oldPassword, String newPassword, String confirmPassword, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        if (oldPassword != null && !oldPassword.isEmpty()) {
            map.put("old", CryptoUtils.INSTANCE.encryptRsa(oldPassword, ""));
        }
        map.put("pass", CryptoUtils.INSTANCE.encryptRsa(newPassword, ""));
        map.put("repass", CryptoUtils.INSTANCE.encryptRsa(confirmPassword, ""));

        postRequest(tag, userResetPassUrl, map, listener);
    }

    /**
     * switch and play_url are added only when non-empty. The other values are always sent, to
     * timerVoiceUpdateUrl.
     */
    public void updateWakeUpTask(String tag, int key1, String deviceId, String triggerTime, String weight, String switchStatus, String playUrl, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("", key1);
        map.put("device_id", deviceId);
        map.put("weight", weight);
        map.put("trigger_time", triggerTime);
        if (!StringUtils.isEmpty(switchStatus)) {
            map.put("switch", switchStatus);
        }
        if (!StringUtils.isEmpty(playUrl)) {
            map.put("play_url", playUrl);
        }

        postRequest(tag, timerVoiceUpdateUrl, map, listener);
    }

    /**
     * switch is fixed at 1 and sent through getRequest. setTriggerRule posts to the same
     * deviceSwitchUrl.
     */
    public void turnOnDevice(String tag, String deviceId, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", deviceId);
        map.put("switch", 1);

        getRequest(tag, deviceSwitchUrl, map, listener);
    }

    /**
     * No parameters, only musicAcoustoUrl.
     */
    public void getAcoustoMusics(String tag, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();

        getRequest(tag, musicAcoustoUrl, map, listener);
    }

    /**
     * The explicit null and "" checks behave like TextUtils.isEmpty: each filter is sent only when
     * non-empty.
     */
    public void clearDeviceRecords(String tag, String deviceId, String createDate, String type, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", deviceId);
        if (createDate != null && !"".equals(createDate)) {
            map.put("create_date", createDate);
        }
        if (type != null && !"".equals(type)) {
            map.put("type", type);
        }
        postRequest(tag, deviceClearUrl, map, listener);
    }

    /**
     * 请求短信验证码
     *
     * @param tag
     * @param mobile
     * @param zone
     * @param listener
     */
    public void requestSmsCode(String tag, String mobile, @Nullable String zone, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();

        // The mobile number is sent under username, the same key the login methods use.
        map.put("username", mobile);

        if (!TextUtils.isEmpty(zone)) {
            map.put("zone", zone);
        }

        getRequest(tag, userSmsCodeUrl, map, listener);
    }

    /**
     * type and switch are always sent. typeId is an Object so that any value type can pass
     * through, and it is omitted only when null.
     */
    public void updateMission(String tag, int key1, int type, int switchStatus, Object typeId, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("", key1);
        map.put("type", type);
        map.put("switch", switchStatus);
        if (typeId != null) {
            map.put("type_id", typeId);
        }
        postRequest(tag, missionUpdateUrl, map, listener);
    }

    /**
     * The iotApi string is forwarded as a parameter value with token_type and device_id through
     * getNoActivity. getDeviceIdInfo sends the same map through postNoActivity.
     */
    public void sendIotCommand(String tag, String iotApi, String tokenType, String deviceId, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("", iotApi);
        map.put("token_type", tokenType);
        map.put("device_id", deviceId);
        getNoActivity(tag, iotApiAltUrl, map, listener);
    }

    /**
     * subId is sent as device_id, and schdeulingId as sub_id when non-empty.
     */
    public Map<String, Object> buildSubParams(String subId, String schdeulingId) {
        Map<String, Object> map = newParams();
        map.put("device_id", subId);
        if (!TextUtils.isEmpty(schdeulingId)) {
            map.put("sub_id", schdeulingId);
        }
        return map;
    }

    /**
     * sub_ids is one caller-formatted string sent as device_ids.
     */
    public void updateSubDevices(String tag, String sub_ids, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("device_ids", sub_ids);
        postRequest(tag, subDevicesUrl, map, listener);
    }

    /**
     * Posts an empty map to userPushShareAltUrl.
     */
    public void deleteAccount(String tag, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        postRequest(tag, userPushShareAltUrl, map, listener);
    }

    /**
     * switchTag is an int, posted to timerVoiceEditUrl.
     */
    public void updateTimerSwitch(String tag, String id, int switchTag, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("", id);
        map.put("switch", switchTag);

        postRequest(tag, timerVoiceEditUrl, map, listener);
    }

    /**
     * getRequest variant. checkFirmwareNoActivity sends the same map through getNoActivity.
     */
    public void checkFirmware(String tag, String deviceId, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", deviceId);

        getRequest(tag, firmwareCheckUrl, map, listener);
    }

    /**
     * One device_id to deviceSubNamesUrl.
     */
    public void getSubDeviceNames(String tag, String device_id, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", device_id);
        getRequest(tag, deviceSubNamesUrl, map, listener);
    }

    /**
     * pactVersion 3 or higher selects deviceNewTimezoneUrl, so 3 goes to the new endpoint and 2 to
     * deviceTimezoneUrl. setDeviceCity uses the same switch.
     */
    public void setDeviceZone(String tag, String deviceId, String zone, int pactVersion, AsyncTaskUtils.OnNetReturnListener... listeners) {
        Map<String, Object> map = newParams();
        map.put("device_id", deviceId);
        map.put("zone", zone);
        postRequest(tag, pactVersion >= 3 ? deviceNewTimezoneUrl : deviceTimezoneUrl, map, listeners);
    }

    /**
     * The password is RSA-encrypted before it goes in the map. The request is posted to
     * userPasswordLoginUrl with code and an optional zone.
     */
    public void resetPassword(String tag, String username, String password, String vcode, @Nullable String zone, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("username", username);
        map.put("password", CryptoUtils.INSTANCE.encryptRsa(password, ""));
        map.put("code", vcode);

        if (!TextUtils.isEmpty(zone)) {
            map.put("zone", zone);
        }

        postRequest(tag, userPasswordLoginUrl, map, listener);
    }

    /**
     * A lockUserId of 0 leaves lock_user_id out. begin and end are optional, and cycle is sent
     * even when empty. Posts to timerVoiceEditUrl.
     */
    public void updateLockUserInfo(String tag, String key1, int lockUserId, String begin, String end, List<String> cycle, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("", key1);

        if (lockUserId != 0) {
            map.put("lock_user_id", lockUserId);
        }

        if (!StringUtils.isEmpty(begin)) {
            map.put("begin", begin);
        }

        if (!StringUtils.isEmpty(end)) {
            map.put("end", end);
        }

        if (cycle != null) {
            map.put("cycle", cycle);
        }

        postRequest(tag, timerVoiceEditUrl, map, listener);
    }

    /**
     * Same map as checkFirmware, dispatched with getNoActivity.
     */
    public void checkFirmwareNoActivity(String tag, String deviceId, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", deviceId);

        getNoActivity(tag, firmwareCheckUrl, map, listener);
    }

    /**
     * One device_id to deviceKeyMissionUrl.
     */
    public void getDeviceKeyMissions(String tag, String deviceId, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", deviceId);

        getRequest(tag, deviceKeyMissionUrl, map, listener);
    }

    /**
     * Same version switch as setDeviceZone, but sends city instead of zone.
     */
    public void setDeviceCity(String tag, String deviceId, String city, int pactVersion, AsyncTaskUtils.OnNetReturnListener... listeners) {
        Map<String, Object> map = newParams();
        map.put("device_id", deviceId);
        map.put("city", city);

        postRequest(tag, pactVersion >= 3 ? deviceNewTimezoneUrl : deviceTimezoneUrl, map, listeners);
    }

    /**
     * No parameters, only userInfoUrl.
     */
    public void getUserInfo(String tag, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();

        getRequest(tag, userInfoUrl, map, listener);
    }

    /**
     * keylists is sent as keys with kfid.
     */
    public void updateKeyData(String tag, String kfid, String keylists, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("kfid", kfid);
        map.put("keys", keylists);

        postRequest(tag, irEditKeyUrl, map, listener);
    }


    /**
     * The caller's user id is sent, not the session's.
     */
    public void getUserFollows(String tag, String userId, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("user_id", userId);

        getRequest(tag, liveUserFollowsUrl, map, listener);
    }

    /**
     * device_type is always put, and device_id only when non-empty.
     */
    public Map<String, Object> buildDeviceTypeParams(String deviceId, String deviceType) {
        Map<String, Object> map = newParams();
        if (!TextUtils.isEmpty(deviceId)) {
            map.put("device_id", deviceId);
        }
        map.put("device_type", deviceType);
        return map;
    }

    /**
     * The boolean becomes the int 1 or 0 under clear. device_id is optional, so the map can hold
     * only clear.
     */
    public void deleteDeviceData(String tag, String cameraId, boolean isSelfCamera, boolean clearDevice, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        if (!TextUtils.isEmpty(cameraId)) {
            map.put("device_id", cameraId);
        }

        map.put("clear", clearDevice ? 1 : 0);
        postRequest(tag, deviceUnbindUrl, map, listener);

    }

    /**
     * GETs lockUserUrl, which updateLockUser posts to.
     */
    public void getLockUsers(String tag, String deviceId, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", deviceId);

        getRequest(tag, lockUserUrl, map, listener);
    }

    /**
     * open_push is always sent as the caller's int. The other profile fields are optional. Posts
     * to lockUserAltUrl.
     */
    public void updateLockInfo(String tag, String device_id, int id, String name, String phone, String profileApn, int type, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", device_id);
        map.put("lock_inside_user_id", id);
        if (!StringUtils.isEmpty(name)) {
            map.put("nickname", name);
        }

        if (!StringUtils.isEmpty(phone)) {
            map.put("", phone);
        }
        if (!StringUtils.isEmpty(profileApn)) {
            map.put("profile", profileApn);
        }

        map.put("open_push", type);


        postRequest(tag, lockUserAltUrl, map, listener);
    }

    /**
     * All three values are always sent through getRequest.
     */
    public void setSimOperator(String tag, String iccid, int operator, String deviceId, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("iccid", iccid);
        map.put("operator", operator);
        map.put("device_id", deviceId);
        getRequest(tag, deviceH5IccidUrl, map, listener);
    }

    /**
     * type is always put, and device_id only when non-empty.
     */
    public Map<String, Object> buildTypeDeviceParams(String type, String deviceId) {
        Map<String, Object> map = newParams();
        map.put("type", type);
        if (!TextUtils.isEmpty(deviceId)) {
            map.put("device_id", deviceId);
        }
        return map;
    }

    /**
     * The boolean becomes the string "1" or "0", while unbindStationCamera sends an int.
     */
    public void respondDeviceEvent(String tag, String deviceId, String alert_id, boolean doAccept, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", deviceId);
        map.put("event_id", alert_id);
        map.put("accept", doAccept ? "1" : "0");
        postRequest(tag, videoSetAcceptUrl, map, listener);
    }

    /**
     * The password is RSA-encrypted before it goes in the map. idToken is sent as ali_regid only
     * when non-empty.
     */
    public void loginWithPassword(String tag, String username, String zone, String password, @Nullable String idToken, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("username", username);

        if (!TextUtils.isEmpty(zone)) {
            map.put("zone", zone);
        }

        map.put("password", CryptoUtils.INSTANCE.encryptRsa(password, ""));

        if (!TextUtils.isEmpty(idToken)) {
            map.put("ali_regid", idToken);
        }

        postRequest(tag, userLoginUrl, map, listener);
    }

    /**
     * open_push is always sent as an int. The optional fields match updateLockUser, but the map
     * goes to lockUserAltUrl.
     */
    public void updateDeviceLockInfo(String tag, String deviceId, int id, String nickname, String tel, String profile, int openPush, String type, String typeId, String name, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", deviceId);
        map.put("lock_inside_user_id", id);
        if (!StringUtils.isEmpty(nickname)) {
            map.put("nickname", nickname);
        }

        if (!StringUtils.isEmpty(tel)) {
            map.put("", tel);
        }
        if (!StringUtils.isEmpty(profile)) {
            map.put("profile", profile);
        }
        map.put("open_push", openPush);
        if (!StringUtils.isEmpty(type)) {
            map.put("type", type);
        }
        if (!StringUtils.isEmpty(typeId)) {
            map.put("type_id", typeId);
        }
        if (!StringUtils.isEmpty(name)) {
            map.put("name", name);
        }


        postRequest(tag, lockUserAltUrl, map, listener);
    }

    /**
     * The gateway id is sent as device_id.
     */
    public void findGateway(String tag, String gatewayId, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", gatewayId);
        getRequest(tag, gatewayFindUrl, map, listener);
    }

    /**
     * Same optional keys as queryQuickControl. isOnline is sent as value.
     */
    public Map<String, Object> buildFilterParams(String deviceId, String quick, String isOnline) {
        Map<String, Object> map = newParams();
        if (!TextUtils.isEmpty(deviceId)) {
            map.put("device_id", deviceId);
        }
        if (!TextUtils.isEmpty(quick)) {
            map.put("quick", quick);
        }
        if (!TextUtils.isEmpty(isOnline)) {
            map.put("value", isOnline);
        }
        return map;
    }

    /**
     * Same map as sendIotCommand, but sent with postNoActivity.
     */
    public void getDeviceIdInfo(String tag, String iotApi, String tokenType, String deviceId, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("", iotApi);
        map.put("token_type", tokenType);
        map.put("device_id", deviceId);

        postNoActivity(tag, iotApiAltUrl, map, listener);
    }

    /**
     * Posts an empty map with postNoActivity.
     */
    public void logout(String tag, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();

        postNoActivity(tag, userLogoutUrl, map, listener);
    }

    /**
     * type is parsed with Integer.parseInt into open_push, so "1" is sent as 1. A non-numeric
     * string throws NumberFormatException.
     */
    public void updateLockUserField(String tag, String device_id, int id, String name, String phone, String profileApn, String type, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", device_id);
        map.put("lock_inside_user_id", id);
        if (!StringUtils.isEmpty(name)) {
            map.put("nickname", name);
        }

        if (!StringUtils.isEmpty(phone)) {
            map.put("", phone);
        }
        if (!StringUtils.isEmpty(profileApn)) {
            map.put("profile", profileApn);
        }

        if (!StringUtils.isEmpty(type)) {
            map.put("open_push", Integer.parseInt(type));
        }

        postRequest(tag, lockUserAltUrl, map, listener);
    }

    /**
     * No parameters, only deviceHistoryListUrl.
     */
    public void getDeviceHistoryList(String tag, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        getRequest(tag, deviceHistoryListUrl, map, listener);
    }

    /**
     * Every key is optional, so this can GET missionUrl with an empty map.
     */
    public void queryQuickControl(String tag, String deviceId, String quick, String value, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        if (!TextUtils.isEmpty(deviceId)) {
            map.put("device_id", deviceId);
        }
        if (!TextUtils.isEmpty(quick)) {
            map.put("quick", quick);
        }
        if (!TextUtils.isEmpty(value)) {
            map.put("value", value);
        }
        getRequest(tag, missionUrl, map, listener);
    }

    /**
     * Caller-chosen key posted to lockUpdateUrl. A key of device_id would overwrite did.
     */
    public void setDeviceKeyValue(String tag, String did, String key, Object name, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", did);
        map.put(key, name);

        postRequest(tag, lockUpdateUrl, map, listener);
    }

    /**
     * open_id and open_type are always sent. The rest are added only when non-empty.
     */
    public void loginThirdParty(String tag, String openId, @Nullable String unionId, String openType, @Nullable String nickName, @Nullable String profile, @Nullable String aliRegId, @Nullable String inviteCode, @Nullable String serverId, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("open_id", openId);
        if (!TextUtils.isEmpty(unionId)) {
            map.put("union_id", unionId);
        }

        map.put("open_type", openType);

        if (!TextUtils.isEmpty(nickName)) {
            map.put("nickname", nickName);
        }
        if (!TextUtils.isEmpty(profile)) {
            map.put("profile", profile);
        }

        if (!TextUtils.isEmpty(aliRegId)) {
            map.put("ali_regid", aliRegId);
        }

        if (!TextUtils.isEmpty(inviteCode)) {
            map.put("invite_code", inviteCode);
        }

        if (!TextUtils.isEmpty(serverId)) {
            map.put("server_id", serverId);
        }

        postRequest(tag, userOauthLoginUrl, map, listener);
    }

    /**
     * The dots are stripped and the rest is parsed, so "2.3.1" becomes "231" and then the int 231.
     * Any other non-digit character throws NumberFormatException. system_type is fixed at 1.
     */
    public void checkAppVersion(String tag, String AppName, String Version, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("package_name", AppName);
        map.put("version", Integer.parseInt(Version.replace(".", "")));
        map.put("system_type", 1);

        getNoActivity(tag, upgradeUrl, map, listener);
    }

    /**
     * Here loop_mode is a single string, while other timer and lock methods take a List. msg_type
     * is omitted when type is -1.
     */
    public void updateTimerVoice(String tag, int key1, String deviceId, String time, String status, String title, String content, String playUrl, String duration, String loop_mode, int type, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("", key1);
        map.put("device_id", deviceId);

        if (!TextUtils.isEmpty(time)) {
            map.put("trigger_time", time);
        }

        if (!TextUtils.isEmpty(status)) {
            map.put("switch", status);
        }

        if (!TextUtils.isEmpty(title)) {
            map.put("title", title);
        }

        if (!TextUtils.isEmpty(content)) {
            map.put("content", content);
        }

        if (!TextUtils.isEmpty(playUrl)) {
            map.put("play_url", playUrl);
        }

        if (!TextUtils.isEmpty(duration)) {
            map.put("duration", duration);
        }
        if (loop_mode != null) {
            map.put("cycle", loop_mode);
        }
        if (type != -1) {
            map.put("msg_type", type);
        }


        postRequest(tag, timerVoiceUpdateUrl, map, listener);
    }

    /**
     * The group id goes under group here, while buildGroupParams uses group_id.
     */
    public Map<String, Object> buildGroupHomeParams(String groupId, String home_id) {
        Map<String, Object> map = newParams();
        if (!TextUtils.isEmpty(groupId)) {
            map.put("group", groupId);
        }
        map.put("home_id", home_id);
        return map;
    }

    /**
     * The connect token is sent as uuid.
     */
    public void getDeviceVideoInfo(String tag, String connect_token, AsyncTaskUtils.OnNetReturnListener onNetReturnListener) {
        Map<String, Object> map = newParams();
        map.put("uuid", connect_token);
        getRequest(tag, deviceVideoInfoUrl, map, onNetReturnListener);
    }

    /**
     * Posts device_id and the pri_push value to lockPriPushUrl.
     */
    public void updateDevicePriority(String tag, String device_id, int pri_push, DeviceType deviceType, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", device_id);

        map.put("", pri_push);

        postRequest(tag, lockPriPushUrl, map, listener);
    }

    /**
     * The password is RSA-encrypted. serverId is parsed to an int when non-empty, and a
     * non-numeric value throws NumberFormatException. loginByPhone sends server_id as a string.
     */
    public void register(String tag, String username, String password, @Nullable String zone, String code, @Nullable String serverId, @Nullable String aliRegId, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();

        map.put("username", username);
        map.put("password", CryptoUtils.INSTANCE.encryptRsa(password, ""));

        if (!TextUtils.isEmpty(zone)) {
            map.put("zone", zone);
        }
        map.put("code", code);

        if (serverId != null && !"".equals(serverId)) {
            map.put("server_id", Integer.parseInt(serverId));
        }

        if (!TextUtils.isEmpty(aliRegId)) {
            map.put("ali_regid", aliRegId);
        }

        postRequest(tag, userRegUrl, map, listener);
    }

    /**
     * sui_username is sent as home_member_id.
     */
    public void updateHomeMemberStatus(String tag, String sui_username, String status, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("home_member_id", sui_username);
        map.put("status", status);

        postRequest(tag, homeUpdateUrl, map, listener);
    }

    /**
     * Every field except leave_key is always sent, and leave_key only when non-empty, to
     * leaveMsgUrl.
     */
    public void addLeaveMessage(String tag, String device_id, String title, int status, String userNum, int replay, String fixedDate, int playType, String playContent, int playTime, String leaveKey, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", device_id);
        map.put("title", title);
        map.put("status", status);
        map.put("user_num", userNum);
        map.put("replay", replay);
        map.put("fixed_date", fixedDate);
        map.put("play_type", playType);
        map.put("play_content", playContent);
        map.put("play_time", playTime);
        if (!TextUtils.isEmpty(leaveKey)) {
            map.put("leave_key", leaveKey);
        }

        postRequest(tag, leaveMsgUrl, map, listener);
    }

    /**
     * home_id is always put, and group_id only when non-empty.
     */
    public Map<String, Object> buildGroupParams(String groupId, String home_id) {
        Map<String, Object> map = newParams();
        if (!TextUtils.isEmpty(groupId)) {
            map.put("group_id", groupId);
        }
        map.put("home_id", home_id);
        return map;
    }

    /**
     * The mobile number is sent as partner_mobile.
     */
    public void bindPartnerMobile(String tag, String mobile, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("partner_mobile", mobile);

        postRequest(tag, qiyuProxyPasswordUrl, map, listener);
    }

    public void deleteMission(String tag, String key1, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();

        if (!TextUtils.isEmpty(key1)) {
            map.put("", key1);
        }

        postRequest(tag, missionDelUrl, map, listener);
    }

    /**
     * zone is always sent here, while the other login methods make it optional.
     */
    public void loginByPhone(String tag, String zone, String username, String vcode, @Nullable String idToken, @Nullable String serverId, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("zone", zone);
        map.put("username", username);
        map.put("code", vcode);

        if (!TextUtils.isEmpty(idToken)) {
            map.put("ali_regid", idToken);
        }

        if (!TextUtils.isEmpty(serverId)) {
            map.put("server_id", serverId);
        }

        postRequest(tag, userSmsLoginUrl, map, listener);
    }

    /**
     * switch is fixed at 1 and posted to deviceSwitchUrl.
     */
    public void setTriggerRule(String tag, String deviceId, String triggerTime, String weight, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", deviceId);
        map.put("trigger_time", triggerTime);
        map.put("weight", weight);
        map.put("switch", 1);

        postRequest(tag, deviceSwitchUrl, map, listener);
    }

    /**
     * The id lists are serialized with CycleUtils.toJson. A null or empty list is omitted, so a
     * call with nothing to add or remove sends neither device key.
     */
    public void updateGroup(String tag, String home_id, String sceneId, String name, String roomUrl, List auth, List auth2, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("", sceneId);

        if (!TextUtils.isEmpty(home_id)) {
            map.put("home_id", home_id);
        }

        if (!TextUtils.isEmpty(name)) {
            map.put("group_name", name);
        }


        if (!TextUtils.isEmpty(roomUrl)) {
            map.put("", roomUrl);
        }
        if (auth != null && !auth.isEmpty()) {
            map.put("new_device_ids", CycleUtils.toJson(auth));
        }
        if (auth2 != null && !auth2.isEmpty()) {
            map.put("del_device_ids", CycleUtils.toJson(auth2));
        }

        postRequest(tag, groupUpdateUrl, map, listener);
    }

    /**
     * Returns an empty map when groupId is empty.
     */
    public Map<String, Object> buildGroupIdParams(String groupId) {
        Map<String, Object> map = newParams();
        if (!TextUtils.isEmpty(groupId)) {
            map.put("group_id", groupId);
        }
        return map;
    }

    /**
     * Always puts device_id, even when null.
     */
    public Map<String, Object> buildDeviceOnlyParams(String deviceId) {
        Map<String, Object> map = newParams();
        map.put("device_id", deviceId);
        return map;
    }

    /**
     * The switch value is sent as the caller's string, to missionSetUrl.
     */
    public void updateSwitchById(String tag, String switchStatus, String key2, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("switch", switchStatus);
        map.put("", key2);
        postRequest(tag, missionSetUrl, map, listener);
    }

    /**
     * No parameters, only userSwitchLangUrl.
     */
    public void switchLanguage(String tag, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();

        getRequest(tag, userSwitchLangUrl, map, listener);
    }

    /**
     * type is fixed at 1. addTimerVoice posts to the same timerVoiceAddUrl with type 0.
     */
    public void addTriggerRule(String tag, String deviceId, String triggerTime, String weight, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", deviceId);
        map.put("trigger_time", triggerTime);
        map.put("weight", weight);
        map.put("type", 1);

        postRequest(tag, timerVoiceAddUrl, map, listener);
    }

    /**
     * shareUid is an int here, while deleteDeviceShare takes share_uid as a string.
     */
    public void setSharePermission(String tag, String deviceId, int shareUid, int permission, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", deviceId);
        map.put("share_uid", shareUid);
        map.put("permission", permission);

        postRequest(tag, deviceSharePermissionUrl, map, listener);
    }

    /**
     * No parameters, only groupPicsUrl.
     */
    public void getGroupIcons(String tag, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();

        getRequest(tag, groupPicsUrl, map, listener);
    }

    /**
     * Both filters are optional, so the request can carry no keys.
     */
    public void queryHomeDevices(String tag, String home_id, String device_id, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        if (!TextUtils.isEmpty(home_id)) {
            map.put("home_id", home_id);
        }
        if (!TextUtils.isEmpty(device_id)) {
            map.put("device_id", device_id);
        }
        getRequest(tag, homeDevicesUrl, map, listener);
    }

    /**
     * Each missionType has its own field set. Any value other than 0, 1 or 2 builds a map but
     * posts nothing, so the listeners are never called.
     */
    public void saveMission(String tag, MissionBean missionBean, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        // 按任务类型组装参数
        int type = missionBean.missionType;
        // Type 0 sends name, directions, switch, icon and type. The directions come from taskList
        // through TaskJsonHelper.
        if (type == 0) {
            int id = missionBean.missionId;
            if (id != 0) {
                map.put("", id);
            }
            map.put("name", missionBean.missionName);
            map.put("conditions", "");
            map.put("directions", TaskJsonHelper.tasksToJsonList(missionBean.taskList));
            map.put("switch", missionBean.missionSwitch);
            map.put("icon", missionBean.missionIcon);
            map.put("type", missionBean.missionType);
            postRequest(tag, missionSaveUrl, map, listener);
        } else if (type == 1) {
            // Type 1 adds trigger_time, repeat and cycle, but has no switch key.
            int id = missionBean.missionId;
            if (id != 0) {
                map.put("", id);
            }
            map.put("name", missionBean.missionName);
            map.put("conditions", "");
            map.put("directions", TaskJsonHelper.tasksToJsonList(missionBean.taskList));
            map.put("trigger_time", missionBean.missionTriggerTime);
            map.put("repeat", missionBean.missionRepeat);
            if (!"".equals(missionBean.missionCycle)) {
                // CycleUtils.toList splits the stored cycle into strings, which are copied into a
                // Gson JsonArray so cycle is sent as an array.
                List<String> list = CycleUtils.toList(missionBean.missionCycle);
                JsonArray array = new JsonArray();
                for (String s : list) {
                    array.add(s);
                }
                map.put("cycle", array);
            }
            map.put("icon", missionBean.missionIcon);
            map.put("type", missionBean.missionType);
            postRequest(tag, missionSaveUrl, map, listener);
        } else if (type == 2) {
            // Type 2 is the only branch that takes conditions from conditionList through
            // TaskJsonHelper. It also adds whole, begin and end times, and fulfill.
            int id = missionBean.missionId;
            if (id != 0) {
                map.put("", id);
            }
            map.put("name", missionBean.missionName);
            map.put("directions", TaskJsonHelper.tasksToJsonList(missionBean.taskList));
            map.put("conditions", TaskJsonHelper.conditionsToJsonList(missionBean.conditionList));
            map.put("repeat", missionBean.missionRepeat);
            if (!"".equals(missionBean.missionCycle)) {
                List<String> list = CycleUtils.toList(missionBean.missionCycle);
                JsonArray array = new JsonArray();
                for (String s : list) {
                    array.add(s);
                }
                map.put("cycle", array);
            }
            map.put("icon", missionBean.missionIcon);
            map.put("type", missionBean.missionType);
            map.put("whole", missionBean.missionWholeDay);
            // 非全天时才带起止时间
            if (missionBean.missionWholeDay != 1) {
                if (!"".equals(missionBean.missionBeginTime)) {
                    map.put("begin_time", missionBean.missionBeginTime);
                }
                if (!"".equals(missionBean.missionEndTime)) {
                    map.put("end_time", missionBean.missionEndTime);
                }
            }
            map.put("fulfill", missionBean.missionMeetCondition);
            postRequest(tag, missionSaveUrl, map, listener);
        }
    }

    /**
     * username, code, open_id and open_type are always sent. zone, union_id, nickname, profile and
     * ali_regid are sent only when non-empty.
     */
    public void getRadarDates(String tag, String username, String zone, String vcode, String openId, String unionId, String loginType, String nickName, String profile, String aliRegId, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("username", username);

        if (!TextUtils.isEmpty(zone)) {
            map.put("zone", zone);
        }

        map.put("code", vcode);
        map.put("open_id", openId);

        if (!TextUtils.isEmpty(unionId)) {
            map.put("union_id", unionId);
        }

        map.put("open_type", loginType);

        if (!TextUtils.isEmpty(nickName)) {
            map.put("nickname", nickName);
        }

        if (!TextUtils.isEmpty(profile)) {
            map.put("profile", profile);
        }

        if (!TextUtils.isEmpty(aliRegId)) {
            map.put("ali_regid", aliRegId);
        }

        postRequest(tag, radarDatesUrl, map, listener);
    }

    /**
     * begin and end are always sent. cycle is omitted when null or empty, while
     * addTemporaryPassword still sends an empty list.
     */
    public void updateLockUserCycle(String tag, String deviceId, int lockUserId, String begin, String end, List<String> cycle, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", deviceId);
        map.put("lock_user_id", lockUserId);
        map.put("begin", begin);
        map.put("end", end);
        if (cycle != null && !cycle.isEmpty()) {
            map.put("cycle", cycle);
        }

        postRequest(tag, lockPlanUrl, map, listener);
    }

    /**
     * devices is one caller-formatted string sent as device_id through getRequest.
     */
    public void setDeviceMode(String tag, String devices, int mode, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", devices);
        map.put("mode", mode);

        getRequest(tag, lightModeRunUrl, map, listener);
    }

    /**
     * deviceId is sent as ir_device_id.
     */
    public Map<String, Object> buildIrParams(String deviceId, String homeId) {
        Map<String, Object> map = newParams();
        map.put("ir_device_id", deviceId);
        map.put("home_id", homeId);
        return map;
    }

    /**
     * Returns an empty map when userId is empty, and does not fall back to the session id.
     */
    public Map<String, Object> buildUserIdParams(String userId) {
        Map<String, Object> map = newParams();
        if (!StringUtils.isEmpty(userId)) {
            map.put("user_id", userId);
        }
        return map;
    }

    /**
     * A video_id of -1 leaves it out. all is always sent as the caller's int.
     */
    public void deleteVideoRecord(String tag, String device_id, long video_id, int all, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", device_id);

        if (video_id != -1) {
            map.put("video_id", video_id);
        }
        map.put("all", all);

        postRequest(tag, videoDelUrl, map, listener);
    }

    /**
     * Each contact field is optional, so the request can carry only zone, or nothing.
     */
    public void requestEmailOrPhoneCode(String tag, @Nullable String email, @Nullable String phone, @Nullable String zone, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        if (!TextUtils.isEmpty(email)) {
            map.put("email", email);
        }

        if (!TextUtils.isEmpty(phone)) {
            map.put("", phone);
        }

        if (!TextUtils.isEmpty(zone)) {
            map.put("zone", zone);
        }
        getRequest(tag, smsSendUrl, map, listener);
    }

    /**
     * name is sent as keyname and irData as irdata.
     */
    public void addIrKey(String tag, String kfid, String name, String irData, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("kfid", kfid);
        map.put("keyname", name);
        map.put("irdata", irData);

        postRequest(tag, irAddKeyUrl, map, listener);
    }

    /**
     * Posts the id to liveFeedFeedUrl.
     */
    public void removeMessage(String tag, String key1, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("", key1);

        postRequest(tag, liveFeedFeedUrl, map, listener);
    }

    /**
     * user_id is optional, so an empty id sends no key.
     */
    public void getUserDetail(String tag, String user_id, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        if (!StringUtils.isEmpty(user_id)) {
            map.put("user_id", user_id);
        }
        getRequest(tag, liveUserInfoUrl, map, listener);
    }

    /**
     * Both filters are optional: device_id when non-empty, video_id when not -1.
     */
    public void markVideosRead(String tag, @Nullable String device_id, long video_id, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        if (!StringUtils.isEmpty(device_id)) {
            map.put("device_id", device_id);
        }

        if (video_id != -1) {
            map.put("video_id", video_id);
        }

        postRequest(tag, videoReadUrl, map, listener);
    }

    /**
     * code is always sent, and the contact fields only when non-empty.
     */
    public void verifySmsCode(String tag, @Nullable String email, @Nullable String zone, @Nullable String phone, String code, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        if (!TextUtils.isEmpty(email)) {
            map.put("email", email);
        }
        if (!TextUtils.isEmpty(zone)) {
            map.put("zone", zone);
        }

        if (!TextUtils.isEmpty(phone)) {
            map.put("", phone);
        }
        map.put("code", code);
        getRequest(tag, smsVerifyUrl, map, listener);
    }

    /**
     * time is sent as duration. type is put as 0 after msg_type, so the two keys are always kept
     * apart.
     */
    public void addTimerVoice(String tag, String deviceId, String triggerTime, String title, String content, String playUrl, String time, String loop_mode, int type, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", deviceId);

        if (!TextUtils.isEmpty(triggerTime)) {
            map.put("trigger_time", triggerTime);
        }

        if (!TextUtils.isEmpty(title)) {
            map.put("title", title);
        }

        if (!TextUtils.isEmpty(content)) {
            map.put("content", content);
        }

        if (!TextUtils.isEmpty(playUrl)) {
            map.put("play_url", playUrl);
        }

        if (!TextUtils.isEmpty(time)) {
            map.put("duration", time);
        }
        if (loop_mode != null) {
            map.put("cycle", loop_mode);
        }

        if (type != -1) {
            map.put("msg_type", type);
        }
        map.put("type", 0);

        postRequest(tag, timerVoiceAddUrl, map, listener);
    }

    /**
     * focus is an int here, while followFocus takes it as a string.
     */
    public void followUser(String tag, String focusUserId, int type_id, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("focus_user_id", focusUserId);
        map.put("focus", type_id);

        postRequest(tag, liveUserFocusUrl, map, listener);
    }

    /**
     * Without mGwStaId, (null, "c1") becomes mac_id=c1. With it, ("g1", "c1") becomes mac_id=g1,
     * camera_id=c1. user_id is the raw session value.
     */
    public Map<String, Object> buildUserStationParams(String mGwStaId, String id) {
        Map<String, Object> map = newParams();
        map.put("user_id", SessionController.getInstance().getUserId());
        if (TextUtils.isEmpty(mGwStaId)) {
            map.put("mac_id", id);
        } else {
            map.put("mac_id", mGwStaId);
            map.put("camera_id", id);
        }
        return map;
    }

    /**
     * areaId is sent as areaid to stationCameraListUrl.
     */
    public void getCityDevices(String tag, String areaId, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("areaid", areaId);
        getRequest(tag, stationCameraListUrl, map, listener);
    }

    /**
     * presetId is an int, and the name is always sent, to presetUrl.
     */
    public void updateDevicePreset(String tag, String deviceId, int presetId, String name, String key4, AsyncTaskUtils.OnNetReturnListener... listeners) {
        Map<String, Object> map = newParams();
        map.put("device_id", deviceId);
        map.put("preset_id", presetId);
        map.put("name", name);
        map.put("", key4);

        postRequest(tag, presetUrl, map, listeners);
    }

    public void getWaterRunLogs(String tag, String device_id, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", device_id);

        getRequest(tag, deviceRunLogWaterUrl, map, listener);
    }

    /**
     * group_name is always sent, and home_id only when non-empty.
     */
    public void addGroup(String tag, String home_id, String name, String roomUrl, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("group_name", name);

        if (!TextUtils.isEmpty(home_id)) {
            map.put("home_id", home_id);
        }
        if (!TextUtils.isEmpty(roomUrl)) {
            map.put("", roomUrl);
        }

        postRequest(tag, groupUrl, map, listener);
    }

    /**
     * Same gatewayLogUrl as getGatewayLogs, but with the id under gateway_id and no page.
     */
    public void getGatewayInfo(String tag, String gatewayId, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("gateway_id", gatewayId);

        getRequest(tag, gatewayLogUrl, map, listener);
    }

    /**
     * One device_id to deviceHuasUrl.
     */
    public void getDeviceStatusByType(String tag, String deviceId, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", deviceId);

        getRequest(tag, deviceHuasUrl, map, listener);
    }

    /**
     * The first argument is used as the request tag. key1 becomes order_no, key2 trade_type, and
     * code openid.
     */
    public void createOrder(String key, String key1, String key2, String subject, String code, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("order_no", key1);
        map.put("trade_type", key2);

        if (!TextUtils.isEmpty(subject)) {
            map.put("subject", subject);
        }
        if (!TextUtils.isEmpty(code)) {
            map.put("openid", code);
        }

        getRequest(key, wechatPayUrl, map, listener);
    }

    /**
     * preset_id is a string here, while setPresetPosition sends an int.
     */
    public void deletePreset(String tag, String device_id, String preset_id, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", device_id);
        map.put("preset_id", preset_id);

        postRequest(tag, presetDelUrl, map, listener);
    }

    /**
     * The gateway id is sent as device_id.
     */
    public void clearGatewayRecords(String tag, String gateway_id, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", gateway_id);

        postRequest(tag, gatewayWpclearUrl, map, listener);
    }

    /**
     * The list holds two entries in a fixed order, the device first and then the gateway, each
     * with an optional sub_id. It is serialized to a JSON string under device_syncs.
     */
    public void syncDevices(String tag, String device_id, String sub_id, String gateway_id, String gw_sub_id, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        List<Map<String, Object>> mapList = new ArrayList<>();

        // The inner maps use HashMap directly, so newParams is applied only to the outer map.
        Map<String, Object> mapIr = new HashMap<>();
        mapIr.put("device_id", device_id);
        if (!TextUtils.isEmpty(sub_id)) {
            mapIr.put("sub_id", sub_id);
        }
        mapList.add(mapIr);

        mapIr = new HashMap<>();
        mapIr.put("device_id", gateway_id);
        if (!TextUtils.isEmpty(gw_sub_id)) {
            mapIr.put("sub_id", gw_sub_id);
        }
        mapList.add(mapIr);

        map.put("device_syncs", CycleUtils.toJson(mapList));

        postRequest(tag, statusSyncAddUrl, map, listener);
    }

    /**
     * Same result as buildMacOnlyParams: only mac_id.
     */
    public Map<String, Object> buildCameraIdParams(String cameraId) {
        Map<String, Object> map = newParams();
        map.put("mac_id", cameraId);
        return map;
    }

    /**
     * All three ids are always sent.
     */
    public void getIrKeyCode(String tag, String deviceId, String kfid, String keyId, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("kfid", kfid);
        map.put("keyid", keyId);
        map.put("device_id", deviceId);

        getRequest(tag, irKeyCodeUrl, map, listener);
    }

    public void getDeviceScenes(String tag, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        getRequest(tag, deviceSceneUrl, map, listener);
    }

    /**
     * Posts device_id, preset_id and name to userThirdLoginUrl.
     */
    public void loginWithThirdAccount(String tag, String device_id, int preset_id, String name, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", device_id);
        map.put("preset_id", preset_id);
        map.put("name", name);

        postRequest(tag, userThirdLoginUrl, map, listener);
    }

    /**
     * year and month are boxed ints, always sent.
     */
    public void getGatewayWater(String tag, String deviceId, int year, int month, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", deviceId);
        map.put("year", year);
        map.put("month", month);

        getRequest(tag, gatewayWaterUrl, map, listener);
    }

    /**
     * chatGroupId is sent as chat_group_id.
     */
    public void viewLiveRoom(String tag, String chatGroupId, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("chat_group_id", chatGroupId);

        postRequest(tag, liveRoomViewUrl, map, listener);
    }

    /**
     * Same order keys as createOrder. The three URL and passback fields are optional, and the
     * request goes to alipayUrl with the first argument as tag.
     */
    public void createPayment(String key, String key1, String key2, String subject, String returnUrl, String quitUrl, String passBackParam, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("order_no", key1);
        map.put("trade_type", key2);
        if (!TextUtils.isEmpty(subject)) {
            map.put("subject", subject);
        }

        if (!TextUtils.isEmpty(returnUrl)) {
            map.put("return_url", returnUrl);
        }

        if (!TextUtils.isEmpty(quitUrl)) {
            map.put("quit_url", quitUrl);
        }

        if (!TextUtils.isEmpty(passBackParam)) {
            map.put("passback_params", passBackParam);
        }

        getRequest(key, alipayUrl, map, listener);
    }

    /**
     * Only kfid is sent, to irDiyKeyUrl.
     */
    public void getDiyIrKeys(String tag, String kfid, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("kfid", kfid);

        getRequest(tag, irDiyKeyUrl, map, listener);
    }

    /**
     * No parameters, only switchListUrl.
     */
    public void getSwitchList(String tag, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();

        getRequest(tag, switchListUrl, map, listener);
    }

    /**
     * The int i is sent as preset_id to presetRunUrl.
     */
    public void setPresetPosition(String tag, String device_id, int i, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", device_id);
        map.put("preset_id", i);
        postRequest(tag, presetRunUrl, map, listener);
    }

    /**
     * One device_id to deviceFollowersUrl.
     */
    public void getDeviceFollowers(String tag, String device_id, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", device_id);

        getRequest(tag, deviceFollowersUrl, map, listener);
    }

    /**
     * No parameters, only adsUrl.
     */
    public void getAds(String tag, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();

        getRequest(tag, adsUrl, map, listener);
    }

    public Map<String, Object> buildMacOnlyParams(String cameraId) {
        Map<String, Object> map = newParams();
        map.put("mac_id", cameraId);
        return map;
    }

    /**
     * Only kfid is sent, to irKeyListsUrl.
     */
    public void getIrKeyLists(String tag, String kfid, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();
        map.put("kfid", kfid);

        getRequest(tag, irKeyListsUrl, map, listener);
    }

    /**
     * The only method here that passes null instead of a map. How null is handled is up to
     * getRequest.
     */
    public void getBaseGroups(String tag, AsyncTaskUtils.OnNetReturnListener listener) {
        getRequest(tag, groupBaseUrl, null, listener);
    }

    /**
     * type is sent as bell_push alongside the int share_uid.
     */
    public void updateDeviceShareBell(String tag, String deviceId, int shareUid, int type, AsyncTaskUtils.OnNetReturnListener... listeners) {
        Map<String, Object> map = newParams();
        map.put("device_id", deviceId);
        map.put("share_uid", shareUid);
        map.put("bell_push", type);
        postRequest(tag, deviceShareBellUrl, map, listeners);
    }

    /**
     * No parameters, only liveUserAuthInfoUrl.
     */
    public void getIdentityAuthInfo(String tag, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();

        getRequest(tag, liveUserAuthInfoUrl, map, listener);
    }

    /**
     * No parameters, only deviceMusicsUrl.
     */
    public void getDeviceMusics(String tag, AsyncTaskUtils.OnNetReturnListener listener) {
        Map<String, Object> map = newParams();

        getRequest(tag, deviceMusicsUrl, map, listener);
    }

    /**
     * Only value is checked. An empty value gives an empty map, and key is used as given.
     */
    public Map<String, Object> buildKeyValueParams(String key, String value) {
        Map<String, Object> map = newParams();
        if (!TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
        return map;
    }

    /**
     * One device_id to deviceAirUrl.
     */
    public void getDeviceSensor(String tag, String deviceId, AsyncTaskUtils.OnNetReturnListener... listener) {
        Map<String, Object> map = newParams();
        map.put("device_id", deviceId);

        getRequest(tag, deviceAirUrl, map, listener);
    }

    /**
     * 更新共享用户推送状态
     */
    public void updateCallPushShare(String tag, String macId, int shareUid, int callPush, AsyncTaskUtils.OnNetReturnListener... listener) {
        // All three fields are always sent, with shareUid and callPush as ints.
        Map<String, Object> map = newParams();
        map.put("device_id", macId);
        map.put("share_uid", shareUid);
        map.put("call_push", callPush);

        postRequest(tag, deviceShareCallUrl, map, listener);
    }

    /**
     * Passes a fresh empty map from newParams() directly.
     */
    public void requestGatewayList(String tag, AsyncTaskUtils.OnNetReturnListener... listener) {
        getRequest(tag, getGatewayListUrl, newParams(), listener);
    }

    public String getRoomDeviceListUrl(String groupId) {
        // Returns a URL string and sends nothing. groupId is appended as given with no encoding,
        // so "12" yields ?group_id=12 and null yields the text null.
        return replaceHost(deviceGroupUrl) + "?group_id=" + groupId;
    }
}
