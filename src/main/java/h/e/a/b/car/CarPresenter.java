/*
 * Drives the car-list screen from a locally stored record whose parentId identifies the member.
 * loadCars fetches that member's cars, toggles the empty-state view and hands the list over.
 * setDefaultCar sends the chosen car id under a progress dialog, then lets the screen update its
 * default marker and refresh. Both depend on the stored record; without it no request is sent.
 */
package h.e.a.b.car;

import android.view.View;
import android.widget.Toast;

import com.car.club.acvtivity.carlist.CarListActivity;
import com.google.gson.Gson;

import h.e.a.rx.HttpResultSubscriber;
import app.ui.dialog.DatabaseManager;
import dto.OrderRecord;
import app.model.MemberCar;

import java.util.List;

public class CarPresenter {

    public CarListActivity view;
    public CarApi api;

    public CarPresenter(CarListActivity view) {
        this.view = view;
        api = new CarApi();
    }

    public void loadCars() {
        // The record stored under id 1 supplies the parentId; if it is null, the method returns
        // without a request or any view call.
        OrderRecord orderRecord = DatabaseManager.getInstance().getDatabase().getUserInfoDao().load(1L);
        if (orderRecord != null) {
            api.loadCarList(orderRecord.getParentId(), new HttpResultSubscriber<List<MemberCar>>() {
                @Override
                public void onSuccess(List<MemberCar> result) {
                    new Gson().toJson(result);
                    if (view != null) {
                        // An empty list shows the empty-state view and any car hides it, before
                        // the list itself is handed to the screen.
                        if (result.size() > 0) {
                            view.setEmptyVisibility(View.GONE);
                        } else {
                            view.setEmptyVisibility(View.VISIBLE);
                        }
                        view.showCarList(result);
                        view.finishRefresh();
                    }
                }

                @Override
                public void onFailure(Throwable exception, int code) {
                    // Failure only closes the refresh indicator; the list already shown stays as
                    // it was.
                    view.finishRefresh();
                }
            });
        }
    }

    /**
     * 修改默认车辆
     */
    public void setDefaultCar(MemberCar car){
        // The progress dialog opens first, so each path below has to dismiss it: success, failure
        // and the missing-record branch.
        view.showProgress("\u6b63\u5728\u4fee\u6539\u9ed8\u8ba4\u8f66\u8f86...");
        OrderRecord orderRecord = DatabaseManager.getInstance().getDatabase().getUserInfoDao().load(1L);
        if (orderRecord != null) {
            // Only the car id and parent id go to the server; the screen updates its own default
            // marker once the call succeeds.
            api.updateDefaultCar(car.getId(),orderRecord.getParentId(), new HttpResultSubscriber<String>() {
                @Override
                public void onSuccess(String result) {
                    if(view!=null){
                        view.dismissProgress();
                        view.updateDefaultState();
                        view.refreshAdapter();
                    }
                }

                @Override
                public void onFailure(Throwable exception, int code) {
                    if(view!=null){
                        view.dismissProgress();
                        view.showToast("\u9ed8\u8ba4\u8f66\u8f86\u66f4\u65b0\u5931\u8d25",Toast.LENGTH_SHORT);
                    }
                }
            });
        } else {
            // With no stored record no request is made, so the dialog opened above is closed here.
            view.dismissProgress();
        }
    }

}
