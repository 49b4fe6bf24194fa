/*
 * Connects SalesmanServiceActivity's fields to views found by id under the given root and routes
 * clicks on eight views to target.click. The constructor must run before any bound field is read.
 * unbind undoes it once by nulling the fields and removing the listeners, and a second call
 * throws. The clickable views are kept in their own fields so their listeners can still be
 * detached after the target's fields are cleared.
 */
package com.car.club.acvtivity.salesman_service;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.car.club.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SalesmanServiceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the marker that the bindings are already cleared.
   */
  private SalesmanServiceActivity target;

  /**
   * Each clickable view is kept only so that unbind can remove its listener.
   */
  private View allBtView;
  private View notAcceptedBtView;
  private View cancelBtView;
  private View acceptedBtView;
  private View completedBtView;
  private View expiredBtView;
  private View sortingBtView;
  private View backBtView;

  public SalesmanServiceActivity_ViewBinding(final SalesmanServiceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from the layout.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.all_bt, "field 'allBt' and method 'click'");
    // castView checks the view against the field type and fails when it does not match.
    target.allBt = Utils.castView(view, R.id.all_bt, "field 'allBt'", TextView.class);
    allBtView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // does not start two loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.not_accepted_bt, "field 'notAcceptedBt' and method 'click'");
    target.notAcceptedBt = Utils.castView(view, R.id.not_accepted_bt, "field 'notAcceptedBt'", TextView.class);
    notAcceptedBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_bt, "field 'cancelBt' and method 'click'");
    target.cancelBt = Utils.castView(view, R.id.cancel_bt, "field 'cancelBt'", TextView.class);
    cancelBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.accepted_bt, "field 'acceptedBt' and method 'click'");
    target.acceptedBt = Utils.castView(view, R.id.accepted_bt, "field 'acceptedBt'", TextView.class);
    acceptedBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.completed_bt, "field 'completedBt' and method 'click'");
    target.completedBt = Utils.castView(view, R.id.completed_bt, "field 'completedBt'", TextView.class);
    completedBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.expired_bt, "field 'expiredBt' and method 'click'");
    target.expiredBt = Utils.castView(view, R.id.expired_bt, "field 'expiredBt'", TextView.class);
    expiredBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.sortingTv = Utils.findRequiredViewAsType(source, R.id.sorting_tv, "field 'sortingTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sorting_bt, "field 'sortingBt' and method 'click'");
    target.sortingBt = Utils.castView(view, R.id.sorting_bt, "field 'sortingBt'", LinearLayout.class);
    sortingBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    // back_bt binds no field, only the click handler.
    view = Utils.findRequiredView(source, R.id.back_bt, "method 'click'");
    backBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SalesmanServiceActivity target = this.target;
    // A second unbind throws instead of silently nulling already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.titleTv = null;
    target.allBt = null;
    target.notAcceptedBt = null;
    target.cancelBt = null;
    target.acceptedBt = null;
    target.completedBt = null;
    target.expiredBt = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.sortingTv = null;
    target.sortingBt = null;
    target.emptyView = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // click callbacks.
    allBtView.setOnClickListener(null);
    allBtView = null;
    notAcceptedBtView.setOnClickListener(null);
    notAcceptedBtView = null;
    cancelBtView.setOnClickListener(null);
    cancelBtView = null;
    acceptedBtView.setOnClickListener(null);
    acceptedBtView = null;
    completedBtView.setOnClickListener(null);
    completedBtView = null;
    expiredBtView.setOnClickListener(null);
    expiredBtView = null;
    sortingBtView.setOnClickListener(null);
    sortingBtView = null;
    backBtView.setOnClickListener(null);
    backBtView = null;
  }
}
