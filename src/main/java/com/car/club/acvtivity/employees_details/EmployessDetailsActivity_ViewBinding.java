/*
 * Connects EmployessDetailsActivity's annotated fields to the views in its inflated layout and
 * routes the back button to the activity's click method; unbind undoes both. The constructor looks
 * up each view by id in source and keeps the back button so its listener can be removed later.
 * unbind can run only once, because it clears target first and a second call then throws.
 */
package com.car.club.acvtivity.employees_details;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.car.club.R;

public class EmployessDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings are already cleared.
   */
  public EmployessDetailsActivity target;

  /**
   * Kept only so unbind can detach the click listener from the back button.
   */
  public View backView;

  public EmployessDetailsActivity_ViewBinding(final EmployessDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The view is required, so a layout without this id makes the lookup throw. The quoted text
    // names the field in that error.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    // The typed lookup also checks that the view is a TextView, and it fails instead of returning
    // a view of the wrong class.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.nick_name_tv, "field 'nickNameTv'", TextView.class);
    target.emailTv = Utils.findRequiredViewAsType(source, R.id.email_tv, "field 'emailTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.genderTv = Utils.findRequiredViewAsType(source, R.id.gender_tv, "field 'genderTv'", TextView.class);
    target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.create_time_tv, "field 'createTimeTv'", TextView.class);
    target.roleTv = Utils.findRequiredViewAsType(source, R.id.role_tv, "field 'roleTv'", TextView.class);
    target.jobTv = Utils.findRequiredViewAsType(source, R.id.job_tv, "field 'jobTv'", TextView.class);
    target.enabledTv = Utils.findRequiredViewAsType(source, R.id.enabled_tv, "field 'enabledTv'", TextView.class);
    target.idCardTv = Utils.findRequiredViewAsType(source, R.id.id_card_tv, "field 'idCardTv'", TextView.class);
    target.busyTv = Utils.findRequiredViewAsType(source, R.id.busy_tv, "field 'busyTv'", TextView.class);
    target.allianceSnTv = Utils.findRequiredViewAsType(source, R.id.alliance_sn_tv, "field 'allianceSnTv'", TextView.class);
    target.allianceNameTv = Utils.findRequiredViewAsType(source, R.id.alliance_name_tv, "field 'allianceNameTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.alliancePhoneTv = Utils.findRequiredViewAsType(source, R.id.alliance_phone_tv, "field 'alliancePhoneTv'", TextView.class);
    // The description names the handler method rather than a field, so a missing back_bt produces
    // a message pointing at click.
    view = Utils.findRequiredView(source, R.id.back_bt, "method 'click'");
    backView = view;
    // The debouncing listener drops a click that arrives right after another one, so a quick
    // double tap calls click, and therefore finish, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EmployessDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields turns any repeat call into the exception above, instead of
    // running the same work twice.
    this.target = null;

    target.topView = null;
    target.titleTv = null;
    target.userNameTv = null;
    target.nameTv = null;
    target.nickNameTv = null;
    target.emailTv = null;
    target.phoneTv = null;
    target.genderTv = null;
    target.createTimeTv = null;
    target.roleTv = null;
    target.jobTv = null;
    target.enabledTv = null;
    target.idCardTv = null;
    target.busyTv = null;
    target.allianceSnTv = null;
    target.allianceNameTv = null;
    target.addressTv = null;
    target.alliancePhoneTv = null;

    // Removing the listener drops the anonymous class that holds target, so the button no longer
    // keeps the activity reachable.
    backView.setOnClickListener(null);
    backView = null;
  }
}
