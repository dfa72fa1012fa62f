/*
 * Waits for a device to be bound using two sources: a push-message listener that reacts to a bind
 * notification, and a poll of the bind API every 30 seconds, with a timeout after 150 seconds. All
 * scheduling goes through a main-looper Handler, so the poll, the timeout and the listener removal
 * run on the main thread. Callers set a listener and call start. stop can be reached from a
 * successful poll, from the timeout or from the caller; it flags the waiter finished and cancels
 * the pending runnables.
 */
package device.monitor;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.galsania.avlib.bean.DeviceBindStatusBean;
import com.galsania.avlib.ctrl.AvLogger;
import com.galsania.avlib.ctrl.IotFacade;
import com.galsania.avlib.network.utils.RequestError;
import com.galsania.sdlib.espble.JsonMapUtils;
import com.galsania.avlib.utils.MapBeanMapper;

import api.AvlibSdk;

import app.view.MessageListener;
import app.view.ResultCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

@SuppressWarnings("unchecked")
public class BindWaiter {
    private Handler handler;
    private String deviceId;

    public BindWaiter(String deviceId) {
        this.deviceId = deviceId;
        handler = new Handler(Looper.getMainLooper());
    }

    public void start() {
        AvlibSdk.getMessageClient().addOnMessageArrivedListener(messageListener);
        // The first poll waits 30 seconds, and each poll then reschedules itself; the timeout
        // fires once at 150 seconds unless stop removes it first.
        handler.postDelayed(queryRunnable, 30000);
        handler.postDelayed(timeoutRunnable, 150000);
    }

    private BindListener listener;

    private void detachListener() {
        AvlibSdk.getMessageClient().removeOnMessageArrivedListener(messageListener);
    }

    public void setListener(BindListener listener) {
        this.listener = listener;
    }

    /**
     * queryBindStatus and onTimeout check this flag, so a runnable already dequeued when stop runs
     * does nothing.
     */
    private boolean finished;

    public void stop() {
        finished = true;
        AvLogger.info("removeMqCallBack");
        // Listener removal is queued on the main looper and happens on a later message, while the
        // runnable cancellations below take effect at once.
        handler.post(() -> {
            detachListener();
        });
        handler.removeCallbacks(queryRunnable);
        handler.removeCallbacks(timeoutRunnable);
    }

    Runnable queryRunnable = this::queryBindStatus;

    MessageListener messageListener = new MessageListener() {
        @Override
        public void messageArrived(String errorMessage, String pushMsg) {

        }

        @Override
        public void userMessageArriver(String topic, String message) {
            AvLogger.info("userMessageArriver user:   " + "msg：" + message);
            // If parsing throws, this empty map stays in place, the type lookup finds nothing and
            // the message is ignored.
            Map<String, Object> parse = new HashMap<>();
            try {
                parse = JsonMapUtils.parseJsonToMap(message);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String type = MapBeanMapper.getString(parse, "type");
            if ("SYSTEM_NOTIFY".equals(type)) {
                Map<String, Object> data = MapBeanMapper.getMap(parse, "data");
                // Only SYSTEM_NOTIFY messages carrying a wait_bind_device entry become a
                // DeviceBindStatusBean; this path reports onBound without calling stop.
                if (data.containsKey("wait_bind_device")) {
                    Map<String, Object> wait_bind_device = MapBeanMapper.getMap(data, "wait_bind_device");

                    DeviceBindStatusBean bean = new DeviceBindStatusBean();
                    bean.setDeviceId(MapBeanMapper.getString(wait_bind_device, "device_id"));
                    bean.setBindUser(MapBeanMapper.getString(wait_bind_device, "bind_user"));
                    bean.setDeviceType(MapBeanMapper.getString(wait_bind_device, "device_type"));
                    bean.setBindStatus(MapBeanMapper.getInt(wait_bind_device, "bind_status"));

                    if (listener != null) {
                        listener.onBound(bean);
                    }
                }
            }
        }
    };

    private void queryBindStatus() {
        if (!finished) {
            IotFacade.getInstance().bindIot(null, deviceId, new ResultCallback() {
                @Override
                public void onValue(Object value) {
                    DeviceBindStatusBean data = (DeviceBindStatusBean) value;
                    // A poll result counts as bound only when it carries a non-empty device id;
                    // the listener is then told, and polling and the timeout are cancelled.
                    if (listener != null && !TextUtils.isEmpty(data.getDeviceId())) {
                        listener.onBound(data);
                        stop();
                    }
                }

                @Override
                public void onError(int error, String msg) {
                }
            });
            AvLogger.info("chcek  ");
            // Errors are ignored and polling goes on. The repost also happens after a successful
            // result, but stop removes it or the finished flag makes the next run do nothing.
            handler.postDelayed(queryRunnable, 30000);
        }
    }

    Runnable timeoutRunnable = this::onTimeout;

    private void onTimeout() {
        if (!finished) {
            if (listener != null) {
                // Reports the library's network-timeout code and message, then stop cancels
                // polling.
                listener.onError(RequestError.ErrorType.NETWORK_TIMEOUT.getErrorCode(), RequestError.ErrorType.NETWORK_TIMEOUT.getErrorMsg());
            }
            stop();
        }
    }


    /**
     * onBound can come from either the poll or a push notification; onError is raised only by the
     * timeout.
     */
    public interface BindListener {

        void onError(int error, String msg);

        void onBound(DeviceBindStatusBean data);
    }

}
