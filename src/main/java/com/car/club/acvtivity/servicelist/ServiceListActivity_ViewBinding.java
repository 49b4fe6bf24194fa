/*
 * Connects ServiceListActivity's annotated view fields and its OnClick handler to views found in
 * the given layout, and ButterKnife.bind creates it for the activity. Each lookup throws, naming
 * the field or method, if the id is missing or the view has the wrong type. unbind clears every
 * field and listener, and it can run only once per binder.
 */
package com.car.club.acvtivity.servicelist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.car.club.R;
import com.lw.banner.Banner;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ServiceListActivity_ViewBinding implements Unbinder {
  public ServiceListActivity target;

  /**
   * These button views are kept so unbind can remove their listeners.
   */
  public View viewBackBt;

  public View viewNavigationBt;

  public ServiceListActivity_ViewBinding(final ServiceListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.point_ll = Utils.findRequiredViewAsType(source, R.id.point_ll, "field 'point_ll'", LinearLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'scoreTv'", TextView.class);
    target.singularTv = Utils.findRequiredViewAsType(source, R.id.singular_tv, "field 'singularTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'distanceTv'", TextView.class);
    // Both buttons send clicks to the same OnClick method, which decides what to do by view id.
    view = Utils.findRequiredView(source, R.id.back_bt, "method 'OnClick'");
    viewBackBt = view;
    // The debouncing listener drops quick repeated taps, so one fast double tap does not run
    // OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_bt, "method 'OnClick'");
    viewNavigationBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceListActivity target = this.target;
    // A second call to unbind fails here, because the first call nulls target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.topView = null;
    target.smartRefreshLayout = null;
    target.banner = null;
    target.point_ll = null;
    target.nameTv = null;
    target.scoreTv = null;
    target.singularTv = null;
    target.timeTv = null;
    target.addressTv = null;
    target.distanceTv = null;

    // Removing the listeners drops the anonymous listeners that reference the activity.
    viewBackBt.setOnClickListener(null);
    viewBackBt = null;
    viewNavigationBt.setOnClickListener(null);
    viewNavigationBt = null;
  }
}
