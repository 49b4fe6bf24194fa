/*
 * Connects StoresSettingActivity to its layout. The constructor looks up the top bar and title
 * views and stores them in the activity's fields, and it routes clicks on the back, information
 * and management buttons to the activity's click method. unbind reverses this by clearing those
 * fields and listeners, and it may be called only once.
 */
package com.car.club.acvtivity.stores_setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.car.club.R;

public class StoresSettingActivity_ViewBinding implements Unbinder {
  public StoresSettingActivity target;

  public View backBtView;

  public View informationBtView;

  public View managementBtView;

  public StoresSettingActivity_ViewBinding(final StoresSettingActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field if the id is missing from the
    // layout.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_bt, "method 'click'");
    backBtView = view;
    // Debouncing ignores a second tap that arrives before the main thread has handled the first,
    // so a quick double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.information_bt, "method 'click'");
    informationBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.management_bt, "method 'click'");
    managementBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoresSettingActivity target = this.target;
    // A second unbind throws here instead of touching views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.titleTv = null;

    backBtView.setOnClickListener(null);
    backBtView = null;
    informationBtView.setOnClickListener(null);
    informationBtView = null;
    managementBtView.setOnClickListener(null);
    managementBtView = null;
  }
}
