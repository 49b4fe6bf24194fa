/*
 * Forwards scanned QR code text to the shared ApiRepository singleton with the caller's
 * subscriber.
 */
package app.scan;

import app.api.ApiRepository;
import h.e.a.rx.HttpResultSubscriber;

public class ScanApi {

    public void scanQrcode(String qrcode, HttpResultSubscriber subscriber) {
        ApiRepository.getInstance().scanQrCode(qrcode, subscriber);
    }
}
