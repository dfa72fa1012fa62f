package torvedor;

import io.reactivex.disposables.Disposable;
import io.reactivex.f_2;

/**
 * Lets a wrapping observer expose the observer it forwards to.
 */
public interface DelegatingCompletableObserver extends f_2, Disposable {
    f_2 delegateObserver();
}
