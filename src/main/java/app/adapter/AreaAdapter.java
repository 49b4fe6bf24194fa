/*
 * Shows a list of area names in a RecyclerView, colouring the row at the index given to the
 * constructor with the blue_007AFF resource and the other rows with black_101010. Each row's label
 * reports its position to an optional click listener that the host sets through
 * setOnItemClickListener. The adapter itself never changes which row is highlighted.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.car.club.R;

import app.model.AreaInfo;

import java.util.List;

public class AreaAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<AreaInfo> items;

    /**
     * Index of the highlighted row, fixed at construction. There is no setter, so moving the
     * highlight needs a new adapter, and a value outside 0..size-1 highlights no row.
     */
    private int selectedPosition;

    private OnItemClickListener listener;

    public AreaAdapter(Context context, List<AreaInfo> items, int selectedPosition) {
        this.context = context;
        this.items = items;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both branches set a colour so that a recycled holder never keeps the highlight from the
        // row it showed before.
        if (selectedPosition == position) {
            ((AreaHolder) holder).label.setTextColor(context.getResources().getColor(R.color.blue_007AFF));
        } else {
            ((AreaHolder) holder).label.setTextColor(context.getResources().getColor(R.color.black_101010));
        }
        ((AreaHolder) holder).label.setText(items.get(position).getName());
        ((AreaHolder) holder).label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored. The position passed is the one
                // captured when this row was bound.
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_seleted_area_item, parent, false);
        return new AreaHolder(view);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public class AreaHolder extends RecyclerView.ViewHolder {

        private TextView label;

        public AreaHolder(@NonNull View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.textview);
        }
    }
}
