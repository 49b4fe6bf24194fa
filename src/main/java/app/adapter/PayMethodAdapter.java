/*
 * Lists payment channels, each with an icon and a name, and keeps exactly one position marked as
 * selected. The selection starts at the first row. A click reports the row to the listener, stores
 * it and rebinds every row so that only the new one keeps the selector background.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.car.club.R;

import app.model.PayChannel;

import java.util.List;

public class PayMethodAdapter extends RecyclerView.Adapter {

	private Context context;
	private List<PayChannel> items;
	private PayItemClickListener listener;
	/**
	 * Starts at 0, so the first channel is highlighted before any click. With an empty list no row
	 * matches.
	 */
	private int selectedPosition = 0;

	public PayMethodAdapter(Context context, List<PayChannel> items){
		this.context = context;
		this.items = items;
	}
	
	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		final PayMethodViewHolder viewHolder = (PayMethodViewHolder)holder ;
		// getImg() is used directly as a drawable resource id.
		viewHolder.img.setImageResource(items.get(position).getImg());
		viewHolder.nameTv.setText(items.get(position).getName());

		if (selectedPosition == position) {
			viewHolder.rootView.setBackgroundResource(R.drawable.pay_selector);
		} else {
			// Resource id 0 removes the background, clearing any highlight a reused holder
			// carried.
			viewHolder.rootView.setBackgroundResource(0);
		}

		viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The listener runs before selectedPosition changes, so it must use its argument
				// rather than read the adapter's selection.
				if (listener != null) {
					listener.onPaySelected(position);
				}
				selectedPosition = position;
				// Rebinds every row because the old selected row, wherever it is, needs its
				// background cleared.
				notifyDataSetChanged();
			}
		});
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.adapter_pay_item, parent, false);
		return new PayMethodViewHolder(view);
	}

	public class PayMethodViewHolder extends RecyclerView.ViewHolder {

		private TextView nameTv;
		private ImageView img;
		private LinearLayout rootView;

		public PayMethodViewHolder(View itemView) {
			super(itemView);
			nameTv = (TextView) itemView.findViewById(R.id.name_tv);
			img = (ImageView) itemView.findViewById(R.id.img);
			rootView = (LinearLayout) itemView.findViewById(R.id.root_view);
		}
	}

	public void setOnItemClickListener(final PayItemClickListener listener) {
		this.listener = listener;
	}

	public interface PayItemClickListener {
		public void onPaySelected(int position);
	}
}
