/*
 * Connects a HomeFragment to its inflated layout. The constructor looks up each required view by
 * id, stores it in the fragment's fields, and attaches listeners. Text changes in the two search
 * boxes go to OnTextChanged and OnTextChanged1, and clicks on nine views go to the fragment's
 * onClickListener. The binding keeps its own handles to every view it put a listener on, and to
 * both watchers, so unbind can detach exactly those listeners. unbind may run only once;
 * afterwards the fragment's bound fields are null.
 */
package com.car.club.fragment.home;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.lw.banner.Banner;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the "still bound" flag: unbind sets it to null, and a second unbind sees null and
   * throws.
   */
  public HomeFragment target;

  /**
   * Kept apart from target.searchEt because unbind nulls the fragment field before removing the
   * watcher, so this handle is the only way left to reach the view.
   */
  public View searchEtView;

  /**
   * Held so unbind can pass the same instance to removeTextChangedListener; a new watcher object
   * would not match and would stay attached.
   */
  public TextWatcher searchEtWatcher;

  public View searchEt1View;

  public TextWatcher searchEt1Watcher;

  public View searchBtView;

  public View searchBt1View;

  /**
   * This view and the five click-only views after it get no fragment field, so these binding
   * fields are the only references unbind can use to clear their listeners.
   */
  public View membersBtView;

  public View businessBtView;

  public View locationBtView;

  public View floatLocationBtView;

  public View moreBtView;

  public View sacBtView;

  public View sacBt1View;

  /**
   * Every lookup uses ButterKnife's required-view helpers, which throw if the id is absent from
   * the layout or the view has another type. The quoted description names the field or method in
   * that error, so a layout change fails here at bind time.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused scratch variable: it holds each view that needs both a field cast and a listener.
    View view;
    target.rvGrid = Utils.findRequiredViewAsType(source, R.id.rv_grid, "field 'rvGrid'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.point_ll = Utils.findRequiredViewAsType(source, R.id.point_ll, "field 'point_ll'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.login_ll = Utils.findRequiredViewAsType(source, R.id.login_ll, "field 'login_ll'", LinearLayout.class);
    target.article_ll = Utils.findRequiredViewAsType(source, R.id.article_ll, "field 'article_ll'", LinearLayout.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.timerTv = Utils.findRequiredViewAsType(source, R.id.timer_tv, "field 'timerTv'", TextView.class);
    target.businessListRv = Utils.findRequiredViewAsType(source, R.id.business_list_rv, "field 'businessListRv'", RecyclerView.class);
    target.calendarLL = Utils.findRequiredViewAsType(source, R.id.calendar_ll, "field 'calendarLL'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ObservableScrollView.class);
    target.topRl = Utils.findRequiredViewAsType(source, R.id.top_rl, "field 'topRl'", RelativeLayout.class);
    target.searchRl = Utils.findRequiredViewAsType(source, R.id.search_rl, "field 'searchRl'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'cityTv'", TextView.class);
    target.floatCityTv = Utils.findRequiredViewAsType(source, R.id.float_city_tv, "field 'floatCityTv'", TextView.class);
    // Fetched untyped first, then cast, because the untyped view is also stored and given a
    // listener below.
    view = Utils.findRequiredView(source, R.id.search_et, "field 'searchEt' and method 'OnTextChanged'");
    target.searchEt = Utils.castView(view, R.id.search_et, "field 'searchEt'", EditText.class);
    searchEtView = view;
    searchEtWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged forwards anything, and it passes the current text alone; the start,
        // before and count arguments are dropped.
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
    view = Utils.findRequiredView(source, R.id.search_bt, "field 'searchBt' and method 'onClickListener'");
    target.searchBt = Utils.castView(view, R.id.search_bt, "field 'searchBt'", Button.class);
    searchBtView = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables after the
    // current one is handled, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine click views share this one fragment method; the clicked view p0 is the only
        // thing that tells them apart.
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_bt1, "field 'searchBt1' and method 'onClickListener'");
    target.searchBt1 = Utils.castView(view, R.id.search_bt1, "field 'searchBt1'", Button.class);
    searchBt1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // Bound as a plain View: no type is requested, so no cast is done and no listener is attached.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    // The description names only a method, so no fragment field is assigned for this view; it is
    // used for its click alone.
    view = Utils.findRequiredView(source, R.id.members_bt, "method 'onClickListener'");
    membersBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.business_bt, "method 'onClickListener'");
    businessBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_bt, "method 'onClickListener'");
    locationBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.float_location_bt, "method 'onClickListener'");
    floatLocationBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_bt, "method 'onClickListener'");
    moreBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sac_bt, "method 'onClickListener'");
    sacBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sac_bt1, "method 'onClickListener'");
    sacBt1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  /**
   * Releases everything the constructor set up: fragment fields first, then listeners, using the
   * handles this binding kept.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the guard above catches a repeat call.
    this.target = null;

    // Nulling these lets the fragment object outlive its view hierarchy without holding on to the
    // destroyed views.
    target.rvGrid = null;
    target.banner = null;
    target.point_ll = null;
    target.rvList = null;
    target.login_ll = null;
    target.article_ll = null;
    target.calendarLayout = null;
    target.calendarView = null;
    target.timerTv = null;
    target.businessListRv = null;
    target.calendarLL = null;
    target.scrollView = null;
    target.topRl = null;
    target.searchRl = null;
    target.refreshLayout = null;
    target.cityTv = null;
    target.floatCityTv = null;
    target.searchEt = null;
    target.searchEt1 = null;
    target.searchBt = null;
    target.searchBt1 = null;
    target.topView = null;

    ((TextView) searchEtView).removeTextChangedListener(searchEtWatcher);
    // Dropped only after the line above has used this exact instance to detach it from the kept
    // view.
    searchEtWatcher = null;
    searchEtView = null;
    ((TextView) searchEt1View).removeTextChangedListener(searchEt1Watcher);
    searchEt1Watcher = null;
    searchEt1View = null;
    // Removing the debouncing listener breaks its hold on the captured target, so a retained view
    // no longer reaches the fragment.
    searchBtView.setOnClickListener(null);
    searchBtView = null;
    searchBt1View.setOnClickListener(null);
    searchBt1View = null;
    membersBtView.setOnClickListener(null);
    membersBtView = null;
    businessBtView.setOnClickListener(null);
    businessBtView = null;
    locationBtView.setOnClickListener(null);
    locationBtView = null;
    floatLocationBtView.setOnClickListener(null);
    floatLocationBtView = null;
    moreBtView.setOnClickListener(null);
    moreBtView = null;
    sacBtView.setOnClickListener(null);
    sacBtView = null;
    sacBt1View.setOnClickListener(null);
    sacBt1View = null;
  }
}
