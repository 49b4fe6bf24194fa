/*
 * ButterKnife binder for BindingActivity. Its constructor takes the views it needs from the
 * inflated layout, fills the activity's fields and attaches debounced listeners. Those listeners
 * send the get-code, register, bind-mode, back and bind buttons to BindingActivity.OnClick. It
 * keeps the clicked views so unbind can null the fields and detach every listener, and unbind may
 * run only once.
 */
package com.car.club.acvtivity.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.car.club.R;

/**
 * After unbind, target is null and any further unbind throws.
 */
public class BindingActivity_ViewBinding implements Unbinder {
  public BindingActivity target;

  /**
   * These hold the views that got listeners, so unbind can clear them; only getCodeBt is also a
   * field on the activity.
   */
  public View getCodeBtListener;

  public View registeredBtListener;

  public View bindingBtListener;

  public View backBtListener;

  public View bindBtListener;

  public BindingActivity_ViewBinding(final BindingActivity target, View source) {
    this.target = target;

    View view;
    target.hintTv = Utils.findRequiredViewAsType(source, R.id.hint_tv, "field 'hintTv'", TextView.class);
    target.hintLl = Utils.findRequiredViewAsType(source, R.id.hint_ll, "field 'hintLl'", LinearLayout.class);
    target.bindTv = Utils.findRequiredViewAsType(source, R.id.bind_tv, "field 'bindTv'", TextView.class);
    target.bindLl = Utils.findRequiredViewAsType(source, R.id.bind_ll, "field 'bindLl'", LinearLayout.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    // get_code_bt is needed both as the Button field and as a click source, so one lookup serves
    // both and the description names both uses.
    view = Utils.findRequiredView(source, R.id.get_code_bt, "field 'getCodeBt' and method 'OnClick'");
    target.getCodeBt = Utils.castView(view, R.id.get_code_bt, "field 'getCodeBt'", Button.class);
    getCodeBtListener = view;
    // The debounced listener drops a click that arrives while an earlier debounced click is still
    // being handled, so a double tap cannot ask for two codes at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    // registered_bt, binding_bt, back_bt and bind_bt have no fields on the activity; they are
    // looked up only to attach OnClick.
    view = Utils.findRequiredView(source, R.id.registered_bt, "method 'OnClick'");
    registeredBtListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.binding_bt, "method 'OnClick'");
    bindingBtListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_bt, "method 'OnClick'");
    backBtListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_bt, "method 'OnClick'");
    bindBtListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target before anything else makes a second unbind fail with IllegalStateException,
    // not repeat the work.
    BindingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hintTv = null;
    target.hintLl = null;
    target.bindTv = null;
    target.bindLl = null;
    target.phoneEt = null;
    target.getCodeBt = null;
    target.codeEt = null;
    target.topView = null;

    // Each listener captures the activity, so removing it keeps the views from holding the
    // activity after unbind.
    getCodeBtListener.setOnClickListener(null);
    getCodeBtListener = null;
    registeredBtListener.setOnClickListener(null);
    registeredBtListener = null;
    bindingBtListener.setOnClickListener(null);
    bindingBtListener = null;
    backBtListener.setOnClickListener(null);
    backBtListener = null;
    bindBtListener.setOnClickListener(null);
    bindBtListener = null;
  }
}
