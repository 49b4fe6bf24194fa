/*
 * Lists attribute values as table rows of eight cells: code, name, unit price, channel, count,
 * other info, total price and time. Each cell shows its value inline. Tapping a cell's surrounding
 * layout opens a prompt dialog, titled for that cell, that repeats the full value with a single
 * confirm button. All dialogs go through showInfoDialog and dismissDialog, which share one dialog
 * field, so the adapter keeps at most one of its dialogs open at a time. The Context from the
 * constructor is used both for inflation and when building dialogs.
 */
package app.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.car.club.R;

import app.model.AttributeValue;
import app.ui.dialog.DialogFactory;

import java.util.List;

/**
 * 明细数据
 */
public class DetailAdapter extends RecyclerView.Adapter {

    /**
     * The dialog currently opened by this adapter, or null. It is shared by every row and every
     * cell.
     */
    private Dialog dialog;
    private Context context;

    private List<AttributeValue> items;

    public DetailAdapter(Context context, List<AttributeValue> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Cancels and forgets the open dialog. With no dialog open it does nothing, so it may be
     * called repeatedly.
     */
    public void dismissDialog() {
        if (null != dialog) {
            dialog.cancel();
            // Clearing the field lets the next call see that no dialog is open.
            dialog = null;
        }
    }

    /**
     * Closes any earlier dialog before building a new one, so tapping a second cell replaces the
     * first dialog rather than stacking on it. The title, value text, button label, corner radius
     * and listener are passed through to DialogFactory.showPromptDialog, with an empty string and
     * 8 in the remaining two slots. The returned dialog is shown and kept for later dismissal.
     */
    public void showInfoDialog(String title, String mobile, String buttonStr, int cornerRadius, View.OnClickListener listener) {
        dismissDialog();
        dialog = DialogFactory.showPromptDialog(context, title, mobile, buttonStr, cornerRadius, "", 8, listener);
        dialog.show();
    }

    /**
     * The row count equals the list size, so an empty list shows no rows and no dialog can be
     * opened.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //代码
        ((DetailHolder) holder).codeText.setText(items.get(position).getCode());
        ((DetailHolder) holder).codeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value is read from the list when the cell is tapped, using the position
                // captured at bind time, so the dialog shows the list's current entry at that
                // index.
                showInfoDialog("代码", items.get(position).getCode(), "确定", 0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The confirm button only closes the dialog; every cell uses the same
                        // close-only listener.
                        dismissDialog();
                    }
                });
            }
        });
        //名称
        ((DetailHolder) holder).nameText.setText(items.get(position).getValue());
        ((DetailHolder) holder).nameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoDialog("名称", items.get(position).getValue(), "确定", 0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                    }
                });
            }
        });
        //单价
        ((DetailHolder) holder).priceText.setText(items.get(position).getPrice() + "");
        ((DetailHolder) holder).priceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Numeric values become text by appending an empty string, so a price of 12
                // becomes "12". Count and total price are converted the same way.
                showInfoDialog("单价价格", items.get(position).getPrice() + "", "确定", 0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                    }
                });
            }
        });
        //渠道
        ((DetailHolder) holder).channelText.setText(items.get(position).getChannel());
        ((DetailHolder) holder).channelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoDialog("渠道", items.get(position).getChannel(), "确定", 0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                    }
                });
            }
        });
        //数量
        ((DetailHolder) holder).countText.setText(items.get(position).getCount() + "");
        ((DetailHolder) holder).countButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoDialog("数量", items.get(position).getCount() + "", "确定", 0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                    }
                });
            }
        });
        //其他
        ((DetailHolder) holder).otherText.setText(items.get(position).getOtherInfo());
        ((DetailHolder) holder).otherButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoDialog("其他", items.get(position).getOtherInfo(), "确定", 0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                    }
                });
            }
        });
        //总价
        ((DetailHolder) holder).amountText.setText(items.get(position).getTotalPrice() + "");
        ((DetailHolder) holder).amountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoDialog("总价", items.get(position).getTotalPrice() + "", "确定", 0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                    }
                });
            }
        });
        //时间
        ((DetailHolder) holder).timeText.setText(items.get(position).getTime());
        ((DetailHolder) holder).timeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoDialog("质保时间", items.get(position).getTime(), "确定", 0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                    }
                });
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so that RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_details_item_table_item, parent, false);
        return new DetailHolder(view);
    }

    /**
     * Holds a value TextView and a tappable RelativeLayout for each of the eight cells, looked up
     * once so that binding only sets text and listeners.
     */
    public class DetailHolder extends RecyclerView.ViewHolder {

        private TextView codeText;
        private TextView nameText;
        private TextView priceText;
        private TextView channelText;
        private TextView countText;
        private TextView otherText;
        private TextView amountText;
        private TextView timeText;

        private RelativeLayout codeButton;
        private RelativeLayout nameButton;
        private RelativeLayout priceButton;
        private RelativeLayout channelButton;
        private RelativeLayout countButton;
        private RelativeLayout otherButton;
        private RelativeLayout amountButton;
        private RelativeLayout timeButton;

        public DetailHolder(@NonNull View itemView) {
            super(itemView);
            codeText = itemView.findViewById(R.id.code_tv);
            nameText = itemView.findViewById(R.id.name_tv);
            priceText = itemView.findViewById(R.id.price_tv);
            channelText = itemView.findViewById(R.id.channel_tv);
            countText = itemView.findViewById(R.id.count_tv);
            otherText = itemView.findViewById(R.id.other_tv);
            amountText = itemView.findViewById(R.id.amount_tv);
            timeText = itemView.findViewById(R.id.time_tv);
            codeButton = itemView.findViewById(R.id.code_bt);
            nameButton = itemView.findViewById(R.id.name_bt);
            priceButton = itemView.findViewById(R.id.price_bt);
            channelButton = itemView.findViewById(R.id.channel_bt);
            countButton = itemView.findViewById(R.id.count_bt);
            otherButton = itemView.findViewById(R.id.other_bt);
            amountButton = itemView.findViewById(R.id.amount_bt);
            timeButton = itemView.findViewById(R.id.time_bt);
        }
    }
}
