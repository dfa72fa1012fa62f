package listener;

import com.galsania.avlib.network.utils.RequestError;

/**
 * Result of one IoT HTTP request: the response data or the error.
 */
public interface RequestCallback<T> {
    void onSuccess(T data);

    void onFailure(RequestError error);
}
