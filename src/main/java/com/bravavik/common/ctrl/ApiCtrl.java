/*
 * Builds and sends the app's REST requests and turns their answers into operation results. A
 * request goes from getRequest or postRequest, or the aliases that call them, through replaceHost,
 * which puts the static serverHost in front of the path. It then goes through signParams, which
 * takes the subclass's buildCommonParams map and adds nonce, source, timestamp, token and sign,
 * before AsyncTaskUtils sends it. getCachedRequest wraps this flow with the static CACHE. Callers
 * pass the returned NetEntity to notifyResult or one of its aliases, which map it to SUCCESS, FAIL
 * or FAIL_HAS_CACHE.
 */
package com.bravavik.common.ctrl;

import android.os.Handler;
import android.os.Looper;

import com.bravavik.common.R;
import com.bravavik.common.utils.RandomUtils;
import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.base.ProjectContext;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.bean.NetResultType;
import com.norbenia.projectframe.utils.AsyncTaskUtils;
import com.norbenia.projectframe.utils.ResultUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Parent of ApiClient: the REST API's host and paths, the requests sent through the framework's
 * AsyncTaskUtils with the common and signed parameters, and the reading of the answers, which are
 * {code, msg, data} objects with code 0 for success.
 */
public abstract class ApiCtrl {
    /**
     * The handler is bound to the main looper, so cached answers and delayed posts run on the UI
     * thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /** Successful answers of the cached list requests, by cache key. */
    private static final Map<String, Map<String, Object>> CACHE = new ConcurrentHashMap<>();

    /**
     * Host of the API (scheme, host and port). It is a setting: the host_address preference
     * (IniIntentService.loadConfig), the server list and the environments of
     * assets/config.properties set it.
     */
    public static String serverHost = "";
    public static String defaultHost = "";
    /** Id of the chosen server, sent on login and registration (preference country_key). */
    public static String serverId = "";
    public static String domesticRegionName = "";
    public static String overseasRegionName = "";

