/*
 * Connects the salesman home layout to HomeFragment. The constructor fills thirteen view fields
 * and attaches text watchers to two search fields, which forward each edit to OnTextChanged and
 * OnTextChanged1. It also routes six views (search_bt, search_bt1, left_arr, right_arr, sac_bt and
 * sac_bt1) to the single click(View) handler. Each listened view and each watcher is kept in this
 * object's own fields, because unbind nulls the fragment's copies first and still needs these
 * references to detach. unbind is meant to run once after the constructor, and a second call
 * throws.
 */
package com.car.club.fragment.salesman.home;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.car.club.R;
import com.car.club.view.ObservableScrollView;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds the views of the salesman HomeFragment to its fields and listeners, and keeps each listened
 * view so unbind() can detach exactly what was attached here.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which reads it first to detect a repeat call.
   */
  public HomeFragment target;

  public View searchEtView;

  /**
   * Kept so unbind can remove this same instance; removing a watcher needs the object that was
   * added, not a new one.
   */
  public TextWatcher searchEtWatcher;

  public View searchEt1View;

  public TextWatcher searchEt1Watcher;

  public View searchBtView;

  public View searchBt1View;

  public View leftArrView;

  public View rightArrView;

  public View sacBtView;

  public View sacBt1View;

  /**
   * Each lookup throws IllegalStateException when source lacks the id, and castView throws when
   * the view has another type. A layout change therefore fails here at bind time instead of
   * leaving a null field for later.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Scratch reference reused for every view that gets both a field and a listener.
    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.storesNameTv = Utils.findRequiredViewAsType(source, R.id.stores_name_tv, "field 'storesNameTv'", TextView.class);
    target.timerTv = Utils.findRequiredViewAsType(source, R.id.timer_tv, "field 'timerTv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.searchRl = Utils.findRequiredViewAsType(source, R.id.search_rl, "field 'searchRl'", RelativeLayout.class);
    target.topRl = Utils.findRequiredViewAsType(source, R.id.top_rl, "field 'topRl'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ObservableScrollView.class);
    target.rvGrid = Utils.findRequiredViewAsType(source, R.id.rv_grid, "field 'rvGrid'", RecyclerView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    view = Utils.findRequiredView(source, R.id.search_et, "field 'searchEt' and method 'OnTextChanged'");
    target.searchEt = Utils.castView(view, R.id.search_et, "field 'searchEt'", EditText.class);
    searchEtView = view;
    // Only onTextChanged forwards, passing just the new text; the start, before and count values
    // and the other two callbacks are dropped. The fragment is told of every change, including one
    // made by setText from code.
    searchEtWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.OnTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(searchEtWatcher);
    // A separate watcher instance, so each search field reports to its own method and can be
    // removed on its own.
    view = Utils.findRequiredView(source, R.id.search_et1, "field 'searchEt1' and method 'OnTextChanged1'");
    target.searchEt1 = Utils.castView(view, R.id.search_et1, "field 'searchEt1'", EditText.class);
    searchEt1View = view;
    searchEt1Watcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.OnTextChanged1(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(searchEt1Watcher);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    // These six views are bound only for their click listener, so the fragment has no field for
    // them; click receives the tapped view as its argument.
    view = Utils.findRequiredView(source, R.id.search_bt, "method 'click'");
    searchBtView = view;
    // ButterKnife's debouncing listener drops a click that arrives before an earlier debounced
    // click has been handled, so a double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_bt1, "method 'click'");
    searchBt1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_arr, "method 'click'");
    leftArrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_arr, "method 'click'");
    rightArrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sac_bt, "method 'click'");
    sacBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sac_bt1, "method 'click'");
    sacBt1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copy to a local, then null the field before clearing, so a second unbind hits the throw.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields the constructor filled are nulled; the fragment must not read them after
    // unbind.
    target.listView = null;
    target.storesNameTv = null;
    target.timerTv = null;
    target.refreshLayout = null;
    target.searchRl = null;
    target.topRl = null;
    target.scrollView = null;
    target.rvGrid = null;
    target.calendarView = null;
    target.calendarLayout = null;
    target.searchEt = null;
    target.searchEt1 = null;
    target.topView = null;

    ((TextView) searchEtView).removeTextChangedListener(searchEtWatcher);
    // The watcher and its view are dropped only after the removal just above, which needs both
    // references.
    searchEtWatcher = null;
    searchEtView = null;
    ((TextView) searchEt1View).removeTextChangedListener(searchEt1Watcher);
    searchEt1Watcher = null;
    searchEt1View = null;
    // Each listener captures target, so clearing it keeps a view that outlives the fragment from
    // holding the fragment reachable.
    searchBtView.setOnClickListener(null);
    searchBtView = null;
    searchBt1View.setOnClickListener(null);
    searchBt1View = null;
    leftArrView.setOnClickListener(null);
    leftArrView = null;
    rightArrView.setOnClickListener(null);
    rightArrView = null;
    sacBtView.setOnClickListener(null);
    sacBtView = null;
    sacBt1View.setOnClickListener(null);
    sacBt1View = null;
  }
}
