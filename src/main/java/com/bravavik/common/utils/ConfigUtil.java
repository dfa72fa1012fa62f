/*
 * Reads one value from the config.properties asset and loads the file again on every call. A
 * missing key or any failure while loading yields null after the stack trace is printed.
 */
package com.bravavik.common.utils;

import com.bravavik.common.app.BaseContext;

import java.io.InputStream;
import java.util.Properties;

public class ConfigUtil {
    public static String getConfigValue(String key){
        String value = null;
        Properties properties = new Properties();
        try {
            InputStream inputStream = BaseContext.instance.getAssets().open("config.properties");
            properties.load(inputStream);
            value = properties.getProperty(key);
        } catch (Exception e){
            e.printStackTrace();
        }
        return value;
    }
}
