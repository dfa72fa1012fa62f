// Stand-in for a missing part of the ZJ ad SDK (com.zj.zjsdk; its server and ad networks are
// not to be had): loads no ad.
package com.zj.zjsdk;

import java.util.HashMap;
import java.util.Map;

/** The user the SDK's H5 games and task walls are opened for. */
public class ZjUser {
    public String userID;
    public String userName;
    public String userAvatar;
    public int userIntegral;
    public String deviceid;
    public String ext;
    public int ptype;

    public ZjUser() {
    }

    public ZjUser(String userID, String userName, String userAvatar, int userIntegral, String deviceid) {
        this.userID = userID;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.userIntegral = userIntegral;
        this.deviceid = deviceid;
    }

    /** The user's fields by name. */
    public Map<String, Object> getMas() {
        Map<String, Object> m = new HashMap<>();
        m.put("userID", userID);
        m.put("userName", userName);
        m.put("userAvatar", userAvatar);
        m.put("userIntegral", userIntegral);
        m.put("deviceid", deviceid);
        m.put("ext", ext);
        m.put("ptype", ptype);
        return m;
    }
}
