/*
 * Shows DictOption entries as rows with a remote icon and the option's label, and reports row taps
 * by position to an optional listener. It loads icons and labels the same way ServiceAdapter does,
 * but has no refresh button, so there is a single callback. Holders are inflated once in
 * onCreateViewHolder and refilled in onBindViewHolder from the list passed to the constructor.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.car.club.R;

import app.ServerUrls;
import app.model.DictOption;

import java.util.List;

public class ServiceListAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener itemClickListener;
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    private Context context;
    private List<DictOption> services;

    public ServiceListAdapter3(Context context, List<DictOption> services) {
        this.context = context;
        this.services = services;
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,  final int position) {
        // The cast succeeds because onCreateViewHolder only returns ServiceListViewHolder
        // instances.
        final ServiceListViewHolder serviceListViewHolder=(ServiceListViewHolder) holder;

        //icon
        RequestBuilder<Drawable> iconReqBuilder = Glide.with(context).load(ServerUrls.getApiUrl()
                + services.get(position).getDictSmallImg()).placeholder(R.mipmap.default_icon);
        // The request targets the API base followed directly by the item's small-image path, e.g.
        // path "img/a.png" becomes base + "img/a.png"; the default icon fills the view until the
        // load finishes, and no separate error image is set.
        iconReqBuilder.into(serviceListViewHolder.iconImage);

        //name
        serviceListViewHolder.nameText.setText(services.get(position).getLabel());

        //root
        serviceListViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemClickListener!=null){
                    // The position reported is the one this holder was bound with; with no
                    // listener set, taps are ignored.
                    itemClickListener.onItemClick(position);
                }
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView=LayoutInflater.from(context)
                .inflate(R.layout.adapter_service_list,parent,false);
        return new ServiceListViewHolder(rootView);
    }

    public class ServiceListViewHolder extends RecyclerView.ViewHolder{
        private ImageView iconImage;
        private TextView nameText;
        private View rootView;

        public ServiceListViewHolder(View itemView) {
            super(itemView);

            iconImage=(ImageView) itemView.findViewById(butterknife.R.id.icon);
            nameText=(TextView) itemView.findViewById(R.id.name_tv);
            rootView=itemView.findViewById(R.id.root_view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
