/*
 * ButterKnife binder for BillActivity. Its constructor looks up each required view in the inflated
 * layout and writes it into the activity's public fields. It routes clicks on the tab, car and
 * back buttons to BillActivity.click through debounced listeners. It keeps the clicked views so
 * unbind can detach those listeners later. It must be constructed after the layout is set and
 * unbound at most once.
 */
package com.car.club.acvtivity.bill;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.car.club.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The unbind contract is one-shot: after unbind, target is null and a second call throws.
 */
public class BillActivity_ViewBinding implements Unbinder {
  public BillActivity target;

  /**
   * These fields hold the clickable views, not listener objects; unbind needs them to remove the
   * listeners it set.
   */
  public View selectCarBtListener;

  public View allBtListener;

  public View notPayBtListener;

  public View havePayBtListener;

  public View haveFashionableBtListener;

  public View backBtListener;

  public BillActivity_ViewBinding(final BillActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the quoted field if the id is missing
    // or has another type, so layout and field declarations must stay in step.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    // This view is both a field and a click source, so it is looked up once as a plain View, then
    // cast for the field and also given a listener.
    view = Utils.findRequiredView(source, R.id.select_car_bt, "field 'selectCarBt' and method 'click'");
    target.selectCarBt = Utils.castView(view, R.id.select_car_bt, "field 'selectCarBt'", LinearLayout.class);
    selectCarBtListener = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, and only then calls doClick, so a fast double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.carTv = Utils.findRequiredViewAsType(source, R.id.car_tv, "field 'carTv'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.all_bt, "field 'allBt' and method 'click'");
    target.allBt = Utils.castView(view, R.id.all_bt, "field 'allBt'", TextView.class);
    allBtListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.not_pay_bt, "field 'notPayBt' and method 'click'");
    target.notPayBt = Utils.castView(view, R.id.not_pay_bt, "field 'notPayBt'", TextView.class);
    notPayBtListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.have_pay_bt, "field 'havePayBt' and method 'click'");
    target.havePayBt = Utils.castView(view, R.id.have_pay_bt, "field 'havePayBt'", TextView.class);
    havePayBtListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.have_fashionable_bt, "field 'haveFashionableBt' and method 'click'");
    target.haveFashionableBt = Utils.castView(view, R.id.have_fashionable_bt, "field 'haveFashionableBt'", TextView.class);
    haveFashionableBtListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    // back_bt has no field in the activity, only the click method, so it is found but never cast
    // or stored on the target.
    view = Utils.findRequiredView(source, R.id.back_bt, "method 'click'");
    backBtListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field cleared first, so a repeated unbind fails fast
    // with IllegalStateException.
    BillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the activity from holding the view tree after unbind.
    target.titleTv = null;
    target.topView = null;
    target.selectCarBt = null;
    target.carTv = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.allBt = null;
    target.notPayBt = null;
    target.havePayBt = null;
    target.haveFashionableBt = null;
    target.emptyView = null;

    // The removed listeners capture the activity, so clearing them breaks the link from the views
    // back to it.
    selectCarBtListener.setOnClickListener(null);
    selectCarBtListener = null;
    allBtListener.setOnClickListener(null);
    allBtListener = null;
    notPayBtListener.setOnClickListener(null);
    notPayBtListener = null;
    havePayBtListener.setOnClickListener(null);
    havePayBtListener = null;
    haveFashionableBtListener.setOnClickListener(null);
    haveFashionableBtListener = null;
    backBtListener.setOnClickListener(null);
    backBtListener = null;
  }
}
