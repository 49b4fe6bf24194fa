/*
 * Connects CarCollectionActivity to its layout: the constructor looks up eleven required views
 * into the activity's fields and gives four buttons debounced listeners that all call its
 * OnClickListener method, which tells them apart by id. unbind() clears the fields and listeners
 * and can run only once.
 */
package com.car.club.acvtivity.car_collection;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.car.club.R;

public class CarCollectionActivity_ViewBinding implements Unbinder {
  public CarCollectionActivity target;

  /**
   * Each button view is kept only so unbind can remove its listener.
   */
  public View backBtView;

  public View selectedCarNoBtView;

  public View photoBtView;

  public View submitBtView;

  public CarCollectionActivity_ViewBinding(final CarCollectionActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException, naming the field in its message, when the id
    // is absent from the layout or the view has another type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.carNoTv = Utils.findRequiredViewAsType(source, R.id.carno_tv, "field 'carNoTv'", TextView.class);
    target.photoImg = Utils.findRequiredViewAsType(source, R.id.photo_img, "field 'photoImg'", ImageView.class);
    target.typeEt = Utils.findRequiredViewAsType(source, R.id.type_et, "field 'typeEt'", EditText.class);
    target.modelEt = Utils.findRequiredViewAsType(source, R.id.model_et, "field 'modelEt'", EditText.class);
    target.vinEt = Utils.findRequiredViewAsType(source, R.id.vin_et, "field 'vinEt'", EditText.class);
    target.engineNoEt = Utils.findRequiredViewAsType(source, R.id.engine_no_et, "field 'engineNoEt'", EditText.class);
    target.carNoEt = Utils.findRequiredViewAsType(source, R.id.carno_et, "field 'carNoEt'", EditText.class);
    target.dateEt = Utils.findRequiredViewAsType(source, R.id.date_et, "field 'dateEt'", EditText.class);
    target.registeredDateEt = Utils.findRequiredViewAsType(source, R.id.registered_date_et, "field 'registeredDateEt'", EditText.class);
    // The four buttons share one handler; the description string appears only in the error message
    // when the view is missing.
    view = Utils.findRequiredView(source, R.id.back_bt, "method 'OnClickListener'");
    backBtView = view;
    // Debouncing drops further clicks until the main thread's next pass, so a quick double tap on
    // submit runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedLocation) {
        target.OnClickListener(clickedLocation);
      }
    });
    view = Utils.findRequiredView(source, R.id.selected_carno_bt, "method 'OnClickListener'");
    selectedCarNoBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedLocation) {
        target.OnClickListener(clickedLocation);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_bt, "method 'OnClickListener'");
    photoBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedLocation) {
        target.OnClickListener(clickedLocation);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_bt, "method 'OnClickListener'");
    submitBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedLocation) {
        target.OnClickListener(clickedLocation);
      }
    });
  }

  @Override
  public void unbind() {
    CarCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the check above.
    this.target = null;

    // The fields are nulled on the activity itself, so its views can be collected once the layout
    // is gone.
    target.titleTv = null;
    target.topView = null;
    target.carNoTv = null;
    target.photoImg = null;
    target.typeEt = null;
    target.modelEt = null;
    target.vinEt = null;
    target.engineNoEt = null;
    target.carNoEt = null;
    target.dateEt = null;
    target.registeredDateEt = null;

    // Removing the listeners drops their references to the activity, which the anonymous classes
    // hold through the captured target parameter.
    backBtView.setOnClickListener(null);
    backBtView = null;
    selectedCarNoBtView.setOnClickListener(null);
    selectedCarNoBtView = null;
    photoBtView.setOnClickListener(null);
    photoBtView = null;
    submitBtView.setOnClickListener(null);
    submitBtView = null;
  }
}
