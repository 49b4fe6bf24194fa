/*
 * Forwards store and region queries to ApiRepository: stores through the department alliance call,
 * and region entries through the child-city call, each keyed by the given id.
 */
package app.presenter.storage;

import app.api.ApiRepository;
import h.e.a.rx.HttpResultSubscriber;

public class StorageService {

    public void queryStorages(long alianceId, HttpResultSubscriber callback) {
        ApiRepository.getInstance().getAlliancesByDept(alianceId, callback);
    }

    public void queryStorageItems(long paramId, HttpResultSubscriber callback) {
        ApiRepository.getInstance().getChildCities(paramId, callback);
    }
}
