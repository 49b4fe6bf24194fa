/*
 * Lets the user pick a destination by typing a place name. Each text change sends a Baidu
 * suggestion request limited to the city passed in the launching intent, and the listener filters
 * the results and lists them. Tapping a suggestion returns it as Gson JSON under extra "json" with
 * result code 1101, then closes the screen. initView must run before any text change, because it
 * creates the search object and the shared option that onTextChanged reuses.
 */
package com.car.club.acvtivity.destination;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.car.club.R;
import com.car.club.acvtivity.BaseActivity;
import com.google.gson.Gson;

import app.common.android.util.StatusBarUtil;
import app.adapter.SuggestionAdapter;

import java.util.List;

public class DestinationActivity extends BaseActivity {
    @BindView(R.id.top_view)
    public View topView;
    @BindView(R.id.city_tv)
    public TextView cityTv;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    public SuggestionSearch suggestionSearch;
    public String city;
    public SuggestionSearchOption suggestionSearchOption;
    @BindView(R.id.title_tv)
    public TextView titleTv;
    /**
     * Runs once per completed request. A null suggestion list hides the list, but a list emptied
     * by filtering still leaves it visible with no rows.
     */
    public OnGetSuggestionResultListener suggestionListener = new OnGetSuggestionResultListener() {
        @Override
        public void onGetSuggestionResult(SuggestionResult suggestionResult) {

            if (suggestionResult.getAllSuggestions() != null) {
                List<SuggestionResult.SuggestionInfo> suggestions = suggestionResult.getAllSuggestions();
                // Drops suggestions that have no coordinate (pt). After a removal, i is stepped
                // back so the element that shifted into slot i is checked too. With [A (no pt),
                // B], A is removed, i goes to -1 and then 0, and B is tested rather than skipped.
                for (int i = 0; i < suggestions.size(); i++) {
                    if (suggestions.get(i).pt == null) {
                        suggestions.remove(i);
                        i--;
                    }
                }
                //获取在线建议检索结果
                showSuggestions(suggestions);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.GONE);
            }
        }
    };

    public final void showSuggestions(List<SuggestionResult.SuggestionInfo> suggestions) {

        SuggestionAdapter suggestionAdapter = new SuggestionAdapter(this, suggestions);
        // The listener indexes the same list the adapter was built from, so position maps to the
        // tapped entry.
        suggestionAdapter.setOnItemClickListener(new SuggestionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                intent.putExtra("json", new Gson().toJson(suggestions.get(position)));
                setResult(1101, intent);
                finish();
            }
        });
        recyclerView.setAdapter(suggestionAdapter);
    }

    @OnClick({R.id.back_bt})
    public void click() {
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_map_view);
        ButterKnife.bind(this);
        initView();

    }

    public void initView() {
        StatusBarUtil.fitStatusBar(topView);
        city = getIntent().getStringExtra("city");
        cityTv.setText(city);
        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(suggestionListener);
        suggestionSearchOption = new SuggestionSearchOption();
        // citylimit(true) keeps results inside the given city. The option object is reused for
        // every request, and only its keyword changes.
        suggestionSearchOption.city(city);
        suggestionSearchOption.citylimit(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        titleTv.setText("选择目的地");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the search instance created in initView.
        if (suggestionSearch != null) {
            suggestionSearch.destroy();
            suggestionSearch = null;
        }
        if (suggestionSearchOption != null) {
            suggestionSearchOption = null;
        }

    }

    @OnTextChanged(value = R.id.search_ed, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence s) {
        // Fires on every keystroke. keyword() sets the text on the shared option, which is then
        // passed as the request.
        suggestionSearch.requestSuggestion(suggestionSearchOption.keyword(s.toString()));
    }
}
