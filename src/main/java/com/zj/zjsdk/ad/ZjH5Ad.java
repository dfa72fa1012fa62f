/*
 * Opens an H5 content page for a position whose config names the H5AD platform, logging a start
 * event and handing the session to the ZjSdkManager singleton. The activity is held only through a
 * weak reference, so getActivity can return null once it is gone.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.zj.zjsdk.ZjH5ContentListener;
import com.zj.zjsdk.ZjSdkManager;
import com.zj.zjsdk.ZjUser;
import com.zj.zjsdk.adapter.log.AdLog;
import com.zj.zjsdk.adapter.log.AdLogBuilder;
import com.zj.zjsdk.base.AdBase;
import com.zj.zjsdk.core.config.ZjSdkConfig;

import java.lang.ref.WeakReference;

public class ZjH5Ad extends AdBase {
    protected WeakReference<Activity> reference;
    protected Activity getActivity(){if (null != reference){return reference.get();}return null;}
    protected String platform;
    ZjSdkManager zjSdkManager;
    private static final String TAG = ZjH5Ad.class.getSimpleName();
    AdLog adLog;

    public ZjH5Ad(Activity activity, ZjUser zjUser, ZjH5ContentListener zjContentListener,String uId){
        reference = new WeakReference<>(activity);
        adLog = new AdLogBuilder(platform,uId);
        adLog.adType = "H5";
        ZjSdkConfig.AdConfig adConfig = ZjSdkConfig.instance().getAdConfig(uId, "H5AD");
        if (null != adConfig && adConfig.isValid()) {
            Log.i(TAG, adConfig.platform);
            Log.i(TAG, adConfig.platformPosId);
            // A valid config for any other platform does nothing here: no log event, no page and
            // no message.
            if (adConfig.platform.equals("H5AD")) {
                setPlatAndId(adConfig.platform, uId);
                // The config's platformPosId is passed to the manager as the channel code.
                showh5(activity, zjUser, zjContentListener, adConfig.platformPosId, uId);
            }
        } else {
            Toast.makeText(activity,"未找到广告位",Toast.LENGTH_SHORT).show();
        }
    }

    private void showh5(Activity activity, ZjUser zjUser, ZjH5ContentListener zjContentListener , String channelCode, String uId) {
        zjSdkManager = ZjSdkManager.instance();
        zjSdkManager.playGame(activity,zjContentListener,zjUser,channelCode,uId);
    }
    /**
     * Pauses the manager only when an H5 page was started and the activity is still reachable.
     */
    public void onDestory() {
        if (null != zjSdkManager && getActivity() != null){
            zjSdkManager.onPause(getActivity());
        }
    }

    /**
     * Fills the log record with the platform and outer id, then pushes an Event_Start entry
     * through AdBase.
     */
    public void setPlatAndId(String plat, String id) {
        adLog.platform = plat;
        adLog.posId = id;
        adLog.logEvent("Event_Start","onZjAdStart");
        super.onZjPushLog(getActivity(),adLog);
    }
}
