/*
 * Backs a drop-down pick list. Each row shows a SelectItem's name with a checked or unchecked icon
 * taken from the item's own select flag, and every row but the first has a separator. Taps on a
 * row are passed as positions to the listener set through setListener. The adapter never changes
 * the flags itself, so the listener has to update the items and notify the adapter before the
 * icons change.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.car.club.R;

import app.model.SelectItem;

import java.util.List;

/**
 * 下拉选择
 */
public class SelectAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<SelectItem> items;

    private OnItemClickListener listener;

    public SelectAdapter(Context context, List<SelectItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            ((SelectHolder) holder).lineView.setVisibility(View.GONE);
        } else {
            ((SelectHolder) holder).lineView.setVisibility(View.VISIBLE);
        }
        ((SelectHolder) holder).nameText.setText(items.get(position).getName());
        // The icon reflects isSelect at bind time. Nothing here limits the selection to one item,
        // so every flagged item is shown checked.
        if (items.get(position).isSelect()) {
            ((SelectHolder) holder).checkImage.setImageResource(R.mipmap.checked_login);
        } else {
            ((SelectHolder) holder).checkImage.setImageResource(R.mipmap.unchecked_login);
        }
        ((SelectHolder) holder).rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set a tap has no effect, since nothing else in the adapter
                // reacts to it.
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_select_item, parent, false);
        return new SelectHolder(view);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class SelectHolder extends RecyclerView.ViewHolder {

        private View lineView;
        private TextView nameText;
        private ImageView checkImage;
        private View rootView;

        /**
         * Lookups run once per holder; binding then only sets text, icon and visibility.
         */
        public SelectHolder(@NonNull View itemView) {
            super(itemView);
            lineView = itemView.findViewById(R.id.line_view);
            nameText = itemView.findViewById(R.id.name_tv);
            rootView = itemView.findViewById(R.id.root_view);
            checkImage = itemView.findViewById(R.id.check_img);
        }
    }
}
