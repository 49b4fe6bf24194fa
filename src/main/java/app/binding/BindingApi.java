/*
 * Thin pass-through from the binding screen to the shared ApiRepository singleton. Each method
 * forwards its arguments unchanged, with the caller's subscriber, to one repository request.
 * Results come back only through that subscriber.
 */
package app.binding;

import app.api.ApiRepository;
import h.e.a.rx.HttpResultSubscriber;

public class BindingApi {

    public void sendCode(boolean isMobile, String phone, HttpResultSubscriber subscriber) {
        ApiRepository.getInstance().requestSmsCode(isMobile, phone, subscriber);
    }

    public void verifyCode(String captcha, String member, String uuid,
            HttpResultSubscriber subscriber) {
        ApiRepository.getInstance().sendSmsCode(captcha, member, uuid, subscriber);
    }

    public void bindVehicle(String lcplNo, boolean temporary, String customerNo,
            String chnlMemberId, HttpResultSubscriber subscriber) {
        ApiRepository.getInstance()
                .bindThreeParty(lcplNo, temporary, customerNo, chnlMemberId, subscriber);
    }
}
