/*
 * Connects FollowUpActivity's annotated fields and click handler to the inflated layout, and
 * undoes that connection. ButterKnife.bind(this) in initView leads to this constructor. The
 * constructor looks up each required view, stores it in the activity's public fields and routes
 * clicks on four views to FollowUpActivity.click. unbind reverses all of this: it clears the
 * fields, removes the listeners and can run only once.
 */
package com.car.club.acvtivity.follow_up;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.car.club.R;

public class FollowUpActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    public FollowUpActivity target;

    /**
     * Kept only so that unbind can detach the click listeners it attached.
     */
    public View selectedBtView;
    public View imgBtView;
    public View backBtView;
    public View addFollowUpBtView;

    public FollowUpActivity_ViewBinding(FollowUpActivity target, View sources) {
        this.target = target;

        // findRequiredView throws IllegalStateException, with the quoted description, when the id
        // is missing from the layout.
        target.topView = Utils.findRequiredView(sources, R.id.top_view, "field 'topView'");
        target.titleTv = Utils.findRequiredViewAsType(sources, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.nameTv = Utils.findRequiredViewAsType(sources, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.phoneTv = Utils.findRequiredViewAsType(sources, R.id.phone_tv, "field 'phoneTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(sources, R.id.time_tv, "field 'timeTv'", TextView.class);
        target.descTv = Utils.findRequiredViewAsType(sources, R.id.desc_tv, "field 'descTv'", TextView.class);
        View view;
        view = Utils.findRequiredView(sources, R.id.selected_bt, "field 'selectedBt' and method 'click'");
        // castView throws when the found view is not a LinearLayout, so the layout and the field
        // type must agree.
        target.selectedBt = Utils.castView(view, R.id.selected_bt, "field 'selectedBt'", LinearLayout.class);
        selectedBtView = view;
        // DebouncingOnClickListener ignores a click that arrives before its shared flag is reset
        // on the main thread. A quick double tap therefore calls click only once, which keeps
        // add_follow_up_bt from submitting twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.modeTv = Utils.findRequiredViewAsType(sources, R.id.mode_tv, "field 'modeTv'", TextView.class);
        target.contentEt = Utils.findRequiredViewAsType(sources, R.id.content_et, "field 'contentEt'", EditText.class);
        view = Utils.findRequiredView(sources, R.id.img_bt, "field 'imgBt' and method 'click'");
        target.imgBt = Utils.castView(view, R.id.img_bt, "field 'imgBt'", ImageView.class);
        imgBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // back_bt gets no field and only a listener, matching the click handler's use of its id.
        view = Utils.findRequiredView(sources, R.id.back_bt, "method 'click'");
        backBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(sources, R.id.add_follow_up_bt, "method 'click'");
        addFollowUpBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        FollowUpActivity target = this.target;
        // A second call finds target already null and throws instead of touching views that were
        // released.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.titleTv = null;
        target.nameTv = null;
        target.phoneTv = null;
        target.timeTv = null;
        target.descTv = null;
        target.selectedBt = null;
        target.modeTv = null;
        target.contentEt = null;
        target.imgBt = null;

        selectedBtView.setOnClickListener(null);
        selectedBtView = null;
        imgBtView.setOnClickListener(null);
        imgBtView = null;
        backBtView.setOnClickListener(null);
        backBtView = null;
        addFollowUpBtView.setOnClickListener(null);
        addFollowUpBtView = null;
    }
}
