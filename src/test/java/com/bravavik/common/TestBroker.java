package com.bravavik.common;

import io.moquette.broker.Server;

import java.io.IOException;
import java.net.Socket;
import java.util.Properties;

/**
 * One Moquette broker on 127.0.0.1:1883 for the whole test run (ServerConfig keeps the app's MQTT
 * port at 1883); it is started by the first test that needs it and never stopped, so no test waits
 * for the port to be given back.
 */
public final class TestBroker {
    private static Server broker;

    private TestBroker() {
    }

    public static synchronized void start() throws IOException {
        if (broker != null || inUse()) {
            return;
        }
        Properties props = new Properties();
        props.setProperty("host", "127.0.0.1");
        props.setProperty("port", "1883");
        props.setProperty("allow_anonymous", "true");
        props.setProperty("persistence_enabled", "false");
        props.setProperty("telemetry_enabled", "false");
        broker = new Server();
        broker.startServer(props);
    }

    private static boolean inUse() {
        try (Socket socket = new Socket("127.0.0.1", 1883)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
