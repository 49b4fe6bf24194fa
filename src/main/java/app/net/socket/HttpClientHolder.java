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

import l.x;

public class HttpClientHolder{
    private static HttpClientHolder instance;
    private x.b_2 builder;

    public HttpClientHolder(){
        builder = new x.b_2();
        builder.c(10, TimeUnit.SECONDS);
        builder.k(10, TimeUnit.SECONDS);
        builder.h(10, TimeUnit.SECONDS);
        builder.a(new HeaderInterceptor());
        builder.i(true);
        builder.e(new SslHelper.TrustAllHostnameVerifier());
        Context applicationContext = BaseApplication.instance.getApplicationContext();
        SSLSocketFactory sslSocketFactory = SslHelper.createSslSocketFactory(applicationContext);
        builder.j(sslSocketFactory, defaultTrustManager());
    }

    private static X509TrustManager defaultTrustManager(){
        try {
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

    public x.b_2 getBuilder(){
        return builder;
    }
}
