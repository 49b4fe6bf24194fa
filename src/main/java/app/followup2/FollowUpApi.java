/*
 * Forwards a paged follow-up query for one account to the shared ApiRepository instance.
 */
package app.followup2;

import app.api.ApiRepository;
import h.e.a.rx.HttpResultSubscriber;

public class FollowUpApi {
    public void fetchFollowUps(int page, int pageSize, int accountId, HttpResultSubscriber callback) {
        ApiRepository.getInstance().getFollowUps(page, pageSize, accountId, callback);
    }
}
