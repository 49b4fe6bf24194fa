package h.e.a.b.service;

import app.api.ApiRepository;
import h.e.a.rx.HttpResultSubscriber;

/**
 * Thin wrapper that forwards service requests to the shared ApiRepository singleton with a
 * caller-supplied subscriber.
 */
public class ServiceApi {

    /**
     * Sends the appointment, already serialized to a JSON string, through the repository's
     * requestAllianceRescue call.
     */
    public void submitService(String appointmentInfo, HttpResultSubscriber httpResultSubscriber) {
        ApiRepository.getInstance().requestAllianceRescue(appointmentInfo, httpResultSubscriber);
    }

    public void fetchService(long id, HttpResultSubscriber httpResultSubscriber) {
        ApiRepository.getInstance().getMemberCars(id, httpResultSubscriber);
    }
}
