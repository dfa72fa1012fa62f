package app.view;

public interface MessageListener {

    /**
     * message callback
     * @param topic subject
     * @param messages message
     */
    void messageArrived(String topic, String messages);

    /**
     * Second delivery path, separate from messageArrived, for the same topic and text pair.
     */
    void userMessageArriver(String topic, String messages);
}
