/*
 * Generic result callback: onValue, or onError with an int code.
 */
package app.view;

public interface ResultCallback<T> {
    void onError(int errorCode, String errorMsg);

    void onValue(T response);
}
