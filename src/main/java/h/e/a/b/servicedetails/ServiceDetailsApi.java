/*
 * Forwards each service-detail request unchanged to the ApiRepository singleton, one method per
 * call: adding and fetching feedback, fetching the order detail, and uploading an image.
 */
package h.e.a.b.servicedetails;

import app.api.ApiRepository;
import h.e.a.rx.HttpResultSubscriber;

import okhttp3.MultipartBody;

public class ServiceDetailsApi {
    public void addFeedback(int id, int stars, String ftext, HttpResultSubscriber httpResultSubscriber) {
        ApiRepository.getInstance().addFeedback(id, stars, ftext,httpResultSubscriber);
    }

    /**
     * The image part is sent through the repository's affirmService call together with the service
     * id.
     */
    public void uploadFeedbackImage(MultipartBody.Part filePart, int id, HttpResultSubscriber httpResultSubscriber) {
        ApiRepository.getInstance().affirmService(filePart, id,httpResultSubscriber);
    }

    public void fetchFeedback(int appointMentId, HttpResultSubscriber httpResultSubscriber) {
        ApiRepository.getInstance().getFeedback(appointMentId,httpResultSubscriber);
    }

    public void fetchOrderDetail(int id, HttpResultSubscriber httpResultSubscriber) {
        ApiRepository.getInstance().getOneService(id,httpResultSubscriber);
    }

}
