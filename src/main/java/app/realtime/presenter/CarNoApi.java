/*
 * Forwards a postfix string and an image string to ApiRepository's checkVipMemberCar call,
 * reporting to the callback.
 */
package app.realtime.presenter;

import app.api.ApiRepository;
import h.e.a.rx.HttpResultSubscriber;

public class CarNoApi {

    public void identifyCarNo(String postfixStr, String img, HttpResultSubscriber callback) {
        ApiRepository.getInstance().checkVipMemberCar(postfixStr, img, callback);
    }

}
