/*
 * OkHttp interceptor that rewrites each outgoing request before it is sent. It loads the stored
 * user row with key 1 from UserInfoDao and, when one exists, adds an Authorization header set to
 * that row's name; it always adds a User-Agent built from the device brand, model and Android
 * release. The database read runs on the request's own thread for every call that passes through.
 */
package app.net.socket;

import dto.OrderRecord;
import app.ui.dialog.DatabaseManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // Only the row with key 1 is consulted; with no such row the request still goes out, just
        // without Authorization.
        OrderRecord currentUser = DatabaseManager.getInstance().getDatabase().getUserInfoDao().load(1L);
        if (currentUser != null) {
            builder.addHeader("Authorization", currentUser.getName());
        }
        // addHeader appends, so a request that already carries a User-Agent ends up with two
        // values.
        builder.addHeader("User-Agent", android.os.Build.BRAND + "/" + android.os.Build.MODEL + " Mozilla/5.0 (Linux; U; Android " + android.os.Build.VERSION.RELEASE + "; zh-cn; " + "MB200" + " Build/GRJ22; CyanogenMod-7) AppleWebKit/533.1 (KHTML, like Gecko) Version/1.0 Mobile OkHttp/3.9.0");
        return chain.proceed(builder.build());
    }
}
