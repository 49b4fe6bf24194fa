/*
 * Connects MoreServiceEditorActivity to its inflated layout. The constructor finds each view by
 * id, stores it in the activity's package-private fields and routes five buttons to the activity's
 * click(View) through DebouncingOnClickListener. It keeps those button views so unbind can detach
 * their listeners later. unbind clears every field it set and may be called once.
 */
package com.car.club.acvtivity.more_service_editor;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.car.club.R;

public class MoreServiceEditorActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private MoreServiceEditorActivity target;

    /**
     * Button views kept only so unbind can remove their click listeners.
     */
    private View cancelBtView;
    private View completeBtView;
    private View serviceBtView;
    private View threeServiceBtView;
    private View uniBtView;

    public MoreServiceEditorActivity_ViewBinding(final MoreServiceEditorActivity target, View source) {
        this.target = target;

        // Reused as a temporary for each button before it is stored in its own field.
        View view;
        // The string names the field for the error reported when the id is missing from the
        // layout.
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        // The AsType variant also casts the found view to the given class.
        target.recentlyRl = Utils.findRequiredViewAsType(source, R.id.recently_rl, "field 'recentlyRl'", RecyclerView.class);
        target.allServiceRl = Utils.findRequiredViewAsType(source, R.id.all_service_rl, "field 'allServiceRl'", RecyclerView.class);
        target.serviceTv = Utils.findRequiredViewAsType(source, R.id.service_tv, "field 'serviceTv'", TextView.class);
        target.serviceView = Utils.findRequiredView(source, R.id.service_view, "field 'serviceView'");
        target.threeServiceTv = Utils.findRequiredViewAsType(source, R.id.three_service_tv, "field 'threeServiceTv'", TextView.class);
        target.threeServiceView = Utils.findRequiredView(source, R.id.three_service_view, "field 'threeServiceView'");
        target.uniTv = Utils.findRequiredViewAsType(source, R.id.uni_tv, "field 'uniTv'", TextView.class);
        target.uniView = Utils.findRequiredView(source, R.id.uni_view, "field 'uniView'");
        // The "method 'click'" string names the handler for the missing-view error, since buttons
        // are wired to a method rather than a field.
        view = Utils.findRequiredView(source, R.id.cancel_bt, "method 'click'");
        cancelBtView = view;
        // The debouncing listener screens out rapid repeat taps before forwarding the clicked view
        // to target.click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        // The next four buttons repeat this pattern; click(View) tells them apart by id.
        view = Utils.findRequiredView(source, R.id.complete_bt, "method 'click'");
        completeBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.service_bt, "method 'click'");
        serviceBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.three_service_bt, "method 'click'");
        threeServiceBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.uni_bt, "method 'click'");
        uniBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MoreServiceEditorActivity target = this.target;
        // A second call throws instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later unbind call hits the check above.
        this.target = null;

        target.topView = null;
        target.recentlyRl = null;
        target.allServiceRl = null;
        target.serviceTv = null;
        target.serviceView = null;
        target.threeServiceTv = null;
        target.threeServiceView = null;
        target.uniTv = null;
        target.uniView = null;

        // The anonymous listeners capture target, so detaching them stops the buttons from holding
        // the activity.
        cancelBtView.setOnClickListener(null);
        cancelBtView = null;
        completeBtView.setOnClickListener(null);
        completeBtView = null;
        serviceBtView.setOnClickListener(null);
        serviceBtView = null;
        threeServiceBtView.setOnClickListener(null);
        threeServiceBtView = null;
        uniBtView.setOnClickListener(null);
        uniBtView = null;
    }
}
