/*
 * Builds the "more services" screen: a search box with a result list above a two-column grid of
 * services, switched between three tabs. Each tab button restyles the tab strip and asks the
 * presenter to load one type code ("-1", "-2" or "-3"). Typing swaps the grid for the search list
 * and runs a search on each change. The public setters (setSearchResults, addServices,
 * clearServices and the refresh methods) fill the two lists the adapters were built with, and each
 * list change needs its refresh call to show. Tapping an item goes to dispatchService, which opens
 * a web page, starts a uni-app or hands the item to HomeActivity, based on its value.
 */
package com.car.club.acvtivity.more_service;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.car.club.R;
import com.car.club.acvtivity.BaseActivity;
import com.car.club.acvtivity.home.HomeActivity;
import com.car.club.acvtivity.more_service_editor.MoreServiceEditorActivity;
import com.car.club.acvtivity.webview.WebViewActivity;
import com.google.gson.Gson;

import app.common.android.util.StatusBarUtil;

import app.adapter.ServiceAdapter;
import app.adapter.ServiceListAdapter3;
import app.model.DictOption;
import app.moreservice.MoreServicePresenter;

import io.dcloud.feature.sdk.DCUniMPSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 更多服务
 */
public class MoreServiceActivity extends BaseActivity {

    /**
     * Used only to serialize the chosen DictOption into the "json" extra sent to HomeActivity.
     */
    public Gson gson = new Gson();

    @BindView(R.id.top_view)
    public View topView;
    @BindView(R.id.clean_bt)
    public RelativeLayout cleanBt;
    @BindView(R.id.edit_text)
    public EditText editText;
    @BindView(R.id.search_rv)
    public RecyclerView searchRv;
    @BindView(R.id.all_service_ll)
    public LinearLayout allServiceLl;
    @BindView(R.id.service_tv)
    public TextView serviceTv;
    @BindView(R.id.service_view)
    public View serviceView;
    @BindView(R.id.three_service_tv)
    public TextView threeServiceTv;
    @BindView(R.id.three_service_view)
    public View threeServiceView;
    @BindView(R.id.uni_tv)
    public TextView uniTv;
    @BindView(R.id.uni_view)
    public View uniView;
    @BindView(R.id.all_service_rl)
    public RecyclerView allServiceRl;

    /**
     * Created in initView with this activity, so it is null before onCreate runs; it handles type
     * loading, searching and opening uni-apps that are not yet present.
     */
    public MoreServicePresenter presenter;

    /**
     * Backing list of the search RecyclerView; searchAdapter is built with this exact instance, so
     * it is only changed in place and never reassigned.
     */
    public List<DictOption> searchResults = new ArrayList<>();
    public ServiceListAdapter3 searchAdapter;

