/*
 * Fills MessageFragment's @BindView fields from the inflated layout and clears them again in
 * unbind. Every lookup is required, so a missing id or wrong view type throws when binding. No
 * listeners are attached here.
 */
package com.car.club.fragment.message;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.car.club.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MessageFragment_ViewBinding implements Unbinder {
  public MessageFragment target;

  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.reconnectionRl = Utils.findRequiredViewAsType(source, R.id.reconnection_rl, "field 'reconnectionRl'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // Looked up without a type, so no cast happens; the view is only padded for the status bar.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // A second unbind call throws, because the target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.reconnectionRl = null;
    target.titleTv = null;
    target.topView = null;
    target.emptyView = null;
  }
}
