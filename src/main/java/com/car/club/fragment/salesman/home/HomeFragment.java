/*
 * Drives a salesman's home screen, which shows a month calendar with appointment marks, a paged
 * list of appointment records for a day range, a menu grid, two mirrored search boxes, a camera
 * capture for plate recognition and a repeating location feed. setupViews builds a HomePresenter
 * on this fragment, works out the first and last day of the current month, and asks it for the
 * month marks, the first record page and the menu. Public methods such as appendItems,
 * setSchemeDates, initGrid, finishRefresh and setLoadMoreEnabled let results be pushed back into
 * the views. The shared fields queryStart, queryEnd, pageIndex and pageSize feed every record page
 * request. Refresh, calendar selection and reloadData reset pageIndex to 0, and load-more
 * increments it.
 */
package com.car.club.fragment.salesman.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.car.club.R;
import com.car.club.acvtivity.BaseActivity;
import com.car.club.acvtivity.addcar.AddCarActivity;
import com.car.club.acvtivity.commission.CommissionActivity;
import com.car.club.acvtivity.follow_up_list.FollowUpListActivity;
import com.car.club.acvtivity.home.HomeActivity;
import com.car.club.acvtivity.real_time.RealTimeActivity;
import com.car.club.acvtivity.salesman_car_list.SalesmanCarListActivity;
import com.car.club.acvtivity.salesman_service.SalesmanServiceActivity;
import com.car.club.acvtivity.search.SearchActivity;
import com.car.club.acvtivity.webview.WebViewActivity;
import com.car.club.view.ObservableScrollView;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.adapter.HomeGridAdapter;
import app.adapter.SalesmanOrderAdapter;
import app.adapter.ServiceAdapter;
import app.model.Appointment;
import app.model.DictOption;
import app.ui.BaseFragment;
import app.salesman.home.HomePresenter;
import app.ui.dialog.DateUtils;
import app.ui.dialog.DialogFactory;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.dcloud.feature.sdk.DCUniMPSDK;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Serves as its own refresh, scroll and calendar listener; setupViews registers this instance on
 * each of those views.
 */
