/*
 * Sends home-screen requests to the ApiRepository singleton and holds the menu list that the
 * presenter fills and hands to the grid.
 */
package app.salesman.home;

import com.car.club.R;
import app.api.ApiRepository;
import h.e.a.rx.HttpResultSubscriber;
import app.model.DictOption;

import java.util.ArrayList;
import java.util.List;

public class HomeRemote
{
    /**
     * Shared and mutable: buildMenu and addMenuItem append to this list and return this same list,
     * so callers holding the returned reference see later changes.
     */
    public List<DictOption> menuItems = new ArrayList<>();

    public HomeRemote()
    {

    }

    public void applyService(String json, HttpResultSubscriber subscriber)
    {
        ApiRepository.getInstance().applyService(json, subscriber);
    }

    public void clearMenu()
    {
        if (menuItems.size() > 0)
            menuItems.clear();
    }

    /**
     * Appends the four built-in entries, each an icon resource and a title, without clearing
     * first. Calling it twice without clearMenu leaves eight entries.
     */
    public List<DictOption> buildMenu()
    {
        DictOption dictOption = new DictOption();
        dictOption.setImg(R.mipmap.commission_icon);
        dictOption.setTitle("预约代办");
        menuItems.add(dictOption);

        dictOption = new DictOption();
        dictOption.setImg(R.mipmap.customer_icon);
        dictOption.setTitle("会员车辆");
        menuItems.add(dictOption);

        dictOption = new DictOption();
        dictOption.setImg(R.mipmap.service_list_icon);
        dictOption.setTitle("服务列表");
        menuItems.add(dictOption);

        dictOption = new DictOption();
        dictOption.setImg(R.mipmap.membership_icon);
        dictOption.setTitle("会员入会");
        menuItems.add(dictOption);

        return menuItems;
    }

    public List<DictOption> getMenu()
    {
        return menuItems;
    }

    public void fetchWgtInfo(String id, String wgtVersion, HttpResultSubscriber subscriber)
    {
        ApiRepository.getInstance().getAppVersionUpdate(id, wgtVersion, subscriber);
    }


    public void loadMenuItems(HttpResultSubscriber subscriber)
    {
        ApiRepository.getInstance().getUserAppDict(subscriber);
    }

    public List<DictOption> addMenuItem(DictOption dictOption)
    {
        menuItems.add(dictOption);
        return menuItems;
    }

    public void loadRecordPage(int pageNum, int pageSize, String start, String end, HttpResultSubscriber subscriber)
    {
        // Passes the fixed values -2 and null as the last two query arguments, after the paging
        // values and the date range.
        ApiRepository.getInstance().getReserveServices(pageNum, pageSize, start, end, -2, null, subscriber);
    }

    public void loadDayRecords(String id, String wgtVersion, HttpResultSubscriber subscriber)
    {
        // Its two strings are forwarded to queryServiceCount, and HomePresenter passes the start
        // and end dates here.
        ApiRepository.getInstance().queryServiceCount(id, wgtVersion, subscriber);
    }

    public void loadServiceDetail(int id, HttpResultSubscriber subscriber)
    {
        // Sends the id to cancelQlService on the repository.
        ApiRepository.getInstance().cancelQlService(id, subscriber);
    }

    public void recognizeCarNo(String json, HttpResultSubscriber subscriber)
    {
        ApiRepository.getInstance().scanMemberCar(json, subscriber);
    }
}
