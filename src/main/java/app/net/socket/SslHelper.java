/*
 * Builds a TLS SSLSocketFactory whose key managers come from the PKCS12 store at
 * certificate/client.p12 in assets, so that certificate can be presented during the handshake. Any
 * exception while opening or loading it is printed, and null is returned instead of a factory.
 * TrustAllHostnameVerifier hands each check to HttpsURLConnection's default hostname verifier.
 */
package app.net.socket;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class SslHelper {
    private static InputStream inputStream;

    public static SSLSocketFactory createSslSocketFactory(Context context){
        SSLSocketFactory ssfFactory = null;
        try {
            // The stream is stored in the static field so that the finally block can close it.
            inputStream = context.getResources().getAssets().open("certificate/client.p12");
            SSLContext sc = SSLContext.getInstance("TLS");
            KeyStore ks = KeyStore.getInstance("PKCS12");
            String pkcs12 = "PKCS12_PASSWORD";
            ks.load(inputStream, pkcs12.toCharArray());// 加载客户端证书
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pkcs12.toCharArray());
            // Null trust managers make SSLContext fall back to the platform defaults for checking
            // the server certificate.
            sc.init(kmf.getKeyManagers(), null, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
            String message = "Exception=" + e.getMessage();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e){
                e.printStackTrace();
                String message = "Exception=" + e.getMessage();
            }
        }
        return ssfFactory;
    }

    public static class TrustAllHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session){
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }
}
