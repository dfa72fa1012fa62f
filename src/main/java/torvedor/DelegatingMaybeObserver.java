package torvedor;

import io.reactivex.disposables.Disposable;
import io.reactivex.v_2;

/**
 * Lets a wrapping observer expose the observer it forwards to.
 */
public interface DelegatingMaybeObserver<T> extends v_2<T>, Disposable {
    v_2<? super T> delegateObserver();
}
