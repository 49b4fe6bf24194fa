/*
 * Thin adapter that forwards the license-recognition and add-car JSON bodies, together with their
 * subscribers, to the shared ApiRepository instance.
 */
package app.car;

import app.api.ApiRepository;
import h.e.a.rx.HttpResultSubscriber;

public class CarApi {
    public void recognizeVehicleLicense(String base64,HttpResultSubscriber resultSubscriber){
        ApiRepository.getInstance().recognizeDrivingLicense(base64,resultSubscriber);
    }

    public void addCar(String json,HttpResultSubscriber resultSubscriber){
        ApiRepository.getInstance().createMemberCar(json,resultSubscriber);
    }
}
