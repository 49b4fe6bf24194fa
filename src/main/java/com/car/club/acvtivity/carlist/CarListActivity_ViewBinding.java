/*
 * Connects CarListActivity's four view fields to the inflated layout and forwards back_bt clicks
 * to target.click through a debouncing listener. unbind nulls those fields, detaches the listener,
 * and can run only once.
 */
package com.car.club.acvtivity.carlist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.car.club.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CarListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which uses the null to reject a second call.
   */
  public CarListActivity target;

  public View backBtView;

  public CarListActivity_ViewBinding(final CarListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source, so a mismatched layout fails at bind
    // time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'emptyTv'", TextView.class);
    // back_bt has no field in the activity. Its view is kept only so unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.back_bt, "method 'click'");
    backBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Clears this.target first, so a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    CarListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.topView = null;
    target.emptyTv = null;

    backBtView.setOnClickListener(null);
    backBtView = null;
  }
}
