/*
 * Connects RetrievePasswordActivity to its layout. The constructor finds each required view in
 * source by id, stores it in the activity's public fields, and gives the get-code, back and submit
 * buttons debouncing listeners that all forward to the activity's onClick. unbind undoes this and
 * throws if it is called a second time.
 */
package com.car.club.acvtivity.retrievepw;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.car.club.R;

public class RetrievePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a second unbind call detects this.
   */
  public RetrievePasswordActivity target;

  public View viewGetCodeBt;

  public View viewBackBt;

  public View viewSubmitBt;

  public RetrievePasswordActivity_ViewBinding(final RetrievePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    // get_code_bt is both a bound field and a click source, so it is found once as a plain View
    // and then cast.
    view = Utils.findRequiredView(source, R.id.get_code_bt, "field 'getCodeBt' and method 'onClick'");
    target.getCodeBt = Utils.castView(view, R.id.get_code_bt, "field 'getCodeBt'", Button.class);
    viewGetCodeBt = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has
    // handled the current one, which limits duplicate requests from double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.phoneCodeEt = Utils.findRequiredViewAsType(source, R.id.phone_code_et, "field 'phoneCodeEt'", EditText.class);
    target.pwEt = Utils.findRequiredViewAsType(source, R.id.pw_et, "field 'pwEt'", EditText.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    // back_bt is only a click source, so it gets no field on the activity.
    view = Utils.findRequiredView(source, R.id.back_bt, "method 'onClick'");
    viewBackBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_bt, "method 'onClick'");
    viewSubmitBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RetrievePasswordActivity target = this.target;
    // The target is cleared before the views, so a repeated call fails here instead of
    // dereferencing nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.getCodeBt = null;
    target.phoneCodeEt = null;
    target.pwEt = null;
    target.topView = null;

    viewGetCodeBt.setOnClickListener(null);
    viewGetCodeBt = null;
    viewBackBt.setOnClickListener(null);
    viewBackBt = null;
    viewSubmitBt.setOnClickListener(null);
    viewSubmitBt = null;
  }
}
