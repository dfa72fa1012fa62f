package com.bravavik.common.utils;

import com.bravavik.common.R;

/**
 * Settings of the media and IoT services and of the app ids. Each is a default that
 * IniIntentService.loadConfig replaces with its stored preference, and that the server list
 * (SelectServerActivity, LoginForeignActivity) and the environment switch rewrite.
 */
public class AppConstants {
    /** Region of the chosen server (preference is_china_server): 0 is the domestic one. */
    public static int regionType = 0;
    public static String RELEASE_APP_ID = "";
    public static String RELEASE_SOUND_APP_ID = "";
    /** Media authentication URL (preference video_auth_url). */
    public static String AUTH_URL = "";
    /** IoT HTTP base URL (preference iot_url). */
    public static String IOT_BASE_URL = "";
    /** Relay lookup URL (preference tlb_url). */
    public static String TLB_BASE_URL = "";
    /** MQTT broker (preferences video_server, video_port). */
    public static String MQTT_HOST = "";
    public static int MQTT_PORT = 1883;
    /** TURN relay (preferences video_ret_server, video_ret_port). */
    public static String TURN_HOST = "";
    public static int TURN_PORT = 3478;

    /** Reminder choices of a device's call push, in the order of their values. */
    public static final int[] REMIND_OPTION_IDS = {R.string.remind_not_remind, R.string.remind_with_message, R.string.remind_with_call};
}
