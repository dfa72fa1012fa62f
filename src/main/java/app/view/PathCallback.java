/*
 * Reports a non-null path, or a failure with a long code.
 */
package app.view;

import androidx.annotation.NonNull;

public interface PathCallback {
    void fail(long code, String msg);

    void onPath(@NonNull String path);
}
