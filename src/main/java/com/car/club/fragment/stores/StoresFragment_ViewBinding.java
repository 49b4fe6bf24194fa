/*
 * Looks up the views of a StoresFragment layout inside a given root view, stores them in the
 * fragment's fields, and routes clicks from five of them to the fragment's onClick. The
 * constructor does all of the binding in one pass. unbind must then be called exactly once; it
 * clears the fragment's fields and removes every click listener the constructor installed. The
 * five View fields keep the clickable views so that unbind can still reach them after it has
 * cleared the fragment's own references.
 */
package com.car.club.fragment.stores;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.car.club.R;
import com.yinglan.scrolllayout.ScrollLayout;
import com.yinglan.scrolllayout.content.ContentRecyclerView;

public class StoresFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also uses it as the marker that the bindings are already
     * cleared.
     */
    public StoresFragment target;

    /**
     * Kept apart from target.area_bt because unbind nulls the fragment field before it removes
     * this view's listener.
     */
    public View areaBtView;

    public View rlView;

    public View textFootView;

    public View emptyTvView;

    public View rootView;

    public StoresFragment_ViewBinding(final StoresFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source has no view with this id, and the description string
        // becomes part of that exception's message.
        view = Utils.findRequiredView(source, R.id.area_bt, "field 'area_bt' and method 'onClick'");
        target.area_bt = Utils.castView(view, R.id.area_bt, "field 'area_bt'", LinearLayout.class);
        areaBtView = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks before it forwards a click
        // to doClick, so onClick is not run twice for one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", ContentRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl, "field 'rl' and method 'onClick'");
        target.rl = Utils.castView(view, R.id.rl, "field 'rl'", RelativeLayout.class);
        rlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mapView'", MapView.class);
        target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_down_layout, "field 'mScrollLayout'", ScrollLayout.class);
        view = Utils.findRequiredView(source, R.id.text_foot, "field 'textFoot' and method 'onClick'");
        target.textFoot = Utils.castView(view, R.id.text_foot, "field 'textFoot'", TextView.class);
        textFootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.cityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'cityTv'", TextView.class);
        // emptyTv is cast to LinearLayout, not to a text view, and castView throws if the found
        // view is of another class.
        view = Utils.findRequiredView(source, R.id.empty_tv, "field 'emptyTv' and method 'onClick'");
        target.emptyTv = Utils.castView(view, R.id.empty_tv, "field 'emptyTv'", LinearLayout.class);
        emptyTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        // root_view gets only a click listener and no fragment field, so its taps reach onClick
        // but the fragment holds no reference to it.
        view = Utils.findRequiredView(source, R.id.root_view, "method 'onClick'");
        rootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        StoresFragment target = this.target;
        // A second call to unbind fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields stops the fragment from holding views of a layout that has been
        // torn down.
        target.area_bt = null;
        target.recyclerView = null;
        target.rl = null;
        target.mapView = null;
        target.mScrollLayout = null;
        target.textFoot = null;
        target.cityTv = null;
        target.emptyTv = null;
        target.topView = null;

        // Each of the five listeners is removed through the kept View field, because the
        // fragment-side references were already nulled above.
        areaBtView.setOnClickListener(null);
        areaBtView = null;
        rlView.setOnClickListener(null);
        rlView = null;
        textFootView.setOnClickListener(null);
        textFootView = null;
        emptyTvView.setOnClickListener(null);
        emptyTvView = null;
        rootView.setOnClickListener(null);
        rootView = null;
    }
}
