/*
 * Passes password-recovery requests to ApiRepository with their arguments unchanged: an SMS code
 * request, an image code check and a password reset.
 */
package app.presenter.retrieve;

import app.api.ApiRepository;
import h.e.a.rx.HttpResultSubscriber;

public class RetrieveApi {

    /**
     * 发送验证码
     *
     * @param mobile 电话号码
     */
    public void sendCheckCode(boolean flag, String mobile,HttpResultSubscriber subscriber) {
       ApiRepository.getInstance().requestSmsCode(flag,mobile,subscriber);
    }

    public void resetPassword(String code, String password, String phone,HttpResultSubscriber subscriber) {
        ApiRepository.getInstance().resetPassword(code, password,phone,subscriber);
    }

    /**
     * Uses the same sendSmsCode call that registration uses for its image code check.
     */
    public void verifyCode(String code,String phone,String uuid,HttpResultSubscriber subscriber) {
        ApiRepository.getInstance().sendSmsCode(code, phone,uuid,subscriber);

    }
}
