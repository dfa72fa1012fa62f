package api;

import app.view.MessageListener;
import app.view.ResponseCallback;

/**
 * Client for topic-based messaging: listeners, subscriptions and connection state.
 */
public interface MessageClient {

    /**
     * set message callback
     */
    void addOnMessageArrivedListener(MessageListener listener);

    /**
     * 取消接听消息
     */
    void removeOnMessageArrivedListener(MessageListener listener);

    /**
     * subscribe subject
     * @param topic subject
     * @param qos qos
     * @return true success
     */
    boolean subScribe(String topic, int qos);

    /**
     * unsubscribe subject
     * @param topics subject
     * @return true success
     */
    boolean unSbuScribe(String... topics);

    /**
     * send message
     * @param topic to
     * @param message message
     */
    void sendMessage(String topic, String message);

    /**
     * get connect status
     * @return true connected
     */
    boolean getConnect();

    /**
     * disconnect
     */
    void disconnect();

    /**
     * reconnect
     */
    void reConnect();

    /**
     * set connect status callback
     */
    void setOnMessageConnectStatus(ResponseCallback<Integer> listener);

}
