/*
 * Lets the user pick a city from a grid of hot cities or from a full list sorted by pinyin, with a
 * letter side bar for jumping and a search box that filters as the text changes. onCreate builds
 * the views, then asks the presenter for hot cities and all cities. setupHotCities and setupCities
 * receive those lists and attach adapters. The full list is kept in cities, which filterCities
 * reads for every query. Either kind of pick returns the city under "city" with result code 1002
 * and closes the screen.
 */
package com.car.club.acvtivity.selectcity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.car.club.R;
import com.car.club.acvtivity.BaseActivity;
import com.car.club.view.SideBar;

import app.common.android.util.StatusBarUtil;
import app.adapter.CitySortAdapter;
import app.adapter.HotListAdapter;
import app.model.CityItem;
import app.presenter.city.CityPresenter;
import app.ui.dialog.DensityUtil;
import app.ui.dialog.PinyinComparator;
import app.ui.dialog.PinyinUtils;
import h.e.a.decoration.SpaceItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择城市
 */
public class SelectTheCityActivity extends BaseActivity {
    @BindView(R.id.search_et)
    public EditText searchEt;
    @BindView(R.id.country_lvcountry)
    public ListView sortListView;
    @BindView(R.id.sidebar)
    public SideBar sideBar;
    @BindView(R.id.top_view)
    public View topView;

    public CityPresenter presenter;
    public List<CityItem> cities;
    public CitySortAdapter sortAdapter;
    public HotListAdapter cityAdapter;
    public RecyclerView hotRecyclerView;

    @OnClick({R.id.back_bt})
    public void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_the_city);
        ButterKnife.bind(this);
        presenter = new CityPresenter(this);
        // initView runs before the loads so the header grid and side bar exist when results reach
        // setupHotCities and setupCities.
        initView();
        presenter.loadHotCities();
        presenter.loadCities();
    }

    public final void initView() {
        StatusBarUtil.fitStatusBar(topView);
        Drawable drawable = getResources().getDrawable(R.drawable.nav_serch);
        // setCompoundDrawables draws nothing without bounds, so the search icon is fixed at 60 by
        // 60 pixels.
        drawable.setBounds(0, 0, 60, 60);
        searchEt.setCompoundDrawables(drawable, null, null, null);

        //设置右侧[A-Z]快速导航栏触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = sortAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    // Adds one because the hot-city header view added below takes list position 0,
                    // shifting every adapter row down by one.
                    sortListView.setSelection(position + 1);
                }
            }
        });
        View headView = LayoutInflater.from(this).inflate(R.layout.listview_head, null);
        hotRecyclerView = headView.findViewById(R.id.hot_recyclerview);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);

        hotRecyclerView.setLayoutManager(gridLayoutManager);
        hotRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(this, 10.0F)));
        sortListView.addHeaderView(headView);
    }

    public void setupHotCities(List<CityItem> cities) {
        cityAdapter = new HotListAdapter(SelectTheCityActivity.this, cities);
        cityAdapter.setOnItemClickListener(new HotListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent data = new Intent();
                data.putExtra("city", (Serializable) cities.get(position));
                setResult(1002, data);
                finish();
            }
        });
        hotRecyclerView.setAdapter(cityAdapter);
    }

    public void setupCities(List<CityItem> cities) {
        //填充数据
        this.cities = convertCities(cities);
        //排序
        Collections.sort(this.cities, new PinyinComparator());
        sortAdapter = new CitySortAdapter(SelectTheCityActivity.this, this.cities);
        sortAdapter.setOnItemClickListener(new CitySortAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(CityItem city) {
                Intent data = new Intent();
                data.putExtra("city", city);
                setResult(1002, data);
                finish();
            }
        });
        sortListView.setAdapter(sortAdapter);
    }

    /**
     * Builds new items carrying only name and id, plus a sort letter taken from the first
     * character of the name's pinyin, upper-cased. For a name whose pinyin begins with "bei", the
     * letter is "B"; it is set on the item and added once to the side bar letters. A first
     * character outside A to Z leaves sortLetters unset and adds no letter. The side bar letters
     * are sorted alphabetically before being shown.
     */
    public List<CityItem> convertCities(List<CityItem> data) {
        List<CityItem> cities = new ArrayList<>();
        List<String> sides = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            CityItem city = new CityItem();
            city.setName(data.get(i).getName());
            city.setId(data.get(i).getId());
            String pinyin = PinyinUtils.toPinyin(data.get(i).getName()).substring(0, 1).toUpperCase();
            if (pinyin.matches("[A-Z]")) {//如果是英文
                city.setSortLetters(pinyin.toUpperCase());
                if (!sides.contains(pinyin)) {
                    sides.add(pinyin);//添加不重复的拼音字母侧边栏内容
                }
            }
            cities.add(city);
        }
        Collections.sort(sides);
        sideBar.setIndexText(sides);
        return cities;
    }


    @OnTextChanged(R.id.search_et)
    public void onTextChanged(CharSequence s) {
        filterCities(s.toString());
    }

    public void filterCities(String filterStr) {
        List<CityItem> cities = new ArrayList<>();
        // An empty query shows the whole list again; this.cities itself is passed on, not a copy.
        if (TextUtils.isEmpty(filterStr)) {
            cities = this.cities;
        } else {
            cities.clear();
            for (CityItem cityItem : this.cities) {
                // A city matches if the query appears anywhere in its name, ignoring case, or if
                // its pinyin starts with the query; for example "sh" matches any name whose pinyin
                // begins with "SH".
                String name = cityItem.getName();
                //根据名称或者首字母进行筛选
                if (name.toUpperCase().indexOf(filterStr.toString().toUpperCase()) != -1 || PinyinUtils.toPinyin(name).toUpperCase().startsWith(filterStr.toString().toUpperCase())) {
                    cities.add(cityItem);
                }
            }
        }
        Collections.sort(cities, new PinyinComparator());
        // The adapter gets the filtered list, while this.cities stays whole so later queries
        // search everything again.
        sortAdapter.setCities(cities);
    }
}
