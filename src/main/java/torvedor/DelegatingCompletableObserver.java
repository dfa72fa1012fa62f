/*
 * A CompletableObserver that is also Disposable and returns another CompletableObserver through
 * delegateObserver.
 */
package torvedor;

import io.reactivex.disposables.Disposable;
import io.reactivex.CompletableObserver;

public interface DelegatingCompletableObserver extends CompletableObserver, Disposable {
    CompletableObserver delegateObserver();
}
