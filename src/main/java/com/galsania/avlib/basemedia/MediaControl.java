/*
 * Stateless singleton whose methods each forward to one call. Set-up goes to AvlibSdk and the log
 * and version settings go to AvLibManager; everything else goes to the P2P client, looked up from
 * AvlibSdk on every call. Return values, such as the long results of the TF-card and intercom
 * requests, come back from the client unchanged.
 */
package com.galsania.avlib.basemedia;

import android.app.Application;

import com.galsania.avlib.bean.ConnectTask;
import com.galsania.avlib.bean.DisplayMode;
import com.galsania.avlib.bean.ServerConfig;
import com.galsania.avlib.bean.StreamProtocol;
import com.galsania.avlib.ctrl.AvLibManager;

import api.AvlibSdk;

import app.view.ProgressCallback;
import app.view.ResponseCallback;

/**
 * The app's entry to the media SDK: set-up, device links, TF-card queries and intercom, all on
 * the one shared P2pMediaClient. Replies that take no callback here (TF info, file lists) arrive
 * as EventManager events.
 */
public class MediaControl {
    private static final MediaControl instance = new MediaControl();

    public static MediaControl getInstance() {
        return instance;
    }

    /**
     * Looked up on every call rather than cached, so it always uses the client the SDK currently
     * holds; the cast throws ClassCastException if the SDK hands back another type.
     */
    private P2pMediaClient client() {
        return (P2pMediaClient) AvlibSdk.getP2pApi();
    }

    public void initialize(Application application, ServerConfig config, ProgressCallback callback) {
        AvlibSdk.initSdkWithConfig(application, config, callback);
    }

    public void unInitialize() {
        client().release(true);
    }

    public void setIsShowLog(boolean show) {
        AvLibManager.getInstance().setLogEnabled(show);
    }

    public String getVersionName() {
        return AvLibManager.getInstance().getNativeVersion();
    }

    /**
     * Links the device with the user's token (kept for the links retried after MQTT reconnects).
     */
    public void getLinkHandler(String deviceId, String token, boolean isForceLink, ResponseCallback<ConnectTask> callback) {
        // Stores the token on the client before linking, so the client already holds it when the
        // link request runs.
        client().setToken(token);
        client().linkDevice(deviceId, token, isForceLink, callback);
    }

    public void destroyLink(String deviceId) {
        client().destroyLink(deviceId);
    }

    public void destroyAllLink() {
        client().destroyAllLink();
    }

    public long p2pGetTFInfo(String deviceId, String password) {
        return client().getTFInfoList(deviceId, password);
    }

    public long p2pGetTFRemoteFile(String deviceId, int channel, int recordType, long startTime, long endTime, String password, int page, int pageSize) {
        // Older file-list query: it always passes a final argument of 0, while getTFRemoteFileNew
        // lets the caller give a file index and stream.
        return client().getTFFileList(deviceId, channel, recordType, startTime, endTime, password, page, pageSize, 0);
    }

    public long getTFRemoteFileNew(String deviceId, int channel, int fileIndex, int recordType, long startTime, long endTime, String password, int stream) {
        return client().getTFFileListNew(deviceId, channel, fileIndex, recordType, startTime, endTime, password, stream);
    }

    public long p2pGetHaveFileList(String deviceId, int channel, long startTime, long endTime, String password) {
        return client().p2pGetHaveFileList(deviceId, channel, startTime, endTime, password, null);
    }

    /**
     * Leaves the display mode to the client; the overload below passes one explicitly.
     */
    public long p2pSetIntercom(String deviceId, boolean enable) {
        return client().p2pSetIntercom(deviceId, enable);
    }

    public long p2pSetIntercom(String deviceId, boolean enable, DisplayMode displayMode) {
        return client().p2pSetIntercom(deviceId, enable, displayMode);
    }

    public long p2pToDevieCloseVoice(String deviceId, int channel) {
        return client().p2pToDeviceCloseVoice(deviceId, channel);
    }

    public void answerVoiceMsg(String deviceId, int state) {
        client().replyAnswerStatus(deviceId, state);
    }

    public long setMuteCtrl(boolean mute, StreamProtocol protocol) {
        return client().setMute(mute, protocol);
    }

    public void inputVideoData(boolean portrait, int width, int height, int frameRate, int bitRate, byte[] data, int size) {
        // Frame size, orientation and encoder settings travel with every frame rather than being
        // set once.
        client().sendVideoData(portrait, width, height, frameRate, bitRate, data, size);
    }

    /** Starts (true) or stops pushing the camera frames given by inputVideoData into the file. */
    public void pushToFileCtrl(boolean start, String filePath) {
        client().setPublishing(start, filePath);
    }
}
