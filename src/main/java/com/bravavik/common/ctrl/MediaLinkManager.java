/*
 * Singleton front for starting, refreshing and tearing down media links to devices identified by
 * serial number, delegating all work to the MediaControl singleton. Every start and update method
 * ends in getLinkHandler, which gets the auth_token preference read from SessionController and a
 * flag that says whether to refresh an existing link. When that token is missing or empty, the
 * call does nothing and the callback is not passed on, so it gets no result. The class holds no
 * state beyond the instance.
 */
package com.bravavik.common.ctrl;

import android.text.TextUtils;

import com.norbenia.projectframe.utils.LogAppUtils;
import com.bravavik.common.utils.ThreadUtils;
import com.galsania.avlib.basemedia.MediaControl;
import com.galsania.avlib.bean.ConnectTask;

import app.view.ResponseCallback;

public class MediaLinkManager
{
    private static final String TAG = "LinkCtrl";

    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly built object.
     */
    private static volatile MediaLinkManager instance;

    private MediaLinkManager()
    {
    }

    public static MediaLinkManager getInstance()
    {
        if (instance == null)
        {
            synchronized (MediaLinkManager.class)
            {
                if (instance == null)
                {
                    instance = new MediaLinkManager();
                }
            }
        }
        return instance;
    }

    public void destroyAllLinks()
    {
        MediaControl.getInstance().destroyAllLink();
    }

    public void destroyLink(String serialNo)
    {
        MediaControl.getInstance().destroyLink(serialNo);
    }

    /**
     * Chains through startLinkWithCallback to startLinkWithUpdate with the update flag false and
     * no callback.
     */
    public void startLink(String serialNo)
    {
        startLinkWithCallback(serialNo, null);
    }

    public void startLinkWithCallback(String serialNo, ResponseCallback<ConnectTask> callback)
    {
        startLinkWithUpdate(serialNo, false, callback);
    }

    public void startLinkWithUpdate(String serialNo, boolean isUpdata)
    {
        startLinkWithUpdate(serialNo, isUpdata, null);
    }

    public void startLinkWithUpdate(String serialNo,boolean isUpdata, ResponseCallback<ConnectTask> callBack)
    {
        // Logs whether the caller is on the main thread, since the callers' threads vary.
        LogAppUtils.logD(TAG, "start link or Update Link of thread is main " + ThreadUtils.isMainThread());
        String token = SessionController.getInstance().getPreferenceString("auth_token");
        if (!TextUtils.isEmpty(token))
        {
            LogAppUtils.logD(TAG, "deviceid: " + serialNo);
            MediaControl.getInstance().getLinkHandler(serialNo, token, isUpdata, callBack);
        }
    }

    public void updateLink(String serialNo)
    {
        updateLinkWithCallback(serialNo, null);
    }

    /**
     * Same result as startLinkWithUpdate(serialNo, true, callback), minus the log of the serial
     * number.
     */
    public void updateLinkWithCallback(String serialNo, ResponseCallback<ConnectTask> callback)
    {
        LogAppUtils.logD(TAG, "start link or Update Link of thread is main " + ThreadUtils.isMainThread());
        String token = SessionController.getInstance().getPreferenceString("auth_token");
        if (!TextUtils.isEmpty(token))
        {
            MediaControl.getInstance().getLinkHandler(serialNo, token, true, callback);
        }
    }
}
