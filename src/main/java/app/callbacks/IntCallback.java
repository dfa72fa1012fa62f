package app.callbacks;

/**
 * Result code of a task (0 on success).
 */
public interface IntCallback {
    void onResult(int code);
}
