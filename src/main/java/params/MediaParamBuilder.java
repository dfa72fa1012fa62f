/*
 * Each builder passes alternating names and values to xml, which writes every pair as one element,
 * in argument order, inside a param root. Booleans go in as 1 or 0, and other values go in through
 * String.valueOf. The names are fixed strings, so only the values change from call to call and
 * need escaping.
 */
package params;

/**
 * Builds the XML parameter documents handed to the native media library (MediaNative), one
 * method per native call. Each document is {@code <param><key>value</key>...</param>}.
 */
public final class MediaParamBuilder {

    private MediaParamBuilder() {
    }

    /**
     * Pairs of element name and value; values are XML-escaped.
     */
    public static String xml(Object... pairs) {
        StringBuilder sb = new StringBuilder("<param>");
        // The loop runs while a full pair remains, so a trailing name without a value is dropped:
        // xml("a", 1, "b") gives <param><a>1</a></param>.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            // A null value gives an empty element such as <url></url>, not the text null.
            String value = pairs[i + 1] == null ? "" : String.valueOf(pairs[i + 1]);
            // & is replaced first, so the & in each added &lt; or &gt; is not escaped again:
            // "a<b&c" becomes "a&lt;b&amp;c".
            value = value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
            // Names are written unescaped, so each one must be a valid XML element name.
            sb.append('<').append(pairs[i]).append('>').append(value).append("</").append(pairs[i]).append('>');
        }
        return sb.append("</param>").toString();
    }

    public static String buildInitialize() {
        // Always gives <param><version>1</version></param>.
        return xml("version", 1);
    }

    public static String buildUninit(String deviceId) {
        return xml("device_id", deviceId);
    }

    public static String buildIntercom(String deviceId, boolean enable, String to, int protocol, int displayMode) {
        // enable true is written as <enable>1</enable>, false as <enable>0</enable>.
        return xml("device_id", deviceId, "enable", enable ? 1 : 0, "to", to, "protocol", protocol, "display_mode", displayMode);
    }

    public static String buildCloseVoice(String deviceId, String to, int channel) {
        return xml("device_id", deviceId, "to", to, "channel", channel);
    }

    public static String buildLinkInit(String deviceId, String server, int serverPort, String turnServer, int turnPort, String authUrl) {
        return xml("device_id", deviceId, "server", server, "server_port", serverPort, "turn_server", turnServer,
                "turn_port", turnPort, "auth_url", authUrl);
    }

    public static String buildPlayControl(String playId, int value) {
        return xml("play_id", playId, "value", value);
    }

    public static String buildSurface(String deviceId, int channel, int protocol) {
        return xml("device_id", deviceId, "channel", channel, "protocol", protocol);
    }

    public static String buildPlayControlWithValue(String playId, int value, int playValue) {
        return xml("play_id", playId, "value", value, "play_value", playValue);
    }

    public static String buildAudioInput(String deviceId, int protocol, int flag) {
        return xml("device_id", deviceId, "protocol", protocol, "flag", flag);
    }

    public static String buildUnlink(String deviceId, long linkHandle) {
        // link_handle is written as a full long in decimal, so handles beyond int range pass
        // through unchanged.
        return xml("device_id", deviceId, "link_handle", linkHandle);
    }

    public static String buildPlay(String playId, String url, int port, int playType, int streamMode, String streamUrl, int isFile, String vdb) {
        return xml("play_id", playId, "url", url, "port", port, "play_type", playType, "stream_mode", streamMode,
                "stream_url", streamUrl, "is_file", isFile, "vdb", vdb);
    }

    public static String buildControlCommand(String playId, int type, int command, String value) {
        return xml("play_id", playId, "type", type, "command", command, "value", value);
    }

    public static String buildPlaybackCommand(String playId, int code, int value) {
        return xml("play_id", playId, "code", code, "value", value);
    }

    public static String buildPlayControlTo(String to, int value) {
        // Puts the to argument in the play_id element, the same layout buildPlayControl produces.
        return xml("play_id", to, "value", value);
    }

    public static String buildPlayControlCode(String playId, int value) {
        // Writes value under the element name code rather than value.
        return xml("play_id", playId, "code", value);
    }

    public static String buildPlayControlWithType(String playId, int value, int playType) {
        return xml("play_id", playId, "value", value, "play_type", playType);
    }

    public static String buildMute(String deviceId, boolean mute, int protocol) {
        return xml("device_id", deviceId, "mute", mute ? 1 : 0, "protocol", protocol);
    }

    public static String buildLink(String deviceId, String token, String target, int mode, String version, String param, int netState) {
        // param is escaped like any value, so an XML fragment passed here arrives as text, not as
        // nested elements: "<a/>" becomes "&lt;a/&gt;".
        return xml("device_id", deviceId, "token", token, "target", target, "mode", mode, "version", version,
                "param", param, "net_state", netState);
    }

    public static String buildAddStream(String deviceId, String user, String pwd, long linkHandle, long window, int streamType, int transProtocol, String tag) {
        // link_handle and window are longs and stay in full; pwd goes in as plain text, escaped
        // only for &, < and >.
        return xml("device_id", deviceId, "user", user, "pwd", pwd, "link_handle", linkHandle, "window", window,
                "stream_type", streamType, "trans_protocol", transProtocol, "tag", tag);
    }

    public static String buildDelStream(String deviceId, long streamId) {
        return xml("device_id", deviceId, "stream_id", streamId);
    }

    public static String buildCapture(String deviceId, int channel, String file) {
        return xml("device_id", deviceId, "channel", channel, "file", file);
    }

    public static String buildRemoteFileRequest(String deviceId, String cmd, String name, int type, int startPos, int flag, String extra, int endPos) {
        return xml("device_id", deviceId, "cmd", cmd, "name", name, "type", type, "start_pos", startPos, "flag", flag,
                "extra", extra, "end_pos", endPos);
    }

    public static String buildRemoteFileCtrl(String deviceId, String cmd, int type, int argument, long rangeStart, long rangeEnd, int streamId, int ext) {
        // range_start and range_end are longs, so offsets beyond int range fit.
        return xml("device_id", deviceId, "cmd", cmd, "type", type, "argument", argument, "range_start", rangeStart,
                "range_end", rangeEnd, "stream_id", streamId, "ext", ext);
    }

    public static String buildLiveRecord(String deviceId, int recordType, int channel, boolean enable, String path) {
        // enable becomes 1 or 0; path is written as given apart from escaping.
        return xml("device_id", deviceId, "record_type", recordType, "channel", channel, "enable", enable ? 1 : 0, "path", path);
    }

    public static String buildSetData(String deviceId, String data, String target) {
        return xml("device_id", deviceId, "data", data, "target", target);
    }

    public static String buildPublishControl(String playId, int publish, String streamName, int flag, String extra) {
        return xml("play_id", playId, "publish", publish, "stream_name", streamName, "flag", flag, "extra", extra);
    }

    public static String buildVideoInput(String playId, int width, int height, int frameRate, int bitRate, int rotation) {
        return xml("play_id", playId, "width", width, "height", height, "frame_rate", frameRate, "bit_rate", bitRate,
                "rotation", rotation);
    }

    public static String buildPushVideo(String deviceId, String streamName, int onlyAudio, int streamType, int width, int height, int bps, int fps, int rotation) {
        // only_audio is an int written as passed, unlike the boolean flags that other builders
        // turn into 1 or 0.
        return xml("device_id", deviceId, "stream_name", streamName, "only_audio", onlyAudio, "stream_type", streamType,
                "width", width, "height", height, "bps", bps, "fps", fps, "rotation", rotation);
    }

    public static String buildClosePushVideo(String deviceId, String streamName, int onlyAudio, int streamType) {
        return xml("device_id", deviceId, "stream_name", streamName, "only_audio", onlyAudio, "stream_type", streamType);
    }
}
