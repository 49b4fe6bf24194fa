/*
 * Fills MembersDetailsActivity's public view fields from its layout and sends clicks on the back,
 * car and service buttons to its click method, then undoes both on unbind. The constructor looks
 * up each view by id under the given root and fails with a message naming the field when a
 * required view is missing or of the wrong type. The three clickable views are also kept in this
 * object so that unbind can remove their listeners.
 */
package com.car.club.acvtivity.members_details;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.car.club.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MembersDetailsActivity_ViewBinding implements Unbinder {
  public MembersDetailsActivity target;

  /**
   * These three views are held only so unbind can clear their click listeners.
   */
  public View viewSelectCar;

  public View viewSelectService;

  public View viewBack;

  public MembersDetailsActivity_ViewBinding(final MembersDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'levelTv'", TextView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", ImageView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.createByTv = Utils.findRequiredViewAsType(source, R.id.create_by_tv, "field 'createByTv'", TextView.class);
    target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.create_time_tv, "field 'createTimeTv'", TextView.class);
    // The view is fetched once and then cast, so the field and the listener are on the same
    // instance.
    view = Utils.findRequiredView(source, R.id.select_car_bt, "field 'selectCarBt' and method 'click'");
    target.selectCarBt = Utils.castView(view, R.id.select_car_bt, "field 'selectCarBt'", RelativeLayout.class);
    viewSelectCar = view;
    // The debouncing listener drops rapid repeat taps before passing the click on to the
    // activity's click method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.carNoTv = Utils.findRequiredViewAsType(source, R.id.car_no_tv, "field 'carNoTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_service_bt, "field 'selectServiceBt' and method 'click'");
    target.selectServiceBt = Utils.castView(view, R.id.select_service_bt, "field 'selectServiceBt'", RelativeLayout.class);
    viewSelectService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.serviceTv = Utils.findRequiredViewAsType(source, R.id.service_tv, "field 'serviceTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class);
    // The back button gets a listener but no field on the activity.
    view = Utils.findRequiredView(source, R.id.back_bt, "method 'click'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    MembersDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.titleTv = null;
    target.smartRefreshLayout = null;
    target.nameTv = null;
    target.levelTv = null;
    target.headImg = null;
    target.phoneTv = null;
    target.addressTv = null;
    target.createByTv = null;
    target.createTimeTv = null;
    target.selectCarBt = null;
    target.carNoTv = null;
    target.selectServiceBt = null;
    target.serviceTv = null;
    target.recyclerView = null;
    target.numberTv = null;

    viewSelectCar.setOnClickListener(null);
    viewSelectCar = null;
    viewSelectService.setOnClickListener(null);
    viewSelectService = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
