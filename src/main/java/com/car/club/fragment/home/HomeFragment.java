/*
 * Home screen fragment that binds its layout with ButterKnife, hands itself to a HomePresenter,
 * and exposes public setters that fill the banner, service grid, article list, business list and
 * city labels. Clicks lead to login, city selection, the camera scanner or the article list, or
 * are passed to the host HomeActivity for store search and service handling. A scroll listener
 * shows or hides a floating top bar holding a second search field, and two text-change handlers
 * keep the two search fields in step. onAttach must run before onCreateView because nearly every
 * method uses the cast activity. onDestroy releases the presenter and banner.
 */
package com.car.club.fragment.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.car.club.R;
import com.car.club.acvtivity.Login.LoginActivity;
import com.car.club.acvtivity.article_list.ArticleListActivity;
import com.car.club.acvtivity.home.HomeActivity;
import com.car.club.acvtivity.more_service.MoreServiceActivity;
import com.car.club.acvtivity.scan.ScanActivity;
import com.car.club.acvtivity.selectcity.SelectTheCityActivity;
import com.car.club.acvtivity.webview.WebViewActivity;
import com.car.club.view.ObservableScrollView;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.lw.banner.Banner;

import com.haibin.calendarview.Calendar;
import app.adapter.BusinessListAdapter;
import app.adapter.HomeGridAdapter;
import app.adapter.HomeListAdapter;
import app.imageloader.BannerImageLoader;
import app.model.Article;
import app.model.CityItem;
import app.model.DictOption;
import app.model.LeadInfo;
import app.model.MenuItem;
import app.ui.BaseFragment;
import app.ui.home.HomePresenter;
import app.ui.dialog.DensityUtil;
import app.common.android.util.StatusBarUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import io.reactivex.functions.Consumer;

import io.dcloud.feature.sdk.DCUniMPSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The fragment is itself the calendar and scroll listener, so initView registers this instance
 * with the CalendarView and the ObservableScrollView.
 */
