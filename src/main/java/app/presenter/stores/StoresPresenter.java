/*
 * Drives the store list screen. It fetches stores by district, by name search or by a brand looked
 * up by name, keeps the latest result in stores, and shows that list sorted by distance from the
 * fragment's location. selectedId links the calls: findBrandIdByName sets it and searchStores uses
 * it. attachBrand fills brands with the looked-up brand followed by the list the API returns.
 * Callbacks that touch the view first check that the fragment is still set.
 */
package app.presenter.stores;

import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.car.club.fragment.stores.StoresFragment;
import com.google.gson.Gson;

import app.api.ApiRepository;
import app.model.AreaInfo;
import app.model.Alliance;
import app.model.CityItem;
import util.LogUtil;
import h.e.a.rx.HttpResultSubscriber;

import java.util.List;

public class StoresPresenter {

    private StoresFragment fragment;
    private StoresModel model;
    /**
     * Null until attachBrand succeeds; after that it holds the chosen brand first, followed by the
     * API's list.
     */
    public List<AreaInfo> brands;
    /**
     * Replaced by each successful load or search, including by an empty list; sortStoresByDistance
     * reorders this same list.
     */
    public List<Alliance> stores; // 门店
    /**
     * -1 until findBrandIdByName finds a match; searchStores sends whatever value is here.
     */
    public long selectedId = -1;

    public StoresPresenter(StoresFragment fragment) {
        this.fragment = fragment;
        model = new StoresModel();
    }

    private StoresFragment getFragment() {
        return fragment;
    }

    private StoresModel getModel() {
        return model;
    }

    /**
     * Does nothing, and shows nothing, when there are no stores or no location; otherwise the
     * stored list is sorted in place and handed to the fragment.
     */
    public void sortStoresByDistance(LatLng currentLatLng) {
        if (stores == null || stores.size() == 0 || currentLatLng == null) {
            return;
        }

        getFragment().showStores(model.sortByDistance(stores, currentLatLng));
    }


    // 加载门店列表
    public void loadStores(long districtId) {
        // When the result is not empty, showing it depends on sortStoresByDistance, so with no
        // current location the list is stored but not shown. An empty result is shown directly,
        // together with the empty view.
        model.loadStore(districtId, new HttpResultSubscriber<List<Alliance>>() {
            @Override
            public void onFailure(Throwable e, int code) {
                if (StoresPresenter.this.getFragment() != null) {
                    getFragment().setEmptyVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(List<Alliance> result) {
                stores = result;
                if (StoresPresenter.this.getFragment() != null) {

                    if(result.size()>0){
                        sortStoresByDistance(StoresPresenter.this.getFragment().currentLatLng);
                        getFragment().setEmptyVisibility(View.GONE);
                    }else {
                        getFragment().showStores(result);
                        getFragment().setEmptyVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    public void searchStores(String merchantName) {
        // Searches within the ID in selectedId; the success path is the same as in loadStores.
        model.searchStoresInCity(selectedId, merchantName, new HttpResultSubscriber<List<Alliance>>() {
            @Override
            public void onFailure(Throwable e, int code) {
                if (StoresPresenter.this.getFragment() != null) {
                    getFragment().setEmptyVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(List<Alliance> result) {
                stores = result;
                if (StoresPresenter.this.getFragment() != null) {

                    if(result.size()>0){
                        sortStoresByDistance(StoresPresenter.this.getFragment().currentLatLng);
                        getFragment().setEmptyVisibility(View.GONE);
                    }else {
                        getFragment().showStores(result);
                        getFragment().setEmptyVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    public void findBrandIdByName(String brandName) {
        // Only the first match is used; a null or empty result leaves selectedId and the view as
        // they were.
        ApiRepository.getInstance().getCitiesByName(brandName, new HttpResultSubscriber<List<CityItem>>() {
            @Override
            public void onFailure(Throwable e, int code) {
                if (StoresPresenter.this.getFragment() != null) {
                    getFragment().setEmptyVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(List<CityItem> result) {
                if (result != null && result.size() > 0) {
                    selectedId = result.get(0).getId();

                    // The store load and the brand list load both start here with the same ID and
                    // do not depend on each other.
                    loadDistrictStores(selectedId);

                    // The brand entry is built from the match's ID and name so that attachBrand
                    // can place it ahead of the fetched list.
                    AreaInfo brand = new AreaInfo();
                    brand.setId(selectedId);
                    brand.setName(result.get(0).getName());
                    attachBrand(selectedId, brand);
                }
            }
        });
    }

    /**
     * Fetches the list under districtId and stores it in brands with the given brand first; a
     * failure leaves brands unchanged.
     */
    public void attachBrand(long districtId, AreaInfo brand) {
        // 加载品牌
        model.loadStoreBrands(districtId, new HttpResultSubscriber<List<AreaInfo>>() {
            @Override
            public void onFailure(Throwable e, int code) {
            }

            @Override
            public void onSuccess(List<AreaInfo> result) {
                brands = getModel().prependItem(result, brand);
            }

        });
    }

    public void loadDistrictStores(long selectedId) {
        // The result is a list of stores; it is logged as JSON and then handled as in loadStores.
        model.loadDistricts(selectedId, new HttpResultSubscriber<List<Alliance>>() {
            @Override
            public void onFailure(Throwable e, int code) {
                if (StoresPresenter.this.getFragment() != null) {
                    getFragment().setEmptyVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(List<Alliance> result) {
                LogUtil.log("getDistrictCity", new Gson().toJson(result));
                stores = result;
                if (StoresPresenter.this.getFragment() != null) {

                    if(result.size()>0){
                        sortStoresByDistance(StoresPresenter.this.getFragment().currentLatLng);
                        getFragment().setEmptyVisibility(View.GONE);
                    }else {
                        getFragment().showStores(result);
                        getFragment().setEmptyVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

}
