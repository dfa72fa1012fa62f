/*
 * Handles the link result for SD-card playback: on success it hands the connection name and
 * timeout to the owner's six-argument playTFVideoByP2P, and on failure it retries the same link or
 * reports the error. Retries are bounded by the owner's failCount, which this callback decrements
 * and VideoPlayView resets before each fresh request.
 */
package com.galsania.avlib.widget;

import com.galsania.avlib.bean.ConnectTask;
import com.galsania.avlib.ctrl.AvLibManager;

import app.view.ResponseCallback;

class PlayTFVideoCallback implements ResponseCallback {
    final VideoPlayView owner;
    final String uid;
    final int channelIndex;
    final String deviceId;
    final boolean isForward;
    final String theFileName;
    final String targetUid;
    final boolean targetForward;

    PlayTFVideoCallback(VideoPlayView owner, String uid, int channelIndex, String deviceId, boolean isForward, String fileName, String targetUid, boolean targetForward) {

        this.owner = owner;
        this.uid = uid;
        this.channelIndex = channelIndex;
        this.deviceId = deviceId;
        this.isForward = isForward;
        this.theFileName = fileName;

        this.targetUid = targetUid;
        this.targetForward = targetForward;
    }

    @Override
    public void fail(long code, String message) {
        // failCount is shared with the owner. It starts at 2, so the first failure leaves 1 and
        // retries. The second failure leaves 0 and reports.
        owner.failCount--;
        if (owner.failCount > 0) {
            // The retry sends the same two ids in the same order as the first request, and passes
            // a fresh callback with identical fields.
            AvLibManager.getInstance().requestLink(targetUid, theFileName, false,
                    new PlayTFVideoCallback(owner, uid, channelIndex, deviceId, isForward, theFileName, targetUid, targetForward));
        } else {
            // Once retries run out, the error code reaches the playback listener with targetUid as
            // the message.
            VideoPlayView.sendVideoMessage(owner, targetUid, code);
        }
    }

    @Override
    public void success(Object response) {
        // The response is cast to ConnectTask; its name and timeout become the first and third
        // arguments of the playback call.
        ConnectTask connectTask = (ConnectTask) response;
        owner.playTFVideoByP2P(connectTask.getName(), uid, connectTask.getTimeout(),
                channelIndex, deviceId, isForward);
    }
}
