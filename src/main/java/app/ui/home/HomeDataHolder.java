/*
 * Home screen data holder. It keeps banner, recent-item and order lists, builds a local order
 * list, and forwards four requests to ApiRepository with the caller's subscriber. The method names
 * differ from the ApiRepository calls they make, so read each body for the endpoint it reaches.
 */
package app.ui.home;

import app.api.ApiRepository;
import h.e.a.rx.HttpResultSubscriber;
import app.model.LeadInfo;
import app.model.MenuItem;
import app.ui.dialog.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeDataHolder {
    public List<MenuItem> banners = new ArrayList<>();
    public List<Object> recentItems = new ArrayList<>();

    public List<LeadInfo> orders = new ArrayList<>();

    /**
     * Builds two LeadInfo records from identical literal values, each timed with
     * DateUtils.currentTime, and appends them to orders. Because orders is never cleared here,
     * each call adds two more entries and returns the same list.
     */
    public List<LeadInfo> loadOrders(){
        LeadInfo info = new LeadInfo();
        info.setAddress("示例省示例市示例区示例路1号");
        info.setCarNo("京A12345");
        info.setCreateName("张三");
        info.setDesc("我想预约今天理赔业务；需要携带什么证件？");
        info.setFollowName("张三");
        info.setName("李四");
        info.setPhone("13800000000");
        info.setStatus(0);
        info.setTimer(DateUtils.currentTime());
        orders.add(info);

        LeadInfo info1 = new LeadInfo();
        info1.setAddress("示例省示例市示例区示例路1号");
        info1.setCarNo("京A12345");
        info1.setCreateName("张三");
        info1.setDesc("我想预约今天理赔业务；需要携带什么证件？");
        info1.setFollowName("张三");
        info1.setName("李四");
        info1.setPhone("13800000000");
        info1.setStatus(0);
        info1.setTimer(DateUtils.currentTime());
        orders.add(info1);

        return orders;
    }

    /**
     * Calls ApiRepository.getRecommendArticles with id. HomePresenter.loadCategories uses it with
     * id 1 and expects a List of Article.
     */
    public void cancelOrder(int id, HttpResultSubscriber cb){
        ApiRepository.getInstance().getRecommendArticles(id,cb);
    }
    /**
     * Calls ApiRepository.getAppVersionUpdate with type and id. HomePresenter passes the uid as
     * type and "0" as id, and expects an AppUpdate.
     */
    public void createOrder(String type,String id,HttpResultSubscriber cb){
        ApiRepository.getInstance().getAppVersionUpdate(type,id,cb);
    }

    /**
     * Calls ApiRepository.searchServiceTypes. HomePresenter passes two empty strings and expects a
     * List of DictOption.
     */
    public void updateOrder(String type,String id,HttpResultSubscriber cb){
        ApiRepository.getInstance().searchServiceTypes(type,id,cb);
    }
    public void loadBanners(int type,int subtype,HttpResultSubscriber cb){
        ApiRepository.getInstance().getAdvList(type,subtype,cb);
    }

    /**
     * Only non-empty lists are cleared and set to null; an empty list keeps its reference. orders
     * is left as it is.
     */
    public void clear() {
        if (banners != null && banners.size() > 0) {
            banners.clear();
            banners = null;
        }
        if (recentItems != null && recentItems.size() > 0) {
            recentItems.clear();
            recentItems = null;
        }
    }
}
