/*
 * Lists vehicle condition entries for one car, showing each entry's dictionary label with its
 * recorded time and mileage. Two buttons per row open either a record history screen or a detail
 * screen. The owner sets carId and licensePlate on the adapter; they are read only when a button
 * is tapped and are then passed as Intent extras. Entries whose condition id is 0 have no record,
 * so both buttons show a centered custom toast instead of starting an activity.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.car.club.R;
import com.car.club.acvtivity.besides_details.BesidesDetailsActivity;
import com.car.club.acvtivity.besides_record.BesidesRecordActivity;

import app.model.VehicleConditionInfo;

import java.util.List;

public class VehicleConditionAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<VehicleConditionInfo> records;
    public Toast toast;
    /**
     * Defaults to 0 until setCarId is called, and is sent to the record screen as the carId extra.
     */
    public long carId;

    public void setCarId(long carId) {
        this.carId = carId;
    }

    /**
     * Null until setLicensePlate is called, and is sent to both target screens under the key
     * LicensePlate.
     */
    public String licensePlate;

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public VehicleConditionAdapter(Context context, List<VehicleConditionInfo> records) {
        this.context = context;
        this.records = records;
    }

    public class BesidesViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView recordButton;
        public TextView detailsButton;
        public TextView timeValue;
        public TextView timeKey;
        public TextView mileageValue;
        public TextView mileageKey;

        public BesidesViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name_tv);
            recordButton = itemView.findViewById(R.id.record_bt);
            detailsButton = itemView.findViewById(R.id.details_bt);
            timeValue = itemView.findViewById(R.id.time_value_tv);
            timeKey = itemView.findViewById(R.id.time_key_tv);
            mileageValue = itemView.findViewById(R.id.mileage_value_tv);
            mileageKey = itemView.findViewById(R.id.mileage_key_tv);
        }
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_besides_item, parent, false);
        RecyclerView.ViewHolder viewHolder = new BesidesViewHolder(view);
        return viewHolder;
    }

    /**
     * The dictionary label names the row and prefixes the time and mileage captions. The condition
     * data supplies the time, and the mileage with km appended.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((BesidesViewHolder)holder).nameText.setText(records.get(position).getDictDetailDto().getLabel());
        ((BesidesViewHolder)holder).timeValue.setText(records.get(position).getDictDetailDto().getLabel() + "时间");
        ((BesidesViewHolder)holder).timeKey.setText(records.get(position).getQlVehicleConditionDto().getTime());
        ((BesidesViewHolder)holder).mileageValue.setText(records.get(position).getDictDetailDto().getLabel() + "里程");
        ((BesidesViewHolder)holder).mileageKey.setText(records.get(position).getQlVehicleConditionDto().getMileage() + "km");

        ((BesidesViewHolder)holder).recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An id of 0 marks an entry with no stored condition record, so a toast is shown
                // in place of navigation.
                if (records.get(position).getQlVehicleConditionDto().getId() != 0) {
                    Intent intent = new Intent(context, BesidesRecordActivity.class);
                    intent.putExtra("name", records.get(position).getDictDetailDto().getLabel());
                    // The record screen receives the label, the dictionary value as type, and the
                    // car id and plate the adapter holds at the moment of the tap.
                    intent.putExtra("type", records.get(position).getDictDetailDto().getValue());
                    intent.putExtra("carId", carId);
                    intent.putExtra("LicensePlate", licensePlate);
                    context.startActivity(intent);
                } else {
                    showToast("暂无该车况记录", Toast.LENGTH_SHORT);
                }
            }
        });

        ((BesidesViewHolder)holder).detailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (records.get(position).getQlVehicleConditionDto().getId() != 0) {
                    Intent intent = new Intent(context, BesidesDetailsActivity.class);
                    // The detail screen is keyed by the condition record's own id, not by car and
                    // type.
                    intent.putExtra("vehicleConditionId", records.get(position).getQlVehicleConditionDto().getId());
                    intent.putExtra("LicensePlate", licensePlate);
                    intent.putExtra("name", records.get(position).getDictDetailDto().getLabel());
                    context.startActivity(intent);
                } else {
                    showToast("暂无该车况记录", Toast.LENGTH_SHORT);
                }
            }
        });
    }

    public void showToast(String text, int type) {
        // Cancelling and dropping the previous toast stops quick repeated taps from stacking
        // toasts.
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        // Always true at this point, because any earlier toast was just cleared.
        if (toast == null) {
            toast = new Toast(context);
        }
        toast.setDuration(type);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // Inflated with no parent because the view is handed to the toast, which shows it centered
        // for the requested duration.
        View layout = LayoutInflater.from(context).inflate(R.layout.toast_item_dialog, null);
        TextView content = layout.findViewById(R.id.tv_content);
        content.setText(text);
        toast.setView(layout);
        toast.show();
    }
}
