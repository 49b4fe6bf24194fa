package com.car.club.fragment.my;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.car.club.R;
import com.car.club.acvtivity.addcar.AddCarActivity;
import com.car.club.acvtivity.besides.BesidesActivity;
import com.car.club.acvtivity.bill.BillActivity;
import com.car.club.acvtivity.card.CarLicenseActivity;
import com.car.club.acvtivity.carlist.CarListActivity;
import com.car.club.acvtivity.home.HomeActivity;
import com.car.club.acvtivity.ordered_record.OrderedRecordActivity;
import com.car.club.acvtivity.personalcenter.PersonalCenterActivity;
import com.car.club.acvtivity.service_record.ServiceRecordActivity;
import com.car.club.acvtivity.setting.SettingActivity;
import com.google.gson.Gson;

import app.common.android.util.StatusBarUtil;
import app.adapter.CarAdapter;
import app.model.MemberCar;
import app.ui.BaseFragment;
import app.my.MyPresenter;
import app.ui.dialog.DateUtils;
import app.ui.dialog.DialogFactory;

import java.util.ArrayList;
import java.util.List;

public class MyFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.name_tv)
    public TextView nameTv;
    @BindView(R.id.level_tv)
    public TextView levelTv;
    @BindView(R.id.head_img)
    public ImageView headImg;
    @BindView(R.id.top_view)
    public View topView;
    @BindView(R.id.copyright_tv)
    public TextView copyrightTv;
    @BindView(R.id.ordered_num_tv)
    public TextView orderedNumTv;
    @BindView(R.id.service_num_tv)
    public TextView serviceNumTv;

    /**
     * Passed to presenter.loadServices on every resume; it changes only through setRefreshing.
     */
    public boolean refreshing = false;
    public MyPresenter presenter;
    public Dialog dialog;
    public HomeActivity activity;
    public Gson gson = new Gson();
    public CarAdapter adapter;
    /**
     * Handed to CarAdapter in initAdapter, and the item click handler reads from it by position,
     * so it must stay in step with what the adapter shows.
     */
    public List<MemberCar> cars = new ArrayList<>();

    /**
     * Appends without notifying the adapter; call refreshAdapter afterwards so the strip redraws.
     */
    public void addCars(List<MemberCar> carList) {
        cars.addAll(carList);
    }

    /**
     * Empties the list without notifying the adapter; pair it with refreshAdapter.
     */
    public void clearCars() {
        cars.clear();
    }

    public MyPresenter getPresenter() {
        return presenter;
    }

    /**
     * Needs the bound views and the activity reference, so it runs only after onAttach and after
     * ButterKnife.bind in onCreateView.
     */
    public final void initView() {
        StatusBarUtil.fitStatusBar(topView);
        String copyright = getResources().getString(R.string.copyright_one) + DateUtils.formatTime(DateUtils.currentTime(), "yyyy") + getResources().getString(R.string.copyright_two);
        setCopyright(copyright);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        // Cars scroll side by side instead of stacking.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        initAdapter();
    }

    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    public void initAdapter() {
        adapter = new CarAdapter(activity, cars);
        adapter.setOnItmeClickListener(new CarAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(activity, CarLicenseActivity.class);
                // The tapped car is serialized to JSON under the "json" extra for
                // CarLicenseActivity; position indexes cars, so the list must not shrink between a
                // redraw and a tap.
                intent.putExtra("json", gson.toJson(cars.get(position)));
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void setCopyright(String copyright) {
        copyrightTv.setText(copyright);
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public void setLevel(String level) {
        levelTv.setText(level);
    }

    public void setName(String name) {
        nameTv.setText(name);
    }

    public void setOrderedNum(String orderedNum) {
        orderedNumTv.setText(orderedNum);
    }

    /**
     * Takes a View visibility constant such as View.GONE.
     */
    public void setOrderedNumVisibility(int visibility) {
        orderedNumTv.setVisibility(visibility);
    }

    public void setServiceNum(String serviceNum) {
        serviceNumTv.setText(serviceNum);
    }

    public void setServiceNumVisibility(int visibility) {
        serviceNumTv.setVisibility(visibility);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any other activity;
        // the stored reference serves intents, the adapter and dialogs.
        activity = (HomeActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        // unbinder keeps the generated binding so its views and listeners can be released later.
        unbinder = ButterKnife.bind(this, view);
        // Created before initView and before the first onResume, which calls into it.
        presenter = new MyPresenter(this);

        initView();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is dropped and any open add-car dialog cancelled so neither outlives the
        // fragment.
        if (presenter != null) {
            presenter = null;
        }
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the tab, so the header and counts pick up changes made in other
        // screens.
        if (hasCachedUser()) {
            presenter.loadServices(refreshing);
            presenter.loadServiceCount();
            setName(getCachedUser().getStartTime());
            // Prefixes the cached level, so a level of 3 shows as LV3.
            setLevel("LV" + getCachedUser().getCount());
            // The avatar is cropped to a circle, and the default avatar covers both the loading
            // and the failed state.
            Glide.with(this).load(getCachedUser().getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).placeholder(R.mipmap.avatar).error(R.mipmap.avatar).into(headImg);
        } else {
            // With no cached user the header is reset and nothing is requested from the presenter.
            Glide.with(this).load("").apply(RequestOptions.bitmapTransform(new CircleCrop())).placeholder(R.mipmap.avatar).error(R.mipmap.avatar).into(headImg);
            setName("");
            setLevel("LV");
        }
    }

    @OnClick({R.id.exit_bt, R.id.add_car_bt, R.id.information_bt, R.id.bill_bt, R.id.ordered_bt, R.id.car_list_bt, R.id.besides_bt, R.id.setting_bt, R.id.service_record_bt})
    public void Onclick(View view) {
        // Exit opens a confirmation; every other button starts its screen with no extras.
        switch (view.getId()) {
            case R.id.exit_bt:
                showLogoutDialog();
                break;
            case R.id.add_car_bt:
                Intent acIntent = new Intent(activity, AddCarActivity.class);
                startActivity(acIntent);
                break;
            case R.id.bill_bt:
                Intent billIntent = new Intent(activity, BillActivity.class);
                startActivity(billIntent);
                break;
            case R.id.ordered_bt:
                Intent orderIntent = new Intent(activity, OrderedRecordActivity.class);
                startActivity(orderIntent);
                break;
            case R.id.information_bt:
                Intent informationIntent = new Intent(activity, PersonalCenterActivity.class);
                startActivity(informationIntent);
                break;
            case R.id.besides_bt:
                Intent bpIntent = new Intent(activity, BesidesActivity.class);
                startActivity(bpIntent);
                break;
            case R.id.car_list_bt:
                Intent carIntent = new Intent(activity, CarListActivity.class);
                startActivity(carIntent);
                break;
            case R.id.setting_bt:
                Intent setIntent = new Intent(activity, SettingActivity.class);
                startActivity(setIntent);
                break;
            case R.id.service_record_bt:
                Intent srIntent = new Intent(activity, ServiceRecordActivity.class);
                startActivity(srIntent);
                break;
        }
    }

    public void showAddCarDialog() {
        // Only one dialog is held at a time, so one already showing is cancelled before the new
        // one replaces it.
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
        dialog = DialogFactory.showSubscribeDialog(activity, "您还没有添加车辆，是否去添加车辆", "取消", 0, "去添加", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the right button navigates; any click, the left one included, closes the
                // dialog and clears the field.
                if (v.getId() == R.id.right_bt) {
                    Intent acIntent = new Intent(activity, AddCarActivity.class);
                    startActivity(acIntent);
                }
                if (dialog != null) {
                    dialog.cancel();
                    dialog = null;
                }
            }
        });
        dialog.show();
    }

    public final void showLogoutDialog() {
        // Uses the base fragment's alert instead of the dialog field, so onDestroy does not cancel
        // it.
        showAlert(activity, "退出登录", "是否退出登录状态！", "确定", 0, "取消", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // Only the left view logs out through the presenter; the other button just
                    // closes the alert.
                    case R.id.left_tv:
                        presenter.logout();
                        break;
                }
                dismissAlert();
            }
        });
    }

}
