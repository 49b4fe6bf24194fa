/*
 * Connects PdfReaderActivity's annotated fields and click handler to its layout. The constructor
 * looks up each required view, fills the activity's fields and routes clicks on the load, back and
 * open buttons to click. unbind clears those fields and detaches the listeners.
 */
package com.car.club.acvtivity.pdf_reader;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.car.club.R;
import com.github.barteksc.pdfviewer.PDFView;

public class PdfReaderActivity_ViewBinding implements Unbinder {
  public PdfReaderActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  public View loadBtView;

  public View backBtView;

  public View openBtView;

  public PdfReaderActivity_ViewBinding(final PdfReaderActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    // The load button is both stored in the activity and wired to click.
    view = Utils.findRequiredView(source, R.id.load_bt, "field 'loadBt' and method 'click'");
    target.loadBt = Utils.castView(view, R.id.load_bt, "field 'loadBt'", RelativeLayout.class);
    loadBtView = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous one is
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_bt, "method 'click'");
    backBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The open button has no field in the activity and is only wired to click.
    view = Utils.findRequiredView(source, R.id.open_bt, "method 'click'");
    openBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    PdfReaderActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.topView = null;
    target.pdfView = null;
    target.loadBt = null;

    loadBtView.setOnClickListener(null);
    loadBtView = null;
    backBtView.setOnClickListener(null);
    backBtView = null;
    openBtView.setOnClickListener(null);
    openBtView = null;
  }
}
