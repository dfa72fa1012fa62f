/*
 * Tracks a firmware upgrade for one device on the main looper, using a 300-tick countdown, a
 * simulated progress bar, and status from push messages and record queries. The constructor starts
 * the once-per-second countdown and progress runnables and subscribes to messages. The listener is
 * called without a null check, so it must be non-null. A push status of 3, 4 or 7 finishes with
 * that status, and the countdown reaching zero finishes with 7. A queried update_status of "2"
 * switches to a fast fill that drives progress to 100 and marks the tracker finished.
 */
package device.monitor;

import android.os.Handler;
import android.os.Looper;

import com.galsania.avlib.bean.FirmwareVersionBean;
import com.galsania.avlib.ctrl.AvLogger;
import com.galsania.sdlib.espble.JsonMapUtils;
import com.galsania.avlib.utils.MapBeanMapper;

import api.AvlibSdk;

import app.view.MessageListener;
import app.view.ResultCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 固件升级跟踪器
 * 主要负责跟踪固件升级状态、进度等
 */
@SuppressWarnings("unchecked")
public class FirmwareUpdateTracker {
    private String deviceId;
    private UpdateListener listener;
    private Handler handler;
    private boolean polling;

    public FirmwareUpdateTracker(String deviceId, boolean polling, UpdateListener listener) {
        this.deviceId = deviceId;
        handler = new Handler(Looper.getMainLooper());
        this.polling = polling;
        this.listener = listener;
        handler.post(progressRunnable);
        handler.post(countdownRunnable);
        attachListener();
    }

    private int progress;
    /**
     * Counts down by one each second from 300, so the upgrade times out after roughly five
     * minutes.
     */
    private int countdown = 300;
    private boolean finished;

    /**
     * Stops every ticking runnable before reporting the status; end() then marks the tracker
     * finished and detaches the message listener.
     */
    private void finish(int status) {
        handler.removeMessages(0);
        handler.removeCallbacks(progressRunnable);
        handler.removeCallbacks(countdownRunnable);
        listener.onStatusChanged(status);
        end();
    }

    private void queryStatus() {
        AvlibSdk.getDeviceApi().queryRecord(null, deviceId, "", new ResultCallback() {
            @Override
            public void onValue(Object data) {

                FirmwareVersionBean bean = (FirmwareVersionBean) data;
                // Results that arrive after finishing are ignored; status "2" hands over to the
                // fast progress fill.
                if (!finished && countdown <= MAX_COUNTDOWN) {
                    status = bean.getUpdate_status();
                    if ("2".equals(status)) {
                        startProgress(FirmwareUpdateTracker.this);
                        AvLogger.info("mDeviceUpdateStaus: " + status);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
    }

    private static final int MAX_COUNTDOWN = 300;


    Runnable countdownRunnable = () -> {
        if (finished) return;
        countdown--;
        // When polling is false, the status is queried on every tick where the countdown is a
        // multiple of 5 (295, 290 and so on), which is every five seconds.
        if (!polling && countdown % 5 == 0) {
            queryStatus();
        }

        if (!this.countingDown) {
            handler.removeCallbacks(this.progressRunnable);
            handler.removeCallbacks(this.countdownRunnable);
            handler.removeMessages(0);
        }

        // At countdown 0 the tick is not reposted, and the update finishes with status 7.
        if (countdown > 0 && countdown <= MAX_COUNTDOWN) {
            handler.postDelayed(this.countdownRunnable, 1000);
        } else {
            finish(7);
        }
    };

    private void detachListener() {
        AvlibSdk.getMessageClient().removeOnMessageArrivedListener(messageListener);
    }

    Runnable progressRunnable = () -> {
        if (finished) return;
        progress++;
        // Progress is a share of 300 ticks: after 150 ticks it reports 150/300*100 = 50. It stops
        // being rescheduled once the countdown reaches zero.
        listener.onProgress((int) ((float) progress / MAX_COUNTDOWN * 100));
        if (countdown > 0 && countdown <= MAX_COUNTDOWN) {
            handler.postDelayed(this.progressRunnable, 1000);
        }
    };

    Runnable successRunnable = () -> {
        if (finished) return;
        AvLogger.info("updateProgressSucc :" + (int) ((float) progress / MAX_COUNTDOWN * 100));
        progress++;
        listener.onProgress((int) ((float) progress / MAX_COUNTDOWN * 100));
        // Each step adds one tick every 5 ms until 300. For example, from progress 120 it takes
        // 180 steps (at least 0.9 s) to report 100, after which the tracker is finished without an
        // onStatusChanged call.
        if (progress < MAX_COUNTDOWN) {
            handler.postDelayed(this.successRunnable, 5);
        } else {
            finished = true;
            handler.removeCallbacks(this.successRunnable);
        }
    };

    MessageListener messageListener = new MessageListener() {
        @Override
        public void messageArrived(String errorMessage, String pushMsg) {

        }

        @Override
        public void userMessageArriver(String topic, String message) {

            Map<String, Object> parse = new HashMap<>();
            try {
                parse = JsonMapUtils.parseJsonToMap(message);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String type = MapBeanMapper.getString(parse, "type");
            if ("SYSTEM_NOTIFY".equals(type)) {
                Map<String, Object> data = MapBeanMapper.getMap(parse, "data");
                // Only status notifications for this tracker's device id are forwarded to
                // onStatus.
                if (data.containsKey("update_firmware_status")) {
                    String device_id = MapBeanMapper.getString(data, "device_id");
                    String status = MapBeanMapper.getString(data, "status");
                    if (device_id.equals(deviceId)) {
                        onStatus(status);
                    }
                }
            }
        }
    };

    private boolean countingDown = true;

    /**
     * Cancels the one-second runnables and any queued message 0, clears countingDown, starts the
     * fast fill and queues removal of the message listener.
     */
    static void startProgress(FirmwareUpdateTracker t) {
        t.handler.removeMessages(0);
        t.handler.removeCallbacks(t.progressRunnable);
        t.handler.removeCallbacks(t.countdownRunnable);
        t.countingDown = false;
        t.handler.post(t.successRunnable);
        t.switchToProgress();
    }

    private void switchToProgress() {
        handler.post(() -> detachListenerLater());
        handler.removeCallbacks(progressRunnable);
        handler.removeCallbacks(countdownRunnable);
    }

    private void detachListenerLater() {
        AvlibSdk.getMessageClient().removeOnMessageArrivedListener(messageListener);
    }

    public void attachListener() {
        AvlibSdk.getMessageClient().addOnMessageArrivedListener(messageListener);
    }

    private String status;

    public void onStatus(String status) {

        // parseInt throws NumberFormatException for a non-numeric status. Statuses 3, 4 and 7 are
        // terminal, 6 triggers a record query, and any other value is ignored.
        int statusInt = Integer.parseInt(status);
        if (3 == statusInt || 4 == statusInt || 7 == statusInt) {
            finish(statusInt);
            countingDown = false;
        } else if (6 == statusInt) {
            queryStatus();
        }
    }

    /**
     * Does not notify the listener; setting finished also makes any queued fast-fill step return
     * without effect.
     */
    public void end() {
        finished = true;
        handler.post(() -> detachListener());
        handler.removeCallbacks(progressRunnable);
        handler.removeCallbacks(countdownRunnable);
    }

    public interface UpdateListener {

        void onStatusChanged(int status);

        void onProgress(int progress);
    }

}
