// Stand-in for the ZJ news module's JsonUtil (com.zj.zjnews, a ZJ SDK module, not published): a
// key's value, or "" / 0 when the key is missing.
package com.zj.zjnews.utils;

import org.json.JSONObject;

public final class JsonUtil {
    private JsonUtil() {
    }

    public static String getString(JSONObject o, String key) {
        return o == null ? "" : o.optString(key, "");
    }

    public static int getInt(JSONObject o, String key) {
        return o == null ? 0 : o.optInt(key, 0);
    }
}
