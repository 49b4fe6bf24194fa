/*
 * Thin wrapper over ApiRepository: one call fetches a member's cars by user id, and the other
 * fetches the latest condition types for one car id.
 */
package app.besides.presenter;

import app.api.ApiRepository;
import h.e.a.rx.HttpResultSubscriber;

public class BesidesApi {

    public void loadBesides(long uid, HttpResultSubscriber callback) {
        ApiRepository.getInstance().getMemberCars(uid, callback);
    }

    public void loadCarInfoById(long carId, HttpResultSubscriber callback) {
        ApiRepository.getInstance().getLastVehicleConditionTypes(carId, callback);
    }

}
