// Stand-in for the USB lock's LockDevice: an attached, permitted lock answers the rand mixed with its key (the setting lock.key).
package lock;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

public class LockDevice {
    public static boolean verify(Context context, int rand, int[] out, int flags) {
        UsbManager usb = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        for (UsbDevice d : usb.getDeviceList().values()) {
            if (d.getVendorId() == 0x1241 && d.getProductId() == 0xE001 && usb.hasPermission(d)) {
                out[0] = rand ^ Integer.getInteger("lock.key", 0);
                return true;
            }
        }
        return false;
    }
}
