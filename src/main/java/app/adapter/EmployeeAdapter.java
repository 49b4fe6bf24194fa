/*
 * Shows a list of UserInfo employees, inflated from adapter_employees_item, where each row has a
 * circular avatar fetched by Glide, a name label, a phone number and a divider. onCreateViewHolder
 * creates an EmployeeViewHolder that caches the child views. onBindViewHolder fills them for a
 * position and wires a root-view tap to the optional OnItemClickListener, which receives that
 * position. The employee list is shared by reference with the caller.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.car.club.R;

import app.ServerUrls;
import app.model.UserInfo;

import java.io.File;
import java.util.List;

public class EmployeeAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Read by position on every bind and by getItemCount, so changes need a notify call before
     * they appear.
     */
    private List<UserInfo> employees;

    public EmployeeAdapter(Context context, List<UserInfo> list) {
        this.context = context;
        this.employees = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_employees_item, parent, false);
        return new EmployeeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Row 0's divider uses GONE, so it also gives up its space. The else branch restores it
        // because a holder bound at row 0 may be reused further down.
        if (position == 0) {
            ((EmployeeViewHolder) holder).getLineView().setVisibility(View.GONE);
        } else {
            ((EmployeeViewHolder) holder).getLineView().setVisibility(View.VISIBLE);
        }
        // With no avatar name no load is started; any pending load is cleared and the default
        // avatar is shown.
        if (!TextUtils.isEmpty(employees.get(position).getAvatarName())) {
            // CircleCrop crops the loaded bitmap to a circle before it is shown.
            RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop());
            // The URL is the API base, the segment avatar, the platform separator and the file
            // name. On Android the separator is a slash, so a base of B and a name of a.png give B
            // followed by avatar/a.png. The default avatar covers both loading and a failed load.
            Glide.with(context).load(ServerUrls.getApiUrl() + "avatar" + File.separator + employees.get(position).getAvatarName())
                    .apply(options).placeholder(R.mipmap.avatar).error(R.mipmap.avatar).into(((EmployeeViewHolder) holder).getHeadImageView());
        } else {
            Glide.with(context).clear(((EmployeeViewHolder) holder).getHeadImageView());
            ((EmployeeViewHolder) holder).getHeadImageView().setImageResource(R.mipmap.avatar);
        }
        // Without a name the label is the username alone; with one it reads username(name).
        if (!TextUtils.isEmpty(employees.get(position).getName())) {
            ((EmployeeViewHolder) holder).getNameView().setText(employees.get(position).getUsername() + "(" + employees.get(position).getName() + ")");
        } else {
            ((EmployeeViewHolder) holder).getNameView().setText(employees.get(position).getUsername());
        }
        ((EmployeeViewHolder) holder).getPhoneView().setText(employees.get(position).getPhone());
        ((EmployeeViewHolder) holder).getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Reports the position captured when the row was bound.
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return employees.size();
    }

    public class EmployeeViewHolder extends RecyclerView.ViewHolder {
        private View lineView;
        private ImageView headImageView;
        private TextView nameView;
        private TextView phoneView;
        /**
         * Tap target for the whole row, looked up by id rather than taken from itemView.
         */
        private View rootView;

        public EmployeeViewHolder(View view) {
            super(view);
            lineView = view.findViewById(R.id.line_view);
            headImageView = view.findViewById(R.id.head_img);
            nameView = view.findViewById(R.id.name_tv);
            phoneView = view.findViewById(R.id.phone_tv);
            rootView = view.findViewById(R.id.root_view);
        }

        public View getLineView() {
            return lineView;
        }

        public ImageView getHeadImageView() {
            return headImageView;
        }

        public TextView getNameView() {
            return nameView;
        }

        public TextView getPhoneView() {
            return phoneView;
        }

        public View getRootView() {
            return rootView;
        }
    }

    /**
     * Optional, and when null, row taps do nothing.
     */
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
