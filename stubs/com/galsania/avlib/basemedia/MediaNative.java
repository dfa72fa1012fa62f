// Stand-in for the JNI class of the native P2P/codec library (no .so can be had). Device side in
// plain Java: the P2P link and the device commands go as signalling messages over MQTT (event 882
// out, receiveP2PMsg in) to the camera, a link answers once the camera replies, a stream gives
// frames of a plain picture (drawn on the Surface if one is set), recording writes the frames to a
// file, snapshot writes a PNG, talk and mute answer 0, talk audio and two-way video go to the
// device. Results come back as the XML events that EventManager parses.
package com.galsania.avlib.basemedia;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Surface;

import com.galsania.avlib.event.EventManager;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;


public class MediaNative {
    /** Topic the devices send to: data_from_server/&lt;deviceId&gt;. */
    public static final String DEVICE_TOPIC = "data_from_server/";
    /** Frame size of the plain picture. */
    public static final int WIDTH = 320, HEIGHT = 180;

    private static final ScheduledExecutorService timer = Executors.newScheduledThreadPool(2);
    private static final AtomicLong handles = new AtomicLong(1000);
    // device id -> link handle, once the device has answered the link request
    private static final Map<String, Long> links = new ConcurrentHashMap<>();
    // play id -> running stream
    private static final Map<String, Stream> streams = new ConcurrentHashMap<>();
    private static final Map<String, Surface> surfaces = new ConcurrentHashMap<>();
    private static volatile String clientId = "";
    private static volatile String listenTopic = "";
    private static volatile boolean log;
    // the player window that set its surface last: SD-card playback streams go there
    private static volatile String lastWindow = "0";
    private static OutputStream pushFile;
    // the device the intercom talks to while it is on, and the talk audio not yet reported
    private static String talkTarget;
    private static long talkBytes, talkSent;
    // the device the phone's video goes to while the two-way push is open, and the bytes not yet reported
    private static String pushTarget;
    private static long pushBytes, pushSent;

    private static class Stream {
        String deviceId;
        String playId;
        long frames;
        OutputStream record;
        Bitmap picture = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        ScheduledFuture<?> task;
    }

    public static String GetVersion() {
        return "MediaNative-standin-1.0";
    }

    public static void set_log_status(boolean enable) {
        log = enable;
    }

    public static long Initialize(String param, int type) {
        return 0;
    }

    public static long Uninitialize() {
        talkTarget = null;
        for (String id : streams.keySet()) {
            stop(id);
        }
        links.clear();
        return 0;
    }

    public static long SetEventCallback(String name, int a, int b) {
        return 0;
    }

    public static long SetPlayCallback(String name, int a, int b) {
        return 0;
    }

    public static long setPADCallBackFun(String name, int a, int b) {
        return 0;
    }

    public static long setP2PSendMsgFun(String name, int a, int b) {
        return 0;
    }

    public static long SetTFCardInfoCallback(String name, int a, int b) {
        return 0;
    }

    /** Connects to the signalling server: asks the app to subscribe the client's own topic. */
    public static long jclink_mobile_Init(String param, int type) {
        clientId = value(param, "device_id");
        listenTopic = "p2p_app/" + clientId;
        event(12312, "", "", "<ListenTopic>" + listenTopic + "</ListenTopic>");
        return 0;
    }

    public static long jclink_mobile_UnInit(String param, int type) {
        if (!listenTopic.isEmpty()) {
            event(12313, "", "", "<CancelTopic>" + listenTopic + "</CancelTopic>");
        }
        return Uninitialize();
    }

    /** Sends a link request to the device; the handle is reported (event 8195) when it answers. */
    public static long jclink_mobile_link(String param, int type) {
        String target = value(param, "target");
        if (target.isEmpty()) {
            return 0;
        }
        long handle = handles.incrementAndGet();
        send(target, "{\"ACTION\":\"P2P_LINK\",\"VALUE\":{\"link_handle\":" + handle + ",\"token\":"
                + JSONObject.quote(value(param, "token")) + "}}");
        return handle;
    }

