/*
 * Displays details of the user's store and reloads them by pull-to-refresh. initView binds views,
 * creates the presenter, registers this activity as the refresh listener and starts an automatic
 * refresh, which leads to onRefresh and then presenter.loadStoreInfo. The public setters write
 * text into the matching fields, and finishRefresh and isRefreshing expose the refresh state. The
 * details button opens WebViewActivity with the presenter's note, and only when that note is
 * non-empty.
 */
package com.car.club.acvtivity.my_stores;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.car.club.R;
import com.car.club.acvtivity.BaseActivity;
import com.car.club.acvtivity.webview.WebViewActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.common.android.util.StatusBarUtil;
import app.mystores.MyStoresPresenter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class MyStoresActivity extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.number_tv)
    TextView numberTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.contract_tv)
    TextView contractTv;
    @BindView(R.id.area_tv)
    TextView areaTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.surface_tv)
    TextView surfaceTv;
    @BindView(R.id.ordered_tv)
    TextView orderedTv;
    @BindView(R.id.service_tv)
    TextView serviceTv;
    @BindView(R.id.cost_tv)
    TextView costTv;
    MyStoresPresenter presenter;

    private void initView() {
        ButterKnife.bind(this);
        StatusBarUtil.fitStatusBar(topView);
        // For a String argument Java picks the setTitle(String) overload below, which writes
        // titleTv rather than the window title, so the bind above must come first.
        setTitle("我的加盟店");
        presenter = new MyStoresPresenter(this);
        // The listener is registered before autoRefresh so the refresh it starts reaches
        // onRefresh.
        smartRefreshLayout.setOnRefreshListener(this);
        // Starts the refresh indicator and fires onRefresh, so the first load needs no pull from
        // the user.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_stores);
        initView();
    }

    /**
     * The refresh indicator keeps running until this is called.
     */
    public void finishRefresh() {
        smartRefreshLayout.finishRefresh();
    }

    public boolean isRefreshing() {
        return smartRefreshLayout.isRefreshing();
    }

    public void setCost(String cost) {
        costTv.setText(cost);
    }

    public void setService(String service) {
        serviceTv.setText(service);
    }

    public void setOrdered(String ordered) {
        orderedTv.setText(ordered);
    }

    public void setSurface(String surface) {
        surfaceTv.setText(surface);
    }

    public void setPhone(String phone) {
        phoneTv.setText(phone);
    }

    public void setAddress(String address) {
        addressTv.setText(address);
    }

    public void setArea(String area) {
        areaTv.setText(area);
    }

    public void setContract(String contract) {
        contractTv.setText(contract);
    }

    public void setTime(String time) {
        timeTv.setText(time);
    }

    public void setNumber(String number) {
        numberTv.setText(number);
    }

    public void setName(String name) {
        nameTv.setText(name);
    }

    /**
     * Overloads Activity's setTitle(CharSequence) for String arguments and shows the text in the
     * layout's own title view.
     */
    public void setTitle(String title) {
        titleTv.setText(title);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The only data load; both the automatic refresh from initView and a user pull arrive
        // here.
        presenter.loadStoreInfo();
    }

    @OnClick({R.id.back_bt, R.id.details_bt})
    void click(View view) {
        switch (view.getId()) {
            case R.id.back_bt: {
                finish();
            }
            break;
            case R.id.details_bt: {
                // With a null or empty note the tap does nothing, and no page opens.
                if (!TextUtils.isEmpty(presenter.getNote())) {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    // WebViewActivity reads the "title" and "data" extras; the note is sent under
                    // "data".
                    intent.putExtra("title", "配备设备详情");
                    intent.putExtra("data", presenter.getNote());
                    startActivity(intent);
                }
            }
            break;
        }
    }

}
