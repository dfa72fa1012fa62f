/*
 * Exposes ad and app-event methods to page JavaScript. Each ad load builds an AdDispatcher, keeps
 * it as the current ad and loads it; showAd later plays whichever ad was loaded last, and every ad
 * event returns through eventCallBack to the page function zjJSAdSdkCallBack. The other methods
 * turn page events such as game exit, rewards and point use into ZJSDK_Message broadcasts that
 * carry the event name and a uid in the extras.
 */
package com.zj.zjsdk.js;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.annotation.RequiresApi;

import com.component.dly.xzzq_ywsdk.YwSDK;
import com.component.dly.xzzq_ywsdk.YwSDK_WebActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Ad会话管理类
 */
public class ZjJSAdSdk extends JsBridgeBase implements AdEventListener {

    private static final String TAG = "ZjJSAdSdk";

    /**
     * Replaced on each load call, so only the most recent ad can be shown.
     */
    private AdDispatcher currentAd;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @JavascriptInterface
    public boolean checkAndRequestPermission() {
        // Returns true only when both location permissions are already granted; otherwise it asks
        // for the missing ones and returns false at once, before the user answers.
        List<String> lackedPermission = new ArrayList<String>();
        Activity activity = (Activity) context;
        if (!(activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (!(activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        if (lackedPermission.size() == 0) {
            return true;
        }

        String[] requestPermissions = new String[lackedPermission.size()];
        lackedPermission.toArray(requestPermissions);
        // This request code matches the one hasAllPermissionsGranted checks, so the grant results
        // can be passed there.
        activity.requestPermissions(requestPermissions, 2024);

        return false;
    }

    public boolean hasAllPermissionsGranted(int requestCode, int[] grantResults) {

        // Any other request code gives false without looking at the results.
        if (requestCode == 2024) {
            return hasAllPermissionsGranted(grantResults);
        }

        return false;
    }

    public boolean hasAllPermissionsGranted(int[] grantResults) {
        // Example: results {0, -1} return false at the -1 (PERMISSION_DENIED); an empty array
        // returns true.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }


    public ZjJSAdSdk()
    {
        // Events from this bridge reach the page function under this name instead of the base
        // default.
        this.callBackName = "zjJSAdSdkCallBack" ;
    }

    @Override
    public void eventCallBack(String event,String data)
    {
        // Ad handlers call this as their listener, so each ad event goes straight to the page.
        executeCallBack(event,data);
    }

    @JavascriptInterface
    public void gameExit(String uid) {
        Log.i(TAG, "gameExit");
        // The uid from the page is passed on as is; receivers read the event extra to tell these
        // messages apart.
        Intent intent = new Intent();
        intent.setAction("ZJSDK_Message");
        intent.putExtra("event", "gameExit");
        intent.putExtra("uid", uid);
        context.sendBroadcast(intent);
    }

    @JavascriptInterface
    public void ywClickTask(String userid,int taskId,int detailType) {
        // The media user id is always refreshed; the device id is sent as the OAID only when a
        // user is set.
        YwSDK.Companion.refreshMediaUserId(userid);

        if(user!=null)
        {
            YwSDK.Companion.refreshOaid(user.deviceid);
        }
        Log.d("test","ywClickTask.userid="+userid+",user.deviceid="+(user != null ? user.deviceid : null)+",taskId="+taskId+",,detailType="+detailType);
        // taskId is turned into text for the task page.
        YwSDK_WebActivity.Companion.open((Activity) context, String.valueOf(taskId), detailType);
    }

    @JavascriptInterface
    public void onZjAdReward(String uid, int rewardIntegral) {
        Log.i(TAG, "gameExit");
        Intent intent = new Intent();
        intent.setAction("ZJSDK_Message");
        intent.putExtra("event", "onZjAdReward");
        intent.putExtra("uid", uid);
        intent.putExtra("rewardIntegral", rewardIntegral);
        context.sendBroadcast(intent);
    }
    @JavascriptInterface
    public void integralNotEnough(String uid, int needIntegral) {
        Log.i(TAG, "integralNotEnough");
        Intent intent = new Intent();
        intent.setAction("ZJSDK_Message");
        intent.putExtra("event", "integralNotEnough");
        intent.putExtra("uid", uid);
        intent.putExtra("needIntegral", needIntegral);
        context.sendBroadcast(intent);
    }
    @JavascriptInterface
    public void onZjUserBehavior(String uid, String behavior) {
        Log.i(TAG, "onZjUserBehavior");
        Intent intent = new Intent();
        intent.setAction("ZJSDK_Message");
        intent.putExtra("event", "onZjUserBehavior");
        intent.putExtra("uid", uid);
        intent.putExtra("behavior", behavior);
        context.sendBroadcast(intent);
    }
    @JavascriptInterface
    public void finishTasks(String uid, int finishTasks) {
        Log.i(TAG, "finishTasks,finishTasks="+finishTasks);
        Intent intent = new Intent();
        intent.setAction("ZJSDK_Message");
        intent.putExtra("event", "finishTasks");
        intent.putExtra("uid", uid);
        intent.putExtra("finishTasks", finishTasks);
        context.sendBroadcast(intent);
    }
    @JavascriptInterface
    public void integralExpend(String uid, int expendIntegral) {
        Log.i(TAG, "integralExpend,expendIntegral="+expendIntegral);
        Intent intent = new Intent();
        intent.setAction("ZJSDK_Message");
        intent.putExtra("event", "integralExpend");
        intent.putExtra("uid", uid);
        intent.putExtra("expendIntegral", expendIntegral);
        context.sendBroadcast(intent);
    }

        /**
         * 开启一条广告，需要在js层定义回调方法
         *
         * @param adId
         * @param adType
         */
    @JavascriptInterface
    public void loadAd(String adId, String adType) {

        // With a user set, the user id and a placeholder reward name default_reward with amount 0
        // are used; without one, the shorter dispatcher form is used and no user id reaches the
        // ad.
        if (this.user != null) {
            currentAd = new AdDispatcher((Activity) context, adId, user.userID, "default_reward", 0, adType, this);
        } else {
            currentAd = new AdDispatcher((Activity) context, adId, adType, this);
        }
        // Loading starts right away; its outcome arrives later as events through eventCallBack.
        currentAd.loadAd();
    }

    @JavascriptInterface
    public void loadAd(String adId, String userId, String rewardName, int rewardAmount, String adType) {

        currentAd = new AdDispatcher((Activity) context, adId, userId, rewardName, rewardAmount, adType, this);

        currentAd.loadAd();
    }

    @JavascriptInterface
    public void loadAdWithUser(String adId, String userId, String rewardName, int rewardAmount, String adType) {

        // Behaves the same as the five-argument loadAd; both reach the same dispatcher
        // constructor.
        currentAd = new AdDispatcher((Activity) context, adId, userId, rewardName, rewardAmount, adType, this);

        currentAd.loadAd();
    }

    /**
     * 播放广告
     */
    @JavascriptInterface
    public void showAd() {

        ((Activity) context).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Runs on the UI thread because JavaScript interface calls arrive on another
                // thread; nothing happens if no ad was loaded yet.
                if (currentAd != null) {
                    currentAd.showAd();
                }
            }
        });
    }

}
