/*
 * Walks the user down a province, city and area hierarchy to a list of stores and returns the
 * tapped store to the calling screen. Each set*List method wraps a loaded list in a CityAdapter on
 * one of four stacked RecyclerViews. Item clicks call the on*Selected methods, which switch the
 * visible list, update the breadcrumb text views and level, and ask the StoragePresenter for
 * either the next level or, when the item has no sub-items, its stores. Tapping a breadcrumb jumps
 * back to that level without reloading, and tapping a store ends the activity with that item as
 * its result.
 */
package com.car.club.acvtivity.selectstorage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.car.club.R;
import com.car.club.acvtivity.BaseActivity;

import app.common.android.util.StatusBarUtil;
import app.adapter.CityAdapter;
import app.model.CityItem;
import app.presenter.storage.StoragePresenter;

import java.io.Serializable;
import java.util.List;

/**
 * 选择门店页面
 */

public class SelectStorageActivity extends BaseActivity{

    @BindView(R.id.top_view)
    public View topView;
    @BindView(R.id.province_rv)
    public RecyclerView provinceRv;
    @BindView(R.id.city_rv)
    public RecyclerView cityRv;
    @BindView(R.id.area_rv)
    public RecyclerView areaRv;
    @BindView(R.id.stores_rv)
    public RecyclerView storesRv;
    @BindView(R.id.nav_ll)
    public LinearLayout navLl;
    @BindView(R.id.province_tv)
    public TextView provinceTv;
    @BindView(R.id.city_tv)
    public TextView cityTv;
    @BindView(R.id.area_tv)
    public TextView areaTv;

    /**
     * Every set*List call replaces this, so it holds the adapter made last (after stores load, the
     * store adapter) rather than one per list.
     */
    public CityAdapter adapter;

