/*
 * Forwards member-service calls to the shared ApiRepository instance: cancelling an application by
 * id, paging services filtered by plate and injury id with sort keys, listing service types, and
 * submitting an application as JSON.
 */
package app.members;

import app.api.ApiRepository;
import h.e.a.rx.HttpResultSubscriber;

public class MembersApi {
    public void cancelApply(int id, HttpResultSubscriber callback) {
        ApiRepository.getInstance().cancelQlService(id, callback);
    }

    public void queryServices(int page, int pageSize, String carNo, int injuryId, String[] sort, HttpResultSubscriber callback) {
        ApiRepository.getInstance().getServices(page, pageSize, carNo, injuryId, sort, callback);
    }

    public void fetchApplyList(HttpResultSubscriber callback) {
        ApiRepository.getInstance().getServiceTypes(callback);
    }

    public void submitApply(String json, HttpResultSubscriber callback) {
        ApiRepository.getInstance().applyService(json, callback);
    }
}
