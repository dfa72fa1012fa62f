/*
 * Reports a device's online flag to IotFacade once at construction, then every five seconds on the
 * main looper until stop is called.
 */
package device.monitor;

import android.os.Handler;
import android.os.Looper;

import com.galsania.avlib.ctrl.IotFacade;

public class KeepAliveTimer {
    private String deviceId;
    private Handler handler;
    private boolean enabled;
    private boolean stopped = false;

    public KeepAliveTimer(String deviceId, boolean enabled) {
        this.deviceId = deviceId;
        this.enabled = enabled;
        handler = new Handler(Looper.getMainLooper());

        IotFacade.getInstance().setOnline(deviceId, enabled);
        handler.postDelayed(pingTask, 5000);
    }

    Runnable pingTask = () -> ping();

    private void ping() {
        // The stopped flag covers a ping already dequeued when stop runs, so that ping does not
        // reschedule itself.
        if (!stopped) {
            IotFacade.getInstance().setOnline(deviceId, enabled);
            handler.postDelayed(pingTask, 5000);
        }
    }


    public void stop() {
        stopped = true;
        handler.removeCallbacks(pingTask);
    }
}