    /**
     * Depth reached: 0 province, 1 city, 2 area, and 3 once an area is chosen; it is passed with
     * the parent id to loadStorageByType.
     */
    public int level = 0;
    public StoragePresenter storeLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_storage);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Must run after ButterKnife.bind, since every view field used here is null until then. The
     * first request is for level 0 under id 1. Each RecyclerView gets its own vertical
     * LinearLayoutManager because a layout manager can be attached to only one RecyclerView.
     */
    public final void initView() {
        StatusBarUtil.fitStatusBar(topView);
        storeLoader = new StoragePresenter(this);
        storeLoader.loadStorageByType(1L, level);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        provinceRv.setLayoutManager(layoutManager);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        cityRv.setLayoutManager(layoutManager2);

        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this);
        layoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        areaRv.setLayoutManager(layoutManager3);

        LinearLayoutManager layoutManager4 = new LinearLayoutManager(this);
        layoutManager4.setOrientation(LinearLayoutManager.VERTICAL);
        storesRv.setLayoutManager(layoutManager4);
    }

    /**
     * Shared handler for the back button and the three breadcrumb views; a breadcrumb returns to
     * its level using the adapter already attached to that list, so no new request is made.
     */
    @OnClick({R.id.back_bt, R.id.province_tv, R.id.city_tv, R.id.area_tv})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.province_tv:
                showProvinceSelect();
                break;
            case R.id.city_tv:
                showCitySelect();
                break;
            case R.id.area_tv:
                showAreaSelect();
                break;
            case R.id.back_bt:
                finish();
                break;
        }
    }

    /**
     * The listener closes over the passed list, so position indexes it directly: a tap on row 2
     * selects provinces.get(2).
     */
    public void setProvinceList( final List<CityItem> provinces) {
        adapter = new CityAdapter(this, provinces);
        adapter.setOnItemClickListener(new CityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                onProvinceSelected(provinces.get(position));
            }
        });
        provinceRv.setAdapter(adapter);
    }

    public void setCityList(final List<CityItem> cities) {
        adapter = new CityAdapter(this, cities);
        adapter.setOnItemClickListener(new CityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                onCitySelected(cities.get(position));
            }
        });
        cityRv.setAdapter(adapter);
    }

    public void setAreaList(final List<CityItem> areas) {
        adapter = new CityAdapter(this, areas);
        adapter.setOnItemClickListener(new CityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                onAreaSelected(areas.get(position));
            }
        });
        areaRv.setAdapter(adapter);
    }

    /**
     * Unlike the other levels, a store tap ends the screen: the item is put under the "stores"
     * extra as Serializable and returned with result code 10004, which the caller must check for.
     */
    public void setStoreList(final List<CityItem> stores) {
        adapter = new CityAdapter(this, stores);
        adapter.setOnItemClickListener(new CityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                intent.putExtra("stores", (Serializable) stores.get(position));
                setResult(10004, intent);
                finish();
            }
        });
        storesRv.setAdapter(adapter);
    }

    /**
     * Full reset to the first level: hides the breadcrumb bar, clears all three breadcrumb texts
     * and shows only the province list.
     */
    public void showProvinceSelect() {
        navLl.setVisibility(View.GONE);
        provinceTv.setText("");
        cityTv.setText("");
        areaTv.setText("");

        provinceRv.setVisibility(View.VISIBLE);
        cityRv.setVisibility(View.GONE);
        areaRv.setVisibility(View.GONE);
        storesRv.setVisibility(View.GONE);

        level = 0;
    }

    /**
     * Keeps the province breadcrumb and clears only the city and area texts, since the province
     * choice still applies.
     */
    public void showCitySelect() {
        navLl.setVisibility(View.VISIBLE);
        cityTv.setText("");
        areaTv.setText("");
        provinceRv.setVisibility(View.GONE);
        cityRv.setVisibility(View.VISIBLE);
        areaRv.setVisibility(View.GONE);
        storesRv.setVisibility(View.GONE);
        level = 1;
    }

    /**
     * Clears only the area text, so the province and city breadcrumbs stay visible.
     */
    public void showAreaSelect() {
        navLl.setVisibility(View.VISIBLE);
        areaTv.setText("");
        provinceRv.setVisibility(View.GONE);
        cityRv.setVisibility(View.GONE);
        areaRv.setVisibility(View.VISIBLE);
        storesRv.setVisibility(View.GONE);

        level = 2;
    }

    /**
     * Shows the province name as the first breadcrumb, hides the province and area lists and moves
     * to level 1.
     */
    public void onProvinceSelected(CityItem item) {
        navLl.setVisibility(View.VISIBLE);
        provinceTv.setText(item.getName());
        provinceRv.setVisibility(View.GONE);
        areaRv.setVisibility(View.GONE);
        level = 1;
        // A province with no sub-items skips the city and area levels: subCount 0 shows storesRv
        // and calls loadStorages with its id; otherwise its cities are requested at level 1.
        if (item.getSubCount() == 0) {

            cityRv.setVisibility(View.GONE);
            storesRv.setVisibility(View.VISIBLE);

            storeLoader.loadStorages(item.getId());
        } else {
            cityRv.setVisibility(View.VISIBLE);
            storesRv.setVisibility(View.GONE);

            storeLoader.loadStorageByType(item.getId(), level);
        }
    }

    public void onCitySelected(CityItem item) {
        navLl.setVisibility(View.VISIBLE);
        // The " >>> " prefix joins breadcrumbs, so province A then city B reads "A >>> B" across
        // the text views.
        cityTv.setText(" >>> " + item.getName());
        provinceRv.setVisibility(View.GONE);
        cityRv.setVisibility(View.GONE);
        level = 2;
        // Same rule as for provinces: no sub-items loads stores directly, otherwise areas are
        // requested at level 2.
        if (item.getSubCount() == 0) {

            areaRv.setVisibility(View.GONE);
            storesRv.setVisibility(View.VISIBLE);
            storeLoader.loadStorages(item.getId());
        } else {
            areaRv.setVisibility(View.VISIBLE);
            storesRv.setVisibility(View.GONE);
            storeLoader.loadStorageByType(item.getId(), level);
        }
    }

    /**
     * Area is the last level, so stores are always loaded whatever its sub-item count, and level
     * becomes 3.
     */
    public void onAreaSelected(CityItem item) {
        navLl.setVisibility(View.VISIBLE);
        areaTv.setText(" >>> " + item.getName());
        provinceRv.setVisibility(View.GONE);
        cityRv.setVisibility(View.GONE);
        areaRv.setVisibility(View.GONE);
        storesRv.setVisibility(View.VISIBLE);
        level = 3;
        storeLoader.loadStorages(item.getId());
    }
}
