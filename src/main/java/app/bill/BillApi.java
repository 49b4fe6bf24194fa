/*
 * Thin pass-through to the shared repository: fetchOrder requests the member cars for a given id,
 * and createOrder requests a page of car orders filtered by car id and state.
 */
package app.bill;

import app.api.ApiRepository;
import h.e.a.rx.HttpResultSubscriber;

public class BillApi {

    public void fetchOrder(long carId, HttpResultSubscriber subscriber) {
        ApiRepository.getInstance().getMemberCars(carId, subscriber);
    }

    public void createOrder(int page, int size, int carId, int state, HttpResultSubscriber requestBeanPageResult) {
        ApiRepository.getInstance().getCarOrders(page, size, carId, state, requestBeanPageResult);
    }

}
