/*
 * Forwards a service type search to the ApiRepository singleton, passing keyWord and type
 * unchanged along with the caller's subscriber.
 */
package app.moreserviceeditor;

import app.api.ApiRepository;
import h.e.a.rx.HttpResultSubscriber;

public class MoreServiceEditorApi {

    public void queryServiceTypes(String keyWord, String type, HttpResultSubscriber subscriber){
        ApiRepository.getInstance().searchServiceTypes(keyWord, type, subscriber);
    }
}
