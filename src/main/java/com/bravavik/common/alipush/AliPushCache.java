/*
 * Holds push payloads, in a single lazily created instance, until they are polled one at a time or
 * dispatched together to PushMessageHelper. Incoming payloads are deduplicated by msg_id against a
 * window of the 20 most recently added ids.
 */
package com.bravavik.common.alipush;

import android.content.Context;

import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.ctrl.PushMessageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @description: 缓存
 */
//阿里推送消息
public class AliPushCache {
    private final String tag = AliPushCache.class.getSimpleName();

    /**
     * Only the last 20 ids are kept, so an id evicted from this window can be queued again.
     */
    private final List<String> msgIds = new ArrayList<>();
    private final List<Map<String, Object>> pendingMsgs = new ArrayList<>();

    private AliPushCache() {
    }

    private static volatile AliPushCache instance;

    public static AliPushCache getInstance() {
        // The volatile field together with the second null check inside the lock lets only one
        // instance be built.
        if (instance == null) {
            synchronized (AliPushCache.class) {
                if (instance == null) {
                    instance = new AliPushCache();
                }
            }
        }
        return instance;
    }

    public void clear() {
        // Only pending payloads are cleared; msgIds survives, so ids already seen stay rejected.
        pendingMsgs.clear();
    }

    public boolean hasPending() {
        return !pendingMsgs.isEmpty();
    }

    public Map<String, Object> pollMessage() {
        if (pendingMsgs.size() > 0) {
            Map<String, Object> map = pendingMsgs.get(0);
            pendingMsgs.remove(0);
            return map;
        }
        return null;
    }

    public void dispatchPending(Context context) {
        if (pendingMsgs.size() > 0) {
            // Payloads are forwarded in the order they were added, then the whole queue is
            // emptied.
            for (Map<String, Object> aliMsg : pendingMsgs) {
                PushMessageHelper.getInstance().onAliNotifyMsg(context, aliMsg);
            }
            clear();
        }
    }

    public void addMessage(Map<String, Object> aliMsg) {

        // A payload without msg_id is dropped, since it cannot be deduplicated.
        if (null == aliMsg || !aliMsg.containsKey("msg_id")) return;
        String msgId = ResultUtils.getStringFromResult(aliMsg, "msg_id");
        if (msgIds.contains(msgId)) {
            return;
        }
        msgIds.add(msgId);
        // For example, adding the 21st distinct id removes the oldest one, leaving 20.
        if (msgIds.size() > 20) {
            msgIds.remove(0);
        }

        pendingMsgs.add(aliMsg);
    }
}
