package torvedor;

import io.reactivex.disposables.Disposable;
import io.reactivex.n0_2;

/**
 * Lets a wrapping observer expose the observer it forwards to.
 */
public interface DelegatingSingleObserver<T> extends n0_2<T>, Disposable {
    n0_2<? super T> delegateObserver();
}
