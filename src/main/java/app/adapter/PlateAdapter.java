/*
 * Lists member cars by licence plate and hides the separator on the first row. Taps on a row's
 * root view are reported, with the tapped position, to an optional listener set through
 * setOnItemClickListener. The adapter only displays; what a tap does is left to that listener.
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

import app.model.MemberCar;

import java.util.List;

public class PlateAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<MemberCar> items;

    private OnItemClickListener listener;

    public PlateAdapter(Context context, List<MemberCar> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Visibility is set in both branches so that recycled holders do not keep the first row's
        // hidden line.
        if (position == 0) {
            ((PlateHolder) holder).lineView.setVisibility(View.GONE);
        } else {
            ((PlateHolder) holder).lineView.setVisibility(View.VISIBLE);
        }
        ((PlateHolder) holder).plateText.setText(items.get(position).getLicensePlate());
        ((PlateHolder) holder).rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set do nothing. The position is the one captured
                // when the row was bound, so the listener maps it back into the same list the
                // adapter was given.
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_search_item, parent, false);
        return new PlateHolder(view);
    }

    /**
     * Callback for row taps; it receives an index into the list passed to the constructor.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public class PlateHolder extends RecyclerView.ViewHolder {

        private TextView plateText;

        private View lineView;
        private View rootView;

        public PlateHolder(@NonNull View itemView) {
            super(itemView);
            plateText = itemView.findViewById(R.id.car_no_tv);
            lineView = itemView.findViewById(R.id.line_view);
            rootView = itemView.findViewById(R.id.root_view);
        }
    }
}
