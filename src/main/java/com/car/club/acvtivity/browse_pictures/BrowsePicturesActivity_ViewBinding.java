/*
 * Binds BrowsePicturesActivity to its layout: the constructor finds the required img view, stores
 * it in the activity's field and sends its clicks to click(); unbind() undoes both and may run
 * only once.
 */
package com.car.club.acvtivity.browse_pictures;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bm.library.PhotoView;
import com.car.club.R;

public class BrowsePicturesActivity_ViewBinding implements Unbinder {
  public BrowsePicturesActivity target;

  public View imgView;

  public BrowsePicturesActivity_ViewBinding(final BrowsePicturesActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'click'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", PhotoView.class);
    imgView = view;
    // The debouncing listener drops further clicks until the main thread's next pass, so a quick
    // double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedLocation) {
        target.click(clickedLocation);
      }
    });
  }

  @Override
  public void unbind() {
    BrowsePicturesActivity target = this.target;
    // A second unbind call throws here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;

    imgView.setOnClickListener(null);
    imgView = null;
  }
}
