/*
 * Connects a PersonalCenterActivity to its layout. The constructor looks up each required view in
 * source and assigns it to the matching activity field. It also attaches a debouncing click
 * listener to seven buttons, each forwarding to target.click. Those button views are kept in
 * fields so that unbind can later detach their listeners. unbind clears the activity's view fields
 * and the listeners and works once; target is nulled first, so a second call throws
 * IllegalStateException.
 */
package com.car.club.acvtivity.personalcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.car.club.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PersonalCenterActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind, which is how a repeated unbind is detected.
   */
  public PersonalCenterActivity target;

  /**
   * Kept only so unbind can remove its listener.
   */
  public View backBtView;

  public View updateHeadImgView;

  public View nickBtView;

  public View collectionBtView;

  public View occupationBtView;

  public View addressBtView;

  public View emailBtView;

  public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is absent from source or the view has another type; the quoted
    // text names the field in that error.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", ImageView.class);
    target.nickTv = Utils.findRequiredViewAsType(source, R.id.nick_tv, "field 'nickTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", TextView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'ageTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.occuptionTv = Utils.findRequiredViewAsType(source, R.id.occupation_tv, "field 'occuptionTv'", TextView.class);
    target.idcardTv = Utils.findRequiredViewAsType(source, R.id.idcard_tv, "field 'idcardTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.emailTv = Utils.findRequiredViewAsType(source, R.id.email_tv, "field 'emailTv'", TextView.class);
    // Plain lookup with no cast, because the field is declared as a View.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    // view is reused for each button in turn; the per-button field keeps the reference after view
    // moves on.
    view = Utils.findRequiredView(source, R.id.back_bt, "method 'click'");
    backBtView = view;
    // Each anonymous listener holds target, so it keeps the activity reachable until unbind clears
    // it. Debouncing drops clicks that follow another too quickly, so a double tap does not run
    // click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_head_img, "method 'click'");
    updateHeadImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nick_bt, "method 'click'");
    nickBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_bt, "method 'click'");
    addressBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.occupation_bt, "method 'click'");
    occupationBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.email_bt, "method 'click'");
    emailBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.collection_bt, "method 'click'");
    collectionBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local and cleared before any work, so the null check rejects every later call.
    PersonalCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields stops it from reaching its views after unbinding.
    target.smartRefreshLayout = null;
    target.headImg = null;
    target.nickTv = null;
    target.nameTv = null;
    target.sexTv = null;
    target.ageTv = null;
    target.addressTv = null;
    target.occuptionTv = null;
    target.idcardTv = null;
    target.phoneTv = null;
    target.emailTv = null;
    target.topView = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold
    // listeners that capture the activity.
    backBtView.setOnClickListener(null);
    backBtView = null;
    updateHeadImgView.setOnClickListener(null);
    updateHeadImgView = null;
    nickBtView.setOnClickListener(null);
    nickBtView = null;
    addressBtView.setOnClickListener(null);
    addressBtView = null;
    occupationBtView.setOnClickListener(null);
    occupationBtView = null;
    emailBtView.setOnClickListener(null);
    emailBtView = null;
    collectionBtView.setOnClickListener(null);
    collectionBtView = null;
  }
}
