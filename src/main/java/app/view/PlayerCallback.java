/*
 * Player callback for errors with a message, boolean state and int status.
 */
package app.view;

public interface PlayerCallback {
    void onError(int errCode, String message);

    void onState(boolean state);

    void onStatus(int status);
}
