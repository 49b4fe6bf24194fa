/*
 * Shows MemberCar entries in a RecyclerView, one row per car with its licence plate and a
 * radio-style icon marking the default car. A tap on the row and a tap on the radio area each pass
 * the row position to their own optional listener, set by the caller. Without a listener, a tap
 * does nothing.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.car.club.R;

import app.model.MemberCar;

import java.util.List;

public class CarListAdapter2 extends RecyclerView.Adapter {

    private Context context;

    private List<MemberCar> cars;

    /**
     * The list is kept by reference and nothing here copies it. After the caller changes the list,
     * the caller must notify the adapter.
     */
    public CarListAdapter2(Context context, List<MemberCar> cars) {
        this.context = context;
        this.cars = cars;
    }

    @Override
    public int getItemCount() {
        return cars.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Only the first row hides its divider. Both branches set visibility because a recycled
        // holder keeps whatever visibility it had last.
        if (position == 0) {
            ((CarViewHolder) holder).lineView.setVisibility(View.GONE);
        } else {
            ((CarViewHolder) holder).lineView.setVisibility(View.VISIBLE);
        }

        ((CarViewHolder) holder).plateText.setText("车牌：" + cars.get(position).getLicensePlate());

        // The icon mirrors the isdefault flag, which this adapter never changes. Choosing a new
        // default means updating the list and binding again.
        if (cars.get(position).isIsdefault()) {
            ((CarViewHolder) holder).radioButton.setImageResource(R.mipmap.radio_icon);
        } else {
            ((CarViewHolder) holder).radioButton.setImageResource(R.mipmap.radio_icon_no);
        }
        ((CarViewHolder) holder).rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Passes the position captured when this row was bound.
                    itemClickListener.onItemClick(position);
                }
            }
        });
        ((CarViewHolder) holder).radioLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (radioClickListener != null) {
                    radioClickListener.onRadioClick(position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflates against the parent so layout params apply, with attachToRoot false because
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_car_list_item, viewGroup, false);
        return new CarViewHolder(view);
    }

    public class CarViewHolder extends RecyclerView.ViewHolder {

        private TextView plateText;

        private ImageView radioButton;

        private View lineView;

        private RelativeLayout radioLayout;

        private View rootView;

        public CarViewHolder(View itemView) {
            super(itemView);
            plateText = itemView.findViewById(R.id.plate_tv);
            radioButton = itemView.findViewById(R.id.radio_bt);
            lineView = itemView.findViewById(R.id.line_view);
            radioLayout = itemView.findViewById(R.id.radio_rl);
            rootView = itemView.findViewById(R.id.root_view);
        }
    }

    /**
     * Optional listener for taps on the whole row; null means row taps are ignored.
     */
    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Optional listener for taps on the radio area; null means those taps are ignored.
     */
    private OnRadioClickListener radioClickListener;

    public void setOnRadioClickListener(OnRadioClickListener listener) {
        this.radioClickListener = listener;
    }

    public interface OnRadioClickListener {
        void onRadioClick(int position);
    }
}