    /**
     * Backing list of the service grid; addServices appends to it and clearServices empties it,
     * both in place for the same reason as searchResults.
     */
    public List<DictOption> services = new ArrayList<>();
    public ServiceAdapter serviceAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_service);
        initView();
    }

    public final void initView() {
        // Must run first: every @BindView field stays null until this call, and the click and
        // text-change listeners are attached here as well.
        ButterKnife.bind(this);
        StatusBarUtil.fitStatusBar(topView);
        presenter = new MoreServicePresenter(this);

        searchRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Two columns, so services fill the grid left to right, two per row.
        allServiceRl.setLayoutManager(new GridLayoutManager(this, 2));
        initSearchAdapter();
        initServiceAdapter();

        // First load uses "-1", the same code the service tab button sends.
        presenter.loadServiceTypes("-1");
    }

    @OnClick({R.id.back_bt, R.id.editor_bt, R.id.service_bt, R.id.three_service_bt, R.id.uni_bt, R.id.clean_bt})
    public void click(View view) {
        // Each tab case restyles the tabs before asking for its type code: service "-1",
        // three-service "-2", uni "-3".
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.editor_bt:
                startActivity(new Intent(this, MoreServiceEditorActivity.class));
                break;
            case R.id.service_bt: // 服务
                showServiceTab();
                presenter.loadServiceTypes("-1");
                break;
            case R.id.three_service_bt: // 三方服务
                showThreeServiceTab();
                presenter.loadServiceTypes("-2");
                break;
            case R.id.uni_bt:
                showUniTab();
                presenter.loadServiceTypes("-3");
                break;
            case R.id.clean_bt: // 清空搜索框文字
                // Setting empty text fires the text watcher, so textChanged's empty branch hides
                // the search list and shows the grid again.
                setSearchText("");
                break;
        }
    }

    /**
     * @return 搜索框文本
     */
    public String getSearchText() {
        return editText.getText().toString();
    }

    /**
     * @param visibility searchRv是否展示
     */
    public void setSearchVisibility(int visibility) {
        searchRv.setVisibility(visibility);
    }

    /**
     * @param visibility 清空文字按钮是否展示
     */
    public void setCleanButtonVisibility(int visibility) {
        cleanBt.setVisibility(visibility);
    }

    /**
     * @param visibility 所有服务布局是否展示
     */
    public void setAllServiceVisibility(int visibility) {
        allServiceLl.setVisibility(visibility);
    }

    /**
     * @param searchResults   搜索结果
     */
    public void setSearchResults(List<DictOption> searchResults) {
        // Copies into the existing list instead of replacing the field, since searchAdapter was
        // created with this instance; refreshSearchAdapter must follow to redraw.
        this.searchResults.clear();
        this.searchResults.addAll(searchResults);
    }

    /**
     * 刷新搜索结果的adapter
     */
    public void refreshSearchAdapter() {
        searchAdapter.notifyDataSetChanged();
    }


    /**
     * Exactly one tab is highlighted in the statusBar color with its underline visible; the other
     * two turn black, and their underlines go INVISIBLE, so they still take up their space.
     */
    public void showServiceTab() {
        serviceTv.setTextColor(getResources().getColor(R.color.statusBar));
        serviceView.setVisibility(View.VISIBLE);
        threeServiceTv.setTextColor(getResources().getColor(R.color.black_101010));
        threeServiceView.setVisibility(View.INVISIBLE);
        uniTv.setTextColor(getResources().getColor(R.color.black_101010));
        uniView.setVisibility(View.INVISIBLE);
    }

    public void showThreeServiceTab() {
        serviceTv.setTextColor(getResources().getColor(R.color.black_101010));
        serviceView.setVisibility(View.INVISIBLE);
        threeServiceTv.setTextColor(getResources().getColor(R.color.statusBar));
        threeServiceView.setVisibility(View.VISIBLE);
        uniTv.setTextColor(getResources().getColor(R.color.black_101010));
        uniView.setVisibility(View.INVISIBLE);
    }

    public void showUniTab() {
        serviceTv.setTextColor(getResources().getColor(R.color.black_101010));
        serviceView.setVisibility(View.INVISIBLE);
        threeServiceTv.setTextColor(getResources().getColor(R.color.black_101010));
        threeServiceView.setVisibility(View.INVISIBLE);
        uniTv.setTextColor(getResources().getColor(R.color.statusBar));
        uniView.setVisibility(View.VISIBLE);
    }

    /**
     * @param text 向搜索框添加文字
     */
    public void setSearchText(String text) {
        editText.setText(text);
    }

    /**
     * Appends without clearing, so to replace the grid, call clearServices, then this, then
     * refreshServiceAdapter.
     */
    public void addServices(List<DictOption> services) {
        this.services.addAll(services);
    }

    public void clearServices() {
        // An already empty list is left as it is.
        if (services.size() > 0) {
            services.clear();
        }
    }

    public void refreshServiceAdapter() {
        serviceAdapter.notifyDataSetChanged();
    }

    public void initSearchAdapter() {
        searchAdapter = new ServiceListAdapter3(this, searchResults);
        searchRv.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(new ServiceListAdapter3.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes searchResults, so the list must still match what the
                // adapter is showing when the click arrives.
                dispatchService(searchResults, position);
            }
        });
    }

    public void initServiceAdapter() {
        serviceAdapter = new ServiceAdapter(this, services);
        allServiceRl.setAdapter(serviceAdapter);
        serviceAdapter.setOnItemClickListener(new ServiceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                dispatchService(services, position);
            }
        });
        // Reopens the uni-app whose id is the item's secondValue, passing true, unlike the false
        // sent from openUniApp when the app is not present.
        serviceAdapter.setOnRefreshListener(new ServiceAdapter.OnRefreshListener() {
            @Override
            public void onRefresh(int position) {
                presenter.openUniApp(services.get(position).getSecondValue(), true);
            }
        });
    }

    // 区分json跳转/网址跳转/uni-app跳转
    public final void dispatchService(List<DictOption> list, int position) {
        // Example: an item with value -2 opens its secondValue as a web page, -3 starts a uni-app,
        // and any other value, such as 5, goes to HomeActivity.
        if (Integer.valueOf(list.get(position).getValue()) == -2) {
            // 网址跳转
            openWebView(list, position);
        } else if (Integer.valueOf(list.get(position).getValue()) == -3) {
            // uni-app
            openUniApp(list, position);
        } else {
            // 其余类型均在HomeActivity跳转
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("source", "moreService");
            // HomeActivity receives the whole item as JSON plus source "moreService", and this
            // screen finishes, so Back does not return to it.
            intent.putExtra("json", gson.toJson(list.get(position)));
            startActivity(intent);
            finish();
        }
    }

    public final void openUniApp(List<DictOption> list, int position) {
        // secondValue is used as the uni-app id here, and as the URL in openWebView.
        boolean existsApp = DCUniMPSDK.getInstance().isExistsApp(list.get(position).getSecondValue());
        if (existsApp) {
            // The app is present but the SDK is not initialized: a short toast is shown and
            // nothing is started.
            if (!DCUniMPSDK.getInstance().isInitialize()) {
                showToast("UniAPP\u521d\u59cb\u5316\u5931\u8d25", Toast.LENGTH_SHORT);
                return;
            }
            try {
                JSONObject data = new JSONObject();
                if (isLoggedIn()) {
                    // 如果已经登录
                    data.put("token", getCurrentUser().getToken());
                } else {
                    // A logged-out user still gets a "token" key, set to an empty string, so the
                    // JSON always carries both keys.
                    data.put("token", "");
                }
                data.put("allianceId", 0);
                DCUniMPSDK.getInstance().startApp(this, list.get(position).getSecondValue(), data);
            } catch (Exception e) {
                // A failed put or startApp is printed and shown as a load failure.
                e.printStackTrace();
                showToast("加载失败", Toast.LENGTH_SHORT);
            }
        } else {
            // The app is not present locally, so its id goes to the presenter with false.
            presenter.openUniApp(list.get(position).getSecondValue(), false);
        }
    }

    public final void openWebView(List<DictOption> list, int position) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", list.get(position).getSecondValue());
        // Unlike the HomeActivity route, this screen is not finished, so Back from the web page
        // returns here.
        intent.putExtra("isShowDialog", true);
        startActivity(intent);
    }

    @OnTextChanged(R.id.edit_text)
    public void textChanged() {
        // Empty text clears searchResults while the list is hidden, makes the clear button
        // invisible and brings the grid back.
        if (TextUtils.isEmpty(getSearchText())) {
            searchResults.clear();
            setSearchVisibility(View.GONE);
            setCleanButtonVisibility(View.INVISIBLE);
            setAllServiceVisibility(View.VISIBLE);
        } else {
            setSearchVisibility(View.VISIBLE);
            setCleanButtonVisibility(View.VISIBLE);
            setAllServiceVisibility(View.GONE);
            // Every change to non-empty text starts a search with the full current text, so typing
            // "ab" searches "a" and then "ab".
            presenter.searchServices(getSearchText());
        }
    }
}
