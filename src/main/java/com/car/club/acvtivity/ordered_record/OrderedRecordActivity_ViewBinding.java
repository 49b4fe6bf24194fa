/*
 * Connects the order record layout to OrderedRecordActivity. The constructor fills the activity's
 * view fields from source and wires the back button, the car picker and the six status tabs to
 * target.click(v); unbind clears all of it. The tab and picker views are both activity fields and
 * click targets, while the back button exists only as a click target held here.
 */
package com.car.club.acvtivity.ordered_record;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.car.club.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Keeps target until unbind, and keeps each clickable view in its own field, because unbind nulls
 * the activity's copies first and still has to remove the listeners.
 */
public class OrderedRecordActivity_ViewBinding implements Unbinder {
    public OrderedRecordActivity target;

    public View selectCarBtView;
    public View allBtView;
    public View notAcceptedBtView;
    public View cancelBtView;
    public View acceptedBtView;
    public View completedBtView;
    public View expiredBtView;
    public View backBtView;

    /**
     * Lookups use the findRequired helpers, which throw with the quoted description when an id is
     * missing from source or the view has another type. A layout that lacks any of these ids fails
     * at bind time.
     */
    public OrderedRecordActivity_ViewBinding(final OrderedRecordActivity target, View source) {
        this.target = target;

        View view;
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.carTv = Utils.findRequiredViewAsType(source, R.id.car_tv, "field 'carTv'", TextView.class);
        // selectCarBt is found once and cast to LinearLayout for the field. The same view is saved
        // as selectCarBtView so its listener can be cleared in unbind.
        view = Utils.findRequiredView(source, R.id.select_car_bt, "field 'selectCarBt' and method 'click'");
        target.selectCarBt = Utils.castView(view, R.id.select_car_bt, "field 'selectCarBt'", LinearLayout.class);
        selectCarBtView = view;
        // Every listener forwards to target.click, which switches on v.getId(). A view wired here
        // whose id the switch lacks falls into its default case and does nothing.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The six tab views follow the same pattern. In click their ids map to status filters -1
        // through 4, from all to expired.
        view = Utils.findRequiredView(source, R.id.all_bt, "field 'allBt' and method 'click'");
        target.allBt = Utils.castView(view, R.id.all_bt, "field 'allBt'", TextView.class);
        allBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.not_accepted_bt, "field 'notAcceptedBt' and method 'click'");
        target.notAcceptedBt = Utils.castView(view, R.id.not_accepted_bt, "field 'notAcceptedBt'", TextView.class);
        notAcceptedBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_bt, "field 'cancelBt' and method 'click'");
        target.cancelBt = Utils.castView(view, R.id.cancel_bt, "field 'cancelBt'", TextView.class);
        cancelBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.accepted_bt, "field 'acceptedBt' and method 'click'");
        target.acceptedBt = Utils.castView(view, R.id.accepted_bt, "field 'acceptedBt'", TextView.class);
        acceptedBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.completed_bt, "field 'completedBt' and method 'click'");
        target.completedBt = Utils.castView(view, R.id.completed_bt, "field 'completedBt'", TextView.class);
        completedBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.expired_bt, "field 'expiredBt' and method 'click'");
        target.expiredBt = Utils.castView(view, R.id.expired_bt, "field 'expiredBt'", TextView.class);
        expiredBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
        // The back button is found only for its click, so no activity field is set and backBtView
        // is the only reference to it.
        backBtView = Utils.findRequiredView(source, R.id.back_bt, "method 'click'");
        backBtView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        OrderedRecordActivity target = this.target;
        // Nulling target right after the check makes any second unbind throw
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity's bound fields are null, so setTitleText,
        // setCarNumber or the highlight methods must not run after unbind.
        target.topView = null;
        target.titleTv = null;
        target.carTv = null;
        target.selectCarBt = null;
        target.allBt = null;
        target.notAcceptedBt = null;
        target.cancelBt = null;
        target.acceptedBt = null;
        target.completedBt = null;
        target.expiredBt = null;
        target.smartRefreshLayout = null;
        target.recyclerView = null;
        target.emptyView = null;

        // Listeners are detached before each saved view is dropped, so the anonymous listeners
        // stop holding the activity through its views.
        selectCarBtView.setOnClickListener(null);
        selectCarBtView = null;
        allBtView.setOnClickListener(null);
        allBtView = null;
        notAcceptedBtView.setOnClickListener(null);
        notAcceptedBtView = null;
        cancelBtView.setOnClickListener(null);
        cancelBtView = null;
        acceptedBtView.setOnClickListener(null);
        acceptedBtView = null;
        completedBtView.setOnClickListener(null);
        completedBtView = null;
        expiredBtView.setOnClickListener(null);
        expiredBtView = null;
        backBtView.setOnClickListener(null);
        backBtView = null;
    }
}
