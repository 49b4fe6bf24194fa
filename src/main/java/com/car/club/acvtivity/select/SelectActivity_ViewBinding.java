/*
 * Connects SelectActivity's annotated fields to views found by id in source, and routes both
 * back_bt and confirm_bt clicks to SelectActivity.click. unbind clears the fields and detaches
 * both listeners. Every required lookup throws if its id is missing or the view type differs, and
 * the message names the field or method.
 */
package com.car.club.acvtivity.select;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.car.club.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SelectActivity_ViewBinding implements Unbinder {
  public SelectActivity target;

  /**
   * Kept so unbind can detach the listener set on back_bt, which has no field in SelectActivity.
   */
  public View backBtView;

  public View confirmBtView;

  public SelectActivity_ViewBinding(final SelectActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // confirm_bt is both a field and a click target. It is looked up once, castView checks that it
    // is a RelativeLayout, and the same view keeps the listener.
    view = Utils.findRequiredView(source, R.id.confirm_bt, "field 'confirmBt' and method 'click'");
    target.confirmBt = Utils.castView(view, R.id.confirm_bt, "field 'confirmBt'", RelativeLayout.class);
    confirmBtView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a fast
    // double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_bt, "method 'click'");
    backBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.titleTv = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.confirmBt = null;

    // Both listeners are detached, so neither button can call click on the released activity.
    confirmBtView.setOnClickListener(null);
    confirmBtView = null;
    backBtView.setOnClickListener(null);
    backBtView = null;
  }
}
