/*
 * Binds a list of LeadInfo items to RecyclerView rows that use the business-list layout. The item
 * count follows the list's size, and each row is inflated once per holder. Binding writes nothing
 * into the row, so every row shows the layout as inflated.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.car.club.R;

import app.model.LeadInfo;

import java.util.List;

public class BusinessListAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * getItemCount reads this list directly, so the list must be non-null.
     */
    private List<LeadInfo> businessItems;


    public BusinessListAdapter(Context context, List<LeadInfo> businessItems) {
        this.context = context;
        this.businessItems = businessItems;

    }

    @Override
    public int getItemCount() {
        return businessItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_business_list_rv, parent, false);
        BusinessViewHolder businessViewHolder = new BusinessViewHolder(view);
        return businessViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
    }

    /**
     * The holder caches no child views, because binding reads none.
     */
    public class BusinessViewHolder extends RecyclerView.ViewHolder {

        public BusinessViewHolder(View itemView) {
            super(itemView);

        }
    }
}
