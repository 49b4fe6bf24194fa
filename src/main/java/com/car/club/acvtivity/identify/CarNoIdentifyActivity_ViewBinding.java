/*
 * Connects CarNoIdentifyActivity to its inflated views. The constructor looks up each id under the
 * source view, casts it to the field's type and assigns it to the activity. It also attaches a
 * debounced click listener on back_bt that forwards to the activity's click method. unbind
 * reverses all of this by nulling every field and detaching the listener, and it may succeed only
 * once, after which target is null.
 */
package com.car.club.acvtivity.identify;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.car.club.R;

public class CarNoIdentifyActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity's fields; setting it to null in unbind marks the binding
   * as cleared.
   */
  public CarNoIdentifyActivity target;

  /**
   * Kept only so unbind can remove the listener installed in the constructor.
   */
  public View backBtView;

  /**
   * Every lookup is required: a missing id or wrong view type throws, quoting the field or method
   * description. A layout id renamed without updating this class therefore fails here, when the
   * activity binds, rather than later.
   */
  public CarNoIdentifyActivity_ViewBinding(final CarNoIdentifyActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.isMembersTv = Utils.findRequiredViewAsType(source, R.id.is_members_tv, "field 'isMembersTv'", TextView.class);
    target.carCardTv = Utils.findRequiredViewAsType(source, R.id.car_card_tv, "field 'carCardTv'", TextView.class);
    target.carTypeTv = Utils.findRequiredViewAsType(source, R.id.car_type_tv, "field 'carTypeTv'", TextView.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'endTimeTv'", TextView.class);
    target.engineNumberTv = Utils.findRequiredViewAsType(source, R.id.engine_number_tv, "field 'engineNumberTv'", TextView.class);
    target.isDefaultTv = Utils.findRequiredViewAsType(source, R.id.is_default_tv, "field 'isDefaultTv'", TextView.class);
    target.issueDateTv = Utils.findRequiredViewAsType(source, R.id.issue_date_tv, "field 'issueDateTv'", TextView.class);
    target.licensePlateTv = Utils.findRequiredViewAsType(source, R.id.license_plate_tv, "field 'licensePlateTv'", TextView.class);
    target.modelTv = Utils.findRequiredViewAsType(source, R.id.model_tv, "field 'modelTv'", TextView.class);
    target.storesNameTv = Utils.findRequiredViewAsType(source, R.id.stores_name_tv, "field 'storesNameTv'", TextView.class);
    target.memberNameTv = Utils.findRequiredViewAsType(source, R.id.member_name_tv, "field 'memberNameTv'", TextView.class);
    target.regDateTv = Utils.findRequiredViewAsType(source, R.id.reg_date_tv, "field 'regDateTv'", TextView.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'startTimeTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.vinTv = Utils.findRequiredViewAsType(source, R.id.vin_tv, "field 'vinTv'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ScrollView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relativeLayout'", RelativeLayout.class);
    target.memberNameTv1 = Utils.findRequiredViewAsType(source, R.id.member_name_tv1, "field 'memberNameTv1'", TextView.class);
    target.carNoTv = Utils.findRequiredViewAsType(source, R.id.car_no_tv, "field 'carNoTv'", TextView.class);
    target.memberImg = Utils.findRequiredViewAsType(source, R.id.member_img, "field 'memberImg'", ImageView.class);
    target.memberRl = Utils.findRequiredViewAsType(source, R.id.member_rl, "field 'memberRl'", RelativeLayout.class);
    // The description names the method because this view has no field and is looked up only for
    // its click.
    view = Utils.findRequiredView(source, R.id.back_bt, "method 'click'");
    backBtView = view;
    // The debouncing listener ignores further clicks until it re-enables itself from a post to the
    // main thread, so a quick double tap on back calls click, and so finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarNoIdentifyActivity target = this.target;
    // A second unbind throws here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call fails the check above.
    this.target = null;

    // Dropping each reference means the activity no longer holds its views after unbinding.
    target.titleTv = null;
    target.topView = null;
    target.isMembersTv = null;
    target.carCardTv = null;
    target.carTypeTv = null;
    target.endTimeTv = null;
    target.engineNumberTv = null;
    target.isDefaultTv = null;
    target.issueDateTv = null;
    target.licensePlateTv = null;
    target.modelTv = null;
    target.storesNameTv = null;
    target.memberNameTv = null;
    target.regDateTv = null;
    target.startTimeTv = null;
    target.addressTv = null;
    target.vinTv = null;
    target.scrollView = null;
    target.relativeLayout = null;
    target.memberNameTv1 = null;
    target.carNoTv = null;
    target.memberImg = null;
    target.memberRl = null;

    // The listener closes over target, so removing it stops the button from reaching the activity
    // after unbind.
    backBtView.setOnClickListener(null);
    backBtView = null;
  }
}
