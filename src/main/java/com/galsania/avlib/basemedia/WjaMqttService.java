/*
 * Android bound service that owns one Paho MqttAsyncClient and keeps it connected without Paho's
 * automatic reconnect. initMqtt builds and connects the client on a worker pool. Because connect
 * is asynchronous, checkMqConnect waits five seconds; if no client callback has set mqttReconnect
 * by then, it disconnects, connects again and schedules another check. Client callbacks are passed
 * to a single ConnectionListener, and subscribe, unsubscribe and publish act only while the client
 * reports itself connected.
 */
package com.galsania.avlib.basemedia;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.galsania.avlib.ctrl.AvLogger;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.TimerPingSender;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WjaMqttService extends Service {
    private LocalBinder binder = new LocalBinder();

    /**
     * Connects, checks and retries run here. Each of them sleeps for seconds, so every pending
     * delay holds one of the 20 threads.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(20);
    private MqttAsyncClient client;
    private MqttConnectOptions options;
    private String clientId;
    private String serverUrl;

    public class LocalBinder extends Binder {
        /**
         * Package-private, so only classes in this package can reach the service through the
         * binder.
         */
        WjaMqttService getService() {
            return WjaMqttService.this;
        }
    }

    public interface ConnectionListener {
        void onConnectionLost(Throwable throwable);

        void onDeliveryComplete(IMqttDeliveryToken iMqttDeliveryToken);

        void onMessageArrived(String topicName, MqttMessage message);

        void onConnectComplete(boolean reconnect, String serverURI);
    }

    class MqttCallbackHandler implements MqttCallbackExtended {

        @Override
        public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {
            // Any client callback counts as a sign of life, which stops a pending checkMqConnect
            // from forcing a reconnect.
            mqttReconnect = true;
            if (listener != null) {
                listener.onDeliveryComplete(iMqttDeliveryToken);
            }
        }

        @Override
        public void messageArrived(String topicName, MqttMessage message) {
            mqttReconnect = true;
            if (listener != null) {
                listener.onMessageArrived(topicName, message);
            }
        }

        @Override
        public void connectComplete(boolean reconnect, String serverURI) {
            AvLogger.info("connectComplete :" + reconnect);
            mqttReconnect = true;
            if (listener != null) {
                listener.onConnectComplete(reconnect, serverURI);
            }
        }

        @Override
        public void connectionLost(Throwable throwable) {
            AvLogger.info("connectionLost :" + throwable);
            if (listener != null) {
                listener.onConnectionLost(throwable);
            }
            // Set even on loss, so a check that is still pending does not reconnect. With
            // automatic reconnect off, recovery from a lost connection depends on the listener or
            // on reConnect.
            mqttReconnect = true;
        }
    }

    private ConnectionListener listener;

    // set by every client callback; checked after a connect to detect a silent connection
    private boolean mqttReconnect;

    @Override
    public void onCreate() {
        super.onCreate();
        AvLogger.info("onCreate");
    }

    void initMqtt(String serverUrl, String clientId) {
        this.clientId = clientId;
        AvLogger.info("initMq:" + this.clientId);
        this.serverUrl = serverUrl;
        // Runs off the caller's thread because client creation and the connect call can block.
        executor.execute(() -> connectMqtt());
    }

    /**
     * Clears the flag and then waits five seconds on a pool thread. If no callback arrived in that
     * time, the connection is treated as dead, and the reconnect schedules yet another check.
     */
    private void checkMqConnect() {
        mqttReconnect = false;
        executor.execute(() -> {
            try {
                Thread.sleep(5 * 1000);
                AvLogger.info("checkMqConnect: " + mqttReconnect);

                if (!mqttReconnect) {
                    disconnectClient();
                    connectClient(true);
                }
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        });
    }

    private void connectMqtt() {
        try {
            // MemoryPersistence keeps in-flight message state only in memory; TimerPingSender
            // sends the keep-alive pings.
            client = new MqttAsyncClient(serverUrl, clientId, new MemoryPersistence(), new TimerPingSender());
            options = new MqttConnectOptions();
            // A clean session means the broker keeps no subscriptions across connections, so
            // topics have to be subscribed again after each connect. The connection timeout is 18
            // seconds and the keep-alive 30 seconds.
            options.setCleanSession(true);
            options.setConnectionTimeout(18);
            options.setAutomaticReconnect(false);
            options.setKeepAliveInterval(30);
            client.setCallback(new MqttCallbackHandler());
        } catch (MqttException e) {
            e.printStackTrace();
            return;
        }
        try {
            // connect only starts the attempt and returns a token, so success is judged afterwards
            // by checkMqConnect.
            client.connect(options, null, null);
            checkMqConnect();
            AvLogger.info("mqttClient connect");
        } catch (Exception e) {
            AvLogger.info("connect Exception: " + e);
            if (listener != null) {
                listener.onConnectionLost(e);
            }
        }
    }

    /**
     * With schedule true a watchdog check follows the attempt; reConnect passes false. A
     * synchronous failure retries through reConnect after three seconds, and that retry connects
     * without a check.
     */
    private void connectClient(boolean schedule) {
        try {
            client.connect(options, null, null);
            if (schedule)
                checkMqConnect();
        } catch (Exception e) {
            AvLogger.info("mqConnect Exception: " + e);
            executor.execute(() -> {
                try {
                    Thread.sleep(3 * 1000);
                    reConnect();
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            });
        }
    }

    public void disconnectClient() {
        if (client != null) {
            try {
                // A quiesce time of 0 ms disconnects without waiting for in-flight work to finish.
                client.disconnect(0, null, null);
            } catch (Exception e) {
                e.printStackTrace();
                // A failed disconnect is reported to the listener as a lost connection, but only
                // after 15 seconds.
                executor.execute(() -> {
                    try {
                        Thread.sleep(15 * 1000);
                        if (listener != null) {
                            listener.onConnectionLost(e);
                        }
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                });
            }
        }
    }

    public boolean isConnected() {
        if (client != null)
            return client.isConnected();
        return false;
    }

    public void reConnect() {
        // Setting the flag first keeps a pending checkMqConnect from starting a second reconnect
        // alongside this one.
        mqttReconnect = true;
        AvLogger.info("reConnect");
        disconnectClient();
        // The three-second pause gives the disconnect time to take effect before isConnected is
        // checked; if the client is still connected, nothing more is done.
        executor.execute(() -> {
            try {
                Thread.sleep(3 * 1000);
                if (client != null) {
                    if (!client.isConnected()) {
                        AvLogger.info("MQ重连");
                        connectClient(false);
                    } else {
                        AvLogger.info("MQ重连 已经连接");
                    }
                }

            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        });
    }

    public void setConnectionListener(ConnectionListener listener) {
        this.listener = listener;
        // A listener set after the connection is up gets an immediate onConnectComplete, with a
        // fixed text in place of a server URI.
        if (client != null && client.isConnected() && listener != null) {
            listener.onConnectComplete(false, "client connected");
        }
    }

    public void subscribe(String topic, int qos) {
        try {
            // Empty topics are ignored, and while the client is not connected the request is
            // dropped with no error to the caller.
            if (TextUtils.isEmpty(topic)) return;
            if (client != null && client.isConnected()) {
                client.subscribe(topic, qos);
                AvLogger.info("subscribe：" + topic);
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    public void unsubscribe(String... topic) {
        try {
            if (client != null && client.isConnected()) {
                client.unsubscribe(topic);
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    public void publish(String topic, String msg, int qos) {
        try {
            if (TextUtils.isEmpty(topic)) return;
            if (client != null && client.isConnected()) {
                // getBytes uses the platform default charset, which is UTF-8 on Android.
                MqttMessage message = new MqttMessage(msg.getBytes());
                message.setQos(qos);
                client.publish(topic, message);
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        AvLogger.info("start IBinder");

        // The ClientId extra is only logged; the id actually used comes from initMqtt.
        AvLogger.info("onBind:" + intent.getStringExtra("ClientId"));
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        AvLogger.info("start onUnbind");

        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        AvLogger.info("start onDestroy");

        // Disconnects, then stops the executor threads and interrupts any pending delays.
        disconnectClient();
        executor.shutdownNow();
        super.onDestroy();
    }


}
