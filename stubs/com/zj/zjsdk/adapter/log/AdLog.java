// Stand-in for a missing part of the ZJ ad SDK (com.zj.zjsdk; its server and ad networks are
// not to be had): loads no ad.
package com.zj.zjsdk.adapter.log;

import java.util.ArrayList;
import java.util.List;

/** An ad's event log; the events are kept here (there is no event server to send them to). */
public class AdLog {
    public String adType;
    public String platform;
    public String posId;
    public String adId;
    public String userId;
    public String zjPm;
    public String zjPosId;
    public final List<String> events = new ArrayList<>();

    public void logEvent(String event, String message) {
        events.add(event + ":" + message);
    }

    public void setEvent(String event, String message) {
        logEvent(event, message);
    }

    public void addEvent(String event, String message) {
        logEvent(event, message);
    }

    public void log(String event, String message) {
        logEvent(event, message);
    }

    @Override
    public String toString() {
        return adType + "|" + platform + "|" + posId + "|" + events;
    }
}
