/*
 * Connects AddEmployeesActivity to its layout. The constructor finds each required view by id and
 * casts it into the matching activity field. Clicks on the photo, back, add, select-job and
 * select-role views are sent to the activity's click method, which switches on the view id. The
 * clickable views are kept here as well so unbind can detach their listeners. unbind may run once;
 * a second call throws.
 */
package com.car.club.acvtivity.add_employees;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.car.club.R;

public class AddEmployeesActivity_ViewBinding implements Unbinder {
  public AddEmployeesActivity target;

  public View viewBackBt;

  public View viewAddEyBt;

  public View viewPhotoImg;

  public View viewSelectJob;

  public View viewSelectRole;

  public AddEmployeesActivity_ViewBinding(final AddEmployeesActivity target, View source) {
    this.target = target;

    View view;
    // topView stays a plain View, so no type check or cast is needed.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // The photo view is both a field and a click source, so it is found once and reused for the
    // cast and the listener.
    view = Utils.findRequiredView(source, R.id.photo_img, "field 'photoImg' and method 'click'");
    target.photoImg = Utils.castView(view, R.id.photo_img, "field 'photoImg'", ImageView.class);
    viewPhotoImg = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one is handled. The
    // anonymous class holds the final target parameter until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // A layout missing any of these ids, or declaring another type for one of them, makes
    // construction throw with the quoted field description.
    target.identityEt = Utils.findRequiredViewAsType(source, R.id.identity_et, "field 'identityEt'", EditText.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.unameEt = Utils.findRequiredViewAsType(source, R.id.uname_et, "field 'unameEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.nickEt = Utils.findRequiredViewAsType(source, R.id.nick_et, "field 'nickEt'", EditText.class);
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.email_et, "field 'emailEt'", EditText.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.jobTv = Utils.findRequiredViewAsType(source, R.id.job_tv, "field 'jobTv'", TextView.class);
    target.roleTv = Utils.findRequiredViewAsType(source, R.id.role_tv, "field 'roleTv'", TextView.class);
    target.stateRg = Utils.findRequiredViewAsType(source, R.id.state_rg, "field 'stateRg'", RadioGroup.class);
    // The activity has no fields for the back, add, select-job and select-role views, so they get
    // only a listener here.
    view = Utils.findRequiredView(source, R.id.back_bt, "method 'click'");
    viewBackBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_ey_bt, "method 'click'");
    viewAddEyBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_job, "method 'click'");
    viewSelectJob = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_role, "method 'click'");
    viewSelectRole = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddEmployeesActivity target = this.target;
    // A second call fails here, before the view fields that the first call already nulled would be
    // dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the activity from keeping views of a layout it no longer shows.
    target.topView = null;
    target.titleTv = null;
    target.photoImg = null;
    target.identityEt = null;
    target.nameEt = null;
    target.unameEt = null;
    target.phoneEt = null;
    target.nickEt = null;
    target.emailEt = null;
    target.radioGroup = null;
    target.jobTv = null;
    target.roleTv = null;
    target.stateRg = null;

    // Removing each listener drops the view's path back to the activity captured in the anonymous
    // listener.
    viewPhotoImg.setOnClickListener(null);
    viewPhotoImg = null;
    viewBackBt.setOnClickListener(null);
    viewBackBt = null;
    viewAddEyBt.setOnClickListener(null);
    viewAddEyBt = null;
    viewSelectJob.setOnClickListener(null);
    viewSelectJob = null;
    viewSelectRole.setOnClickListener(null);
    viewSelectRole = null;
  }
}
