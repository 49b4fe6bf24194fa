/*
 * Loads store details for the store screen and writes each field to it, formatted for display.
 * Both outcomes first end any pull-to-refresh in progress. A failure then shows the error message,
 * while a success fills the views and keeps the note, which is read later through getNote.
 */
package app.mystores;

import android.widget.Toast;

import com.car.club.acvtivity.my_stores.MyStoresActivity;

import app.model.Alliance;

import h.e.a.rx.HttpResultSubscriber;

public class MyStoresPresenter {

    public MyStoresActivity activity;
    public MyStoresApi api;

    /**
     * Keeps the last note received; getNote returns "" until a load succeeds, and null if the
     * loaded store's note is null.
     */
    public String note = "";

    public MyStoresPresenter(MyStoresActivity activity) {
        this.activity = activity;

        api = new MyStoresApi();
    }

    public void loadStoreInfo(){
        api.getStoreInfo(new HttpResultSubscriber<Alliance>() {
            @Override
            public void onFailure(Throwable throwable, int errorCode) {
                if(activity != null){
                    if(activity.isRefreshing()){
                        activity.finishRefresh();
                    }

                    activity.showToast(throwable.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onSuccess(Alliance alliance) {
                if(activity != null){
                    if(activity.isRefreshing()){
                        activity.finishRefresh();
                    }

                    activity.setName(alliance.getName());
                    activity.setNumber(alliance.getAllianceSn());
                    activity.setTime(alliance.getCreateTime());
                    // getContract() and getDept() are dereferenced directly, so a store with no
                    // contract or dept throws here before the remaining fields are set.
                    activity.setContract(alliance.getContract().getContractSn());
                    activity.setArea(alliance.getDept().getName());
                    activity.setAddress(alliance.getAddress());
                    activity.setPhone(alliance.getPhone());
                    // Unit suffixes are appended to the numbers: an area of 120 becomes "120平方米"
                    // and an op count of 3 becomes "3次".
                    activity.setSurface(alliance.getArea() + "平方米");
                    activity.setOrdered(alliance.getInsuranceOpNum() + "次");
                    activity.setService(alliance.getMaintainOpNum() + "次");
                    // Two values are joined into one line: with freeNum 10 and rescuePrice 5 it
                    // reads "10公里内免费，超出每5元/公里".
                    activity.setCost(alliance.getFreeNum() + "公里内免费，超出每"
                            + alliance.getRescuePrice() + "元/公里");
                    note = alliance.getNote();
                }
            }
        });
    }

    public String getNote() {
        return note;
    }
}
