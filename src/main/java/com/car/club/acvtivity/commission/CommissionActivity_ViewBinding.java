/*
 * Connects CommissionActivity's view fields and its click method to the views in an inflated
 * layout, and undoes that on unbind. The constructor looks up each view by id in source, casts it
 * and stores it on the target. For clickable views it also keeps its own reference and installs a
 * listener that forwards to target.click. unbind clears the target's fields and removes those
 * listeners, and it can run only once per instance.
 */
package com.car.club.acvtivity.commission;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.car.club.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CommissionActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind. Null means the bindings have already been cleared.
   */
  public CommissionActivity target;

  /**
   * Kept apart from the target's fields so unbind can still detach listeners after those fields
   * are nulled. backBtView has no matching field on the target.
   */
  public View allBtView;
  public View notAcceptedBtView;
  public View cancelBtView;
  public View acceptedBtView;
  public View completedBtView;
  public View expiredBtView;
  public View sortingBtView;
  public View backBtView;

  /**
   * findRequiredView fails with an error built from its description string when an id is missing
   * from the layout, and castView fails when the view has the wrong type. The layout must
   * therefore contain every id listed here.
   */
  public CommissionActivity_ViewBinding(final CommissionActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.all_bt, "field 'allBt' and method 'click'");
    target.allBt = Utils.castView(view, R.id.all_bt, "field 'allBt'", TextView.class);
    allBtView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap on a tab triggers only
    // one reload.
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
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sorting_bt, "field 'sortingBt' and method 'click'");
    target.sortingBt = Utils.castView(view, R.id.sorting_bt, "field 'sortingBt'", LinearLayout.class);
    sortingBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.sortingTv = Utils.findRequiredViewAsType(source, R.id.sorting_tv, "field 'sortingTv'", TextView.class);
    // back_bt is bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.back_bt, "method 'click'");
    backBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  /**
   * The member is cleared before anything else, so a second call throws instead of clearing twice.
   */
  @Override
  public void unbind() {
    CommissionActivity target = this.target;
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
    target.emptyView = null;
    target.sortingBt = null;
    target.sortingTv = null;

    // Detaching the listeners stops the views from holding the activity through the listeners,
    // which capture the target.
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
