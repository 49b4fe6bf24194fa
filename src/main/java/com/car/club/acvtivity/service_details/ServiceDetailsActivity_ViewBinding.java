/*
 * Wires the service details layout to ServiceDetailsActivity. The constructor looks up each
 * required view in source and stores it in the activity's fields, and attaches click handlers that
 * all forward to target.click(v). unbind reverses it and can run only once per binding.
 */
package com.car.club.acvtivity.service_details;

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

import com.baidu.mapapi.map.MapView;
import com.car.club.R;
import com.car.club.view.PaintView;

/**
 * Holds the activity until unbind, and each clickable view so unbind can remove its listener.
 */
public class ServiceDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled first in unbind, where a null value means the binding was
     * already cleared. The click listeners do not read this field. They capture the constructor's
     * final target parameter, so clearing this field alone would not stop clicks from reaching the
     * activity.
     */
    public ServiceDetailsActivity target;

    /**
     * The first three views are also stored in activity fields. The remaining eight, from
     * backBtView to aidBtView, are held only here because the activity keeps no field for them, so
     * this binding holds the only reference unbind can use to remove their listeners.
     */
    public View phoneTvView;
    public View seeTvView;
    public View evaluateSubmitBtView;
    public View backBtView;
    public View cleanUpBtView;
    public View submitBtView;
    public View serviceBtView;
    public View natureBtView;
    public View alarmBtView;
    public View accidentBtView;
    public View aidBtView;

    /**
     * Lookups run in order, and Utils.findRequiredView throws as soon as an id is absent from
     * source. A failure partway leaves the earlier fields already set on target, and no binding
     * object is returned.
     */
    public ServiceDetailsActivity_ViewBinding(final ServiceDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        // findRequiredViewAsType finds and casts in one step. A view of another class under that
        // id throws, with the quoted field description in the message.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.stateRl = Utils.findRequiredViewAsType(source, R.id.state_rl, "field 'stateRl'", RelativeLayout.class);
        target.loadingLl = Utils.findRequiredViewAsType(source, R.id.loading_ll, "field 'loadingLl'", LinearLayout.class);
        target.hintTv = Utils.findRequiredViewAsType(source, R.id.hint_tv, "field 'hintTv'", TextView.class);
        target.dialBt = Utils.findRequiredViewAsType(source, R.id.dial_bt, "field 'dialBt'", LinearLayout.class);
        target.signView = Utils.findRequiredViewAsType(source, R.id.sign_view, "field 'signView'", RelativeLayout.class);
        target.paintView = Utils.findRequiredViewAsType(source, R.id.paintView, "field 'paintView'", PaintView.class);
        target.informationLl = Utils.findRequiredViewAsType(source, R.id.information_ll, "field 'informationLl'", LinearLayout.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        // Views that are both fields and click sources are found once as a plain View, then
        // castView checks the type, so the stored field and the view that owns the listener are
        // the same object.
        view = Utils.findRequiredView(source, R.id.phone_tv, "field 'phoneTv' and method 'click'");
        target.phoneTv = Utils.castView(view, R.id.phone_tv, "field 'phoneTv'", TextView.class);
        phoneTvView = view;
        // ButterKnife's debouncing listener shares one enabled flag across all its instances.
        // After one tap, every debounced view here ignores clicks until that flag is reset by a
        // post to the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // click receives only the tapped view, so it can tell these buttons apart only
                // through that view, for example by its id; every listener in this class forwards
                // the same way.
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.see_tv, "field 'seeTv' and method 'click'");
        target.seeTv = Utils.castView(view, R.id.see_tv, "field 'seeTv'", TextView.class);
        seeTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.evaluateLl = Utils.findRequiredViewAsType(source, R.id.evaluate_ll, "field 'evaluateLl'", LinearLayout.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingBar'", RatingBar.class);
        target.evaluateEt = Utils.findRequiredViewAsType(source, R.id.evaluate_et, "field 'evaluateEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.evaluate_submit_bt, "field 'evaluateSubmitBt' and method 'click'");
        target.evaluateSubmitBt = Utils.castView(view, R.id.evaluate_submit_bt, "field 'evaluateSubmitBt'", Button.class);
        evaluateSubmitBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.dialogBt = Utils.findRequiredViewAsType(source, R.id.dialog_bt, "field 'dialogBt'", RelativeLayout.class);
        // The id bmapView differs from the field name mapView. Only the quoted text in the
        // exception message names the field, so the mismatch does not affect lookup.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mapView'", MapView.class);
        // Click-only views skip the local variable and go straight into their holder field, since
        // no activity field needs them.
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
        // Once this last lookup passes, every id this binding names has been found and every
        // listener is set.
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
        // The local copy lets the clears below reach the activity after this.target has been set
        // to null.
        ServiceDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Activity fields are reset to null, so activity code that touches any of these views
        // after unbind gets a NullPointerException rather than a stale view.
        target.topView = null;
        target.titleTv = null;
        target.stateRl = null;
        target.loadingLl = null;
        target.hintTv = null;
        target.dialBt = null;
        target.signView = null;
        target.paintView = null;
        target.informationLl = null;
        target.nameTv = null;
        target.phoneTv = null;
        target.seeTv = null;
        target.evaluateLl = null;
        target.ratingBar = null;
        target.evaluateEt = null;
        target.evaluateSubmitBt = null;
        target.dialogBt = null;
        target.mapView = null;

        // Each listener is removed before its holder is nulled, because the holder field is the
        // only way back to the view. Without the removal, the listener, which holds the activity,
        // would stay on the view.
        phoneTvView.setOnClickListener(null);
        phoneTvView = null;
        seeTvView.setOnClickListener(null);
        seeTvView = null;
        evaluateSubmitBtView.setOnClickListener(null);
        evaluateSubmitBtView = null;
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
