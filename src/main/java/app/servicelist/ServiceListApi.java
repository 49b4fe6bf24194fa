/*
 * Wraps two ApiRepository calls: a service-type search with an empty first argument and "-1" as
 * the second, and an app update lookup keyed by service id and a from-type string.
 */
package app.servicelist;

import app.api.ApiRepository;
import app.model.DictOption;
import app.model.AppUpdate;
import h.e.a.rx.HttpResultSubscriber;

import java.util.List;

public class ServiceListApi {

    public void getServiceList(HttpResultSubscriber<List<DictOption>> listener) {
        ApiRepository.getInstance().searchServiceTypes("", "-1", listener);
    }

    public void getServiceDetail(String serviceId, String fromType, HttpResultSubscriber<AppUpdate> listener) {
        ApiRepository.getInstance().getAppVersionUpdate(serviceId, fromType, listener);
    }
}
