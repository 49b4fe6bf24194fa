/*
 * Wires the order details layout to OrderedDetailsActivity. The constructor looks up each required
 * view in source and stores it in the activity's fields. It also attaches click handlers that all
 * forward to target.click(v). Views that only need a click handler are kept here rather than on
 * the activity, so unbind can detach their listeners later. unbind reverses the constructor,
 * nulling the activity's view fields and the listeners, and it can run only once per binding.
 */
package com.car.club.acvtivity.ordered_details;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.car.club.R;
import com.car.club.view.PaintView;

/**
 * Holds the activity until unbind; target becoming null is how a second unbind is detected.
 */
public class OrderedDetailsActivity_ViewBinding implements Unbinder {
    public OrderedDetailsActivity target;

    /**
     * Each clickable view is kept so unbind can remove its listener. The anonymous listeners
     * capture target, so while they stay attached the activity stays reachable from its views.
     */
    public View evaluateSubmitBtView;
    public View phoneTvView;
    public View backBtView;
    public View cleanUpBtView;
    public View submitBtView;
    public View serviceBtView;
    public View natureBtView;
    public View alarmBtView;
    public View accidentBtView;
    public View aidBtView;

    /**
     * Every lookup uses the findRequired helpers, which throw with the quoted description (such as
     * field 'titleTv') when the id is absent from source or the view has a different type. A
     * layout change that drops or retypes one of these ids therefore fails here, not later as a
     * null field.
     */
    public OrderedDetailsActivity_ViewBinding(final OrderedDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.stateRl = Utils.findRequiredViewAsType(source, R.id.state_rl, "field 'stateRl'", RelativeLayout.class);
        target.loadingLl = Utils.findRequiredViewAsType(source, R.id.loading_ll, "field 'loadingLl'", LinearLayout.class);
        target.signView = Utils.findRequiredViewAsType(source, R.id.sign_view, "field 'signView'", RelativeLayout.class);
        target.hintTv = Utils.findRequiredViewAsType(source, R.id.hint_tv, "field 'hintTv'", TextView.class);
        // paintView is looked up as the app's PaintView type, so this id must point to that custom
        // view in the layout.
        target.paintView = Utils.findRequiredViewAsType(source, R.id.paintView, "field 'paintView'", PaintView.class);
        target.storesTv = Utils.findRequiredViewAsType(source, R.id.stores_tv, "field 'storesTv'", TextView.class);
        target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
        target.carNoTv = Utils.findRequiredViewAsType(source, R.id.car_no_tv, "field 'carNoTv'", TextView.class);
        target.orderedTimerTv = Utils.findRequiredViewAsType(source, R.id.ordered_timer_tv, "field 'orderedTimerTv'", TextView.class);
        target.startTimerTv = Utils.findRequiredViewAsType(source, R.id.start_timer_tv, "field 'startTimerTv'", TextView.class);
        target.endTimerTv = Utils.findRequiredViewAsType(source, R.id.end_timer_tv, "field 'endTimerTv'", TextView.class);
        target.dialBt = Utils.findRequiredViewAsType(source, R.id.dial_bt, "field 'dialBt'", LinearLayout.class);
        target.orderNoTv = Utils.findRequiredViewAsType(source, R.id.order_no_tv, "field 'orderNoTv'", TextView.class);
        target.orderNoLl = Utils.findRequiredViewAsType(source, R.id.order_no_ll, "field 'orderNoLl'", LinearLayout.class);
        target.evaluateLl = Utils.findRequiredViewAsType(source, R.id.evaluate_ll, "field 'evaluateLl'", LinearLayout.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingBar'", RatingBar.class);
        target.evaluateEt = Utils.findRequiredViewAsType(source, R.id.evaluate_et, "field 'evaluateEt'", EditText.class);
        // A view that is both a field and a click target is found once into view and cast for the
        // field. The same object is saved in evaluateSubmitBtView, so its listener can still be
        // cleared after the activity field is nulled.
        view = Utils.findRequiredView(source, R.id.evaluate_submit_bt, "field 'evaluateSubmitBt' and method 'click'");
        target.evaluateSubmitBt = Utils.castView(view, R.id.evaluate_submit_bt, "field 'evaluateSubmitBt'", Button.class);
        evaluateSubmitBtView = view;
        // All ten listeners call the same target.click, so the activity has to tell the views
        // apart by v.getId(). The debouncing base class drops extra taps that arrive in the same
        // burst, so they don't each reach click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.informationLl = Utils.findRequiredViewAsType(source, R.id.information_ll, "field 'informationLl'", LinearLayout.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.phone_tv, "field 'phoneTv' and method 'click'");
        target.phoneTv = Utils.castView(view, R.id.phone_tv, "field 'phoneTv'", TextView.class);
        phoneTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // These buttons have no field on the activity, only a click handler, so the description
        // names just the method and this binding is the only holder of the view.
        backBtView = Utils.findRequiredView(source, R.id.back_bt, "method 'click'");
        backBtView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        cleanUpBtView = Utils.findRequiredView(source, R.id.clean_up_bt, "method 'click'");
        cleanUpBtView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        submitBtView = Utils.findRequiredView(source, R.id.submit_bt, "method 'click'");
        submitBtView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        serviceBtView = Utils.findRequiredView(source, R.id.service_bt, "method 'click'");
        serviceBtView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        natureBtView = Utils.findRequiredView(source, R.id.nature_bt, "method 'click'");
        natureBtView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        alarmBtView = Utils.findRequiredView(source, R.id.alarm_bt, "method 'click'");
        alarmBtView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        accidentBtView = Utils.findRequiredView(source, R.id.accident_bt, "method 'click'");
        accidentBtView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        aidBtView = Utils.findRequiredView(source, R.id.aid_bt, "method 'click'");
        aidBtView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field before clearing makes a second call
        // throw IllegalStateException instead of quietly clearing references that are already
        // null.
        OrderedDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field set in the constructor, so the activity no longer holds the view
        // tree; activity code that touches these fields after unbind sees null.
        target.topView = null;
        target.titleTv = null;
        target.stateRl = null;
        target.loadingLl = null;
        target.signView = null;
        target.hintTv = null;
        target.paintView = null;
        target.storesTv = null;
        target.typeTv = null;
        target.carNoTv = null;
        target.orderedTimerTv = null;
        target.startTimerTv = null;
        target.endTimerTv = null;
        target.dialBt = null;
        target.orderNoTv = null;
        target.orderNoLl = null;
        target.evaluateLl = null;
        target.ratingBar = null;
        target.evaluateEt = null;
        target.evaluateSubmitBt = null;
        target.informationLl = null;
        target.nameTv = null;
        target.phoneTv = null;

        // Each listener is removed before its saved view is dropped. Afterwards the binding holds
        // no views, and a tap on one of them no longer reaches target.click.
        evaluateSubmitBtView.setOnClickListener(null);
        evaluateSubmitBtView = null;
        phoneTvView.setOnClickListener(null);
        phoneTvView = null;
        backBtView.setOnClickListener(null);
        backBtView = null;
        cleanUpBtView.setOnClickListener(null);
        cleanUpBtView = null;
        submitBtView.setOnClickListener(null);
        submitBtView = null;
        serviceBtView.setOnClickListener(null);
        serviceBtView = null;
        natureBtView.setOnClickListener(null);
        natureBtView = null;
        alarmBtView.setOnClickListener(null);
        alarmBtView = null;
        accidentBtView.setOnClickListener(null);
        accidentBtView = null;
        aidBtView.setOnClickListener(null);
        aidBtView = null;
    }
}
