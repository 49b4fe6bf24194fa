/*
 * Shows one row per date with that day's remaining morning and afternoon car counts, and lets the
 * user pick one half-day across the whole list. The two selection fields are shared by every row.
 * A click sets them, calls the listener and then forces a full rebind, so the old highlight is
 * cleared and the new one drawn. Each bind first resets all text colours to green and the
 * backgrounds to white or orange. It then grays the halves whose count is not positive, so a
 * recycled holder shows only the state of its current item.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.car.club.R;

import app.model.CarSlot;
import app.ui.dialog.DateUtils;

import java.util.List;

/**
 * 按日期显示上午/下午剩余车辆数，可选择上午或下午
 */
public class OrderedTimerAdapter extends RecyclerView.Adapter {

    /**
     * Used both to inflate rows and to resolve colour resources on every bind.
     */
    private Context context;
    /**
     * Held by reference, so the row count and contents follow whatever the caller's list holds
     * when RecyclerView asks.
     */
    private List<CarSlot> items;
    /**
     * -1 matches no position, since positions start at 0, so nothing is highlighted until the
     * first click.
     */
    private int selectedPosition = -1;
    /**
     * 1 means morning and 2 means afternoon, the values the click handlers set and the bind
     * compares; -1 means none.
     */
    private int selectedType = -1;
    /**
     * May be null; both click handlers check before calling it.
     */
    private TimerItemClickListener listener;

    public OrderedTimerAdapter(Context context, List<CarSlot> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final OrderedTimerViewHolder viewHolder = (OrderedTimerViewHolder) holder;
        // Only the last item shows the right-hand divider; with 5 items, only position 4 does. The
        // else branch is needed because holders are reused between positions.
        if (position == items.size() - 1) {
            viewHolder.rightLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rightLine.setVisibility(View.GONE);
        }

        // Both labels come from the same timestamp: the weekday name and a month-day text such as
        // "03-15".
        viewHolder.weekTv.setText(DateUtils.formatWeekday(items.get(position).getTimestamp()));
        viewHolder.dayTv.setText(DateUtils.formatTime(items.get(position).getTimestamp(), "MM-dd"));

        // Green is set unconditionally here so that the gray applied further down for full days
        // never lingers on a reused holder.
        viewHolder.weekTv.setTextColor(context.getResources().getColor(R.color.green_1AAD19));
        viewHolder.dayTv.setTextColor(context.getResources().getColor(R.color.green_1AAD19));

        viewHolder.morningFrequencyTv.setTextColor(context.getResources().getColor(R.color.green_1AAD19));
        viewHolder.frequencyTv.setTextColor(context.getResources().getColor(R.color.green_1AAD19));
        viewHolder.morningTv.setTextColor(context.getResources().getColor(R.color.green_1AAD19));
        viewHolder.afternoonTv.setTextColor(context.getResources().getColor(R.color.green_1AAD19));


        // A half is highlighted only when both the row and the half match. Picking the afternoon
        // of row 3 leaves row 3's morning white.
        if (selectedPosition == position && selectedType == 1) {
            viewHolder.morningLl.setBackgroundResource(R.color.orange_FF9800);
        } else {
            viewHolder.morningLl.setBackgroundResource(R.color.white);
        }

        if (selectedPosition == position && selectedType == 2) {
            viewHolder.afternoonLl.setBackgroundResource(R.color.orange_FF9800);
        } else {
            viewHolder.afternoonLl.setBackgroundResource(R.color.white);
        }

        // The handler keeps the position this row was bound with and is replaced on every bind, so
        // a reused holder never reports its old row.
        viewHolder.morningLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type is stored before the listener runs but the position after, so inside
                // onTimeSelected the field selectedPosition still holds the previous row. The
                // callback should rely on its arguments instead.
                selectedType = 1;
                if (listener != null) listener.onTimeSelected(position, selectedType);
                selectedPosition = position;
                // A full rebind is used because the previously selected row, possibly a different
                // one, must lose its orange background too.
                notifyDataSetChanged();
            }
        });

        viewHolder.afternoonLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedType = 2;
                if (listener != null) listener.onTimeSelected(position, selectedType);
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });

        // A positive count shows "剩余" plus the number, for example 3 gives "剩余3". Zero or a
        // negative count shows "约满". setClickable(false) works only because it runs after
        // setOnClickListener above, which makes the view clickable again.
        if (items.get(position).getAmCarNum() > 0) {
            viewHolder.morningFrequencyTv.setText("剩余" + items.get(position).getAmCarNum());
            viewHolder.morningLl.setClickable(true);
        } else {
            viewHolder.morningFrequencyTv.setText("约满");
            // morningTv is grayed here; it is set back to green near the top of this method, so a
            // recycled holder does not keep the gray.
            viewHolder.morningTv.setTextColor(context.getResources().getColor(R.color.gray_999999));
            viewHolder.morningFrequencyTv.setTextColor(context.getResources().getColor(R.color.gray_999999));
            viewHolder.morningLl.setClickable(false);
        }

        // Same rule as the morning block, applied to the afternoon count, label and container.
        if (items.get(position).getPmCarNum() > 0) {
            viewHolder.frequencyTv.setText("剩余" + items.get(position).getPmCarNum());
            viewHolder.afternoonLl.setClickable(true);
        } else {
            viewHolder.frequencyTv.setText("约满");
            viewHolder.afternoonTv.setTextColor(context.getResources().getColor(R.color.gray_999999));
            viewHolder.frequencyTv.setTextColor(context.getResources().getColor(R.color.gray_999999));
            viewHolder.afternoonLl.setClickable(false);
        }

        // The date is grayed only when both halves are full. With a morning count of 0 and an
        // afternoon count of 2 it stays green.
        if (items.get(position).getAmCarNum() <= 0 && items.get(position).getPmCarNum() <= 0) {
            viewHolder.weekTv.setTextColor(context.getResources().getColor(R.color.gray_999999));
            viewHolder.dayTv.setTextColor(context.getResources().getColor(R.color.gray_999999));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false gives the row the parent's layout params,
        // while leaving RecyclerView to attach the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_ordered_timer, parent, false);
        return new OrderedTimerViewHolder(view);
    }

    /**
     * Looks up the row's views once per inflated layout so binds don't search the view tree again.
     */
    public class OrderedTimerViewHolder extends RecyclerView.ViewHolder {

        private TextView weekTv, dayTv, morningFrequencyTv, frequencyTv, morningTv, afternoonTv;
        private View morningLl, afternoonLl, rightLine;

        public OrderedTimerViewHolder(View itemView) {
            super(itemView);
            weekTv = itemView.findViewById(R.id.week_tv);
            dayTv = itemView.findViewById(R.id.day_tv);
            morningFrequencyTv = itemView.findViewById(R.id.morning_frequency_tv);
            morningLl = itemView.findViewById(R.id.morning_ll);
            frequencyTv = itemView.findViewById(R.id.frequency_tv);
            afternoonLl = itemView.findViewById(R.id.afternoon_ll);
            morningTv = itemView.findViewById(R.id.morning_tv);
            afternoonTv = itemView.findViewById(R.id.afternoon_tv);
            rightLine = itemView.findViewById(R.id.right_line);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops selection callbacks but selection still
     * updates.
     */
    public void setOnItemClickListener(final TimerItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * type is 1 for morning and 2 for afternoon, matching the values stored in selectedType.
     */
    public interface TimerItemClickListener {
        public void onTimeSelected(int position, int type);
    }
}
