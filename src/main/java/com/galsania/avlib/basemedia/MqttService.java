/*
 * Binds to WjaMqttService and passes its connection events back to the MqttConnection given in
 * connect, posting them to the main thread. init must come before connect, since connect uses the
 * stored context and URL, and onServiceConnected then starts the client with the URL and the
 * client id. When a connection is lost, the exception's message text decides the next step: report
 * that it is already connected, or disconnect and schedule reconnectTask after 5 or 2 seconds, or
 * report a failure and retry after 2 seconds. A successful connect cancels any pending retry, and
 * close detaches the listener, clears pending work, unbinds and stops the service.
 */
package com.galsania.avlib.basemedia;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;

import com.galsania.avlib.ctrl.AvLogger;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttMessage;

class MqttService {

    /**
     * Null until the service is bound, and reset to null by close.
     */
    private WjaMqttService                  mqttServiceBinder;

    private Context                 context;
    private String                  serverUrl, clientId;
    private Handler                 handler;
    /**
     * The listener below casts this to MqttConnection before calling it.
     */
    ConnectionCallback callback;
    private Intent serviceIntent;

    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            WjaMqttService.LocalBinder binder = (WjaMqttService.LocalBinder) service;
            mqttServiceBinder = binder.getService();
            mqttServiceBinder.setConnectionListener(mqttCallback);
            AvLogger.info("ServiceConnected");
            // Relies on serverUrl and clientId, which init and connect set before binding.
            mqttServiceBinder.initMqtt(serverUrl, clientId);

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * Set by the listener callbacks; when true, retryConnect does nothing.
     */
    private boolean connected = false;

    Runnable reconnectTask = () -> retryConnect();

    public  void init(Context context, String url) {
        handler = new Handler(context.getMainLooper());
        this.context = context;
        this.serverUrl = url;
        AvLogger.info("initMQTT:" + clientId);
    }

    public void connect(final String clientId, ConnectionCallback callback) {
        serviceIntent = new Intent(context, WjaMqttService.class);
        this.clientId = clientId;
        serviceIntent.putExtra("Server", serverUrl);
        serviceIntent.putExtra("ClientId", clientId);
        AvLogger.info("connServer:" + clientId);
        this.callback = callback;
        // BIND_AUTO_CREATE creates the service if it is not running; the binder arrives later in
        // onServiceConnected.
        context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private void retryConnect() {
        // The retry is skipped when the bound service reports a connection or the flag says
        // connected.
        if ((mqttServiceBinder != null && mqttServiceBinder.isConnected()) || connected) {
            return;
        }
        mqttServiceBinder.reConnect();
    }

    WjaMqttService.ConnectionListener mqttCallback = new WjaMqttService.ConnectionListener() {

        @Override
        public void onConnectionLost(Throwable throwable) {
            // Any pending retry is removed first, so at most one reconnectTask is queued.
            handler.removeCallbacks(reconnectTask);
            // This exact message is treated as success and leads to onConnected instead of a
            // retry.
            if ("已连接客户机".equals(throwable.getMessage())) {
                connected = true;
                handler.post(() -> notifyAlreadyConnected(throwable));
            } else if (throwable.toString().contains("正在断开连接") && throwable.toString().contains("32102")) {
                connected = false;
                if (mqttServiceBinder != null) mqttServiceBinder.disconnectClient();
                handler.postDelayed(reconnectTask, 5 * 1000);
            } else if (throwable.toString().contains("已断开连接") && throwable.toString().contains("32109")) {
                connected = false;
                if (mqttServiceBinder != null) mqttServiceBinder.disconnectClient();
                handler.postDelayed(reconnectTask, 2 * 1000);
            } else {
                connected = false;
                // Any other loss reports onConnectFailed and schedules a retry after 2000 ms.
                handler.post(() -> notifyConnectFailed());
                handler.postDelayed(reconnectTask, 2000);
            }
        }

        private void notifyAlreadyConnected(Throwable throwable) {
            if (callback != null) {
                ((MqttConnection) callback).onConnected();
            }
            AvLogger.debug("已连接客户机 onSuccess:  " + throwable);
        }

        @Override
        public void onDeliveryComplete(IMqttDeliveryToken token) {
        }

        @Override
        public void onMessageArrived(String topic, MqttMessage message) {
            if (callback != null) {
                ((MqttConnection) callback).onMessage(topic, message);
            }
        }

        @Override
        public void onConnectComplete(boolean b, String s) {
            AvLogger.info("connect onSuccess:  " + s);
            // The flag is set and the pending retry is cancelled before onConnected is posted to
            // the main thread.
            connected = true;
            handler.removeCallbacks(reconnectTask);
            handler.post(() -> notifyConnected());
        }

        private void notifyConnected() {
            if (callback != null) {
                ((MqttConnection) callback).onConnected();
            }
        }

        private void notifyConnectFailed() {
            if (callback != null) {
                ((MqttConnection) callback).onConnectFailed();
            }
        }
    };

    public void close() {
        if (mqttServiceBinder != null) {
            // The listener is detached first so no callbacks arrive while tearing down.
            mqttServiceBinder.setConnectionListener(null);
        }
        if (serviceIntent != null) {
            try {
                // Clears all pending handler work, including reconnectTask, so no retry runs after
                // close.
                if (handler != null) handler.removeCallbacksAndMessages(null);
                if (serviceConnection != null) {
                    context.unbindService(serviceConnection);
                    // Any exception from unbinding or stopping is swallowed; after a successful
                    // close, a later connect must bind again.
                    context.stopService(serviceIntent);
                }
                mqttServiceBinder = null;
                serviceIntent = null;
            } catch (Exception e) {
            }
        }
    }

    public boolean subscribe(String topic, int qos) {
        if (mqttServiceBinder != null) {
            mqttServiceBinder.subscribe(topic, qos);
            return true;
        }
        return false;
    }

    public void unsubscribe(String... topic) {
        if (mqttServiceBinder != null) mqttServiceBinder.unsubscribe(topic);
    }

    public void publish(String topic, String data, int qos) {
        mqttServiceBinder.publish(topic, data, qos);
    }

    /**
     * Has no methods; the listener casts to MqttConnection instead.
     */
    protected interface ConnectionCallback {
    }
}
