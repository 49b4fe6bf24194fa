/*
 * Requests one page of a car's vehicle-condition records, newest first by time, passing the
 * operation type through to the shared repository.
 */
package app.besidesrecord;

import app.api.ApiRepository;
import h.e.a.rx.HttpResultSubscriber;

public class BesidesRecordApi {

    public void fetchBesidesRecords(long carId, int page, int size, int opType, HttpResultSubscriber subscriber) {
        ApiRepository.getInstance().getVehicleConditions(carId, page, size, new String[]{"time,desc"}, opType, subscriber);
    }
}
