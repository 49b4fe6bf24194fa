/*
 * Loads stores and region levels for the store picker. Store results arrive as Alliance objects
 * and are copied into CityItem entries that carry only the alliance id and name. Region results
 * already come as CityItem and go to the province, city or area list, chosen by type. Store-load
 * failures change nothing on screen, while region-load failures show a toast.
 */
package app.presenter.storage;

import android.widget.Toast;

import com.car.club.acvtivity.selectstorage.SelectStorageActivity;

import app.model.Alliance;
import app.model.CityItem;
import h.e.a.rx.HttpResultSubscriber;

import java.util.ArrayList;
import java.util.List;

public class StoragePresenter {

    public SelectStorageActivity view;
    public StorageService service;

    public StoragePresenter(SelectStorageActivity storageActivity) {
        this.view = storageActivity;
        this.service = new StorageService();
    }

    public void loadStorages(long allianceId) {
        service.queryStorages(allianceId, new HttpResultSubscriber<List<Alliance>>() {
            @Override
            public void onSuccess(List<Alliance> data) {
                List<CityItem> storages = new ArrayList<CityItem>();
                // An empty result still calls setStoreList, passing an empty list.
                for (int i = 0; i < data.size(); i++) {
                    CityItem cityItem = new CityItem();
                    cityItem.setAllianceId(data.get(i).getAllianceId());
                    cityItem.setName(data.get(i).getName());
                    storages.add(cityItem);
                }
                view.setStoreList(storages);
            }

            @Override
            public void onFailure(Throwable e, int code) {

            }
        });
    }

    /**
     * type 0 fills provinces, 1 fills cities and 2 fills areas; any other value drops the result
     * without touching the view.
     */
    public void loadStorageByType(long allianceId, final int type) {
        service.queryStorageItems(allianceId, new HttpResultSubscriber<List<CityItem>>() {
            @Override
            public void onSuccess(List<CityItem> data) {
                if (type == 0) {
                    view.setProvinceList(data);
                } else if (type == 1) {
                    view.setCityList(data);
                } else if (type == 2) {
                    view.setAreaList(data);
                }
            }

            @Override
            public void onFailure(Throwable e, int code) {
                view.showToast(e.getMessage(), Toast.LENGTH_SHORT);
            }
        });
    }
}
