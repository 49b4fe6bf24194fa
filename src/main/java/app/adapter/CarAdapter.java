/*
 * Shows a list of MemberCar entries as rows that display each car's license plate, and passes row
 * taps to an optional listener. RecyclerView calls onCreateViewHolder to inflate a row and wrap it
 * in a CarViewHolder, then onBindViewHolder to fill that holder for a position. getItemCount reads
 * its size from the same List reference the constructor stored, so that list must be non-null and
 * its current contents are what gets shown.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.car.club.R;

import app.model.MemberCar;

import java.util.List;

public class  CarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener itemClickListener;

    public void setOnItmeClickListener(OnItemClickListener listener){
        itemClickListener=listener;
    }

    private Context context;
    private List<MemberCar> cars;

    public CarAdapter(Context context,List<MemberCar> cars){
        this.context=context;
        this.cars=cars;
    }

    @Override
    public int getItemCount() {
        return cars.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,  final int position) {
        // The cast succeeds because onCreateViewHolder only ever returns CarViewHolder instances.
        final CarViewHolder carViewHolder = (CarViewHolder) holder;

        carViewHolder.plateText.setText(cars.get(position).getLicensePlate());

        // The handler is replaced on every bind, so a recycled row reports the position it was
        // most recently bound at; with no listener set, taps do nothing.
        carViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemClickListener!=null){
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView= LayoutInflater.from(context)
                .inflate(R.layout.adater_item_my,parent,false);
        return new CarViewHolder(rootView);
    }

    public class CarViewHolder extends RecyclerView.ViewHolder{

        private TextView plateText;
        private View rootView;

        public CarViewHolder(View itemView) {
            super(itemView);

            ImageView carImage=(ImageView) itemView.findViewById(R.id.car_img);
            plateText=(TextView)itemView.findViewById(R.id.car_no);
            rootView=itemView.findViewById(R.id.root_view);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
