/*
 * Pass-through from the city presenter to the shared ApiRepository instance, forwarding each
 * argument and subscriber unchanged with no logic of its own.
 */
package app.presenter.city;

import app.api.ApiRepository;
import h.e.a.rx.HttpResultSubscriber;

/**
 * 选择城市
 */
public class CityService {

    public void queryCities(String searchKey, HttpResultSubscriber subscriber) {
        ApiRepository.getInstance().getCitiesByName(searchKey, subscriber);
    }

    public void queryHotCities(HttpResultSubscriber subscriber) {
        ApiRepository.getInstance().getHotCities(subscriber);
    }
}
