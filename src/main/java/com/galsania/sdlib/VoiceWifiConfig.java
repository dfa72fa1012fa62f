package com.galsania.sdlib;

import org.json.JSONException;
import org.json.JSONObject;

import voice.encoder.VoicePlayer;
import voice.encoder.VoicePlayerListener;

/**
 * Sound-wave Wi-Fi set-up: the Wi-Fi name and password, the user id and the app id are played as
 * sound for the device to hear, a few rounds with pauses between.
 */
public class VoiceWifiConfig {
    private static final int PLAY_COUNT = 3;
    private static final int MUTE_INTERVAL_MS = 1000;
    private static VoicePlayer player;

    public static void playWifi(String ssid, String password, String userId, String appId, VoicePlayerListener listener) throws java.io.UnsupportedEncodingException {
        stopPlayer();
        if (player == null) {
            player = new VoicePlayer();
        }
        player.setListener(listener);
        String data;
        try {
            data = new JSONObject().put("s", ssid).put("p", password).put("u", userId).put("a", appId).toString();
        } catch (JSONException e) {
            return;
        }
        player.play(data, PLAY_COUNT, MUTE_INTERVAL_MS);
    }

    public static void stopPlayer() {
        if (player != null) {
            player.stop();
        }
    }

    public static void stopAndRelease() {
        stopPlayer();
        player = null;
    }
}
