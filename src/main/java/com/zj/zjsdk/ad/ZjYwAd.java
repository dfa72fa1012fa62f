/*
 * Wraps a task-style ad for one position id. The constructor registers the id, looks up its
 * YuWanAD config and builds the matching delegate, and each later call is forwarded to that
 * delegate. When no delegate exists, because the config is missing or names another platform, an
 * error is reported once at construction and the forwarding methods do nothing.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.util.Log;

import com.zj.zjsdk.adapter.YuWanTaskAdapter;
import com.zj.zjsdk.adapter.YuWanTaskBase;
import com.zj.zjsdk.core.SdkCore;
import com.zj.zjsdk.core.config.ZjSdkConfig;

import java.util.HashSet;

public class ZjYwAd extends YuWanTaskBase {

    String postId;
    boolean isError;
    HashSet<String> errorIdCache;

    private static final String TAG = "ZjYwAd";
    private YuWanTaskBase adapter;

    public ZjYwAd(Activity activity, ZjYwTaskListener adListener, String postId) {
        super(activity, adListener, postId);

        if (errorIdCache == null) {
            errorIdCache = new HashSet<>();
        }
        this.postId = postId;
        isError = false;

        SdkCore.getInstance().registerPosId(postId);
        ZjSdkConfig.AdConfig adConfig = ZjSdkConfig.instance().getAdConfig(postId, "YuWanAD");
        setAdapter(adConfig);
    }

    private void setAdapter(ZjSdkConfig.AdConfig adConfig) {
        Log.d("test", adConfig == null ? "ZjYwAd.adConfig == null"
                : "ZjYwAd.adConfig != null,adConfig.isValid()=" + adConfig.isValid());
        if (adConfig != null && adConfig.isValid()) {
            Log.i(TAG, adConfig.platform);
            Log.i(TAG, adConfig.adId);

            // Only the "yw" platform is handled; any other value leaves adapter null and leads to
            // the 999997 error below.
            if ("yw".equals(adConfig.platform)) {
                Log.d("test", "ZjYwAd");
                adapter = new YuWanTaskAdapter(getActivity(), adConfig.adId, adListener);
            }

            if (adapter != null) {
                // The delegate is given this object's posId here, while the configured adId went
                // to its constructor.
                adapter.setPlatAndId(adConfig.platform, posId);//通知adapter当前平台和id
                adapter.isAdLoading = true;
            } else {
                Log.d("test", "ZjYwAd.adapter == null");
                this.onZjAdError(new ZjAdError(999997, "Platform not support..."));
            }
        } else {
            this.onZjAdError(new ZjAdError(999999, "未找到广告位"));
        }
    }

    @Override
    public void clickTask(int type, int i) {
        if (adapter != null) {
            adapter.clickTask(type, i);
        }
    }

    @Override
    public void loadAd() {
        if (adapter != null) {
            adapter.loadAd();
        }
    }

    @Override
    public void loadAdTasks(int count) {
        if (adapter != null) {
            adapter.loadAdTasks(count);
        }
    }

    @Override
    public void setUserId(String userId) {
        // The position id is put in front of the user id, so postId "p1" and user "u9" become
        // "p1:u9" on both this object and the delegate.
        super.setUserId(postId + ":" + userId);
        if (adapter != null) {
            adapter.setUserId(postId + ":" + userId);
        }
    }
}
