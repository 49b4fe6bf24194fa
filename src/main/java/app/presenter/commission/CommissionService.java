/*
 * Supplies the commission presenter with a fixed set of sort options and forwards its list, accept
 * and cancel requests to ApiRepository.
 */
package app.presenter.commission;

import app.api.ApiRepository;
import app.model.MemberCar;
import h.e.a.rx.HttpResultSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约服务查询
 */
public class CommissionService {

    /**
     * Each sort option reuses MemberCar: licensePlate holds the label shown to the user and model
     * holds the sort field key. There are five options in this order, with "id" first as the
     * default.
     */
    public List<MemberCar> buildSortOptions() {
        List<MemberCar> sortingOptions = new ArrayList<>();
        MemberCar defaultItem = new MemberCar();
        defaultItem.setLicensePlate("默认排序");
        defaultItem.setModel("id");
        sortingOptions.add(defaultItem);

        MemberCar timeItem = new MemberCar();
        timeItem.setLicensePlate("受理时间");
        timeItem.setModel("startTime");
        sortingOptions.add(timeItem);

        MemberCar createItem = new MemberCar();
        createItem.setLicensePlate("创建时间");
        createItem.setModel("createTime");
        sortingOptions.add(createItem);

        MemberCar stateItem = new MemberCar();
        stateItem.setLicensePlate("服务状态");
        stateItem.setModel("state");
        sortingOptions.add(stateItem);

        MemberCar numItem = new MemberCar();
        numItem.setLicensePlate("单号");
        numItem.setModel("serviceOrderNo");
        sortingOptions.add(numItem);
        return sortingOptions;
    }

    public void queryReserveServices(int page, int size, Integer status, String[] sort, HttpResultSubscriber callback) {
        // Two arguments are always passed as null in fixed positions. Page, size, status and sort
        // are forwarded as given, and status is boxed, so it may be null.
        ApiRepository.getInstance().getReserveServices(page, size, null, null, status, sort, callback);
    }

    public void applyOrder(String json, HttpResultSubscriber callback) {
        ApiRepository.getInstance().applyService(json, callback);
    }

    public void cancelOrder(int order, HttpResultSubscriber callback) {
        ApiRepository.getInstance().cancelQlService(order, callback);
    }
}
