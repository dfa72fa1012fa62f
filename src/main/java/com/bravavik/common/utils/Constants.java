package com.bravavik.common.utils;

/**
 * The app id the cloud file service knows the app by (not in the sources; empty here).
 */
public class Constants {
    public static final String APP_ID = "";
}
