/*
 * Generic streaming callback with data, change, receive, progress and finish events.
 */
package app.view;

public interface StreamCallback<T> {

    void onData(T response);

    void onProgress(int progress);


    void onChanged(T response);

    void onFinish();

    void onReceive(T response);
}
