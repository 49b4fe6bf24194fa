/*
 * Shows map search suggestions from the Baidu map SDK's SuggestionResult as rows inflated from
 * adapter_suggestion_search, each with a keyword line, a location line and a divider.
 * onBindViewHolder fills a SuggestionViewHolder for a position. A root tap reports that position
 * to the optional OnItemClickListener so the caller can look up the matching SuggestionInfo.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.car.club.R;

import java.util.List;

public class SuggestionAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Each SuggestionInfo supplies its key for the first line and its city plus district for the
     * second, joined with no separator. For example, a city of A and a district of B read AB.
     */
    private List<SuggestionResult.SuggestionInfo> suggestions;

    public SuggestionAdapter(Context context, List<SuggestionResult.SuggestionInfo> list) {
        this.context = context;
        this.suggestions = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_suggestion_search, parent, false);
        return new SuggestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Row 0's divider is INVISIBLE, keeping its space, and later rows reset it to VISIBLE for
        // reused holders.
        if (position == 0) {
            ((SuggestionViewHolder) holder).getLineView().setVisibility(View.INVISIBLE);
        } else {
            ((SuggestionViewHolder) holder).getLineView().setVisibility(View.VISIBLE);
        }
        ((SuggestionViewHolder) holder).getAddressView().setText(suggestions.get(position).getKey());
        ((SuggestionViewHolder) holder).getCityView().setText(suggestions.get(position).getCity() + suggestions.get(position).getDistrict());
        ((SuggestionViewHolder) holder).getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is captured at bind time.
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The size is read from the shared list on each call, so the caller must notify after
        // changing its contents.
        return suggestions.size();
    }

    public class SuggestionViewHolder extends RecyclerView.ViewHolder {
        private TextView addressView;
        private TextView cityView;
        private View lineView;
        /**
         * Tap target for the row, found by the root_view id.
         */
        private View rootView;

        public SuggestionViewHolder(View view) {
            super(view);
            addressView = view.findViewById(R.id.address_tv);
            cityView = view.findViewById(R.id.city_tv);
            lineView = view.findViewById(R.id.line_view);
            rootView = view.findViewById(R.id.root_view);
        }

        public TextView getAddressView() {
            return addressView;
        }

        public TextView getCityView() {
            return cityView;
        }

        public View getLineView() {
            return lineView;
        }

        public View getRootView() {
            return rootView;
        }
    }

    /**
     * Null until set, and taps then do nothing.
     */
    private SuggestionAdapter.OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    public void setOnItemClickListener(SuggestionAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
