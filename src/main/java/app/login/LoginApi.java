/*
 * Wraps the login-related HTTP calls on the ApiRepository singleton. The two fetch methods pass
 * the subscriber straight through. Each of the three login methods encrypts the password with the
 * same embedded public key through RsaUtils, fills a request bean and serialises it to JSON with
 * the shared Gson instance. It then hands that string to a matching ApiRepository login call.
 * Results reach the caller only through the supplied HttpResultSubscriber.
 */
package app.login;

import com.google.gson.Gson;

import util.LogUtil;
import h.e.a.rx.HttpResultSubscriber;
import app.api.ApiRepository;
import app.model2.CredentialRequest;
import app.model2.LoginInfo;
import app.ui.dialog.RsaUtils;

public class LoginApi {
    /**
     * Created once in the constructor and reused by every login method for JSON serialisation.
     */
    public Gson gson;



    public LoginApi() {
        gson = new Gson();
    }

    // HTTP API
    public void fetchLoginInfo(HttpResultSubscriber subscriber) {
        // Forwards to getLock. The presenter reads a rand value from the result, passes it to the
        // lock device and later sends it to passwordLogin.
        ApiRepository.getInstance()
                .getLock(subscriber);
    }

    // HTTP API
    public void fetchStatus(HttpResultSubscriber subscriber) {
        // Forwards to getCode. The presenter uses the result for the captcha image and for the
        // uuid sent with each form login.
        ApiRepository.getInstance()
                .getCode(subscriber);
    }

    // HTTP API
    public void plateLogin(String accountId,String password,String licensePlate,String uuid, HttpResultSubscriber subscriber) {
        try {
            String str = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCa1nPRqafROHV688huIfmHZe2K7ne9Dri0oxTQZJIiFKCGwn94o5UJ6bSRxEyTcFLyfMoHaeglgam4EZbQOaxB8Q8EiHmj3adKRzgWnjlkrVOxdREiSn3NyYaadfwMzABap8F1TJ8b1c9pAAwwsjPJbHr52tONsJN2Z3Cm7uL9qQIDAQAB";

            // The plain password is placed in the request only after it has been encrypted with
            // the key above.
            String enc_password = RsaUtils.encrypt(str, password);

            CredentialRequest credentialRequest = new CredentialRequest();
            credentialRequest.setCode(accountId);
            credentialRequest.setPassword(enc_password);
            // The licence plate fills the field that phoneLogin fills with the phone value.
            credentialRequest.setLicensePlate(licensePlate);
            credentialRequest.setUuid(uuid);
            String data = gson.toJson(credentialRequest);
             ApiRepository.getInstance()
                    .loginWithPlate(data,subscriber);
        } catch (Exception e) {
            // If encryption or serialisation throws, the error is only logged, ApiRepository is
            // never called and the subscriber receives no callback.
            LogUtil.error("TAG", e.getMessage());
        }
    }

    // HTTP API
    public void passwordLogin(String code1, int lockKey, String password, int rand, String phone, String uuid, HttpResultSubscriber subscriber) {

        try {
                String str = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCa1nPRqafROHV688huIfmHZe2K7ne9Dri0oxTQZJIiFKCGwn94o5UJ6bSRxEyTcFLyfMoHaeglgam4EZbQOaxB8Q8EiHmj3adKRzgWnjlkrVOxdREiSn3NyYaadfwMzABap8F1TJ8b1c9pAAwwsjPJbHr52tONsJN2Z3Cm7uL9qQIDAQAB";
                String enc_password = RsaUtils.encrypt(str, password);
                LoginInfo info = new LoginInfo();
                info.setCode(code1);
                // lockKey is the value LockDevice.verify produced from rand in the presenter, and
                // both values travel in the same request.
                info.setDogLock(lockKey);
                info.setPassword(enc_password);
                info.setRand(rand);
                // In this request the phone value goes into username, not into a phone field.
                info.setUsername(phone);
                info.setUuid(uuid);
                String data = gson.toJson(info);
               ApiRepository.getInstance()
                        .loginWithKey(data,subscriber);
        } catch (Exception e) {
            LogUtil.error("TAG", e.getMessage());
        }
    }

    // HTTP API
    public void phoneLogin(String accountId,String password,String code,String uuid, HttpResultSubscriber subscriber) {
        try {
            String str = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCa1nPRqafROHV688huIfmHZe2K7ne9Dri0oxTQZJIiFKCGwn94o5UJ6bSRxEyTcFLyfMoHaeglgam4EZbQOaxB8Q8EiHmj3adKRzgWnjlkrVOxdREiSn3NyYaadfwMzABap8F1TJ8b1c9pAAwwsjPJbHr52tONsJN2Z3Cm7uL9qQIDAQAB";
            String enc_password = RsaUtils.encrypt(str, password);
            CredentialRequest credentialRequest = new CredentialRequest();
            credentialRequest.setCode(accountId);
            credentialRequest.setPassword(enc_password);
            // The argument named code is stored as the phone; the presenter passes
            // activity.getPhone() here.
            credentialRequest.setPhone(code);
            credentialRequest.setUuid(uuid);
            String data = gson.toJson(credentialRequest);
             ApiRepository.getInstance()
                    .loginWithCode(data,subscriber);
        } catch (Exception e) {
            LogUtil.error("TAG", e.getMessage());
        }
    }

}
