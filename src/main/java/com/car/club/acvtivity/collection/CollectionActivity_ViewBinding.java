/*
 * Wires CollectionActivity's views and click handling. The constructor looks up each view in
 * source, assigns the ones that are fields to the activity, and routes clicks on six views to
 * target.OnClickListener. It keeps its own references to those clickable views so unbind can
 * detach their listeners. unbind clears all of this and can succeed only once.
 */
package com.car.club.acvtivity.collection;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.car.club.R;

public class CollectionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  public CollectionActivity target;

  /**
   * Kept only so that unbind can remove the listener from this view.
   */
  public View maleTvView;

  public View femalTvView;

  public View backBtView;

  public View selectedAgeBtView;

  public View photoBtView;

  public View submitBtView;

  /**
   * findRequiredView throws when an id is absent from source, so the layout must contain every
   * bound view. castView additionally checks the type for views that are both fields and click
   * targets.
   */
  public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'ageTv'", TextView.class);
    target.idCardEt = Utils.findRequiredViewAsType(source, R.id.id_card_et, "field 'idCardEt'", EditText.class);
    target.photoImg = Utils.findRequiredViewAsType(source, R.id.photo_img, "field 'photoImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.male_tv, "field 'maleTv' and method 'OnClickListener'");
    target.maleTv = Utils.castView(view, R.id.male_tv, "field 'maleTv'", TextView.class);
    maleTvView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // a rapid double tap calls OnClickListener once. All six views share that handler, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.femal_tv, "field 'femalTv' and method 'OnClickListener'");
    target.femalTv = Utils.castView(view, R.id.femal_tv, "field 'femalTv'", TextView.class);
    femalTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    // Views bound only for clicks get no activity field; their references exist only in this
    // binding.
    view = Utils.findRequiredView(source, R.id.back_bt, "method 'OnClickListener'");
    backBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_bt, "method 'OnClickListener'");
    submitBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.selected_age_bt, "method 'OnClickListener'");
    selectedAgeBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_bt, "method 'OnClickListener'");
    photoBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    CollectionActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its view references; any later use of them in the
    // activity throws NullPointerException.
    target.titleTv = null;
    target.topView = null;
    target.nameEt = null;
    target.ageTv = null;
    target.idCardEt = null;
    target.photoImg = null;
    target.maleTv = null;
    target.femalTv = null;

    // Removing the listeners stops the views from holding the anonymous listeners, each of which
    // captures the activity.
    maleTvView.setOnClickListener(null);
    maleTvView = null;
    femalTvView.setOnClickListener(null);
    femalTvView = null;
    backBtView.setOnClickListener(null);
    backBtView = null;
    submitBtView.setOnClickListener(null);
    submitBtView = null;
    selectedAgeBtView.setOnClickListener(null);
    selectedAgeBtView = null;
    photoBtView.setOnClickListener(null);
    photoBtView = null;
  }
}
