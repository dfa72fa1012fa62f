/*
 * Deprecated callback: result wrapped in LegacyResult, or a long-coded failure.
 */
package app.view;

import com.galsania.avlib.bean.LegacyResult;

@Deprecated
public interface LegacyResultCallback<T> {
    void onResult(LegacyResult<T> response);

    void fail(long code, String msg);
}
