/*
 * Passes message requests from the presenter to ApiRepository; markAllRead fetches manager
 * messages and deleteMessages sends the IDs to markQlMessagesRead.
 */
package app.presenter.message;

import app.api.ApiRepository;
import h.e.a.rx.HttpResultSubscriber;

import java.util.List;

public class MessageModel {

    public void markAllRead(HttpResultSubscriber callback){
        ApiRepository.getInstance().getManagerMessages(callback);
    }

    public void deleteMessages(List<Long> array, HttpResultSubscriber callback) {
        ApiRepository.getInstance().markQlMessagesRead(array,callback);
    }

}
