/*
 * Wraps native media calls for one device. Each method packs its arguments into a parameter object
 * through MediaParamBuilder and passes it, together with the fixed format code from
 * StreamFormat.XML_STREAM, to the matching MediaNative function; it returns the native long result
 * where there is one. deviceId is the only instance state: it starts empty, subclasses assign it,
 * and several calls send it for P2P streams but the literal "0" for other protocols. No method
 * stores results, so any handle or id a caller needs later has to be kept by the caller.
 */
package com.galsania.avlib.basemedia;

import android.text.TextUtils;
import android.view.Surface;

import com.galsania.avlib.bean.DisplayMode;
import com.galsania.avlib.bean.PlayType;
import com.galsania.avlib.bean.ServerConfig;
import com.galsania.avlib.bean.StreamCommand;
import com.galsania.avlib.bean.StreamProtocol;

import params.MediaParamBuilder;

public abstract class NativeMediaBridge {

    /**
     * Every native call gets this one format code. Where a method's own streamType parameter or
     * local shadows it, that method names NativeMediaBridge.streamType explicitly.
     */
    private static final int streamType = StreamFormat.XML_STREAM.getType();

    protected String deviceId = "";

    protected long initialize() {
        return MediaNative.Initialize(MediaParamBuilder.buildInitialize(), streamType);
    }

    protected long uninitialize() {
        return MediaNative.jclink_mobile_UnInit(MediaParamBuilder.buildUninit(deviceId), streamType);
    }

    /**
     * The two-argument form always asks for DisplayMode.FULL; the overload below lets the caller
     * choose.
     */
    public long p2pSetIntercom(String to, boolean enable) {
        return MediaNative.IntercomEnable(MediaParamBuilder.buildIntercom(deviceId, enable,
                to, StreamProtocol.P2P.getType(), DisplayMode.FULL.getType()), streamType);
    }

    public long p2pToDeviceCloseVoice(String to, int channelNo) {
        return MediaNative.jclink_mobile_close_voice(MediaParamBuilder.buildCloseVoice(deviceId, to, channelNo), streamType);
    }

    protected long initServerConnection(ServerConfig serverConfig) {
        return MediaNative.jclink_mobile_Init(MediaParamBuilder.buildLinkInit(deviceId,
                serverConfig.getServer(),
                serverConfig.getServerPort(),
                serverConfig.getTurnServer(),
                serverConfig.getTurnServerPort(),
                serverConfig.getAutServerUrl()), streamType);
    }

    public long sendPlayControl(int value) {
        // Non-P2P play controls target the id "0" instead of deviceId.
        return MediaNative.PlayControl(MediaParamBuilder.buildPlayControl("0", value), streamType);
    }

    public long p2pSetIntercom(String to, boolean enable, DisplayMode displayMode) {
        return MediaNative.IntercomEnable(MediaParamBuilder.buildIntercom(deviceId, enable,
                to, StreamProtocol.P2P.getType(), displayMode.getType()), streamType);
    }

    public void setVideoSurface(int channelNo, StreamProtocol streamProtocol, Surface surface) {
        // P2P surfaces are keyed by device id and all other protocols by "0", the same choice made
        // in sendAudioData and setMute.
        String id = (streamProtocol == StreamProtocol.P2P) ? deviceId : "0";
        MediaNative.SetSurface(MediaParamBuilder.buildSurface(id, channelNo,
                streamProtocol.getType()), streamType, surface);
    }

    public long sendPlayControlWithValue(int value, int playValue) {
        return MediaNative.PlayControl(MediaParamBuilder.buildPlayControlWithValue("0", value, playValue), streamType);
    }

    public long sendAudioData(byte[] buffer, int length, StreamProtocol streamProtocol, int flag,
                              boolean aacEnable) {
        String id = (streamProtocol == StreamProtocol.P2P) ? deviceId : "0";
        // aacEnable only changes the trailing code passed with the buffer, 6 instead of 2; the
        // parameter object does not carry it.
        return MediaNative.InputAudioData(MediaParamBuilder.buildAudioInput(id, streamProtocol.getType(), flag),
                streamType, buffer, length, aacEnable ? 6 : 2);
    }

