/*
 * Shows an order's attributes as a list, one row per AttributeItem, and the attribute's type
 * string picks the row's layout and binding. Row i reads its values from the QuoteInfo at the same
 * index in items, so the two lists run in parallel. getItemViewType maps the type to a number,
 * onCreateViewHolder inflates a holder for that number, and onBindViewHolder switches on the same
 * string again to call one bind method per type. Each TABLE row gets its own DetailAdapter, and
 * the adapter keeps every one of them until release() is called to dismiss their dialogs.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.car.club.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.model.AttributeItem;
import app.model.AttributeValue;
import app.model.QuoteInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单显示适配器
 */
public class OrderDetailAdapter extends RecyclerView.Adapter {

    /**
     * Rows of the list: its size is the item count, and each entry's type string picks the row
     * kind.
     */
    private List<AttributeItem> attributes;
    /**
     * Values per row, read at the same position as attributes; each bind method uses
     * getVehicleAttributeValuesItemSet of the entry at that index.
     */
    private List<QuoteInfo> items;
    private Context context;
    /**
     * Most recent DetailAdapter made by bindTable; release only checks it to learn whether any
     * TABLE row was bound since construction or the last release.
     */
    private DetailAdapter nestedAdapter;
    /**
     * Every DetailAdapter made by bindTable, in bind order; it gains an entry on every TABLE bind,
     * including rebinds of a recycled row, until release clears it.
     */
    private final List<DetailAdapter> nestedAdapters = new ArrayList<>();

