/*
 * Maps service-record operations onto ApiRepository: a paged service query by last record id, type
 * code and page, cancelling a service by order id, and fetching member cars by a key.
 */
package app.servicerecord;

import app.api.ApiRepository;
import h.e.a.rx.HttpResultSubscriber;
import app.model.MemberCar;
import app.model.OrderDetail;

import java.util.List;

public class ServiceRecordApi {

    public void queryRecordPage(int lastRecordId, long searchTypeCode, int page, HttpResultSubscriber<List<OrderDetail>> listener) {
        ApiRepository.getInstance().getMyServices(lastRecordId, searchTypeCode, page, listener);
    }

    public void deleteRecord(int orderId, HttpResultSubscriber<String> listener) {
        ApiRepository.getInstance().cancelCarService(orderId, listener);
    }

    public void getRecordById(long key, HttpResultSubscriber<List<MemberCar>> listener) {
        ApiRepository.getInstance().getMemberCars(key, listener);
    }
}