    public static long jclink_mobile_Unlink(String param, int type) {
        long handle = number(value(param, "link_handle"));
        for (Map.Entry<String, Long> e : links.entrySet()) {
            if (e.getValue() == handle) {
                links.remove(e.getKey());
                for (Stream s : streams.values()) {
                    if (s.deviceId.equals(e.getKey())) {
                        stop(s.playId);
                    }
                }
            }
        }
        return 0;
    }

    /** A device command ({"ACTION":..,"VALUE":..}) for a linked device. */
    public static long jclink_mobile_p2p_set_data(String param, int type) {
        String target = value(param, "target");
        if (!links.containsKey(target)) {
            return 1;
        }
        send(target, value(param, "data"));
        return 0;
    }

    /** A message from a device, received on the client's topic. */
    public static long receiveP2PMsg(String param, int a, int b) {
        try {
            JSONObject msg = new JSONObject(value(param, "msg"));
            String action = msg.optString("ACTION");
            String deviceId = msg.optString("device_id");
            if ("P2P_LINK".equals(action)) {
                long handle = msg.optLong("link_handle");
                links.put(deviceId, handle);
                event(8195, deviceId, "", "<link_handle>" + handle + "</link_handle><type>0</type>");
            } else if ("GET_TF_INFO_LIST".equals(action)) {
                EventManager.getInstance().handleTfFileListReply(msg.toString(), 0, 0, 0);
            } else if (action.startsWith("GET_TF_FILE_LIST")) {
                event(12308, deviceId, "", json(msg));
            } else if ("GET_WHICH_DAY_STORAGE_FILE".equals(action)) {
                event(12309, deviceId, "", json(msg));
            } else if ("REPLY_TO_ANSWERING_STATUS".equals(action)) {
                event(12327, deviceId, "", json(msg));
            } else {
                event(12297, deviceId, "", json(msg));
            }
            return 0;
        } catch (Exception e) {
            return 1;
        }
    }

    /** Starts the live stream of a linked device in the player window (play id). */
    public static long jclink_mobile_add_stream(String param, int type) {
        String deviceId = deviceOf(number(value(param, "link_handle")));
        if (deviceId == null) {
            return 1;
        }
        start(deviceId, value(param, "window"));
        return 0;
    }

    public static long jclink_mobile_del_stream(String param, int type) {
        stop(value(param, "stream_id"));
        return 0;
    }

    /** SD-card playback of a file of a linked device, in the last player window. */
    public static long jclink_mobile_remoteFileRequest(String param, int type) {
        String deviceId = value(param, "cmd");
        if (!links.containsKey(deviceId)) {
            return 1;
        }
        start(deviceId, lastWindow);
        return 0;
    }

    public static long jclink_mobile_remoteFileCtrlRequest(String param, int type) {
        return links.containsKey(value(param, "cmd")) ? 0 : 1;
    }

    /**
     * Plays the url in the play id; with a file vdb (a TS download) it writes the clip's frames to
     * that file instead and reports the task (port) done with event 13.
     */
    public static long Play(String param, int type) {
        if (!value(param, "vdb").isEmpty()) {
            Stream s = new Stream();
            try (OutputStream out = new FileOutputStream(value(param, "vdb"))) {
                for (int i = 0; i < 25; i++) {
                    s.picture.compress(Bitmap.CompressFormat.JPEG, 80, out);
                }
            } catch (IOException e) {
                return 1;
            }
            timer.execute(() -> event(13, "", value(param, "port"), ""));
            return 0;
        }
        start(value(param, "url"), value(param, "play_id"));
        return 0;
    }

    public static long PlayControl(String param, int type) {
        return 0;
    }

    /** The surface of the player window (channel = play id). */
    public static void SetSurface(String param, int type, Surface surface) {
        String key = value(param, "channel");
        lastWindow = key;
        if (surface == null) {
            surfaces.remove(key);
        } else {
            surfaces.put(key, surface);
        }
    }

