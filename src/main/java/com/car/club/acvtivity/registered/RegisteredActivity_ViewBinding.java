/*
 * Connects RegisteredActivity's fields and clicks to its layout using ButterKnife's runtime
 * helpers. The constructor looks up each required view in source by id, casts it and stores it on
 * target. For the eight clickable ids it attaches a DebouncingOnClickListener that forwards to
 * target.OnClickListener. The clickable views are also kept in this object's fields so unbind can
 * detach them later. unbind may run only once: it nulls every bound field and listener, and a
 * second call throws IllegalStateException.
 */
package com.car.club.acvtivity.registered;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.car.club.R;
import com.car.club.view.SwitchView;

public class RegisteredActivity_ViewBinding implements Unbinder {
  public RegisteredActivity target;

  public View maleView;
  public View femalView;
  public View getCodeView;
  public View backView;
  public View selectedAgeView;
  public View submitView;
  public View pwImgRlView;
  public View photoView;

  /**
   * Utils.findRequiredView throws an IllegalStateException naming the field or method from the
   * description string when an id is absent from source, so a layout missing any of these views
   * fails here.
   */
  public RegisteredActivity_ViewBinding(final RegisteredActivity target, View source) {
    this.target = target;

    View view;
    target.pwEt = Utils.findRequiredViewAsType(source, R.id.pw_et, "field 'pwEt'", EditText.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'ageTv'", TextView.class);
    // male_tv is both a field and a click target, so one lookup serves both the cast into maleTv
    // and the listener.
    view = Utils.findRequiredView(source, R.id.male_tv, "field 'maleTv' and method 'OnClickListener'");
    target.maleTv = Utils.castView(view, R.id.male_tv, "field 'maleTv'", TextView.class);
    maleView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been processed, so a rapid double tap reaches OnClickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.femal_tv, "field 'femalTv' and method 'OnClickListener'");
    target.femalTv = Utils.castView(view, R.id.femal_tv, "field 'femalTv'", TextView.class);
    femalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_code_bt, "field 'getCodeBt' and method 'OnClickListener'");
    target.getCodeBt = Utils.castView(view, R.id.get_code_bt, "field 'getCodeBt'", Button.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.phoneCodeEt = Utils.findRequiredViewAsType(source, R.id.phone_code_et, "field 'phoneCodeEt'", EditText.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.addressEt = Utils.findRequiredViewAsType(source, R.id.address_et, "field 'addressEt'", EditText.class);
    target.switchBt = Utils.findRequiredViewAsType(source, R.id.switch_bt, "field 'switchBt'", SwitchView.class);
    target.idCardEt = Utils.findRequiredViewAsType(source, R.id.id_card_et, "field 'idCardEt'", EditText.class);
    target.pw_img = Utils.findRequiredViewAsType(source, R.id.pw_img, "field 'pw_img'", ImageView.class);
    // topView is kept as a plain View, so no cast is needed.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.photoImg = Utils.findRequiredViewAsType(source, R.id.photo_img, "field 'photoImg'", ImageView.class);
    // back_bt, selected_age_bt, submit_bt, pw_img_rl and photo_bt have no field on target; they
    // are looked up only to attach the listener and are held in this object's fields for unbind.
    view = Utils.findRequiredView(source, R.id.back_bt, "method 'OnClickListener'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.selected_age_bt, "method 'OnClickListener'");
    selectedAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_bt, "method 'OnClickListener'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pw_img_rl, "method 'OnClickListener'");
    pwImgRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_bt, "method 'OnClickListener'");
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisteredActivity target = this.target;
    // Clearing target first makes the null check reject any repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pwEt = null;
    target.ageTv = null;
    target.maleTv = null;
    target.femalTv = null;
    target.phoneEt = null;
    target.getCodeBt = null;
    target.phoneCodeEt = null;
    target.nameEt = null;
    target.addressEt = null;
    target.switchBt = null;
    target.idCardEt = null;
    target.pw_img = null;
    target.topView = null;
    target.titleTv = null;
    target.photoImg = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reference the activity.
    maleView.setOnClickListener(null);
    maleView = null;
    femalView.setOnClickListener(null);
    femalView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    backView.setOnClickListener(null);
    backView = null;
    selectedAgeView.setOnClickListener(null);
    selectedAgeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    pwImgRlView.setOnClickListener(null);
    pwImgRlView = null;
    photoView.setOnClickListener(null);
    photoView = null;
  }
}
