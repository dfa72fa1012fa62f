/*
 * Keeps per-device connection statistics in memory, keyed by uuid, and tries to send a device's
 * record after a link ends or a stream add finishes. Each record method merges timestamp and
 * status strings into the same per-uuid map, so later calls extend earlier ones. report then posts
 * that map with the uuid added. The one shared instance comes from getInstance.
 */
package com.galsania.avlib.basemedia;

import android.text.TextUtils;

import com.galsania.avlib.ctrl.AvLogger;
import com.galsania.avlib.network.NetworkRequest;
import com.galsania.sdlib.espble.JsonMapUtils;
import com.galsania.avlib.utils.MapBeanMapper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class ConnectionStats {


    private static final ConnectionStats instance = new ConnectionStats();

    public static ConnectionStats getInstance() {
        return instance;
    }

    /**
     * Every method checks this flag first, so clearing it turns all recording and reporting into
     * no-ops.
     */
    private boolean enabled = true;
    private Map<String, Map<String, Object>> statsMap = new HashMap<>();

    private void report(String uuid) {
        if (!enabled) {
            return;
        }
        if (TextUtils.isEmpty(uuid)) {
            return;
        }
        // No token is ever set, so reporting always stops here
        String accessToken = null;
        if (TextUtils.isEmpty(accessToken)) {
            return;
        }
        Map<String, Object> map = MapBeanMapper.getMap(statsMap, uuid);
        map.put("uuid", uuid);
        try {
            NetworkRequest.post(null, null, JsonMapUtils.mapToJsonString(map));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void recordLinkEnd(String uuid, long linkId, int link_way, boolean status, int errCode) {
        if (!enabled) {
            return;
        }
        Map<String, Object> map;
        if (statsMap.containsKey(uuid)) {
            map = statsMap.get(uuid);
        } else {
            map = new HashMap<>();
        }

        // A non-positive link id is left out rather than stored.
        if (linkId > 0) {
            map.put("link_id", linkId + "");
        }
        // Each call writes only one of link_way or link_fail_code, and link_status becomes "1" for
        // success or "2" for failure; a key of the other kind left by an earlier call stays in the
        // map.
        if (status) {
            map.put("link_way", link_way + "");
        } else {
            map.put("link_fail_code", String.valueOf(errCode));
        }
        map.put("link_status", status ? "1" : "2");
        map.put("link_end_time", String.valueOf(System.currentTimeMillis()));
        statsMap.put(uuid, map);
        report(uuid);
        AvLogger.info("linkStateEnd:" + statsMap.get(uuid));
    }

    public void recordAddStreamStart(String uuid) {
        if (!enabled) {
            return;
        }
        Map<String, Object> map;
        if (statsMap.containsKey(uuid)) {
            map = statsMap.get(uuid);
        } else {
            map = new HashMap<>();
        }
        map.put("add_steam_start_time", String.valueOf(System.currentTimeMillis()));
        statsMap.put(uuid, map);
        AvLogger.info("addSteamStart:" + statsMap.get(uuid));
    }

    public void recordAddStreamEnd(String uuid, boolean status) {
        if (!enabled) {
            return;
        }
        Map<String, Object> map;
        if (statsMap.containsKey(uuid)) {
            map = statsMap.get(uuid);
        } else {
            // Without an earlier start or link record there is nothing to complete, so the end
            // event is dropped.
            return;
        }
        long now = System.currentTimeMillis();
        if (status) {
            // Removing the opposite key keeps exactly one outcome timestamp per device, even when
            // a stream is added again.
            map.remove("add_steam_fail_time");
            map.put("add_steam_success_time", String.valueOf(now));
        } else {
            map.remove("add_steam_success_time");
            map.put("add_steam_fail_time", String.valueOf(now));
        }
        statsMap.put(uuid, map);
        AvLogger.info("addSteamEnd:" + statsMap.get(uuid));
        report(uuid);
    }
}
