/*
 * Two paged message queries for a username on the shared ApiRepository, one to the member history
 * endpoint and one to the user history endpoint.
 */
package h.e.a.b.chat;

import app.api.ApiRepository;
import h.e.a.rx.HttpResultSubscriber;

public class ChatApi {

    public void loadChatHistory(int page, int pageSize, String username, HttpResultSubscriber callback) {
        ApiRepository.getInstance().getMemberHistoryMessages(page, pageSize, username, callback);
    }

    public void loadNewMessages(int page, int pageSize, String username, HttpResultSubscriber callback) {
        ApiRepository.getInstance().getUserHistoryMessages(page, pageSize, username, callback);
    }
}
