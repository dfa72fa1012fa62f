/*
 * A SingleObserver that is also Disposable and returns another SingleObserver through
 * delegateObserver.
 */
package torvedor;

import io.reactivex.disposables.Disposable;
import io.reactivex.SingleObserver;

public interface DelegatingSingleObserver<T> extends SingleObserver<T>, Disposable {
    SingleObserver<? super T> delegateObserver();
}
