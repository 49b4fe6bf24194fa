/*
 * Lists Article objects, with each row showing a title, a horizontal strip of the article's
 * images, a read-only star rating, the author and the publish time. onBindViewHolder builds a
 * nested GridImageAdapter for each row over the article's image list. A tap on that strip and a
 * tap on the row root both open WebViewActivity, passing the whole article serialized to JSON
 * under the extra key json. A single Gson instance, created in the constructor, handles every
 * serialization.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.car.club.R;
import com.car.club.acvtivity.webview.WebViewActivity;
import com.google.gson.Gson;

import h.e.a.decoration.SpaceItemDecoration;
import app.model.Article;

import java.util.List;

public class HomeListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<Article> items;
    private Gson gson;

    /**
     * mDatas is kept by reference, and getItemCount reads its size on each call.
     */
    public HomeListAdapter(Context context, List<Article> mDatas) {
        this.context = context;
        this.items = mDatas;
        gson = new Gson();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_home_list, parent, false);
        return new HomeListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((HomeListViewHolder) holder).getTitleView().setText(items.get(position).getTitle());
        // A new horizontal LinearLayoutManager and inner adapter are created on every bind and set
        // on the nested RecyclerView. They replace the ones left from the holder's previous
        // article.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The article's image list is handed over by reference, and the inner adapter reads it on
        // each of its own binds.
        GridImageAdapter gridAdapter = new GridImageAdapter(context, items.get(position).getImageSrc());
        gridAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick() {
                Intent intent = new Intent(context, WebViewActivity.class);
                // The article is looked up again at tap time by the captured position, so it
                // reflects the list contents when the tap happens, not when the row was bound.
                intent.putExtra("json", gson.toJson(items.get(position)));
                context.startActivity(intent);
            }
        });
        ((HomeListViewHolder) holder).getGridView().setLayoutManager(layoutManager);
        ((HomeListViewHolder) holder).getGridView().setAdapter(gridAdapter);

        // The spacing is read from the spacing dimension resource and converted to whole pixels.
        int spacingInPixels = context.getResources().getDimensionPixelSize(R.dimen.spacing);
        // recycled holders keep their decoration, so add it only once
        if (((HomeListViewHolder) holder).getGridView().getItemDecorationCount() == 0) {
            ((HomeListViewHolder) holder).getGridView().addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        }

        ((HomeListViewHolder) holder).getRatingBar().setRating(items.get(position).getStars());
        ((HomeListViewHolder) holder).getRatingBar().setIsIndicator(true);
        ((HomeListViewHolder) holder).getCreateView().setText("创建人：" + items.get(position).getCreateBy());
        ((HomeListViewHolder) holder).getDateView().setText("发布时间：" + items.get(position).getCreateTime());
        ((HomeListViewHolder) holder).getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the same intent as the image-strip tap, so the root and the images lead
                // to the same page.
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("json", gson.toJson(items.get(position)));
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class HomeListViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        /**
         * Nested RecyclerView that holds the image strip.
         */
        private RecyclerView gridView;
        private RatingBar ratingBar;
        private TextView createView;
        private TextView dateView;
        private View rootView;

        public HomeListViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.title_tv);
            gridView = view.findViewById(R.id.rv_grid);
            ratingBar = view.findViewById(R.id.ratingbar);
            createView = view.findViewById(R.id.create_tv);
            dateView = view.findViewById(R.id.date_tv);
            rootView = view.findViewById(R.id.root_view);
        }

        public TextView getTitleView() {
            return titleView;
        }

        public RecyclerView getGridView() {
            return gridView;
        }

        public RatingBar getRatingBar() {
            return ratingBar;
        }

        public TextView getCreateView() {
            return createView;
        }

        public TextView getDateView() {
            return dateView;
        }

        public View getRootView() {
            return rootView;
        }
    }
}