    /**
     * Both lists are stored as passed, with no copy made here, so edits the caller makes to them
     * show on the next bind.
     */
    public OrderDetailAdapter(Context context, List<AttributeItem> attributes, List<QuoteInfo> items) {
        this.context = context;
        this.attributes = attributes;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // Only attributes sets the count, so items must hold at least as many entries, because
        // each bound row reads items at its own position.
        return attributes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A switch on a String throws NullPointerException when the value is null, so every
        // attribute needs a non-null type; these numbers must match the cases in
        // onCreateViewHolder.
        String type = attributes.get(position).getAttributeType();
        switch (type) {
            case "DATE":
                return 0;
            case "TEXT":
                return 1;
            case "SINGLE":
                return 2;
            case "IMG":
                return 3;
            case "TABLE":
                return 4;
            case "MULTIPLE":
                return 5;
            default:
                // For any other attribute type, a single view type above 5 is returned.
                return 6;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // This switches on the type string, not on the view type; an unknown type matches no case,
        // so its row from the default holder is left unbound.
        switch (attributes.get(position).getAttributeType()) {
            case "DATE":
                bindDate(holder, position);
                break;
            case "TEXT":
                bindText(holder, position);
                break;
            case "SINGLE":
                bindSingle(holder, position);
                break;
            case "IMG":
                bindImage(holder, position);
                break;
            case "TABLE":
                bindTable(holder, position);
                break;
            case "MULTIPLE":
                bindMultiple(holder, position);
                break;
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // viewType comes from getItemViewType: for example, a TEXT attribute gives 1, which builds
        // a TextViewHolder. DATE, TEXT and SINGLE inflate the same date layout, so all three
        // holders find name_tv and value_tv in it.
        switch (viewType) {
            case 0:
                return new DateViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_details_item_date, viewGroup, false));
            case 1:
                return new TextViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_details_item_date, viewGroup, false));
            case 2:
                return new SingleViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_details_item_date, viewGroup, false));
            case 3:
                return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_details_item_img, viewGroup, false));
            case 4:
                return new TableViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_details_item_table, viewGroup, false));
            case 5:
                return new MultipleViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_details_item_multiple, viewGroup, false));
            default:
                // View type 6, the number for every unknown attribute type, lands here with a
                // holder that nothing binds.
                return new EmptyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_details_item, viewGroup, false));
        }
    }

    /**
     * Every adapter bound for a TABLE row is kept, so each of their dialogs is dismissed here.
     */
    public void release() {
        // nestedAdapter is non-null only after a TABLE bind, so a call made before any TABLE row
        // is bound, or a second call in a row, does nothing.
        if (nestedAdapter != null) {
            for (DetailAdapter adapter : nestedAdapters) {
                adapter.dismissDialog();
            }
            nestedAdapters.clear();
            // Clearing the references lets a later call do nothing, and stops the nested adapters
            // from being held after release.
            nestedAdapter = null;
        }
    }

    /* 日期时间 */
    private void bindDate(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because getItemViewType and onBindViewHolder agree on the DATE case.
        // Every row type writes the name followed by a full-width colon.
        DateViewHolder viewHolder = (DateViewHolder) holder;
        // Only the first entry of the value set is shown, read with getTime; any later entries are
        // ignored.
        DateViewHolder.getNameView(viewHolder).setText(attributes.get(position).getName() + "：");
        // An empty value set clears the value view.
        if (items.get(position).getVehicleAttributeValuesItemSet().size() > 0)
            DateViewHolder.getValueView(viewHolder).setText(items.get(position).getVehicleAttributeValuesItemSet().get(0).getTime());
        else
            DateViewHolder.getValueView(viewHolder).setText("");
    }

    /**
     * Holds the name and value text views of the shared date layout; its static getters take the
     * holder as their argument.
     */
    private static class DateViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView, valueView;

        public DateViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name_tv);
            valueView = itemView.findViewById(R.id.value_tv);
        }

        public static TextView getNameView(DateViewHolder holder) {
            return holder.nameView;
        }

        public static TextView getValueView(DateViewHolder holder) {
            return holder.valueView;
        }

    }

    /* 文本类型 */
    private void bindText(RecyclerView.ViewHolder holder, final int position) {
        TextViewHolder viewHolder = (TextViewHolder) holder;
        TextViewHolder.getNameView(viewHolder).setText(attributes.get(position).getName() + "：");
        // Works like bindDate, but reads the first value with getValue instead of getTime. An
        // empty set clears the text, so a recycled row shows no old value.
        if (items.get(position).getVehicleAttributeValuesItemSet().size() > 0)
            TextViewHolder.getValueView(viewHolder).setText(items.get(position).getVehicleAttributeValuesItemSet().get(0).getValue());
        else
            TextViewHolder.getValueView(viewHolder).setText("");
    }

    /**
     * Holds the same two views as DateViewHolder, found in the same layout.
     */
    private static class TextViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView, valueView;

        public TextViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name_tv);
            valueView = itemView.findViewById(R.id.value_tv);
        }

        public static TextView getNameView(TextViewHolder holder) {
            return holder.nameView;
        }

        public static TextView getValueView(TextViewHolder holder) {
            return holder.valueView;
        }

    }

    /* 单值类型 */
    private void bindSingle(RecyclerView.ViewHolder holder, final int position) {
        SingleViewHolder viewHolder = (SingleViewHolder) holder;
        SingleViewHolder.getNameView(viewHolder).setText(attributes.get(position).getName() + "：");
        // Shows the first value's getValue, as bindText does; any further values in the set are
        // not shown.
        if (items.get(position).getVehicleAttributeValuesItemSet().size() > 0)
            SingleViewHolder.getValueView(viewHolder).setText(items.get(position).getVehicleAttributeValuesItemSet().get(0).getValue());
        else
            SingleViewHolder.getValueView(viewHolder).setText("");
    }

    private static class SingleViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView, valueView;

        public SingleViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name_tv);
            valueView = itemView.findViewById(R.id.value_tv);
        }

        public static TextView getValueView(SingleViewHolder holder) {
            return holder.valueView;
        }

        public static TextView getNameView(SingleViewHolder holder) {
            return holder.nameView;
        }

    }

    /* 图片*/
    private void bindImage(RecyclerView.ViewHolder holder, final int position) {
        ImageViewHolder viewHolder = (ImageViewHolder) holder;
        ImageViewHolder.getNameView(viewHolder).setText(attributes.get(position).getName() + "：");
        // A new horizontal layout manager and a new adapter are set on each bind, so a recycled
        // row shows this row's pictures in place of the previous ones.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        ImageViewHolder.getRecyclerView(viewHolder).setLayoutManager(layoutManager);
        // PictureAdapter receives the row's whole value set, not only its first entry.
        PictureAdapter pictureAdapter = new PictureAdapter(context, items.get(position).getVehicleAttributeValuesItemSet());
        ImageViewHolder.getRecyclerView(viewHolder).setAdapter(pictureAdapter);
    }

    /**
     * Holds the label and the nested horizontal RecyclerView that bindImage fills.
     */
    private static class ImageViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private RecyclerView recyclerView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name_tv);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }

        public static TextView getNameView(ImageViewHolder holder) {
            return holder.nameView;
        }

        public static RecyclerView getRecyclerView(ImageViewHolder holder) {
            return holder.recyclerView;
        }

    }

    /* 列表数据*/
    private void bindTable(RecyclerView.ViewHolder holder, final int position) {
        TableViewHolder viewHolder = (TableViewHolder) holder;
        TableViewHolder.getNameView(viewHolder).setText(attributes.get(position).getName() + "：");
        // Total and hours are joined into fixed text; a total of 120 and 2 hours show 总价：120元 and
        // 工时：2小时.
        TableViewHolder.getTotalView(viewHolder).setText("总价：" + items.get(position).getItemPriceTotal() + "元");
        TableViewHolder.getHoursView(viewHolder).setText("工时：" + items.get(position).getManHour() + "小时");
        // With vertical scrolling turned off, the nested list cannot scroll on its own inside the
        // outer list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        TableViewHolder.getRecyclerView(viewHolder).setLayoutManager(layoutManager);
        // Each TABLE bind replaces nestedAdapter, and every adapter bound is also kept for release.
        nestedAdapter = new DetailAdapter(context, items.get(position).getVehicleAttributeValuesItemSet());
        nestedAdapters.add(nestedAdapter);
        // The adapter is set after it is recorded in nestedAdapters, so release can reach it.
        TableViewHolder.getRecyclerView(viewHolder).setAdapter(nestedAdapter);
    }

    /**
     * Holds the label, total, hours and nested list views of the table layout.
     */
    private static class TableViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView, totalView, hoursView;
        private RecyclerView recyclerView;

        public TableViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name_tv);
            totalView = itemView.findViewById(R.id.total_tv);
            hoursView = itemView.findViewById(R.id.w_hours_tv);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }

        public static TextView getNameView(TableViewHolder holder) {
            return holder.nameView;
        }

        public static TextView getTotalView(TableViewHolder holder) {
            return holder.totalView;
        }

        public static TextView getHoursView(TableViewHolder holder) {
            return holder.hoursView;
        }

        public static RecyclerView getRecyclerView(TableViewHolder holder) {
            return holder.recyclerView;
        }

    }

    /* 选项类型 */
    private void bindMultiple(RecyclerView.ViewHolder holder, final int position) {
        MultipleViewHolder viewHolder = (MultipleViewHolder) holder;
        MultipleViewHolder.getNameView(viewHolder).setText(attributes.get(position).getName() + "：");
        // The tag adapter gets the row's whole value set, so each AttributeValue becomes one tag;
        // an empty set gives no tags.
        MultipleViewHolder.getFlowLayout(viewHolder).setAdapter(new TagAdapter<AttributeValue>(items.get(position).getVehicleAttributeValuesItemSet()) {
            @Override
            public View getView(FlowLayout parent, int position, AttributeValue value) {
                View view = LayoutInflater.from(context).inflate(R.layout.flow_layout_item, parent, false);
                RelativeLayout lineView = view.findViewById(R.id.line_view);
                // Only the first tag keeps its line view visible; with three values, tags 1 and 2
                // hide it.
                if (position > 0) {
                    lineView.setVisibility(View.GONE);
                } else {
                    lineView.setVisibility(View.VISIBLE);
                }
                TextView valueView = view.findViewById(R.id.value_tv);
                valueView.setText(value.getValue());
                return view;
            }
        });
    }

    /**
     * Holds the label and the TagFlowLayout that bindMultiple fills.
     */
    private static class MultipleViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private TagFlowLayout flowLayout;

        public MultipleViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name_tv);
            flowLayout = itemView.findViewById(R.id.flow_layout);
        }

        public static TextView getNameView(MultipleViewHolder holder) {
            return holder.nameView;
        }

        public static TagFlowLayout getFlowLayout(MultipleViewHolder holder) {
            return holder.flowLayout;
        }

    }

    /* 空类型 */
    private static class EmptyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Used for view type 6; onBindViewHolder has no case for such rows, so the inflated row is
         * shown as is.
         */
        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
            RelativeLayout rootView = itemView.findViewById(R.id.root_view);
        }
    }

}
