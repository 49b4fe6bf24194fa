/*
 * Shows service options (DictOption), each with an icon, a label and one action button whose
 * meaning depends on deleteMode. In delete mode the button reports the row to OnDeleteListener.
 * Otherwise it reports the row to OnAddListener, and options whose label already appears in
 * selectedServices are marked as added and made unclickable. Images are fetched with Glide from
 * the API base URL plus each option's small-image path.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.car.club.R;

import app.ServerUrls;
import app.model.DictOption;

import java.util.List;

public class ServiceListAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<DictOption> services;
    /**
     * The constructor argument always replaces the initial true. This flag decides both the icon
     * shown and which listener a tap reaches.
     */
    public boolean deleteMode = true;
    public OnDeleteListener deleteListener;
    public OnAddListener addListener;
    /**
     * Read only in add mode, where each bound row is compared against it by label, so it must be
     * non-null then.
     */
    public List<DictOption> selectedServices;

    public ServiceListAdapter(Context context, List<DictOption> services, boolean deleteMode, List<DictOption> selectedServices) {
        this.context = context;
        this.services = services;
        this.deleteMode = deleteMode;
        this.selectedServices = selectedServices;
    }

    public interface OnDeleteListener {
        void onDelete(int position);
    }

    public interface OnAddListener {
        void add(int position);
    }

    public class ServiceViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView label;
        public RelativeLayout deleteButton;
        public ImageView functionIcon;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img);
            label = itemView.findViewById(R.id.title);
            deleteButton = itemView.findViewById(R.id.delete_bt);
            functionIcon = itemView.findViewById(R.id.function_icon);
        }
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The image path is appended to the API base URL, and the default icon shows while the
        // image loads.
        Glide.with(context).load(ServerUrls.getApiUrl() + services.get(position).getDictSmallImg())
                .placeholder(R.mipmap.default_icon)
                .into(((ServiceViewHolder)holder).image);
        ((ServiceViewHolder)holder).label.setText(services.get(position).getLabel());

        ((ServiceViewHolder)holder).deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // deleteMode is read when the button is tapped, not when the row is bound, so the
                // listener follows the adapter's current mode.
                if (deleteMode) {
                    if (deleteListener != null) {
                        deleteListener.onDelete(position);
                    }
                } else {
                    if (addListener != null) {
                        addListener.add(position);
                    }
                }
            }
        });

        if (deleteMode) {
            // 删除模式：显示删除图标
            ((ServiceViewHolder)holder).functionIcon.setImageResource(R.mipmap.more_service_d_icon);
        } else {
            // 添加模式：显示添加图标
            ((ServiceViewHolder)holder).functionIcon.setImageResource(R.mipmap.more_service_a_icon);
            // Each bound row scans the whole selected list. TextUtils.equals is used, so two null
            // labels also count as a match. The loop does not stop at the first hit, but repeated
            // hits only reapply the same icon and state.
            for (int i = 0; i < selectedServices.size(); i++) {
                if (TextUtils.equals(services.get(position).getLabel(), selectedServices.get(i).getLabel())) {
                    // 已在选中列表中的服务显示已添加图标，且不可点击
                    ((ServiceViewHolder)holder).functionIcon.setImageResource(R.mipmap.more_service_ay_icon);
                    ((ServiceViewHolder)holder).deleteButton.setClickable(false);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recently_item, parent, false);
        RecyclerView.ViewHolder viewHolder = new ServiceViewHolder(view);
        return viewHolder;
    }

    public void setOnAddListener(OnAddListener listener) {
        addListener = listener;
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        deleteListener = listener;
    }
}
