package torvedor;

import io.reactivex.disposables.Disposable;
import io.reactivex.q_2;

/**
 * Lets a wrapping subscriber expose the subscriber it forwards to.
 */
public interface DelegatingSubscriber<T> extends q_2<T>, q3.d_2, Disposable {
    q3.c_2<? super T> delegateSubscriber();
}
