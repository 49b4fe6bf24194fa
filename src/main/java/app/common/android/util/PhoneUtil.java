package app.common.android.util;

import android.content.Intent;
import android.net.Uri;

import com.car.club.BaseApplication;

public class PhoneUtil {

    /** Opens the dialer with the number, given as "tel:…" or bare. */
    public static void call(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(phone.startsWith("tel:") ? phone : "tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.instance.startActivity(intent);
    }
}
