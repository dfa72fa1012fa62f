/*
 * Receives Aliyun push callbacks and forwards push payloads to PushMessageHelper. Each payload is
 * a JSON string stored under the key "maps" in the notification's extra fields. It is parsed into
 * a map and passed on only while a user session is logged in. A notification that arrives on the
 * device goes to onAliNotifyMsg. A tap on a notification goes to sendNotificationIntent, unless
 * BaseContext reports an update. The remaining callbacks only write debug logs.
 */
package com.bravavik.common.alipush;

import android.content.Context;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.norbenia.projectframe.utils.JsonUtils;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.ctrl.PushMessageHelper;
import com.bravavik.common.ctrl.SessionController;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * @description: 阿里云推送消息接收服务
 */
public class AliMsgIntentService extends AliyunMessageIntentService {
    private static final String TAG = AliMsgIntentService.class.getSimpleName();

    /*===========================================阿里云推送=========================================*/

    /**
     * 此方法用于接收阿里云Push的透传消息，只记录日志
     *
     * @param context 上下文
     * @param msg     消息的具体内容
     */
    @Override
    protected void onMessage(Context context, CPushMessage msg) {
        LogAppUtils.logD(TAG, "onMessage  msg: " + msg.getContent());
    }

    /**
     * 当通知到达设备时会回调此方法
     *
     * @param context 上下文
     * @param title   通知的标题
     * @param summary 通知的内容
     * @param extMap  通知的拓展字段
     */
    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extMap) {
        LogAppUtils.logD(TAG, "onNotification  title: " + title + " summary: " + summary + " extMap: " + extMap);
        // All three conditions must hold. With a null extMap, no "maps" key, or no logged-in
        // session, the notification is only logged.
        if (null != extMap && extMap.containsKey("maps") && SessionController.getInstance().isLoggedIn()) {
            String msg = ResultUtils.getStringFromResult(extMap, "maps");

            try {
                // A malformed "maps" string throws JSONException, which is printed, and that
                // message is dropped.
                HashMap<String, Object> aliMsgMap = JsonUtils.jsonToMap(msg);
                PushMessageHelper.getInstance().onAliNotifyMsg(context, aliMsgMap);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 通知被点击但没有配置动作时回调此方法，只记录日志
     *
     * @param context 上下文
     * @param title   通知的标题
     * @param summary 通知的内容
     * @param extMap  通知的扩展字段
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extMap) {
        LogAppUtils.logD(TAG, "onNotificationClickedWithNoAction msg: " + title);
    }

    /**
     * 此方法用于接收消息被用户在通知栏点击之后的回调
     *
     * @param context 上下文
     * @param title   通知的标题
     * @param summary 通知的内容
     * @param extMap  通知的扩展字段（JSON）
     */

    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extMap) {
        // While an update is reported, taps are ignored before any logging or parsing.
        if (BaseContext.instance.isUpdate()) return;

        //用户在通知栏直接点击通知后的回调
        LogAppUtils.logD(TAG, "onNotificationOpened  msg: " + title);
        try {
            //没有用户账号
            if (!SessionController.getInstance().isLoggedIn()) {
                // Without a logged-in session the tap has no effect beyond the log line above.
                return;
            }

            // Here extMap arrives as a JSON string rather than a map, so it is parsed twice: first
            // the outer object, then the string stored under "maps".
            Map<String, Object> map = JsonUtils.jsonToMap(extMap);
            if (map.containsKey("maps") && SessionController.getInstance().isLoggedIn()) {
                HashMap<String, Object> aliMsgMap = JsonUtils.jsonToMap(ResultUtils.getStringFromResult(map, "maps"));
                // Unlike onNotification, which handles arrival, a tap goes to
                // sendNotificationIntent.
                PushMessageHelper.getInstance().sendNotificationIntent(context, aliMsgMap);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * 当通知在APP内接收时会回调此方法，只记录日志
     *
     * @param context 上下文
     * @param title   通知的标题
     * @param summary 通知的内容
     * @param extMap  拓展字段
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extMap, int openType, String openActivity, String openUri) {
        LogAppUtils.logD(TAG, "onNotificationReceivedInApp msg: " + title);
    }

    /**
     * 当通知被删除时回调此方法
     *
     * @param context   上下文
     * @param messageId 消息ID
     */
    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        // Removal only logs the message id; no cached or session state is changed.
        LogAppUtils.logD(TAG, "onNotificationRemoved msg: " + messageId);
    }

}
