/*
 * Asks the shared ApiRepository to create a QR code for a number, reporting to the subscriber.
 */
package h.e.a.b.qrcode;

import app.api.ApiRepository;
import h.e.a.rx.HttpResultSubscriber;

public class QrCodeApi {

    public void createQrcode(int number, HttpResultSubscriber callback) {
        ApiRepository.getInstance().createQrCode(number,callback);
    }

}
