/*
 * Exposes the audio/video library's public operations through one singleton, which forwards each
 * call to a shared P2pMediaClient obtained from the ServiceLocator's ApiProvider. getInstance must
 * run before any other method, because it is what fills the static client field, and every method
 * dereferences that field with no null check. Many methods cast the client to NativeMediaBridge to
 * reach native-backed controls, while the rest call P2pMediaClient directly. Methods that return
 * long pass the client's result through unchanged.
 */
package com.galsania.avlib.ctrl;

import android.app.Application;
import android.view.Surface;
import android.webkit.ValueCallback;

import locator.ServiceLocator;

import com.galsania.avlib.basemedia.MediaNative;
import com.galsania.avlib.basemedia.NativeMediaBridge;
import com.galsania.avlib.basemedia.P2pMediaClient;
import com.galsania.avlib.bean.ConnectTask;
import com.galsania.avlib.bean.DisplayMode;
import com.galsania.avlib.bean.PlayType;
import com.galsania.avlib.bean.RecordFile;
import com.galsania.avlib.bean.ServerConfig;
import com.galsania.avlib.bean.StreamCommand;
import com.galsania.avlib.bean.StreamProtocol;
import com.galsania.avlib.bean.TfCardInfo;

import api.ApiProvider;

import app.view.ConnectionListener;
import app.view.ProgressCallback;
import app.view.ResponseCallback;

import java.util.List;

/**
 * 音视频控制器单例 --- 向外开放的功能都在这里
 */
public class AvLibManager {

    /**
     * Created eagerly at class load. It holds no instance fields; all state is the static client
     * below.
     */
    private static final AvLibManager instance = new AvLibManager();
    /**
     * Static, so every caller shares it; getInstance replaces it on each call, and it stays null
     * until the first call.
     */
    private static P2pMediaClient client;

    public static AvLibManager getInstance() {
        // Re-reads the client on every call. ComponentProvider builds its client once and then
        // returns that same object, so as long as the locator hands back the same provider,
        // repeated calls do not swap in a new client. The cast requires the registered ApiProvider
        // to be a ComponentProvider.
        AvLibManager.client = ((ComponentProvider) ServiceLocator.get(ApiProvider.class)).getMediaClient();
        return instance;
    }

    public void replyAnswerStatus(String publisher, int code) {
        client.replyAnswerStatus(publisher, code);
    }

    /**
     * Paged TF-card file query whose results arrive through the callback. searchRemoteFiles
     * reaches the same kind of query but returns the client's long instead.
     */
    public void getTfRemoteFiles(String clientId, int channelNo, int recordType,
                                 long start, long end, String recordTag, int page, int pageSize, int cloudPage
            , ResponseCallback<List<RecordFile>> callback) {
        client.p2pGetTFRemoteFile(clientId, channelNo, recordType, start, end, recordTag, page, pageSize, cloudPage, callback);
    }

    /**
     * Delegates to getTFFileListAll with page placed before the time range, an argument order
     * different from getTfRemoteFiles.
     */
    public void getRemoteFiles(String clientId, int channel, int page,
                               long start, long end, String recordTag,
                               int pageSize,
                               ResponseCallback<List<RecordFile>> callback) {
        client.getTFFileListAll(clientId, channel, page,
                start, end, recordTag, pageSize, callback);

    }

    public void getHaveFileList(String clientId, int channel, long start, long end, String recordTag,
                                ResponseCallback<List<String>> callback) {
        client.p2pGetHaveFileList(clientId, channel, start, end, recordTag, callback);
    }

    public void closePushVideo(String clientId, int channelNo, StreamProtocol protocol) {
        ((NativeMediaBridge) client).closePushVideo(clientId, channelNo, protocol);
    }

    public void playStream(String publisherServer, int from, PlayType playType, int to, String msgBody) {
        client.playStream(publisherServer, from, playType, to, msgBody);
    }

    public void getTfInfo(String sn, String cardId, ResponseCallback<TfCardInfo> callback) {
        client.getTFInfo(sn, cardId, callback);
    }

