/*
 * Connects MyFragment to its inflated layout: the constructor looks up each required view by id,
 * stores it in the fragment's public fields and wires nine menu buttons to the fragment's Onclick.
 * unbind reverses this by nulling the fragment's view fields and detaching the listeners, and it
 * may be called only once. The button views are kept in this object's own fields so that unbind
 * can still reach them to remove their listeners.
 */
package com.car.club.fragment.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.car.club.R;

public class MyFragment_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value marks the binding as already released.
     */
    public MyFragment fragment;
    public View exitView;
    public View informationView;
    public View addCarView;
    public View carListView;
    public View orderedView;
    public View serviceRecordView;
    public View settingView;
    public View billView;
    public View besidesView;

    public MyFragment_ViewBinding(MyFragment fragment, View source) {
        this.fragment = fragment;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type, and the quoted text names the field in that error.
        fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        fragment.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        fragment.levelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'levelTv'", TextView.class);
        fragment.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", ImageView.class);
        // Plain View lookup with no cast, since the fragment only passes it to status bar fitting.
        fragment.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        fragment.copyrightTv = Utils.findRequiredViewAsType(source, R.id.copyright_tv, "field 'copyrightTv'", TextView.class);
        fragment.orderedNumTv = Utils.findRequiredViewAsType(source, R.id.ordered_num_tv, "field 'orderedNumTv'", TextView.class);
        fragment.serviceNumTv = Utils.findRequiredViewAsType(source, R.id.service_num_tv, "field 'serviceNumTv'", TextView.class);

        // Each button gets a DebouncingOnClickListener, which drops clicks that arrive before it
        // re-enables itself on the next main-thread pass, so a fast double tap starts one screen.
        exitView = Utils.findRequiredView(source, R.id.exit_bt, "method 'Onclick'");
        exitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Onclick switches on the view id, which lets all nine listeners share it.
                fragment.Onclick(v);
            }
        });

        informationView = Utils.findRequiredView(source, R.id.information_bt, "method 'Onclick'");
        informationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.Onclick(v);
            }
        });

        addCarView = Utils.findRequiredView(source, R.id.add_car_bt, "method 'Onclick'");
        addCarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.Onclick(v);
            }
        });

        carListView = Utils.findRequiredView(source, R.id.car_list_bt, "method 'Onclick'");
        carListView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.Onclick(v);
            }
        });

        orderedView = Utils.findRequiredView(source, R.id.ordered_bt, "method 'Onclick'");
        orderedView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.Onclick(v);
            }
        });

        serviceRecordView = Utils.findRequiredView(source, R.id.service_record_bt, "method 'Onclick'");
        serviceRecordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.Onclick(v);
            }
        });

        settingView = Utils.findRequiredView(source, R.id.setting_bt, "method 'Onclick'");
        settingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.Onclick(v);
            }
        });

        billView = Utils.findRequiredView(source, R.id.bill_bt, "method 'Onclick'");
        billView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.Onclick(v);
            }
        });

        besidesView = Utils.findRequiredView(source, R.id.besides_bt, "method 'Onclick'");
        besidesView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.Onclick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MyFragment target = fragment;
        // A second unbind finds fragment already null and throws, so callers must unbind exactly
        // once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        fragment = null;

        // Nulling the fragment's view fields lets the old view hierarchy be collected while the
        // fragment object itself lives on.
        target.recyclerView = null;
        target.nameTv = null;
        target.levelTv = null;
        target.headImg = null;
        target.topView = null;
        target.copyrightTv = null;
        target.orderedNumTv = null;
        target.serviceNumTv = null;

        // Each listener is removed before its view is dropped, because the listeners refer to the
        // fragment and would otherwise stay reachable from the views.
        exitView.setOnClickListener(null);
        exitView = null;
        informationView.setOnClickListener(null);
        informationView = null;
        addCarView.setOnClickListener(null);
        addCarView = null;
        carListView.setOnClickListener(null);
        carListView = null;
        orderedView.setOnClickListener(null);
        orderedView = null;
        serviceRecordView.setOnClickListener(null);
        serviceRecordView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        billView.setOnClickListener(null);
        billView = null;
        besidesView.setOnClickListener(null);
        besidesView = null;
    }
}
