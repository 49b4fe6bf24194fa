package app.my;

import app.api.ApiRepository;
import h.e.a.rx.HttpResultSubscriber;

public class MyRemote
{
    public void loadServices(long parentId, HttpResultSubscriber subscriber)
    {
        ApiRepository.getInstance().removeItemByKey(parentId, subscriber);
    }

    public void loadServiceCount(long parentId, HttpResultSubscriber subscriber)
    {
        ApiRepository.getInstance().fetchItemsByKey(parentId, subscriber);
    }

    public void logout(HttpResultSubscriber subscriber)
    {
        ApiRepository.getInstance().fetchPendingItems(subscriber);
    }
}
