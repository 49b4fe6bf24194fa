/*
 * Forwards the collection presenter's JSON bodies to ApiRepository: one goes to ID card image
 * recognition, the other to the member join call.
 */
package app.presenter.collection;

import app.api.ApiRepository;
import h.e.a.rx.HttpResultSubscriber;

/**
 * 补录资料
 */
public class CollectionService {

    public void cancelCollect(String body, HttpResultSubscriber subscriber) {
        ApiRepository.getInstance().recognizeIdCardImage(body, subscriber);
    }

    public void collect(String json, HttpResultSubscriber subscriber) {
        ApiRepository.getInstance().joinMember(json, subscriber);
    }
}
