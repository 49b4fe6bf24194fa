/*
 * Renders chat messages as rows that show either a left "other" bubble or a right "own" bubble,
 * each with a circular avatar loaded by Glide, plus the message time. The side is chosen from the
 * message type and from a quantity value. That value is read once, in the constructor, from the
 * locally stored record with id 1, and it swaps the sides of types 1 and 2. Rows are bound
 * straight from the list given to the constructor.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.car.club.R;

import app.ui.dialog.DatabaseManager;
import dto.OrderRecord;
import app.model.MessageInfo;

import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<MessageInfo> messages;

    private OrderRecord config;

    public ChatAdapter(Context context, List<MessageInfo> messages) {
        this.context = context;
        this.messages = messages;
        // Loaded once, so later changes to the stored record are not seen until a new adapter is
        // built. If no record with id 1 exists, config stays null and rows get only their time
        // text.
        config = DatabaseManager.getInstance().getDatabase().getUserInfoDao().load(1L);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        //按本地记录的类型决定消息显示在左侧还是右侧
        if (config != null) {
            // With quantity 0, type 2 goes on the own side and type 1 on the other side. Quantity
            // 1 swaps these two. Types 0, 7, 10 and 11 go on the other side under either value.
            if (config.getQuantity() == 0) {
                if (messages.get(position).getType() == 2) {
                    ((ChatViewHolder) holder).otherLayout.setVisibility(View.GONE);
                    ((ChatViewHolder) holder).ownLayout.setVisibility(View.VISIBLE);
                    ((ChatViewHolder) holder).ownMessageText.setText(messages.get(position).getMessageTxt());
                    // The avatar is cropped to a circle. The default avatar image shows while
                    // loading and also when the load fails.
                    Glide.with(context).load(messages.get(position).getHeader())
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .placeholder(R.mipmap.avatar).error(R.mipmap.avatar).into(((ChatViewHolder) holder).ownHeadImage);
                } else if (messages.get(position).getType() == 1) {
                    ((ChatViewHolder) holder).ownLayout.setVisibility(View.GONE);
                    ((ChatViewHolder) holder).otherLayout.setVisibility(View.VISIBLE);
                    ((ChatViewHolder) holder).otherMessageText.setText(messages.get(position).getMessageTxt());
                    // Same display as the own-side branch, but it fills the other-side views and
                    // shows the other layout.
                    Glide.with(context).load(messages.get(position).getHeader())
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .placeholder(R.mipmap.avatar).error(R.mipmap.avatar).into(((ChatViewHolder) holder).otherHeadImage);
                } else if (messages.get(position).getType() == 0 || messages.get(position).getType() == 7 || messages.get(position).getType() == 10 || messages.get(position).getType() == 11) {
                    ((ChatViewHolder) holder).ownLayout.setVisibility(View.GONE);
                    ((ChatViewHolder) holder).otherLayout.setVisibility(View.VISIBLE);
                    ((ChatViewHolder) holder).otherMessageText.setText(messages.get(position).getMessageTxt());
                    // For a type outside 1, 2, 0, 7, 10 and 11, no branch runs, so the row's
                    // layouts keep the visibility and text left from their last binding.
                    Glide.with(context).load(messages.get(position).getHeader())
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .placeholder(R.mipmap.avatar).error(R.mipmap.avatar).into(((ChatViewHolder) holder).otherHeadImage);
                }
            } else if (config.getQuantity() == 1) {
                // Mirror of the quantity 0 case: type 2 now uses the other-side views and type 1
                // the own-side views.
                if (messages.get(position).getType() == 2) {
                    ((ChatViewHolder) holder).ownLayout.setVisibility(View.GONE);
                    ((ChatViewHolder) holder).otherLayout.setVisibility(View.VISIBLE);
                    ((ChatViewHolder) holder).otherMessageText.setText(messages.get(position).getMessageTxt());
                    Glide.with(context).load(messages.get(position).getHeader())
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .placeholder(R.mipmap.avatar).error(R.mipmap.avatar).into(((ChatViewHolder) holder).otherHeadImage);
                } else if (messages.get(position).getType() == 1) {
                    ((ChatViewHolder) holder).otherLayout.setVisibility(View.GONE);
                    ((ChatViewHolder) holder).ownLayout.setVisibility(View.VISIBLE);
                    ((ChatViewHolder) holder).ownMessageText.setText(messages.get(position).getMessageTxt());
                    Glide.with(context).load(messages.get(position).getHeader())
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .placeholder(R.mipmap.avatar).error(R.mipmap.avatar).into(((ChatViewHolder) holder).ownHeadImage);
                } else if (messages.get(position).getType() == 0 || messages.get(position).getType() == 7 || messages.get(position).getType() == 10 || messages.get(position).getType() == 11) {
                    ((ChatViewHolder) holder).ownLayout.setVisibility(View.GONE);
                    ((ChatViewHolder) holder).otherLayout.setVisibility(View.VISIBLE);
                    ((ChatViewHolder) holder).otherMessageText.setText(messages.get(position).getMessageTxt());
                    // A quantity other than 0 or 1 matches neither outer branch, and the row then
                    // gets only its time text.
                    Glide.with(context).load(messages.get(position).getHeader())
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .placeholder(R.mipmap.avatar).error(R.mipmap.avatar).into(((ChatViewHolder) holder).otherHeadImage);
                }
            }

        }
        ((ChatViewHolder) holder).timeText.setText(messages.get(position).getCreateTime());
        ((ChatViewHolder) holder).rootView.setOnTouchListener(new View.OnTouchListener() {
            // Returning false leaves every touch unconsumed, so clicks and list scrolling reach
            // the usual handlers.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflates against the parent for layout params, without attaching, because RecyclerView
        // adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_chat_item, viewGroup, false);
        return new ChatViewHolder(view);
    }

    public class ChatViewHolder extends RecyclerView.ViewHolder {

        /**
         * Container for messages on the other side. For handled types, exactly one of this and
         * ownLayout is made visible.
         */
        private LinearLayout otherLayout;

        /**
         * Container for messages on the own side, paired with otherLayout.
         */
        private RelativeLayout ownLayout;

        private TextView otherMessageText;

        private TextView ownMessageText;

        private ImageView otherHeadImage;

        private ImageView ownHeadImage;

        private View rootView;

        private TextView timeText;

        public ChatViewHolder(View itemView) {
            super(itemView);
            otherLayout = itemView.findViewById(R.id.other_ll);
            ownLayout = itemView.findViewById(R.id.own_rl);
            otherMessageText = itemView.findViewById(R.id.other_message_tv);
            ownMessageText = itemView.findViewById(R.id.own_message_tv);
            otherHeadImage = itemView.findViewById(R.id.other_head_img);
            ownHeadImage = itemView.findViewById(R.id.own_head_img);
            rootView = itemView.findViewById(R.id.root_view);
            // The time text is set for every row, whatever the config or type.
            timeText = itemView.findViewById(R.id.timer_tv);
        }
    }
}
