/*
 * A request parameter map that also logs every put as "&key=value" in call order. getString()
 * removes the leading '&', encrypts that log with EncryptionUtils, and returns "" if nothing was
 * put.
 */
package com.bravavik.common.utils;

import android.text.TextUtils;

import com.norbenia.projectframe.utils.EncryptionUtils;

import java.util.HashMap;

public class RequestParams2 extends HashMap<String, Object> {
    /**
     * Repeated keys are appended again, though the map keeps only the last value.
     */
    StringBuffer stringBuffer=new StringBuffer();

    public RequestParams2() {}

    public RequestParams2(String content){
        super();
        put("content", content);
        put("token", "");
        put("datetime", System.currentTimeMillis()/1000);
        put("regid", "http/1.1");
    }

    public String getString(){
        String content=stringBuffer.toString();
        if(TextUtils.isEmpty(content)){
            return "";
        }
        // Drop the leading '&' before encrypting.
        return EncryptionUtils.encryptString(content.substring(1));
    }

    // Also records every pair as "&key=value" for getString().
    @Override
    public Object put(String key, Object value) {
        stringBuffer.append("&");
        stringBuffer.append(key);
        stringBuffer.append("=");
        stringBuffer.append(value);
        return super.put(key, value);
    }
}
