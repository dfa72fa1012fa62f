/*
 * Manages peer-to-peer media links to devices, and the device commands sent over them, with MQTT
 * carrying the signalling. init sets up either the built-in MQTT client or an external
 * ConnectionListener, then registers the native callbacks. linkDevice and connectDevice record
 * each device in the shared linkedDevices map, and queue it in pendingLinks while MQTT or the P2P
 * topic is not ready; retryPendingLinks or onLinkFailTimeout later resolve that queue. Results
 * come back as EventManager events: onEventMessage tracks link state and relays MQTT traffic,
 * while each record query given a callback registers its own listener plus an 8-second
 * CountDownTimer whose timeout event it also handles. Paged file listing shares the
 * fileListCancelled and pageIndex fields with TfFileListCallback.
 */
package com.galsania.avlib.basemedia;

import android.app.Application;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.galsania.avlib.bean.ConnectTask;
import com.galsania.avlib.bean.RecordFile;
import com.galsania.avlib.bean.ResponseHolder;
import com.galsania.avlib.bean.ServerConfig;
import com.galsania.avlib.bean.StringPair;
import com.galsania.avlib.bean.TfCardInfo;
import com.galsania.avlib.ctrl.AvLibManager;
import com.galsania.avlib.ctrl.AvLogger;
import com.galsania.avlib.ctrl.IotFacade;
import com.galsania.avlib.ctrl.MqttManager;
import com.galsania.avlib.event.EventCodes;
import com.galsania.avlib.event.EventDispatcher.EventListener;
import com.galsania.avlib.event.EventManager;
import com.galsania.avlib.network.HttpHelper;
import com.galsania.avlib.utils.AudioUtils;
import com.galsania.sdlib.espble.JsonMapUtils;

import api.P2pApi;

import codec.MessageCodec;

import app.view.ConnectionListener;
import app.view.MessageListener;
import app.view.ProgressCallback;
import app.view.ResponseCallback;

import net.NetStateMonitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * The static maps are shared by every instance. linkedDevices holds each device that is linking or
 * linked, keyed by device id, and pendingLinks holds those waiting for MQTT or a P2P topic. A
 * ConnectTask's timeout is the value linkStream returned, and it is passed back to unlink; zero
 * means there is no native link to release.
 */
public class P2pMediaClient extends NativeMediaBridge implements EventListener, P2pApi, MessageListener {
    // 超时时间
    private static final long LINK_DELAY = 8 * 1000L;

    // 进程内唯一的clientId
    private static final String sessionId = System.currentTimeMillis() + "" + (new Random().nextInt(90000) + 10000);
    // 连接中的设备列表
    protected static Map<String, ConnectTask> linkedDevices = new ConcurrentHashMap<>();
    // 等待连接的设备列表
    protected static Map<String, ConnectTask> pendingLinks = new ConcurrentHashMap<>();
    /**
     * When init sets this, it takes over MQTT: outgoing P2P messages and topic subscribe and
     * unsubscribe go to this listener instead of MqttManager, and init skips the built-in MQTT
     * setup.
     */
    private ConnectionListener connectionListener = null;
    // 网络状态
    private NetStateMonitor netStateProvider;
    // 服务器配置
    protected ServerConfig config;
    // 连接设备用的token
    private String token;
    /**
     * Used for network state lookups in connectDevice and to unregister the network monitor in
     * release; it stays null until init runs.
     */
    private Application application;
    // 主线程handler
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Posted on the main looper LINK_DELAY after a link is queued. Every new scheduling removes
     * the earlier post first, so only the latest one fires.
     */
    private Runnable linkFailRunnable = () -> onLinkFailTimeout();
    /**
     * Receives success events for a ConnectTask marked as retrying, in place of that task's own
     * callback; see onEventMessage.
     */
    private ValueCallback<ConnectTask> linkCallback;
    /**
     * Set from the subscribe event in onEventMessage. While it is empty, connectDevice queues
     * links instead of starting them.
     */
    private String p2pTopic;

    // 是否取消文件列表请求
    boolean fileListCancelled;

    /**
     * Next page number for the paged listing run by TfFileListCallback. It is reset to 1 when a
     * listing starts or finishes, so two listings running at once on one client would share the
     * counter.
     */
    int pageIndex = 1;

    /**
     * At most one conversion waiter is held; starting another conversion or cancelling stops the
     * current one.
     */
    PlaybackStartWaiter tsToMp4Converter;