    /**
     * droneType is accepted but not passed on. This method and requestLink make the same
     * client.linkDevice call and differ only in the declared result type of the callback.
     */
    public void linkDevice(String sn, String server, boolean turn, int droneType, ResponseCallback callback) {
        client.linkDevice(sn, server, turn, callback);
    }

    public void requestLink(String sn, String server, boolean turn, ResponseCallback<ConnectTask> callback) {
        client.linkDevice(sn, server, turn, callback);
    }

    public void getLinkHandler(String sn, boolean initiative, ResponseCallback<ConnectTask> callback) {
        client.getLinkHandler(sn, initiative, callback);
    }

    /**
     * Switches native logging and AvLogger together so both layers stay in step; AvLogger's file
     * output also needs initLogFile to have run.
     */
    public void setLogEnabled(boolean value) {
        MediaNative.set_log_status(value);
        AvLogger.setEnabled(value);
    }

    public void sendFrame(boolean talk, int index, int width, int height, int framerate, byte[] data, int offset) {
        client.sendVideoData(talk, index, width, height, framerate, data, offset);

    }

    @Deprecated
    public void setPublishing(boolean isPublish, String publishKey) {
        ((NativeMediaBridge) client).setPublishing(isPublish, publishKey);
    }

    public void openPushVideo(boolean open, String sn, int index,
                            StreamProtocol streamProtocol, int videoWidth,
                            int videoHeight, int bitrates, int frameRate) {
        ((NativeMediaBridge) client).openPushVideo(open, sn, index, streamProtocol, videoWidth, videoHeight, bitrates, frameRate);
    }


    public void sendStreamData(boolean talk, String sn, int index, StreamProtocol streamProtocol,
                               int videoWidth, int videoHeight, int bitrate, int frameRate, byte[] data, int len) {
        client.pushVideoData(talk, sn, index, streamProtocol, videoWidth, videoHeight, bitrate, frameRate, data, len);
    }

    public long sendPlayControl(int playType) {
        return ((NativeMediaBridge) client).sendPlayControl(playType);
    }

    public long sendPlayControlWithValue(int channel, final int playType) {
        return ((NativeMediaBridge) client).sendPlayControlWithValue(channel, playType);
    }

    public long closeVoice(String authInfo, int mode) {
        return client.p2pToDeviceCloseVoice(authInfo, mode);
    }

    public long setIFrame(String authInfo, String devInfo) {
        return client.setIFrame(authInfo, devInfo);
    }

    /**
     * Until this runs, AvLogger sends messages to logcat only and writes nothing to a file.
     */
    public void initLogFile(String path) {
        AvLogger.init(path);
    }

    public long sendPlayControlTo(String serviceName, int playMode) {
        return ((NativeMediaBridge) client).sendPlayControlTo(serviceName, playMode);
    }

    public String getNativeVersion() {
        return MediaNative.GetVersion();
    }

    public void setToken(String sn) {
        client.setToken(sn);
    }

    public ServerConfig getServerConfig() {
        return client.getConfig();
    }

    public void resumeLink(String url) {
        client.resumeLink(url);
    }

    public long sendPlayControlCode(int sessionStatus) {
        return ((NativeMediaBridge) client).sendPlayControlCode(sessionStatus);
    }

    /**
     * Fixed version string of this Java layer, separate from getNativeVersion, which asks the
     * native library.
     */
    public String getLibVersion() {
        return "V1.9.0";
    }

    public long sendPlaybackCommand(int operation, int value) {
        return ((NativeMediaBridge) client).sendPlaybackCommand(operation, value);
    }

    public void employLink(String path) {
        client.employLink(path);
    }

    public long sendCommand(int protocol, int channel, String type) {
        return ((NativeMediaBridge) client).sendControlCommand(protocol, channel, type);
    }

    public void release() {
        client.release(true);
    }


    public long startCapture(int channelNo, String file) {
        return ((NativeMediaBridge) client).startCapture(channelNo, file);
    }

    public long controlLiveRecord(int channelNo, String path, int recordType, boolean enable) {
        return ((NativeMediaBridge) client).controlLiveRecord(channelNo, path, recordType, enable);
    }

