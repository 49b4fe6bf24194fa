/*
 * Connects FollowUpListActivity's annotated fields and click handler to views in the inflated
 * layout, and disconnects them again. The constructor looks up each id, stores the view in the
 * target's field and routes clicks on add_bt and back_bt to target.click. unbind clears those
 * fields and listeners and may run only once per binding.
 */
package com.car.club.acvtivity.follow_up_list;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.car.club.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FollowUpListActivity_ViewBinding implements Unbinder {
    public FollowUpListActivity target;

    /**
     * Kept only so that unbind can remove the listeners set in the constructor.
     */
    public View viewAddBt;
    public View viewBackBt;

    public FollowUpListActivity_ViewBinding(final FollowUpListActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws an exception naming the field when the layout lacks the id,
        // instead of leaving the field null.
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
        // add_bt is both the addBt field and a click source, so a single lookup serves both.
        view = Utils.findRequiredView(source, R.id.add_bt, "field 'addBt' and method 'click'");
        target.addBt = Utils.castView(view, R.id.add_bt, "field 'addBt'", RelativeLayout.class);
        viewAddBt = view;
        // Butter Knife's debouncing listener drops a click that arrives too soon after another, so
        // a quick double tap does not start FollowUpActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_bt, "method 'click'");
        viewBackBt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        FollowUpListActivity target = this.target;
        // A second call throws. target is nulled right after this check, which is what makes a
        // repeat call detectable.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.titleTv = null;
        target.smartRefreshLayout = null;
        target.recyclerView = null;
        target.emptyView = null;
        target.addBt = null;

        viewAddBt.setOnClickListener(null);
        viewAddBt = null;
        viewBackBt.setOnClickListener(null);
        viewBackBt = null;
    }
}
