/*
 * Connects UserSecurityActivity to its inflated layout. The constructor looks up each required
 * view by id, stores the three display views in the activity's fields, and gives each of the four
 * buttons a click handler that forwards to the activity's click. The button views are kept in
 * fields only so that unbind can detach those handlers later.
 */
package com.car.club.acvtivity.user_security;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.car.club.R;

public class UserSecurityActivity_ViewBinding implements Unbinder {

  public UserSecurityActivity target;

  public View backButton;

  public View updatePasswordButton;

  public View updatePhoneButton;

  public View feedbackButton;

  public UserSecurityActivity_ViewBinding(final UserSecurityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw, using the quoted description, when the id
    // is absent from the layout or has the wrong type. A renamed id therefore fails at binding
    // time rather than at first use.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_bt, "method 'click'");
    backButton = view;
    // DebouncingOnClickListener drops a repeated tap that arrives before the previous one has been
    // handled, so a quick double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_ps_bt, "method 'click'");
    updatePasswordButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_phone_bt, "method 'click'");
    updatePhoneButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_bt, "method 'click'");
    feedbackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserSecurityActivity target = this.target;
    // unbind can be used once only, and a second call throws. Afterwards the activity's view
    // fields are null and the buttons no longer hold the activity through their listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.titleTv = null;
    target.phoneTv = null;

    backButton.setOnClickListener(null);
    backButton = null;
    updatePasswordButton.setOnClickListener(null);
    updatePasswordButton = null;
    updatePhoneButton.setOnClickListener(null);
    updatePhoneButton = null;
    feedbackButton.setOnClickListener(null);
    feedbackButton = null;
  }
}
