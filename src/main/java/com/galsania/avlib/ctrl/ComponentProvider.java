/*
 * Creates and caches one instance each of P2pMediaClient, MqttConnection and IotManagerAPI. It
 * hands them out through the ApiProvider interface methods and through package-private getters
 * typed with the concrete classes. Each pair of getters shares one field, so getP2pApi and
 * getMediaClient return the same object, and the same holds for the other two pairs. Creation is
 * lazy: the first call builds the object inside a lock on this provider, and the second null check
 * inside the lock stops two threads that both saw null from building two.
 */
package com.galsania.avlib.ctrl;

import com.galsania.avlib.basemedia.MqttConnection;
import com.galsania.avlib.basemedia.P2pMediaClient;
import com.galsania.avlib.network.IotManagerAPI;

import api.ApiProvider;
import api.DeviceApi;
import api.MessageClient;
import api.P2pApi;

public class ComponentProvider implements ApiProvider {
    private P2pMediaClient mediaClient;
    private MqttConnection mqttClient;
    private IotManagerAPI iotApi;

    @Override
    public DeviceApi getDeviceApi() {
        if (iotApi == null) {
            synchronized (this) {
                if (iotApi == null)
                    iotApi = new IotManagerAPI();
            }
        }
        return iotApi;
    }

    @Override
    public MessageClient getMessageClient() {
        if (mqttClient == null) {
            synchronized (this) {
                if (mqttClient == null)
                    mqttClient = new MqttConnection();
            }
        }
        return mqttClient;
    }

    @Override
    public P2pApi getP2pApi() {
        if (mediaClient == null) {
            synchronized (this) {
                if (mediaClient == null)
                    mediaClient = new P2pMediaClient();
            }
        }
        return mediaClient;
    }


    /**
     * AvLibManager uses this getter because it needs the concrete type rather than P2pApi.
     */
    P2pMediaClient getMediaClient() {
        if (mediaClient == null) {
            synchronized (this) {
                if (mediaClient == null)
                    mediaClient = new P2pMediaClient();
            }
        }
        return mediaClient;
    }

    MqttConnection getMqttClient() {
        if (mqttClient == null) {
            synchronized (this) {
                if (mqttClient == null)
                    mqttClient = new MqttConnection();
            }
        }
        return mqttClient;
    }

    IotManagerAPI getIotApi() {
        if (iotApi == null) {
            synchronized (this) {
                if (iotApi == null)
                    iotApi = new IotManagerAPI();
            }
        }
        return iotApi;
    }


}