    /**
     * The path constants are relative to serverHost and are joined to it by replaceHost. "/api"
     * paths are REST endpoints and "/h5" paths are web pages. They are instance fields, so they
     * are reached through an ApiCtrl object.
     */
    public final String accountCloudDetailUrl = "/api/account/cloud/detail";
    public final String adsUrl = "/api/ads";
    public final String alarmVideoListPath = "/api/alarm/video/list";
    public final String alipayUrl = "/api/alipay";
    /**
     * apiRoot is the common prefix of every REST path below.
     */
    public final String apiRoot = "/api";
    /**
     * The same path is also held by stationCameraListUrl, so the two names point at one endpoint
     * and changing one does not change the other.
     */
    public final String apiStationCameraListUrl = "/api/station/camera/list";
    public final String apkUrl = "/api/apk";
    /**
     * baseUrl holds the same string as networkHelpHtmlUrl. Its "?type=" ending means the caller
     * appends the type value directly.
     */
    public final String baseUrl = "/h5/network_help.html?type=";
    public final String buyPayNewSeaHtmlUrl = "/h5/buy_pay_new_sea.html";
    public final String cameraDetailUrl = "/api/camera/detail";
    public final String cameraPlanListUrl = "/api/camera/plan/list";
    public final String cameraUpdateUrl = "/api/camera/update";
    /**
     * This path ends in "?type=", so the page's type value is appended by the caller.
     */
    public final String childOfflineHelpUrl = "/h5/child_offline_help.html?type=";
    public final String citySearchUrl = "/api/city/search";
    public final String cloudBuyUrl = "/h5/cloud_buy.html";
    public final String cloudOrderDetailUrl = "/api/cloud/order/detail";
    public final String cloudOrderRepPopoverListUrl = "/api/cloud/order/rep/popover/list";
    public final String cloudOrderUrl = "/api/cloud/order";
    public final String cloudPurchasePath = "/h5/cloud_purchase.html";
    public final String cloudServiceNewHtmlUrl = "/h5/cloud_service_new.html";
    /**
     * cloudStoragePagePath, cloudStoragePath and cloudStorageUrl all hold the same page path.
     */
    public final String cloudStoragePagePath = "/h5/cloud_storage.html";
    public final String cloudStoragePath = "/h5/cloud_storage.html";
    public final String cloudStorageUrl = "/h5/cloud_storage.html";
    public final String conditionListUrl = "/api/condition/list";
    public final String configHelpHtmlUrl = "/h5/config_help.html";
    public final String contactUsXzznHtmlUrl = "/h5/contact_us_xzzn.html";
    public final String cosCredentialPath = "/api/cos/credential";
    public final String deviceAirUrl = "/api/device/air";
    public final String deviceBindUrl = "/api/device/bind";
    public final String deviceCatesAltUrl = "/api/device/cates/alt";
    public final String deviceCatesDetailUrl = "/api/device/cates/detail";
    public final String deviceCatesNamesUrl = "/api/device/cates/names";
    public final String deviceCatesUrl = "/api/device/cates";
    public final String deviceClearUrl = "/api/device/clear";
    public final String deviceCorsDetailUrl = "/api/device/cors/detail";
    public final String deviceCruiseUrl = "/api/device/cruise";
    public final String deviceDetailUrl = "/api/device/detail";
    public final String deviceFollowersUrl = "/api/device/followers";
    public final String deviceGroupUrl = "/api/device/group";
    public final String deviceH5IccidUrl = "/api/device/h5/iccid";
    public final String deviceHistoryListUrl = "/api/device/history/list";
    public final String deviceHomeUrl = "/api/device/home";
    public final String deviceHuasUrl = "/api/device/huas";
    public final String deviceInfoUrl = "/api/device/info";
    public final String deviceKeyMissionUrl = "/api/device/key/mission";
    public final String deviceListUrl = "/api/device/list";
    public final String deviceLogListUrl = "/api/device/log/list";
    public final String deviceLogsUrl = "/api/device/logs";
    public final String deviceMissionUrl = "/api/device/mission";
    public final String deviceMusicsUrl = "/api/device/musics";
    public final String deviceNewTimezoneUrl = "/api/device/new/timezone";
    public final String deviceNumUrl = "/api/device/num";
    public final String deviceOfflineUrl = "/api/device/offline";
    public final String deviceRunLogWaterUrl = "/api/device/run/log/water";
    public final String deviceRunLogWperrUrl = "/api/device/run/log/wperr";
    public final String deviceRunLogsUrl = "/api/device/run/logs";
    public final String deviceSceneUrl = "/api/device/scene";
    public final String deviceScheduleUrl = "/api/device/schedule";
    public final String deviceSeqUrl = "/api/device/seq";
    public final String deviceSetAltUrl = "/api/device/set/alt";
    public final String deviceSetStatusUrl = "/api/device/set/status";
    public final String deviceSetUrl = "/api/device/set";
    public final String deviceShareAddUrl = "/api/device/share/add";
    public final String deviceShareBellUrl = "/api/device/share/bell";
    public final String deviceShareCallUrl = "/api/device/share/call";
    public final String deviceShareDelUrl = "/api/device/share/del";
    public final String deviceShareListUrl = "/api/device/share/list";
    public final String deviceSharePermissionUrl = "/api/device/share/permission";
    public final String deviceShareStatusUrl = "/api/device/share/status";
    public final String deviceShareToUrl = "/api/device/share/to";
    public final String deviceShareUsersUrl = "/api/device/share/users";
    public final String deviceSubNameUrl = "/api/device/sub/name";
    public final String deviceSubNamesUrl = "/api/device/sub/names";
    public final String deviceSwitchUrl = "/api/device/switch";
    public final String deviceTimezoneUrl = "/api/device/timezone";
    public final String deviceUnbindUrl = "/api/device/unbind";
    public final String deviceVideoInfoUrl = "/api/device/video/info";
    public final String diyRemoteKeyListUrl = "/api/diy/remote/key/list";
    public final String firmwareCheckUrl = "/api/firmware/check";
    /**
     * The type value is appended to "?type=" by the caller.
     */
    public final String forgetPsdHtmlUrl = "/h5/forget_psd.html?type=";
    public final String gatewayChangeLogUrl = "/api/gateway/change/log";
    public final String gatewayChildDeviceListPath = "/api/gateway/child/device/list";
    public final String gatewayFindUrl = "/api/gateway/find";
    public final String gatewayKeysUrl = "/api/gateway/keys";
    public final String gatewayLogUrl = "/api/gateway/log";
    public final String gatewayWaterUrl = "/api/gateway/water";
    public final String gatewayWpclearUrl = "/api/gateway/wpclear";
    public final String getGatewayListUrl = "/api/gateway/list";
    /**
     * getLockPlanUrl and lockPlanUrl hold the same path.
     */
    public final String getLockPlanUrl = "/api/lock/plan";
    public final String groupBaseUrl = "/api/group/base";
    public final String groupDefaultListUrl = "/api/group/default/list";
    public final String groupDelUrl = "/api/group/del";
    public final String groupPicsUrl = "/api/group/pics";
    public final String groupSeqUrl = "/api/group/seq";
    public final String groupUpdateUrl = "/api/group/update";
    public final String groupUrl = "/api/group";
    public final String helpPath = "/h5/help.html";
    public final String helpXzznHtmlUrl = "/h5/help_xzzn.html";
    public final String homeAddUrl = "/api/home/add";
    public final String homeDelUrl = "/api/home/del";
    public final String homeDevicesUrl = "/api/home/devices";
    public final String homeEditUrl = "/api/home/edit";
    public final String homeListUrl = "/api/home/list";
    public final String homeMemberAddUrl = "/api/home/member/add";
    public final String homeMemberDelUrl = "/api/home/member/del";
    public final String homeMemberToUrl = "/api/home/member/to";
    public final String homeSeqUrl = "/api/home/seq";
    public final String homeUpdateUrl = "/api/home/update";
    public final String infraredKeyListUrl = "/api/infrared/key/list";
    public final String iotApiAltUrl = "/api/iot/api/alt";
    public final String iotApiUrl = "/api/iot/api";
    public final String iotGetUrl = "/api/iot/get";
    public final String irAddKeyUrl = "/api/ir/add/key";
    public final String irAllModelsUrl = "/api/ir/all/models";
    public final String irBrandsUrl = "/api/ir/brands";
    public final String irDelKeyUrl = "/api/ir/del/key";
    public final String irDiyKeyUrl = "/api/ir/diy/key";
    public final String irEditKeyUrl = "/api/ir/edit/key";
    public final String irKeyCodeUrl = "/api/ir/key/code";
    public final String irKeyListsUrl = "/api/ir/key/lists";
    public final String irMatchUrl = "/api/ir/match";
    public final String irModelsUrl = "/api/ir/models";
    public final String itemDetailUrl = "/api/item/detail";
    public final String landlineBuyUrl = "/h5/landline_buy.html";
    public final String landlineManageUrl = "/h5/landline_manage.html";
    public final String leaveMsgDelUrl = "/api/leave/msg/del";
    public final String leaveMsgListUrl = "/api/leave/msg/list";
    public final String leaveMsgUrl = "/api/leave/msg";
    public final String lightGroupCreateHtmlUrl = "/h5/light_group_create.html";
    public final String lightGroupEditHtmlUrl = "/h5/light_group_edit.html";
    public final String lightGroupResetWifiUrl = "/h5/light_group_reset_wifi.html";
    /**
     * This path ends in a bare "?", so the caller appends the whole query string.
     */
    public final String lightGroupSetTimeHtmlUrl = "/h5/light_group_set_time.html?";
    public final String lightManualUrl = "/h5/light_manual.html";
    public final String lightModeRunUrl = "/api/light/mode/run";
    public final String lightModeUpdateUrl = "/api/light/mode/update";
    public final String lightModeUrl = "/api/light/mode";
    public final String liveFeedDelUrl = "/api/live/feed/del";
    public final String liveFeedFeedUrl = "/api/live/feed/feed";
    public final String liveRoomViewUrl = "/api/live/room/view";
    public final String liveUserAuthInfoUrl = "/api/live/user/auth/info";
    public final String liveUserAuthUrl = "/api/live/user/auth";
    public final String liveUserBlockUrl = "/api/live/user/block";
    public final String liveUserComplainUrl = "/api/live/user/complain";
    public final String liveUserFocusAltUrl = "/api/live/user/focus/alt";
    public final String liveUserFocusUrl = "/api/live/user/focus";
    public final String liveUserFollowsUrl = "/api/live/user/follows";
    public final String liveUserInfoUrl = "/api/live/user/info";
    public final String lockCityUrl = "/api/lock/city";
    public final String lockCreateUrl = "/api/lock/create";
    public final String lockDetailUrl = "/api/lock/detail";
    public final String lockLogsUrl = "/api/lock/logs";
    public final String lockNewCityUrl = "/api/lock/new/city";
    public final String lockNoticeLogsUrl = "/api/lock/notice/logs";
    public final String lockPasswordDelUrl = "/api/lock/password/del";
    public final String lockPasswordUrl = "/api/lock/password";
    public final String lockPlanDelUrl = "/api/lock/plan/del";
    public final String lockPlanUrl = "/api/lock/plan";
    public final String lockPriPushUrl = "/api/lock/pri/push";
    public final String lockUpdateUserListUrl = "/api/lock/update/user/list";
    public final String lockUpdateUrl = "/api/lock/update";
    public final String lockUserAltUrl = "/api/lock/user/alt";
    public final String lockUserForcesNewUrl = "/api/lock/user/forces/new";
    public final String lockUserForcesUrl = "/api/lock/user/forces";
    public final String lockUserListUrl = "/api/lock/user/list";
    public final String lockUserUrl = "/api/lock/user";
    public final String lockUsersNewUrl = "/api/lock/users/new";
    public final String lookForHelpPath = "/h5/look_for_help.html";
    public final String mallHtmlUrl = "/h5/mall.html";
    public final String mediaDelUrl = "/api/media/del";
    public final String missionCleanUrl = "/api/mission/clean";
    public final String missionConditionUrl = "/api/mission/condition";
    public final String missionDelUrl = "/api/mission/del";
    public final String missionDetailUrl = "/api/mission/detail";
    public final String missionDevicesUrl = "/api/mission/devices";
    public final String missionDirValuesUrl = "/api/mission/dir/values";
    public final String missionHomeUrl = "/api/mission/home";
    public final String missionIconsUrl = "/api/mission/icons";
    public final String missionListUrl = "/api/mission/list";
    public final String missionOldUrl = "/api/mission/old";
    public final String missionSaveUrl = "/api/mission/save";
    public final String missionSetUrl = "/api/mission/set";
    public final String missionUpdateUrl = "/api/mission/update";
    public final String missionUrl = "/api/mission";
    public final String musicAcoustoUrl = "/api/music/acousto";
    public final String musicAddUrl = "/api/music/add";
    public final String musicDelUrl = "/api/music/del";
    public final String musicListsUrl = "/api/music/lists";
    public final String musicUpdateUrl = "/api/music/update";
    public final String networkHelpHtmlUrl = "/h5/network_help.html?type=";
    public final String offlineHelpChildHtmlUrl = "/h5/offline_help_child.html";
    /**
     * offlineHelpHtmlUrl is the bare page, while offlineHelpUrl is the same page with "?type="
     * left for the caller to complete.
     */
    public final String offlineHelpHtmlUrl = "/h5/offline_help.html";
    public final String offlineHelpUrl = "/h5/offline_help.html?type=";
    public final String packageBenefitPath = "/h5/package_benefit.html";
    public final String petUrl = "/api/pet";
    public final String presetDelUrl = "/api/preset/del";
    public final String presetRunUrl = "/api/preset/run";
    public final String presetUrl = "/api/preset";
    public final String printerNoticeHtmlUrl = "/h5/printer_notice.html";
    public final String privacyHtmlUrl = "/h5/privacy.html";
    public final String privacyPolicyPagePath = "/h5/privacy_policy.html";
    public final String qcloudInfoAltUrl = "/api/qcloud/info/alt";
    public final String qcloudInfoUrl = "/api/qcloud/info";
    public final String qiyuProxyPasswordUrl = "/api/qiyu/proxy/password";
    public final String radarBedOutTimeUrl = "/api/radar/bed/out/time";
    public final String radarBehaviorUrl = "/api/radar/behavior";
    public final String radarChartUrl = "/api/radar/chart";
    public final String radarDatesUrl = "/api/radar/dates";
    /**
     * The caller appends the type value after "?type=".
     */
    public final String resetWifiUrl = "/h5/reset_wifi.html?type=";
    public final String sceneListsUrl = "/api/scene/lists";
    public final String sensorLogPath = "/api/sensor/log";
    public final String serverListUrl = "/api/server/list";
    public final String serviceHtmlUrl = "/h5/service.html";
    public final String serviceShareHtmlUrl = "/h5/service_share.html";
    public final String smsSendUrl = "/api/sms/send";
    public final String smsVerifyUrl = "/api/sms/verify";
    public final String stationCameraListUrl = "/api/station/camera/list";
    public final String statusSyncAddUrl = "/api/status/sync/add";
    public final String statusSyncDelUrl = "/api/status/sync/del";
    public final String statusSyncListUrl = "/api/status/sync/list";
    public final String subDeviceTypeListUrl = "/api/sub/device/type/list";
    public final String subDevicesUrl = "/api/sub/devices";
    public final String switchListUrl = "/api/switch/list";
    public final String taskListUrl = "/api/task/list";
    public final String temporaryPwdListUrl = "/api/temporary/pwd/list";
    public final String tencRoomStopUrl = "/api/tenc/room/stop";
    public final String tencRoomUrl = "/api/tenc/room";
    public final String tfCardHtmlUrl = "/h5/tf_card.html";
    public final String timerDelUrl = "/api/timer/del";
    public final String timerListUrl = "/api/timer/list";
    public final String timerUpdateUrl = "/api/timer/update";
    public final String timerVoiceAddUrl = "/api/timer/voice/add";
    public final String timerVoiceEditUrl = "/api/timer/voice/edit";
    public final String timerVoiceListUrl = "/api/timer/voice/list";
    public final String timerVoicePlayUrl = "/api/timer/voice/play";
    public final String timerVoiceTransUrl = "/api/timer/voice/trans";
    public final String timerVoiceUpdateUrl = "/api/timer/voice/update";
    public final String timezoneListUrl = "/api/timezone/list";
    public final String timezoneNewUrl = "/api/timezone/new";
    public final String unbindStationCameraUrl = "/api/unbind/station/camera";
    public final String upgradeUrl = "/api/upgrade";
    public final String uploadUrl = "/api/upload";
    public final String usePolicyHtmlUrl = "/h5/use_policy.html";
    public final String userAccountBindUrl = "/api/user/account/bind";
    public final String userAgreementPagePath = "/h5/user_agreement.html";
    public final String userChangeEmailUrl = "/api/user/change/email";
    public final String userChangeTelUrl = "/api/user/change/tel";
    public final String userCheckUsernameUrl = "/api/user/check/username";
    public final String userDeviceBindUrl = "/api/user/device/bind";
    public final String userInfoUrl = "/api/user/info";
    public final String userListUrl = "/api/user/list";
    public final String userLoginUrl = "/api/user/login";
    public final String userLogoutUrl = "/api/user/logout";
    public final String userOauthLoginUrl = "/api/user/oauth/login";
    public final String userPasswordLoginUrl = "/api/user/password/login";
    public final String userPushShareAltUrl = "/api/user/push/share/alt";
    public final String userPushShareUrl = "/api/user/push/share";
    public final String userRegUrl = "/api/user/reg";
    public final String userResetPassUrl = "/api/user/reset/pass";
    public final String userSmsCodeUrl = "/api/user/sms/code";
    public final String userSmsLoginUrl = "/api/user/sms/login";
    public final String userSwitchLangUrl = "/api/user/switch/lang";
    public final String userThirdLoginUrl = "/api/user/third/login";
    public final String userUnionBindUrl = "/api/user/union/bind";
    public final String userUpdateUrl = "/api/user/update";
    public final String videoAlarmPlayListUrl = "/api/video/alarm/play/list";
    public final String videoCloudsPlayListUrl = "/api/video/clouds/play/list";
    public final String videoDailyUrl = "/api/video/daily";
    public final String videoDelUrl = "/api/video/del";
    public final String videoListUrl = "/api/video/list";
    public final String videoReadUrl = "/api/video/read";
    public final String videoSetAcceptUrl = "/api/video/set/accept";
    public final String wakeUpTaskUrl = "/api/wake/up/task";
    public final String wechatPayUrl = "/api/wechat/pay";

