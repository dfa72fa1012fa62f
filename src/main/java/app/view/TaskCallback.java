/*
 * Task lifecycle callback: start, int progress, success value or int-coded failure.
 */
package app.view;

public interface TaskCallback<T> {
    void start();

    void success(T response);

    void fail(int code, String msg);

    void onProgress(int progress);
}
