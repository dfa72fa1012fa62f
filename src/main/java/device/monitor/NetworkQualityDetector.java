/*
 * Runs a three-stage network check for one device and reports through a StreamCallback. The stages
 * are state-query latency, then video-quality parameter latency, then a P2P link timing handled by
 * DetectCallback. start launches the work on a new thread, and each stage begins only if a
 * listener is still set. stop clears the listener, so the next stage check restores the default
 * network timeouts instead of continuing. Tighter 2-second timeouts apply during the run.
 */
package device.monitor;

import android.text.TextUtils;

import com.galsania.avlib.bean.DeviceInfo;
import com.galsania.avlib.bean.NetDetectionLevel;
import com.galsania.avlib.bean.NetworkDetection;
import com.galsania.avlib.network.NetworkConfig;
import com.galsania.avlib.utils.CommandJson;
import com.galsania.avlib.utils.MapBeanMapper;

import api.AvlibSdk;

import app.view.ResultCallback;
import app.view.StreamCallback;

import java.util.Map;

@SuppressWarnings("unchecked")
public class NetworkQualityDetector {

    private String deviceId;
    /**
     * Package-visible so DetectCallback can report the final stage.
     */
    StreamCallback<NetworkDetection> listener;

    public NetworkQualityDetector(String deviceId) {
        this.deviceId = deviceId;
    }

    private void runDetection() {
        if (listener != null) {
            // These 2-second timeouts stay in force until resetDetection puts back 5, 15 and 15
            // seconds.
            NetworkConfig.getInstance().connectTimeout = 2;
            NetworkConfig.getInstance().readTimeout = 2;
            NetworkConfig.getInstance().writeTimeout = 2;
            listener.onProgress(1);
            // count holds [0] requests issued, [1] summed milliseconds, [2] failures and [3]
            // responses received.
            measureLatency(deviceId, new int[4]);
        } else {
            resetDetection();
        }
    }

    private void measureLatency(String deviceId, int[] count) {
        count[0]++;
        // Each request gets its own start/end pair, so overlapping responses are timed
        // independently.
        long[] flagStartEnd = new long[]{System.currentTimeMillis(), 0};
        AvlibSdk.getDeviceApi().queryState(null, deviceId, new ResultCallback() {
            @Override
            public void onValue(Object data) {
                DeviceInfo dev = (DeviceInfo) data;
                flagStartEnd[1] = System.currentTimeMillis();
                count[1] += flagStartEnd[1] - flagStartEnd[0];
                count[3] += 1;
                evaluateLatency(count);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // A failed query is charged a fixed 1500 ms and counted as a failure.
                count[1] += 1500;
                count[2] += 1;
                count[3] += 1;
                evaluateLatency(count);
            }
        });
        //循环测试

        if (count[0] != 5) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            measureLatency(deviceId, count);
        }
    }

    private void evaluateLatency(int[] count) {

        //循环测试
        if (count[3] == 5) {
            NetworkDetection data = new NetworkDetection();
            int avageDelay = count[1] / 5;
            data.setQuality(avageDelay < 500 ? NetDetectionLevel.NET_DETECTION_GOOD : avageDelay < 1000 ? NetDetectionLevel.NET_DETECTION_POOR : NetDetectionLevel.NET_DETECTION_VERY_POOR);
            // The delay field receives the failure count, and the start-time field receives the
            // average milliseconds.
            data.setDelay(count[2]);
            data.setStartTime(avageDelay);


            if (listener != null) {
                listener.onData(data);
                listener.onProgress(2);
                measureVideoQuality(deviceId, new int[4]);
            } else {
                resetDetection();
            }
        }
    }

    private void measureVideoQuality(String deviceId, int[] count) {
        count[0]++;
        final long[] flagStartEnd = new long[]{System.currentTimeMillis(), 0};
        AvlibSdk.getDeviceApi().queryParams(null, deviceId, CommandJson.buildFieldQuery("video_quality"), new ResultCallback() {
            @Override
            public void onValue(Object data) {

                String video_quality = MapBeanMapper.getString((Map<String, Object>) data, "video_quality");
                // An empty video_quality value is treated like an error: it is charged 1500 ms and
                // counted as a failure.
                if (!TextUtils.isEmpty(video_quality)) {
                    flagStartEnd[1] = System.currentTimeMillis();
                    count[1] += flagStartEnd[1] - flagStartEnd[0];
                    count[3] += 1;
                    evaluateVideoLatency(count);
                } else {
                    count[1] += 1500;
                    count[2] += 1;
                    count[3] += 1;
                    evaluateVideoLatency(count);
                }

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                count[1] += 1500;
                count[2] += 1;
                count[3] += 1;
                evaluateVideoLatency(count);
            }
        });
        //循环测试

        if (count[0] != 5) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            measureVideoQuality(deviceId, count);
        }
    }

    private void evaluateVideoLatency(int[] count) {
        if (count[3] == 5) {
            NetworkDetection data = new NetworkDetection();

            int avageDelay = count[1] / 5;
            // Video thresholds are twice the state-query ones: under 1000 ms is good and under
            // 2000 ms is poor, so an average of 1500 ms is rated poor.
            data.setQuality(avageDelay < 1000 ? NetDetectionLevel.NET_DETECTION_GOOD : avageDelay < 2000 ? NetDetectionLevel.NET_DETECTION_POOR : NetDetectionLevel.NET_DETECTION_VERY_POOR);
            data.setDelay(count[2]);
            data.setStartTime(avageDelay);

            if (listener != null) {
                listener.onReceive(data);
                listener.onProgress(3);

                String dsn = deviceId;
                final long[] flagStartEnd = new long[]{System.currentTimeMillis(), 0};
                // The link is destroyed before being requested again. The reported connection time
                // runs from flagStartEnd[0] to DetectCallback's callback.
                AvlibSdk.getP2pApi().destroyLink(dsn);
                AvlibSdk.getP2pApi().getLinkHandler(dsn, true, new DetectCallback(this, flagStartEnd));
            } else {
                resetDetection();
            }
        }
    }

    public void start(StreamCallback<NetworkDetection> listener) {
        this.listener = listener;
        // Detection runs off the calling thread because the probe loops block with Thread.sleep.
        new Thread(this::runDetection).start();
    }

    final void resetDetection() {
        NetworkConfig.getInstance().connectTimeout = 5;
        NetworkConfig.getInstance().readTimeout = 15;
        NetworkConfig.getInstance().writeTimeout = 15;
    }

    /**
     * Only clears the listener; probes in flight still complete, and the next stage check sees
     * null and restores the timeouts.
     */
    public void stop() {
        listener = null;
    }
}
