/*
 * Generic result callback: success with a value, or a long-coded failure.
 */
package app.view;

public interface ResponseCallback<T> {
    void success(T response);

    void fail(long code, String msg);
}