    /** Snapshot of the stream in play id = channel as PNG: 4117 when written, 4118 otherwise. */
    public static long jclink_mobile_playCapture(String param, int type) {
        String playId = value(param, "channel");
        Stream s = streams.get(playId);
        boolean ok = false;
        if (s != null) {
            try (OutputStream out = new FileOutputStream(value(param, "file"))) {
                ok = s.picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                ok = false;
            }
        }
        event(ok ? 4117 : 4118, s == null ? "" : s.deviceId, playId, "");
        return ok ? 0 : 1;
    }

    /** Recording of the stream in play id = channel: the frames go into the file at path. */
    public static long P2PLiveRecordCtr(String param, int type) {
        Stream s = streams.get(value(param, "channel"));
        if (s == null) {
            return 1;
        }
        synchronized (s) {
            close(s.record);
            s.record = null;
            if ("1".equals(value(param, "enable"))) {
                try {
                    s.record = new FileOutputStream(value(param, "path"));
                } catch (IOException e) {
                    return 1;
                }
                event(12321, s.deviceId, s.playId, "");
            }
        }
        return 0;
    }

    /** Intercom on or off for a linked device (to): the device is told with SET_INTERCOM. */
    public static long IntercomEnable(String param, int type) {
        return talk(value(param, "to"), "1".equals(value(param, "enable")));
    }

    public static long jclink_mobile_close_voice(String param, int type) {
        return talk(value(param, "to"), false);
    }

    public static long MuteCtr(String param, int type) {
        return 0;
    }

    /** Talk audio: while the intercom is on, its device gets the bytes as TALK_AUDIO {size} every 100 ms. */
    public static synchronized long InputAudioData(String param, int type, byte[] data, int length, int codec) {
        if (talkTarget == null) {
            return 1;
        }
        talkBytes += length;
        if (System.currentTimeMillis() - talkSent >= 100) {
            send(talkTarget, "{\"ACTION\":\"TALK_AUDIO\",\"VALUE\":{\"size\":" + talkBytes + "}}");
            talkBytes = 0;
            talkSent = System.currentTimeMillis();
        }
        return 0;
    }

    private static synchronized long talk(String deviceId, boolean on) {
        if (!links.containsKey(deviceId)) {
            return 1;
        }
        if (on != deviceId.equals(talkTarget)) {
            talkTarget = on ? deviceId : null;
            send(deviceId, "{\"ACTION\":\"SET_INTERCOM\",\"VALUE\":{\"intercom\":" + (on ? 1 : 0) + "}}");
        }
        return 0;
    }

    /** Pushing to a file: publish=1 opens the file named stream_name, InputVideoData appends. */
    public static synchronized long PublishControl(String param, int type) {
        close(pushFile);
        pushFile = null;
        if ("1".equals(value(param, "publish"))) {
            try {
                pushFile = new FileOutputStream(value(param, "stream_name"));
            } catch (IOException e) {
                return 1;
            }
        }
        return 0;
    }

    public static synchronized long InputVideoData(String param, int type, byte[] data, int size) {
        if (pushFile != null && data != null) {
            try {
                pushFile.write(data, 0, Math.min(size, data.length));
            } catch (IOException e) {
                return 1;
            }
        }
        return 0;
    }

    /** Two-way video to a linked device (stream_name): the push is reported open (12324). */
    public static synchronized long OpenPushVideoData(String param, int type) {
        if (!links.containsKey(value(param, "stream_name"))) {
            return 1;
        }
        pushTarget = value(param, "stream_name");
        event(12324, pushTarget, "", "");
        return 0;
    }

    /** The phone's camera frames: while the push is open, its device gets the bytes as PUSH_VIDEO {size} every 100 ms. */
    public static synchronized long PushVideoData(String param, int type, byte[] data, int size) {
        if (!value(param, "stream_name").equals(pushTarget)) {
            return 1;
        }
        pushBytes += size;
        if (System.currentTimeMillis() - pushSent >= 100) {
            send(pushTarget, "{\"ACTION\":\"PUSH_VIDEO\",\"VALUE\":{\"size\":" + pushBytes + "}}");
            pushBytes = 0;
            pushSent = System.currentTimeMillis();
        }
        return 0;
    }

