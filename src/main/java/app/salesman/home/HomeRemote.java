package app.salesman.home;

import com.car.club.R;
import app.api.ApiRepository;
import h.e.a.rx.HttpResultSubscriber;
import app.model.DictOption;

import java.util.ArrayList;
import java.util.List;

public class HomeRemote
{
    public List<DictOption> menuItems = new ArrayList<>();

    public HomeRemote()
    {

    }

    public void applyService(String json, HttpResultSubscriber subscriber)
    {
        ApiRepository.getInstance().patchItemJson(json, subscriber);
    }

    public void clearMenu()
    {
        if (menuItems.size() > 0)
            menuItems.clear();
    }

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
        ApiRepository.getInstance().fetchItemsByKeyPair(id, wgtVersion, subscriber);
    }


    public void loadMenuItems(HttpResultSubscriber subscriber)
    {
        ApiRepository.getInstance().fetchLatestItemsPage(subscriber);
    }

    public List<DictOption> addMenuItem(DictOption dictOption)
    {
        menuItems.add(dictOption);
        return menuItems;
    }

    public void loadRecordPage(int pageNum, int pageSize, String start, String end, HttpResultSubscriber subscriber)
    {
        ApiRepository.getInstance().searchItemsFull(pageNum, pageSize, start, end, -2, null, subscriber);
    }

    public void loadDayRecords(String id, String wgtVersion, HttpResultSubscriber subscriber)
    {
        ApiRepository.getInstance().fetchItemsByLabels(id, wgtVersion, subscriber);
    }

    public void loadServiceDetail(int id, HttpResultSubscriber subscriber)
    {
        ApiRepository.getInstance().fetchItemByPosition(id, subscriber);
    }

    public void recognizeCarNo(String json, HttpResultSubscriber subscriber)
    {
        ApiRepository.getInstance().createItemFromJson(json, subscriber);
    }
}
