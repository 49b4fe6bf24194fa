/*
 * Renders a member's service and appointment orders, one row per OrderDetail. For each row, the
 * order type picks a label and one of two display groups. On-site services show a service-car line
 * and start and end times. Appointment services also show a booked date with an optional morning
 * or afternoon tag. Within each group the order state picks a status label and decides whether the
 * cancel row shows. Cancel taps and row taps are passed, with the bound position, to two separate
 * listeners.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.car.club.R;

import app.model.OrderDetail;

import java.util.List;

public class RecordServiceAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<OrderDetail> records;
    /**
     * Receives the bound position when the cancel button is pressed. This adapter neither removes
     * nor refreshes the row itself.
     */
    private CancelClickListener cancelListener;
    /**
     * Kept apart from cancelListener so that a cancel tap and a row tap can lead to different
     * actions.
     */
    private ItemClickListener itemListener;

    public RecordServiceAdapter(Context context, List<OrderDetail> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_record_service, parent, false);
        RecordViewHolder recordViewHolder = new RecordViewHolder(view);
        return recordViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // GONE removes the first row's divider and its space, unlike INVISIBLE. Both branches run,
        // so recycled holders reset.
        if (position == 0) {
            ((RecordViewHolder) holder).lineView.setVisibility(View.GONE);
        } else {
            ((RecordViewHolder) holder).lineView.setVisibility(View.VISIBLE);
        }

        OrderDetail indexItem = records.get(position);
        String type = "";
        // Maps the type code to a display label. A code with no case, such as 7, leaves the label
        // empty.
        switch (indexItem.getType()) {

            case 0:
                type = "免费洗车";
                break;
            case 1:
                type = "拖车救援";
                break;
            case 2:
                type = "应急搭电";
                break;

            case 3:
                type = "代办理赔";
                break;
            case 4:
                type = "代办保险";
                break;
            case 5:
                type = "汽车保养";
                break;
            case 6:
                type = "代办年检";
                break;
            case 8:
                type = "快速修车";
                break;
            case 9:
                type = "代驾";
                break;
            case 10:
                type = "应急送油";
                break;
            case 11:
                type = "更换备胎";
                break;
        }

        ((RecordViewHolder) holder).typeTv.setText(type);

        // Filled by the state switch below. Within each group, a state code with no case keeps it
        // empty.
        String state = "";

        // on-site services and appointment services use different state labels
        switch (indexItem.getType()) {

            // Types 0, 1, 2, 8, 10 and 11 use the service-order wording. For example, type 2 with
            // state 0 shows the first label and the cancel row.
            case 0:
            case 1:
            case 2:
            case 8:
            case 10:
            case 11:

                // Only state 0 makes the cancel row visible. Every other case, default included,
                // hides it, so a recycled holder cannot keep a stale cancel button.
                switch (indexItem.getState()) {
                    case 0:
                        state = "未受理";
                        ((RecordViewHolder) holder).cancelRl.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        state = "已取消";
                        ((RecordViewHolder) holder).cancelRl.setVisibility(View.GONE);
                        break;
                    case 2:
                        state = "已受理";
                        ((RecordViewHolder) holder).cancelRl.setVisibility(View.GONE);
                        break;
                    case 3:
                        state = "已完成";
                        ((RecordViewHolder) holder).cancelRl.setVisibility(View.GONE);
                        break;
                    case 4:
                        state = "已过期";
                        ((RecordViewHolder) holder).cancelRl.setVisibility(View.GONE);
                        break;
                    case 5:
                        state = "已评论";
                        ((RecordViewHolder) holder).cancelRl.setVisibility(View.GONE);
                        break;
                    default:
                        ((RecordViewHolder) holder).cancelRl.setVisibility(View.GONE);
                        break;
                }

                ((RecordViewHolder) holder).plateTv.setText("服务车辆：" + records.get(position).getQlMemeberCar().getLicensePlate());
                ((RecordViewHolder) holder).orderedTimeTv.setVisibility(View.GONE);
                // An empty or null start time still shows the label prefix alone, so the row
                // layout keeps its shape.
                if (TextUtils.isEmpty(records.get(position).getStartTime())) {
                    ((RecordViewHolder) holder).startTimeTv.setText("开始时间：");
                } else {
                    ((RecordViewHolder) holder).startTimeTv.setText("开始时间：" + records.get(position).getStartTime());
                }

                // Same rule as the start time: the prefix always shows, and the value is appended
                // only when it is present.
                if (TextUtils.isEmpty(records.get(position).getEndTime())) {
                    ((RecordViewHolder) holder).endTimeTv.setText("结束时间：");
                } else {
                    ((RecordViewHolder) holder).endTimeTv.setText("结束时间：" + records.get(position).getEndTime());
                }

                ((RecordViewHolder) holder).orderNoTv.setText("服务单号：" + records.get(position).getServiceOrderNo());

                break;

            // Types 3, 4, 5, 6, 7 and 9 use the appointment wording. States 0 and 2 get labels
            // that differ from the service group, and states 1 and 3 to 5 match it.
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 9:

                // As in the service group, only state 0 shows the cancel row, and every other path
                // hides it explicitly.
                switch (indexItem.getState()) {
                    case 0:
                        state = "预约中";
                        ((RecordViewHolder) holder).cancelRl.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        state = "已取消";
                        ((RecordViewHolder) holder).cancelRl.setVisibility(View.GONE);
                        break;
                    case 2:
                        state = "已预约";
                        ((RecordViewHolder) holder).cancelRl.setVisibility(View.GONE);
                        break;
                    case 3:
                        state = "已完成";
                        ((RecordViewHolder) holder).cancelRl.setVisibility(View.GONE);
                        break;
                    case 4:
                        state = "已过期";
                        ((RecordViewHolder) holder).cancelRl.setVisibility(View.GONE);
                        break;
                    case 5:
                        state = "已评论";
                        ((RecordViewHolder) holder).cancelRl.setVisibility(View.GONE);
                        break;
                    default:
                        ((RecordViewHolder) holder).cancelRl.setVisibility(View.GONE);
                        break;
                }

                ((RecordViewHolder) holder).plateTv.setText("预约车辆：" + records.get(position).getQlMemeberCar().getLicensePlate());
                ((RecordViewHolder) holder).orderedTimeTv.setVisibility(View.VISIBLE);
                // An empty appointment date shows the prefix alone and skips the isAM check.
                if (TextUtils.isEmpty(records.get(position).getAppointmentDate())) {
                    ((RecordViewHolder) holder).orderedTimeTv.setText("预约时间：");
                } else {
                    // isAM 1 appends morning and 2 appends afternoon; any other value shows the
                    // date alone.
                    if (records.get(position).getIsAM() == 1) {
                        ((RecordViewHolder) holder).orderedTimeTv.setText("预约时间：" + records.get(position).getAppointmentDate() + "（上午）");
                    } else if (records.get(position).getIsAM() == 2) {
                        ((RecordViewHolder) holder).orderedTimeTv.setText("预约时间：" + records.get(position).getAppointmentDate() + "（下午）");
                    } else {
                        ((RecordViewHolder) holder).orderedTimeTv.setText("预约时间：" + records.get(position).getAppointmentDate());
                    }
                }
                // Start and end times follow the same empty-value rule as in the service group.
                if (TextUtils.isEmpty(records.get(position).getStartTime())) {
                    ((RecordViewHolder) holder).startTimeTv.setText("开始时间：");
                } else {
                    ((RecordViewHolder) holder).startTimeTv.setText("开始时间：" + records.get(position).getStartTime());
                }

                if (TextUtils.isEmpty(records.get(position).getEndTime())) {
                    ((RecordViewHolder) holder).endTimeTv.setText("结束时间：");
                } else {
                    ((RecordViewHolder) holder).endTimeTv.setText("结束时间：" + records.get(position).getEndTime());
                }

                ((RecordViewHolder) holder).orderNoTv.setText("预约单号：" + records.get(position).getServiceOrderNo());
                break;

        }

        ((RecordViewHolder) holder).stateTv.setText(state);

        ((RecordViewHolder) holder).storesNameTv.setText(indexItem.getQlAlliance().getName());

        ((RecordViewHolder) holder).cancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    // position is captured at bind time. After an item is removed without a full
                    // rebind, later rows report their old index.
                    cancelListener.onCancel(position);
                }

            }
        });

        ((RecordViewHolder) holder).rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemClick(position);
                }
            }
        });

    }

    /**
     * Caches every child view once, so each bind only casts the holder and sets values.
     */
    public class RecordViewHolder extends RecyclerView.ViewHolder {

        private View lineView;
        private TextView typeTv;
        private TextView stateTv;
        private TextView storesNameTv;
        private TextView plateTv;
        private TextView startTimeTv;
        private TextView endTimeTv;
        private Button cancelBt;
        private View rootView;
        private RelativeLayout cancelRl;
        private TextView orderNoTv;
        private TextView orderedTimeTv;

        public RecordViewHolder(View itemView) {
            super(itemView);
            lineView = itemView.findViewById(R.id.line_view);
            typeTv = (TextView) itemView.findViewById(R.id.type_tv);
            stateTv = (TextView) itemView.findViewById(R.id.state_tv);
            storesNameTv = (TextView) itemView.findViewById(R.id.stores_name_tv);
            plateTv = (TextView) itemView.findViewById(R.id.plate_tv);
            startTimeTv = (TextView) itemView.findViewById(R.id.start_time_tv);
            endTimeTv = (TextView) itemView.findViewById(R.id.end_time_tv);
            cancelBt = (Button) itemView.findViewById(R.id.cancel_bt);
            rootView = itemView.findViewById(R.id.root_view);
            cancelRl = (RelativeLayout) itemView.findViewById(R.id.cancel_rl);
            orderNoTv = (TextView) itemView.findViewById(R.id.order_no_tv);
            orderedTimeTv = (TextView) itemView.findViewById(R.id.ordered_time_tv);
        }
    }

    public interface CancelClickListener {
        void onCancel(int position);
    }

    /**
     * Replaces any earlier cancel listener. Passing null turns off cancel reporting.
     */
    public void setOnCancelClickListener(CancelClickListener listener) {
        cancelListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemListener = listener;
    }
}