    /**
     * Result of an operation, under the names the screens implement; each is a
     * Cfg.OperationResult.
     */
    public interface NotifyResult extends Cfg.OperationResult {
        /**
         * Because the default onResult forwards here, a lambda for onCallBack can be passed
         * wherever a Cfg.OperationResult is taken, including notifyResult.
         */
        void onCallBack(Cfg.OperationResultType type);

        @Override
        default void onResult(Cfg.OperationResultType type) {
            onCallBack(type);
        }
    }

    /**
     * This is the same forwarding as NotifyResult, under the name onResultListener.
     */
    public interface OnResultListener extends Cfg.OperationResult {
        void onResultListener(Cfg.OperationResultType type);

        @Override
        default void onResult(Cfg.OperationResultType type) {
            onResultListener(type);
        }
    }

    /**
     * This is the same forwarding again, under the name onNetResult.
     */
    public interface NetResultHandler extends Cfg.OperationResult {
        void onNetResult(Cfg.OperationResultType type);

        @Override
        default void onResult(Cfg.OperationResultType type) {
            onNetResult(type);
        }
    }

    /**
     * The parameters every request carries (app id, language, ...), added by ApiClient.
     */
    public abstract Map<String, Object> buildCommonParams(Map<String, Object> params, AsyncTaskUtils.OnNetReturnListener... listener);

