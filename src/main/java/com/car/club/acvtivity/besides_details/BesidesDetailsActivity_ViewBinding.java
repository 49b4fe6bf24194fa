/*
 * Connects BesidesDetailsActivity to its layout. The constructor looks up each required view by id
 * inside source and stores it in the matching public field of the activity. It also gives the back
 * button a click listener that forwards to activity.click. ButterKnife.bind(this) in the
 * activity's initView creates this object with the activity's root view. unbind undoes all of this
 * by clearing those fields and the listener, and it can succeed only once.
 */
package com.car.club.acvtivity.besides_details;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.car.club.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BesidesDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
     */
    public BesidesDetailsActivity activity;
    /**
     * Kept only so unbind can detach its click listener later; the activity has no field for this
     * view.
     */
    public View backButton;

    public BesidesDetailsActivity_ViewBinding(final BesidesDetailsActivity activity, View source) {
        this.activity = activity;
        // findRequiredViewAsType throws IllegalStateException if the id is missing from source or
        // the view has the wrong type; the quoted text names the field in that message.
        activity.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        // Fetched as a plain View with no cast, because the activity only passes it to
        // StatusBarUtil.
        activity.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        activity.licensePlateTv = Utils.findRequiredViewAsType(source, R.id.license_plate_tv, "field 'licensePlateTv'", TextView.class);
        activity.orderNoTv = Utils.findRequiredViewAsType(source, R.id.order_no_tv, "field 'orderNoTv'", TextView.class);
        activity.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        activity.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
        activity.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
        activity.stateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
        activity.acceptTimeTv = Utils.findRequiredViewAsType(source, R.id.accept_time_tv, "field 'acceptTimeTv'", TextView.class);
        activity.instructionsTv = Utils.findRequiredViewAsType(source, R.id.instructions_tv, "field 'instructionsTv'", TextView.class);
        activity.recordTimeTv = Utils.findRequiredViewAsType(source, R.id.record_time_tv, "field 'recordTimeTv'", TextView.class);
        activity.recordMileageTv = Utils.findRequiredViewAsType(source, R.id.record_mileage_tv, "field 'recordMileageTv'", TextView.class);
        activity.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The description names the click method rather than a field, and it only appears in the
        // error text if back_bt is missing.
        backButton = Utils.findRequiredView(source, R.id.back_bt, "method 'click'");
        // DebouncingOnClickListener ignores clicks that arrive right after one was handled, so
        // quick repeated taps call activity.click, and so finish, only once.
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        BesidesDetailsActivity target = activity;
        // A second call to unbind fails here because the first call set activity to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;
        target.titleTv = null;
        target.topView = null;
        target.licensePlateTv = null;
        target.orderNoTv = null;
        target.nameTv = null;
        target.phoneTv = null;
        target.typeTv = null;
        target.stateTv = null;
        target.acceptTimeTv = null;
        target.instructionsTv = null;
        target.recordTimeTv = null;
        target.recordMileageTv = null;
        target.smartRefreshLayout = null;
        target.recyclerView = null;
        // Removing the listener drops the button's reference to the anonymous class, which
        // captures the activity.
        backButton.setOnClickListener(null);
        backButton = null;
    }
}
