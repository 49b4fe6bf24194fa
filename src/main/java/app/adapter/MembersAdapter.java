/*
 * Renders MemberInfo2 entries as rows with a round avatar, name, level, phone and address, and
 * forwards row taps by position to an optional listener. onCreateViewHolder inflates the row
 * layout into a MemberViewHolder that caches its child views once, and onBindViewHolder refills
 * them from the member at each position. The adapter reads the list it was given directly, so item
 * count and contents follow that list as it changes.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.car.club.R;

import app.ServerUrls;
import app.model.MemberInfo2;
import app.model.StorageInfo;

import java.io.File;
import java.util.List;

public class MembersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    private Context context;
    private List<MemberInfo2> members;

    public MembersAdapter(Context context, List<MemberInfo2> members) {
        this.context = context;
        this.members = members;
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,  final int position) {
        // The cast succeeds because onCreateViewHolder only creates MemberViewHolder instances.
        final MemberViewHolder memberViewHolder = (MemberViewHolder) holder;

        // The divider is hidden only on the first row; both branches are needed because holders
        // are recycled, so a holder last used for row 0 would otherwise keep its divider hidden
        // further down the list.
        if (position==0){
            memberViewHolder.lineView.setVisibility(View.GONE);
        }else{
            memberViewHolder.lineView.setVisibility(View.VISIBLE);
        }

        MemberInfo2 member=members.get(position);

        //head image
        StorageInfo storage=member.getStorage();
        // When storage, type and real name are all present, the URL becomes the API base plus
        // type, a separator and the name, e.g. type "avatar" and name "a.png" give base +
        // "avatar/a.png" on Android; if any of them is missing, only the base URL is requested.
        String url=ServerUrls.getApiUrl();
        if(storage!=null && storage.getType()!=null && storage.getRealName()!=null){
            url=url+storage.getType()+ File.separator +storage.getRealName();
        }

        RequestBuilder<Drawable> iconReqBuilder = Glide.with(context).load(url);
        // The circle crop makes the avatar round, and the avatar drawable fills the view both
        // while loading and when the load fails.
        RequestOptions cricleOpts = RequestOptions.bitmapTransform(new CircleCrop());
        iconReqBuilder.apply(cricleOpts).placeholder(R.mipmap.avatar).error(R.mipmap.avatar).
                into(memberViewHolder.headImage);

        //name
        memberViewHolder.nameText.setText(member.getMembername());

        //level
        memberViewHolder.levelText.setText("Lv"+member.getLevel());

        //phone number
        memberViewHolder.phoneText.setText(member.getPhone());

        //address
        memberViewHolder.addressText.setText(member.getAddress());

        //click listener
        memberViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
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
                .inflate(R.layout.adapter_members_item,parent,false);
        return new MemberViewHolder(rootView);
    }

    public class MemberViewHolder extends RecyclerView.ViewHolder{
        private View lineView;
        private ImageView headImage;
        private TextView nameText;
        private TextView levelText;
        private TextView phoneText;
        private TextView addressText;
        private View rootView;

        public MemberViewHolder(View itemView) {
            super(itemView);

            headImage = (ImageView) itemView.findViewById(R.id.head_img);
            nameText = (TextView) itemView.findViewById(R.id.name_tv);
            levelText = (TextView) itemView.findViewById(R.id.level_tv);
            phoneText = (TextView) itemView.findViewById(R.id.phone_tv);
            addressText = (TextView) itemView.findViewById(R.id.address_tv);
            lineView=itemView.findViewById(R.id.line_view);
            rootView=itemView.findViewById(R.id.root_view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
