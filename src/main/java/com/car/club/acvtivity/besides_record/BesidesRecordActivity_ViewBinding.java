/*
 * Binds BesidesRecordActivity to its layout. The constructor finds each required view in source,
 * stores it in the activity's matching field, and routes back-button clicks to activity.click
 * through a debouncing listener. unbind clears those fields and the listener, and it throws if
 * called a second time.
 */
package com.car.club.acvtivity.besides_record;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.car.club.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BesidesRecordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null to record that the bindings are
   * gone.
   */
  public BesidesRecordActivity activity;

  public View backButton;

  public BesidesRecordActivity_ViewBinding(final BesidesRecordActivity activity,
      View source) {
    this.activity = activity;

    // Throws IllegalStateException if the id is absent or the view's type does not match; the
    // quoted text names the field in that message.
    activity.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    activity.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    activity.licensePlateTv = Utils.findRequiredViewAsType(source, R.id.license_plate_tv, "field 'licensePlateTv'", TextView.class);
    activity.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    activity.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    backButton = Utils.findRequiredView(source, R.id.back_bt, "method 'click'");
    // Repeated taps arriving right after a handled click are dropped, so click, and with it
    // finish, runs once.
    backButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    BesidesRecordActivity target = activity;
    // The null activity left by an earlier unbind makes this second call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.titleTv = null;
    target.topView = null;
    target.licensePlateTv = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.emptyView = null;

    // Detaching the listener releases the captured activity reference held by the back button.
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
