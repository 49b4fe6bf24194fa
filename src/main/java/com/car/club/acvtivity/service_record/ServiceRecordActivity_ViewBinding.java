/*
 * Connects the service record layout to ServiceRecordActivity: fills its view fields from source
 * and wires the back button, the car picker and the six status tabs to target.click(v); unbind
 * clears all of it.
 */
package com.car.club.acvtivity.service_record;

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
public class ServiceRecordActivity_ViewBinding implements Unbinder {
    public ServiceRecordActivity target;

    public View selectCarBtView;
    public View allBtView;
    public View notAcceptedBtView;
    public View cancelBtView;
    public View acceptedBtView;
    public View completedBtView;
    public View expiredBtView;
    public View backBtView;

    public ServiceRecordActivity_ViewBinding(final ServiceRecordActivity target, View source) {
        this.target = target;

        View view;
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.carTv = Utils.findRequiredViewAsType(source, R.id.car_tv, "field 'carTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.select_car_bt, "field 'selectCarBt' and method 'click'");
        target.selectCarBt = Utils.castView(view, R.id.select_car_bt, "field 'selectCarBt'", LinearLayout.class);
        selectCarBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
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
        ServiceRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
