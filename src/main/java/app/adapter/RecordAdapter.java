/*
 * Shows a history of vehicle-condition records. Each row prefixes its time and mileage with the
 * record name given by the caller and has a details button that opens BesidesDetailsActivity for
 * that record. The name and licence plate from the constructor are the same for every row and are
 * forwarded unchanged along with the record's id.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.car.club.R;
import com.car.club.acvtivity.besides_details.BesidesDetailsActivity;

import app.model.VehicleCondition;

import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<VehicleCondition> items;

    private String licensePlate;

    private String name;

    /**
     * name is used both as the label prefix and as an extra, while licensePlate is only forwarded.
     */
    public RecordAdapter(Context context, List<VehicleCondition> items, String name, String licensePlate) {
        this.context = context;
        this.items = items;
        this.name = name;
        this.licensePlate = licensePlate;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Text is built by concatenation. With name X, time T and mileage 1200, a row reads X时间：T and
     * X里程：1200km.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((RecordHolder) holder).timeText.setText(name + "时间：" + items.get(position).getTime());
        ((RecordHolder) holder).mileageText.setText(name + "里程：" + items.get(position).getMileage() + "km");
        ((RecordHolder) holder).detailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extras use the keys vehicleConditionId, LicensePlate (capitalised) and name, and
                // the details screen has to read these exact keys.
                Intent intent = new Intent(context, BesidesDetailsActivity.class);
                intent.putExtra("vehicleConditionId", items.get(position).getId());
                intent.putExtra("LicensePlate", licensePlate);
                intent.putExtra("name", name);
                context.startActivity(intent);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_besides_record_item, parent, false);
        return new RecordHolder(view);
    }

    public class RecordHolder extends RecyclerView.ViewHolder {

        private TextView timeText;

        private TextView mileageText;

        private TextView detailsButton;

        public RecordHolder(@NonNull View itemView) {
            super(itemView);

            timeText = itemView.findViewById(R.id.time_tv);
            mileageText = itemView.findViewById(R.id.mileage_tv);
            detailsButton = itemView.findViewById(R.id.details_bt);
        }
    }
}
