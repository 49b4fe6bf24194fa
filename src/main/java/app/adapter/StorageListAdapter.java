/*
 * Lists Alliance locations with thumbnail, name, phone, address, distance and area. Each row's
 * front panel can slide left to uncover a navigate and service button area. Swipes and taps on the
 * panel or the arrow icon move the panel with short translationX animations, store the row in
 * openPosition and call notifyDataSetChanged, so the rebind slides every other row back to closed.
 * Each row records whether it is open only in the arrow icon's current drawable. Navigate taps,
 * service taps and tap-opens are reported to optional listeners.
 */
package app.adapter;

import android.animation.ObjectAnimator;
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
import com.car.club.R;

import util.LogUtil;

import app.model.Alliance;

import java.text.DecimalFormat;
import java.util.List;

public class StorageListAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<Alliance> storages;

    /**
     * X coordinates of the current gesture, in the touched view's pixels. These fields are shared
     * by all rows and overwritten by each new gesture.
     */
    private float downX;
    private float upX;
    private float moveX;

    private DecimalFormat df;

    /**
     * Row last touched. On bind, every other row is slid closed. Starts at 0 and can be changed by
     * setOpenPosition.
     */
    private int openPosition = 0;

    public StorageListAdapter(Context context, List<Alliance> storages) {
        this.context = context;
        this.storages = storages;
        // Two decimals with at least one integer digit, e.g. 3.14159 gives "3.14" and 0.5 gives
        // "0.50".
        df = new DecimalFormat("0.00");
    }

    @Override
    public int getItemCount() {
        return storages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Row 0 hides contentView with INVISIBLE, which keeps its space in the layout, unlike
        // GONE.
        if (position == 0) {
            ((StorageViewHolder) holder).contentView.setVisibility(View.INVISIBLE);
        } else {
            ((StorageViewHolder) holder).contentView.setVisibility(View.VISIBLE);
        }
        LogUtil.log("icon", storages.get(position).getAllianceImageThumbnail() + ";" + storages.get(position).getAllianceOpenTime() + "," + storages.get(position).getAllianceCloseTime());
        // Shows the default image until the thumbnail loads.
        Glide.with(context).load(storages.get(position).getAllianceImageThumbnail()).placeholder(R.mipmap.home_default_icon).into(((StorageViewHolder) holder).storageIcon);
        ((StorageViewHolder) holder).nameText.setText(storages.get(position).getName());
        ((StorageViewHolder) holder).phoneText.setText("联系电话：" + storages.get(position).getPhone());
        ((StorageViewHolder) holder).addressText.setText("地址：" + storages.get(position).getAddress());
        ((StorageViewHolder) holder).distanceText.setText(df.format(storages.get(position).getDistrance()) + "km");
        ((StorageViewHolder) holder).areaText.setText("（" + storages.get(position).getDept().getName() + "）");

        // The open row is left alone, so its slide survives the notifyDataSetChanged calls below.
        // Other rows get translationX 0 and the back icon.
        if (openPosition != position) {
            animateSlideClosed(((StorageViewHolder) holder).leftLayout);
            ((StorageViewHolder) holder).forwardIcon.setImageResource(R.mipmap.back);
        }
        ((StorageViewHolder) holder).leftLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touch on the front panel. A drag beyond 15 px right closes the row, and a drag
                // beyond 15 px left slides it out. Less movement is treated as a tap on release.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveX = event.getX();
                        // Example: down at x=100 and a move at 120 gives +20, so the row closes. A
                        // move at 80 gives -20, so the row slides out.
                        if ((moveX - downX) > 0) {
                            if ((moveX - downX) > 15) {
                                openPosition = position;
                                animateSlideClosed(((StorageViewHolder) holder).leftLayout);
                                ((StorageViewHolder) holder).forwardIcon.setImageResource(R.mipmap.back);
                                notifyDataSetChanged();
                            }
                        } else if ((moveX - downX) < 0) {
                            if ((moveX - downX) < -15) {
                                openPosition = position;
                                ((StorageViewHolder) holder).forwardIcon.setImageResource(R.mipmap.detail_button_right_arrow);
                                // This full slide does not call the swipe listener, unlike the tap
                                // and icon open path.
                                animateSlideOutFully(((StorageViewHolder) holder).leftLayout, position, ((StorageViewHolder) holder).goLayout);
                                notifyDataSetChanged();
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        upX = event.getX();
                        // If the icon still shows the back drawable, the row counts as closed and
                        // opens; otherwise it closes. Example: down at 100, up at 110 is a tap.
                        if (Math.abs(upX - downX) <= 15) {
                            openPosition = position;
                            // Drawables are compared by constant state, because setImageResource
                            // creates a new drawable object each time.
                            if (((StorageViewHolder) holder).forwardIcon.getDrawable().getCurrent().getConstantState().equals(context.getResources().getDrawable(R.mipmap.back).getConstantState())) {
                                animateSlideOpen(((StorageViewHolder) holder).leftLayout, position, ((StorageViewHolder) holder).goLayout);
                                ((StorageViewHolder) holder).forwardIcon.setImageResource(R.mipmap.detail_button_right_arrow);
                            } else {
                                animateSlideClosed(((StorageViewHolder) holder).leftLayout);
                                ((StorageViewHolder) holder).forwardIcon.setImageResource(R.mipmap.back);
                            }
                            notifyDataSetChanged();
                        }
                        break;
                }
                // Returning true consumes all events, so the panel gets no ordinary click
                // handling.
                return true;
            }
        });

        ((StorageViewHolder) holder).forwardIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as a tap on the panel, also marking this row as the open one.
                openPosition = position;
                if (((StorageViewHolder) holder).forwardIcon.getDrawable().getCurrent().getConstantState().equals(context.getResources().getDrawable(R.mipmap.back).getConstantState())) {
                    animateSlideOpen(((StorageViewHolder) holder).leftLayout, position, ((StorageViewHolder) holder).goLayout);
                    ((StorageViewHolder) holder).forwardIcon.setImageResource(R.mipmap.detail_button_right_arrow);
                } else {
                    animateSlideClosed(((StorageViewHolder) holder).leftLayout);
                    ((StorageViewHolder) holder).forwardIcon.setImageResource(R.mipmap.back);
                }
                notifyDataSetChanged();
            }
        });

        ((StorageViewHolder) holder).goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (navigateListener != null) {
                    // Passes the position captured when this row was bound.
                    navigateListener.onNavigateClick(position);
                }
            }
        });

        ((StorageViewHolder) holder).serviceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (serviceListener != null) {
                    serviceListener.onServiceClick(position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(context).inflate(R.layout.adapter_storage_list, viewGroup, false);
        return new StorageViewHolder(view);
    }

    public class StorageViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private TextView phoneText;
        private TextView addressText;
        private TextView distanceText;
        private TextView areaText;
        private RelativeLayout leftLayout;
        private LinearLayout goLayout;
        private TextView goButton;
        private TextView serviceButton;
        private ImageView forwardIcon;
        private ImageView storageIcon;
        private View contentView;

        public StorageViewHolder(View itemView) {
            super(itemView);
            // contentView is the view hidden on row 0.
            contentView = itemView.findViewById(R.id.view);
            nameText = itemView.findViewById(R.id.name_tv);
            phoneText = itemView.findViewById(R.id.phone_tv);
            addressText = itemView.findViewById(R.id.address_tv);
            distanceText = itemView.findViewById(R.id.distance_tv);
            areaText = itemView.findViewById(R.id.area_tv);
            leftLayout = itemView.findViewById(R.id.left_rl);
            goLayout = itemView.findViewById(R.id.go_nv_ll);
            goButton = itemView.findViewById(R.id.go_nv_bt);
            serviceButton = itemView.findViewById(R.id.go_sevice_bt);
            forwardIcon = itemView.findViewById(R.id.forward_icon);
            storageIcon = itemView.findViewById(R.id.storage_icon);
        }
    }

    private OnNavigateClickListener navigateListener;

    public void setOnNavigateClickListener(OnNavigateClickListener listener) {
        this.navigateListener = listener;
    }

    public interface OnNavigateClickListener {
        void onNavigateClick(int position);
    }

    private OnServiceClickListener serviceListener;

    public void setOnServiceClickListener(OnServiceClickListener listener) {
        this.serviceListener = listener;
    }

    public interface OnServiceClickListener {
        void onServiceClick(int position);
    }

    /**
     * 复位
     */
    private void animateSlideClosed(View itemView) {
        // Moves the panel back to translationX 0 over 100 ms, undoing either slide.
        ObjectAnimator orderItemSlide = ObjectAnimator.ofFloat(itemView,
                "translationX", 0);
        orderItemSlide.setDuration(100);
        orderItemSlide.start();
    }

    /**
     * 通知监听器，并左滑露出按钮区域
     */
    private void animateSlideOpen(View itemView, int position, View view1) {
        // Only this open path notifies the listener, passing the panel view and its position.
        if (itemClickListener != null) {
            itemClickListener.onItemSwipe(itemView, position);
        }

        ObjectAnimator orderItemSlide = null;
        // Slides left by the button area's width plus 5 px, e.g. a 200 px wide area gives -205.
        orderItemSlide = ObjectAnimator.ofFloat(itemView, "translationX",
                -(view1.getWidth() + 5));

        orderItemSlide.setDuration(100);
        orderItemSlide.start();
    }

    /**
     * 左滑按钮区域的宽度
     */
    private void animateSlideOutFully(View itemView, int position, View view1) {
        ObjectAnimator orderItemSlide = null;
        // Slides left by exactly the button area's width, e.g. -200 for a 200 px area.
        orderItemSlide = ObjectAnimator.ofFloat(itemView, "translationX",
                -(view1.getWidth()));

        orderItemSlide.setDuration(100);
        orderItemSlide.start();
    }

    /**
     * Despite its name, this holds the swipe listener that animateSlideOpen calls; null means
     * opens are not reported.
     */
    private OnItemSwipeListener itemClickListener;

    public void setOnItemClickListener(OnItemSwipeListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Sets which row is spared from closing on the next bind. It does not call
     * notifyDataSetChanged itself.
     */
    public void setOpenPosition(int position) {
        openPosition = position;
    }

    public interface OnItemSwipeListener {
        void onItemSwipe(View itemView, int position);
    }
}
