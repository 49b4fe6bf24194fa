/*
 * Connects RealTimeActivity's views and click handling to a root view, and undoes this. The
 * constructor looks up each view by id, fails if one is missing, and sends clicks on the back and
 * flashlight views through debounced listeners to target.click. Those two views are kept so unbind
 * can remove their listeners. A second unbind throws.
 */
package com.car.club.acvtivity.real_time;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.car.club.R;

public class RealTimeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value means the bindings were already cleared.
     */
    public RealTimeActivity target;

    public View backButtonView;
    public View flashlightView;

    public RealTimeActivity_ViewBinding(final RealTimeActivity target, View source) {
        this.target = target;

        View view;
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
        target.plateTv = Utils.findRequiredViewAsType(source, R.id.plate_tv, "field 'plateTv'", TextView.class);
        target.flashLightImg = Utils.findRequiredViewAsType(source, R.id.flashlight_img, "field 'flashLightImg'", ImageView.class);
        // The same local variable is reused for each clickable view before its reference is stored
        // in a field.
        view = Utils.findRequiredView(source, R.id.back_bt, "method 'click'");
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.flashlight_rl, "method 'click'");
        flashlightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RealTimeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so a repeated call hits the check above.
        this.target = null;

        target.topView = null;
        target.titleTv = null;
        target.surfaceView = null;
        target.plateTv = null;
        target.flashLightImg = null;

        backButtonView.setOnClickListener(null);
        backButtonView = null;
        flashlightView.setOnClickListener(null);
        flashlightView = null;
    }
}
