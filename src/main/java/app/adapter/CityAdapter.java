/*
 * Binds a list of CityItem objects to rows inflated from adapter_city_list, one row per element,
 * and forwards taps on a row's next-level button to an optional listener. onCreateViewHolder
 * builds a CityViewHolder that looks up its child views once. onBindViewHolder then fills in the
 * name and the divider for a position. The listener set through setOnItemClickListener receives
 * that position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.car.club.R;

import java.util.List;

import app.model.CityItem;

public class CityAdapter extends RecyclerView.Adapter {
    private Context context;

    /**
     * Held by reference and not copied, and getItemCount reads its size on each call, so the
     * caller must call a notify method after changing it.
     */
    private List<CityItem> cities;

    public CityAdapter(Context context, List<CityItem> list) {
        this.context = context;
        this.cities = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_city_list, parent, false);
        return new CityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The first row's divider is hidden with INVISIBLE, which keeps its space. Every other row
        // sets VISIBLE explicitly because a recycled holder may come from row 0.
        if (position == 0) {
            ((CityViewHolder) holder).getLineView().setVisibility(View.INVISIBLE);
        } else {
            ((CityViewHolder) holder).getLineView().setVisibility(View.VISIBLE);
        }
        ((CityViewHolder) holder).getNameView().setText(cities.get(position).getName());
        ((CityViewHolder) holder).getNextLevelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is the one captured at bind time, and each bind installs a
                    // fresh listener that replaces the old one.
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    public class CityViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private View lineView;
        private RelativeLayout nextLevelView;

        public CityViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.name_tv);
            lineView = view.findViewById(R.id.line_view);
            nextLevelView = view.findViewById(R.id.next_level_bt);
        }

        public TextView getNameView() {
            return nameView;
        }

        public View getLineView() {
            return lineView;
        }

        public RelativeLayout getNextLevelView() {
            return nextLevelView;
        }
    }

    /**
     * Null until setOnItemClickListener is called, and taps are ignored while it is null.
     */
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
