/*
 * Connects MessageFragment's view fields to the views in its inflated layout and detaches them
 * again. The constructor looks up each id in the source view and assigns the matching field.
 * unbind clears those fields and the stored target, which is why MessageFragment null-checks
 * smartRefreshLayout and reconnectionRl.
 */
package com.car.club.fragment.salesman.message;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.car.club.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MessageFragment_ViewBinding implements Unbinder {
    private MessageFragment target;

    @UiThread
    public MessageFragment_ViewBinding(MessageFragment target, View source) {
        this.target = target;

        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        // Each required lookup throws if the id is missing from the layout or the view is not of
        // the stated class, and the message quotes the field name.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.reconnectionRl = Utils.findRequiredViewAsType(source, R.id.reconnection_rl, "field 'reconnectionRl'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    }

    @Override
    public void unbind() {
        MessageFragment target = this.target;
        // target is cleared first, so a second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.smartRefreshLayout = null;
        target.reconnectionRl = null;
        target.recyclerView = null;
        target.emptyView = null;
        target.titleTv = null;
    }
}