    public long removeStream(long streamId) {
        return ((NativeMediaBridge) client).removeStream(streamId);
    }

    /**
     * Uses getTFFileListNew, which takes a queryIndex where searchRemoteFiles takes page and
     * cloudPage.
     */
    public long searchRecord(String clientId, int channelNo, int recordType,
                                    int queryIndex, long start, long end, String recordTag, int pageSize) {
        return client.getTFFileListNew(clientId, channelNo, recordType, queryIndex, start, end, recordTag, pageSize);
    }

    public long searchRemoteFiles(String clientId, int channelNo, int recordType,
                                    long start, long end, String recordTag, int page, int pageSize, int cloudPage) {
        return client.getTFFileList(clientId, channelNo, recordType, start, end, recordTag, page, pageSize, cloudPage);
    }

    /**
     * Same client call as getHaveFileList, but with a null callback, so the caller gets only the
     * returned long and no list; token fills the recordTag position.
     */
    public long queryHaveFileList(String clientId, int channelNo, long start, long end, final String token) {
        return client.p2pGetHaveFileList(clientId, channelNo, start, end, token, null);
    }

    public long controlRemoteFile(String authInfo, int mode, StreamCommand streamCommand, int targetType) {
        return ((NativeMediaBridge) client).controlRemoteFile(authInfo, mode, streamCommand, targetType);
    }

    public long playFile(String cmd, int code, String jsonPara) {
        return ((NativeMediaBridge) client).playFile(cmd, code, jsonPara);
    }

    public long getTFInfoList(String requestId, String params) {
        return client.getTFInfoList(requestId, params);
    }

    public long requestRemoteFile(String cmd, String name, int startPos, int endPos) {
        return ((NativeMediaBridge) client).requestRemoteFile(cmd, name, startPos, endPos);
    }

    public long addStream(String user, final String pwd, long linkId, long window, int streamType, final int transProtocol) {
        return client.addStream(user, pwd, linkId, window, streamType, transProtocol);
    }

    public long addStreamWithTag(String user, String pwd, long linkId, long window, int streamType, String tag) {
        return client.addStreamWithTag(user, pwd, linkId, window, streamType, tag);
    }


    public long setIntercom(String sn,boolean listener, DisplayMode mode) {
        return client.p2pSetIntercom(sn, listener, mode);
    }

    public long setMute(final boolean mute, StreamProtocol streamProtocol) {
        return ((NativeMediaBridge) client).setMute(mute, streamProtocol);
    }

    public long sendMediaData(byte[] data, int len, StreamProtocol streamProtocol, int streamIndex, boolean p2p) {
        return client.sendAudioData(data, len, streamProtocol, streamIndex, p2p);
    }

    /**
     * Tears down every link, whereas closeLink ends a single link by id.
     */
    public void destroyAllLinks() {
        client.destroyAllLink();
    }

    public void setSurface(int channelNo, StreamProtocol streamProtocol, Surface surface) {
        ((NativeMediaBridge) client).setVideoSurface(channelNo, streamProtocol, surface);
    }

    public void setPlayParams(int channelNo, PlayType playType){
        ((NativeMediaBridge) client).sendPlayControlWithType(channelNo,playType);
    }

    /**
     * Takes the caller's ServerConfig and listener. initWithConfig and initDefault make the same
     * client.init call with a null listener, and initDefault also fixes the config to
     * ServerConfig.DEFAULT.
     */
    public void init(Application application, ServerConfig config, ConnectionListener listener, ProgressCallback... callbacks) {
        client.init(application, config, listener, callbacks);
    }

    public void initWithConfig(Application application, ServerConfig config, ProgressCallback... callbacks) {
        client.init(application, config, null, callbacks);
    }

    public void initDefault(Application application, ProgressCallback... callbacks) {
        // Passes the shared enum constant, so any earlier changeServer call on DEFAULT carries
        // into this init.
        client.init(application, ServerConfig.DEFAULT, null, callbacks);
    }

    public void setLinkCallback(ValueCallback<ConnectTask> callback) {
        client.setLinkCallback(callback);
    }

    public void closeLink(String id) {
        client.destroyLink(id);
    }

}
