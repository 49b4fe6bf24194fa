package h.e.a.rx;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.Response;

/**
 * Unwraps a Retrofit response: a 2xx body goes to onSuccess; any other status goes to onFailure
 * with the server's message and its status as the code (601 and the other 6xx codes included).
 */
public abstract class HttpResultSubscriber<T> implements Observer<Response<T>> {

    public abstract void onSuccess(T data);

    public abstract void onFailure(Throwable e, int code);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Response<T> response) {
        if (response.isSuccessful()) {
            onSuccess(response.body());
            return;
        }
        String message = response.message();
        try {
            if (response.errorBody() != null) message = response.errorBody().string();
        } catch (java.io.IOException ignored) {
        }
        onFailure(new Exception(message), response.code());
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e, -1);
    }

    @Override
    public void onComplete() {
    }
}
