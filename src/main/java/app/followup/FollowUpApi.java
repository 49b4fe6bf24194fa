/*
 * Passes a JSON follow-up payload and its result callback straight to ApiRepository's addFollowUp
 * call.
 */
package app.followup;

import app.api.ApiRepository;
import h.e.a.rx.HttpResultSubscriber;

public class FollowUpApi {

    public void submitFollowUp(String param, HttpResultSubscriber<Object> listener) {
        ApiRepository.getInstance().addFollowUp(param, listener);
    }
}
