/*
 * Subscribes request Observables on the io scheduler and delivers results on the Android main
 * thread. subscribe2 expects a ResponseModel stream and lets ResponseSubscriber unwrap its code
 * and data; subscribeDirect passes each emitted item to the callback as is. Both map an
 * ApiException to its own code and message and any other error to HTTP_OTHER_ERROR.
 */
package com.galsania.avlib.network;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import com.galsania.avlib.ctrl.AvLogger;
import com.galsania.avlib.network.utils.RequestError;

import listener.RequestCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.ApiException;
import net.DisposableOnceObserver;

public class RequestHelper {


    /**
     * A null observable is only logged: the callback is never called, so the caller waits with no
     * result.
     */
    public static void subscribe2(LifecycleOwner owner, Observable observable, RequestCallback callback) {

        if (observable == null) {
            AvLogger.info("observable为空");
        } else {
            ResponseSubscriber responseSubscriber = new ResponseSubscriber(callback);
            // Both branches use the same schedulers. In the owner branch the raw observable makes
            // as() return Object, hence the cast to ObservableSubscribeProxy.
            if (owner == null) {
                observable
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(responseSubscriber);
            } else {
                // disposed automatically when the owner reaches ON_DESTROY
                ((ObservableSubscribeProxy) observable
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY))))
                        .subscribe(responseSubscriber);
            }
        }
    }

    /**
     * Unlike subscribe2, no ResponseModel code is checked: whatever T the observable emits goes to
     * onSuccess unchanged.
     */
    public static <T> void subscribeDirect(LifecycleOwner owner, Observable<T> observable, RequestCallback<T> callback) {

        if (observable == null) {
            AvLogger.info("observable为空");
            return;
        }

        DisposableOnceObserver t = new DisposableOnceObserver<T>() {
            @Override
            public void onNext(T t) {
                try {
                    if (t != null) {
                        if (callback != null) {
                            callback.onSuccess(t);
                        }
                    } else {
                        RequestError requestError = new RequestError(RequestError.ErrorType.DATA_ERROR.getErrorCode(),
                                RequestError.ErrorType.DATA_ERROR.getErrorMsg());
                        if (callback != null) {
                            callback.onFailure(requestError);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AvLogger.info("PARSE_ERROR: " + e.getMessage());
                    RequestError requestError = new RequestError(RequestError.ErrorType.PARSE_ERROR.getErrorCode(),
                            RequestError.ErrorType.PARSE_ERROR.getErrorMsg());
                    if (callback != null) {
                        callback.onFailure(requestError);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                RequestError re;
                if (e instanceof ApiException) {
                    ApiException ex = (ApiException) e;
                    re = new RequestError(ex.getCode(), ex.getMsg());
                } else {
                    AvLogger.info("onError : " + e.getMessage());
                    // The code is always HTTP_OTHER_ERROR; only the message varies, taken from
                    // ErrorMessages.messageOf for the throwable.
                    re = new RequestError(RequestError.ErrorType.HTTP_OTHER_ERROR.getErrorCode(), ErrorMessages.messageOf(e));
                }
                if (callback != null) {
                    callback.onFailure(re);
                }
            }
        };

        // Same thread hops as subscribe2: the work runs on io and callbacks run on the main
        // thread.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t);

    }

}
