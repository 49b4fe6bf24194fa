// Stand-in for the U1000 USB-lock service: asks the user for access to an attached lock (vendor 0x1241, product 0xE001).
package com.suciz.u1000;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Binder;
import android.os.IBinder;

public class U1000Service extends Service {
    private final IBinder binder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void requestPermission() {
        UsbManager usb = (UsbManager) getSystemService(Context.USB_SERVICE);
        for (UsbDevice d : usb.getDeviceList().values()) {
            if (d.getVendorId() == 0x1241 && d.getProductId() == 0xE001) {
                Intent i = new Intent("com.suciz.u1000.USB_PERMISSION").setPackage(getPackageName());
                usb.requestPermission(d, PendingIntent.getBroadcast(this, 0, i, PendingIntent.FLAG_MUTABLE));
            }
        }
    }

    public class LocalBinder extends Binder {
        public U1000Service getService() {
            return U1000Service.this;
        }
    }
}
