/*
 * A FlowableSubscriber that is also a Subscription and a Disposable, and returns another
 * Subscriber through delegateSubscriber.
 */
package torvedor;

import io.reactivex.disposables.Disposable;
import io.reactivex.FlowableSubscriber;

public interface DelegatingSubscriber<T> extends FlowableSubscriber<T>, org.reactivestreams.Subscription, Disposable {
    org.reactivestreams.Subscriber<? super T> delegateSubscriber();
}
