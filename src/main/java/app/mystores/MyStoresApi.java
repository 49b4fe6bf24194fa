/*
 * Fetches store details through getAllianceInfo on the ApiRepository singleton, passing the
 * caller's subscriber straight through.
 */
package app.mystores;

import app.api.ApiRepository;
import h.e.a.rx.HttpResultSubscriber;

public class MyStoresApi {

    /**
     * 获取门店信息
     * @param subscriber
     */
    public void getStoreInfo(HttpResultSubscriber subscriber){
        ApiRepository.getInstance().getAllianceInfo(subscriber);
    }
}