    public long unlink(long linkId) {
        return MediaNative.jclink_mobile_Unlink(MediaParamBuilder.buildUnlink(deviceId, linkId), streamType);
    }

    public long playStream(String rtspUrl, int streamPort, PlayType playType,
                           int streamMode, String url) {
        // Live playback passes mode 0 and an empty trailing string. playFile reuses the same
        // builder with mode 1, puts its start time in the port slot and passes vdb last.
        return MediaNative.Play(MediaParamBuilder.buildPlay("0", rtspUrl, streamPort,
                playType.getType(), streamMode, url, 0, ""), streamType);
    }

    public long playFile(String filePath, int startTime, String vdb) {
        return MediaNative.Play(MediaParamBuilder.buildPlay("0", filePath,
                startTime, 0, 0, "", 1, vdb), streamType);
    }

    public long sendControlCommand(int type, int command, String value) {
        // Unlike the other play controls, this one targets an empty id rather than "0".
        return MediaNative.PlayControl(MediaParamBuilder.buildControlCommand("", type, command, value), streamType);
    }

    public long sendPlaybackCommand(int code, int value) {
        return MediaNative.PlayControl(MediaParamBuilder.buildPlaybackCommand("0", code, value), streamType);
    }

    public long sendPlayControlTo(String to, int value) {
        return MediaNative.PlayControl(MediaParamBuilder.buildPlayControlTo(to, value), streamType);
    }

    public long sendPlayControlCode(int value) {
        return MediaNative.PlayControl(MediaParamBuilder.buildPlayControlCode("0", value), streamType);
    }

    public long sendPlayControlWithType(int value, PlayType playType) {
        return MediaNative.PlayControl(MediaParamBuilder.buildPlayControlWithType("0", value, playType.getType()), streamType);
    }

    public long setMute(boolean mute, StreamProtocol protocol) {
        String id = (protocol == StreamProtocol.P2P) ? deviceId : "0";
        return MediaNative.MuteCtr(MediaParamBuilder.buildMute(id, mute, protocol.getType()), streamType);
    }

    public long linkStream(String linkWay, String url, String stream, String param, int streamSize) {
        // TextUtils.isEmpty is also true for null, so a null way is sent as "" rather than null.
        if (TextUtils.isEmpty(linkWay)) {
            linkWay = "";
        }
        return MediaNative.jclink_mobile_link(MediaParamBuilder.buildLink(deviceId, linkWay, url, 1, stream, param,
                streamSize), streamType);
    }

    /**
     * The streamType parameter here is a per-stream value for the builder, separate from the
     * class-wide format code passed to the native call.
     */
    public long addStream(String user, String pwd, long linkId, long window, int streamType,
                          int transProtocol) {
        return MediaNative.jclink_mobile_add_stream(MediaParamBuilder.buildAddStream(deviceId, user, pwd, linkId,
                window, streamType, transProtocol, null), NativeMediaBridge.streamType);
    }

    public long addStreamWithTag(String user, String pwd, long linkId, long window, int streamType,
                                 String tag) {
        // Tagged adds always use transport protocol 6, while addStream takes the protocol from the
        // caller and sends a null tag.
        return MediaNative.jclink_mobile_add_stream(MediaParamBuilder.buildAddStream(deviceId, user, pwd, linkId,
                window, streamType, 6, tag), NativeMediaBridge.streamType);
    }

    public long removeStream(long streamId) {
        return MediaNative.jclink_mobile_del_stream(MediaParamBuilder.buildDelStream(deviceId, streamId), streamType);
    }

    public long startCapture(int channelNo, String file) {
        return MediaNative.jclink_mobile_playCapture(MediaParamBuilder.buildCapture(deviceId, channelNo, file),
                streamType);
    }

