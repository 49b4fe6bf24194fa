/*
 * Connects OrderedActivity's view fields and click handler to an inflated layout. The constructor
 * looks each view up by id in source, casts it to the field's type and assigns it on the target.
 * It then attaches listeners to the back, car-selection and submit buttons, all of which forward
 * to target.click. The lookups are the required kind, so a layout that lacks any id throws at bind
 * time, and the quoted description names the field or method. unbind reverses this once: it nulls
 * every field, detaches the three listeners and rejects a second call.
 */
package com.car.club.acvtivity.ordered;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.car.club.R;
import com.car.club.view.SwitchView;

public class OrderedActivity_ViewBinding implements Unbinder {
  public OrderedActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the target's
   * fields are nulled.
   */
  public View selectCarBtView;

  public View backBtView;

  public View submitBtView;

  public OrderedActivity_ViewBinding(final OrderedActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // select_car_bt is both a bound field and a click source, so it is looked up once as a plain
    // View and then cast for the field.
    view = Utils.findRequiredView(source, R.id.select_car_bt, "field 'selectCarBt' and method 'click'");
    target.selectCarBt = Utils.castView(view, R.id.select_car_bt, "field 'selectCarBt'", LinearLayout.class);
    selectCarBtView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks from all such listeners until
    // the main thread has handled the accepted one, and only then calls target.click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.carNoTv = Utils.findRequiredViewAsType(source, R.id.car_no_tv, "field 'carNoTv'", TextView.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switchview, "field 'switchView'", SwitchView.class);
    target.contactLl = Utils.findRequiredViewAsType(source, R.id.contact_ll, "field 'contactLl'", LinearLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.contactsEd = Utils.findRequiredViewAsType(source, R.id.contacts_ed, "field 'contactsEd'", EditText.class);
    target.phoneEd = Utils.findRequiredViewAsType(source, R.id.phone_ed, "field 'phoneEd'", EditText.class);
    target.explainEd = Utils.findRequiredViewAsType(source, R.id.explain_ed, "field 'explainEd'", EditText.class);
    // back_bt and submit_bt have no fields; they are looked up only to attach the click forwarder.
    view = Utils.findRequiredView(source, R.id.back_bt, "method 'click'");
    backBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_bt, "method 'click'");
    submitBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderedActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.titleTv = null;
    target.recyclerView = null;
    target.selectCarBt = null;
    target.carNoTv = null;
    target.switchView = null;
    target.contactLl = null;
    target.radioGroup = null;
    target.contactsEd = null;
    target.phoneEd = null;
    target.explainEd = null;

    // Listeners are removed explicitly because these references still reach the views after the
    // target's fields are nulled.
    selectCarBtView.setOnClickListener(null);
    selectCarBtView = null;
    backBtView.setOnClickListener(null);
    backBtView = null;
    submitBtView.setOnClickListener(null);
    submitBtView = null;
  }
}
