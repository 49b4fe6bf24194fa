/*
 * Shows a list of strings as tappable text rows and, unlike the position-based adapters, hands the
 * tapped string itself to the listener. The item list is held by reference from the constructor,
 * so getItemCount and the click lookup both read its current contents.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.car.club.R;

import java.util.List;

public class MessagePopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private OnItemClickListener itemClickListener;
    public void setOnClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    private Context context;
    private List<String> items;

    public MessagePopAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MessagePopViewHolder messagePopViewHolder = (MessagePopViewHolder) holder;

        //get text
        messagePopViewHolder.textView.setText(items.get(position));

        //click listener
        messagePopViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemClickListener!=null){
                    // The string is looked up when the tap happens, using the position captured at
                    // bind time, so it is whatever the list holds at that index at click time.
                    itemClickListener.onItemClick(items.get(position));
                }
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView= LayoutInflater.from(context)
                .inflate(R.layout.message_pop_adapter_item,parent,false);
        return new MessagePopViewHolder(rootView);
    }

    public class MessagePopViewHolder extends RecyclerView.ViewHolder{

        private TextView textView;
        private View rootView;

        public MessagePopViewHolder(View itemView) {
            super(itemView);

            // Both views come from the inflated message_pop_adapter_item layout, and rootView is
            // the one that gets the tap handler during binding.
            textView = (TextView) itemView.findViewById(butterknife.R.id.text);
            rootView=itemView.findViewById(R.id.root_view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String type);
    }
}
