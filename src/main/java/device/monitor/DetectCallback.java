/*
 * Completes the last stage of NetworkQualityDetector by timing a link request. flagStartEnd[0]
 * holds the start time set by the detector, and this callback writes the end time into [1]. Either
 * outcome produces one NetworkDetection whose start-time field carries the elapsed milliseconds.
 * It then finishes the listener and restores the detector's default network timeouts.
 */
package device.monitor;

import com.galsania.avlib.bean.ConnectTask;
import com.galsania.avlib.bean.NetworkDetection;

import app.view.ResponseCallback;

class DetectCallback implements ResponseCallback {
    final NetworkQualityDetector owner;
    final long[] flagStartEnd;

    DetectCallback(NetworkQualityDetector owner, long[] flagStartEnd) {
        this.owner = owner;
        this.flagStartEnd = flagStartEnd;
    }

    @Override

    public void fail(long errorCode, String errorMsg) {
        flagStartEnd[1] = System.currentTimeMillis();
        NetworkDetection data = new NetworkDetection();
        data.setStartTime(flagStartEnd[1] - flagStartEnd[0]);
        // On failure the end-time field holds the error code; on success it holds 0.
        data.setEndTime(errorCode);
        if (owner.listener != null) {
            owner.listener.onChanged(data);
            owner.listener.onFinish();
            owner.resetDetection();
        }

    }

    @Override
    public void success(Object data) {
        ConnectTask task = (ConnectTask) data;
        flagStartEnd[1] = System.currentTimeMillis();
        NetworkDetection share = new NetworkDetection();
        share.setStartTime(flagStartEnd[1] - flagStartEnd[0]);
        share.setEndTime(0);

        if (owner.listener != null) {
            owner.listener.onChanged(share);
            owner.listener.onFinish();
            owner.resetDetection();
        }
    }
}
