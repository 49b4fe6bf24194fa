/*
 * Wires StartPagerActivity's image, skip container and skip label to views under a layout root.
 * Taps on the image and the skip container go to the activity's click method through debouncing
 * listeners, and unbind undoes this once.
 */
package com.car.club.acvtivity.startPager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.car.club.R;

public class StartPagerActivity_ViewBinding implements Unbinder {
    public StartPagerActivity target;

    public View viewImg;
    public View viewSkipLl;

    public StartPagerActivity_ViewBinding(final StartPagerActivity target, View source) {
        this.target = target;

        View view;
        // The image and the skip container are each both a field and a click source, so one lookup
        // feeds both the castView into the field and the listener.
        view = Utils.findRequiredView(source, R.id.img, "field 'imageView' and method 'click'");
        target.imageView = Utils.castView(view, R.id.img, "field 'imageView'", ImageView.class);
        viewImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.skip_ll, "field 'skipLl' and method 'click'");
        target.skipLl = Utils.castView(view, R.id.skip_ll, "field 'skipLl'", LinearLayout.class);
        viewSkipLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        // The skip label only has its text set by the activity, so it gets no listener.
        target.skipTv = Utils.findRequiredViewAsType(source, R.id.skip_tv, "field 'skipTv'", TextView.class);
    }

    @Override
    public void unbind() {
        StartPagerActivity target = this.target;
        // A null target marks a binding that is already cleared, and a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.skipLl = null;
        target.skipTv = null;

        // Detaching the listeners stops the views from keeping the activity reachable through the
        // captured target.
        viewImg.setOnClickListener(null);
        viewImg = null;
        viewSkipLl.setOnClickListener(null);
        viewSkipLl = null;
    }
}
