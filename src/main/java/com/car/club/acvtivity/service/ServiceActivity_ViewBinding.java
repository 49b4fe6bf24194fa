/*
 * Connects ServiceActivity's annotated fields and click handler to its inflated layout. The
 * constructor finds each view by id and assigns it to the target, and gives the car selector,
 * destination field, back button and submit button a debouncing listener that forwards to
 * target.OnClick. Those four click views are kept here so unbind can detach their listeners after
 * clearing the activity's view fields. unbind works once: a second call finds target null and
 * throws.
 */
package com.car.club.acvtivity.service;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.car.club.R;
import com.car.club.view.SwitchView;

public class ServiceActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the bindings as released.
   */
  public ServiceActivity target;

  /**
   * These four views are kept only to detach their click listeners in unbind; back and submit have
   * no field on the activity.
   */
  public View selectCarView;
  public View destinationView;
  public View backView;
  public View submitView;

  /**
   * Each required lookup fails with an exception naming the field when its id is missing, so the
   * layout must contain every bound view.
   */
  public ServiceActivity_ViewBinding(final ServiceActivity target, View source) {
    this.target = target;

    View view;
    // The car selector is both a field and a click target, so it is found once, cast to
    // LinearLayout for the field, and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.select_car_bt, "field 'selectCarBt' and method 'OnClick'");
    target.selectCarBt = Utils.castView(view, R.id.select_car_bt, "field 'selectCarBt'", LinearLayout.class);
    selectCarView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks; ServiceActivity adds its own
    // two-second gate for submit on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switchview, "field 'switchView'", SwitchView.class);
    target.contactLl = Utils.findRequiredViewAsType(source, R.id.contact_ll, "field 'contactLl'", LinearLayout.class);
    target.contactsEd = Utils.findRequiredViewAsType(source, R.id.contacts_ed, "field 'contactsEd'", EditText.class);
    target.phoneEd = Utils.findRequiredViewAsType(source, R.id.phone_ed, "field 'phoneEd'", EditText.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.explainEd = Utils.findRequiredViewAsType(source, R.id.explain_ed, "field 'explainEd'", EditText.class);
    // The destination EditText is bound as a click target, which is what opens DestinationActivity
    // from the activity's handler.
    view = Utils.findRequiredView(source, R.id.destination_ed, "field 'destinationEd' and method 'OnClick'");
    target.destinationEd = Utils.castView(view, R.id.destination_ed, "field 'destinationEd'", EditText.class);
    destinationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.carNoTv = Utils.findRequiredViewAsType(source, R.id.car_no_tv, "field 'carNoTv'", TextView.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.addressLl = Utils.findRequiredViewAsType(source, R.id.address_ll, "field 'addressLl'", LinearLayout.class);
    // Bound for its click only, so no cast to a field type is needed.
    view = Utils.findRequiredView(source, R.id.back_bt, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Submit, like back, exists in the binding only as a click source routed to OnClick.
    view = Utils.findRequiredView(source, R.id.submit_bt, "method 'OnClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectCarBt = null;
    target.switchView = null;
    target.contactLl = null;
    target.contactsEd = null;
    target.phoneEd = null;
    target.radioGroup = null;
    target.explainEd = null;
    target.destinationEd = null;
    target.carNoTv = null;
    target.topView = null;
    target.addressLl = null;

    // Listeners are removed so the retained views stop referencing the activity through their
    // anonymous listeners.
    selectCarView.setOnClickListener(null);
    selectCarView = null;
    destinationView.setOnClickListener(null);
    destinationView = null;
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
