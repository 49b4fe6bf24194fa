/*
 * Forwards a paged member-car search, with page, size and keyword, to the shared ApiRepository
 * singleton.
 */
package app.search;

import app.api.ApiRepository;
import h.e.a.rx.HttpResultSubscriber;

public class SearchApi {

    public void fetchMemberCars(int page, int size, String keyword,HttpResultSubscriber subscriber) {
        ApiRepository.getInstance().searchMemberCars(page, size,keyword, subscriber);
    }
}
