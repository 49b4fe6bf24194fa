/*
 * Fetches the home advertisement for StartPagerActivity and keeps it for getHomeAdv. If the item
 * has an image URL, the activity loads that image. Without one, or on failure, it calls
 * goHomeDelayed, so the start screen moves on either way.
 */
package app.startpager;

import com.car.club.acvtivity.startPager.StartPagerActivity;
import com.google.gson.Gson;

import util.LogUtil;
import app.model.MenuItem;
import h.e.a.rx.HttpResultSubscriber;

public class StartPagerPresenter {

    private MenuItem homeAdv;

    private StartPagerActivity activity;
    private StartPagerApi api;

    public StartPagerPresenter(StartPagerActivity activity) {
        this.activity = activity;
        api = new StartPagerApi();
    }

    public MenuItem getHomeAdv() {
        return homeAdv;
    }

    public void loadHomeAdv() {
        api.fetchHomeAdv(new HttpResultSubscriber<MenuItem>() {
            @Override
            public void onSuccess(MenuItem item) {
                LogUtil.log("homeAdv", new Gson().toJson(item));
                // Stored before the activity check, so getHomeAdv returns it even when the
                // activity is gone; it stays null until a success.
                homeAdv = item;
                if (activity != null) {
                    if (item.getImgurl() != null) {
                        activity.loadImage(item.getImgurl());
                    } else {
                        activity.goHomeDelayed();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t, int code) {
                if (activity != null) {
                    activity.goHomeDelayed();
                }
            }
        });
    }
}
