/*
 * Shows a vertical list of detail pictures. Glide loads each attribute value as an image source,
 * and tapping an image opens BrowsePicturesActivity for that source. The first row hides its
 * separator, so separators appear only between pictures.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.car.club.R;
import com.car.club.acvtivity.browse_pictures.BrowsePicturesActivity;

import app.model.AttributeValue;

import java.util.List;

/**
 * 明细图片
 */
public class PictureAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<AttributeValue> items;

    public PictureAdapter(Context context, List<AttributeValue> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both branches set visibility because holders are recycled. Without the else branch, a
        // holder reused away from index 0 would keep its line hidden.
        if (position == 0) {
            ((PictureHolder) holder).lineView.setVisibility(View.GONE);
        } else {
            ((PictureHolder) holder).lineView.setVisibility(View.VISIBLE);
        }
        // The same default icon serves as the placeholder while loading and as the fallback when
        // loading fails, for example when the source cannot be reached.
        Glide.with(context).load(items.get(position).getValue()).placeholder(R.mipmap.default_icon).error(R.mipmap.default_icon).into(((PictureHolder) holder).image);
        ((PictureHolder) holder).image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BrowsePicturesActivity.class);
                // The image source is passed under the key url, which the browsing screen has to
                // read with the same key.
                intent.putExtra("url", items.get(position).getValue());
                context.startActivity(intent);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_details_item_img_item, parent, false);
        return new PictureHolder(view);
    }

    public class PictureHolder extends RecyclerView.ViewHolder {

        private RelativeLayout lineView;

        private ImageView image;

        public PictureHolder(@NonNull View itemView) {
            super(itemView);
            lineView = itemView.findViewById(R.id.line_view);
            image = itemView.findViewById(R.id.img);
        }
    }
}
