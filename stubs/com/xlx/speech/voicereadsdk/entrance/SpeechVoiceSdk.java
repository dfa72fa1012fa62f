// Stand-in for the XLX voice-read ad SDK (com.xlx.speech.voicereadsdk, a local AAR, not
// served): loads no ad; a load answers onAdLoadError.
package com.xlx.speech.voicereadsdk.entrance;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xlx.speech.voicereadsdk.bean.AdSlot;
import com.xlx.speech.voicereadsdk.bean.VoiceConfig;

public final class SpeechVoiceSdk {
    public static final int NO_AD = 1001;

    /** The ad manager: no ad to load or show. */
    public static final class AdManager {
        private final Handler main = new Handler(Looper.getMainLooper());

        public void loadVoiceAd(Activity activity, AdSlot slot, VoiceAdLoadListener listener) {
            main.post(() -> listener.onAdLoadError(NO_AD, "no ad"));
        }

        /** Nothing was loaded, so nothing is shown. */
        public void showVoiceAd(Activity activity, VoiceAdListener listener) {
        }

        /** There is no ad server to ask. */
        public void checkAdStatus(Activity activity, AdSlot slot, CheckAdStatusListener listener) {
        }
    }

    private static final AdManager MANAGER = new AdManager();

    private SpeechVoiceSdk() {
    }

    public static void init(Context context, VoiceConfig config) {
    }

    public static AdManager getAdManger() {
        return MANAGER;
    }
}
