/*
 * Connects a BesidesActivity to its layout. The constructor fills the activity's view fields by id
 * and sends clicks on the car selector and the back button to the activity's click method, which
 * tells them apart by id. unbind clears the fields and listeners and may run only once.
 */
package com.car.club.acvtivity.besides;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.car.club.R;
import com.car.club.view.ObservableScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BesidesActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which is how a second unbind is detected.
     */
    public BesidesActivity target;

    /**
     * Both click-wired views are held so that unbind can detach their listeners.
     */
    public View selectCarButton;
    public View backButton;

    public BesidesActivity_ViewBinding(final BesidesActivity target, View source) {
        this.target = target;

        View view;
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        // The selector is both a field and a click target. It is looked up once as a plain View
        // and kept for the listener, then checked and cast to LinearLayout; a different view class
        // fails here with a message naming the field.
        view = Utils.findRequiredView(source, R.id.select_car_bt, "field 'selectCarBt' and method 'click'");
        target.selectCarBt = Utils.castView(view, R.id.select_car_bt, "field 'selectCarBt'", LinearLayout.class);
        selectCarButton = view;
        // Rapid repeat taps are dropped before they reach click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        // Each of these throws when its id is absent from source or the view found is not of the
        // given class.
        target.carTv = Utils.findRequiredViewAsType(source, R.id.car_tv, "field 'carTv'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ObservableScrollView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mileageTv = Utils.findRequiredViewAsType(source, R.id.mileage_tv, "field 'mileageTv'", TextView.class);
        target.displacementTv = Utils.findRequiredViewAsType(source, R.id.displacement_tv, "field 'displacementTv'", TextView.class);
        target.modelTv = Utils.findRequiredViewAsType(source, R.id.model_tv, "field 'modelTv'", TextView.class);
        target.productionTimeTv = Utils.findRequiredViewAsType(source, R.id.production_time_tv, "field 'productionTimeTv'", TextView.class);
        target.regDateTv = Utils.findRequiredViewAsType(source, R.id.reg_date_tv, "field 'regDateTv'", TextView.class);
        target.roadTimeTv = Utils.findRequiredViewAsType(source, R.id.road_time_tv, "field 'roadTimeTv'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The back button has no field; only its listener is wired.
        view = Utils.findRequiredView(source, R.id.back_bt, "method 'click'");
        backButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        BesidesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later unbind call fails the null check above.
        this.target = null;

        target.topView = null;
        target.selectCarBt = null;
        target.carTv = null;
        target.scrollView = null;
        target.emptyView = null;
        target.refreshLayout = null;
        target.mileageTv = null;
        target.displacementTv = null;
        target.modelTv = null;
        target.productionTimeTv = null;
        target.regDateTv = null;
        target.roadTimeTv = null;
        target.recyclerView = null;

        // Removing the listeners drops the views' hold on the anonymous classes, which keep a
        // reference to the activity.
        selectCarButton.setOnClickListener(null);
        selectCarButton = null;
        backButton.setOnClickListener(null);
        backButton = null;
    }
}
