/*
 * Wraps a Dialog that shows an endlessly spinning image and a line of text. The constructor builds
 * the dialog and the animator. show() starts both, and dismiss() cancels both and drops the
 * references. After dismiss, show() does nothing, because the dialog is gone. The back key cancels
 * the dialog and stops the spin through the cancel listener, but keeps the references.
 */
package com.car.club.view;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.car.club.R;

import app.common.android.util.StatusBarUtil;

public class ProgressDialog {
    public Context context;
    public LayoutInflater inflater;
    public Dialog dialog;
    public ImageView progressImage;
    public ObjectAnimator rotateAnimator;
    public TextView infoText;

    public ProgressDialog(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        initDialog();
    }

    public void dismiss() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
        if (dialog != null){
            // cancel() also triggers the OnCancelListener; by then rotateAnimator is already null,
            // so the listener does nothing.
            dialog.cancel();
            dialog = null;
        }
    }

    public final void initDialog() {
        dialog = new Dialog(context, R.style.UpdateHead);
        // Taps outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
        // Back key can still cancel; the cancel listener stops the animator.
        dialog.setCancelable(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (rotateAnimator != null) rotateAnimator.cancel();
            }
        });
        // Makes the dialog's status bar transparent and, where supported, keeps its status-bar
        // text light.
        StatusBarUtil.setTransparent(dialog.getWindow());
        if (StatusBarUtil.canSetDarkText()) {
            StatusBarUtil.setDarkText(dialog.getWindow(), false);
        }
        View view = inflater.inflate(R.layout.progress_dialog_layout, null);
        dialog.setContentView(view);
        progressImage = view.findViewById(R.id.imageView_progress);
        TextView infoText = view.findViewById(R.id.textView_info);
        rotateAnimator = ObjectAnimator.ofFloat(progressImage, "rotation",
                new float[]{0.0F, 360.0F});
        // A repeat count of −1 is ObjectAnimator.INFINITE. Each full 360° turn takes 2000 ms, and
        // the linear interpolator keeps the speed constant.
        rotateAnimator.setRepeatCount(-1);
        rotateAnimator.setDuration(2000L);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        this.infoText = (TextView) view.findViewById(R.id.textView_info);
    }

    public void setInfo(String s) {
       infoText.setText(s);
    }

    public void show() {
        if (dialog != null) {
            if (rotateAnimator != null) rotateAnimator.start();
            dialog.show();
        }
    }
}
