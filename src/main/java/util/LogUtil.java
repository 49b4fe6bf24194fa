/*
 * Writes debug and error lines to logcat under the given tag; a null message is logged as the text
 * null.
 */
package util;

import android.util.Log;

/** The app's one log helper. */
public class LogUtil {

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
