/*
 * Lists a member's cars by licence plate and reports taps back by position. onCreateViewHolder
 * inflates a row and caches its plate text and root view. onBindViewHolder writes the plate and
 * attaches a click handler that forwards the row's position to the listener set through
 * setOnItemClickListener. Taps do nothing until a listener is set.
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

public class CarListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<MemberCar> cars;
    /**
     * Null until setOnItemClickListener is called, so taps are ignored until then.
     */
    private CarItemClickListener listener;

    public CarListAdapter(Context context, List<MemberCar> cars) {
        this.context = context;
        this.cars = cars;
    }

    @Override
    public int getItemCount() {
        return cars.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_service_car_list, parent, false);
        CarViewHolder carViewHolder = new CarViewHolder(view);
        return carViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((CarViewHolder) holder).carNoTv.setText(cars.get(position).getLicensePlate());

        ((CarViewHolder) holder).rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Sends the position from bind time. The receiver maps it back into the same
                    // list it gave this adapter.
                    listener.onItemClick(position);
                }
            }
        });
    }

    public class CarViewHolder extends RecyclerView.ViewHolder {

        private TextView carNoTv;
        private View rootView;

        public CarViewHolder(View itemView) {
            super(itemView);
            carNoTv = (TextView) itemView.findViewById(R.id.car_no_tv);
            rootView = itemView.findViewById(R.id.root_view);
        }
    }

    public interface CarItemClickListener {
        void onItemClick(int i);
    }

    /**
     * Each call replaces the previous listener, and only one is held at a time.
     */
    public void setOnItemClickListener(CarItemClickListener listener) {
        this.listener = listener;
    }
}
