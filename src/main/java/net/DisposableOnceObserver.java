/*
 * Keeps the first Disposable it is given and runs onStart only for that one. A second onSubscribe
 * is refused by DisposableHelper.setOnce, which disposes the extra Disposable. onComplete does
 * nothing by default.
 */
package net;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public abstract class DisposableOnceObserver<T> implements Observer<T> {
    final AtomicReference<Disposable> disposable = new AtomicReference<>();

    @Override
    public void onSubscribe(Disposable d) {
        if (DisposableHelper.setOnce(this.disposable, d)) {
            this.onStart();
        }

    }

    protected void onStart() {
    }

    @Override
    public void onComplete() {
    }
}
