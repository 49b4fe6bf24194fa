/*
 * Forwards licence-image recognition and car submission requests, each taking a string body, to
 * the shared ApiRepository singleton with the caller's subscriber.
 */
package app.carcollection;

import app.api.ApiRepository;
import h.e.a.rx.HttpResultSubscriber;

public class CarApi {

    public void recognizeLicense(String image, HttpResultSubscriber subscriber) {
        ApiRepository.getInstance().recognizeDrivingLicense(image, subscriber);
    }

    public void addCar(String addCar, HttpResultSubscriber subscriber) {
        ApiRepository.getInstance().joinDrivingLicense(addCar, subscriber);
    }
}