    /**
     * Full URL of a path of the API, or the given URL with its host replaced by the API's.
     */
    public String replaceHost(String url) {
        // A null URL yields the host alone.
        if (url == null) {
            return serverHost;
        }
        // A URL with a scheme keeps everything from the first slash after the host. For example, a
        // URL made of scheme, host and port followed by /api/x?y=1 becomes serverHost +
        // "/api/x?y=1". With no slash after the host, only serverHost is left, and a query written
        // directly after the host is dropped.
        int scheme = url.indexOf("://");
        if (scheme >= 0) {
            int path = url.indexOf('/', scheme + 3);
            return serverHost + (path < 0 ? "" : url.substring(path));
        }
        // No slash is inserted between host and path, so the paths above all start with one.
        return serverHost + url;
    }

    /**
     * This method and the seven after it do nothing but call replaceHost; they are other names for
     * it.
     */
    public String buildUrl(String path) {
        return replaceHost(path);
    }

    public String buildWebUrl(String path) {
        return replaceHost(path);
    }

    public String getUrl(String path) {
        return replaceHost(path);
    }

    public String getWebUrl(String path) {
        return replaceHost(path);
    }

    public String getH5Url(String path) {
        return replaceHost(path);
    }

    public String getFullUrl(String path) {
        return replaceHost(path);
    }

