/*
 * Drives the page-by-page TF card listing started by P2pMediaClient.p2pGetTFRemoteAllFile. Each
 * reply page is appended to a shared list and the next page is requested through the owner, until
 * an empty page, a timeout or an error ends the run. Page numbers live in the owner's pageIndex,
 * and the owner's fileListCancelled flag stops the run.
 */
package com.galsania.avlib.basemedia;

import android.os.CountDownTimer;
import android.text.TextUtils;

import app.view.ResponseCallback;

import com.galsania.avlib.bean.RecordFile;
import com.galsania.avlib.bean.ResponseHolder;
import com.galsania.avlib.event.EventDispatcher.EventListener;
import com.galsania.avlib.event.EventManager;

import java.util.List;

class TfFileListCallback implements EventListener {
    /**
     * One-element holder, so that each page can install a fresh timeout timer for the next event
     * to cancel.
     */
    private final CountDownTimer[] timers;
    private final String deviceId;
    private final List<RecordFile> fileList;
    private final ResponseCallback<List<RecordFile>> callback;
    private final int recordType;
    private final long startTime;
    private final long endTime;
    private final int channel;
    private final String devicePwd;
    private final int streamType;
    final P2pMediaClient owner;

    TfFileListCallback(P2pMediaClient one, CountDownTimer[] countDownTimers,
                              String deviceId, List<RecordFile> fileList,
                              ResponseCallback<List<RecordFile>> callback,
                              int channel, int recordType, long startTime, long endTime, String devicePwd, int pageAll, int streamType) {
        this.owner = one;
        this.timers = countDownTimers;
        this.deviceId = deviceId;
        // This is the list that is filled and finally handed to the callback.
        this.fileList = fileList;
        this.callback = callback;
        this.channel = channel;
        this.recordType = recordType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.devicePwd = devicePwd;
        this.streamType = streamType;
    }

    @Override
    public void onEventMessage(ResponseHolder response) {
        // On cancel, the timer is also cleared, so the run posts no timeout event.
        if (owner.fileListCancelled) {
            if (timers[0] != null) {
                timers[0].cancel();
                timers[0] = null;
            }
            EventManager.getInstance().removeListener(this);
            return;
        }
        if (response != null && !TextUtils.isEmpty(deviceId) &&
                !TextUtils.isEmpty(response.getMessage()) && deviceId.endsWith(response.getMessage())) {
            switch (response.getErrorCode()) {
                // Example: pages of 20, 20 and 0 files request pages 2 and 3, then report 40 files
                // and reset pageIndex to 1.
                case 12308:
                    if (timers[0] != null) {
                        timers[0].cancel();
                    }
                    List<RecordFile> fileListNew = (List<RecordFile>) response.getExtra();
                    // A null page adds nothing and is treated as empty below.
                    if (fileListNew != null) {
                        fileList.addAll(fileListNew);
                    }
                    // 空页表示已取完
                    if (fileListNew == null || fileListNew.size() == 0) {
                        EventManager.getInstance().removeListener(this);
                        if (callback != null) {
                            callback.success(fileList);
                        }
                        owner.pageIndex = 1;
                    } else {
                        owner.pageIndex++;
                        // The send result is not checked; the new 8-second timer covers a page
                        // that gets no reply.
                        owner.getTFFileList(deviceId, channel, recordType, startTime, endTime, devicePwd, owner.pageIndex, 20, streamType);
                        timers[0] = owner.newTimeoutTimer(deviceId, 8000L, 10002).start();
                    }
                    break;
                // On timeout, any pages already gathered count as a success; with none, the
                // callback gets 20002.
                case 10002:
                    if (timers[0] != null) {
                        timers[0].cancel();
                    }
                    EventManager.getInstance().removeListener(this);
                    if (fileList.size() > 0 && callback != null) {
                        callback.success(fileList);
                    } else {
                        if (callback != null) {
                            callback.fail(20002L, null);
                        }
                    }
                    break;
                // Either error code is passed straight to the callback, and the gathered pages are
                // dropped.
                case 12289:
                case 12306:
                    if (timers[0] != null) {
                        timers[0].cancel();
                    }
                    EventManager.getInstance().removeListener(this);
                    if (callback != null) {
                        callback.fail(response.getErrorCode(), null);
                    }
                    break;
                default:
                    break;
            }
        }

    }
}
