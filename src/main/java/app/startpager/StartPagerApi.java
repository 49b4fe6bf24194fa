/*
 * Forwards the home advertisement request to the shared ApiRepository instance.
 */
package app.startpager;

import app.api.ApiRepository;
import h.e.a.rx.HttpResultSubscriber;

public class StartPagerApi {
    public void fetchHomeAdv(HttpResultSubscriber callback) {
        ApiRepository.getInstance().getHomeAdv(callback);
    }
}
