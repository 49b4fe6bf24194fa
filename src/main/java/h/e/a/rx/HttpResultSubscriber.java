package h.e.a.rx;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Unwraps a Retrofit response: a 2xx body goes to onSuccess; any other status goes to onFailure
 * with the server's message (the body's "message", or the body itself) and its status as the code.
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
            message = new JSONObject(message).optString("message", message);
        } catch (IOException | JSONException ignored) {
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
