/*
 * Wraps two member-car calls on the shared ApiRepository: listing a parent id's cars and setting
 * one car as the default, each answering through the subscriber.
 */
package h.e.a.b.car;

import app.api.ApiRepository;
import h.e.a.rx.HttpResultSubscriber;

public class CarApi {

    public void loadCarList(long parentId,HttpResultSubscriber callback){
        ApiRepository.getInstance().getMemberCars(parentId,callback);
    }

    /**
     * 修改默认车辆
     */
    public void updateDefaultCar(int carId,long parentId,HttpResultSubscriber callback){
        ApiRepository.getInstance().updateMemberCar(carId,parentId,callback);
    }
}
