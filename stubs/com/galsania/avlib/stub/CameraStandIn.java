// Stand-in for an IP camera (a device, not rebuilt): an MQTT client that answers the commands the
// app sends on data_from_server/<deviceId> - the P2P link request of the MediaNative stand-in and
// the device commands {"ACTION":..,"VALUE":..} (TF card info, TF file lists, days with records,
// simple fields, I-frame, answering status) - replying on the reply_topic the command names. It
// keeps its fields and its SD-card records in memory and can report to the user's topic.
package com.galsania.avlib.stub;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CameraStandIn {
    private final String brokerUrl;
    private final String deviceId;
    private MqttClient client;
    // replies go out on their own thread: a blocking publish inside Paho's callback never returns
    private final ExecutorService replies = Executors.newSingleThreadExecutor();
    /** The camera's simple fields (GET/SET_SIMPLE_FIELD). */
    public final Map<String, Object> fields = new ConcurrentHashMap<>();
    /** SD-card records as "start_end_type" (times in seconds). */
    public final List<String> records = Collections.synchronizedList(new ArrayList<>());
    /** Bytes of talk audio received while the intercom was on. */
    public final java.util.concurrent.atomic.AtomicLong talkAudio = new java.util.concurrent.atomic.AtomicLong();
    /** The SD card as GET_TF_INFO_LIST reports it (tf_status "0": no card; sizes in MB). */
    public final Map<String, Object> card = new ConcurrentHashMap<>(Map.of("tf_status", "1", "tf_total_size", "30436",
            "tf_use_size", "1024", "tf_free_size", "29412", "tf_version", "1", "tf_file_system", "FAT32"));
    /** Every command received, in order. */
    public final List<JSONObject> received = Collections.synchronizedList(new ArrayList<>());

    public CameraStandIn(String brokerUrl, String deviceId) {
        this.brokerUrl = brokerUrl;
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void start() throws MqttException {
        MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(true);
        client = new MqttClient(brokerUrl, "CAM_" + deviceId + "_" + System.nanoTime(), new MemoryPersistence()); // a fresh session each start
        connect(client, options);
        // The test broker (Moquette 0.17) marks a connection as connected only once its CONNACK
        // write has completed, at times after the client read it, and drops the connection of a
        // SUBSCRIBE read before that; it acknowledges a QoS 1 publish only after that mark.
        client.publish("connected/" + client.getClientId(), new byte[0], 1, false);
        client.subscribe("data_from_server/" + deviceId, (topic, message) -> {
            try {
                handle(message);
            } catch (JSONException | RuntimeException e) {
                // a command the camera cannot read gets no answer
                System.err.println("camera " + deviceId + ": " + e);
            }
        });
    }

    /** Connects a client to the broker, which under load at times drops a new connection: up to five tries. */
    public static void connect(MqttClient client, MqttConnectOptions options) throws MqttException {
        for (int attempt = 1; ; attempt++) {
            try {
                client.connect(options);
                return;
            } catch (MqttException e) {
                if (attempt == 5) throw e;
                try {
                    Thread.sleep(500);
                } catch (InterruptedException interrupted) {
                    Thread.currentThread().interrupt();
                    throw e;
                }
            }
        }
    }

    public void stop() throws MqttException {
        if (client != null && client.isConnected()) {
            client.disconnect();
            client.close();
        }
    }

    /** Publishes a DEVICE_REPORT with the given data to the user's topic. */
    public void report(String userTopic, JSONObject data) throws JSONException {
        publish(userTopic, new JSONObject().put("type", "DEVICE_REPORT").put("device_id", deviceId).put("data", data));
    }

    private void handle(MqttMessage message) throws JSONException {
        JSONObject cmd = new JSONObject(new String(message.getPayload(), StandardCharsets.UTF_8));
        received.add(cmd);
        String action = cmd.optString("ACTION");
        JSONObject value = cmd.optJSONObject("VALUE");
        JSONObject reply = new JSONObject().put("ACTION", action).put("device_id", deviceId);
        switch (action) {
            case "P2P_LINK":
                reply.put("link_handle", value == null ? 0 : value.optLong("link_handle")).put("result", 0);
                break;
            case "GET_TF_INFO_LIST":
                reply.put("tf_list", new JSONArray().put(new JSONObject(card)));
                break;
            case "GET_TF_FILE_LIST": {
                int page = Integer.parseInt(value.optString("page", "1"));
                int size = Integer.parseInt(value.optString("page_num", "20"));
                JSONArray files = new JSONArray();
                for (String r : page(within(value), page, size)) {
                    String[] p = r.split("_");
                    files.put(new JSONObject().put("start_time", p[0]).put("end_time", p[1]).put("record_type", p[2]).put("file_name", r));
                }
                reply.put("channel", value.optString("channel", "0")).put("current_page", page + "").put("tf_file_list", files);
                break;
            }
            case "GET_TF_FILE_LIST_NEW": {
                int index = value.optInt("file_index", 0);
                List<String> day = within(value), part = page(day, index / 20 + 1, 20);
                int remain = Math.max(0, day.size() - index - part.size());
                reply.put("channel", value.optString("channel", "0")).put("tf_file_list", new JSONArray(part))
                        .put("total_cnt", day.size() + "").put("remain_cnt", remain + "");
                break;
            }
            case "GET_WHICH_DAY_STORAGE_FILE":
                JSONArray days = new JSONArray();
                synchronized (records) {
                    for (String r : within(value)) {
                        String day = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US)
                                .format(new java.util.Date(Long.parseLong(r.split("_")[0]) * 1000));
                        if (!days.toString().contains(day)) {
                            days.put(day);
                        }
                    }
                }
                reply.put("channel", value.optString("channel", "0")).put("have_file_list", days);
                break;
            case "SET_SIMPLE_FIELD":
                if (value != null) {
                    for (java.util.Iterator<String> it = value.keys(); it.hasNext(); ) {
                        String k = it.next();
                        fields.put(k, value.get(k));
                    }
                }
                reply.put("result", 0);
                break;
            case "GET_SIMPLE_FIELD":
                JSONObject out = new JSONObject();
                for (String k : cmd.optString("VALUE").split(",")) {
                    out.put(k.trim(), fields.containsKey(k.trim()) ? fields.get(k.trim()) : "");
                }
                reply.put("VALUE", out);
                break;
            case "REPLY_TO_ANSWERING_STATUS":
                fields.put("answering_state", value == null ? cmd.opt("state") : value.opt("state"));
                reply.put("state", fields.get("answering_state")).put("channel", 0).put("is_reply", 2);
                reply = new JSONObject().put("data", reply); // the app reads an answering status from its data
                break;
            default:
                if (liveCommand(cmd)) {
                    return;
                }
                reply.put("result", 0);
                break;
        }
        String replyTopic = cmd.optString("reply_topic");
        if (!replyTopic.isEmpty()) {
            publish(replyTopic, reply);
        }
    }

    // live-view commands: SET_* (relayed by the server, or SET_INTERCOM from the link) and the new
    // protocol's plain {key: value} keep their fields; TALK_AUDIO counts while the intercom is on.
    // The intercom's switch, its audio and the two-way video (PUSH_VIDEO) get no answer (true).
    private boolean liveCommand(JSONObject cmd) throws JSONException {
        String action = cmd.optString("ACTION");
        JSONObject value = action.isEmpty() && !cmd.has("GDC") ? cmd : cmd.optJSONObject("VALUE");
        if ("TALK_AUDIO".equals(action)) {
            talkAudio.addAndGet("1".equals(String.valueOf(fields.get("intercom"))) ? value.optLong("size") : 0);
        } else if ((action.isEmpty() || action.startsWith("SET_")) && value != null) {
            for (java.util.Iterator<String> it = value.keys(); it.hasNext(); ) {
                String k = it.next();
                fields.put(k, value.get(k));
            }
        }
        return action.equals("TALK_AUDIO") || action.equals("SET_INTERCOM") || action.equals("PUSH_VIDEO");
    }

    private static List<String> page(List<String> records, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return new ArrayList<>(records.subList(Math.min(from, records.size()), Math.min(from + size, records.size())));
    }

    /** The SD-card records that start within the command's start_time..end_time (all without them). */
    private List<String> within(JSONObject value) {
        long from = value == null ? 0 : value.optLong("start_time", 0), to = value == null ? Long.MAX_VALUE : value.optLong("end_time", Long.MAX_VALUE);
        List<String> found = new ArrayList<>();
        synchronized (records) {
            for (String r : records) {
                long start = Long.parseLong(r.split("_")[0]);
                if (start >= from && start < to) found.add(r);
            }
        }
        return found;
    }

    private void publish(String topic, JSONObject json) {
        MqttMessage message = new MqttMessage(json.toString().getBytes(StandardCharsets.UTF_8));
        message.setQos(0);
        replies.execute(() -> {
            try {
                client.publish(topic, message);
            } catch (MqttException e) {
                System.err.println("camera " + deviceId + ": " + e);
            }
        });
    }

    /**
     * Wi-Fi set-up: the camera reads the set-up text (the QR code on the phone's screen or what
     * the hotspot hands it: {"w": ssid, "p": password, "t": cipher, "l": level}; the sound wave:
     * {"s": ssid, "p": password, "u": user id, "a": app id}), joins the network (comes online on
     * the broker) and announces itself to the IoT server with the cipher or the user id, which
     * tell the server whose device it is.
     */
    public void joinWifi(String setup, String iotUrl) throws Exception {
        JSONObject wifi = new JSONObject(setup);
        fields.put("wifi_name", wifi.has("w") ? wifi.getString("w") : wifi.getString("s"));
        fields.put("wifi_pwd", wifi.getString("p"));
        start();
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(iotUrl + "/api/v2/device/online").openConnection();
        http.setDoOutput(true);
        http.getOutputStream().write(("device_id=" + deviceId + (wifi.has("t") ? "&cipher=" + wifi.getString("t")
                : "&user_id=" + wifi.getString("u"))).getBytes(StandardCharsets.UTF_8));
        if (!new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"code\":0")) {
            throw new IllegalStateException("the server refused camera " + deviceId);
        }
    }

    /**
     * The camera's hotspot while it waits for set-up: on 127.0.0.1 at a free port (returned), it
     * takes one phone's set-up text, answers its uuid (the device id) and joins that Wi-Fi.
     */
    public int hotspot(String iotUrl) throws java.io.IOException {
        java.net.ServerSocket server = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try (java.net.ServerSocket s = server; java.net.Socket phone = s.accept()) {
                StringBuilder text = new StringBuilder();
                byte[] buffer = new byte[256];
                for (int n; !text.toString().endsWith("}") && (n = phone.getInputStream().read(buffer)) > 0; ) {
                    text.append(new String(buffer, 0, n, StandardCharsets.UTF_8));
                }
                phone.getOutputStream().write(new JSONObject().put("uuid", deviceId).toString().getBytes(StandardCharsets.UTF_8));
                joinWifi(text.toString(), iotUrl);
            } catch (Exception e) {
                System.err.println("camera " + deviceId + " hotspot: " + e);
            }
        }).start();
        return server.getLocalPort();
    }
}
