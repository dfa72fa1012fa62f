/*
 * Wraps MqttService as a MessageClient, tracks a connection state (NO_CONNECT, CONNECTING,
 * CONNECT) and remembers one user topic and one system topic so that both are subscribed again
 * each time the connection comes up. init(context, url) must run before connect, because it sets
 * up the service and the main-thread handler used to dispatch messages. Incoming payloads
 * containing "REPLY_TO_ANSWERING_STATUS" and system-topic messages go straight to the inner
 * listener, while user-topic and other-topic messages are posted to the main thread for the
 * registered listeners. Connect success and failure are reported to both status callbacks.
 */
package com.galsania.avlib.basemedia;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import api.MessageClient;
import app.view.MessageListener;
import app.view.ResponseCallback;
import state.ConnectState;
import com.galsania.avlib.ctrl.AvLogger;
import com.galsania.sdlib.espble.JsonMapUtils;
import com.galsania.avlib.utils.MapBeanMapper;

import org.eclipse.paho.client.mqttv3.MqttMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

public class MqttConnection implements MqttService.ConnectionCallback, MessageClient {

    /**
     * Built as "PHO_" plus the user id in connect; while it is still empty, reConnect does nothing
     * after disconnecting.
     */
    protected String connectKey = "";      //服务器连接的标志

    /**
     * An empty string means no topic; a topic is kept after it is set so onConnected can subscribe
     * to it again.
     */
    private String userTopic =  "";
    private String systemTopic = "";


    private MessageListener innerMessageListener;
    private ResponseCallback<Integer>       failStatusListener;
    private ResponseCallback<Integer>       connectStatusListener;

    /**
     * Only CONNECT lets subscribe, unsubscribe and sendMessage reach the service.
     */
    private ConnectState connectState ;


    public  MqttConnection(){
        this.connectState = ConnectState.NO_CONNECT;
        mqttService = new MqttService();
    }


    private MqttService mqttService;
    private List<MessageListener> messageListeners = new ArrayList<>();

    private android.os.Handler mainHandler;

    /**
     * @param context 当前activity
     * */
    public void init(android.content.Context context, String url) {
        // The service is created in the constructor, so this always runs; mainHandler stays null
        // until init, and handleMessage needs it for user and other topics.
        if (mqttService != null) {
            mqttService.init(context, url);
        }
        mainHandler = new Handler(context.getMainLooper());
    }

    /**
     * 订阅一个消息主题
     */
    @Override
    public boolean subScribe(String topic, int qos) {
        if (TextUtils.isEmpty(topic)) {
            AvLogger.info("subScribe topic  is Empty");
            return false;
        }
        // Returns true once connected without checking the service's own subscribe result.
        if (getConnect()) {
            if (mqttService != null) {
                mqttService.subscribe(topic, qos);
            }
            return true;
        } else {
            return false;
        }
    }


    //取消订阅
    @Override
    public boolean unSbuScribe(String... topic) {
        if (getConnect()) {
            if (mqttService != null) {
                mqttService.unsubscribe(topic);
            }
            return true;
        } else {
            return false;
        }
    }


    /**
     * 连接服务
     *
     * @param userId 用于区分服务的标志，可以是userid  ，也可以是app 的标志
     */
    public void connect( final String userId) {
        // Binding is asynchronous, so the state stays CONNECTING until onConnected or
        // onConnectFailed changes it.
        this.connectKey = "PHO_" + userId;
        if (mqttService != null) {
            mqttService.connect(connectKey, this);
            this.connectState = ConnectState.CONNECTING; //重新连接的状态
        }
    }

    //断开连接
    @Override
    public void disconnect() {
        if (mqttService != null) {
            // The user topic is unsubscribed but kept (false), so a later onConnected subscribes
            // to it again.
            unsubscribeUserTopic(false);
            if (!TextUtils.isEmpty(systemTopic)) {
                String topic = systemTopic;
                if (TextUtils.isEmpty(topic)) {
                    AvLogger.info(" unSbuScribe topic  is Empty");
                } else {
                    unSbuScribe(topic);
                }
            }
            // Close runs after the unsubscribes because it tears down the bound service that they
            // need.
            mqttService.close();
        }
        this.connectState = ConnectState.NO_CONNECT;
    }

    // 判断mqtt是否连接
    @Override
    public boolean getConnect() {
        if (this.connectState == ConnectState.CONNECT) {
            return true;
        }
        return false;
    }



    //处理其他主题的mqtt消息
    private void onOtherTopicMessage(String topic, String message) {
        AvLogger.info(
                "MQTT other Topic:" + topic + " Msg:" + message);

        for (MessageListener listener : messageListeners) {
            if (listener != null) {
                listener.messageArrived(topic, message);
            }
        }
    }


    /**
     * 重新连接，用于断开重连的操作
     */
    @Override
    public void reConnect() {
        //断开之前的连接
        disconnect();
        // An empty key means connect was never called, so there is nothing to restart.
        if (TextUtils.isEmpty(connectKey)) {
            return;
        }
        if (mqttService != null) {
            mqttService.connect(connectKey, this);
            this.connectState = ConnectState.CONNECTING; //重新连接的状态
        }
    }



