/*
 * Unwraps ResponseModel replies for RequestHelper.subscribe2 and reports them to a
 * RequestCallback. onNext casts each item to ResponseModel, so the subscribed stream must emit
 * that type; code 0 sends getData to onSuccess, and any other code sends code and msg to
 * onFailure. onError maps ApiException to its own code and message, and other throwables to
 * HTTP_OTHER_ERROR.
 */
package com.galsania.avlib.network;

import com.galsania.avlib.ctrl.AvLogger;
import com.galsania.avlib.network.utils.RequestError;

import io.reactivex.disposables.Disposable;

import listener.RequestCallback;

import net.ApiException;
import net.DisposableOnceObserver;

import org.jetbrains.annotations.NotNull;

class ResponseSubscriber extends DisposableOnceObserver {

    /**
     * May be null; every use checks it, so a null callback simply drops results.
     */
    final RequestCallback callback;

    ResponseSubscriber(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onStart() {

    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
    }

    @Override
    public void onNext(@NotNull Object o) {
        ResponseModel responseModel = (ResponseModel) o;
        AvLogger.info("");

        // The try also covers the callback, so an exception thrown inside onSuccess, for example
        // from a wrong cast of the data, ends as PARSE_ERROR on onFailure.
        try {
            if (responseModel.getCode() == (ResponseModel.SUCCESS)) {
                if (callback != null) {
                    // Data may be null even on success; it is passed through unchanged.
                    callback.onSuccess(responseModel.getData());
                }
            } else {
                RequestError requestError = new RequestError(responseModel.getCode(),
                        responseModel.getMsg());

                if (callback != null) {
                    callback.onFailure(requestError);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            RequestError requestError = new RequestError(RequestError.ErrorType.PARSE_ERROR.getErrorCode(),
                    RequestError.ErrorType.PARSE_ERROR.getErrorMsg());
            if (callback != null) {
                callback.onFailure(requestError);
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        RequestError re;
        if (t instanceof ApiException) {
            ApiException ex = (ApiException) t;
            re = new RequestError(ex.getCode(), ex.getMsg());
        } else {
            AvLogger.info("onError : " + t.getMessage());
            re = new RequestError(RequestError.ErrorType.HTTP_OTHER_ERROR.getErrorCode(), ErrorMessages.messageOf(t));
        }
        if (callback != null) {
            callback.onFailure(re);
        }
    }

}
