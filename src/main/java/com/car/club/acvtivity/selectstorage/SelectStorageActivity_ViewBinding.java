/*
 * Connects SelectStorageActivity's annotated fields and click handler to its inflated layout. The
 * constructor looks up each view by id, assigns it to the target and gives the three breadcrumb
 * views and the back button a debouncing listener that forwards to target.OnClick. It keeps those
 * four click views itself so unbind can later detach their listeners and drop every reference into
 * the activity.
 */
package com.car.club.acvtivity.selectstorage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.car.club.R;

public class SelectStorageActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses null here to detect a second call.
   */
  public SelectStorageActivity target;

  public View provinceTvView;
  public View cityTvView;
  public View areaTvView;
  /**
   * The back button has no field on the activity, so this is the only reference to it, kept so its
   * listener can be removed.
   */
  public View backButtonView;

  /**
   * findRequiredView and findRequiredViewAsType fail with an exception naming the field when an id
   * is missing from the layout, so the layout must contain all nine views.
   */
  public SelectStorageActivity_ViewBinding(final SelectStorageActivity target, View source) {
    this.target = target;

    View view;
    target.provinceRv = Utils.findRequiredViewAsType(source, R.id.province_rv, "field 'provinceRv'", RecyclerView.class);
    target.navLl = Utils.findRequiredViewAsType(source, R.id.nav_ll, "field 'navLl'", LinearLayout.class);
    // A view that is both a field and a click target is found once, cast to TextView for the
    // field, and also stored here for unbinding.
    view = Utils.findRequiredView(source, R.id.province_tv, "field 'provinceTv' and method 'OnClick'");
    target.provinceTv = Utils.castView(view, R.id.province_tv, "field 'provinceTv'", TextView.class);
    provinceTvView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.cityRv = Utils.findRequiredViewAsType(source, R.id.city_rv, "field 'cityRv'", RecyclerView.class);
    target.areaRv = Utils.findRequiredViewAsType(source, R.id.area_rv, "field 'areaRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.city_tv, "field 'cityTv' and method 'OnClick'");
    target.cityTv = Utils.castView(view, R.id.city_tv, "field 'cityTv'", TextView.class);
    cityTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.storesRv = Utils.findRequiredViewAsType(source, R.id.stores_rv, "field 'storesRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.area_tv, "field 'areaTv' and method 'OnClick'");
    target.areaTv = Utils.castView(view, R.id.area_tv, "field 'areaTv'", TextView.class);
    areaTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    // Bound for its click only, so no cast to a field type is needed.
    view = Utils.findRequiredView(source, R.id.back_bt, "method 'OnClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectStorageActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.provinceRv = null;
    target.navLl = null;
    target.provinceTv = null;
    target.cityRv = null;
    target.areaRv = null;
    target.cityTv = null;
    target.storesRv = null;
    target.areaTv = null;
    target.topView = null;

    // Listeners are removed so the retained views no longer reach the activity through their
    // anonymous listeners.
    provinceTvView.setOnClickListener(null);
    provinceTvView = null;
    cityTvView.setOnClickListener(null);
    cityTvView = null;
    areaTvView.setOnClickListener(null);
    areaTvView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
