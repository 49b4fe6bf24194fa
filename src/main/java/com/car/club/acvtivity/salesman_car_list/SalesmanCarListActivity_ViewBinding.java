/*
 * Connects SalesmanCarListActivity to its layout. The constructor finds the six required views by
 * id, stores them in the activity's public fields, and gives back_bt a debouncing listener that
 * forwards to click. unbind nulls those fields, detaches the listener and throws if it is called
 * again.
 */
package com.car.club.acvtivity.salesman_car_list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.car.club.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SalesmanCarListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind so a second call can be detected.
   */
  public SalesmanCarListActivity target;

  public View viewBackBt;

  public SalesmanCarListActivity_ViewBinding(final SalesmanCarListActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    target.carNumTv = Utils.findRequiredViewAsType(source, R.id.car_num_tv, "field 'carNumTv'", TextView.class);
    // back_bt is only a click source. Its taps go to the activity's click method, and the View is
    // kept so that unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.back_bt, "method 'click'");
    viewBackBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SalesmanCarListActivity target = this.target;
    // A repeated unbind throws here, before any view field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.titleTv = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.carNumTv = null;

    // Removing the listener drops the listener's reference to the activity held through the
    // button.
    viewBackBt.setOnClickListener(null);
    viewBackBt = null;
  }
}
