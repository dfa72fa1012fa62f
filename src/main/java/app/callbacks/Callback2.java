package app.callbacks;

/**
 * Result of a request: the value, or a failure code and message.
 */
public interface Callback2<T> {
    void onSuccess(T value);

    void onFailure(int code, String msg);
}
