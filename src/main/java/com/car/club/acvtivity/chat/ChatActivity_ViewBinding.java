/*
 * Binds ChatActivity's annotated view fields and handlers to views found under the given root,
 * with the same ids and handlers as its @BindView, @OnClick and @OnTouch annotations. The
 * constructor performs all binding; unbind nulls the fields, removes the listeners and can run
 * only once.
 */
package com.car.club.acvtivity.chat;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.car.club.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ChatActivity_ViewBinding implements Unbinder {
  public ChatActivity target;

  /**
   * Each clickable or touchable view is kept here so unbind can detach its listener after the
   * activity's fields are cleared.
   */
  public View inputEtView;

  public View recyclerViewView;

  public View backButton;

  public View sendButton;

  @SuppressLint("ClickableViewAccessibility")
  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the text names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.input_et, "field 'inputEt' and method 'click'");
    target.inputEt = Utils.castView(view, R.id.input_et, "field 'inputEt'", EditText.class);
    inputEtView = view;
    // Input field, back and send all route to click, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView' and method 'onTouch'");
    target.recyclerView = Utils.castView(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    recyclerViewView = view;
    // Passes on onTouch's result; it is false, so the list still handles the gesture.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touched, MotionEvent event) {
        return target.onTouch();
      }
    });
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.rooView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rooView'", ConstraintLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.loadingImg = Utils.findRequiredViewAsType(source, R.id.loading_img, "field 'loadingImg'", ImageView.class);
    target.historyTv = Utils.findRequiredViewAsType(source, R.id.history_tv, "field 'historyTv'", TextView.class);
    // Back and send have no field in the activity and are looked up only to attach click.
    view = Utils.findRequiredView(source, R.id.back_bt, "method 'click'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_bt, "method 'click'");
    sendButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputEt = null;
    target.titleTv = null;
    target.recyclerView = null;
    target.topView = null;
    target.rooView = null;
    target.smartRefreshLayout = null;
    target.loadingImg = null;
    target.historyTv = null;

    // Removing the listeners drops their references to the activity held by these views.
    inputEtView.setOnClickListener(null);
    inputEtView = null;
    recyclerViewView.setOnTouchListener(null);
    recyclerViewView = null;
    backButton.setOnClickListener(null);
    backButton = null;
    sendButton.setOnClickListener(null);
    sendButton = null;
  }
}
