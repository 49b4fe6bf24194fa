/*
 * Shows a list of image URL strings as cells inflated from adapter_home_item_grid, each loaded by
 * Glide with home_default_icon as the placeholder. A tap on any cell calls the listener's
 * no-argument onItemClick. The receiver therefore learns that the grid was tapped but not which
 * image.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.car.club.R;

import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Each entry is passed unchanged to Glide's load, so it must be a complete URL or another
     * source Glide accepts.
     */
    private List<String> imageUrls;

    public GridImageAdapter(Context context, List<String> images) {
        this.context = context;
        this.imageUrls = images;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_home_item_grid, parent, false);
        return new GridImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((GridImageViewHolder) holder).getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // No index is passed, so every cell triggers the same event.
                    itemClickListener.onItemClick();
                }
            }
        });
        // into() on the recycled ImageView cancels the request left from the holder's previous
        // binding before starting this one.
        RequestBuilder requestBuilder = Glide.with(context).load(imageUrls.get(position)).placeholder(R.mipmap.home_default_icon);
        requestBuilder.into(((GridImageViewHolder) holder).getImageView());
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    public class GridImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private View rootView;

        public GridImageViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.img);
            rootView = view.findViewById(R.id.root_view);
        }

        public View getRootView() {
            return rootView;
        }

        public ImageView getImageView() {
            return imageView;
        }
    }

    /**
     * Null until set, and taps then do nothing.
     */
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        public void onItemClick();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
