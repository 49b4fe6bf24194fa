/*
 * Holds the store screen's list helpers and its API calls. prependItem and sortByDistance work on
 * lists the presenter holds; the load and search methods only forward an ID or a name to
 * ApiRepository with the caller's subscriber.
 */
package app.presenter.stores;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import app.api.ApiRepository;
import app.model.AreaInfo;
import app.model.Alliance;
import app.ui.dialog.DistanceComparator;
import h.e.a.rx.HttpResultSubscriber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StoresModel {

    /**
     * Returns a new list with prependCity at index 0 followed by every entry of brands in order;
     * brands itself is not changed and must not be null.
     */
    public List<AreaInfo> prependItem(List<AreaInfo> brands, AreaInfo prependCity) {
        List<AreaInfo> newCities = new ArrayList<>();
        newCities.add(prependCity);
        for (int i = 0; i < brands.size(); i++) {
            newCities.add(brands.get(i));
        }
        return newCities;
    }

    /**
     * Sorts in place and returns the same list. Each store's distance is first set from its lat
     * and lon, with the DistanceUtil result divided by 1000, e.g. 2500 becomes 2.5.
     */
    public List<Alliance> sortByDistance(List<Alliance> positionInfos, LatLng currentLatLng) {
        for (int i = 0; i < positionInfos.size(); i++) {
            LatLng endLatLng = new LatLng(positionInfos.get(i).getLat(), positionInfos.get(i).getLon());
            positionInfos.get(i).setDistrance(DistanceUtil.getDistance(currentLatLng, endLatLng) / 1000);
        }

        // 排序
        Collections.sort(positionInfos, new DistanceComparator());

        return positionInfos;
    }

    public void loadStore(long districtId, HttpResultSubscriber fetchListSubscriber) {
        ApiRepository.getInstance().getAlliancesByDept(districtId,fetchListSubscriber);
    }


    public void searchStoresInCity(long selectedId, String name, HttpResultSubscriber fetchListSubscriber) {
        ApiRepository.getInstance().queryAlliances(selectedId,name,fetchListSubscriber);
    }
    public void loadStoreBrands(long districtId, HttpResultSubscriber fetchListSubscriber) {
        ApiRepository.getInstance().getCityById(districtId,fetchListSubscriber);
    }

    public void loadDistricts(long cityId, HttpResultSubscriber fetchListSubscriber) {
        // Districts for a city are loaded through getDistrictCities, with the city ID passed as
        // given.
        ApiRepository.getInstance().getDistrictCities(cityId,fetchListSubscriber);
    }
}
