/*
 * Checks whether a service is running by comparing each running service's class name with the
 * given class's full name, returning true at the first match.
 */
package app.common.android.util;

import android.app.ActivityManager;
import android.content.Context;

import com.car.club.BaseApplication;

/** Tells whether one of the app's services is running. */
public class ServiceUtil {

    public static boolean isRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) BaseApplication.instance.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for the whole list, so no running service is cut off.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getClassName().equals(serviceClass.getName())) {
                return true;
            }
        }
        return false;
    }
}
