/*
 * Starts the ad-platform adapters listed in a configuration array, one entry at a time. Each
 * entry's "platform" name is filtered and mapped to an internal type code. That code picks which
 * adapter class is built from the context and the entry's JSON, and init() is then called on it. A
 * failure in one entry is logged and the loop moves on, so later entries still start. The listener
 * hears initFail only for a null array and initSuccess otherwise, once the loop ends.
 */
package com.zj.zjsdk.core.init;

import android.content.Context;
import android.util.Log;

import com.zj.zjsdk.ZjSdk;
import com.zj.zjsdk.adapter.bd.BdAdPlatform;
import com.zj.zjsdk.adapter.bmh.BmhAdPlatform;
import com.zj.zjsdk.adapter.gdt.GdtAdPlatform;
import com.zj.zjsdk.a.kuaishou.KsSdkInitAdapter;
import com.zj.zjsdk.adapter.VoiceRedInitAdapter;
import com.zj.zjsdk.adapter.YuWanInitAdapter;
import com.zj.zjsdk.adapter.mtg.MtgAdPlatform;
import com.zj.zjsdk.adapter.sig.SigAdPlatform;
import com.zj.zjsdk.adapter.tt.TtAdPlatform;
import com.zj.zjsdk.adapter.ww.WwAdPlatform;
import com.zj.zjsdk.adapter.zj.ZjAdPlatform;
import com.zj.zjsdk.base.AdPlatform;
import com.zj.zjsdk.utils.PlatformFilter;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlatformLoader {

    private static PlatformLoader instance;

    private PlatformLoader() {
    }

    /**
     * Lazily creates the shared loader on first call; it keeps no per-call state, so one instance
     * serves every caller.
     */
    public static PlatformLoader getInstance() {
        if (instance == null) {
            instance = new PlatformLoader();
        }
        return instance;
    }

    /**
     * Returns false only when platforms is null; any other array, even an empty one or one where
     * every entry fails, returns true.
     */
    public boolean initPlatforms(JSONArray platforms, Context context, ZjSdk.ZjSdkInitListener initListener) {
        if (platforms == null) {
            if (initListener != null) {
                initListener.initFail();
            }
            return false;
        }
        AdPlatform adPlatform;
        for (int i = 0; i < platforms.length(); i++) {
            // Reset for each entry, so an unmatched name leaves -1 and reaches the default branch,
            // which builds nothing.
            int type = -1;
            try {
                JSONObject jo = platforms.getJSONObject(i);
                String platform = jo.getString("platform");
                // Empty names and names that PlatformFilter blocks are skipped before any adapter
                // is built.
                if (platform.length() < 1 || PlatformFilter.INSTANCE.isBlocked(platform)) {
                    Log.d("test", "platform===" + platform);
                    continue;
                }
                // Names are case-sensitive; for example "gdt" and "GDT2" both give type 0, while
                // "GDT" matches nothing and leaves type at -1.
                switch (platform) {
                    case "BMH":
                        type = 5;
                        break;
                    case "TT":
                        type = 2;
                        break;
                    case "ZJ":
                        type = 3;
                        break;
                    case "ks":
                        type = 4;
                        break;
                    case "MTG":
                        type = 6;
                        break;
                    case "ww":
                        type = 7;
                        break;
                    case "ym":
                        type = 8;
                        break;
                    case "BD":
                        type = 9;
                        break;
                    case "sig":
                        type = 10;
                        break;
                    case "volice":
                        type = 11;
                        break;
                    case "yw":
                        type = 12;
                        break;
                    case "gdt":
                    case "GDT2":
                        type = 0;
                        break;
                }
                // Every branch assigns adPlatform, so an adapter from an earlier entry is never
                // reused; types 8 and -1 give null and nothing is initialised.
                switch (type) {
                    case 0:
                        adPlatform = new GdtAdPlatform(context, jo);
                        break;
                    case 2:
                        adPlatform = new TtAdPlatform(context, jo);
                        break;
                    case 3:
                        adPlatform = new ZjAdPlatform(context, jo);
                        break;
                    case 4:
                        adPlatform = new KsSdkInitAdapter(context, jo);
                        break;
                    case 5:
                        adPlatform = new BmhAdPlatform(context, jo);
                        break;
                    case 6:
                        adPlatform = new MtgAdPlatform(context, jo);
                        break;
                    case 7:
                        adPlatform = new WwAdPlatform(context, jo);
                        break;
                    case 8:
                        adPlatform = null;
                        break;
                    case 9:
                        adPlatform = new BdAdPlatform(context, jo);
                        break;
                    case 10:
                        adPlatform = new SigAdPlatform(context, jo);
                        break;
                    case 11:
                        adPlatform = new VoiceRedInitAdapter(context, jo);
                        break;
                    case 12:
                        adPlatform = new YuWanInitAdapter(context, jo);
                        break;
                    default:
                        adPlatform = null;
                        break;
                }
                if (adPlatform != null) {
                    adPlatform.init();
                }
            } catch (Exception e) {
                // Reached on a missing "platform" key, a failing adapter constructor or a failing
                // init(); the index is logged and the loop continues with the next entry.
                Log.e("test", "platform init error at index " + i, e);
            }
        }
        if (initListener != null) {
            initListener.initSuccess();
        }
        return true;
    }
}
