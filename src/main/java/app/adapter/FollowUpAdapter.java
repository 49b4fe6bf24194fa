/*
 * Renders follow-up records as rows with an image, a time, an author, a contact-method line and a
 * note, each text prefixed with a fixed Chinese label. onCreateViewHolder builds a
 * FollowUpViewHolder that caches the six child views. onBindViewHolder fills them from the
 * FollowRecord at a position. Only taps on the image are reported, through the listener registered
 * with setOnImageClickListener, which receives the bound position.
 */
package app.adapter;

import android.content.Context;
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
import app.model.FollowRecord;

import java.util.List;

public class FollowUpAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<FollowRecord> followUps;

    public FollowUpAdapter(Context context, List<FollowRecord> list) {
        this.context = context;
        this.followUps = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_follow_up_list, parent, false);
        return new FollowUpViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Row 0's divider is INVISIBLE so it keeps its space. Other rows set VISIBLE again because
        // holders are reused.
        if (position == 0) {
            ((FollowUpViewHolder) holder).getLineView().setVisibility(View.INVISIBLE);
        } else {
            ((FollowUpViewHolder) holder).getLineView().setVisibility(View.VISIBLE);
        }
        // The record's image path is appended to the API base as-is, with no separator added, so
        // the path must carry any leading slash itself. default_icon shows while loading and when
        // the load fails.
        RequestBuilder requestBuilder = Glide.with(context).load(ServerUrls.getApiUrl() + followUps.get(position).getFollowImg())
                .placeholder(R.mipmap.default_icon).error(R.mipmap.default_icon);
        // into() replaces any earlier request on this recycled ImageView, so a previous record's
        // image cannot land on the new row.
        requestBuilder.into(((FollowUpViewHolder) holder).getImageView());
        ((FollowUpViewHolder) holder).getTimeView().setText("跟进时间：" + followUps.get(position).getCreateTime());
        ((FollowUpViewHolder) holder).getNameView().setText("跟进人：" + followUps.get(position).getCreateBy());
        // Only types 0 (phone) and 1 (WeChat) have a label; any other type shows the prefix alone.
        if (followUps.get(position).getFollowType() == 0) {
            ((FollowUpViewHolder) holder).getWayView().setText("沟通方式：电话沟通");
        } else if (followUps.get(position).getFollowType() == 1) {
            ((FollowUpViewHolder) holder).getWayView().setText("沟通方式：微信沟通");
        } else {
            ((FollowUpViewHolder) holder).getWayView().setText("沟通方式：");
        }
        ((FollowUpViewHolder) holder).getNoteView().setText("内容：" + followUps.get(position).getNote());
        ((FollowUpViewHolder) holder).getImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is the one captured at this bind.
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return followUps.size();
    }

    public class FollowUpViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView timeView;
        private TextView nameView;
        private TextView wayView;
        private TextView noteView;
        /**
         * Divider for the row, whose visibility depends on the position.
         */
        private View lineView;

        public FollowUpViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.img);
            timeView = view.findViewById(R.id.time_tv);
            nameView = view.findViewById(R.id.name_tv);
            wayView = view.findViewById(R.id.way_tv);
            noteView = view.findViewById(R.id.note_tv);
            lineView = view.findViewById(R.id.line_view);
        }

        public ImageView getImageView() {
            return imageView;
        }

        public TextView getTimeView() {
            return timeView;
        }

        public TextView getNameView() {
            return nameView;
        }

        public TextView getWayView() {
            return wayView;
        }

        public TextView getNoteView() {
            return noteView;
        }

        public View getLineView() {
            return lineView;
        }
    }

    /**
     * Set through setOnImageClickListener, and null means image taps are ignored.
     */
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    /**
     * Despite the shared interface name, the registered listener fires only from the image view
     * and not from the whole row.
     */
    public void setOnImageClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
