/*
 * Collects remote record files page by page and reports the whole list once. configure must run
 * first; it stores the query, the callback, the accumulator list and a timer. requestPage asks
 * AvLibManager.searchRemoteFiles for the current page. The reply arrives as an event in
 * onEventMessage, which requests the next page or ends the listing. On each ending the loader
 * removes itself from EventManager, so no later event reaches it. On endings inside onEventMessage
 * it also cancels the timer and calls the callback exactly once.
 */
package app.view;

import android.os.CountDownTimer;

import com.galsania.avlib.bean.RecordFile;
import com.galsania.avlib.bean.ResponseHolder;
import com.galsania.avlib.ctrl.AvLibManager;
import com.galsania.avlib.ctrl.AvLogger;
import com.galsania.avlib.event.EventDispatcher;
import com.galsania.avlib.event.EventManager;

import java.util.List;

public class TfFileListLoader implements EventDispatcher.EventListener {
    /**
     * Starts as an empty string, so endsWith in onEventMessage cannot throw before configure runs.
     */
    private String deviceId = "";
    private int channel;
    private int fileType;
    private long startTime;
    private long endTime;
    private String keyword;
    private ResponseCallback<List<RecordFile>> callback;
    /**
     * Grows by one for each non-empty page received.
     */
    private int page;
    private int pageSize;
    /**
     * The caller's list. It is filled in place and handed as is to callback.success, so the caller
     * must pass a non-null mutable list.
     */
    private List<RecordFile> fileList;
    /**
     * Cancelled on each ending inside onEventMessage, so it must be non-null by then. The
     * requestPage failure path does not touch it.
     */
    private CountDownTimer timer;
    private int flags;

    public void configure(String deviceId, int channel, int fileType, long startTime, long endTime, String keyword, ResponseCallback<List<RecordFile>> callback, int page, int pageSize, int flags, List<RecordFile> fileList, CountDownTimer timer) {
        this.deviceId = deviceId;
        this.channel = channel;
        this.fileType = fileType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.keyword = keyword;
        this.callback = callback;
        this.page = page;
        this.pageSize = pageSize;
        this.fileList = fileList;
        this.timer = timer;
        this.flags = flags;
    }

    /**
     * A nonzero code from searchRemoteFiles counts as failure: the loader unregisters and fails
     * with that code and a null message. When callback is null, a nonzero code is ignored.
     */
    private void requestPage() {
        long requestCode = AvLibManager.getInstance().searchRemoteFiles(deviceId, channel, fileType, startTime, endTime, keyword, page, pageSize, flags);
        if (requestCode != 0 && callback != null) {
            EventManager.getInstance().removeListener(this);
            callback.fail(requestCode, null);
        }
    }

    @Override
    public void onEventMessage(ResponseHolder eventMessage) {
        // Without a message there is nothing to match against deviceId, so the event is logged and
        // dropped.
        if (eventMessage == null || eventMessage.getMessage() == null) {
            AvLogger.error("Screenshot eventMessage null");
            return;
        }

        // Matches by suffix. With deviceId "CAM-0042", a message of "0042" or "CAM-0042" matches,
        // while "0043" is ignored.
        if (deviceId.endsWith(eventMessage.getMessage())) {
            switch (eventMessage.getErrorCode()) {
                case 12308:
                    // a non-empty page requests the next one, an empty page ends the listing
                    @SuppressWarnings("unchecked")
                    List<RecordFile> result = (List<RecordFile>) eventMessage.getExtra();
                    // Example: page 1 returns 20 files, so the list holds 20, page becomes 2 and
                    // the next request goes out. Page 2 returns an empty list, so the timer stops
                    // and success gets the 20 files.
                    if (result != null && result.size() > 0) {
                        fileList.addAll(result);
                        page ++;
                        requestPage();
                    } else {
                        timer.cancel();
                        EventManager.getInstance().removeListener(this);
                        callback.success(fileList);
                    }
                    break;
                // This code is reported as 20002 instead of being passed through.
                case 10003:
                    timer.cancel();
                    EventManager.getInstance().removeListener(this);
                    callback.fail(20002L, null);
                    break;
                // These codes are passed to fail unchanged. Any other code leaves the loader
                // registered and waiting.
                case 12289:
                case 12306:
                    timer.cancel();
                    EventManager.getInstance().removeListener(this);
                    callback.fail(eventMessage.getErrorCode(), null);
                    break;
            }
        }
    }

}
