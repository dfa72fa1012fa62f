/*
 * Handles the link result for live playback: success starts the owner's stream with the connection
 * name, timeout, channel and the owner's playParams. Failure either retries the link or reports
 * the error code, using the failCount kept on the owner.
 */
package com.galsania.avlib.widget;

import com.galsania.avlib.bean.ConnectTask;
import com.galsania.avlib.ctrl.AvLibManager;

import app.view.ResponseCallback;

class PlayVideoCallback implements ResponseCallback {
    final VideoPlayView owner;
    final String uid;
    final int channelIndex;
    final String deviceId;
    final String theFileName;
    final boolean isForward;

    PlayVideoCallback(VideoPlayView owner, String uid, int channelIndex, String deviceId, String theFileName, boolean isForward) {
        this.owner = owner;
        this.uid = uid;
        this.channelIndex = channelIndex;
        this.deviceId = deviceId;
        this.theFileName = theFileName;
        this.isForward = isForward;
    }

    @Override
    public void fail(long code, String message) {
        // Same bound as the SD-card callback: with failCount reset to 2, one retry is made before
        // the error is reported.
        owner.failCount--;
        if (owner.failCount > 0) {
            // theFileName and deviceId are passed in the order VideoPlayView used for the first
            // requestLink, so the retry repeats that request.
            AvLibManager.getInstance().requestLink(theFileName, deviceId, isForward,
                    new PlayVideoCallback(owner, uid, channelIndex, deviceId, theFileName, isForward));
        } else {
            VideoPlayView.sendVideoMessage(owner, theFileName, code);
        }
    }


    @Override
    public void success(Object response) {
        ConnectTask connectTask = (ConnectTask) response;
        owner.playVideoByP2P(connectTask.getName(), uid, connectTask.getTimeout(), channelIndex, owner.playParams);
    }
}
