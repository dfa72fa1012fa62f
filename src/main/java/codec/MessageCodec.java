package codec;

import params.MediaParamBuilder;

/**
 * Wraps a signalling message received over MQTT into the XML document that
 * MediaNative.receiveP2PMsg takes.
 */
public final class MessageCodec {

    private MessageCodec() {
    }

    public static String convert(String deviceId, String message) {
        return MediaParamBuilder.xml("device_id", deviceId, "msg", message);
    }
}
