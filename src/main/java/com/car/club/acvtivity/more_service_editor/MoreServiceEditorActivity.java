/*
 * Edits the user's short list of chosen services, capped at seven, by picking from a full
 * catalogue grid, and saves that list as JSON for the next visit. onCreate inflates the layout and
 * calls initView, which binds views, builds both four-column grids, restores the saved list and
 * asks the presenter for the "-1" service type. recentServices is shared by both adapters, so
 * every add or delete redraws both grids. The catalogue list is kept as one instance:
 * clearAllServices and addAllServices refill it in place, and notifyAllServiceChanged redraws it.
 * Complete writes the list to SpUtils and posts a "uSeviceList" MessageInfo on RxBus before
 * closing; cancel closes without saving.
 */
package com.car.club.acvtivity.more_service_editor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.car.club.R;
import com.car.club.acvtivity.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.common.android.util.StatusBarUtil;
import app.adapter.ServiceListAdapter;
import app.model.DictOption;
import app.model.MessageInfo;
import app.moreserviceeditor.MoreServiceEditorPresenter;
import h.e.a.rx.RxBus;
import app.ui.dialog.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreServiceEditorActivity extends BaseActivity {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.recently_rl)
    RecyclerView recentlyRl;
    @BindView(R.id.all_service_rl)
    RecyclerView allServiceRl;
    @BindView(R.id.service_tv)
    TextView serviceTv;
    @BindView(R.id.service_view)
    View serviceView;
    @BindView(R.id.three_service_tv)
    TextView threeServiceTv;
    @BindView(R.id.three_service_view)
    View threeServiceView;
    @BindView(R.id.uni_tv)
    TextView uniTv;
    @BindView(R.id.uni_view)
    View uniView;
    ServiceListAdapter recentlyAdapter;
    ServiceListAdapter allServiceAdapter;
    MoreServiceEditorPresenter editorPresenter;
    /**
     * The recent grid's own item list, also passed to the catalogue adapter as its fourth
     * argument; the add and delete handlers change it and then notify both adapters.
     */
    List<DictOption> recentServices = new ArrayList<>();
    Gson gson = new Gson();
    /**
     * The catalogue adapter gets this reference at construction, so it is emptied and refilled in
     * place rather than reassigned.
     */
    private List<DictOption> allServices = new ArrayList<>();

    private void initView() {
        ButterKnife.bind(this);
        StatusBarUtil.fitStatusBar(topView);
        editorPresenter = new MoreServiceEditorPresenter(this);
        //更多定制服务
        recentlyRl.setLayoutManager(new GridLayoutManager(this, 4));
        allServiceRl.setLayoutManager(new GridLayoutManager(this, 4));

        // Both adapters must exist before notifyRecentChanged below, which calls recentlyAdapter
        // directly.
        initRecentList();
        initAllServiceList();

        //最近使用
        String recentlyService = SpUtils.get(this, "recentlyService", "").toString();
        if (!TextUtils.isEmpty(recentlyService)) {
            // Gson reads the saved JSON array back into DictOption objects and appends them to the
            // shared list.
            recentServices.addAll(gson.fromJson(recentlyService, new TypeToken<List<DictOption>>() {
            }.getType()));
        }
        notifyRecentChanged();

        // Starts on the "-1" type, the same code the service_bt tab requests.
        editorPresenter.loadServiceTypes("-1");
    }

    void initAllServiceList() {
        allServiceAdapter = new ServiceListAdapter(this, allServices, false, recentServices);
        allServiceRl.setAdapter(allServiceAdapter);
        allServiceAdapter.setOnAddListener(new ServiceListAdapter.OnAddListener() {
            @Override
            public void add(int position) {
                // The cap is checked before adding: with 7 entries already, only the toast appears
                // and the list stays at 7.
                if (recentServices.size() >= 7) {
                    showToast("只能添加7个定制服务", Toast.LENGTH_SHORT);
                } else {
                    recentServices.add(allServices.get(position));
                    notifyRecentChanged();
                    // The catalogue grid is redrawn too, because its adapter also holds
                    // recentServices.
                    notifyAllServiceChanged();
                }
            }
        });
    }

    public void addAllServices(List<DictOption> allServices) {
        this.allServices.addAll(allServices);
    }

    public void clearAllServices() {
        // The size check only avoids calling clear on an already empty list.
        if (allServices.size() > 0) {
            allServices.clear();
        }
    }

    public void notifyAllServiceChanged() {
        allServiceAdapter.notifyDataSetChanged();
    }

    void initRecentList() {
        recentlyAdapter = new ServiceListAdapter(this, recentServices, true, null);
        recentlyRl.setAdapter(recentlyAdapter);
        recentlyAdapter.setOnDeleteListener(new ServiceListAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                // position indexes recentServices, the list this adapter displays.
                recentServices.remove(position);
                notifyRecentChanged();
                notifyAllServiceChanged();
            }
        });
    }

    public void notifyRecentChanged() {
        recentlyAdapter.notifyDataSetChanged();
    }

    /**
     * Each tab button highlights its tab and reloads with its own type code ("-1", "-2" or "-3");
     * complete saves and cancel just closes.
     */
    @OnClick({R.id.service_bt, R.id.three_service_bt, R.id.uni_bt, R.id.complete_bt, R.id.cancel_bt})
    void click(View view) {
        switch (view.getId()) {
            case R.id.service_bt: {
                showServiceTab();
                editorPresenter.loadServiceTypes("-1");
            }
            break;
            case R.id.three_service_bt: {
                showThreeServiceTab();
                editorPresenter.loadServiceTypes("-2");
            }
            break;
            case R.id.uni_bt: {
                showUniTab();
                editorPresenter.loadServiceTypes("-3");
            }
            break;
            case R.id.cancel_bt: {
                finish();
            }
            break;
            case R.id.complete_bt: {
                // Saved under the same "recentlyService" key that initView reads, so the next
                // editor opens with this list.
                SpUtils.put(this, "recentlyService", gson.toJson(recentServices));
                MessageInfo messageInfo = new MessageInfo();
                messageInfo.setMsgType("uSeviceList");
                // Posted before finish so listeners are told the list changed even as this screen
                // closes.
                RxBus.getInstance().post(messageInfo);
                finish();
            }
            break;
        }
    }

    /**
     * The selected tab gets the statusBar colour and a visible indicator; the other two go black
     * with INVISIBLE indicators, which keeps their layout space. The two methods below follow the
     * same pattern.
     */
    void showServiceTab() {
        serviceTv.setTextColor(getResources().getColor(R.color.statusBar));
        serviceView.setVisibility(View.VISIBLE);

        threeServiceTv.setTextColor(getResources().getColor(R.color.black_101010));
        threeServiceView.setVisibility(View.INVISIBLE);

        uniTv.setTextColor(getResources().getColor(R.color.black_101010));
        uniView.setVisibility(View.INVISIBLE);
    }

    void showThreeServiceTab() {
        serviceTv.setTextColor(getResources().getColor(R.color.black_101010));
        serviceView.setVisibility(View.INVISIBLE);

        threeServiceTv.setTextColor(getResources().getColor(R.color.statusBar));
        threeServiceView.setVisibility(View.VISIBLE);

        uniTv.setTextColor(getResources().getColor(R.color.black_101010));
        uniView.setVisibility(View.INVISIBLE);
    }

    void showUniTab() {
        serviceTv.setTextColor(getResources().getColor(R.color.black_101010));
        serviceView.setVisibility(View.INVISIBLE);

        threeServiceTv.setTextColor(getResources().getColor(R.color.black_101010));
        threeServiceView.setVisibility(View.INVISIBLE);

        uniTv.setTextColor(getResources().getColor(R.color.statusBar));
        uniView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_service_editor);
        initView();
    }
}
