/*
 * Connects CarLicenseActivity's annotated fields and its click method to the inflated layout. The
 * constructor finds each view by id in source, casts it, and writes it into the target's public
 * fields. It gives five views a DebouncingOnClickListener that forwards to target.click. The
 * clickable views are kept here so unbind can detach their listeners. unbind also nulls the
 * target's fields and can run only once.
 */
package com.car.club.acvtivity.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.car.club.R;

public class CarLicenseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null to reject a second call.
   */
  public CarLicenseActivity target;

  /**
   * This and the following View fields exist only so unbind can remove the listeners it set.
   */
  public View backBtView;

  public View renewalBtView;

  public View collectionBtView;

  public View downloadBtView;

  public View payBtView;

  /**
   * findRequiredView throws if an id is missing from source, so a layout without one of these
   * views fails when bound, not later when a field is used.
   */
  public CarLicenseActivity_ViewBinding(final CarLicenseActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.qrcodeImag = Utils.findRequiredViewAsType(source, R.id.qrcode_imag, "field 'qrcodeImag'", ImageView.class);
    target.memberRl = Utils.findRequiredViewAsType(source, R.id.member_rl, "field 'memberRl'", RelativeLayout.class);
    target.shopNoTv = Utils.findRequiredViewAsType(source, R.id.shop_no_tv, "field 'shopNoTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class);
    target.plateTv = Utils.findRequiredViewAsType(source, R.id.plate_tv, "field 'plateTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.notOpenTv = Utils.findRequiredViewAsType(source, R.id.not_open_tv, "field 'notOpenTv'", TextView.class);
    // pay_bt is both a field and a click target. It is looked up once, then cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.pay_bt, "field 'payBt' and method 'click'");
    target.payBt = Utils.castView(view, R.id.pay_bt, "field 'payBt'", RelativeLayout.class);
    payBtView = view;
    // The debouncing listener drops a click that arrives before the previous click's handling has
    // cleared, so a double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.renewalRl = Utils.findRequiredViewAsType(source, R.id.renewal_rl, "field 'renewalRl'", RelativeLayout.class);
    // back_bt, renewal_bt, download_bt and collection_bt have no fields in the activity, so only
    // their listeners are set.
    view = Utils.findRequiredView(source, R.id.back_bt, "method 'click'");
    backBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.renewal_bt, "method 'click'");
    renewalBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.download_bt, "method 'click'");
    downloadBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collection_bt, "method 'click'");
    collectionBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Clears this.target before anything else, so a repeated unbind throws IllegalStateException
   * instead of clearing again.
   */
  @Override
  public void unbind() {
    CarLicenseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.topView = null;
    target.qrcodeImag = null;
    target.memberRl = null;
    target.shopNoTv = null;
    target.addressTv = null;
    target.numberTv = null;
    target.plateTv = null;
    target.timeTv = null;
    target.notOpenTv = null;
    target.payBt = null;
    target.renewalRl = null;

    // Removing the listeners drops their references to the activity before the view references are
    // released.
    payBtView.setOnClickListener(null);
    payBtView = null;
    backBtView.setOnClickListener(null);
    backBtView = null;
    renewalBtView.setOnClickListener(null);
    renewalBtView = null;
    downloadBtView.setOnClickListener(null);
    downloadBtView = null;
    collectionBtView.setOnClickListener(null);
    collectionBtView = null;
  }
}
