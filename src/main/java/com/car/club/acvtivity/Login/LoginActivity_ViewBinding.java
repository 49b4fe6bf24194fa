/*
 * Connects LoginActivity to the views in its inflated layout. The constructor looks up every
 * required view by id and stores the typed ones in the activity's fields. It routes clicks from
 * fourteen views to the activity's single OnClickListener(View) method, which has to tell them
 * apart by the view it receives. Every clickable view is also kept in a field of this object so
 * unbind can later detach its listener. unbind may succeed only once; afterwards the activity's
 * bound fields are null and no bound view still holds a listener that reaches the activity.
 */
package com.car.club.acvtivity.Login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.car.club.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used there as the marker that the bindings have already been released.
   */
  public LoginActivity target;

  /**
   * This and the other view fields below exist so unbind can remove each click listener; the same
   * view may also be reachable through the activity's own field.
   */
  public View viewCodeImg;

  public View viewBusinessBt;

  public View viewRetrievePw;

  public View viewPhoneBt;

  public View viewCarnoBt;

  public View viewRegisteredBt;

  public View viewCloseBt;

  public View viewMembersBt;

  public View viewWxloginBt;

  public View viewZhifubaoBt;

  public View viewSpinner;
  public View viewShareBt;
  public View viewPrivacyAgreement;
  public View viewUserAgreement;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting this description, if the layout has no view with this id. A
    // missing id therefore fails at construction rather than leaving a null field to be hit later.
    view = Utils.findRequiredView(source, R.id.code_img, "field 'codeImg' and method 'OnClickListener'");
    // castView checks the found view against ImageView and throws with the field description if
    // the layout declares a different type.
    target.codeImg = Utils.castView(view, R.id.code_img, "field 'codeImg'", ImageView.class);
    viewCodeImg = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap reaches OnClickListener once. The anonymous class captures
    // the target parameter, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    // Views that need no click handling are found and cast in a single call.
    target.members_bt_rl = Utils.findRequiredViewAsType(source, R.id.members_bt_rl, "field 'members_bt_rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.business_bt, "field 'businessBt' and method 'OnClickListener'");
    target.businessBt = Utils.castView(view, R.id.business_bt, "field 'businessBt'", Button.class);
    viewBusinessBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.retrieve_pw, "field 'retrievePw' and method 'OnClickListener'");
    target.retrievePw = Utils.castView(view, R.id.retrieve_pw, "field 'retrievePw'", TextView.class);
    viewRetrievePw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.thirdPartyLogin = Utils.findRequiredViewAsType(source, R.id.third_party_login, "field 'thirdPartyLogin'", RelativeLayout.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.pwEt = Utils.findRequiredViewAsType(source, R.id.pw_et, "field 'pwEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
    target.carNoEt = Utils.findRequiredViewAsType(source, R.id.carno_et, "field 'carNoEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.phone_bt, "field 'phoneBt' and method 'OnClickListener'");
    target.phoneBt = Utils.castView(view, R.id.phone_bt, "field 'phoneBt'", TextView.class);
    viewPhoneBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.carno_bt, "field 'carnoBt' and method 'OnClickListener'");
    target.carnoBt = Utils.castView(view, R.id.carno_bt, "field 'carnoBt'", TextView.class);
    viewCarnoBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.carNoRl = Utils.findRequiredViewAsType(source, R.id.carno_rl, "field 'carNoRl'", RelativeLayout.class);
    target.swithLl = Utils.findRequiredViewAsType(source, R.id.switch_ll, "field 'swithLl'", LinearLayout.class);
    target.carNoTv = Utils.findRequiredViewAsType(source, R.id.car_no_tv, "field 'carNoTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.agreementLl = Utils.findRequiredViewAsType(source, R.id.agreement_ll, "field 'agreementLl'", LinearLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    // From here on the views only get a click listener. This binding holds them just in its own
    // fields, and the description mentions only the method.
    view = Utils.findRequiredView(source, R.id.registered_bt, "method 'OnClickListener'");
    viewRegisteredBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_bt, "method 'OnClickListener'");
    viewCloseBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.members_bt, "method 'OnClickListener'");
    viewMembersBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wxlogin_bt, "method 'OnClickListener'");
    viewWxloginBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhifubao_bt, "method 'OnClickListener'");
    viewZhifubaoBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.spinner, "method 'OnClickListener'");
    viewSpinner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_bt, "method 'OnClickListener'");
    viewShareBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement, "method 'OnClickListener'");
    viewUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_agreement, "method 'OnClickListener'");
    viewPrivacyAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Checking target first makes a second unbind fail with this message instead of a
    // NullPointerException on the view fields that the first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the activity from keeping views of a layout it no longer shows.
    target.codeImg = null;
    target.members_bt_rl = null;
    target.businessBt = null;
    target.retrievePw = null;
    target.thirdPartyLogin = null;
    target.phoneEt = null;
    target.pwEt = null;
    target.codeEt = null;
    target.carNoEt = null;
    target.phoneBt = null;
    target.carnoBt = null;
    target.carNoRl = null;
    target.swithLl = null;
    target.carNoTv = null;
    target.titleTv = null;
    target.agreementLl = null;
    target.checkBox = null;

    // Removing the listener breaks the path from a surviving view back to the activity through the
    // captured target; the order of the pairs does not matter.
    viewCodeImg.setOnClickListener(null);
    viewCodeImg = null;
    viewBusinessBt.setOnClickListener(null);
    viewBusinessBt = null;
    viewRetrievePw.setOnClickListener(null);
    viewRetrievePw = null;
    viewPhoneBt.setOnClickListener(null);
    viewPhoneBt = null;
    viewCarnoBt.setOnClickListener(null);
    viewCarnoBt = null;
    viewRegisteredBt.setOnClickListener(null);
    viewRegisteredBt = null;
    viewCloseBt.setOnClickListener(null);
    viewCloseBt = null;
    viewMembersBt.setOnClickListener(null);
    viewMembersBt = null;
    viewWxloginBt.setOnClickListener(null);
    viewWxloginBt = null;
    viewZhifubaoBt.setOnClickListener(null);
    viewZhifubaoBt = null;
    viewSpinner.setOnClickListener(null);
    viewSpinner = null;
    viewShareBt.setOnClickListener(null);
    viewShareBt = null;
    viewUserAgreement.setOnClickListener(null);
    viewUserAgreement = null;
    viewPrivacyAgreement.setOnClickListener(null);
    viewPrivacyAgreement = null;
  }
}
