/*
 * Shows a list of member cars, one row per MemberCar, with store, owner, phone, plate, start and
 * end time, a VIP icon and the whole days left before the end time. onCreateViewHolder inflates
 * each row and SalesmanViewHolder caches its views, then onBindViewHolder fills those views from
 * the list entry at that position. A tap on a row's root view goes to the OnItemClickListener set
 * through setOnItemClickListener, if there is one.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.car.club.R;

import app.model.MemberCar;
import app.ui.dialog.DateUtils;

import java.util.List;

public class SalesmanCarListAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Read directly by getItemCount and onBindViewHolder, so changes to this list appear once the
     * adapter is notified.
     */
    public List<MemberCar> items;
    /**
     * Stays null until setOnItemClickListener is called, and taps are ignored until then.
     */
    public OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public SalesmanCarListAdapter(Context context, List<MemberCar> items) {
        this.context = context;
        this.items = items;
    }

    public class SalesmanViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView storeName;
        public TextView ownerName;
        public TextView phone;
        public TextView carNo;
        public TextView startTime;
        public TextView endTime;
        public TextView dayCount;
        public ImageView vipIcon;

        public SalesmanViewHolder(View itemView) {
            super(itemView);
            storeName = itemView.findViewById(R.id.stores_name_tv);
            ownerName = itemView.findViewById(R.id.name_tv);
            phone = itemView.findViewById(R.id.phone_tv);
            carNo = itemView.findViewById(R.id.car_no_tv);
            rootView = itemView.findViewById(R.id.root_view);
            startTime = itemView.findViewById(R.id.start_time_tv);
            dayCount = itemView.findViewById(R.id.day_tv);
            endTime = itemView.findViewById(R.id.end_time_tv);
            vipIcon = itemView.findViewById(R.id.vip_img);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_salesman_car_list, parent, false);
        RecyclerView.ViewHolder viewHolder = new SalesmanViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((SalesmanViewHolder)holder).storeName.setText(items.get(position).getQlAlliance().getName());
        ((SalesmanViewHolder)holder).ownerName.setText(items.get(position).getQlMember().getMembername());
        ((SalesmanViewHolder)holder).phone.setText(items.get(position).getQlMember().getPhone());
        ((SalesmanViewHolder)holder).carNo.setText(items.get(position).getLicensePlate());
        ((SalesmanViewHolder)holder).startTime.setText(items.get(position).getStartTime());
        // The icon is set in both branches because rows are reused, so a recycled row cannot keep
        // the icon of an earlier active car.
        if (items.get(position).isActive()) {
            ((SalesmanViewHolder)holder).vipIcon.setVisibility(View.VISIBLE);
        } else {
            ((SalesmanViewHolder)holder).vipIcon.setVisibility(View.GONE);
        }

        // A null or empty end time shows 0 days and is not parsed.
        if (TextUtils.isEmpty(items.get(position).getEndTime())) {
            ((SalesmanViewHolder)holder).dayCount.setText("0");
        } else {
            // 距结束时间的剩余天数
            Long time = DateUtils.parseTime(items.get(position).getEndTime(), "yyyy-MM-dd HH:mm:ss");
            // Integer division cuts the remaining milliseconds to whole days. For example,
            // 90,000,000 ms left gives 1 day, and anything under 86,400,000 ms gives 0.
            Long restTime = (time - DateUtils.currentTime()) / 1000 / 60 / 60 / 24;
            // An end time already in the past gives a negative count, which is shown as 0.
            if (restTime > 0) {
                ((SalesmanViewHolder)holder).dayCount.setText(restTime + "");
            } else {
                ((SalesmanViewHolder)holder).dayCount.setText("0");
            }
        }
        ((SalesmanViewHolder)holder).endTime.setText(items.get(position).getEndTime());

        ((SalesmanViewHolder)holder).rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // Passes the position captured when the row was bound.
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