public class HomeFragment extends BaseFragment implements CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener, ObservableScrollView.ScrollListener {
    /**
     * Its height is set to the status bar height in initView, pushing the rest of the layout below
     * the status bar.
     */
    @BindView(R.id.top_view)
    public View topView;
    @BindView(R.id.top_rl)
    public RelativeLayout topRl;
    @BindView(R.id.scrollview)
    public ObservableScrollView scrollView;
    @BindView(R.id.banner)
    public Banner banner;
    @BindView(R.id.point_ll)
    public LinearLayout point_ll;
    @BindView(R.id.rv_grid)
    public RecyclerView rvGrid;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.calendar_ll)
    public LinearLayout calendarLL;
    @BindView(R.id.calendarView)
    public CalendarView calendarView;
    @BindView(R.id.timer_tv)
    public TextView timerTv;
    @BindView(R.id.calendarLayout)
    public CalendarLayout calendarLayout;
    @BindView(R.id.business_list_rv)
    public RecyclerView businessListRv;

    @BindView(R.id.refreshLayout)
    public RefreshLayout refreshLayout;
    @BindView(R.id.float_city_tv)
    public TextView floatCityTv;
    @BindView(R.id.search_et)
    public EditText searchEt;
    @BindView(R.id.search_bt)
    public Button searchBt;

    @BindView(R.id.city_tv)
    public TextView cityTv;
    @BindView(R.id.search_et1)
    public EditText searchEt1;
    @BindView(R.id.search_bt1)
    public Button searchBt1;
    @BindView(R.id.article_ll)
    public LinearLayout article_ll;
    @BindView(R.id.search_rl)
    public RelativeLayout searchRl;

    @BindView(R.id.login_ll)
    public LinearLayout login_ll;

    /**
     * Created in onCreateView and set to null in onDestroy; reloadRecentServices uses it without a
     * check, so it must only be called between those two callbacks.
     */
    public HomePresenter presenter;
    public HomeGridAdapter gridAdapter;
    public HomeListAdapter listAdapter;
    public BusinessListAdapter businessAdapter;
    /**
     * Holds one indicator dot per banner image, in image order; initPointViews rebuilds it and
     * recreates it if onDestroy has nulled it.
     */
    public List<ImageView> pointViews = new ArrayList<>();
    /**
     * Filled by the cast in onAttach; a host that is not a HomeActivity makes that cast throw
     * ClassCastException.
     */
    public HomeActivity activity;

    /**
     * Reused by each branch of the click handler, which overwrites it before every launch.
     */
    public Intent intent;
    public RxPermissions rxPermissions;
    public String[] cameraPermissions = new String[]{Manifest.permission.CAMERA};

    /**
     * Returns the "未定位" placeholder until setCityText or a city pick replaces it.
     */
    public String getCityText(){
        return cityTv.getText().toString();
    }

    public String getFloatCityText(){
        return floatCityTv.getText().toString();
    }

    @Override

    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (HomeActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come before initView, which reads every bound view.
        unbinder = ButterKnife.bind(this, view);
        presenter = new HomePresenter(this);
        initView();
        return view;
    }

    @OnClick({R.id.members_bt, R.id.business_bt, R.id.sac_bt1, R.id.sac_bt, R.id.more_bt, R.id.search_bt, R.id.search_bt1, R.id.location_bt, R.id.float_location_bt})
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.members_bt:
                // The "type" extra is the only difference between the two login launches: 0 for
                // the members button, 1 for the business button.
                intent = new Intent(activity, LoginActivity.class);
                intent.putExtra("type",0);
                startActivity(intent);
                break;
            case R.id.business_bt:
                intent = new Intent(activity,LoginActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);
                break;
            case R.id.float_location_bt:
            case R.id.location_bt:
                intent = new Intent(activity, SelectTheCityActivity.class);
                // Request code 1001 is matched in onActivityResult, together with result code
                // 1002, to read the chosen city.
                startActivityForResult(intent, 1001);
                break;
            case R.id.sac_bt:
            case R.id.sac_bt1:
                openScanner();
                break;
            case R.id.more_bt:
                startActivity(new Intent(activity, ArticleListActivity.class));
                break;
            case R.id.search_bt:
                // The raw text is passed on, so an empty field sends an empty string.
                activity.openStoresCity(searchEt.getText().toString());
                break;
            case R.id.search_bt1:
                activity.openStoresCity(searchEt1.getText().toString());
                break;
        }
    }

    public final void initView() {
        LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight());
        topView.setLayoutParams(topParams);

        // A four-column grid with vertical scrolling turned off, so the enclosing
        // ObservableScrollView does all the scrolling; the article list below is handled the same
        // way.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvGrid.setLayoutManager(layoutManager);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvList.setLayoutManager(linearLayoutManager);

        // The calendar starts collapsed. timerTv shows today's date as year年month月day日, with no
        // zero padding.
        calendarLayout.shrink();
        calendarView.setOnMonthChangeListener(this);
        calendarView.setOnCalendarSelectListener(this);
        timerTv.setText(calendarView.getCurYear() + "年" + calendarView.getCurMonth() + "月" + calendarView.getCurDay() + "日");

        // Only horizontal scrolling is turned off here, so this list can still scroll vertically
        // inside the outer scroll view.
        LinearLayoutManager businessLayoutManager = new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        businessLayoutManager.setOrientation(RecyclerView.VERTICAL);
        businessListRv.setLayoutManager(businessLayoutManager);

        scrollView.setScrollViewListener(this);

        // Both city labels show the placeholder until a city is supplied.
        floatCityTv.setText("未定位");
        cityTv.setText("未定位");
        // Pull-to-refresh reloads the banners, the recommended articles and the recent services; the
        // articles' answer ends the refresh. The business list is not reloaded here.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.loadBanners();
                presenter.loadCategories();
                presenter.loadRecentServices();
            }
        });

        // The login prompt is hidden when a cached user exists and shown otherwise.
        if (hasCachedUser()) {
            setLoginVisibility(View.GONE);
        } else {
            setLoginVisibility(View.VISIBLE);
        }

        // Created here, so openScanner works only after onCreateView has run initView.
        rxPermissions = new RxPermissions(this);
    }

    public final void openScanner() {
        // requestEach emits one Permission for each requested name; with the single camera
        // permission the consumer runs once, and any non-granted result shows a toast instead of
        // opening ScanActivity.
        rxPermissions.requestEach(cameraPermissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            startActivity(new Intent(activity, ScanActivity.class));
                        } else {
                            showToast("需要授权相机权限", Toast.LENGTH_SHORT, activity);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.release();
            presenter = null;
        }
        if (null != banner) {
            banner.stopAutoPlay();
            banner.releaseBanner();
            banner = null;
        }
        // The list is nulled only when it is non-empty; an empty list is kept as is.
        if (null != pointViews && pointViews.size() > 0) {
            pointViews.clear();
            pointViews = null;
        }
        if (null != gridAdapter) {
            gridAdapter = null;
        }
    }

    /**
     * 更新banner 包含图片集合和点集合
     */
    public void updateBanner(List<String> urlList, List<MenuItem> menuItems) {
        // urlList must be non-null. The dots are rebuilt before the banner is updated so
        // onPageSelected finds a matching dot list; an empty list hides the banner and stops
        // autoplay.
        if (urlList.size() > 0) {
            setBannerVisibility(View.VISIBLE);
            initPointViews(urlList);
            initBanner(urlList, menuItems);
        } else {
            setBannerVisibility(View.GONE);
        }
    }

    /**
     * 初始化banner
     */
    public void initBanner(List<String> urls, List<MenuItem> menuItems) {
        //设置图片加载器,图片轮播效果
        banner.setImageLoader(new BannerImageLoader())
                .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int i) {
                        // Page positions are mapped onto real pages 1..size, with 0 wrapping to
                        // the last and size+1 to the first. With 3 URLs: page 0 becomes 3, page 4
                        // becomes 1, page 2 stays 2; dot index is then page minus 1.
                        if (i == 0) {
                            i = urls.size();
                        } else if (i == urls.size() + 1) {
                            i = 1;
                        }
                        pointViews.get(i - 1).setImageResource(R.drawable.point_blue_calendar);
                        // Every dot other than the current one is reset to the unselected
                        // drawable.
                        for (int j = 0; j < pointViews.size(); j++) {
                            if (j != i - 1) {
                                pointViews.get(j).setImageResource(R.drawable.point_red_calendar_select);
                            }
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                })
                .setOnItemClickListener(new Banner.OnItemClickListener() {
                    @Override
                    public void callBack(int i) {
                        Intent intent;
                        // The click index goes straight into menuItems, so menuItems must be in
                        // the same order as urls. Items flagged isIFrame open their path with the
                        // system ACTION_VIEW handler; the others open in WebViewActivity with
                        // title and url extras.
                        if (menuItems.get(i).isIFrame()) {
                            Uri uri = Uri.parse(menuItems.get(i).getPath());
                            intent = new Intent(Intent.ACTION_VIEW, uri);
                        } else {
                            intent = new Intent(activity, WebViewActivity.class);
                            intent.putExtra("title", menuItems.get(i).getTitle());
                            intent.putExtra("url", menuItems.get(i).getPath());
                        }
                        startActivity(intent);
                    }
                })
                .update(urls);
    }

    /**
     * 初始化点
     */
    public void initPointViews(List<String> urls) {
        // The old dots are cleared first so that repeated banner updates do not add duplicates.
        if (null != pointViews && pointViews.size() > 0) {
            pointViews.clear();
        }
        if (null != point_ll) {
            point_ll.removeAllViews();
        }
        // Dots are only built for two or more images; a single image gets none.
        if (urls.size() > 1) {
            for (int i = 0; i < urls.size(); i++) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(activity, 8f), DensityUtil.dp2px(activity, 8f));
                ImageView pointView = new ImageView(activity);
                if (i == 0) {
                    pointView.setImageResource(R.drawable.point_blue_calendar);
                } else {
                    pointView.setImageResource(R.drawable.point_red_calendar_select);
                }
                pointView.setLayoutParams(layoutParams);
                // The params object is the one already attached to the view, so setting the margin
                // afterwards still applies: an 8dp dot with a 10dp gap before every dot except the
                // first.
                if (i != 0) {
                    layoutParams.leftMargin = DensityUtil.dp2px(activity, 10f);
                }
                if (null == pointViews) {
                    pointViews = new ArrayList<>();
                }
                pointViews.add(pointView);
                point_ll.addView(pointView);
            }
        }
    }

    /**
     * 设置是否显示banner
     */
    public void setBannerVisibility(int visibility) {
        banner.setVisibility(visibility);
        // Autoplay follows visibility: a hidden banner is stopped and a shown one is started.
        if (View.GONE == visibility) {
            banner.stopAutoPlay();
        } else {
            banner.startAutoPlay();
        }
    }

    /**
     * 设置数据栏目
     */
    public void setGridData(final List<DictOption> items) {
        gridAdapter = new HomeGridAdapter(activity, items, 0);
        gridAdapter.setOnItemClickListener(new HomeGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Clicks go to handleGridItemClick with the same list the adapter shows.
                handleGridItemClick(items, position);
            }
        });
        rvGrid.setAdapter(gridAdapter);
    }

    public final void handleGridItemClick(List<DictOption> items, int position) {
        // The last cell always opens MoreServiceActivity, whatever its value. Other cells branch
        // on their numeric value: -2 opens a web page, -3 a mini program, and anything else goes
        // to the activity. Example: with 5 items, position 4 opens More. A non-numeric value makes
        // Integer.valueOf throw NumberFormatException.
        if (position == items.size() - 1) {
            startActivity(new Intent(activity, MoreServiceActivity.class));
        } else if (Integer.valueOf(items.get(position).getValue()) == -2) {
            openWebView(items, position);
        } else if (Integer.valueOf(items.get(position).getValue()) == -3) {
            launchMiniProgram(items, position);
        } else {
            activity.handleMoreService(items.get(position));
        }
    }

    /**
     * 打开web页面
     */
    public final void openWebView(List<DictOption> items, int position) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        // For these items secondValue carries the page URL; for -3 items it carries the mini
        // program id.
        intent.putExtra("url", items.get(position).getSecondValue());
        intent.putExtra("isShowDialog", true);
        startActivity(intent);
    }

    /**
     * 启动小程序
     */
    public final void launchMiniProgram(List<DictOption> items, int position) {
        // When the mini program is not present locally, its id goes to presenter.checkUniAppUpdate
        // instead of being launched.
        if (!DCUniMPSDK.getInstance().isExistsApp(items.get(position).getSecondValue())) {
            presenter.checkUniAppUpdate(items.get(position).getSecondValue());
        } else {
            if (!DCUniMPSDK.getInstance().isInitialize()) {
                showToast("UniAPP初始化失败", Toast.LENGTH_SHORT, activity);
            } else {
                try {
                    JSONObject userInfo = new JSONObject();
                    // The token is empty when no user is cached; allianceId is always sent as 0.
                    if (hasCachedUser()) {
                        userInfo.put("token", getCachedUser().getToken());
                    } else {
                        userInfo.put("token", "");
                    }
                    userInfo.put("allianceId", 0);
                    DCUniMPSDK.getInstance().startApp(activity, items.get(position).getSecondValue(), userInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("加载失败", Toast.LENGTH_SHORT, activity);
                }
            }
        }
    }

    /**
     * 设置资讯栏目
     */
    public void setListData(List<Article> list) {
        // A new adapter replaces the old one on each call rather than updating it.
        listAdapter = new HomeListAdapter(activity, list);
        rvList.setAdapter(listAdapter);
    }

    public void setBusinessList(List<LeadInfo> items) {
        businessAdapter = new BusinessListAdapter(activity, items);
        businessListRv.setAdapter(businessAdapter);
    }

    public void setCityText(String city) {
        // A null or empty city shows the placeholder. Marquee scrolling only runs while the view
        // is selected, hence setSelected together with single-line mode.
        if (TextUtils.isEmpty(city)) {
            cityTv.setText("未定位");
        } else {
            cityTv.setText(city);
        }
        cityTv.setEllipsize(TextUtils.TruncateAt.MARQUEE);//跑马灯效果
        cityTv.setSingleLine(true);//不换行
        cityTv.setSelected(true);//获得焦点
        cityTv.setFocusable(true);
        cityTv.setFocusableInTouchMode(true);
    }

    public void setFloatCityText(String city) {
        if (TextUtils.isEmpty(city)) {
            floatCityTv.setText("未定位");
        } else {
            floatCityTv.setText(city);
        }
        floatCityTv.setEllipsize(TextUtils.TruncateAt.MARQUEE);//跑马灯效果
        floatCityTv.setSingleLine(true);//不换行
        floatCityTv.setSelected(true);//获得焦点
        floatCityTv.setFocusable(true);
        floatCityTv.setFocusableInTouchMode(true);
    }

    /**
     * 设置登录请点击按钮显示
     */
    public void setLoginVisibility(int visibility) {
        if (null != login_ll) {
            login_ll.setVisibility(visibility);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Autoplay resumes on every onResume and pauses in onPause, separately from
        // setBannerVisibility.
        banner.startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        banner.stopAutoPlay();
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        timerTv.setText(calendar.getYear() + "年" + calendar.getMonth() + "月" + calendar.getDay() + "日");
    }

    @Override
    public void onMonthChange(int year, int month) {
        // A month change shows the first day of the new month, e.g. year 2 month 3 becomes
        // "2年3月1日".
        timerTv.setText(year + "年" + month + "月1日");
    }

    @Override
    public void onScroll(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // The bar is shown once the search bar's on-screen top reaches 0 or above the screen, and
        // hidden once it is more than two thirds of its own height below the top. Between the two
        // thresholds nothing changes. Example: with a 90px bar, a top of 30 leaves the current
        // state, and a top of 61 hides it.
        int[] location = new int[2];
        searchRl.getLocationOnScreen(location);
        int y2 = location[1];
        if (y2 <= 0) {
            topRl.setVisibility(View.VISIBLE);
            searchEt1.setVisibility(View.VISIBLE);
        }
        if (y2 > searchRl.getHeight() * 2 / 3) {
            topRl.setVisibility(View.GONE);
            searchEt1.setVisibility(View.GONE);
        }
    }

    @OnTextChanged(R.id.search_et)
    public void OnTextChanged(CharSequence sequence) {
        // Copying only while the floating field is hidden means this handler and OnTextChanged1
        // never both act on one edit, so setText does not echo back and forth.
        if (View.GONE == searchEt1.getVisibility()) {
            searchEt1.setText(sequence);
        }
    }

    @OnTextChanged(R.id.search_et1)
    public void OnTextChanged1(CharSequence sequence) {
        if (searchEt1.getVisibility() == View.VISIBLE) {
            searchEt.setText(sequence);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data must carry a Serializable CityItem under "city". Its name updates both labels and
        // the item is passed to the activity to select a store.
        if (requestCode == 1001 && resultCode == 1002) {
            CityItem cityItem = (CityItem) data.getSerializableExtra("city");
            setCityText(cityItem.getName());
            setFloatCityText(cityItem.getName());
            activity.selectStore(cityItem);
        }
    }

    /**
     * 刷新以最近的服务
     */
    public void reloadRecentServices() {
        // Reloads only the recent services, without the banners or the grid.
        presenter.loadRecentServices();
    }
}
