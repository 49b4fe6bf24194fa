/*
 * Shows brands as a RecyclerView list, each row with its name, an icon decoded from a Base64 data
 * URI, and a divider above every row but the first. onCreateViewHolder inflates the row layout and
 * onBindViewHolder fills it from the brand at that position. Tapping a row reports its bind-time
 * position to the listener registered through setOnItemClikListener. Taps are dropped while no
 * listener is set.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.car.club.R;

import app.model.Brand;

import java.util.List;

public class BrandListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<Brand> brands;
    /**
     * Stays null until setOnItemClikListener is called, and onClick checks for that.
     */
    private BrandItemClickListener listener;

    public BrandListAdapter(Context context, List<Brand> brands) {
        this.context = context;
        this.brands = brands;
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_brand_item, parent, false);
        BrandViewHolder brandViewHolder = new BrandViewHolder(view);
        return brandViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // INVISIBLE hides the divider on the first row but keeps its space. Both branches set
        // visibility, so a recycled holder never keeps the state from its previous position.
        if (position == 0) {
            ((BrandViewHolder) holder).lineView.setVisibility(View.INVISIBLE);
        } else {
            ((BrandViewHolder) holder).lineView.setVisibility(View.VISIBLE);
        }
        ((BrandViewHolder) holder).brandTv.setText(brands.get(position).getName());
        String img = brands.get(position).getImg();
        // When img is empty the icon is cleared, so a recycled holder does not keep the previous
        // brand's bitmap.
        if (!TextUtils.isEmpty(img)) {
            // the image is a data URI; decode the Base64 part after the comma
            byte[] decode = Base64.decode(img.split(",")[1], Base64.DEFAULT);
            // BitmapFactory returns null for bytes it cannot decode, so such a brand ends up with
            // an empty icon.
            Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            ((BrandViewHolder) holder).brandIcon.setImageBitmap(bitmap);
        } else {
            ((BrandViewHolder) holder).brandIcon.setImageBitmap(null);
        }

        ((BrandViewHolder) holder).rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is the one captured when the row was bound, not one looked up
                    // at tap time.
                    listener.onItemClick(position);
                }
            }
        });
    }

    public class BrandViewHolder extends RecyclerView.ViewHolder {

        private TextView brandTv;
        private ImageView brandIcon;
        private View lineView;
        private View rootView;

        public BrandViewHolder(View itemView) {
            super(itemView);
            brandTv = (TextView) itemView.findViewById(R.id.brand_tv);
            brandIcon = (ImageView) itemView.findViewById(R.id.brand_icon);
            lineView = itemView.findViewById(R.id.line_view);
            rootView = itemView.findViewById(R.id.root_view);
        }
    }

    public interface BrandItemClickListener {
        void onItemClick(int i);
    }

    /**
     * Replaces any earlier listener. Passing null turns off click reporting.
     */
    public void setOnItemClikListener(BrandItemClickListener listener) {
        this.listener = listener;
    }
}
