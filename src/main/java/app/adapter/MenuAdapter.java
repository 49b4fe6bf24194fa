/*
 * Lists MemberInfo entries as single-line text rows, taking each row's text from getText, with a
 * divider above every row except the first, and reports taps by position to an optional listener.
 * Rows are inflated once per holder in onCreateViewHolder and refilled in onBindViewHolder as
 * RecyclerView recycles them.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.car.club.R;

import app.model.MemberInfo;

import java.util.List;

public class  MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    private Context context;
    private List<MemberInfo> menus;

    public MenuAdapter(Context context, List<MemberInfo> menus) {
        this.context = context;
        this.menus = menus;
    }

    @Override
    public int getItemCount() {
        return menus.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,  final int position) {
        final MenuViewHolder menuViewHolder = (MenuViewHolder) holder;
        // Setting visibility in both branches resets recycled holders; a holder that showed row 0
        // would otherwise keep its divider hidden when reused at a later position.
        if (position==0){
            menuViewHolder.lineView.setVisibility(View.GONE);
        }else{
            menuViewHolder.lineView.setVisibility(View.VISIBLE);
        }


        //get text
        menuViewHolder.textView.setText(menus.get(position).getText());

        //click listener
        menuViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemClickListener!=null){
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView= LayoutInflater.from(context)
                .inflate(R.layout.adapter_menu_item,parent,false);
        return new MenuViewHolder(rootView);
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder{
        private View lineView;
        private TextView textView;
        private View rootView;

        public MenuViewHolder(View itemView) {
            super(itemView);

            textView = (TextView) itemView.findViewById(butterknife.R.id.text);
            rootView=itemView.findViewById(R.id.root_view);
            lineView=itemView.findViewById(R.id.line_view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
