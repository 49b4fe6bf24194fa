/*
 * Fills MembersFragment's seven bound view fields from the inflated layout, wires the sort button
 * to click(View), and undoes both in unbind. The sort button's view is also kept here, because
 * unbind nulls the fragment's fields before it detaches the listener.
 */
package com.car.club.fragment.salesman.members;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.car.club.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds the fragment's view fields by id and wires the sort button to target.click(v); each lookup
 * throws if the layout lacks the view or it has the wrong type.
 */
public class MembersFragment_ViewBinding implements Unbinder {
    private MembersFragment target;

    private View sortingBtView;

    /**
     * Must be called on the main thread, after the fragment's layout has been inflated into
     * source.
     */
    @UiThread
    public MembersFragment_ViewBinding(final MembersFragment target, View source) {
        this.target = target;

        View view;
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        // One lookup serves both the field and the listener, so the error text names both.
        view = Utils.findRequiredView(source, R.id.sorting_bt, "field 'sortingBt' and method 'click'");
        target.sortingBt = Utils.castView(view, R.id.sorting_bt, "field 'sortingBt'", LinearLayout.class);
        sortingBtView = view;
        // The debouncing listener drops a tap that arrives before an earlier debounced tap is
        // handled, so rapid taps do not reach click twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.sortingTv = Utils.findRequiredViewAsType(source, R.id.sorting_tv, "field 'sortingTv'", TextView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    }

    @Override
    public void unbind() {
        MembersFragment target = this.target;
        // Nulling target before clearing makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.titleTv = null;
        target.sortingBt = null;
        target.sortingTv = null;
        target.smartRefreshLayout = null;
        target.recyclerView = null;
        target.emptyView = null;

        // The listener captures target, so removing it stops the button from keeping the fragment
        // reachable.
        sortingBtView.setOnClickListener(null);
        sortingBtView = null;
    }
}
