package torvedor;

import io.reactivex.disposables.Disposable;
import io.reactivex.i0_2;

/**
 * Lets a wrapping observer expose the observer it forwards to.
 */
public interface DelegatingObserver<T> extends i0_2<T>, Disposable {
    i0_2<? super T> delegateObserver();
}
