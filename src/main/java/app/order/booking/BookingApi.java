/*
 * Thin layer that forwards booking calls to the shared ApiRepository singleton. It posts booking
 * JSON through requestAllianceRescue, loads a member's cars by parent id, and fetches reserve days
 * for an id and type.
 */
package app.order.booking;

import app.api.ApiRepository;
import h.e.a.rx.HttpResultSubscriber;

/**
 * 预约api
 */
public class BookingApi {
    public void postBooking(String json, HttpResultSubscriber subscriber) {
        ApiRepository.getInstance().requestAllianceRescue(json, subscriber);
    }

    public void loadCars(long parentId, HttpResultSubscriber subscriber) {
        ApiRepository.getInstance().getMemberCars(parentId, subscriber);
    }

    public void listOrders(int orderedId, int type, HttpResultSubscriber subscriber) {
        ApiRepository.getInstance().getReserveDays(orderedId, type, subscriber);
    }
}
