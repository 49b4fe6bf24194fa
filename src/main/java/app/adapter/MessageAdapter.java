package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.car.club.R;

import dto.OrderRecord;
import app.model.MessageInfo;
import app.ui.dialog.DatabaseManager;
import app.ui.dialog.DateUtils;

import java.util.List;

/**
 * Message list rows: avatar, sender label, pinned background, marquee title, content, time and
 * unread count.
 */
public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    private Context context;
    private List<MessageInfo> messages;

    public MessageAdapter(Context context, List<MessageInfo> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MessageViewHolder messageViewHolder = (MessageViewHolder) holder;

        //黑线
        if(position==0){
            // INVISIBLE rather than GONE keeps the first row's layout height equal to the others.
            messageViewHolder.lineView.setVisibility(View.INVISIBLE);
        }else{
            messageViewHolder.lineView.setVisibility(View.VISIBLE);
        }

        //图标
        RequestBuilder<Drawable> drawableReqBuilder = Glide.with(context).load(messages.get(position).getHeader());
        RequestOptions cricleOpts = RequestOptions.bitmapTransform(new CircleCrop());
        drawableReqBuilder.apply(cricleOpts).placeholder(R.mipmap.avatar).error(R.mipmap.avatar).into(messageViewHolder.headImage);

        //商户名
        OrderRecord recorder=DatabaseManager.getInstance().getDatabase().getUserInfoDao().load(1L);
        // The sender label depends on the record with id 1: quantity 0 shows alliance name with
        // the sender in full-width brackets, 1 shows only the sender, and any other value or a
        // missing record leaves the previous text of a recycled holder.
        if(recorder!=null){
            int type=recorder.getQuantity();
            switch (type){
                case 0:
                    messageViewHolder.storesText.setText(messages.get(position).getAllianceName()+"（"+messages.get(position).getSendUsername()+"）");
                    break;

                case 1:
                    messageViewHolder.storesText.setText(messages.get(position).getSendUsername());
                    break;
            }
        }

        //是否置顶(背景颜色)
        if(messages.get(position).getTop()==0){
            // Top equal to 0 means not pinned and gets a white background; any other value gets
            // the gray one.
            messageViewHolder.itemLayout.setBackgroundResource(R.color.white);
        }else{
            messageViewHolder.itemLayout.setBackgroundResource(R.color.gray_F7F7F7);
        }

        //跑马灯,单行
        messageViewHolder.storesText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        messageViewHolder.storesText.setSingleLine(true);
        // Marquee scrolling only runs while the view is selected and single-line, so all these
        // settings are needed together.
        messageViewHolder.storesText.setSelected(true);
        messageViewHolder.storesText.setFocusable(true);
        messageViewHolder.storesText.setFocusableInTouchMode(true);

        //内容
        messageViewHolder.messageText.setText(messages.get(position).getMessageTxt());

        //时间
        messageViewHolder.timerText.setText(DateUtils.formatTime(
                DateUtils.parseTime(messages.get(position).getCreateTime(), "yyyy-MM-dd HH:mm:ss"),
                "yyyy年MM月 HH时mm分"));

        //消息数量
        if (messages.get(position).getMessageList().size() > 0) {
            // The count badge shows the size of the message list and is hidden, not removed, when
            // the list is empty.
            messageViewHolder.numText.setVisibility(View.VISIBLE);
            messageViewHolder.numText.setText(""+messages.get(position).getMessageList().size());
        } else {
            messageViewHolder.numText.setVisibility(View.INVISIBLE);
        }


        //点击事件
        messageViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });

        //长按事件
        messageViewHolder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if(itemLongClickListener!=null){
                    itemLongClickListener.onItemLongClick(position,messageViewHolder.rootView);
                }
                // Returning true consumes the long press even with no listener, so no click
                // follows it.
                return true;
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context)
                .inflate(R.layout.adapter_message_item, parent, false);
        return new MessageViewHolder(rootView);
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {

        private View lineView;
        private ImageView headImage;
        private TextView storesText;
        private TextView messageText;
        private TextView timerText;
        private LinearLayout rootView;
        private TextView numText;
        private RelativeLayout itemLayout;

        public MessageViewHolder(View itemView) {
            super(itemView);

            lineView = itemView.findViewById(R.id.line_view);
            headImage = (ImageView) itemView.findViewById(R.id.head_img);
            storesText = (TextView) itemView.findViewById(R.id.stores_tv);
            messageText = (TextView) itemView.findViewById(R.id.message_tv);
            timerText = (TextView) itemView.findViewById(R.id.timer_tv);
            rootView = (LinearLayout) itemView.findViewById(R.id.root_view);
            numText = (TextView) itemView.findViewById(R.id.num_tv);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.item_view);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener{
        void onItemLongClick(int position, View view);
    }
}
