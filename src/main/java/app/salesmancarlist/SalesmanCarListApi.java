/*
 * Requests a page of member cars through the shared repository, sorted by end time ascending.
 */
package app.salesmancarlist;

import app.api.ApiRepository;
import h.e.a.rx.HttpResultSubscriber;

public class SalesmanCarListApi {

    public void fetchMemberCars(int page, int size, HttpResultSubscriber subscriber) {
        ApiRepository.getInstance().getQlMemberCars(page, size, new String[]{"endTime,asc"}, subscriber);
    }
}