    //重新订阅消息的主题
    public void onConnected() {
        // The state must be CONNECT before resubscribing, because subScribe returns false without
        // calling the service unless getConnect() is true.
        this.connectState = ConnectState.CONNECT;
        if (!TextUtils.isEmpty(userTopic)) {
            try {
                subscribeUserTopic(userTopic);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(systemTopic)) {
            // Each subscription has its own try, so a failure on the user topic still lets the
            // system topic and the status callbacks run.
            try {
                subscribeSystemTopic(systemTopic);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (connectStatusListener != null) {
            connectStatusListener.success(0);
        }
        if (null != failStatusListener) {
            failStatusListener.success(0);
        }
    }

    public boolean tryReconnect() {
        AvLogger.info("reconnection");
        // Acts only in NO_CONNECT (set by the constructor, disconnect and onConnectFailed);
        // CONNECTING or CONNECT returns false without acting.
        if (connectState == ConnectState.NO_CONNECT) { 
            reConnect();
            return true;
        }
        return false;
    }
    @Override
    public void addOnMessageArrivedListener(MessageListener messageListener) {
        // contains uses equals, so the same listener is never added twice.
        if (!messageListeners.contains(messageListener)) {
            messageListeners.add(messageListener);
        }
    }

    public boolean subscribeUserTopic(String topic) {
        if (TextUtils.isEmpty(topic)) {
            AvLogger.info("subScribeUserTopic is Empty");
            return false;
        }
        // The topic is stored even when not connected and subScribe returned false, so it is
        // subscribed on the next onConnected.
        subScribe(topic, 0);
        this.userTopic = topic;
        return true;
    }

    public boolean subscribeSystemTopic(String topic) {
        if (TextUtils.isEmpty(topic)) {
            AvLogger.info("subScribeUserTopic is Empty");
            return false;
        }
        this.systemTopic = topic;
        subScribe(topic, 0);
        return true;
    }

    public boolean unsubscribeUserTopic(boolean putTopicNull) {
        if (TextUtils.isEmpty(userTopic)) {
            AvLogger.info(" unSbuScribe topic  is Empty");
            return false;
        } else {
            unSbuScribe(userTopic);
        }
        // Passing true forgets the topic so it will not be resubscribed; false keeps it.
        if (putTopicNull) {
            userTopic = "";
        }
        return true;
    }


    //连接失败
    public void onConnectFailed() {
        connectState = ConnectState.NO_CONNECT; //连接的状态
        if (connectStatusListener != null) {
            // Both callbacks receive fail(-1, "fail") on every failed attempt.
            connectStatusListener.fail(-1, "fail");
        }
        if (null != failStatusListener) {
            failStatusListener.fail(-1, "fail");
        }
    }


    public void onMessage(String topic, MqttMessage message) {
        handleMessage(topic, message);

    }

    public void setInnerMessageListener(MessageListener messageListener) {
        AvLogger.info("setInnerMessageListener");
        innerMessageListener = messageListener;
    }


    @Override
    public void removeOnMessageArrivedListener(MessageListener messageListener) {
        Iterator<MessageListener> iterator = messageListeners.iterator();
        while (iterator.hasNext()) {
            MessageListener listener = iterator.next();
            // Removal compares by identity (==), while adding checks with equals.
            if (listener == messageListener) {
                iterator.remove();
            }
        }
    }

    @Override
    public void sendMessage(String topic, String message) {  //发送的topic
        // When not connected, the message is dropped without any signal to the caller; it is
        // published with qos 0 when connected.
        if (getConnect()) {
            mqttService.publish(topic, message, 0);
        }
    }

    /**
     * 设置连接的状态的回调
     */
    @Override
    public void setOnMessageConnectStatus(ResponseCallback<Integer> l) {
        this.connectStatusListener = l;
    }

    public void setFailStatusListener(ResponseCallback<Integer> listener) {
        failStatusListener = listener;
    }

    //处理消息
    private void handleMessage(final String topic,
                               final MqttMessage message) {
        // The payload bytes are decoded with the platform's default charset.
        String msg = new String(message.getPayload());
        // This is a substring test on the whole payload, so it wins over the topic checks; for
        // example, a user-topic message containing this text reaches only the inner listener.
        if (msg.contains("REPLY_TO_ANSWERING_STATUS")) { 
            //取出data字段后转发给内部监听
            try {
                // Parses the JSON, takes the "data" map and serialises it again; a parse error
                // drops the message after printing the stack trace.
                String data = JsonMapUtils.mapToJsonString(MapBeanMapper.getMap(JsonMapUtils.parseJsonToMap(msg), "data"));
                if (innerMessageListener != null) {
                    innerMessageListener.messageArrived(topic, data);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (systemTopic.equals(topic)) {
            // System-topic messages go to the inner listener on the calling thread, not through
            // mainHandler.
            if (innerMessageListener != null) {
                innerMessageListener.messageArrived(topic, msg);
            }
        } else if (userTopic.equals(topic)) {
            AvLogger.info("MQTT user Topic:" + topic + " Msg:" + msg);
            mainHandler.post(() -> notifyUserMessage(topic, msg));
        } else {
            mainHandler.post(() -> onOtherTopicMessage(topic, msg));


        }

    }
    private void notifyUserMessage(String topic, String msg) {
        // Runs on the main thread via mainHandler, and calls userMessageArriver on each non-null
        // listener.
        for (MessageListener listener : messageListeners) {
            if (listener != null) {
                listener.userMessageArriver(topic, msg);
            }
        }
    }
}
