/*
 * Connects ScanActivity's annotated fields to views found by id in source, routes back_bt clicks
 * to ScanActivity.click, and undoes both in unbind. Each lookup uses ButterKnife's required-view
 * helpers, which throw if the id is missing or the view has the wrong type. The description string
 * passed with each lookup names the field or method in that error.
 */
package com.car.club.acvtivity.scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.car.club.R;

public class ScanActivity_ViewBinding implements Unbinder {
  public ScanActivity target;

  /**
   * Kept only so unbind can detach the listener installed below; back_bt has no field in
   * ScanActivity.
   */
  public View backBtView;

  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.zXingView = Utils.findRequiredViewAsType(source, R.id.zxingView, "field 'zXingView'", ZXingView.class);
    target.linearLayoutLl = Utils.findRequiredViewAsType(source, R.id.information_ll, "field 'linearLayoutLl'", RelativeLayout.class);
    target.memberNameTv = Utils.findRequiredViewAsType(source, R.id.member_name_tv, "field 'memberNameTv'", TextView.class);
    target.carNoTv = Utils.findRequiredViewAsType(source, R.id.car_no_tv, "field 'carNoTv'", TextView.class);
    target.memberImg = Utils.findRequiredViewAsType(source, R.id.member_img, "field 'memberImg'", ImageView.class);
    target.memberRl = Utils.findRequiredViewAsType(source, R.id.member_rl, "field 'memberRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back_bt, "method 'click'");
    backBtView = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession, so
    // a double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    ScanActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.topView = null;
    target.zXingView = null;
    target.linearLayoutLl = null;
    target.memberNameTv = null;
    target.carNoTv = null;
    target.memberImg = null;
    target.memberRl = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the released activity.
    backBtView.setOnClickListener(null);
    backBtView = null;
  }
}
