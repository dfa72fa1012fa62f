/*
 * Opens a news feed for a position id whose config has the "news" platform. The constructor reads
 * the interstitial, native express and banner ids from the config extras. loadAd then starts a
 * separate activity by component name, while loadAdTabs copies the ids into static fields and adds
 * a NewsFragment to a container inside a FragmentActivity. The listener is handed on through a
 * static field or the fragment's setter, so the most recent instance to show decides which
 * listener receives events.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zj.zjnews.ZjNewsFragmentActivity;
import com.zj.zjnews.NewsFragment;
import com.zj.zjnews.NewsStaticConfig;
import com.zj.zjsdk.adapter.log.AdLog;
import com.zj.zjsdk.adapter.log.AdLogBuilder;
import com.zj.zjsdk.base.AdBase;
import com.zj.zjsdk.core.config.ZjSdkConfig;

import java.lang.ref.WeakReference;

//新闻页面
public class ZjNewsAd extends AdBase {

    /**
     * Held weakly so this object does not keep the activity alive; getActivity returns null once
     * the activity has been collected.
     */
    protected WeakReference<Activity> reference;
    private final ZjNewsListener adListener;

    /**
     * Created on the first showADFragment call and reused afterwards.
     */
    NewsFragment newsFragment;

    ZjSdkConfig.AdConfig adConfig;

    String interstitialId;
    String nativeExpressId;
    String bannerId;

    /**
     * Never assigned in this class, so AdLogBuilder gets null here; setPlatAndId writes the real
     * platform into adLog later.
     */
    protected String platform;
    AdLog adLog;

    private static final String TAG = ZjNewsAd.class.getSimpleName();

    public ZjNewsAd(Activity activity, String adId, ZjNewsListener adListener) {
        reference = new WeakReference<>(activity);
        adLog = new AdLogBuilder(platform,adId);
        adLog.adType = "NEWS_AD";

        adConfig = ZjSdkConfig.instance().getAdConfig(adId,"NEWS_AD");
        this.adListener = adListener;
        if(adConfig != null) {
            Log.i(TAG, adConfig.platform);
            Log.i(TAG, adConfig.adId);
            // For any other platform the constructor returns before the ids are read, so all three
            // stay null while adConfig remains set.
            if (adConfig.platform.equals("news")) {
                setPlatAndId(adConfig.platform, adId);
            } else {
                return;
            }
            // Each of the first two keys has its own try, so a missing key leaves only that id
            // null; a failure on "banner_id" is caught by the outer try.
            try {
                if (adConfig.extras != null) {
                    try {
                        interstitialId = adConfig.extras.getString("intertital_id");
                    } catch (Exception e) {

                    }
                    try {
                        nativeExpressId = adConfig.extras.getString("native_express_id");
                    } catch (Exception e) {

                    }
                    bannerId = adConfig.extras.getString("banner_id");
                }
            } catch (Exception e) {
            }
        }else {
            if(adListener != null)
                adListener.onZjAdError(new ZjAdError(999999,"未找到广告位"));
        }
    }


    public void loadAd() {
        // With no config nothing happens and no callback is made; the constructor has already
        // reported 999999.
        if(adConfig == null) return;
        Activity activity = getActivity();
        showH5(activity,interstitialId,nativeExpressId,bannerId);
    }

    /**
     * 加载广告
     *
     * @param containerViewId 广告所需容器的ID
     */
    public void loadAdTabs(int containerViewId) {
        if(adConfig == null) return;
        Activity activity = getActivity();
        showNewsTab(activity,containerViewId,interstitialId,nativeExpressId,bannerId);
    }

    private void show(Activity activity, int frameViewId) {
        // Only an androidx FragmentActivity can host the fragment; for any other activity this
        // call does nothing and reports nothing.
        if (activity instanceof FragmentActivity) {
            FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            showADFragment(transaction, frameViewId);
        }
    }

    private void showH5(Activity activity, String interstitialId, String nativeExpressId, String bannerId) {
        // Reached when the weak reference has been cleared, and reported with code 999998.
        if (activity == null) {
            if (adListener != null) {
                adListener.onZjAdError(new ZjAdError(999998, "拉起失败"));
            }
            return;
        }
        // The activity is addressed in the host app's own package, so it has to be declared in
        // that app's manifest for startActivity to resolve it.
        ComponentName componentName = new ComponentName(activity.getPackageName(), "com.zj.zjnews.ZjNewsFragmentActivity");
        Intent intent = new Intent();
        intent.putExtra("app_id", ZjSdkConfig.instance().zj_appId);
        intent.putExtra("interstitialId", interstitialId);
        intent.putExtra("nativeExpressId", nativeExpressId);
        intent.putExtra("bannerId", bannerId);
        intent.setComponent(componentName);
        // A static field, so it is set before the activity starts and is overwritten by each call
        // from any instance.
        ZjNewsFragmentActivity.listener = adListener;
        activity.startActivity(intent);
    }

    private void showNewsTab(Activity activity, int viewID, String interstitialId, String nativeExpressId, String bannerId) {
        // These static fields are process-wide and are overwritten before each show, so the last
        // caller's ids win.
        NewsStaticConfig.interstitialId = interstitialId;
        NewsStaticConfig.nativeExpressId = nativeExpressId;
        NewsStaticConfig.bannerId = bannerId;
        NewsStaticConfig.appId = ZjSdkConfig.instance().zj_appId;
        show(activity, viewID);
    }

    protected Activity getActivity() {
        return null != reference ? reference.get() : null;
    }

    public void hideADFragment(FragmentTransaction transaction) {
        if (newsFragment != null) {
            transaction.hide(newsFragment);
        }
    }

    public void setPlatAndId(String platform, String posId) {
        adLog.platform = platform;
        adLog.posId = posId;
        // Each call logs a start event and pushes the log through the base class.
        adLog.log("Event_Start", "onZjAdStart");
        super.onZjPushLog(this.getActivity(),this.adLog);
    }

    public void showADFragment(FragmentTransaction transaction, int viewID) {
        // Only the first call adds the fragment, to the given viewID; later calls reuse it and
        // ignore viewID.
        if (newsFragment == null) {
            newsFragment = new NewsFragment();
            newsFragment.setListener(adListener);
            transaction.add(viewID, newsFragment);
        }
        // Hide and show are queued in the same transaction, so the fragment ends up visible when
        // the transaction is committed.
        hideADFragment(transaction);
        transaction.show(newsFragment);
        transaction.commit();
    }
}
