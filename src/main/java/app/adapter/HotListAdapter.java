/*
 * Shows CityItem names as tappable cells inflated from adapter_hot_list and forwards a root tap,
 * with the bound position, to an optional OnItemClickListener. Each bind sets up the name TextView
 * as a single-line marquee so that long names scroll instead of being cut off.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.car.club.R;

import app.model.CityItem;

import java.util.List;

public class HotListAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Shared by reference with the caller.
     */
    private List<CityItem> cities;

    public HotListAdapter(Context context, List<CityItem> list) {
        this.cities = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_hot_list, parent, false);
        return new HotViewHolder(view);
    }

    /**
     * The marquee needs single-line text, MARQUEE ellipsizing and the selected state.
     * setSelected(true) starts the scroll without the view holding focus, and the focusable flags
     * are set as well.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((HotViewHolder) holder).getNameView().setText(cities.get(position).getName());
        ((HotViewHolder) holder).getNameView().setEllipsize(TextUtils.TruncateAt.MARQUEE);
        ((HotViewHolder) holder).getNameView().setSingleLine(true);
        ((HotViewHolder) holder).getNameView().setSelected(true);
        ((HotViewHolder) holder).getNameView().setFocusable(true);
        ((HotViewHolder) holder).getNameView().setFocusableInTouchMode(true);
        ((HotViewHolder) holder).getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Passes the position captured at this bind.
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }


    public class HotViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        /**
         * Typed as LinearLayout, so the layout's root_view must be a LinearLayout or the
         * assignment from findViewById fails with a ClassCastException.
         */
        private LinearLayout rootView;

        public HotViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.name_tv);
            rootView = view.findViewById(R.id.root_view);
        }

        public TextView getNameView() {
            return nameView;
        }

        public LinearLayout getRootView() {
            return rootView;
        }
    }

    /**
     * Null until set, and taps are ignored until then.
     */
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
