/*
 * Handles a notification opened through the auxiliary popup channel, then closes itself. If
 * HomeActivity is on the activity stack and the app is not in the background, the payload under
 * "maps" is parsed and shown at once through PushMessageHelper. Otherwise it launches
 * SplashActivity. When a user is logged in, it also queues the parsed payload in AliPushCache so
 * it can be shown later.
 */
package com.bravavik.common.alipush;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.norbenia.projectframe.utils.ActivityUtils;
import com.norbenia.projectframe.utils.JsonUtils;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.ctrl.PushMessageHelper;
import com.bravavik.common.ctrl.SessionController;
import com.bravavik.common.ui.activity.HomeActivity;
import com.bravavik.common.ui.activity.SplashActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class AliPopupPushActivity extends AndroidPopupActivity {
    private static final String TAG = "AliPopupPushActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 辅助弹窗（自定义动作）回调此方法
     *
     * @param title   标题
     * @param summary 概要
     * @param extMap  额外参数
     */
    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extMap) {
        LogAppUtils.logD(TAG, "辅助弹窗 onNotificationOpened, title: " + title + ", summary: " + summary + ", extraMap:" + extMap);

        // Returning here also skips the finish call at the end of the method.
        if (BaseContext.instance.isUpdate()) return;

        // The app counts as foreground only if HomeActivity's simple name is among the stack names
        // and isInBackground is false. If either check fails, the cold-start branch runs.
        if (ActivityUtils.getInstanse().getActivityStackNames().contains(HomeActivity.class.getSimpleName())
                && !BaseContext.instance.isInBackground) {//APP在前台运行，直接展示

            if (null != extMap && extMap.containsKey("maps")) {
                String msg = extMap.get("maps");
                try {
                    HashMap<String, Object> aliMsgMap = JsonUtils.jsonToMap(msg);
                    PushMessageHelper.getInstance().sendNotificationIntent(this, aliMsgMap);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {//打开APP
            if (!SessionController.getInstance().isLoggedIn()) {
                startActivity(new Intent(this, SplashActivity.class));
                finish();
                // Returning here means no payload is queued for a user without a session.
                return;
            }

            if (null != extMap && extMap.containsKey("maps")) {
                String msg = extMap.get("maps");
                try {
                    // SplashActivity starts before parsing, so a malformed payload still opens the
                    // app; only the queuing step is lost.
                    startActivity(new Intent(this, SplashActivity.class));
                    HashMap<String, Object> aliMsgMap = JsonUtils.jsonToMap(msg);
                    //加入等待列表,进行展示
                    AliPushCache.getInstance().addMessage(aliMsgMap);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
        // Closes the popup after either branch once its payload has been handled or queued.
        finish();
    }
}