    public long requestRemoteFile(String cmd, String name, int startPos, int endPos) {
        // Only the command, name and byte range vary; the other request slots are fixed zeros and
        // an empty string.
        return MediaNative.jclink_mobile_remoteFileRequest(MediaParamBuilder.buildRemoteFileRequest(deviceId, cmd, name, 0,
                startPos, 0, "", endPos), streamType);
    }

    public long controlRemoteFile(String cmd, int streamId, StreamCommand streamCommand, int ext) {
        // The StreamCommand is unpacked into its type, argument and range, so the native side
        // receives plain fields.
        return MediaNative.jclink_mobile_remoteFileCtrlRequest(MediaParamBuilder.buildRemoteFileCtrl(deviceId, cmd,
                streamCommand.getType(), streamCommand.getArgument(), streamCommand.getRangeStart(),
                        streamCommand.getRangeEnd(), streamId, ext),
                streamType);
    }

    public long controlLiveRecord(int channelNo, String path, int recordType, boolean enable) {
        return MediaNative.P2PLiveRecordCtr(MediaParamBuilder.buildLiveRecord(deviceId,
                recordType, channelNo, enable, path), streamType);
    }

    public long setP2PData(String type, String key) {
        return MediaNative.jclink_mobile_p2p_set_data(MediaParamBuilder.buildSetData(deviceId, key, type), streamType);
    }

    public void setPublishing(boolean publishing, String streamName) {
        // The publishing flag becomes 1 or 0 for the builder.
        MediaNative.PublishControl(MediaParamBuilder.buildPublishControl("0", publishing ? 1 : 0, streamName, 0, ""),
                streamType);
    }

    public void sendVideoData(boolean portrait, int width, int height, int frameRate, int bitRate, byte[] data, int size) {
        // Portrait frames send 90 and landscape 270, the reverse of the push-video methods below,
        // which send 270 for portrait.
        MediaNative.InputVideoData(MediaParamBuilder.buildVideoInput("0", width, height,
                frameRate, bitRate, portrait ? 90 : 270),
                streamType, data, size);
    }

    public void openPushVideo(boolean portrait, String streamName, int onlyAudio,
                              StreamProtocol streamProtocol, int width, int height, int bps, int fps) {
        // The local deviceId and streamType shadow the fields: P2P uses the real id and type 4,
        // and any other protocol uses "0" and 2, while the native call still gets the class format
        // code. The same selection repeats in pushVideoData and closePushVideo, so the three must
        // stay in step.
        String deviceId = (streamProtocol == StreamProtocol.P2P) ? this.deviceId : "0";
        int streamType = (streamProtocol == StreamProtocol.P2P) ? 4 : 2;
        MediaNative.OpenPushVideoData(MediaParamBuilder.buildPushVideo(deviceId,
                streamName, onlyAudio, streamType, width, height, bps, fps,
                portrait ? 270 : 90), NativeMediaBridge.streamType);
    }

    public void pushVideoData(boolean portrait,String streamName, int onlyAudio, StreamProtocol streamProtocol, int width, int height, int bps, int fps, byte[] data, int size) {
        String deviceId = (streamProtocol == StreamProtocol.P2P) ? this.deviceId : "0";
        int streamType = (streamProtocol == StreamProtocol.P2P) ? 4 : 2;
        // Each frame carries the full push parameters alongside the data, built the same way as in
        // openPushVideo.
        MediaNative.PushVideoData(MediaParamBuilder.buildPushVideo(deviceId,
                streamName, onlyAudio, streamType, width, height, bps, fps,
                portrait ? 270 : 90), NativeMediaBridge.streamType, data, size);
    }

    public void closePushVideo(String streamName, int onlyAudio, StreamProtocol streamProtocol) {
        String deviceId = (streamProtocol == StreamProtocol.P2P) ? this.deviceId : "0";
        int streamType = (streamProtocol == StreamProtocol.P2P) ? 4 : 2;
        MediaNative.ClosePushVideoData(MediaParamBuilder.buildClosePushVideo(deviceId, streamName, onlyAudio, streamType), NativeMediaBridge.streamType);
    }
}