    /**
     * May sleep for 3 seconds, which is why startRetryLinks runs it on its own thread. If the
     * topic is still empty after that single wait, every link is torn down instead of retried.
     */
    private void retryPendingLinks() {
        if (TextUtils.isEmpty(p2pTopic)) {
            AvLogger.info("retryLink p2pTopic = null");
            try {
                Thread.sleep(3000);
                // The topic is filled in by the subscribe event on another thread, so it is
                // checked again after the wait.
                if (TextUtils.isEmpty(p2pTopic)) {
                    destroyAllLink();
                    return;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        AvLogger.info("retryLink");
        // Cancels the scheduled failure; connectDevice schedules a fresh one for any link it
        // queues again.
        mainHandler.removeCallbacks(linkFailRunnable);
        // Iterating a ConcurrentHashMap is weakly consistent, so connectDevice can add or remove
        // pendingLinks entries during this loop without an exception.
        for (Map.Entry<String, ConnectTask> entry : pendingLinks.entrySet()) {
            connectDevice(entry.getKey(), token, entry.getValue().getCallback());
        }
    }

    public P2pMediaClient() {
        Executors.newFixedThreadPool(4);
        netStateProvider = new NetStateMonitor();
    }

    /**
     * Runs retryPendingLinks off the caller's thread.
     */
    final void startRetryLinks() {
        new Thread(() -> retryPendingLinks()).start();
    }

    /**
     * Listeners added here receive events posted to EventManager, including the timeout events
     * that newTimeoutTimer posts.
     */
    @Override
    public void addMediaEventCallBack(EventListener callBack) {
        EventManager.getInstance().addListener(callBack);
    }

    /**
     * Only sets the flag. The active list listener sees it on its next event and unregisters
     * itself. The next getTFFileList or getTFFileListNew call clears the flag again.
     */
    @Override
    public void cancelGetTFFileList() {
        this.fileListCancelled = true;
    }

    @Override
    public void cancelTsToMp4() {
        if (tsToMp4Converter != null) {
            tsToMp4Converter.stopWaiting();
            tsToMp4Converter = null;
        }
    }

    /**
     * Removing entries while iterating keySet is allowed on ConcurrentHashMap. Pending entries for
     * devices missing from linkedDevices are kept, and the failure post is cancelled, so they get
     * no timeout callback.
     */
    @Override
    public void destroyAllLink() {
        for (String deviceId : linkedDevices.keySet()) {
            ConnectTask task = linkedDevices.get(deviceId);
            long timeout = 0;
            // A zero timeout means linkStream never produced a value to release, so unlink is
            // skipped.
            if (task != null && task.getTimeout() != 0) {
                timeout = task.getTimeout();
                super.unlink(timeout);
            }

            linkedDevices.remove(deviceId);
            if (pendingLinks.containsKey(deviceId)) {
                pendingLinks.remove(deviceId);
            }
        }
        mainHandler.removeCallbacks(linkFailRunnable);
    }

    @Override
    public void destroyLink(String deviceId) {
        // An empty id or unknown device is ignored. In every case no callback is told about the
        // teardown.
        if (!TextUtils.isEmpty(deviceId) && linkedDevices != null && !linkedDevices.isEmpty() && linkedDevices.containsKey(deviceId)) {
            ConnectTask task = linkedDevices.get(deviceId);
            long timeout = 0;
            if (task != null && task.getTimeout() != 0) {
                timeout = task.getTimeout();
                super.unlink(timeout);
            }
            linkedDevices.remove(deviceId);
            if (pendingLinks.containsKey(deviceId)) {
                pendingLinks.remove(deviceId);
            }
        }
    }

    @Override
    public void getLinkHandler(String deviceId, boolean isForceLink, ResponseCallback<ConnectTask> callback) {
        // Uses the token stored by setToken; linkDevice decides whether an existing link is reused
        // or rebuilt.
        linkDevice(deviceId, token, isForceLink, callback);
    }

    @Override
    public void messageArrived(String topic, String message) {
        AvLogger.info("MQTT Receive P2P Topic:" + topic + " Msg:" + message);
        // The message is converted with this client's own id before the native layer receives it.
        MediaNative.receiveP2PMsg(MessageCodec.convert(deviceId, message), 0, 0);
    }

    /**
     * Central handler for link and MQTT events. A status error code first ends the named device's
     * link; the switch then handles specific codes. These codes carry the device id in getMessage
     * and a payload whose type depends on the code in getExtra.
     */
    @Override
    public void onEventMessage(ResponseHolder response) {
        // Runs for any status error code, before the switch below. The stats entry records whether
        // the stream had started.
        if (EventCodes.isStatusEvent(response.getErrorCode())) {
            AvLogger.info("Link FAIL DeviceID:" + response.getMessage() + "  Error Code:" + response.getErrorCode());
            String deviceId = response.getMessage();
            if (linkedDevices != null && !linkedDevices.isEmpty() && !TextUtils.isEmpty(deviceId)) {
                ConnectTask task = linkedDevices.get(deviceId);
                if (task != null) {
                    ConnectionStats.getInstance().recordLinkEnd(task.getName(), task.getTimeout(), task.isStarted() ? 1 : 0, false, response.getErrorCode());
                    // destroyLink runs before the callback, so the callback already sees the
                    // device removed from linkedDevices.
                    destroyLink(deviceId);
                    if (task.getCallback() != null) {
                        task.getCallback().fail(response.getErrorCode(), deviceId);
                    }
                }
            }
        }
        switch (response.getErrorCode()) {
            case 8193: {
                String deviceId = response.getMessage();
                if (linkedDevices != null && !linkedDevices.isEmpty() && !TextUtils.isEmpty(deviceId)) {
                    ConnectTask task = linkedDevices.get(deviceId);
                    if (task != null) {
                        // The extra is an int, and the task counts as started unless it equals 4.
                        // For example, extra 2 sets started to true and extra 4 sets it to false.
                        boolean isStarted = (int) response.getExtra() != 4;
                        task.setStarted(isStarted);
                        linkedDevices.put(deviceId, task);
                    }
                }
                break;
            }
            case 8195:
                AvLogger.info("Link SUCCESS DeviceID:" + response.getMessage());
                String deviceId = response.getMessage();
                // The extra is the ConnectTask of this link. A retrying task goes only to
                // linkCallback, and the return skips the state update below.
                ConnectTask info = (ConnectTask) response.getExtra();
                if (info.isRetrying() && linkCallback != null) {
                    linkCallback.onReceiveValue(info);
                    return;
                }
                if (linkedDevices != null && !linkedDevices.isEmpty() && !TextUtils.isEmpty(deviceId)) {
                    ConnectTask task = linkedDevices.get(deviceId);
                    if (task != null) {
                        // Checking the state first means the success callback fires once per link,
                        // even if this event repeats.
                        if (task.getCallback() != null && task.getState() != ConnectTask.ConnectState.SUCCESS) {
                            task.getCallback().success(task);
                        }
                        task.setState(ConnectTask.ConnectState.SUCCESS);
                        linkedDevices.put(deviceId, task);
                    }
                }
                break;
            case 8201:
                AvLogger.info("DeviceHeartbeat. DeviceID" + response.getMessage());
                // The device is dropped without calling its callback.
                destroyLink(response.getMessage());
                break;
            case 882:
                try {
                    // The extra holds the topic and the payload to send. An external listener
                    // receives them through onStatus; otherwise the built-in client publishes
                    // them. Any failure, such as an extra of another type, is only logged.
                    StringPair sMqmsg = (StringPair) response.getExtra();
                    AvLogger.info("MQTT SendMsg:" + sMqmsg.getFirst() + sMqmsg.getSecond());
                    if (connectionListener != null) {
                        connectionListener.onStatus(sMqmsg.getFirst(), sMqmsg.getSecond(), 0, false);
                    } else {
                        MqttManager.getInstance().sendMessage(sMqmsg.getFirst(), sMqmsg.getSecond());
                    }
                } catch (Exception e) {
                    AvLogger.error("MQTT SendMsg error:" + e);
                }
                break;
            case 12312:
                try {
                    // Storing the topic unblocks connectDevice and retryPendingLinks. The topic is
                    // then subscribed through the listener's onDisconnected or through the
                    // built-in client.
                    p2pTopic = response.getExtra() + "";
                    AvLogger.info("MQTT Subscribe Topic" + p2pTopic);
                    if (connectionListener != null) {
                        connectionListener.onDisconnected(p2pTopic);
                    } else {
                        MqttManager.getInstance().bindTopic(p2pTopic);
                    }
                } catch (Exception e) {
                    AvLogger.error("MQTT Subscribe Topic error" + e);
                }
                break;
            case 12313:
                try {
                    // An external listener receives the topic through onConnected even when it is
                    // empty; the built-in client is asked to unsubscribe only for a non-empty
                    // topic.
                    String unTopic = response.getExtra() + "";
                    AvLogger.info("MQTT Unsubscribe " + unTopic);
                    if (connectionListener != null) {
                        connectionListener.onConnected(unTopic);
                    } else if (!TextUtils.isEmpty(unTopic)) {
                        MqttManager.getInstance().unsubscribe(unTopic);
                    }
                } catch (Exception e) {
                    AvLogger.error("MQTT Unsubscribe error" + e);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Passes the same fixed password literal as the other convenience overloads.
     */
    @Override
    public void p2pGetHaveFileList(String deviceId, int channel, long startTime, long endTime, ResponseCallback<List<String>>  callback) {
        // Delegates to the six-argument overload, whose send result is discarded here.
        p2pGetHaveFileList(deviceId, channel, startTime, endTime, "123456", callback);
    }

    @Override
    public void p2pGetTFInfo(String deviceId, ResponseCallback<TfCardInfo> callback) {
        this.getTFInfo(deviceId, "123456", callback);
    }

    /**
     * Lists every file in pages of 20, with record type 0 and stream 0. TfFileListCallback
     * requests each next page until one comes back empty, then hands over the accumulated list.
     */
    @Override
    public void p2pGetTFRemoteAllFile(String deviceId, int channel, long startTime, long endTime, ResponseCallback<List<RecordFile>> callback) {
        // Resets the shared cancel flag and page counter; a listing that is still running would
        // see these resets too.
        this.fileListCancelled = false;
        this.pageIndex = 1;
        List<RecordFile> fileList = new ArrayList<>();
        CountDownTimer countDownTimer = null;
        TfFileListCallback eventListener = null;
        if (callback != null) {
            // The timer goes into a one-element array so TfFileListCallback can replace it with a
            // fresh timer for each page.
            countDownTimer = newTimeoutTimer(deviceId, LINK_DELAY, 10002).start();
            eventListener = new TfFileListCallback(this, new CountDownTimer[] {countDownTimer}, deviceId, fileList, callback, channel, 0, startTime, endTime, "123456", 20, 0);
            // The listener is registered before the command is sent, so it is already in place
            // when the reply event is posted.
            EventManager.getInstance().addListener(eventListener);
        }
        long resultCode = this.getTFFileList(deviceId, channel, 0, startTime, endTime, "123456", pageIndex, 20, 0);
        // A nonzero send result means the request failed. The timer and listener are undone and
        // the callback gets that code directly; with a null callback, the code is dropped.
        if (resultCode != 0 && callback != null) {
            countDownTimer.cancel();
            EventManager.getInstance().removeListener(eventListener);
            callback.fail(resultCode, null);
        }
    }

    /**
     * Same flow as the overload above, with record type, password and stream passed through.
     */
    @Override
    public void p2pGetTFRemoteAllFile(String deviceId, int channel, int recordType, long startTime, long endTime, String password, int stream, ResponseCallback<List<RecordFile>> callback) {
        this.fileListCancelled = false;
        this.pageIndex = 1;
        List<RecordFile> fileList = new ArrayList<>();
        CountDownTimer countDownTimer = null;
        TfFileListCallback eventListener = null;
        if (callback != null) {
            countDownTimer = newTimeoutTimer(deviceId, LINK_DELAY, 10002).start();
            eventListener = new TfFileListCallback(this, new CountDownTimer[] {countDownTimer}, deviceId, fileList, callback, channel, recordType, startTime, endTime, password, 20, stream);
            EventManager.getInstance().addListener(eventListener);
        }
        long resultCode = this.getTFFileList(deviceId, channel, recordType, startTime, endTime, password, pageIndex, 20, stream);
        if (resultCode != 0 && callback != null) {
            countDownTimer.cancel();
            EventManager.getInstance().removeListener(eventListener);
            callback.fail(resultCode, null);
        }
    }

    /**
     * Fetches a single page: start and end are sent as page and page_num.
     */
    @Override
    public void p2pGetTFRemoteFile(String deviceId, int channel, long startTime, long endTime, int start, int end, ResponseCallback<List<RecordFile>> callback) {
        p2pGetTFRemoteFile(deviceId, channel, 0, startTime, endTime, "123456", start, end, 0, callback);
    }

    /**
     * Cursor-based listing that follows the device's next file index; see getTFFileListAll.
     */
    @Override
    public void p2pGetTFRemoteFileNew(String deviceId, int channel, int recordType, long startTime, long endTime, int stream, String password, ResponseCallback<List<RecordFile>> callback) {
        getTFFileListAll(deviceId, channel, recordType, startTime, endTime, password, stream, callback);
    }

    @Override
    public void p2pGetTFRemoteFileNew(String deviceId, int channel, long startTime, long endTime, ResponseCallback<List<RecordFile>> callback) {
        // Uses record type 0, stream 0 and the fixed password literal.
        getTFFileListAll(deviceId, channel, 0, startTime, endTime, "123456", 0, callback);
    }

    // MQ未就绪时，通知等待中的连接失败
    private static void onLinkFailTimeout() {
        // Runs on the main thread LINK_DELAY (8000 ms) after a link was queued. It fails each
        // pending link with 20003 but leaves the entries in pendingLinks, so a later
        // retryPendingLinks can still connect them.
        AvLogger.info("linkMqFailRunnable111 ");
        if (!pendingLinks.isEmpty()) {
            for (Map.Entry<String, ConnectTask> entry : pendingLinks.entrySet()) {
                String deviceId = entry.getKey();
                AvLogger.info("linkMqFailRunnable: " + deviceId);
                ResponseCallback<ConnectTask> callback = entry.getValue().getCallback();
                if (callback != null) {
                    callback.fail(20003L, deviceId);
                }
            }
        }
    }

    /**
     * Starts or reuses a link with no callback and without forcing.
     */
    @Override
    public void readyLinkHandler(String deviceId) {
        linkDevice(deviceId, token, false, null);
    }

    @Override
    public void removeMediaEventCallBack(EventListener callBack) {
        EventManager.getInstance().removeListener(callBack);
    }

    /**
     * Returns a link marked busy by employLink to SUCCESS; any other state is left alone.
     */
    public void resumeLink(String deviceId) {
        ConnectTask task = linkedDevices.get(deviceId);
        if (task != null) {
            if (task.getState() == ConnectTask.ConnectState.EMPLOY) {
                task.setState(ConnectTask.ConnectState.SUCCESS);
                linkedDevices.put(deviceId, task);
            }
        }
    }

    /**
     * Marks the link busy. linkDevice still reports an EMPLOY link as a success, but a forced link
     * leaves it in place, because only a SUCCESS link is rebuilt.
     */
    public void employLink(String deviceId) {
        ConnectTask task = linkedDevices.get(deviceId);
        if (task != null) {
            task.setState(ConnectTask.ConnectState.EMPLOY);
            linkedDevices.put(deviceId, task);
        }
    }

    public ServerConfig getConfig() {
        return config;
    }

    @Override
    public void startTsToMp4File(String recordName, int channel, String password, ResponseCallback<Integer> callback) {
        // Stops any running conversion first, so only one PlaybackStartWaiter is held at a time.
        if (tsToMp4Converter != null) {
            tsToMp4Converter.stopWaiting();
            tsToMp4Converter = null;
        }
        tsToMp4Converter = new PlaybackStartWaiter();
        tsToMp4Converter.startWaiting(recordName, channel, password, callback);
    }

    // 注册native回调并初始化服务器连接
    void setupCallbacks(ServerConfig config, ProgressCallback... callbacks) {
        // Native callbacks are registered by method name. This client is already listening on
        // EventManager before initServerConnection runs, and the progress callbacks are told of
        // success only after that.
        MediaNative.SetEventCallback("EventCallBack", 0, 0);
        MediaNative.SetPlayCallback("PlayCallback", 1, 0);
        MediaNative.setPADCallBackFun("PadCallback", 0, 0);
        MediaNative.setP2PSendMsgFun("P2PSendFun", 0, 0);
        MediaNative.SetTFCardInfoCallback("TFCardInfoCallback", 0, 0);
        EventManager.getInstance().addListener(this);
        this.initServerConnection(config);
        notifyLinkResult(0L, callbacks);
    }

    /**
     * Tears everything down. Clearing every EventManager listener first also drops the listeners
     * of pending requests, so their timers' timeout events reach no one. Each link with a nonzero
     * timeout is unlinked before the maps are cleared. The native library is uninitialized only
     * when isDestroyAllLibs is true; MQTT and IotFacade are reset in both cases.
     */
    public void release(boolean isDestroyAllLibs) {
        EventManager.getInstance().clearListeners();

        for (Map.Entry<String, ConnectTask> entry : linkedDevices.entrySet()) {
            ConnectTask task = entry.getValue();
            if (task != null && task.getTimeout() != 0) {
                super.unlink(task.getTimeout());
            }
        }

        linkedDevices.clear();
        pendingLinks.clear();
        super.uninitialize();
        if (isDestroyAllLibs) {
            MediaNative.Uninitialize();
        }
        MqttManager.getInstance().disconnect();
        MqttManager.getInstance().setListener(null);
        IotFacade.getInstance().initIot("");
        IotFacade.getInstance().unbindIot("");
        if (application != null) {
            netStateProvider.unregister(application);
        }
    }

    public void setLinkCallback(ValueCallback<ConnectTask> linkCallback) {
        this.linkCallback = linkCallback;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Synchronized on this client, so concurrent calls do not interleave their map updates. An
     * existing SUCCESS or EMPLOY link is reported back, unless the call is forced and the link is
     * in SUCCESS, in which case it is unlinked and rebuilt. A device present in another state only
     * gets its callback swapped. An unforced new device is connected; a forced one is unlinked if
     * present and then connected again.
     */
    public void linkDevice(String deviceId, String token, boolean isForceLink, ResponseCallback callback) {
        synchronized (this) {

            if ((TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(token)) && callback != null) {
                callback.fail(-1, "deviceId or token is null");
            }
            if (linkedDevices.containsKey(deviceId)) {
                ConnectTask task = linkedDevices.get(deviceId);
                if (task != null && (task.getState() == ConnectTask.ConnectState.SUCCESS || task.getState() == ConnectTask.ConnectState.EMPLOY)) {
                    if (isForceLink && task.getState() == ConnectTask.ConnectState.SUCCESS) {
                        if (callback == null) {
                            // With no new callback, the old task's callback is carried over to the
                            // rebuilt link.
                            callback = task.getCallback();
                        }
                        super.unlink(task.getTimeout());
                        linkedDevices.remove(deviceId);
                        if (pendingLinks.containsKey(deviceId)) {
                            pendingLinks.remove(deviceId);
                        }
                        this.connectDevice(deviceId, token, callback);
                    } else {
                        if (callback != null) {
                            callback.success(linkedDevices.get(deviceId));
                        }
                    }
                    return;
                }
            }
            if (!isForceLink) {
                if (!linkedDevices.containsKey(deviceId)) {
                    AvLogger.info("!containsKey : " + deviceId);
                    // A device that is not present starts a new link through connectDevice.
                    this.connectDevice(deviceId, token, callback);
                } else {
                    // A link is already in progress. Its entry is replaced by one that keeps the
                    // old timeout but takes the new callback, and the pending entry is replaced
                    // only if it exists; no new link is started.
                    AvLogger.info("p2pLinkContainsDevice : " + deviceId);
                    ConnectTask info2 = linkedDevices.get(deviceId);
                    linkedDevices.put(deviceId, new ConnectTask(deviceId, info2.getTimeout(), callback));
                    if (pendingLinks.containsKey(deviceId)) {
                        pendingLinks.put(deviceId, new ConnectTask(deviceId, info2.getTimeout(), callback));
                    }
                }
            } else {
                // Forced link for a device that is absent or still linking: any existing native
                // link is released, the pending entry is dropped, and a fresh link is started.
                ConnectTask info = linkedDevices.get(deviceId);
                if (info != null) {
                    AvLogger.info("p2pUnLinkDevice : " + info.getTimeout());
                    super.unlink(info.getTimeout());
                } else {
                    AvLogger.info("linkInfo2  ==null ");
                }
                if (pendingLinks.containsKey(deviceId)) {
                    pendingLinks.remove(deviceId);
                }
                this.connectDevice(deviceId, token, callback);
            }
        }
    }

    /**
     * Asks the device for TF card info and reports the first entry. With a callback, a 10001
     * timeout timer and a listener are set up first. The listener reacts to the reply 770, the
     * timeout 10001 and the error 12306, and unregisters itself in each case. A null or empty
     * reply list fails with 20002.
     */
    public void getTFInfo(String deviceId, String devicePwd, ResponseCallback<TfCardInfo> callback) {
        CountDownTimer countDownTimer = callback != null ? newTimeoutTimer(deviceId, LINK_DELAY, 10001).start() : null;
        EventListener eventListener = null;
        if (callback != null) {
            eventListener = new EventListener() {
                @Override
                public void onEventMessage(ResponseHolder response) {
                    // An event matches when its message is a suffix of deviceId; for example,
                    // message "B2" matches deviceId "A1B2". The timer's own event carries the full
                    // deviceId, so it always matches.
                    if (response != null && !TextUtils.isEmpty(deviceId) &&
                            !TextUtils.isEmpty(response.getMessage()) && deviceId.endsWith(response.getMessage())) {
                        switch (response.getErrorCode()) {
                            case 770:
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                                EventManager.getInstance().removeListener(this);
                                List<TfCardInfo> tfCardInfos = (List<TfCardInfo>) response.getExtra();
                                if(null !=tfCardInfos && tfCardInfos.size()>0){
                                    callback.success(tfCardInfos.get(0));
                                } else {
                                    if (callback != null) {
                                        callback.fail(20002L, null);
                                    }
                                }
                                break;
                            case 10001:
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                                EventManager.getInstance().removeListener(this);
                                if (callback != null) {
                                    callback.fail(20002L, null);
                                }
                                break;
                            case 12306:
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                                EventManager.getInstance().removeListener(this);
                                if (callback != null) {
                                    callback.fail(12306L, null);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            };
            EventManager.getInstance().addListener(eventListener);
        }
        Map<String, Object> p = new HashMap<>();
        p.put("password", devicePwd);
        // Sends the same command as getTFInfoList, here with a listener waiting for the reply.
        long resultCode = this.sendCommand(deviceId, "GET_TF_INFO_LIST", p);
        if (resultCode != 0 && callback != null) {
            AvLogger.info("resultCode:" + resultCode);
            countDownTimer.cancel();
            EventManager.getInstance().removeListener(eventListener);
            callback.fail(resultCode, null);
        }
    }

    /**
     * Sends one page request, with every value except the password turned into a string; page is
     * the page number and page_num the page size. Callers treat a nonzero return as a failed send,
     * and sendCommand returns 2 if building the JSON throws.
     */
    public long getTFFileList(String deviceId, int channel, int recordType, long startTime, long endTime, String password, int start, int end, int stream) {
        Map<String, Object> params = new HashMap<>();
        params.put("channel", channel + "");
        params.put("file_type", recordType + "");
        params.put("start_time", startTime + "");
        params.put("stream", stream + "");
        params.put("end_time", endTime + "");
        params.put("password", password);
        params.put("page", start + "");
        params.put("page_num", end + "");
        // Clears any cancel request, so cancelGetTFFileList only takes effect when it is called
        // after the page is requested.
        fileListCancelled = false;
        return this.sendCommand(deviceId, "GET_TF_FILE_LIST", params);
    }

    /**
     * Cursor variant: fileIndex tells the device where to continue, 0 for the start, and is sent
     * as an integer while the other values are strings.
     */
    public long getTFFileListNew(String deviceId, int channel, int fileIndex, int recordType, long startTime, long endTime, String password, int stream) {
        Map<String, Object> params = new HashMap<>();
        params.put("channel", channel + "");
        params.put("file_index", fileIndex);
        params.put("file_type", recordType + "");
        params.put("start_time", startTime + "");
        params.put("stream", stream + "");
        params.put("end_time", endTime + "");
        params.put("password", password);
        fileListCancelled = false;
        return this.sendCommand(deviceId, "GET_TF_FILE_LIST_NEW", params);
    }

    /**
     * Collects the full list by cursor. Each 12308 reply adds its page and carries the next file
     * index in getData. A nonzero index triggers the next request with a fresh 8-second timer, and
     * 0 ends with success. For example, a first reply with data 37 requests index 37, and a reply
     * with data 0 then delivers both pages. A timeout returns what was gathered so far, or fails
     * with 20002 if nothing was.
     */
    public void getTFFileListAll(String deviceId, int channel, int recordType, long startTime, long endTime, String password, int stream, ResponseCallback<List<RecordFile>> callback) {
        fileListCancelled = false;
        List<RecordFile> fileList = new ArrayList<>();
        // A one-element array lets the anonymous listener replace the timer for each page.
        CountDownTimer[] timers = new CountDownTimer[1];
        EventListener eventListener = null;
        if (callback != null) {
            timers[0] = newTimeoutTimer(deviceId, LINK_DELAY, 10002).start();
            eventListener = new EventListener() {
                @Override
                public void onEventMessage(ResponseHolder response) {
                    // Cancelling also stops the timer, so the abandoned listing posts no timeout
                    // event.
                    if (fileListCancelled) {
                        if (timers[0] != null) {
                            timers[0].cancel();
                        }
                        EventManager.getInstance().removeListener(this);
                        return;
                    }
                    if (response != null && !TextUtils.isEmpty(deviceId) &&
                            !TextUtils.isEmpty(response.getMessage()) && deviceId.endsWith(response.getMessage())) {
                        switch (response.getErrorCode()) {
                            case 12308:
                                if (timers[0] != null) {
                                    timers[0].cancel();
                                }
                                if (response.getExtra() != null) {
                                    fileList.addAll((List<RecordFile>) response.getExtra());
                                }
                                // 下一个文件索引，为0表示已取完
                                int pageNum = (int) response.getData();
                                if (pageNum == 0) {
                                    EventManager.getInstance().removeListener(this);
                                    if (callback != null) {
                                        callback.success(fileList);
                                    }
                                } else {
                                    // The send result of later pages is not checked; the new timer
                                    // ends the wait if no reply arrives.
                                    getTFFileListNew(deviceId, channel, pageNum, recordType, startTime, endTime, password, stream);
                                    timers[0] = newTimeoutTimer(deviceId, LINK_DELAY, 10002).start();
                                }
                                break;
                            case 10002:
                                if (timers[0] != null) {
                                    timers[0].cancel();
                                }
                                EventManager.getInstance().removeListener(this);
                                // On timeout, any pages already gathered count as a success.
                                if (fileList.size() > 0) {
                                    if (callback != null) {
                                        callback.success(fileList);
                                    }
                                } else {
                                    if (callback != null) {
                                        callback.fail(20002L, null);
                                    }
                                }
                                break;
                            // These error codes end the listing by passing the code straight to
                            // the callback and discarding the pages gathered.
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
            };
            EventManager.getInstance().addListener(eventListener);
        }
        // The first request starts at file index 0.
        long resultCode = this.getTFFileListNew(deviceId, channel, 0, recordType, startTime, endTime, password, stream);
        if (resultCode != 0 && callback != null) {
            timers[0].cancel();
            EventManager.getInstance().removeListener(eventListener);
            callback.fail(resultCode, null);
        }
    }

    /**
     * Asks which stored files exist in the time range, with file_type fixed to "0". It returns the
     * send result and also reports through the callback: the reply 12309 carries a list of
     * strings, the 10004 timeout fails with 20002, and 12306 is passed through.
     */
    @Override
    public long p2pGetHaveFileList(String deviceId, int channel, long startTime, long endTime, String password, ResponseCallback<List<String>> callback) {
        CountDownTimer countDownTimer = callback != null ? newTimeoutTimer(deviceId, LINK_DELAY, 10004).start() : null;
        EventListener eventListener = null;
        if (callback != null) {
            eventListener = new EventListener() {
                @Override
                public void onEventMessage(ResponseHolder response) {
                    if (fileListCancelled) {
                        EventManager.getInstance().removeListener(this);
                        return;
                    }
                    if (response != null && !TextUtils.isEmpty(deviceId) &&
                            !TextUtils.isEmpty(response.getMessage()) && deviceId.endsWith(response.getMessage())) {
                        switch (response.getErrorCode()) {
                            case 12309:
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                                EventManager.getInstance().removeListener(this);
                                if (callback != null) {
                                    callback.success((List<String>) response.getExtra());
                                }
                                break;
                            case 10004:
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                                EventManager.getInstance().removeListener(this);
                                if (callback != null) {
                                    callback.fail(20002L, null);
                                }
                                break;
                            case 12306:
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                                EventManager.getInstance().removeListener(this);
                                if (callback != null) {
                                    callback.fail(12306L, null);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            };
            EventManager.getInstance().addListener(eventListener);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("channel", channel + "");
        params.put("file_type", "0");
        params.put("start_time", startTime + "");
        params.put("end_time", endTime + "");
        params.put("password", password);

        // Unlike the list requests, this command is sent directly rather than through a helper,
        // and its result is returned to the caller.
        long resultCode = this.sendCommand(deviceId, "GET_WHICH_DAY_STORAGE_FILE", params);
        if (resultCode != 0 && callback != null) {
            countDownTimer.cancel();
            EventManager.getInstance().removeListener(eventListener);
            callback.fail(resultCode, null);
        }
        return resultCode;
    }

    @Override
    public void p2pGetTFInfo(String deviceId, String password, ResponseCallback<TfCardInfo> callback) {
        this.getTFInfo(deviceId, password, callback);
    }

    /**
     * Single-page request using the listener pattern of getTFFileListAll. The 12308 reply is
     * passed on as it is, and a timeout fails with 20002 even if data had arrived.
     */
    @Override
    public void p2pGetTFRemoteFile(String deviceId, int channel, int recordType, long startTime, long endTime, String password, int start, int end, int stream, ResponseCallback<List<RecordFile>> callback) {
        CountDownTimer countDownTimer = callback != null ? newTimeoutTimer(deviceId, LINK_DELAY, 10002).start() : null;
        EventListener eventListener = null;
        if (callback != null) {
            eventListener = new EventListener() {
                @Override
                public void onEventMessage(ResponseHolder response) {
                    if (fileListCancelled) {
                        EventManager.getInstance().removeListener(this);
                        return;
                    }
                    if (response != null && !TextUtils.isEmpty(deviceId) &&
                            !TextUtils.isEmpty(response.getMessage()) && deviceId.endsWith(response.getMessage())) {
                        switch (response.getErrorCode()) {
                            case 12308:
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                                EventManager.getInstance().removeListener(this);
                                if (callback != null) {
                                    callback.success((List<RecordFile>) response.getExtra());
                                }
                                break;
                            case 12289:
                            case 12306:
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                                EventManager.getInstance().removeListener(this);
                                if (callback != null) {
                                    callback.fail(response.getErrorCode(), null);
                                }
                                break;
                            case 10002:
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                                EventManager.getInstance().removeListener(this);
                                if (callback != null) {
                                    callback.fail(20002L, null);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            };
            EventManager.getInstance().addListener(eventListener);
        }
        // start and end become the page and page_num fields of the request.
        long resultCode = this.getTFFileList(deviceId, channel, recordType, startTime, endTime, password, start, end, stream);
        if (resultCode != 0 && callback != null) {
            countDownTimer.cancel();
            EventManager.getInstance().removeListener(eventListener);
            callback.fail(resultCode, null);
        }
    }

    /**
     * Sends SET_I_FRAME for channel 0 and returns the send result.
     */
    public long setIFrame(String deviceId, String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("device_id", deviceId);
        params.put("password", password);
        params.put("channel", 0);
        return this.sendCommand(deviceId, "SET_I_FRAME", params);
    }

    /**
     * Sends the TF info request without a listener; its reply arrives only as a 770 event to
     * whoever is listening.
     */
    public long getTFInfoList(String deviceId, String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("password", password);
        return this.sendCommand(deviceId, "GET_TF_INFO_LIST", params);
    }

    /**
     * Sends the answering state; any exception is logged and not rethrown.
     */
    public void replyAnswerStatus(String deviceId, int status) {
        Map<String, Object> params = new HashMap<>();
        params.put("device_id", deviceId);
        params.put("state", status);
        try {
            this.sendCommand(deviceId, "REPLY_TO_ANSWERING_STATUS", params);
        } catch (Exception e) {
            AvLogger.error(e);
        }
    }

    public void init(Application application, ServerConfig serverConfig, ConnectionListener connectionListener, ProgressCallback... callbacks) {
        // A null listener keeps one set by an earlier call, but isConnect follows the argument, so
        // the built-in MQTT is still set up.
        if (connectionListener != null) {
            this.connectionListener = connectionListener;
        }
        // sessionId is the current time in milliseconds followed by a random number from 10000 to
        // 99999; for example, 1234567890123 and 48213 give "123456789012348213". It becomes this
        // client's deviceId.
        String uuidStr = sessionId;
        boolean isConnect = connectionListener == null;
        this.config = serverConfig;
        this.application = application;
        if (!TextUtils.isEmpty(uuidStr)) {
            this.deviceId = uuidStr;
        } else {
            throw new IllegalArgumentException("Device ID cannot be empty");
        }
        AvLogger.info("clientId:" + deviceId);
        // 未传入外部连接时使用内置MQTT
        if (isConnect) {
            try {
                String address = "tcp://" + serverConfig.getServer() + ":" + serverConfig.getServerPort();
                MqttManager.getInstance().init(application, address);
                MqttManager.getInstance().connect(deviceId);
                MqttManager.getInstance().setListener(this);
                MqttManager.getInstance().setStatusListener(new ResultForwarder(this));

                NetApiManager.getInstance().initApi();
                IotFacade.getInstance().initIot(serverConfig.getServerUrl());
            } catch (Exception e) {
                AvLogger.error("初始化异常" + e);
                notifyLinkResult(16385L, callbacks);
                return;
            }
        }
        long result = this.initialize();
        // notifyLinkResult runs only for a nonzero result, where it reports the code through
        // onProgress; it returns false only when callbacks is null.
        if (result == 0 || !notifyLinkResult(result, callbacks)) {
            if (TextUtils.isEmpty(serverConfig.getTlbUrl())) {
                setupCallbacks(serverConfig, callbacks);
            } else {
                HttpHelper.get("", serverConfig.getTlbUrl(), new ServerAddressUpdater(this, serverConfig, callbacks));
                if (application != null) {
                    netStateProvider.register(application);
                }
            }
        }
    }

    /**
     * Starts one native link. It returns 2 for an empty id or token, 20003 when MQTT is not
     * connected, and 0 after queueing when the P2P topic is missing. Otherwise it returns 0 for a
     * rejected link or a -1 result, and in the remaining cases the linkStream value, which is
     * stored as the task's timeout.
     */
    private long connectDevice(String deviceId, String token, ResponseCallback<ConnectTask> callback) {
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(token)) {
            return 2L;
        }
        AvLogger.info("p2pLinkDevice : " + deviceId);
        // The entry is added before any check, so the link counts as in progress. It is removed
        // again when the topic is missing or linkStream rejects the link.
        linkedDevices.put(deviceId, new ConnectTask(deviceId, 0, callback));
        if (!MqttManager.getInstance().isConnected()) {
            pendingLinks.put(deviceId, new ConnectTask(deviceId, 0, callback));
            // The failure post is scheduled only when MqttManager reports ready; otherwise the
            // pending entry waits for retryPendingLinks with no timeout.
            if (MqttManager.getInstance().isReady()) {
                AvLogger.info("re mq");
                mainHandler.removeCallbacks(linkFailRunnable);
                mainHandler.postDelayed(linkFailRunnable, LINK_DELAY);
            }
            return 20003L;
        }
        // Without a topic, the link is kept only in pendingLinks and fails after LINK_DELAY unless
        // a retry starts it first.
        if (TextUtils.isEmpty(p2pTopic)) {
            AvLogger.info("p2pLink p2pTopic =null ");
            linkedDevices.remove(deviceId);
            pendingLinks.put(deviceId, new ConnectTask(deviceId, 0, callback));
            mainHandler.removeCallbacks(linkFailRunnable);
            mainHandler.postDelayed(linkFailRunnable, LINK_DELAY);
            return 0;
        } else {
            if (pendingLinks.containsKey(deviceId)) {
                pendingLinks.remove(deviceId);
            }
            mainHandler.removeCallbacks(linkFailRunnable);
        }
        // Defaults to 5 when no Application or monitor is available; any monitor value above 5 is
        // capped, so 7 becomes 5.
        int netState = 5;
        if (application != null && netStateProvider != null) {
            netState = netStateProvider.getNetState(application);
            AvLogger.info("netState12: " + netState);
            if(netState >= 5) {
                netState = 5;
            }
        }
        AvLogger.info("netState: " + netState);
        long timeout = super.linkStream(token, deviceId, AvLibManager.getInstance().getLibVersion(), AudioUtils.getLinkValue() + "", netState);
        // A zero result with a config means the link was refused: the callback gets 8194, the
        // native side is unlinked with 0, and the entry is removed. With no config, zero is stored
        // like any other value.
        if (this.config != null && timeout == 0L) {
            if (linkedDevices.get(deviceId) != null && linkedDevices.get(deviceId).getCallback() != null) {
                linkedDevices.get(deviceId).getCallback().fail(8194L, deviceId);
            }
            super.unlink(0L);
            linkedDevices.remove(deviceId);
            AvLogger.info("remove33: " + deviceId);
            return 0;
        } else {
            // A -1 result leaves the entry with timeout 0, so later teardown skips unlink for it.
            if (timeout == -1L) {
                return 0;
            } else {
                ConnectTask info = linkedDevices.get(deviceId);
                if (info != null) {
                    info.setTimeout(timeout);
                    linkedDevices.put(deviceId, info);
                }
            }
            return timeout;
        }
    }

    /**
     * Wraps the parameters as {"ACTION": action, "VALUE": params} JSON for setP2PData. An
     * exception while building or sending yields 2, which callers treat as a failed send.
     */
    private long sendCommand(String deviceId, String action, Map<String, Object> params) {
        try {
            Map<String, Object> paramsAll = new HashMap<>();
            paramsAll.put("ACTION", action);
            paramsAll.put("VALUE", params);
            return super.setP2PData(deviceId, JsonMapUtils.mapToJsonString(paramsAll));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 2L;
    }

    // 通知结果，非0时返回true
    private boolean notifyLinkResult(long resultCode, ProgressCallback... callbacks) {
        // Each callback gets success for 0, or onProgress with the code otherwise. For example,
        // code 16385 with two callbacks calls onProgress(16385) twice and returns true. A nonzero
        // code with a null array returns false.
        if (callbacks != null) {
            for (ProgressCallback callback : callbacks) {
                if (resultCode == 0) {
                    callback.success();
                } else {
                    callback.onProgress(resultCode);
                }
            }
            if (resultCode != 0) {
                return true;
            }
        }
        return false;
    }

    // 超时后发送timeoutCode事件
    CountDownTimer newTimeoutTimer(String deviceId, long timeout, int timeoutCode) {
        // Ticks every second, but only onFinish acts: it posts a ResponseHolder carrying the full
        // deviceId and timeoutCode, which the waiting listener treats as its timeout. Cancelling
        // before then posts nothing.
        return new CountDownTimer(timeout, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                AvLogger.info("CountDownTimer onFinish:" + timeoutCode);
                EventManager.getInstance().postEvent(new ResponseHolder<>(deviceId, timeoutCode));
            }
        };
    }

    /**
     * Other user messages from MQTT are ignored.
     */
    @Override
    public void userMessageArriver(String topic, String message) {}
}