    public String resolveUrl(String path) {
        return replaceHost(path);
    }

    public String getRequestUrl(String path) {
        return replaceHost(path);
    }

    /**
     * The listeners go both to signParams, where buildCommonParams receives them, and to
     * AsyncTaskUtils, which delivers the answer.
     */
    public void getRequest(String tag, String url, Map<String, Object> params, AsyncTaskUtils.OnNetReturnListener... listener) {
        AsyncTaskUtils.doGet(tag, replaceHost(url), signParams(params, listener), listener);
    }

    public void postRequest(String tag, String url, Map<String, Object> params, AsyncTaskUtils.OnNetReturnListener... listener) {
        AsyncTaskUtils.doPost(tag, replaceHost(url), signParams(params, listener), listener);
    }

    /**
     * In this class this is only another name for getRequest, and postNoActivity is only another
     * name for postRequest.
     */
    public void getNoActivity(String tag, String url, Map<String, Object> params, AsyncTaskUtils.OnNetReturnListener... listener) {
        getRequest(tag, url, params, listener);
    }

    public void postNoActivity(String tag, String url, Map<String, Object> params, AsyncTaskUtils.OnNetReturnListener... listener) {
        postRequest(tag, url, params, listener);
    }

    /**
     * A list request whose successful answers are kept when cacheMode is 1: without forceRefresh a
     * kept answer is handed back at once instead of asking again, and when the request fails the
     * kept answer comes back with it (notifyResult: FAIL_HAS_CACHE).
     */
    public void getCachedRequest(String url, String tag, Map<String, Object> params, String cacheKey, int cacheMode,
                                 boolean forceRefresh, boolean post, AsyncTaskUtils.OnNetReturnListener... listener) {
        // The cache is read only when cacheMode is 1. The kept answer is captured before the
        // request, so a later failure falls back to the answer kept at call time.
        Map<String, Object> cached = cacheMode == 1 ? CACHE.get(cacheKey) : null;
        if (cached != null && !forceRefresh) {
            NetEntity entity = new NetEntity();
            entity.setTaskId(tag);
            entity.setResultMap(cached);
            // The cached answer is posted to the main handler, so the listeners run after this
            // method returns and never inside it. No request is sent.
            HANDLER.post(() -> {
                for (AsyncTaskUtils.OnNetReturnListener l : listener) {
                    l.onDateReturn(entity);
                }
            });
            return;
        }
        // The cache listener is placed at index 0, ahead of the caller's listeners, in the array
        // passed on to the request.
        AsyncTaskUtils.OnNetReturnListener[] listeners = new AsyncTaskUtils.OnNetReturnListener[listener.length + 1];
        listeners[0] = entity -> {
            // For any cacheMode other than 1, the extra listener does nothing and the caller's
            // listeners get the answer untouched.
            if (cacheMode != 1) {
                return;
            }
            // On a network failure, the kept answer, when there is one, is put into the entity.
            // notifyResult then sees a non-empty map and reports FAIL_HAS_CACHE.
            if (entity.getNetResultType() != NetResultType.NET_CONNECT_SUCCESS) {
                if (cached != null) {
                    entity.setResultMap(cached);
                }
            } else if (ResultUtils.getIntFromResult(entity.getResultMap(), "code", -1) == 0) {
                CACHE.put(cacheKey, entity.getResultMap());
            }
        };
        // The caller's listeners follow at indexes 1 through n in their own order.
        System.arraycopy(listener, 0, listeners, 1, listener.length);
        if (post) {
            postRequest(tag, url, params, listeners);
        } else {
            getRequest(tag, url, params, listeners);
        }
    }

