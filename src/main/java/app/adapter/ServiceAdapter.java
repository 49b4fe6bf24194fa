/*
 * Displays DictOption entries as service tiles with a remote icon and a label, and exposes two
 * separate callbacks: one for a tap on the tile and one for a tap on a refresh button that only
 * some items show. onBindViewHolder builds the icon URL, fills the label, wires both click
 * handlers and then sets the refresh button's state from the item's value. Both listeners are
 * optional and can be set before or after the list is shown, because they are read only when a
 * click happens.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.car.club.R;

import app.ServerUrls;
import app.model.DictOption;

import java.util.List;

public class ServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener itemClickListener;
    private OnRefreshListener refreshListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    private Context context;
    private List<DictOption> services;

    public ServiceAdapter(Context context, List<DictOption> services) {
        this.context = context;
        this.services = services;
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ServiceViewHolder serviceViewHolder = (ServiceViewHolder) holder;

        //icon
        RequestBuilder<Drawable> iconReqBuilder = Glide.with(context).load(ServerUrls.getApiUrl()
                + services.get(position).getDictSmallImg()).placeholder(R.mipmap.default_icon);
        // The icon URL is the API base with the item's small-image path appended as is, with no
        // separator added; the default icon shows while the image loads.
        iconReqBuilder.into(serviceViewHolder.iconImage);

        //title
        serviceViewHolder.titleText.setText(services.get(position).getLabel());

        //refresh button
        serviceViewHolder.refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (refreshListener != null) {
                    refreshListener.onRefresh(position);
                }
            }
        });
        //show or hide refresh button, and change its clickable
        if (Integer.valueOf(services.get(position).getValue()) == -3) {
            // Reached only when the item's value equals -3 (the Integer from valueOf is unboxed,
            // so this is a numeric compare, not a reference compare); the refresh button is shown
            // and made clickable.
            serviceViewHolder.refreshButton.setVisibility(View.VISIBLE);
            serviceViewHolder.refreshButton.setClickable(true);
        } else {
            // Every other value hides the button while keeping its space in the layout, and turns
            // off its clicks; setting both branches resets holders recycled from a -3 item.
            serviceViewHolder.refreshButton.setVisibility(View.INVISIBLE);
            serviceViewHolder.refreshButton.setClickable(false);
        }

        //root view
        serviceViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context)
                .inflate(R.layout.more_service_item, parent, false);
        return new ServiceViewHolder(rootView);
    }

    public class ServiceViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconImage;
        private TextView titleText;
        private RelativeLayout refreshButton;
        private LinearLayout rootView;

        public ServiceViewHolder(View itemView) {
            super(itemView);

            iconImage = (ImageView) itemView.findViewById(R.id.img);
            titleText = (TextView) itemView.findViewById(butterknife.R.id.title);
            refreshButton = (RelativeLayout) itemView.findViewById(R.id.refresh_bt);
            rootView = (LinearLayout) itemView.findViewById(R.id.root_view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnRefreshListener {
        void onRefresh(int position);
    }
}
