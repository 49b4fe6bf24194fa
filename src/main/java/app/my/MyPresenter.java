/*
 * Runs the member profile screen. It reads the stored user record from the local database and uses
 * its parent id to request the member's cars and service counts through MyRemote. The results are
 * written into MyFragment. Logging out goes through the same remote and then returns to
 * HomeActivity. Replies arrive in anonymous HttpResultSubscriber callbacks, which update the
 * fragment.
 */
package app.my;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.car.club.acvtivity.home.HomeActivity;
import h.e.a.rx.HttpResultSubscriber;
import dto.OrderRecord;
import com.car.club.fragment.my.MyFragment;
import app.model.MemberCar;
import app.ui.dialog.DatabaseManager;
import com.google.gson.Gson;
import util.LogUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPresenter
{
    public MyFragment view;
    public MyRemote model;

    /**
     * Shared Gson used to turn the untyped count reply back into JSON text.
     */
    public Gson gson;

    public MyPresenter(MyFragment view)
    {
        this.view = view;

        this.model = new MyRemote();

        gson = new Gson();
    }

    public void loadServices(boolean refresh)
    {
        // The user record is always looked up under key 1, and with no stored record no request is
        // sent.
        OrderRecord orderRecord = DatabaseManager.getInstance().getDatabase().getUserInfoDao().load(1L);
        if (orderRecord != null)
        {
            model.loadServices(orderRecord.getParentId(), new HttpResultSubscriber<List<MemberCar>>()
            {
                @Override
                public void onSuccess(List<MemberCar> carLicenceList)
                {
                    Gson gson = new Gson();
                    String json = gson.toJson(carLicenceList);

                    if (view != null && view.activity != null)
                    {
                        // Clears, adds and then refreshes the adapter, so the car list is replaced
                        // rather than appended to.
                        view.clearCars();
                        view.addCars(carLicenceList);
                        view.refreshAdapter();
                    }
                    // An empty car list during a pull-to-refresh stops the indicator and offers
                    // the add-car dialog. A load that is not a refresh and finds no cars only
                    // leaves the list empty.
                    if (carLicenceList.size() == 0)
                    {
                        if (refresh)
                        {
                            view.setRefreshing(false);
                            view.showAddCarDialog();
                        }
                    }
                }

                @Override
                public void onFailure(Throwable e, int errorType)
                {
                    if (view != null && view.activity != null)
                        view.showToast(e.getMessage(), Toast.LENGTH_SHORT, view.activity);
                }
            });
        }
    }

    public void loadServiceCount()
    {
        OrderRecord orderRecord = DatabaseManager.getInstance().getDatabase().getUserInfoDao().load(1L);
        model.loadServiceCount(orderRecord.getParentId(), new HttpResultSubscriber<Object>()
        {
            @Override
            public void onSuccess(Object data)
            {
                LogUtil.log("getServiceCountSuccess", gson.toJson(data));
                try
                {
                    // The reply arrives as a generic Object, so it is serialised with Gson and
                    // re-parsed as a JSONObject to read the two integer fields. A missing field
                    // throws JSONException, which is printed and leaves the badges as they were.
                    JSONObject jsonObject = new JSONObject(gson.toJson(data));

                    int serviceNum = jsonObject.getInt("serviceNum");
                    int subscribeNum = jsonObject.getInt("subscribeNum");

                    if (view != null)
                    {
                        // A count of zero hides its badge. Otherwise the badge is shown with the
                        // number as text, so 3 becomes "3".
                        if (subscribeNum == 0)
                            view.setOrderedNumVisibility(View.GONE);
                        else
                        {
                            view.setOrderedNumVisibility(View.VISIBLE);
                            view.setOrderedNum(subscribeNum + "");
                        }
                        if (serviceNum == 0)
                            view.setServiceNumVisibility(View.GONE);
                        else
                        {
                            view.setServiceNumVisibility(View.VISIBLE);
                            view.setServiceNum(serviceNum + "");
                        }
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable e, int errorType)
            {
                LogUtil.log("getServiceCountError", e.getMessage());
            }
        });
    }

    public void logout()
    {
        model.logout(new HttpResultSubscriber<Object>()
        {
            @Override
            public void onSuccess(Object result)
            {
                if (view != null && view.activity != null)
                {
                    // Clears the shown cars and refreshes the adapter before leaving, then opens
                    // HomeActivity with the extra source set to "out".
                    view.clearCars();
                    view.refreshAdapter();
                    view.showToast("退出成功", Toast.LENGTH_SHORT, view.activity);
                    Intent intent = new Intent(view.activity, HomeActivity.class);
                    intent.putExtra("source", "out");
                    view.startActivity(intent);
                }
            }

            @Override
            public void onFailure(Throwable e, int errorType)
            {
                if (view != null && view.activity != null)
                    view.showToast(e.getMessage(), Toast.LENGTH_SHORT, view.activity);
            }
        });
    }
}
