/*
 * Connects MyStoresActivity to its inflated layout. The constructor finds each view by id, stores
 * it in the activity's package-private fields and routes the back and details buttons to the
 * activity's click(View) through DebouncingOnClickListener. It keeps both button views so unbind
 * can detach their listeners later. unbind clears every field it set and may be called once.
 */
package com.car.club.acvtivity.my_stores;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.car.club.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyStoresActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private MyStoresActivity target;

    /**
     * Button views kept only so unbind can remove their click listeners.
     */
    private View backBtView;
    private View detailsBtView;

    public MyStoresActivity_ViewBinding(final MyStoresActivity target, View source) {
        this.target = target;

        View view;
        // Each string names the field for the error reported when its id is missing from the
        // layout.
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        // The AsType variant casts the found view, so the layout must hold a SmartRefreshLayout
        // under this id.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.numberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        target.contractTv = Utils.findRequiredViewAsType(source, R.id.contract_tv, "field 'contractTv'", TextView.class);
        target.areaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'areaTv'", TextView.class);
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
        target.surfaceTv = Utils.findRequiredViewAsType(source, R.id.surface_tv, "field 'surfaceTv'", TextView.class);
        target.orderedTv = Utils.findRequiredViewAsType(source, R.id.ordered_tv, "field 'orderedTv'", TextView.class);
        target.serviceTv = Utils.findRequiredViewAsType(source, R.id.service_tv, "field 'serviceTv'", TextView.class);
        target.costTv = Utils.findRequiredViewAsType(source, R.id.cost_tv, "field 'costTv'", TextView.class);
        // Both buttons share click(View), which tells them apart by id.
        view = Utils.findRequiredView(source, R.id.back_bt, "method 'click'");
        backBtView = view;
        // The debouncing listener screens out rapid repeat taps before forwarding the clicked
        // view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.details_bt, "method 'click'");
        detailsBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MyStoresActivity target = this.target;
        // A second call throws instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set by the constructor is cleared, so the activity holds no views after
        // unbinding.
        target.topView = null;
        target.titleTv = null;
        target.smartRefreshLayout = null;
        target.nameTv = null;
        target.numberTv = null;
        target.timeTv = null;
        target.contractTv = null;
        target.areaTv = null;
        target.addressTv = null;
        target.phoneTv = null;
        target.surfaceTv = null;
        target.orderedTv = null;
        target.serviceTv = null;
        target.costTv = null;

        // The anonymous listeners capture target, so detaching them stops the buttons from holding
        // the activity.
        backBtView.setOnClickListener(null);
        backBtView = null;
        detailsBtView.setOnClickListener(null);
        detailsBtView = null;
    }
}
