/*
 * Wraps the shared repository for the service-request screen: a paged query by state and sort
 * order, accepting a service with a JSON body, and cancelling one by id. It also supplies the
 * fixed sort choices, which are built locally without a request.
 */
package app.salesmanservice;

import app.api.ApiRepository;
import app.model.MemberCar;
import h.e.a.rx.HttpResultSubscriber;

import java.util.ArrayList;
import java.util.List;

public class SalesmanServiceApi {

    /**
     * order is forwarded unchanged as the sort argument of the query.
     */
    public void queryServices(int page, int size, int state, String[] order, HttpResultSubscriber subscriber) {
        ApiRepository.getInstance().queryServices(page, size, state, order, subscriber);
    }

    /**
     * json is sent as the request body as given. SalesmanServicePresenter builds it as an object
     * holding only the id.
     */
    public void acceptService(String json, HttpResultSubscriber subscriber) {
        ApiRepository.getInstance().applyService(json, subscriber);
    }

    public void cancelService(int id, HttpResultSubscriber subscriber) {
        ApiRepository.getInstance().cancelQlService(id, subscriber);
    }

    /**
     * Builds five entries in display order and reuses MemberCar as a label/value pair:
     * licensePlate holds the label to show and model holds the field name to sort by, such as
     * createTime. The first entry sorts by id. A new list is returned on each call.
     */
    public List<MemberCar> getSortOptions() {

        List<MemberCar> items = new ArrayList<>();

        MemberCar defaultSort = new MemberCar();
        defaultSort.setLicensePlate("默认排序");
        defaultSort.setModel("id");
        items.add(defaultSort);

        MemberCar startTimeSort = new MemberCar();
        startTimeSort.setLicensePlate("受理时间");
        startTimeSort.setModel("startTime");
        items.add(startTimeSort);

        MemberCar createTimeSort = new MemberCar();
        createTimeSort.setLicensePlate("创建时间");
        createTimeSort.setModel("createTime");
        items.add(createTimeSort);

        MemberCar stateSort = new MemberCar();
        stateSort.setLicensePlate("服务状态");
        stateSort.setModel("state");
        items.add(stateSort);

        MemberCar serviceOrderNoSort = new MemberCar();
        serviceOrderNoSort.setLicensePlate("单号");
        serviceOrderNoSort.setModel("serviceOrderNo");
        items.add(serviceOrderNoSort);

        return items;
    }
}
