/*
 * Holds one shared OkHttpClient.Builder preset with 10-second connect, write and read timeouts,
 * HeaderInterceptor, connection retry, SslHelper's hostname verifier and a socket factory that
 * presents the client certificate. Callers build clients from getInstance().getBuilder(); the same
 * builder object is returned each time, so a setting that one caller adds carries into later
 * builds. The constructor reads BaseApplication.instance, so the application must exist first.
 */
package app.net.socket;

import android.content.Context;

import com.car.club.BaseApplication;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class HttpClientHolder{
    private static volatile HttpClientHolder instance;
    private OkHttpClient.Builder builder;

    public HttpClientHolder(){
        builder = new OkHttpClient.Builder();
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.addInterceptor(new HeaderInterceptor());
        builder.retryOnConnectionFailure(true);
        builder.hostnameVerifier(new SslHelper.TrustAllHostnameVerifier());
        Context applicationContext = BaseApplication.instance.getApplicationContext();
        SSLSocketFactory sslSocketFactory = SslHelper.createSslSocketFactory(applicationContext);
        builder.sslSocketFactory(sslSocketFactory, defaultTrustManager());
    }

    private static X509TrustManager defaultTrustManager(){
        try {
            // A null KeyStore loads the platform's default CAs; the first X509TrustManager found
            // is paired with the socket factory, and having none throws IllegalStateException.
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            for (TrustManager tm : tmf.getTrustManagers()){
                if (tm instanceof X509TrustManager){
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e){
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    public static HttpClientHolder getInstance(){
        if (instance == null){
            synchronized (HttpClientHolder.class){
                if (instance == null){
                    instance = new HttpClientHolder();
                }
            }
        }
        return instance;
    }

    public OkHttpClient.Builder getBuilder(){
        return builder;
    }
}
