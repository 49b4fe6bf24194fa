/*
 * Forwards car and password calls to the shared ApiRepository instance. These are member cars by
 * parent id, a serialized password JSON, an old and new password pair, or that pair with a plate
 * number. The methods add no logic of their own.
 */
package app.password;

import app.api.ApiRepository;
import h.e.a.rx.HttpResultSubscriber;

public class PasswordApi {
    public void getCarInfo(long parentId, HttpResultSubscriber callback) {
        ApiRepository.getInstance().getMemberCars(parentId, callback);
    }

    public void submitNewPassword(String json, HttpResultSubscriber callback) {
        ApiRepository.getInstance().updatePassword(json, callback);
    }

    public void changePassword(String oldpwd, String newpwd, HttpResultSubscriber callback) {
        ApiRepository.getInstance().updateMemberPassword(oldpwd, newpwd, callback);
    }

    public void changePasswordByPlate(String carNo, String oldpwd, String newpwd, HttpResultSubscriber callback) {
        ApiRepository.getInstance().updateMemberCarPassword(carNo, oldpwd, newpwd, callback);
    }
}
