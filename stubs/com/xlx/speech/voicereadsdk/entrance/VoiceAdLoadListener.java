// Stand-in for the XLX voice-read ad SDK (com.xlx.speech.voicereadsdk, a local AAR, not
// served): loads no ad; a load answers onAdLoadError.
package com.xlx.speech.voicereadsdk.entrance;

public interface VoiceAdLoadListener {
    void onAdLoadError(int errorCode, String errorMsg);
}
