/*
 * Requests a QR code for a number and hands the returned string to the CarLicenseActivity screen
 * to display; failures are only logged.
 */
package h.e.a.b.qrcode;

import com.car.club.acvtivity.card.CarLicenseActivity;

import h.e.a.rx.HttpResultSubscriber;
import util.LogUtil;

public class QrCodePresenter {

    public CarLicenseActivity view;
    public QrCodeApi api;

    public QrCodePresenter(CarLicenseActivity view) {
        this.view = view;
        api = new QrCodeApi();
    }

    public void createQrcode(int number) {
        api.createQrcode(number, new HttpResultSubscriber<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.log("createQrcodeSuccess",result);
                if(view!=null){
                    // The result string is passed to showQrCode unchanged.
                    view.showQrCode(result);
                }
            }

            @Override
            public void onFailure(Throwable exception, int code) {
                // No user message or view update follows a failure, so the screen keeps whatever
                // it showed before.
                LogUtil.log("createQrcodeError",exception.getMessage());
            }
        });
    }

}