    /**
     * Posts after the given delay in milliseconds.
     */
    public void postRequestWithReload(String tag, String url, Map<String, Object> params, int delay, AsyncTaskUtils.OnNetReturnListener listener) {
        // The request is built and signed only when the delay ends, so the nonce, timestamp and
        // token are taken at that moment, and any change to params before then is sent.
        HANDLER.postDelayed(() -> postRequest(tag, url, params, listener), delay);
    }

    /**
     * Common parameters plus nonce, source, timestamp (seconds), the session token when logged in,
     * and sign: the MD5 of the values in key order.
     */
    private Map<String, Object> signParams(Map<String, Object> params, AsyncTaskUtils.OnNetReturnListener... listener) {
        // The fixed fields added below are put into the subclass's map and replace any entries of
        // the same name.
        Map<String, Object> map = buildCommonParams(params, listener);
        map.put("nonce", RandomUtils.randomString(16));
        map.put("source", "Android");
        // The timestamp is in whole seconds: 5,123 ms since the epoch becomes 5.
        map.put("timestamp", System.currentTimeMillis() / 1000L);
        // When no one is logged in, the token key is left out, not sent empty.
        if (SessionController.getInstance().isLoggedIn()) {
            map.put("token", SessionController.getInstance().getToken());
        }
        // The sign is computed last, over every entry added above. An entry added to the map after
        // this point would not be covered by it.
        map.put("sign", SignHelper.INSTANCE.sign(map));
        return map;
    }

