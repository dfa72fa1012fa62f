/*
 * Broadcasts a JSON of the Wi-Fi name, password and reply port over UDP, then waits for a device's
 * JSON answer that carries an "id". The singleton manager runs one worker thread at a time.
 * startWifiConfig first calls release, which clears and interrupts the previous worker and closes
 * its socket, and then starts a new worker. The worker loops, sending and then listening for up to
 * 500 ms, until an answer arrives, the deadline passes, or it is no longer the current worker. The
 * listener is called on the main thread with state 0 and the one device found, or with state 1 and
 * an empty list.
 */
package com.galsania.sdlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galsania.avlib.utils.AvLogger;
import com.galsania.sdlib.espble.JsonMapUtils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Smart-config Wi-Fi set-up: the phone broadcasts the Wi-Fi name and password on the LAN while the
 * device in set-up mode listens; once joined, the device answers with its id, IP and MAC.
 */
public class SimpleConfig {
    /** UDP port the devices in set-up mode listen on. */
    public static final int DEVICE_PORT = 18266;
    /** UDP port the phone receives the devices' answers on. */
    public static final int PHONE_PORT = 18267;

    public static class DeviceInfo {
        private String uuid;
        private String ip;
        private String mac;

        public String getUUID() {
            return uuid;
        }

        public void setUUID(String uuid) {
            this.uuid = uuid;
        }

        public void setIP(String ip) {
            this.ip = ip;
        }

        public void setMAC_ADD(String mac) {
            this.mac = mac;
        }
    }

    public static class SimpleConfigManager {
        private static final SimpleConfigManager instance = new SimpleConfigManager();
        private final Handler main = new Handler(Looper.getMainLooper());
        /**
         * The current worker thread. Each worker loops only while this still points at itself, so
         * setting it to null or to a newer thread ends the older loop.
         */
        private volatile Thread worker;
        /**
         * The running worker's socket, kept so that release can close it and unblock a pending
         * receive.
         */
        private volatile DatagramSocket socket;

        public interface DiscoverListener {
            /**
             * @param state 0 with the devices found, 1 when the time ran out without one
             */
            void discoverDevice(int state, List<DeviceInfo> devices);
        }

        public static SimpleConfigManager getInstance() {
            return instance;
        }

        public void startWifiConfig(Context context, String ssid, String password, long timeoutMs, DiscoverListener listener) {
            // Ends any earlier run first, because both the old and the new worker bind the same
            // PHONE_PORT.
            release();
            Thread t = new Thread(() -> run(ssid, password, timeoutMs, listener));
            // Set before start so the new thread's loop check sees itself as the worker from its
            // first pass.
            worker = t;
            t.start();
        }

        public void release() {
            Thread t = worker;
            worker = null;
            if (t != null) {
                t.interrupt();
            }
            DatagramSocket s = socket;
            socket = null;
            if (s != null) {
                s.close();
            }
        }

        private void run(String ssid, String password, long timeoutMs, DiscoverListener listener) {
            // Deadline in wall-clock time. With timeoutMs of 0 or less the loop never runs, and
            // state 1 is reported right away.
            long end = System.currentTimeMillis() + timeoutMs;
            try (DatagramSocket socket = new DatagramSocket(PHONE_PORT)) {
                this.socket = socket;
                socket.setBroadcast(true);
                // The 500 ms receive timeout paces the loop: about one broadcast every half second
                // while no answer comes, so a 60000 ms timeout gives up to about 120 sends.
                socket.setSoTimeout(500);
                byte[] config = new JSONObject().put("ssid", ssid).put("pwd", password).put("port", PHONE_PORT)
                        .toString().getBytes(StandardCharsets.UTF_8);
                InetAddress broadcast = InetAddress.getByName("255.255.255.255");
                byte[] buf = new byte[1024];
                // Leaves the loop when release or a newer start replaces worker, or when the
                // deadline passes.
                while (worker == Thread.currentThread() && System.currentTimeMillis() < end) {
                    socket.send(new DatagramPacket(config, config.length, broadcast, DEVICE_PORT));
                    try {
                        DatagramPacket reply = new DatagramPacket(buf, buf.length);
                        socket.receive(reply);
                        // Decodes only the received length of the shared 1024-byte buffer, so
                        // bytes left from a longer earlier packet are ignored. An answer without
                        // "id" just continues the loop.
                        Map<String, Object> map = JsonMapUtils.parseJsonToMap(new String(reply.getData(), 0, reply.getLength(), StandardCharsets.UTF_8));
                        if (map.get("id") != null) {
                            DeviceInfo device = new DeviceInfo();
                            device.setUUID(String.valueOf(map.get("id")));
                            device.setIP(reply.getAddress().getHostAddress());
                            device.setMAC_ADD(map.get("mac") == null ? null : String.valueOf(map.get("mac")));
                            // Marks the run finished so a later release has no thread to
                            // interrupt. The return below also skips the state-1 report.
                            worker = null;
                            main.post(() -> listener.discoverDevice(0, Collections.singletonList(device)));
                            return;
                        }
                    } catch (SocketTimeoutException | JSONException ignored) {
                        // no answer yet, or a packet that is not a device's answer: broadcast again
                    }
                }
            } catch (Exception e) {
                // Socket errors end up here, including the close done by release while receive is
                // blocked. The report below then depends on whether this thread is still the
                // worker.
                AvLogger.info("simple config: " + e);
            }
            // State 1 is sent when this thread is still the worker or the deadline has passed. A
            // run stopped by release before its deadline reports nothing.
            if (worker == Thread.currentThread() || System.currentTimeMillis() >= end) {
                main.post(() -> listener.discoverDevice(1, new ArrayList<>()));
            }
        }
    }
}
