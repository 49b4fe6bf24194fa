/*
 * Forwards each profile request to the ApiRepository singleton, adding the parent id where one is
 * needed. loadServices asks for the member's cars, and logout calls logoutCar.
 */
package app.my;

import app.api.ApiRepository;
import h.e.a.rx.HttpResultSubscriber;

public class MyRemote
{
    public void loadServices(long parentId, HttpResultSubscriber subscriber)
    {
        ApiRepository.getInstance().getMemberCars(parentId, subscriber);
    }

    public void loadServiceCount(long parentId, HttpResultSubscriber subscriber)
    {
        ApiRepository.getInstance().getServiceCount(parentId, subscriber);
    }

    public void logout(HttpResultSubscriber subscriber)
    {
        ApiRepository.getInstance().logoutCar(subscriber);
    }
}