    /**
     * SUCCESS when the answer came and its code is 0, else FAIL (FAIL_HAS_CACHE when a kept answer
     * stands in); the message is the answer's msg, or the network error text when no answer came.
     */
    public void notifyResult(NetEntity netEntity, Cfg.OperationResult result) {
        Cfg.OperationResultType type;
        // A null entity or any network type other than NET_CONNECT_SUCCESS takes the failure
        // branch, whatever the map holds.
        if (netEntity == null || netEntity.getNetResultType() != NetResultType.NET_CONNECT_SUCCESS) {
            // a failed request carries an answer only when getCachedRequest kept one
            type = (netEntity != null && !netEntity.getResultMap().isEmpty() ? Cfg.OperationResultType.FAIL_HAS_CACHE
                    : Cfg.OperationResultType.FAIL).setMessage(ProjectContext.appContext == null
                    ? null : ProjectContext.appContext.getString(R.string.global_network_fail));
        } else {
            // A code of 0 gives SUCCESS, and any other code gives FAIL, with the answer's msg as
            // the message. For example, {code: 0, msg: "ok"} gives SUCCESS with "ok", while an
            // answer without a code counts as -1 and gives FAIL.
            Map<String, Object> map = netEntity.getResultMap();
            type = (ResultUtils.getIntFromResult(map, "code", -1) == 0 ? Cfg.OperationResultType.SUCCESS
                    : Cfg.OperationResultType.FAIL).setMessage(ResultUtils.getStringFromResult(map, "msg"));
        }
        // With a null result, the outcome is worked out but no one is told.
        if (result != null) {
            result.onResult(type);
        }
    }

    /**
     * handleResult, parseResult, checkResult and handleResponse only call notifyResult and add no
     * behaviour.
     */
    public void handleResult(NetEntity netEntity, Cfg.OperationResult result) {
        notifyResult(netEntity, result);
    }

    public void parseResult(NetEntity netEntity, Cfg.OperationResult result) {
        notifyResult(netEntity, result);
    }

    public void checkResult(NetEntity netEntity, Cfg.OperationResult result) {
        notifyResult(netEntity, result);
    }

    public void handleResponse(NetEntity netEntity, Cfg.OperationResult result) {
        notifyResult(netEntity, result);
    }
}
