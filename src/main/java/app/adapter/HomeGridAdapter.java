/*
 * Fills a grid of DictOption entries in one of two modes, chosen by type at construction. In type
 * 0, every entry but the last shows a server image and its label, and the last cell shows a local
 * more icon. In type 1, the first four cells show local drawables and titles. Later cells show
 * server images and labels, and a cell whose value is -3 also shows a refresh button. Root taps go
 * to an OnItemClickListener and refresh taps go to a ServiceAdapter.OnRefreshListener, both
 * receiving the bound position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.car.club.R;

import app.ServerUrls;
import app.model.DictOption;

import java.util.List;

public class HomeGridAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<DictOption> items;
    /**
     * 0 or 1 selects the binding mode. Any other value leaves the image and title untouched and
     * only installs the root click listener.
     */
    private int type;

    public HomeGridAdapter(Context context, List<DictOption> list, int type) {
        this.context = context;
        items = list;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_home_grid, parent, false);
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (type == 0) {
            // The last index is reserved. With five entries, positions 0 to 3 load images and
            // position 4 shows more_icon, while its title still comes from the fifth entry's
            // label.
            if (position == items.size() - 1) {
                // Clearing first stops a pending server load from a recycled holder from replacing
                // the static icon.
                Glide.with(context).clear(((GridViewHolder) holder).getImageView());
                ((GridViewHolder) holder).getImageView().setImageResource(R.mipmap.more_icon);
            } else {
                RequestBuilder requestBuilder = Glide.with(context).load(ServerUrls.getApiUrl() + items.get(position).getDictBigImg())
                        .placeholder(R.mipmap.default_icon);
                requestBuilder.into(((GridViewHolder) holder).getImageView());
            }
            ((GridViewHolder) holder).getTitleView().setText(items.get(position).getLabel());
        } else if (type == 1) {
            // Positions 0 to 3 are local entries, using getImg as a drawable resource id and
            // getTitle as the text. Their refresh button is always hidden.
            if (position <= 3) {
                Glide.with(context).clear(((GridViewHolder) holder).getImageView());
                ((GridViewHolder) holder).getImageView().setImageResource(items.get(position).getImg());
                ((GridViewHolder) holder).getRefreshView().setVisibility(View.GONE);
                ((GridViewHolder) holder).getTitleView().setText(items.get(position).getTitle());
            } else {
                // From position 4 on, the image path is appended to the API base with no
                // separator, and the label is shown instead of the title.
                RequestBuilder requestBuilder = Glide.with(context).load(ServerUrls.getApiUrl() + items.get(position).getDictBigImg())
                        .placeholder(R.mipmap.default_icon);
                requestBuilder.into(((GridViewHolder) holder).getImageView());
                ((GridViewHolder) holder).getTitleView().setText(items.get(position).getLabel());
                // getValue is parsed as a decimal integer, and a non-numeric value makes
                // Integer.valueOf throw NumberFormatException. For example, a value of "-3" shows
                // the button, while "5" hides it.
                if (Integer.valueOf(items.get(position).getValue()) == -3) {
                    ((GridViewHolder) holder).getRefreshView().setVisibility(View.VISIBLE);
                    ((GridViewHolder) holder).getRefreshView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(refreshListener!=null){
                                // Refresh reports the bind-time position to a
                                // ServiceAdapter.OnRefreshListener.
                                refreshListener.onRefresh(position);
                            }
                        }
                    });
                } else {
                    ((GridViewHolder) holder).getRefreshView().setVisibility(View.GONE);
                }
            }
        }
        ((GridViewHolder) holder).getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Fires for every cell, including the more cell and the local cells, with the
                    // position from this bind.
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView titleView;
        private RelativeLayout refreshView;
        private View rootView;

        public GridViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.img);
            titleView = view.findViewById(R.id.title);
            rootView = view.findViewById(R.id.root_view);
            refreshView = view.findViewById(R.id.refresh_bt);
        }

        public ImageView getImageView() {
            return imageView;
        }

        public TextView getTitleView() {
            return titleView;
        }

        public RelativeLayout getRefreshView() {
            return refreshView;
        }

        public View getRootView() {
            return rootView;
        }
    }

    /**
     * Null until setOnItemClickListener is called, and taps are ignored until then.
     */
    private HomeGridAdapter.OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Shares the listener type of ServiceAdapter; null disables refresh taps.
     */
    private ServiceAdapter.OnRefreshListener refreshListener;

    public void  setOnRefreshListener(ServiceAdapter.OnRefreshListener listener) {
       this.refreshListener= listener;
    }
}
