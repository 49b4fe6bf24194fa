/*
 * Connects PayActivity's annotated fields and handlers to its layout. The constructor looks up
 * each required view by id, stores it into the activity's public fields, and installs listeners
 * that forward checkbox changes to checkChange and clicks on the pay, back and agreement buttons
 * to onClick. unbind reverses all of this, and the listener views are kept in fields only so it
 * can detach their listeners.
 */
package com.car.club.acvtivity.pay;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.car.club.R;

public class PayActivity_ViewBinding implements Unbinder {
  public PayActivity target;

  /**
   * Views that carry listeners are kept here so unbind can detach them even after the target's
   * fields are nulled.
   */
  public View checkboxView;

  public View payBtView;

  public View backBtView;

  public View agreementBtView;

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view fails right here with an exception whose message uses the
    // quoted description.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.carNoTv = Utils.findRequiredViewAsType(source, R.id.car_no_tv, "field 'carNoTv'", TextView.class);
    target.startTv = Utils.findRequiredViewAsType(source, R.id.star_tv, "field 'startTv'", TextView.class);
    target.endTv = Utils.findRequiredViewAsType(source, R.id.end_tv, "field 'endTv'", TextView.class);
    // The checkbox is looked up once as a plain View, then cast and stored, and it is also kept
    // for listener removal.
    view = Utils.findRequiredView(source, R.id.checkbox, "field 'checkbox' and method 'checkChange'");
    target.checkbox = Utils.castView(view, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    checkboxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.checkChange(button, isChecked);
      }
    });
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    view = Utils.findRequiredView(source, R.id.pay_bt, "field 'payBt' and method 'onClick'");
    target.payBt = Utils.castView(view, R.id.pay_bt, "field 'payBt'", Button.class);
    payBtView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been dispatched, so double taps do not pay twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.codeImg = Utils.findRequiredViewAsType(source, R.id.code_img, "field 'codeImg'", ImageView.class);
    // The back button is wired to onClick only; it has no field in the activity.
    view = Utils.findRequiredView(source, R.id.back_bt, "method 'onClick'");
    backBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_bt, "method 'onClick'");
    agreementBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.carNoTv = null;
    target.startTv = null;
    target.endTv = null;
    target.checkbox = null;
    target.topView = null;
    target.payBt = null;
    target.codeImg = null;

    ((CompoundButton) checkboxView).setOnCheckedChangeListener(null);
    checkboxView = null;
    payBtView.setOnClickListener(null);
    payBtView = null;
    backBtView.setOnClickListener(null);
    backBtView = null;
    agreementBtView.setOnClickListener(null);
    agreementBtView = null;
  }
}
