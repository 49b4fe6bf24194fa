package app.common.android.util;

import android.os.Environment;

public class SdCardUtil {

    /** Whether external storage is mounted and writable. */
    public static boolean isAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
