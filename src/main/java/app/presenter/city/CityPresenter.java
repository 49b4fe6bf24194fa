/*
 * Loads the full city list and the hot-city list for the city picker screen. Each load goes
 * through CityService and, on success, hands the returned list straight to the matching setup
 * method on the screen. The two loads are independent, so they can be called in any order.
 */
package app.presenter.city;

import com.car.club.acvtivity.selectcity.SelectTheCityActivity;

import app.model.CityItem;
import h.e.a.rx.HttpResultSubscriber;

import java.util.List;

/**
 * 选择城市
 */
public class CityPresenter {
    public CityService service;
    public SelectTheCityActivity view;

    public CityPresenter(SelectTheCityActivity view) {
        this.view = view;
        this.service = new CityService();
    }

    public void loadCities() {
        service.queryCities("", new HttpResultSubscriber<List<CityItem>>() {
            @Override
            public void onSuccess(List<CityItem> data) {
                view.setupCities(data);
            }

            @Override
            public void onFailure(Throwable e, int code) {
            }
        });
    }

    /**
     * A failed load leaves the screen as it was, because both failure callbacks are empty.
     */
    public void loadHotCities() {
        service.queryHotCities(new HttpResultSubscriber<List<CityItem>>() {
            @Override
            public void onSuccess(List<CityItem> data) {
                view.setupHotCities(data);
            }

            @Override
            public void onFailure(Throwable e, int code) {
            }
        });
    }
}
