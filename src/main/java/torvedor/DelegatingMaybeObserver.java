/*
 * A MaybeObserver that is also Disposable and returns another MaybeObserver through
 * delegateObserver.
 */
package torvedor;

import io.reactivex.disposables.Disposable;
import io.reactivex.MaybeObserver;

public interface DelegatingMaybeObserver<T> extends MaybeObserver<T>, Disposable {
    MaybeObserver<? super T> delegateObserver();
}
