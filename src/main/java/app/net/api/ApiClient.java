/*
 * Holds one lazily built Retrofit instance and hands out service proxies from it; getInstance
 * rebuilds that instance whenever the configured API URL has changed.
 */
package app.net.api;

import app.ServerUrls;
import app.net.socket.HttpClientHolder;
import com.google.gson.Gson;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** Builds the Retrofit services on ServerUrls.getApiUrl() with the shared OkHttp client. */
public class ApiClient {
    private static ApiClient instance;
    private final Retrofit retrofit;

    private ApiClient() {
        // Each construction builds a fresh client from the holder's builder, with JSON conversion
        // through Gson and calls returned as RxJava2 types.
        retrofit = new Retrofit.Builder()
                .baseUrl(ServerUrls.getApiUrl())
                .client(HttpClientHolder.getInstance().getBuilder().build())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static synchronized ApiClient getInstance() {
        // The current base URL is compared with ServerUrls.getApiUrl() on every call, so a server
        // switch takes effect on the next getInstance, while services created earlier keep the old
        // URL. synchronized stops two threads from building separate instances at once.
        if (instance == null || !instance.retrofit.baseUrl().toString().equals(ServerUrls.getApiUrl())) {
            instance = new ApiClient();
        }
        return instance;
    }

    public <T> T createService(Class<T> service) {
        // Each call creates a new proxy bound to this instance's base URL.
        return retrofit.create(service);
    }
}
