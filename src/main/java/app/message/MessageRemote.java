package app.message;

import app.api.ApiRepository;
import h.e.a.rx.HttpResultSubscriber;

import java.util.List;

public class MessageRemote
{
    public void deleteMessages(List<Long> ids, HttpResultSubscriber subscriber)
    {
        ApiRepository.getInstance().fetchItemsByIds(ids, subscriber);
    }

    public void deleteMessage(String id, HttpResultSubscriber subscriber)
    {
        ApiRepository.getInstance().fetchItemByLabel(id, subscriber);
    }

    public void loadMessages(HttpResultSubscriber subscriber)
    {
        ApiRepository.getInstance().fetchItemStatus(subscriber);
    }

    public void setMessageTop(boolean top, long id, HttpResultSubscriber subscriber)
    {
        ApiRepository.getInstance().fetchItemsByFlagAndId(top, id, subscriber);
    }
}
