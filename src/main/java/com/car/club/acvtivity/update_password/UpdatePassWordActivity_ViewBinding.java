/*
 * Connects UpdatePassWordActivity to its layout. The constructor finds the status-bar spacer, the
 * title, both password fields, the car selector row and the plate text, and stores them in the
 * activity's fields. It also sends clicks on the car selector, back and submit buttons to the
 * activity's click method. unbind clears those fields and listeners once, and a second call
 * throws.
 */
package com.car.club.acvtivity.update_password;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.car.club.R;

public class UpdatePassWordActivity_ViewBinding implements Unbinder {
  public UpdatePassWordActivity target;

  public View backBtView;

  public View selectCarBtView;

  public View submitBtView;

  public UpdatePassWordActivity_ViewBinding(final UpdatePassWordActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.oldPsEd = Utils.findRequiredViewAsType(source, R.id.old_ps_et, "field 'oldPsEd'", EditText.class);
    target.newPsEt = Utils.findRequiredViewAsType(source, R.id.new_ps_et, "field 'newPsEt'", EditText.class);
    // The car selector is both a field and a click source, so the view is looked up once, cast to
    // LinearLayout for the field, and kept as a plain View for removing its listener.
    view = Utils.findRequiredView(source, R.id.select_car_bt, "field 'selectCarBt' and method 'click'");
    // The cast fails with an exception naming the field if the layout uses another view type for
    // this id.
    target.selectCarBt = Utils.castView(view, R.id.select_car_bt, "field 'selectCarBt'", LinearLayout.class);
    selectCarBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.carNoTv = Utils.findRequiredViewAsType(source, R.id.car_no_tv, "field 'carNoTv'", TextView.class);
    target.selectCarRl = Utils.findRequiredViewAsType(source, R.id.select_car_rl, "field 'selectCarRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back_bt, "method 'click'");
    backBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_bt, "method 'click'");
    submitBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePassWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.titleTv = null;
    target.oldPsEd = null;
    target.newPsEt = null;
    target.selectCarBt = null;
    target.carNoTv = null;
    target.selectCarRl = null;

    // Listeners are removed because the anonymous listeners capture target, and leaving them in
    // place would let the views keep calling into the activity after unbinding.
    selectCarBtView.setOnClickListener(null);
    selectCarBtView = null;
    backBtView.setOnClickListener(null);
    backBtView = null;
    submitBtView.setOnClickListener(null);
    submitBtView = null;
  }
}
