package app.ui.dialog;

import android.content.Context;
import android.content.SharedPreferences;

/** Small app settings kept in shared preferences. */
public class SpUtils {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /** The stored value, or defaultValue when the key was never put. */
    public static Object get(Context context, String key, Object defaultValue) {
        Object value = prefs(context).getAll().get(key);
        return value != null ? value : defaultValue;
    }

    /** Stores a Boolean as a boolean, anything else as its string. */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }
}
