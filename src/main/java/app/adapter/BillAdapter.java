/*
 * Renders settlement orders as bill cards. The card's header drawable and state label come from
 * the order's pay state. The rest of the card shows the two trade numbers, the member car's plate,
 * the member price and fee with a 元 suffix, and the creation, payment and settlement times. The
 * adapter keeps the list it was given and reads it on every bind, so changes to that list appear
 * only after the caller notifies the adapter.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.car.club.R;

import app.model.OrderSettlement;

import java.util.List;

public class BillAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<OrderSettlement> orders;

    public BillAdapter(Context context, List<OrderSettlement> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OrderSettlement order = orders.get(position);
        // Pay states 0, 1 and 2 each select a header drawable and a label. Any other value sets
        // neither, so a recycled holder keeps the header and label of the order it showed before.
        switch (order.getPayState()) {
            case 0:
                ((BillHolder) holder).topLayout.setBackgroundResource(R.drawable.purple_shape);
                ((BillHolder) holder).stateText.setText("未支付");
                break;
            case 1:
                ((BillHolder) holder).topLayout.setBackgroundResource(R.drawable.yellow_shape);
                ((BillHolder) holder).stateText.setText("已支付");
                break;
            case 2:
                ((BillHolder) holder).topLayout.setBackgroundResource(R.drawable.green_shape);
                ((BillHolder) holder).stateText.setText("已分账");
                break;
        }
        ((BillHolder) holder).orderNoText.setText(order.getOutTradeNo());
        ((BillHolder) holder).threeOrderNoText.setText(order.getTradeNo());
        ((BillHolder) holder).carNoText.setText(order.getQlMemeberCar().getLicensePlate());
        ((BillHolder) holder).memberCostText.setText(order.getQmcPrice() + "元");
        ((BillHolder) holder).createTimeText.setText(order.getCreateTime());
        ((BillHolder) holder).actualCostText.setText(order.getQmcFee() + "元");
        ((BillHolder) holder).collectionTimeText.setText(order.getPayTime());
        ((BillHolder) holder).fashionableTimeText.setText(order.getSettleTime());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_bill_item, parent, false);
        return new BillHolder(view);
    }

    /**
     * Looks up every card view once when the holder is created, so binding only sets values.
     */
    public class BillHolder extends RecyclerView.ViewHolder {

        private RelativeLayout topLayout;
        private TextView stateText;
        private TextView orderNoText;
        private TextView threeOrderNoText;
        private TextView carNoText;
        private TextView memberCostText;
        private TextView createTimeText;
        private TextView actualCostText;
        private TextView collectionTimeText;
        private TextView fashionableTimeText;

        public BillHolder(@NonNull View itemView) {
            super(itemView);
            topLayout = itemView.findViewById(R.id.top_rl);
            stateText = itemView.findViewById(R.id.state_tv);
            orderNoText = itemView.findViewById(R.id.order_no_tv);
            threeOrderNoText = itemView.findViewById(R.id.three_order_no_tv);
            carNoText = itemView.findViewById(R.id.car_no_tv);
            memberCostText = itemView.findViewById(R.id.member_cost_tv);
            createTimeText = itemView.findViewById(R.id.create_time_tv);
            actualCostText = itemView.findViewById(R.id.actual_cost_tv);
            collectionTimeText = itemView.findViewById(R.id.collection_time_tv);
            fashionableTimeText = itemView.findViewById(R.id.fashionable_time_tv);
        }
    }
}
