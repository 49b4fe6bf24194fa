/*
 * Connects WebViewActivity to its layout. The constructor finds the web view, the title and the
 * top bar by id, stores them in the activity's fields, and wires the back button through a
 * debouncing listener to the activity's onClick. unbind may run only once; it clears those fields
 * and the button's listener.
 */
package com.car.club.acvtivity.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.car.club.R;

public class WebViewActivity_ViewBinding implements Unbinder {

  public WebViewActivity target;

  public View backButton;

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws here, at bind time, rather than on first use.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    view = Utils.findRequiredView(source, R.id.back_bt, "method 'onClick'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.titleTv = null;
    target.topView = null;

    backButton.setOnClickListener(null);
    backButton = null;
  }
}
