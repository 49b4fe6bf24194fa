/*
 * Forwards order and car requests to the ApiRepository singleton, passing each argument and the
 * subscriber unchanged. Results arrive through the subscriber's callbacks.
 */
package app.order.presenter;

import app.api.ApiRepository;
import h.e.a.rx.HttpResultSubscriber;
import app.model.MemberCar;
import app.model.OrderDetail;

import java.util.List;

public class OrderApiClient {
    public void cancelOrder(int orderId, HttpResultSubscriber<String> subscriber) {
        ApiRepository.getInstance().cancelCarService(orderId, subscriber);
    }

    public void fetchMemberCars(long memberId, HttpResultSubscriber<List<MemberCar>> subscriber) {
        ApiRepository.getInstance().getMemberCars(memberId, subscriber);
    }

    /**
     * Vehicle conditions are fetched through getMyReserves, using the car, the member and the
     * status filter.
     */
    public void fetchVehicleConditions(int carId, long memberId, int status, HttpResultSubscriber<List<OrderDetail>> subscriber) {
        ApiRepository.getInstance().getMyReserves(carId, memberId, status, subscriber);
    }
}
