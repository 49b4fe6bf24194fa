/*
 * Wires MyFragment's views and click handling to its inflated layout and removes them again. The
 * constructor fills five view fields and gives the avatar and each of the four buttons a
 * debouncing listener. Each listener forwards the tapped view to MyFragment.click, which switches
 * on its id. The clickable views are kept in fields of this class so that unbind can remove their
 * listeners after it clears the fragment's view fields.
 */
package com.car.club.fragment.salesman.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.car.club.R;

public class MyFragment_ViewBinding implements Unbinder {
    private MyFragment target;

    private View headImgClick;
    private View exitButton;
    private View hotlineButton;
    private View usButton;
    private View storesButton;

    @UiThread
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        View view;
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        // The avatar is both a bound field and a click source, so the lookup message names both;
        // castView throws if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.head_img, "field 'headImg' and method 'click'");
        target.headImg = Utils.castView(view, R.id.head_img, "field 'headImg'", ImageView.class);
        headImgClick = view;
        // The debouncing listener drops further taps until the current one has been handled, so a
        // quick double tap calls click once.
        headImgClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
        target.jobTv = Utils.findRequiredViewAsType(source, R.id.job_tv, "field 'jobTv'", TextView.class);
        // The buttons are looked up by id only, and their messages name the method rather than a
        // field, because MyFragment keeps no field for them.
        exitButton = Utils.findRequiredView(source, R.id.exit_bt, "method 'click'");
        exitButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        hotlineButton = Utils.findRequiredView(source, R.id.hotline_bt, "method 'click'");
        hotlineButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        usButton = Utils.findRequiredView(source, R.id.us_bt, "method 'click'");
        usButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        storesButton = Utils.findRequiredView(source, R.id.stores_bt, "method 'click'");
        storesButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MyFragment target = this.target;
        // target is cleared first, so a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.headImg = null;
        target.nameTv = null;
        target.addressTv = null;
        target.jobTv = null;

        // Removing the listeners stops taps on a still-attached view from reaching a fragment
        // whose view fields are now null.
        headImgClick.setOnClickListener(null);
        headImgClick = null;
        exitButton.setOnClickListener(null);
        exitButton = null;
        hotlineButton.setOnClickListener(null);
        hotlineButton = null;
        usButton.setOnClickListener(null);
        usButton = null;
        storesButton.setOnClickListener(null);
        storesButton = null;
    }
}
