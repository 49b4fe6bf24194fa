/*
 * Passes the member-profile calls through to ApiRepository: fetching the current member, uploading
 * an avatar as a multipart part, and sending changed fields as a JSON string, each reporting to
 * the given callback.
 */
package app.personalcenter.presenter;

import app.api.ApiRepository;
import h.e.a.rx.HttpResultSubscriber;
import okhttp3.MultipartBody;

public class MemberApi {

    public void fetchMember(HttpResultSubscriber callback) {
        ApiRepository.getInstance().getMemberInfo(callback);
    }

    public void uploadAvatar(MultipartBody.Part imgParts, HttpResultSubscriber callback) {
        ApiRepository.getInstance().uploadAvatar(imgParts, callback);
    }

    public void updateMember(String changes, HttpResultSubscriber callback) {
        ApiRepository.getInstance().updateMemberInfo(changes, callback);
    }

}
