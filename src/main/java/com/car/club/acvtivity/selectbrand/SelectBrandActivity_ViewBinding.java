/*
 * Connects SelectBrandActivity to its layout. The constructor looks up the list, refresh layout,
 * search box and top view in source and stores them in the activity's fields. It then routes back
 * and search button taps to the activity's onClick through debouncing listeners. unbind undoes all
 * of this and may run only once.
 */
package com.car.club.acvtivity.selectbrand;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.car.club.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SelectBrandActivity_ViewBinding implements Unbinder {
    public SelectBrandActivity target;

    /**
     * The two buttons are kept so unbind can remove their click listeners, because the activity
     * holds no field for them.
     */
    public View backBt;

    public View searchBt;

    public SelectBrandActivity_ViewBinding(final SelectBrandActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        view = Utils.findRequiredView(source, R.id.back_bt, "method 'onClick'");
        backBt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_bt, "method 'onClick'");
        searchBt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SelectBrandActivity target = this.target;
        // A second unbind finds target already null and throws instead of touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.searchEt = null;
        target.topView = null;

        // Detaching the listeners drops their captured references to the activity.
        backBt.setOnClickListener(null);
        backBt = null;
        searchBt.setOnClickListener(null);
        searchBt = null;
    }
}
