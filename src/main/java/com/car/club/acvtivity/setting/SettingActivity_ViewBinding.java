/*
 * Connects SettingActivity's annotated fields and its click handler to views in an inflated
 * layout, and later undoes that wiring. The constructor looks up each required view under the
 * source root and assigns the four fields directly on the target. It gives each of the five
 * buttons a debouncing listener that forwards to target.click, and keeps those button views so
 * unbind can detach them. unbind can run once: it clears the target's fields, removes the
 * listeners and drops its own references.
 */
package com.car.club.acvtivity.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.car.club.R;
import com.car.club.view.SwitchView;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind; unbind uses null here to detect a second call.
     */
    public SettingActivity target;

    /**
     * These button references are kept only so unbind can remove each button's listener.
     */
    public View viewBackBt;
    public View viewUpdatePsBt;
    public View viewUpdateCarPsBt;
    public View viewUpdateApkBt;
    public View viewFeedbackBt;

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // The string argument only names the member in the error raised when the id is missing or
        // the view has the wrong type.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.versionNameTv = Utils.findRequiredViewAsType(source, R.id.version_name_tv, "field 'versionNameTv'", TextView.class);
        target.switchBt = Utils.findRequiredViewAsType(source, R.id.switch_bt, "field 'switchBt'", SwitchView.class);
        // One local is reused for each button, and every listener calls the same click(View),
        // which tells the buttons apart by the clicked view's id.
        view = Utils.findRequiredView(source, R.id.back_bt, "method 'click'");
        viewBackBt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.update_ps_bt, "method 'click'");
        viewUpdatePsBt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.update_car_ps_bt, "method 'click'");
        viewUpdateCarPsBt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.update_apk_bt, "method 'click'");
        viewUpdateApkBt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.feedback_bt, "method 'click'");
        viewFeedbackBt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.topView = null;
        target.versionNameTv = null;
        target.switchBt = null;

        // Listeners are removed as well as the references, because each anonymous listener
        // captures target and would otherwise keep the activity reachable from its views.
        viewBackBt.setOnClickListener(null);
        viewBackBt = null;
        viewUpdatePsBt.setOnClickListener(null);
        viewUpdatePsBt = null;
        viewUpdateCarPsBt.setOnClickListener(null);
        viewUpdateCarPsBt = null;
        viewUpdateApkBt.setOnClickListener(null);
        viewUpdateApkBt = null;
        viewFeedbackBt.setOnClickListener(null);
        viewFeedbackBt = null;
    }
}
