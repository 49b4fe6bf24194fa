/*
 * Lists a salesman's service appointments, one card per Appointment, and passes taps on the card's
 * buttons to listener interfaces set from outside. Each bind first hides every optional view, then
 * shows the ones that fit the service type group and the state, so a recycled card keeps no
 * optional view from an earlier row. Types 0, 1, 2, 8, 10 and 11 show the service time and, once
 * accepted, an address and a navigation button; types 3 to 7 and 9 show the appointment date. Taps
 * report the bound position to the matching listener, and every listener is optional.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.car.club.R;

import app.model.Appointment;

import java.util.List;

/**
 * 订单显示适配器
 */
public class SalesmanOrderAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Stored as passed: its size is the row count, and each row reads the entry at its own
     * position.
     */
    private List<Appointment> orders;
    /**
     * The four listeners start as null and stay null until their setters run; each click handler
     * checks for null before calling one.
     */
    private OnAcceptClickListener acceptListener;
    private OnCancelClickListener cancelListener;
    private OnFollowUpClickListener followUpListener;
    private OnNavClickListener navListener;

    public SalesmanOrderAdapter(Context context, List<Appointment> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The first card's line view is INVISIBLE rather than GONE, so it keeps its space while
        // hidden.
        if (position == 0) {
            OrderViewHolder.getLineView((OrderViewHolder) holder).setVisibility(View.INVISIBLE);
        } else {
            OrderViewHolder.getLineView((OrderViewHolder) holder).setVisibility(View.VISIBLE);
        }
        final Appointment appointment = orders.get(position);
        // States 0 to 4 all set the same icon; any other state leaves the icon the recycled view
        // already had.
        switch (appointment.getState()) {
            case 0:
                OrderViewHolder.getStateIcon((OrderViewHolder) holder).setImageResource(R.mipmap.ordered_time_icon);
                break;
            case 1:
                OrderViewHolder.getStateIcon((OrderViewHolder) holder).setImageResource(R.mipmap.ordered_time_icon);
                break;
            case 2:
                OrderViewHolder.getStateIcon((OrderViewHolder) holder).setImageResource(R.mipmap.ordered_time_icon);
                break;
            case 3:
                OrderViewHolder.getStateIcon((OrderViewHolder) holder).setImageResource(R.mipmap.ordered_time_icon);
                break;
            case 4:
                OrderViewHolder.getStateIcon((OrderViewHolder) holder).setImageResource(R.mipmap.ordered_time_icon);
                break;
            default:
                break;
        }
        // The create time is shown as given, with no formatting applied here.
        OrderViewHolder.getCreateNameView((OrderViewHolder) holder).setText("创建时间：" + appointment.getCreateTime());
        OrderViewHolder.getContactView((OrderViewHolder) holder).setText(appointment.getName());
        // Type 7 has no label here, so the type text is cleared rather than kept from the earlier
        // binding of this view. The trailing comment does not list 6 or 8 to 11, which are handled below.
        switch (appointment.getType()) { //服务类型 0免费洗车 1 拖车救援 2 应急搭电 3代办理赔 4代办保险 5汽车保养
            case 0:
                OrderViewHolder.getTypeView((OrderViewHolder) holder).setText("免费洗车");
                break;
            case 1:
                OrderViewHolder.getTypeView((OrderViewHolder) holder).setText("拖车救援");
                break;
            case 2:
                OrderViewHolder.getTypeView((OrderViewHolder) holder).setText("应急搭电");
                break;
            case 3:
                OrderViewHolder.getTypeView((OrderViewHolder) holder).setText("代办理赔");
                break;
            case 4:
                OrderViewHolder.getTypeView((OrderViewHolder) holder).setText("代办保险");
                break;
            case 5:
                OrderViewHolder.getTypeView((OrderViewHolder) holder).setText("汽车保养");
                break;
            case 6:
                OrderViewHolder.getTypeView((OrderViewHolder) holder).setText("代办年检");
                break;
            case 8:
                OrderViewHolder.getTypeView((OrderViewHolder) holder).setText("快速修车");
                break;
            case 9:
                OrderViewHolder.getTypeView((OrderViewHolder) holder).setText("代驾");
                break;
            case 10:
                OrderViewHolder.getTypeView((OrderViewHolder) holder).setText("应急送油");
                break;
            case 11:
                OrderViewHolder.getTypeView((OrderViewHolder) holder).setText("更换备胎");
                break;
            default:
                OrderViewHolder.getTypeView((OrderViewHolder) holder).setText("");
                break;
        }
        // The plain background is set again on every bind, because state 2 below swaps in
        // service_type_bg_b and a recycled button would keep it otherwise.
        OrderViewHolder.getStateButton((OrderViewHolder) holder).setBackgroundResource(R.drawable.service_type_bg);
        //隐藏
        OrderViewHolder.getStartTimeView((OrderViewHolder) holder).setVisibility(View.GONE);
        OrderViewHolder.getEndTimeView((OrderViewHolder) holder).setVisibility(View.GONE);
        OrderViewHolder.getStateButton((OrderViewHolder) holder).setVisibility(View.GONE);
        OrderViewHolder.getCancelButton((OrderViewHolder) holder).setVisibility(View.GONE);
        OrderViewHolder.getNavButton((OrderViewHolder) holder).setVisibility(View.GONE);
        OrderViewHolder.getAddressView((OrderViewHolder) holder).setVisibility(View.GONE);
        OrderViewHolder.getFeedbackLayout((OrderViewHolder) holder).setVisibility(View.GONE);
        // The type group decides what shows. For example, type 10 in state 2 takes the first group
        // and shows the start time, the follow-up button, navigation and the address. Type 5 in
        // state 2 takes the second group and shows only the start time and the button.
        switch (appointment.getType()) {
            case 1:
            case 2:
            case 8:
            case 10:
            case 11:
            case 0:
                // A state outside 0 to 4 matches no case, so the state text keeps what the
                // recycled view showed.
                switch (appointment.getState()) {
                    case 0:
                        // State 0 is the only state that shows the cancel button, and here the
                        // state button's tap goes to the accept listener.
                        OrderViewHolder.getStateButton((OrderViewHolder) holder).setText("业务受理");
                        OrderViewHolder.getStateButton((OrderViewHolder) holder).setVisibility(View.VISIBLE);
                        OrderViewHolder.getStateView((OrderViewHolder) holder).setText("未受理");
                        OrderViewHolder.getCancelButton((OrderViewHolder) holder).setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        OrderViewHolder.getStateButton((OrderViewHolder) holder).setVisibility(View.VISIBLE);
                        OrderViewHolder.getStartTimeView((OrderViewHolder) holder).setVisibility(View.VISIBLE);
                        OrderViewHolder.getStartTimeView((OrderViewHolder) holder).setText("受理时间：" + appointment.getStartTime());
                        OrderViewHolder.getStateButton((OrderViewHolder) holder).setText("跟进列表");
                        OrderViewHolder.getStateButton((OrderViewHolder) holder).setBackgroundResource(R.drawable.service_type_bg_b);
                        OrderViewHolder.getStateView((OrderViewHolder) holder).setText("已受理");
                        OrderViewHolder.getNavButton((OrderViewHolder) holder).setVisibility(View.VISIBLE);
                        OrderViewHolder.getAddressView((OrderViewHolder) holder).setVisibility(View.VISIBLE);
                        // getQlGpsLog must be non-null for accepted orders in this group, since
                        // its address is read without a check.
                        OrderViewHolder.getAddressView((OrderViewHolder) holder).setText("地址：" + appointment.getQlGpsLog().getMemberAddress());
                        break;
                    case 3:
                        OrderViewHolder.getStartTimeView((OrderViewHolder) holder).setVisibility(View.VISIBLE);
                        OrderViewHolder.getStartTimeView((OrderViewHolder) holder).setText("受理时间：" + appointment.getStartTime());
                        OrderViewHolder.getEndTimeView((OrderViewHolder) holder).setVisibility(View.VISIBLE);
                        OrderViewHolder.getEndTimeView((OrderViewHolder) holder).setText("完成时间：" + appointment.getEndTime());
                        //评价
                        OrderViewHolder.getStateView((OrderViewHolder) holder).setText("已完成");
                        // Only the first feedback is shown; with none, the layout stays hidden
                        // from the reset above.
                        if (appointment.getFeedbacks() != null && appointment.getFeedbacks().size() > 0) {
                            OrderViewHolder.getFeedbackLayout((OrderViewHolder) holder).setVisibility(View.VISIBLE);
                            // The rating bar takes getFstarts directly as its star count.
                            OrderViewHolder.getRatingBar((OrderViewHolder) holder).setRating(appointment.getFeedbacks().get(0).getFstarts());
                            OrderViewHolder.getInstructionsView((OrderViewHolder) holder).setText(appointment.getFeedbacks().get(0).getFtext());
                        }
                        break;
                    case 4:
                        OrderViewHolder.getStateView((OrderViewHolder) holder).setText("已过期");
                        break;
                    case 1:
                        OrderViewHolder.getStateView((OrderViewHolder) holder).setText("已取消");
                        break;
                }
                // TextUtils.isEmpty is true for null as well as empty, so a missing start time
                // shows the label alone rather than the concatenated text null.
                if (TextUtils.isEmpty(appointment.getStartTime()))
                    OrderViewHolder.getAppointmentTime((OrderViewHolder) holder).setText("服务时间：");
                else
                    OrderViewHolder.getAppointmentTime((OrderViewHolder) holder).setText("服务时间：" + appointment.getStartTime());
                break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 9:
            case 3:
                // This group has the same states as the first, but its state texts differ, and
                // state 2 shows no address or navigation.
                switch (appointment.getState()) {
                    case 0:
                        OrderViewHolder.getStateButton((OrderViewHolder) holder).setText("业务受理");
                        OrderViewHolder.getStateButton((OrderViewHolder) holder).setVisibility(View.VISIBLE);
                        OrderViewHolder.getStateView((OrderViewHolder) holder).setText("预约中");
                        OrderViewHolder.getCancelButton((OrderViewHolder) holder).setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        OrderViewHolder.getStateButton((OrderViewHolder) holder).setVisibility(View.VISIBLE);
                        OrderViewHolder.getStartTimeView((OrderViewHolder) holder).setVisibility(View.VISIBLE);
                        OrderViewHolder.getStartTimeView((OrderViewHolder) holder).setText("受理时间：" + appointment.getStartTime());
                        OrderViewHolder.getStateButton((OrderViewHolder) holder).setText("跟进列表");
                        OrderViewHolder.getStateButton((OrderViewHolder) holder).setBackgroundResource(R.drawable.service_type_bg_b);
                        OrderViewHolder.getStateView((OrderViewHolder) holder).setText("已预约");
                        break;
                    case 3:
                        OrderViewHolder.getStartTimeView((OrderViewHolder) holder).setVisibility(View.VISIBLE);
                        OrderViewHolder.getStartTimeView((OrderViewHolder) holder).setText("受理时间：" + appointment.getStartTime());
                        OrderViewHolder.getEndTimeView((OrderViewHolder) holder).setVisibility(View.VISIBLE);
                        OrderViewHolder.getEndTimeView((OrderViewHolder) holder).setText("完成时间：" + appointment.getEndTime());
                        //评价
                        OrderViewHolder.getStateView((OrderViewHolder) holder).setText("已完成");
                        if (appointment.getFeedbacks() != null && appointment.getFeedbacks().size() > 0) {
                            OrderViewHolder.getFeedbackLayout((OrderViewHolder) holder).setVisibility(View.VISIBLE);
                            OrderViewHolder.getRatingBar((OrderViewHolder) holder).setRating(appointment.getFeedbacks().get(0).getFstarts());
                            OrderViewHolder.getInstructionsView((OrderViewHolder) holder).setText(appointment.getFeedbacks().get(0).getFtext());
                        }
                        break;
                    case 4:
                        OrderViewHolder.getStateView((OrderViewHolder) holder).setText("已过期");
                        break;
                    case 1:
                        OrderViewHolder.getStateView((OrderViewHolder) holder).setText("已取消");
                        break;
                }
                // This group shows the appointment date with no empty check, unlike the first
                // group's start time.
                OrderViewHolder.getAppointmentTime((OrderViewHolder) holder).setText("预约时间：" + appointment.getAppointmentDate());
                break;
        }
        // These fields are set for every type, including types outside both groups, whose time and
        // state views are not touched above.
        OrderViewHolder.getOrderView((OrderViewHolder) holder).setText("单号：" + appointment.getServiceOrderNo());
        OrderViewHolder.getPhoneView((OrderViewHolder) holder).setText(appointment.getPhone());
        // getQlMemeberCar must be non-null for every row, since its plate is read without a check.
        OrderViewHolder.getCarNoView((OrderViewHolder) holder).setText(appointment.getQlMemeberCar().getLicensePlate());
        OrderViewHolder.getDescView((OrderViewHolder) holder).setText("说明：" + appointment.getDescription());

        // The listeners are set again on every bind, so each tap uses the appointment and position
        // of the card's current row; the state is read at tap time from that appointment object.
        OrderViewHolder.getStateButton((OrderViewHolder) holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button is visible only in states 0 and 2, so the switch covers every tap it
                // can get: accept for 0, follow-up for 2.
                switch (appointment.getState()) {
                    case 0:
                        if (acceptListener != null)
                            acceptListener.accept(position);
                        break;
                    case 2:
                        if (followUpListener != null)
                            followUpListener.followUp(position);
                        break;
                }

            }
        });
        // The tap passes the row's phone string straight to PhoneUtil.call, with no listener in
        // between.
        OrderViewHolder.getTelephoneButton((OrderViewHolder) holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                app.common.android.util.PhoneUtil.call(appointment.getPhone());
            }
        });
        // Cancel is visible only in state 0, and its tap passes the bound position to the cancel
        // listener.
        OrderViewHolder.getCancelButton((OrderViewHolder) holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null)
                    cancelListener.cancel(position);
            }
        });
        // Navigation is visible only for first-group orders in state 2.
        OrderViewHolder.getNavButton((OrderViewHolder) holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (navListener != null)
                    navListener.navigate(position);
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // There is one layout for every row, as this adapter has no getItemViewType override, so
        // one holder type serves all appointments.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_salesman_home_list, viewGroup, false);
        return new OrderViewHolder(view);
    }

    /* 订单状态 */
    private static class OrderViewHolder extends RecyclerView.ViewHolder {

        /**
         * Every view is looked up once in the constructor and reached through the static getters,
         * which take the holder as their argument.
         */
        private TextView stateView, createNameView, orderView, appointmentTime, typeView, contactView,
                phoneView, carNoView, descView, startTimeView, endTimeView, instructionsView, addressView;
        private Button stateButton, cancelButton, navButton, telephoneButton;
        private RatingBar ratingBar;
        private View lineView;
        private ImageView stateIcon;
        private LinearLayout feedbackLayout;

        public OrderViewHolder(@NonNull View itemView) {
            super(itemView);
            stateIcon = itemView.findViewById(R.id.state_icon);
            appointmentTime = itemView.findViewById(R.id.appointment_time);
            createNameView = itemView.findViewById(R.id.create_name_tv);
            contactView = itemView.findViewById(R.id.contact_tv);
            lineView = itemView.findViewById(R.id.line_view);
            typeView = itemView.findViewById(R.id.type_tv);
            phoneView = itemView.findViewById(R.id.phone_tv);
            carNoView = itemView.findViewById(R.id.car_no_tv);
            descView = itemView.findViewById(R.id.desc_tv);
            stateButton = itemView.findViewById(R.id.state_bt);
            telephoneButton = itemView.findViewById(R.id.telephone_bt);
            startTimeView = itemView.findViewById(R.id.start_time_tv);
            endTimeView = itemView.findViewById(R.id.end_time_tv);
            orderView = itemView.findViewById(R.id.order_tv);
            stateView = itemView.findViewById(R.id.state_tv);
            cancelButton = itemView.findViewById(R.id.cancel_bt);
            navButton = itemView.findViewById(R.id.nav_bt);
            addressView = itemView.findViewById(R.id.address_tv);
            feedbackLayout = itemView.findViewById(R.id.feedback_ll);
            ratingBar = itemView.findViewById(R.id.ratingbar);
            instructionsView = itemView.findViewById(R.id.instructions_tv);
        }

        public static View getLineView(OrderViewHolder holder) {
            return holder.lineView;
        }

        public static ImageView getStateIcon(OrderViewHolder holder) {
            return holder.stateIcon;
        }

        public static TextView getAddressView(OrderViewHolder holder) {
            return holder.addressView;
        }

        public static LinearLayout getFeedbackLayout(OrderViewHolder holder) {
            return holder.feedbackLayout;
        }

        public static TextView getStateView(OrderViewHolder holder) {
            return holder.stateView;
        }

        public static RatingBar getRatingBar(OrderViewHolder holder) {
            return holder.ratingBar;
        }

        public static TextView getInstructionsView(OrderViewHolder holder) {
            return holder.instructionsView;
        }

        public static TextView getAppointmentTime(OrderViewHolder holder) {
            return holder.appointmentTime;
        }

        public static TextView getOrderView(OrderViewHolder holder) {
            return holder.orderView;
        }

        public static TextView getPhoneView(OrderViewHolder holder) {
            return holder.phoneView;
        }

        public static TextView getCarNoView(OrderViewHolder holder) {
            return holder.carNoView;
        }

        public static TextView getDescView(OrderViewHolder holder) {
            return holder.descView;
        }

        public static TextView getCreateNameView(OrderViewHolder holder) {
            return holder.createNameView;
        }

        public static Button getTelephoneButton(OrderViewHolder holder) {
            return holder.telephoneButton;
        }

        public static TextView getContactView(OrderViewHolder holder) {
            return holder.contactView;
        }

        public static TextView getTypeView(OrderViewHolder holder) {
            return holder.typeView;
        }

        public static Button getStateButton(OrderViewHolder holder) {
            return holder.stateButton;
        }

        public static TextView getStartTimeView(OrderViewHolder holder) {
            return holder.startTimeView;
        }

        public static TextView getEndTimeView(OrderViewHolder holder) {
            return holder.endTimeView;
        }

        public static Button getCancelButton(OrderViewHolder holder) {
            return holder.cancelButton;
        }

        public static Button getNavButton(OrderViewHolder holder) {
            return holder.navButton;
        }

    }

    //接口回调
    public interface OnAcceptClickListener {
        /**
         * Receives the position the card had when it was last bound, not a position read again at
         * tap time.
         */
        public void accept(int position);
    }

    /**
     * Replaces any earlier listener; passing null makes accept taps do nothing.
     */
    public void setOnAcceptClickListener(OnAcceptClickListener listener) {
        this.acceptListener = listener;
    }

    public interface OnCancelClickListener {
        /**
         * Called with the bound position when the cancel button of a state-0 card is tapped.
         */
        public void cancel(int position);
    }

    /**
     * A later call replaces the listener, and null turns cancel taps off.
     */
    public void setOnCancelClickListener(OnCancelClickListener listener) {
        this.cancelListener = listener;
    }

    public interface OnFollowUpClickListener {
        /**
         * Called only for state-2 cards, whose state button reads 跟进列表.
         */
        public void followUp(int position);
    }

    /**
     * A later call replaces the listener, and null turns follow-up taps off.
     */
    public void setOnFollowUpClickListener(OnFollowUpClickListener listener) {
        this.followUpListener = listener;
    }

    public interface OnNavClickListener {
        /**
         * Called only from first-group orders in state 2, the only cards where the address is
         * shown.
         */
        public void navigate(int position);
    }

    /**
     * As with the other setters, a later call replaces the listener and null turns navigation taps
     * off.
     */
    public void setOnNavClickListener(OnNavClickListener listener) {
        this.navListener = listener;
    }

}
