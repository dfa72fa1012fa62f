/*
 * Wraps one MqttConnection as a singleton for connecting, subscribing and sending messages. init
 * must run first: it fetches the connection from ComponentProvider and initialises it with the
 * context and client id. Until then client is null, so every other call is silently dropped and
 * the two boolean queries return false.
 */
package com.galsania.avlib.ctrl;

import android.content.Context;

import locator.ServiceLocator;

import com.galsania.avlib.basemedia.MqttConnection;

import api.ApiProvider;

import app.view.MessageListener;
import app.view.ResponseCallback;

/**
 *MQTT管理和控制类 --- 向外提供的功能都在这里
 */
public class MqttManager {

    private static final MqttManager instance = new MqttManager();

    private MqttConnection client;

    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private MqttManager(){

    }

    public static MqttManager getInstance() {
        return instance;
    }

    /**
     * Calling init again re-initialises whichever connection the provider returns;
     * ComponentProvider keeps returning its one cached MqttConnection.
     */
    public void init(Context mContext, String clientId)  {
        client = ((ComponentProvider) ServiceLocator.get(ApiProvider.class)).getMqttClient();
        client.init(mContext,clientId);
    }

    public void setListener(MessageListener listener) {
        if (client != null)
            this.client.setInnerMessageListener(listener);
    }

    public void setStatusListener(ResponseCallback<Integer> listener) {
        if (client != null)
            this.client.setFailStatusListener(listener);
    }

    public void connect(String ip) {
        if (client != null)
            this.client.connect(ip);
    }

    public void subscribe(String ip,int qos) {
        if (client != null)
            this.client.subScribe(ip,qos);
    }

    public void sendMessage(String ip, String data) {
        if (client != null)
            this.client.sendMessage(ip,data);
    }

    public void unsubscribe(String... topic) {
        if (client != null)
            this.client.unSbuScribe(topic);
    }

    /**
     * True only when a client exists and its tryReconnect returns true; isConnected below reports
     * getConnect instead.
     */
    public boolean isReady() {
        return client != null && client.tryReconnect();
    }

    public void disconnect() {
        if (client != null)
            this.client.disconnect();
    }

    public void bindTopic(String topic) {
        if (client != null)
            this.client.subscribeSystemTopic(topic);
    }

    public void unbindTopic(String topic) {
        if (client != null)
            this.client.subscribeUserTopic(topic);
    }

    public boolean isConnected() {
        return client != null && client.getConnect();
    }

    public void reconnect() {
        if (client != null)
            this.client.reConnect();
    }

    /**
     * Always passes true to the client's unsubscribeUserTopic.
     */
    public void unsubscribeUserTopic() {
        if (client != null)
            client.unsubscribeUserTopic(true);
    }


}
