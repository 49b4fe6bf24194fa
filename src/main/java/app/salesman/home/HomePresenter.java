/*
 * Runs the salesman home screen. It builds the menu grid, loads paged appointment records and
 * per-day counts for the calendar, submits service requests, recognises a plate from a photo and
 * opens mini-apps. Requests go through HomeRemote, and each reply lands in an anonymous
 * HttpResultSubscriber that updates HomeFragment. Opening a mini-app is a chain: loadAndOpenApp
 * fetches the package info, downloadWgt saves the .wgt file, DownloadCallback moves to the UI
 * thread, and releaseWgt unpacks and starts it. The loading dialog opened at the start is closed
 * in releaseWgt, in LoadFailedTask or in the fetch failure handler.
 */
package app.salesman.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.car.club.acvtivity.identify.CarNoIdentifyActivity;
import h.e.a.rx.HttpResultSubscriber;
import com.car.club.fragment.salesman.home.HomeFragment;
import app.model.AppUpdate;
import app.model.Appointment;
import app.model.DayCount;
import app.model.DictOption;
import app.model.MemberCar;
import app.model.PageResult;
import app.ui.dialog.FileDownloader;
import com.google.gson.Gson;
import util.LogUtil;
import com.haibin.calendarview.Calendar;
import io.dcloud.common.DHInterface.ICallBack;
import io.dcloud.feature.sdk.DCUniMPSDK;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HomePresenter
{
    public HomeFragment view;
    public HomeRemote model;

    public Gson gson;

    public HomePresenter(HomeFragment view)
    {
        this.view = view;

        this.model = new HomeRemote();
        // The four built-in menu entries are shown at once, before any server menu arrives.
        view.initGrid(model.buildMenu());

        gson = new Gson();
    }

    public void applyService(int id)
    {
        view.showProgress("正在受理中", view.getActivity());

        // The request body is a JSON object holding only the id, for example {"id":7}.
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        String json = gson.toJson(param);

        model.applyService(json, new HttpResultSubscriber<Object>()
        {
            @Override
            public void onSuccess(Object result)
            {
                LogUtil.log("applySuccess", "成功");

                if (view != null)
                {
                    // On success the data is reloaded and the adapter notified. On failure only
                    // the progress dialog is closed.
                    view.dismissProgress();
                    view.reloadData();
                    view.notifyAdapter();
                }
            }

            @Override
            public void onFailure(Throwable e, int errorType)
            {
                LogUtil.log("applyError", e.getMessage());

                if (view != null)
                    view.dismissProgress();
            }
        });
    }

    // 下载wgt包，完成后在UI线程释放
    public final void downloadWgt(String url, String wgtDirectory, String uniAppName, boolean refresh)
    {
        // The file is saved as the mini-app name plus .wgt, and the same name travels in the
        // callback to serve as the app id for releaseWgt.
        FileDownloader.getInstance().download(url, wgtDirectory, uniAppName + ".wgt", new DownloadCallback(this, uniAppName, refresh));
    }

    /**
     * Reached on the UI thread through ReleaseWgtTask. The loading dialog is closed before
     * anything else, so every outcome below leaves it closed.
     */
    public final void releaseWgt(File wgtFile, String appId, boolean refresh)
    {
        view.dismissProgress();
        if (!DCUniMPSDK.getInstance().isInitialize())
        {
            view.showToast("UniAPP初始化失败", Toast.LENGTH_SHORT, view.activity);
        }
        else
        {
            DCUniMPSDK.getInstance().releaseWgtToRunPathFromePath(appId, wgtFile.getPath(), new ICallBack()
            {
                @Override
                public Object onCallBack(int code, Object data)
                {
                    // Only code 1 counts as a successful unpack. With refresh set, the new package
                    // is only confirmed by a toast; otherwise the app is started.
                    if (code == 1)
                    {
                        if (refresh)
                        {
                            view.showToast("刷新成功", Toast.LENGTH_SHORT, view.activity);
                        }
                        else
                        {
                            try
                            {
                                JSONObject jsonOb = new JSONObject();
                                // The start arguments carry the cached user's token, or an empty
                                // string when no user is cached, plus a fixed allianceId of 0.
                                if (view.hasCachedUser())
                                    jsonOb.put("token", view.getCachedUser().getToken());
                                else
                                    jsonOb.put("token", "");
                                jsonOb.put("allianceId", 0);

                                DCUniMPSDK.getInstance().startApp(view.activity, appId, jsonOb);
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                                view.showToast("加载失败", Toast.LENGTH_SHORT, view.activity);
                            }
                        }
                    }
                    else
                    {
                        view.showToast("UniAPP资源释放失败", Toast.LENGTH_SHORT, view.activity);
                    }
                    return null;
                }
            });
        }
    }

    public void loadAndOpenApp(String id, boolean refresh)
    {
        view.showProgress("加载中...", view.activity);

        // The version is sent as the fixed string "0". On success the package is downloaded into
        // the uniapps folder under the view's storage directory, and the loading dialog stays up
        // until the download ends.
        model.fetchWgtInfo(id, "0", new HttpResultSubscriber<AppUpdate>()
        {
            @Override
            public void onSuccess(AppUpdate appUpdate)
            {
                if (view != null && view.activity != null)
                    downloadWgt(appUpdate.getWgtUrl(), view.getStorageDir(view.activity) + "/uniapps/", appUpdate.getUniappName(), refresh);
            }

            @Override
            public void onFailure(Throwable e, int errorType)
            {
                if (view != null && view.activity != null)
                {
                    // A failed info request ends the chain here, so the dialog is closed in this
                    // handler.
                    view.dismissProgress();
                    view.showToast(e.getMessage(), Toast.LENGTH_SHORT, view.activity);
                }
            }
        });
    }

    /**
     * Wraps year, month, day and a marker color in a calendar entry for the view's scheme dates.
     */
    public final Calendar buildSchemeDay(int year, int month, int day, int color)
    {
        Calendar calendarDay = new Calendar();
        calendarDay.setYear(year);
        calendarDay.setMonth(month);
        calendarDay.setDay(day);
        calendarDay.setSchemeColor(color);
        return calendarDay;
    }

    public void loadMenu()
    {
        model.loadMenuItems(new HttpResultSubscriber<List<DictOption>>()
        {
            @Override
            public void onFailure(Throwable e, int errorType)
            {
                if (view != null && view.activity != null)
                    view.showToast(e.getMessage(), Toast.LENGTH_SHORT, view.activity);
            }

            @Override
            public void onSuccess(List<DictOption> items)
            {
                if (view != null)
                {
                    // Rebuilds the menu from scratch. clearMenu empties the shared list, buildMenu
                    // puts back the four built-in entries, and then only enabled server items are
                    // appended. Without the clear, each reload would add the built-ins again. The
                    // grid is given the same list object each time.
                    model.clearMenu();
                    model.buildMenu();
                    for (int i = 0; i < items.size(); i++)
                    {
                        if (items.get(i).isEnable())
                            model.addMenuItem(items.get(i));
                    }
                    view.initGrid(model.getMenu());
                }

            }
        });
    }

    public void loadRecordPage(int pageNum, int pageSize, String start, String end, boolean bottom)
    {
        model.loadRecordPage(pageNum, pageSize, start, end, new HttpResultSubscriber<PageResult<Appointment>>()
        {
            @Override
            public void onFailure(Throwable e, int errorType)
            {
                // For example, a failed request for page 3 sets pageIndex to 2, while a failed
                // page 0 leaves pageIndex alone.
                if (view != null)
                {
                    // A failed load-more is asked for again by the next one.
                    if (pageNum > 0)
                        view.pageIndex = pageNum - 1;
                    // Both indicators are checked, since either a pull-to-refresh or a load-more
                    // may have started this request.
                    if (view.isLoadingMore())
                        view.finishLoadMore();
                    if (view.isRefreshing())
                        view.finishRefresh();
                }
            }

            @Override
            public void onSuccess(PageResult<Appointment> page)
            {
                if (view != null)
                {
                    if (view.isLoadingMore())
                        view.finishLoadMore();
                    if (view.isRefreshing())
                        view.finishRefresh();
                    // Pages are zero-based, so the records up to this page number (pageNum + 1) *
                    // pageSize. With pageSize 10 and page 2, a total of 30 gives 30 >= 30 and
                    // disables load-more, while a total of 31 keeps it on.
                    if ((pageNum + 1) * pageSize >= page.getTotalElements())
                        view.setLoadMoreEnabled(false);
                    else
                        view.setLoadMoreEnabled(true);

                    List<Appointment> result = view.getItems();
                    // The first page clears the list returned by getItems before appending, so a
                    // refresh replaces the records instead of adding to them.
                    if (pageNum == 0)
                    {
                        if (result.size() > 0)
                            result.clear();
                    }
                    view.appendItems(page.getContent());
                    // When bottom is false and the list has items, the view is scrolled to its end
                    // after appending.
                    if (!bottom)
                    {
                        if (result.size() > 0)
                            view.scrollToBottom();
                    }
                }
            }
        });
    }

    public void loadDayRecords(String start, String end)
    {
        model.loadDayRecords(start, end, new HttpResultSubscriber<List<DayCount>>()
        {
            @Override
            public void onFailure(Throwable e, int errorType)
            {
                if (view != null)
                {
                    if (view.isLoadingMore())
                        view.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(List<DayCount> dayCountList)
            {
                if (view != null)
                {
                    if (view.isLoadingMore())
                        view.finishLoadMore();
                    view.clearSchemeDates();

                    Map<String, Calendar> calendarDayMap = new HashMap<>();
                    for (int i = 0; i < dayCountList.size(); i++)
                    {
                        // Each day string is split on hyphens into year, month and day, each
                        // parsed as an integer. A string not in that form throws at parseInt or at
                        // the index access.
                        String[] day = dayCountList.get(i).getDay_().split("-");
                        // The key is the toString of a calendar day built from the same values and
                        // color, and the value is a second identical instance, so repeated days
                        // collapse into one entry.
                        calendarDayMap.put(buildSchemeDay(Integer.parseInt(day[0]), Integer.parseInt(day[1]), Integer.parseInt(day[2]), 0xFF5166DB).toString(),
                                buildSchemeDay(Integer.parseInt(day[0]), Integer.parseInt(day[1]), Integer.parseInt(day[2]), 0xFF5166DB));
                    }
                    view.setSchemeDates(calendarDayMap);
                }
            }
        });
    }

    public void loadServiceDetail(int id)
    {
        model.loadServiceDetail(id, new HttpResultSubscriber<Object>()
        {
            @Override
            public void onSuccess(Object result)
            {
                if (view != null)
                    view.reloadData();
            }

            @Override
            public void onFailure(Throwable e, int errorType)
            {
                if (view != null)
                    view.showToast(e.getMessage(), Toast.LENGTH_SHORT, view.activity);
            }
        });
    }

    public void recognizeCarNo(String base64Img, Bitmap bitmap)
    {
        Map<String, Object> params = new HashMap<>();
        params.put("base64Img", base64Img);
        params.put("lat", view.getLongitude());
        params.put("lon", view.getLatitude());

        String json = gson.toJson(params);

        view.showProgress("正在识别车牌...", view.activity);
        // The request body holds the image string plus the view's position, and the progress
        // dialog is closed in both outcomes. Success opens CarNoIdentifyActivity with the
        // recognised car as a JSON extra.
        model.recognizeCarNo(json, new HttpResultSubscriber<MemberCar>()
        {
            @Override
            public void onSuccess(MemberCar memberCar)
            {
                LogUtil.log("scanSuccess:", gson.toJson(memberCar));

                if (view != null)
                {
                    view.dismissProgress();
                    Intent intent = new Intent(view.activity, CarNoIdentifyActivity.class);
                    intent.putExtra("data", gson.toJson(memberCar));
                    view.startActivity(intent);
                }
            }

            @Override
            public void onFailure(Throwable e, int errorType)
            {
                if (view != null)
                {
                    view.dismissProgress();
                    view.showToast(e.getMessage(), Toast.LENGTH_SHORT, view.activity);
                }
            }
        });

    }
}
