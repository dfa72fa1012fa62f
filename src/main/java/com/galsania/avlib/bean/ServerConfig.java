/*
 * Holds the MQTT, TURN, HTTP and relay endpoints the library connects to, as a single enum
 * constant DEFAULT whose fields can be rewritten at runtime. The constructor and changeServer both
 * build the auth URL by appending the same fixed path to the HTTP host, so the two stay
 * consistent.
 */
package com.galsania.avlib.bean;

import android.text.TextUtils;

/**
 * @Des 服务器配置
 */
public enum ServerConfig {

    DEFAULT("mq.avservice.example", 1883, "turn.avservice.example",
            3478, "https://iot.avservice.example", "https://tlb.avrelay.example"
    );
    private String server;
    private int serverPort;
    private String turnServer;
    private int turnServerPort;
    private String serverUrl;
    private String autServerUrl;
    private String tlbUrl;

    /**
     *
     * @param server mqtt地址
     * @param serverPort mqtt端口
     * @param turnServer turn服务器地址
     * @param turnServerPort turn端口
     * @param serverUrl 服务器地址
     * @param tlbUrl 推流转发地址
     */
    ServerConfig(String server, int serverPort, String turnServer,
                 int turnServerPort, String serverUrl, String tlbUrl) {
        this.server = server;
        this.serverPort = serverPort;
        this.turnServer = turnServer;
        this.turnServerPort = turnServerPort;
        this.autServerUrl = serverUrl + "/api/v2/jckd/authV2";
        this.serverUrl = serverUrl;
        this.tlbUrl = tlbUrl;
    }

    /**
     * Mutates the enum constant in place, so every holder of DEFAULT sees the new hosts. Null or
     * empty arguments become empty strings. An empty httpHost empties both serverUrl and the auth
     * URL instead of leaving a bare path. serverPort keeps its value.
     */
    public ServerConfig changeServer(String serverHost, String turnHost, int turnPort, String httpHost, String tlbUrl) {
        this.server = TextUtils.isEmpty(serverHost) ? "" : serverHost;
        this.turnServer = TextUtils.isEmpty(turnHost) ? "" : turnHost;
        this.turnServerPort = turnPort;
        this.autServerUrl = TextUtils.isEmpty(httpHost) ? "" : httpHost + "/api/v2/jckd/authV2";
        this.serverUrl = TextUtils.isEmpty(httpHost) ? "" : httpHost;
        this.tlbUrl = TextUtils.isEmpty(tlbUrl) ? "" : tlbUrl;
        return this;
    }

    public String getAutServerUrl() {
        return autServerUrl;
    }

    public String getServer() {
        return server;
    }

    public int getServerPort() {
        return serverPort;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getTlbUrl() {
        return tlbUrl;
    }

    public String getTurnServer() {
        return turnServer;
    }

    public int getTurnServerPort() {
        return turnServerPort;
    }

}
