/*
 * Supplies the members screen with its fixed sort options and forwards paged member requests to
 * ApiRepository, which reports back through the given subscriber.
 */
package app.presenter.members;

import app.api.ApiRepository;
import h.e.a.rx.HttpResultSubscriber;
import app.model.MemberCar;

import java.util.ArrayList;
import java.util.List;

public class MembersModel {

    /**
     * Display text goes in licensePlate and the sort field name in model; list order is the order
     * the options are offered.
     */
    public List<MemberCar> getSortItems() {
        List<MemberCar> sortItems = new ArrayList<>();
        MemberCar sort1 = new MemberCar();
        sort1.setLicensePlate("默认排序");
        sort1.setModel("id");
        sortItems.add(sort1);

        MemberCar sort2 = new MemberCar();
        sort2.setLicensePlate("创建时间");
        sort2.setModel("createTime");
        sortItems.add(sort2);

        return sortItems;
    }

    public void loadMembers(int page, int size, String[] sorts, HttpResultSubscriber fetchListSubscriber) {
        ApiRepository.getInstance().getQlMembers(page, size, sorts, fetchListSubscriber);
    }

}