    public static synchronized long ClosePushVideoData(String param, int type) {
        pushTarget = value(param, "stream_name").equals(pushTarget) ? null : pushTarget;
        return 0;
    }

    private static void start(String deviceId, String playId) {
        stop(playId);
        Stream s = new Stream();
        s.deviceId = deviceId;
        s.playId = playId;
        s.task = timer.scheduleAtFixedRate(() -> frame(s), 0, 40, TimeUnit.MILLISECONDS);
        streams.put(playId, s);
        event(8193, deviceId, playId, "<type>1</type>");
    }

    private static void stop(String playId) {
        Stream s = streams.remove(playId);
        if (s != null) {
            s.task.cancel(false);
            synchronized (s) {
                close(s.record);
                s.record = null;
            }
            event(8193, s.deviceId, playId, "<type>4</type>");
        }
    }

    // one frame: a grey picture with a bar that moves with the frame count
    private static void frame(Stream s) {
        synchronized (s) {
            s.frames++;
            s.picture.eraseColor(Color.GRAY);
            int x = (int) (s.frames * 4 % WIDTH);
            for (int y = 0; y < HEIGHT; y++) {
                for (int i = x; i < Math.min(WIDTH, x + 8); i++) {
                    s.picture.setPixel(i, y, Color.WHITE);
                }
            }
            Surface surface = surfaces.get(s.playId);
            if (surface != null && surface.isValid()) {
                try {
                    Canvas canvas = surface.lockCanvas(null);
                    canvas.drawBitmap(s.picture, 0, 0, null);
                    surface.unlockCanvasAndPost(canvas);
                } catch (RuntimeException ignored) {
                    // the surface went away between the check and the draw
                }
            }
            if (s.record != null) {
                try {
                    s.picture.compress(Bitmap.CompressFormat.JPEG, 80, s.record);
                } catch (RuntimeException ignored) {
                    close(s.record);
                    s.record = null;
                }
            }
        }
        if (s.frames % 25 == 0) {
            EventManager.getInstance().updatePlaybackState("<param><device_id>" + escape(s.deviceId) + "</device_id><play_id>"
                    + s.playId + "</play_id><playTime>" + s.frames * 40 + "</playTime></param>", 25, 1, 0);
        }
    }

    private static void send(String deviceId, String json) {
        try {
            JSONObject msg = new JSONObject(json);
            msg.put("device_id", deviceId);
            msg.put("client_id", clientId);
            msg.put("reply_topic", listenTopic);
            EventManager.getInstance().postTopicData(DEVICE_TOPIC + deviceId, msg.toString());
        } catch (Exception ignored) {
            // not a JSON command; nothing is sent
        }
    }

    private static void event(int code, String deviceId, String playId, String extra) {
        EventManager.getInstance().handleEventCallback("<param><event>" + code + "</event><device_id>" + escape(deviceId)
                + "</device_id><play_id>" + playId + "</play_id>" + extra + "</param>", 0, "", 0, 0, 0);
    }

    private static String json(JSONObject msg) {
        return "<JSON>" + escape(msg.toString()) + "</JSON>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String deviceOf(long handle) {
        for (Map.Entry<String, Long> e : links.entrySet()) {
            if (e.getValue() == handle) {
                return e.getKey();
            }
        }
        return null;
    }

    private static void close(OutputStream out) {
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    private static long number(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Text of the first element named key in a MediaParamBuilder document. */
    static String value(String xml, String key) {
        Matcher m = Pattern.compile("<" + key + ">(.*?)</" + key + ">", Pattern.DOTALL).matcher(xml == null ? "" : xml);
        return m.find() ? m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&") : "";
    }
}
