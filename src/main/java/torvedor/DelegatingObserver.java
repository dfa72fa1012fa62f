/*
 * An Observer that is also Disposable and returns another Observer through delegateObserver.
 */
package torvedor;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public interface DelegatingObserver<T> extends Observer<T>, Disposable {
    Observer<? super T> delegateObserver();
}
