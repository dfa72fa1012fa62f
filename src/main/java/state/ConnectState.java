package state;

/**
 * Connection state of the MQTT client kept by MqttConnection.
 */
public enum ConnectState {
    NO_CONNECT,
    CONNECTING,
    CONNECT
}
