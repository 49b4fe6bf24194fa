/*
 * Thin gateway that forwards each message request, with its subscriber, unchanged to the
 * ApiRepository singleton.
 */
package app.message;

import app.api.ApiRepository;
import h.e.a.rx.HttpResultSubscriber;

import java.util.List;

public class MessageRemote
{
    /**
     * Forwards the id list to markMessagesRead on the repository.
     */
    public void deleteMessages(List<Long> ids, HttpResultSubscriber subscriber)
    {
        ApiRepository.getInstance().markMessagesRead(ids, subscriber);
    }

    /**
     * Sends the single id to the repository's deleteMessages.
     */
    public void deleteMessage(String id, HttpResultSubscriber subscriber)
    {
        ApiRepository.getInstance().deleteMessages(id, subscriber);
    }

    public void loadMessages(HttpResultSubscriber subscriber)
    {
        ApiRepository.getInstance().getMemberMessages(subscriber);
    }

    public void setMessageTop(boolean top, long id, HttpResultSubscriber subscriber)
    {
        ApiRepository.getInstance().setMessageTop(top, id, subscriber);
    }
}