public class HomeFragment extends BaseFragment implements OnRefreshLoadMoreListener, ObservableScrollView.ScrollListener,
        CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener {
    @BindView(R.id.list_view)
    public RecyclerView listView;
    @BindView(R.id.search_et)
    public EditText searchEt;
    @BindView(R.id.stores_name_tv)
    public TextView storesNameTv;
    @BindView(R.id.timer_tv)
    public TextView timerTv;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.search_rl)
    public RelativeLayout searchRl;
    @BindView(R.id.top_rl)
    public RelativeLayout topRl;
    @BindView(R.id.search_et1)
    public EditText searchEt1;
    @BindView(R.id.scrollview)
    public ObservableScrollView scrollView;
    @BindView(R.id.rv_grid)
    public RecyclerView rvGrid;
    @BindView(R.id.top_view)
    public View topView;
    @BindView(R.id.calendarView)
    public CalendarView calendarView;
    @BindView(R.id.calendarLayout)
    public CalendarLayout calendarLayout;

    /**
     * Set in onAttach by a cast, so attaching to any host other than HomeActivity throws
     * ClassCastException.
     */
    public HomeActivity activity;
    public SalesmanOrderAdapter adapter;
    /**
     * Bound to the thread that constructs the fragment; scrollToBottom posts through it.
     */
    public Handler handler = new Handler();
    /**
     * Zero-based page number for loadRecordPage; each request asks for pageSize (3) records.
     */
    public int pageIndex = 0;
    public int pageSize = 3;
    /**
     * The same list instance is handed to SalesmanOrderAdapter in initList, so changes here appear
     * once the adapter is notified.
     */
    public List<Appointment> items = new ArrayList<>();
    public HomePresenter presenter;
    public Dialog dialog;
    public LinearLayoutManager linearLayoutManager;
    /**
     * imageUri is passed to the camera as its output target, and imagePath is the same file's
     * path, decoded after the camera returns.
     */
    public Uri imageUri;
    public String imagePath;
    public Bitmap photoBitmap;
    public Calendar calendar;
    /**
     * monthStart and selectedDate hold the first and last day of the viewed month as yyyy-MM-dd;
     * queryStart and queryEnd are the day range used for the record list.
     */
    public String monthStart;
    public String queryStart;
    public String queryEnd;
    public String selectedDate;

    /**
     * 定位服务的客户端
     */
    public LocationClient locationClient = null;
    /**
     * 经度
     */
    public double latitude;
    /**
     * 纬度
     */
    public double longitude;

    /**
     * Adds the page after the existing rows without clearing them, then redraws the whole adapter.
     */
    public void appendItems(List<Appointment> items) {
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Keys are strings mapped to library calendar entries; the map replaces the marks currently
     * shown.
     */
    public void setSchemeDates(Map<String, com.haibin.calendarview.Calendar> map) {
        calendarView.setSchemeDate(map);
    }

    public void clearSchemeDates() {
        calendarView.clearSchemeDate();
    }

    /**
     * 定位监听
     */
    public LocationReceiver locationReceiver;

    /**
     * Builds a path in the app's external Pictures folder, named from the current time as
     * yyyyMMdd_HHmmss with no extension. Nothing is written to disk here. Two calls in the same
     * second give the same name. Returns null when that folder is unavailable or its storage is
     * not mounted.
     */
    public final File createImageFile() throws IOException {
        // Create an image file name
        @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (storageDir == null) {
            return null;
        }
        // mkdir creates only the last directory level, and its result is not checked.
        if (!storageDir.exists()) {
            storageDir.mkdir();
        }
        File imageFile = new File(storageDir, timeStamp);
        // "mounted" is the value of Environment.MEDIA_MOUNTED, checked for the volume that holds
        // the file.
        if (!"mounted".equals(androidx.core.os.EnvironmentCompat.getStorageState(imageFile))) return null;
        return imageFile;
    }

    /**
     * 取消对话框
     */
    public final void dismissDialog() {
        // Clearing the field after cancel makes repeated calls harmless, which showImageDialog
        // relies on before it creates a new dialog.
        if (this.dialog != null) {
            this.dialog.cancel();
            this.dialog = null;
        }
    }

    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    /**
     * Posting delays the scroll until pending layout work is done, so fullScroll measures content
     * that has just been added.
     */
    public void scrollToBottom() {
        handler.post(new Runnable() {
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    public List<Appointment> getItems() {
        return items;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    /**
     * The body box copies into the pinned box only while that box is GONE, and the reverse happens
     * only while it is VISIBLE. The echoed setText therefore fails the other listener's check and
     * does not bounce back.
     */
    @OnTextChanged(R.id.search_et)
    public void OnTextChanged(CharSequence text) {
        if (View.GONE == searchEt1.getVisibility()) {
            searchEt1.setText(text);
        }
    }

    @OnTextChanged(R.id.search_et1)
    public void OnTextChanged1(CharSequence text) {
        if (searchEt1.getVisibility() == View.VISIBLE) {
            searchEt.setText(text);
        }
    }

    /**
     * The option value is parsed as an integer: -2 opens a web page, -3 opens a mini-program, and
     * any other value does nothing. A non-numeric value throws NumberFormatException.
     */
    public final void dispatchItemClick(List<DictOption> list, int position) {
        Integer integer = Integer.valueOf(list.get(position).getValue());
        if (integer == -2) {// H5类型
            openWebView(list, position);
        } else if (integer == -3) {// 小程序类型
            openMiniProgram(list, position);
        }
    }

    /**
     * 初始化定位功能
     */
    public final void initLocation() {
        // 声明LocationClient类
        locationClient = new LocationClient(activity);
        //创建LocationClientOption对象
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll");// 坐标类型
        // With a 1000 ms span the client keeps delivering fixes about once a second until
        // locationClient.stop in onDestroy.
        option.setScanSpan(1000);// 设置发起定位请求的时间间隔为1s
        option.setNeedDeviceDirect(true);// 返回的定位结果包含手机机头的方向
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setIsNeedAddress(true);
        option.setNeedNewVersionRgc(true);
        option.setNeedDeviceDirect(true);
        locationClient.setLocOption(option);// 需将配置好的LocationClientOption对象，通过setLocOption方法传递给LocationClient对象使用
        // The listener is registered before start so the first fix reaches LocationReceiver.
        locationReceiver = new LocationReceiver();
        locationClient.registerLocationListener(locationReceiver);
        locationClient.start();// 开启定位SDK
    }

    public final void setupViews() {
        // The spacer view is given the status bar's height and the full width.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, app.common.android.util.StatusBarUtil.getStatusBarHeight());
        topView.setLayoutParams(mParams);
        presenter = new HomePresenter(this);
        setStoresName(getCachedUser().getStoresName());
        // Four columns; vertical scrolling is switched off so the grid lays out every row inside
        // the outer ObservableScrollView.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        };
        rvGrid.setLayoutManager(gridLayoutManager);
        linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(linearLayoutManager);
        initList();
        refreshLayout.setOnRefreshLoadMoreListener(this);
        scrollView.setScrollViewListener(this);
        // The calendar starts collapsed.
        calendarLayout.shrink();
        calendarView.setOnMonthChangeListener(this);
        calendarView.setOnCalendarSelectListener(this);
        setTimerText(calendarView.getCurYear() + "年" + calendarView.getCurMonth() + "月");
        calendar = Calendar.getInstance();
        // The calendar view's months are 1-based and java.util.Calendar months are 0-based, hence
        // the -1. For month 2 of a leap year, getMaxDayOfMonth returns 29, so selectedDate is the
        // 29th and monthStart is the 1st.
        calendar.set(calendarView.getCurYear(), calendarView.getCurMonth() - 1,
                DateUtils.getMaxDayOfMonth(calendarView.getCurYear(), calendarView.getCurMonth()));
        selectedDate = DateUtils.formatTime(calendar.getTimeInMillis(), "yyyy-MM-dd");
        calendar.set(calendarView.getCurYear(), calendarView.getCurMonth() - 1, 1);
        monthStart = DateUtils.formatTime(calendar.getTimeInMillis(), "yyyy-MM-dd");
        presenter.loadDayRecords(selectedDate, monthStart);// 加载当天的预约信息

        // The initial list query covers only the last day of the current month, the same value as
        // selectedDate.
        queryStart = selectedDate;
        queryEnd = selectedDate;
        // This first request passes false as its last argument, while the refresh and load-more
        // paths pass true.
        presenter.loadRecordPage(pageIndex, pageSize, queryStart, queryEnd, false);// 加载顾客列表
        presenter.loadMenu();
        initLocation();
    }

    public boolean isRefreshing() {
        return refreshLayout.isRefreshing();
    }

    public boolean isLoadingMore() {
        return refreshLayout.isLoading();
    }

    public void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }

    public final void launchCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {// Ensure that there's a camera activity to handle the intent
            File imageFile = null;// Create the File where the photo should go
            try {
                imageFile = createImageFile();
            } catch (IOException ex) {
                ex.printStackTrace();
                // Error occurred while creating the File
            }
            if (imageFile != null) {// Continue only if the File was successfully created
                imagePath = imageFile.getAbsolutePath();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", imageFile);// 通过 FileProvider 创建一个 content 类型的 Uri
                } else {
                    imageUri = Uri.fromFile(imageFile);
                }
            }
        }
        if (imageUri != null) {
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(takePictureIntent, 10007);
        }
    }

    /**
     * 重新加载第一页记录
     */
    public void reloadData() {
        pageIndex = 0;// 重置页码
        presenter.loadRecordPage(pageIndex, pageSize, queryStart, queryEnd, true);// 加载顾客列表
    }

    /**
     * The photograph button starts the camera and the album button opens RealTimeActivity; the
     * dialog is dismissed after any click.
     */
    public final void showImageDialog() {
        dismissDialog();
        dialog = DialogFactory.showAvatarPickerDialog(activity, "实时识别", "拍照识别", new View.OnClickListener() {
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.photograph_bt:
                        launchCamera();
                        break;
                    case R.id.album_bt:
                        startActivity(new Intent(activity, RealTimeActivity.class));
                        break;
                }
                dismissDialog();
            }
        });
        dialog.show();
    }

    /**
     * Grid positions 0 to 3 open fixed screens whatever the list holds. Positions from 4 onward go
     * to dispatchItemClick with their list entry. The refresh callback reloads a mini-program by
     * that entry's secondValue, with true as the flag.
     */
    public void initGrid(List<DictOption> list) {
        HomeGridAdapter adapter = new HomeGridAdapter(activity, list, 1);
        adapter.setOnItemClickListener(new HomeGridAdapter.OnItemClickListener() {
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        startActivity(new Intent(activity, CommissionActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(activity, SalesmanCarListActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(activity, SalesmanServiceActivity.class));
                        break;
                    case 3:
                        Intent intent = new Intent(activity, AddCarActivity.class);
                        intent.putExtra("source", "registered");
                        startActivity(intent);
                        break;
                    default:
                        dispatchItemClick(list, position);
                        break;
                }
            }
        });
        adapter.setOnRefreshListener(new ServiceAdapter.OnRefreshListener() {
            @Override
            public void onRefresh(int position) {
                presenter.loadAndOpenApp(list.get(position).getSecondValue(), true);// 异步加载小程序文件
            }
        });
        rvGrid.setAdapter(adapter);
    }

    /**
     * Each row callback indexes items by adapter position: accept applies for the service by id,
     * follow-up copies the row's fields into FollowUpListActivity, and cancel loads the service
     * detail.
     */
    public void initList() {
        adapter = new SalesmanOrderAdapter(activity, items);
        adapter.setOnAcceptClickListener(new SalesmanOrderAdapter.OnAcceptClickListener() {
            @Override
            public void accept(int position) {
                presenter.applyService(items.get(position).getId());
            }
        });
        adapter.setOnFollowUpClickListener(new SalesmanOrderAdapter.OnFollowUpClickListener() {
            @Override
            public void followUp(int position) {
                Intent intent = new Intent(activity, FollowUpListActivity.class);
                intent.putExtra("name", items.get(position).getName());
                intent.putExtra("phone", items.get(position).getPhone());
                intent.putExtra("time", items.get(position).getStartTime());
                intent.putExtra("desc", items.get(position).getDescription());
                intent.putExtra("serviceId", items.get(position).getId());
                startActivity(intent);
            }
        });
        adapter.setOnCancelClickListener(new SalesmanOrderAdapter.OnCancelClickListener() {
            @Override
            public void cancel(int position) {
                presenter.loadServiceDetail(items.get(position).getId());
            }
        });
        listView.setAdapter(adapter);
    }

    // 下拉刷新
    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
        // Pull-to-refresh reloads the menu, the month marks and the first record page.
        pageIndex = 0;// 重置页码
        presenter.loadMenu();
        presenter.loadDayRecords(selectedDate, monthStart);// 刷新当天的预约信息
        presenter.loadRecordPage(pageIndex, pageSize, queryStart, queryEnd, true);// 加载顾客列表
    }

    public void setLoadMoreEnabled(boolean enabled){
        refreshLayout.setEnableLoadMore(enabled);
    }

    public void setStoresName(String name) {
        storesNameTv.setText(name);
    }

    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        // Sets the list query to the single clicked day and restarts paging at page 0. queryStart
        // and queryEnd are formatted from the library calendar's timestamp, not from
        // this.calendar.
        if (calendar == null) {
            this.calendar = Calendar.getInstance();
        }
        this.calendar.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        queryStart = DateUtils.formatTime(calendar.getTimeInMillis(), "yyyy-MM-dd");
        queryEnd = DateUtils.formatTime(calendar.getTimeInMillis(), "yyyy-MM-dd");
        pageIndex = 0;// 重置页码
        presenter.loadRecordPage(pageIndex, pageSize, queryStart, queryEnd, false);// 加载顾客列表
    }

    public void setTimerText(String text) {
        timerTv.setText(text);
    }

    @OnClick({R.id.search_bt, R.id.search_bt1, R.id.left_arr, R.id.right_arr, R.id.sac_bt, R.id.sac_bt1})
    public void click(View view) {
        Intent intent;
        // Both search buttons open SearchActivity only when their box is non-empty. The arrows
        // page the calendar by one month. sac_bt shows the capture dialog, and sac_bt1 shows it
        // and also starts the camera.
        switch (view.getId()) {
            case R.id.search_bt:
                if (!TextUtils.isEmpty(searchEt.getText().toString())) {
                    intent = new Intent(activity, SearchActivity.class);
                    intent.putExtra("search", searchEt.getText().toString());
                    startActivity(intent);
                }
                break;
            case R.id.search_bt1:
                if (!TextUtils.isEmpty(searchEt1.getText().toString())) {
                    intent = new Intent(activity, SearchActivity.class);
                    intent.putExtra("search", searchEt1.getText().toString());
                    startActivity(intent);
                }
                break;
            case R.id.left_arr:
                calendarView.scrollToPre();
                break;
            case R.id.right_arr:
                calendarView.scrollToNext();
                break;
            case R.id.sac_bt:
                showImageDialog();
                break;
            case R.id.sac_bt1:
                showImageDialog();
                launchCamera();
                break;
        }
    }

    @Override
    public void onMonthChange(int year, int month) {
        // The header always updates. Marks are reloaded only for months in the current year or
        // earlier, and both branches recompute the same month bounds. Months in later years only
        // update the text. The record list query is not changed here.
        setTimerText(year + "年" + month + "月");
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        if (year < calendarView.getCurYear()) {// 当查看之前的月份时
            calendar.set(year, month - 1, DateUtils.getMaxDayOfMonth(year, month));
            selectedDate = DateUtils.formatTime(calendar.getTimeInMillis(), "yyyy-MM-dd");
            calendar.set(year, month - 1, 1);
            monthStart = DateUtils.formatTime(calendar.getTimeInMillis(), "yyyy-MM-dd");
            presenter.loadDayRecords(selectedDate, monthStart);// 加载当天的预约信息
        } else if (year == calendarView.getCurYear()) {// 当查看当年的月份时
            calendar.set(year, month - 1, DateUtils.getMaxDayOfMonth(year, month));
            selectedDate = DateUtils.formatTime(calendar.getTimeInMillis(), "yyyy-MM-dd");
            calendar.set(year, month - 1, 1);
            monthStart = DateUtils.formatTime(calendar.getTimeInMillis(), "yyyy-MM-dd");
            presenter.loadDayRecords(selectedDate, monthStart);// 加载当天的预约信息
        }
    }

    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendarDay) {

    }

    public final void openMiniProgram(List<DictOption> list, int position) {
        // An app id that is not installed locally is loaded asynchronously by the presenter with
        // false as the flag. Otherwise the SDK must already be initialized, and the app starts
        // with the cached user's token, or an empty token when none is cached, and allianceId 0.
        if (!DCUniMPSDK.getInstance().isExistsApp(list.get(position).getSecondValue())) {
            presenter.loadAndOpenApp(list.get(position).getSecondValue(), false);// 异步加载小程序文件
        } else {
            if (!DCUniMPSDK.getInstance().isInitialize()) {
                showToast("UniAPP初始化失败", Toast.LENGTH_SHORT, activity);
                return;
            }
            try {// 以下是一个小程序调用示例
                JSONObject data = new JSONObject();
                if (hasCachedUser()) {
                    data.put("token", getCachedUser().getToken());
                } else {
                    data.put("token", "");
                }
                data.put("allianceId", 0);// 联盟id
                DCUniMPSDK.getInstance().startApp(activity, list.get(position).getSecondValue(), data);
            } catch (Exception e) {
                e.printStackTrace();
                showToast("加载失败", Toast.LENGTH_SHORT, activity);
            }
        }
    }

    /**
     * 内嵌网页
     */
    public final void openWebView(List<DictOption> list, int position) {
        // The page address comes from the option's secondValue, and isShowDialog is false.
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", list.get(position).getSecondValue());
        intent.putExtra("isShowDialog", false);
        startActivity(intent);
    }

    @Override
    public void onScroll(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // location[1] is the search row's y position on screen. At or above 0 the pinned top bar
        // and its search box show; below two thirds of the row's height they hide. Between the two
        // thresholds nothing changes. For example, with a 90 px row the bar shows at y <= 0 and
        // hides at y > 60.
        int[] location = new int[2];
        searchRl.getLocationOnScreen(location);
        int xx = location[1];
        if (xx <= 0) {//上滑将要top布局消失
            topRl.setVisibility(View.VISIBLE);
            searchEt1.setVisibility(View.VISIBLE);
        }
        if (xx > searchRl.getHeight() * 2 / 3) {//使得top布局位于比较协调位置才消失
            topRl.setVisibility(View.GONE);
            searchEt1.setVisibility(View.GONE);
        }
    }

    // 上拉加载更多
    @Override
    public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
        // Pre-increment asks for the next page: after page 0 has loaded, this requests page 1 and
        // leaves pageIndex at 1.
        presenter.loadRecordPage(++pageIndex, pageSize, queryStart, queryEnd, true);// 加载顾客列表
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On a successful capture the full-size file at imagePath is decoded, converted to Base64,
        // and sent with the bitmap to the presenter for plate recognition. Other request codes and
        // cancelled captures are ignored.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10007:// 调用系统相机
                if (Activity.RESULT_OK == resultCode) {
                    photoBitmap = BitmapFactory.decodeFile(imagePath);
                    String imageBase64 = BaseActivity.bitmapToBase64(photoBitmap);
                    presenter.recognizeCarNo(imageBase64, photoBitmap);
                }
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored before onCreateView, which needs it through setupViews.
        activity = (HomeActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_salesman_home, container, false);
        // Binding has to run before setupViews, which reads the bound views; BaseFragment keeps
        // the unbinder.
        unbinder = ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // locationClient is created in setupViews, so this stop call needs onCreateView to have
        // run.
        locationClient.stop();
        // The captured bitmap is recycled and dropped so its pixel memory is released with the
        // fragment.
        if (photoBitmap != null) {
            photoBitmap.recycle();
            photoBitmap = null;
        }
        dismissDialog();
    }

    /***
     * 接收定位结果，保存经纬度
     */
    public class LocationReceiver extends BDAbstractLocationListener {
        /**
         * A null fix is ignored; otherwise the fix's coordinates are written into the fragment's
         * fields that getLatitude and getLongitude return.
         */
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation == null) {
                return;
            }
            longitude = bdLocation.getLatitude();
            latitude = bdLocation.getLongitude();
        }
    }
}
