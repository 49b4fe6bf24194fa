/*
 * Wires AddCarActivity's view fields and click handler to its inflated layout. ButterKnife.bind
 * finds this class and calls the constructor with the root view. The constructor looks up each
 * required id and casts it to the field's declared type, so a missing or wrongly typed view throws
 * at bind time. Seven clickable views pass their clicks through a DebouncingOnClickListener to
 * target.onClick, which dispatches on view id. unbind clears every bound field and listener and
 * may be called only once.
 */
package com.car.club.acvtivity.addcar;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.car.club.R;
import com.car.club.view.SwitchView;

public class AddCarActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and used as the guard against a second unbind.
     */
    public AddCarActivity target;

    /**
     * These views are held only so unbind can remove their click listeners. Of the seven, only
     * fuelBt and ssBt are also assigned to fields of the activity.
     */
    public View fuelBtView;
    public View ssBtView;
    public View backBtView;
    public View payBtView;
    public View brandBtView;
    public View selectedCarNoBtView;
    public View photoBtView;

    public AddCarActivity_ViewBinding(final AddCarActivity target, View source) {
        this.target = target;

        // The quoted description only goes into the exception message when the id is missing or
        // has the wrong type.
        target.storesTv = Utils.findRequiredViewAsType(source, R.id.stores_tv, "field 'storesTv'", TextView.class);
        target.brandTv = Utils.findRequiredViewAsType(source, R.id.brand_tv, "field 'brandTv'", TextView.class);
        target.carNoTv = Utils.findRequiredViewAsType(source, R.id.carno_tv, "field 'carNoTv'", TextView.class);
        target.photoImg = Utils.findRequiredViewAsType(source, R.id.photo_img, "field 'photoImg'", ImageView.class);
        target.dateEt = Utils.findRequiredViewAsType(source, R.id.date_et, "field 'dateEt'", EditText.class);
        target.carNoEt = Utils.findRequiredViewAsType(source, R.id.carno_et, "field 'carNoEt'", EditText.class);
        target.engineNoEt = Utils.findRequiredViewAsType(source, R.id.engine_no_et, "field 'engineNoEt'", EditText.class);
        target.vinEt = Utils.findRequiredViewAsType(source, R.id.vin_et, "field 'vinEt'", EditText.class);
        target.modelEt = Utils.findRequiredViewAsType(source, R.id.model_et, "field 'modelEt'", EditText.class);
        target.typeEt = Utils.findRequiredViewAsType(source, R.id.type_et, "field 'typeEt'", EditText.class);
        target.switchview = Utils.findRequiredViewAsType(source, R.id.switchview, "field 'switchview'", SwitchView.class);
        target.fuelTv = Utils.findRequiredViewAsType(source, R.id.fuel_tv, "field 'fuelTv'", TextView.class);
        target.addressEt = Utils.findRequiredViewAsType(source, R.id.address_et, "field 'addressEt'", EditText.class);
        // fuel_bt is both a bound field and a click target, so a single lookup serves both: it is
        // found as a plain View, then castView checks that it is a LinearLayout before assigning
        // it.
        View view = Utils.findRequiredView(source, R.id.fuel_bt, "field 'fuelBt' and method 'onClick'");
        target.fuelBt = Utils.castView(view, R.id.fuel_bt, "field 'fuelBt'", LinearLayout.class);
        fuelBtView = view;
        // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks across all bound
        // views, so a double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Found without a type cast because the field is a plain View.
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.registeredDateEt = Utils.findRequiredViewAsType(source, R.id.registered_date_et, "field 'registeredDateEt'", EditText.class);
        target.triangleIsmg = Utils.findRequiredViewAsType(source, R.id.triangle_img, "field 'triangleIsmg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ss_bt, "field 'ssBt' and method 'onClick'");
        target.ssBt = Utils.castView(view, R.id.ss_bt, "field 'ssBt'", RelativeLayout.class);
        ssBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // back_bt has a click handler but no field, so only the click listener is attached and the
        // view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.back_bt, "method 'onClick'");
        backBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_bt, "method 'onClick'");
        payBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.brand_bt, "method 'onClick'");
        brandBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.selected_carno_bt, "method 'onClick'");
        selectedCarNoBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.photo_bt, "method 'onClick'");
        photoBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy lets the fields be cleared after the null check. A second call finds target
        // null and throws IllegalStateException.
        AddCarActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.storesTv = null;
        target.brandTv = null;
        target.carNoTv = null;
        target.photoImg = null;
        target.dateEt = null;
        target.carNoEt = null;
        target.engineNoEt = null;
        target.vinEt = null;
        target.modelEt = null;
        target.typeEt = null;
        target.switchview = null;
        target.fuelTv = null;
        target.addressEt = null;
        target.fuelBt = null;
        target.topView = null;
        target.registeredDateEt = null;
        target.triangleIsmg = null;
        target.ssBt = null;

        // Each anonymous listener captures the activity through target, so removing it drops that
        // reference from the view.
        fuelBtView.setOnClickListener(null);
        fuelBtView = null;
        ssBtView.setOnClickListener(null);
        ssBtView = null;
        backBtView.setOnClickListener(null);
        backBtView = null;
        payBtView.setOnClickListener(null);
        payBtView = null;
        brandBtView.setOnClickListener(null);
        brandBtView = null;
        selectedCarNoBtView.setOnClickListener(null);
        selectedCarNoBtView = null;
        photoBtView.setOnClickListener(null);
        photoBtView = null;
    }
}
