/*
 * Forwards a paged brand keyword search to the shared ApiRepository, whose result reaches the
 * given subscriber.
 */
package h.e.a.b.brand;

import app.api.ApiRepository;
import h.e.a.rx.HttpResultSubscriber;

public class BrandApi {


    public void searchBrands(String keyword,int page,int pageSize,HttpResultSubscriber callback){
        ApiRepository.getInstance().getBrands(keyword, page, pageSize, callback);
    }
}
