/*
 * Creates a full-video feed ad for one position. The constructor reads the ExpressFullVideoFeed
 * config once and builds a platform adapter, and loadAd and onResume are forwarded to it. There is
 * no retry: a missing config or unknown platform is reported to the listener at once, and the
 * forwarding calls then do nothing.
 */
package com.zj.zjsdk.ad.express;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.zj.zjsdk.adapter.gdt.express.GdtFeedFullVideoAdapter;
import com.zj.zjsdk.tt.expressfeed.ExpressFullVideoFeedAdapter;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.base.express.ZjBaseExpressFeedAd;
import com.zj.zjsdk.base.ExtraConfigReceiver;
import com.zj.zjsdk.core.SdkCore;
import com.zj.zjsdk.core.config.ZjSdkConfig;

public class ZjExpressFullVideoFeed extends ZjBaseExpressFeedAd {

    ZjBaseExpressFeedAd adapter;

    public ZjExpressFullVideoFeed(Activity activity, String posId, ZjExpressFullVideoFeedListener expressFeedAdListener) {
        // The short form passes null for both the container and the size.
        this(activity, posId, null, null, expressFeedAdListener);
    }

    public ZjExpressFullVideoFeed(Activity activity, String posId, ViewGroup container, ZjSize viewSize,
            ZjExpressFullVideoFeedListener expressFeedAdListener) {
        super(activity, posId, viewSize, expressFeedAdListener);
        SdkCore.getInstance().registerPosId(posId);
        ZjSdkConfig.AdConfig adConfig = ZjSdkConfig.instance()
                .getAdConfig(posId, "ExpressFullVideoFeed");
        if (adConfig != null && adConfig.isValid()) {
            switch (adConfig.platform) {
                // The gdt and GDT2 platforms build the same adapter with the container; TT uses
                // this.viewSize, the value stored by the base constructor, rather than the
                // parameter.
                case "gdt":
                    Log.d("test", "ZjExpressFullVideoFeed2.gdt.adConfig.adID=" + adConfig.adId);
                    adapter = new GdtFeedFullVideoAdapter(activity, adConfig.adId, expressFeedAdListener, container);
                    break;
                case "GDT2":
                    Log.d("test", "ZjExpressFullVideoFeed2.GDT2.adConfig.adID=" + adConfig.adId);
                    adapter = new GdtFeedFullVideoAdapter(activity, adConfig.adId, expressFeedAdListener, container);
                    break;
                case "TT":
                    Log.d("test", "ZjExpressFullVideoFeed2.TT.adConfig.adID=" + adConfig.adId);
                    adapter = new ExpressFullVideoFeedAdapter(activity, adConfig.adId, container, this.viewSize,
                            expressFeedAdListener);
                    break;
            }

            // Only the extra config is handed over, and only when the adapter accepts it; no
            // platform, id or listener is set on the adapter here.
            if (adapter != null) {
                if (ExtraConfigReceiver.class.isAssignableFrom(adapter.getClass())) {//渠道新增配置项扩展支持
                    ((ExtraConfigReceiver) adapter).setExtraConfig(adConfig.extra);//渠道配置扩展项
                }
            } else {
                expressFeedAdListener.onZjAdError(new ZjAdError(999997, "Platform not support"));
            }
        } else {
            expressFeedAdListener.onZjAdError(new ZjAdError(999999, "未找到广告位"));
        }
    }

    @Override
    public void loadAd() {
        // A plain load asks for one ad.
        loadAd(1);
    }

    @Override
    public void loadAd(int count) {
        if (adapter != null) {
            adapter.loadAd(count);
        }
    }

    @Override
    public void onResume() {
        if (this.adapter != null) {
            this.adapter.onResume();
        }
    }
}
