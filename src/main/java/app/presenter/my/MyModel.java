/*
 * Forwards logout and avatar upload requests to ApiRepository, leaving result handling to the
 * subscriber the caller supplies.
 */
package app.presenter.my;

import app.api.ApiRepository;
import h.e.a.rx.HttpResultSubscriber;
import okhttp3.MultipartBody;

public class MyModel {

    public void logout(HttpResultSubscriber callback) {
        ApiRepository.getInstance().logout(callback);
    }


    public void uploadAvatar(MultipartBody.Part part, HttpResultSubscriber callback) {

        ApiRepository.getInstance().uploadUserAvatar(part,callback);
    }

}
