/*
 * Forwards a vehicle condition lookup by id to the shared ApiRepository instance, which reports
 * the result to the subscriber.
 */
package app.presenter.details;

import app.api.ApiRepository;
import h.e.a.rx.HttpResultSubscriber;

public class BesidesApi {
    public void queryVehicleCondition(long vehicleId, HttpResultSubscriber subscriber) {
        ApiRepository.getInstance().getVehicleCondition(vehicleId, subscriber);
    }
}
